/*
 * Caps the measured size of a LinearLayout. The constructor reads a max width and height from
 * styled attributes, and onMeasure narrows each incoming measure spec through constrainMeasureSpec
 * before normal LinearLayout measuring runs.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerex.android.pp.R;

/**
 * Constrains the maximum size of this container
 */
public class ConstrainedLinearLayout extends LinearLayout {
  public final int maxWidth;
  public final int maxHeight;

  public ConstrainedLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsPair);
    maxWidth = (int) a.getDimension(1, 0);
    maxHeight = (int) a.getDimension(0, 0);
    a.recycle();
  }

  /**
   * An UNSPECIFIED spec becomes AT_MOST max; any other spec keeps its mode with the size clipped.
   * For example, EXACTLY 500 with max 300 gives EXACTLY 300, while AT_MOST 200 stays AT_MOST 200.
   */
  public final int constrainMeasureSpec(int measureSpec, int max) {
    int size = View.MeasureSpec.getSize(measureSpec);
    int mode = View.MeasureSpec.getMode(measureSpec);
    int spec;
    if (mode == View.MeasureSpec.UNSPECIFIED) {
      spec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    } else {
      size = Math.min(size, max);
      spec = View.MeasureSpec.makeMeasureSpec(size, mode);
    }
    return spec;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Zero, the default when the attribute is absent, means no limit on that axis.
    if (maxWidth != 0) {
      widthMeasureSpec = constrainMeasureSpec(widthMeasureSpec, maxWidth);
    }
    if (maxHeight != 0) {
      heightMeasureSpec = constrainMeasureSpec(heightMeasureSpec, maxHeight);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
