/*
 * Supplier that makes a new JSATypefaceTextAppearanceSpan with the medium PP text appearance on
 * every call, so each piece of styled text gets its own span object rather than sharing one.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.Context;

import com.mellerex.android.pp.R;
import nz.co.meldavia.android.text.style.JSATypefaceTextAppearanceSpan;

import rx.functions.Func0;

public final class TypefaceSpanFactory implements Func0<JSATypefaceTextAppearanceSpan> {

  public final Context context;
  public final int textAppearanceResId;

  public TypefaceSpanFactory(Context context) {
    this.context = context;
    textAppearanceResId = R.style.TextAppearance_PP_Medium;
  }

  @Override
  public final JSATypefaceTextAppearanceSpan call() {
    return new JSATypefaceTextAppearanceSpan(context, textAppearanceResId);
  }

}
