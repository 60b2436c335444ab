/*
 * Draws the theme's list divider along the bottom of each RecyclerView child. getItemOffsets
 * reserves the divider's intrinsic height below every item. onDraw reuses one Rect through
 * getDividerBounds to place the divider in that reserved strip, following the child's vertical
 * translation and alpha.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  public static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  public final Rect mBounds = new Rect();
  public Drawable divider;

  public DividerItemDecoration(Context context) {
    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    divider = a.getDrawable(0);
    a.recycle();
  }

  @Override
  public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    c.save();
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      getDividerBounds(mBounds, parent, child);
      divider.setBounds(mBounds);
      // A child alpha of 0.5 gives a divider alpha of 127, so the divider fades along with item
      // animations.
      divider.setAlpha((int) (child.getAlpha() * 255));
      divider.draw(c);
    }
    c.restore();
  }

  public void getDividerBounds(Rect outRect, RecyclerView parent, View child) {
    Objects.requireNonNull(parent);
    // The decorated bounds include the bottom offset from getItemOffsets, so the divider fills
    // exactly that reserved strip.
    parent.getDecoratedBoundsWithMargins(child, outRect);
    // The divider ends at the translated bottom of the child
    final int bottom = outRect.bottom + Math.round(child.getTranslationY());
    outRect.bottom = bottom;
    outRect.top = bottom - divider.getIntrinsicHeight();
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only the bottom gets space, equal to the height that getDividerBounds subtracts from the
    // bottom edge.
    outRect.set(0, 0, 0, divider.getIntrinsicHeight());
  }
}
