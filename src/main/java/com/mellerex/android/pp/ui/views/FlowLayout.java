/*
 * Lays out children in lines along one direction, horizontal when orientation is 0 and vertical
 * otherwise, wrapping to a new line when a child would pass the available length or its
 * LayoutParams sets newLine. onMeasure does all the placement: it measures each visible child,
 * advances a running offset within the line and a running offset of lines, and writes each child's
 * position into its LayoutParams. onLayout then only reads those positions back. Per-child spacing
 * overrides the layout's default spacing, and drawChild can overlay gaps and forced breaks for
 * debugging.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.android.pp.R;

/**
 * Positions children in lines along the flow orientation, starting a new line when a child
 * does not fit or asks for a new line.
 */
public class FlowLayout extends ViewGroup {
  /**
   * Stroke width of the debug lines, in pixels.
   */
  private static final float LINE_SIZE = 2;
  // default gap to the right of each child
  public int horizontalSpacing = 0;
  // default gap below each child
  public int verticalSpacing = 0;
  /**
   * 0 places items from the left edge; any other value mirrors horizontal lines from the right
   * edge. Vertical flow ignores it.
   */
  public int itemAlignment = 0;
  // 0 flows horizontally, otherwise vertically
  public int orientation = 0;
  /**
   * When true, drawChild overlays an arrow for each gap and a tick where a child forced a new
   * line.
   */
  public boolean debugDraw = false;

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsSeven);
    try {
      horizontalSpacing = a.getDimensionPixelSize(2, 0);
      verticalSpacing = a.getDimensionPixelSize(6, 0);
      itemAlignment = a.getInteger(1, 0);
      orientation = a.getInteger(5, 0);
      debugDraw = a.getBoolean(0, false);
    } finally {
      a.recycle();
    }
  }

  /**
   * Returns a new anti-aliased Paint with the debug stroke width.
   */
  public final Paint createPaint(int color) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(LINE_SIZE);
    return paint;
  }

  @Override
  public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
    boolean b = super.drawChild(canvas, child, drawingTime);
    // The overlay is drawn after the child so it sits on top. Yellow arrows mark spacing set on
    // the child, and green ones mark the layout default, used when the child's own value is not
    // positive.
    if (debugDraw) {
      Paint horizontalGapPaint = createPaint(0xFFFFFF00);
      Paint defaultHGapPaint = createPaint(0xFF00FF00);
      Paint verticalBreak = createPaint(0xFFFF0000);
      // The cast holds because checkLayoutParams admits only FlowLayout.LayoutParams, so any other
      // params are converted by generateLayoutParams first.
      LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
      int gap;
      if (layoutParams.horizontalSpacing > 0) {
        gap = layoutParams.horizontalSpacing;
        float x = child.getRight();
        float y = child.getTop() + child.getHeight() / 2f;
        canvas.drawLine(x, y, x + gap, y, horizontalGapPaint);
        canvas.drawLine(x + gap - 4, y - 4, x + gap, y, horizontalGapPaint);
        canvas.drawLine(x + gap - 4, y + 4, x + gap, y, horizontalGapPaint);
      } else if (horizontalSpacing > 0) {
        gap = horizontalSpacing;
        float x = child.getRight();
        float y = child.getTop() + child.getHeight() / 2f;
        canvas.drawLine(x, y, x + gap, y, defaultHGapPaint);
        canvas.drawLine(x + gap - 4, y - 4, x + gap, y, defaultHGapPaint);
        canvas.drawLine(x + gap - 4, y + 4, x + gap, y, defaultHGapPaint);
      }

      // Vertical gap arrows point down from the child's bottom center, with the same color rule.
      if (layoutParams.verticalSpacing > 0) {
        gap = layoutParams.verticalSpacing;
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getBottom();
        canvas.drawLine(x, y, x, y + gap, horizontalGapPaint);
        canvas.drawLine(x - 4, y + gap - 4, x, y + gap, horizontalGapPaint);
        canvas.drawLine(x + 4, y + gap - 4, x, y + gap, horizontalGapPaint);
      } else if (verticalSpacing > 0) {
        gap = verticalSpacing;
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getBottom();
        canvas.drawLine(x, y, x, y + gap, defaultHGapPaint);
        canvas.drawLine(x - 4, y + gap - 4, x, y + gap, defaultHGapPaint);
        canvas.drawLine(x + 4, y + gap - 4, x, y + gap, defaultHGapPaint);
      }

      // A red tick at the child's leading edge marks a line the child itself forced; lines that
      // wrap for lack of room get no tick.
      if (layoutParams.newLine) {
        if (orientation == 0) {
          float x = child.getLeft();
          float y = child.getTop() + child.getHeight() / 2f;
          canvas.drawLine(x, y - 6, x, y + 6, verticalBreak);
        } else {
          float x = child.getLeft() + child.getWidth() / 2f;
          float y = child.getTop();
          canvas.drawLine(x - 6, y, x + 6, y, verticalBreak);
        }
      }
    }

    return b;
  }

  @Override
  public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    // XML children get FlowLayout.LayoutParams, so their per-child attributes are read.
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      LayoutParams lp = (LayoutParams) child.getLayoutParams();

      // onMeasure computed and stored these positions, padding included, so a layout pass relies
      // on a measure pass having run first.
      final int x = lp.positionX;
      final int y = lp.positionY;
      child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Content size with padding removed; it serves as the line limit when the flow axis is EXACTLY
    // or AT_MOST.
    final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
    final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

    final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

    // Available length and measure mode along the flow direction
    final int lineLimit;
    final int lineMode;
    if (orientation == 0) {
      lineLimit = sizeWidth;
      lineMode = modeWidth;
    } else {
      lineLimit = sizeHeight;
      lineMode = modeHeight;
    }
    // maxWidth is the furthest line end seen, without trailing spacing; totalSize is the current
    // line's offset plus its thickest child.
    int maxWidth = 0;
    int totalSize = 0;
    // position after the last child of the current line, spacing included
    int directionHeight = 0;
    // thickness of the current line, spacing included
    int directionWidth = 0;
    // thickness of the current line without spacing
    int maxHeight = 0;
    // offset of the current line
    int directionTotalHeight = 0;
    for (int i = 0, count = getChildCount(); i < count; i++) {
      final View view = getChildAt(i);
      // GONE children are neither measured nor repositioned, and they take no space.
      if (view.getVisibility() == GONE) {
        continue;
      }
      LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
      // Each child is measured against the full parent spec minus padding, not against the room
      // left in the line.
      int parentWidthSpecWithPadding = ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
      int parentHeightSpecWithPadding = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height);
      // Set the size of the view with taking paddings in account.
      view.measure(parentWidthSpecWithPadding, parentHeightSpecWithPadding);
      // -1 marks an unset value, so a child value of 0 removes the default gap for that child.
      int horizontalGap = (layoutParams.horizontalSpacing != -1) ? layoutParams.horizontalSpacing : horizontalSpacing;
      int verticalGap = (layoutParams.verticalSpacing != -1) ? layoutParams.verticalSpacing : verticalSpacing;

      final int childLength;
      final int childThickness;
      final int lineSpacing;
      final int crossSpacing;
      if (orientation == 0) {
        childLength = view.getMeasuredWidth();
        childThickness = view.getMeasuredHeight();
        lineSpacing = horizontalGap;
        crossSpacing = verticalGap;
      } else {
        childLength = view.getMeasuredHeight();
        childThickness = view.getMeasuredWidth();
        lineSpacing = verticalGap;
        crossSpacing = horizontalGap;
      }

      // lineEnd is where this child would end on the current line; directionHeight then adds the
      // trailing gap for the next child.
      int lineEnd = directionHeight + childLength;
      directionHeight = lineEnd + lineSpacing;

      // Start another line when asked to or when the view does not fit.
      if (layoutParams.newLine || (lineMode != MeasureSpec.UNSPECIFIED && lineEnd > lineLimit)) {
        // The finished line's thickness, which already includes its cross spacing, moves the
        // offset of the next line.
        directionTotalHeight += directionWidth;

        directionWidth = childThickness + crossSpacing;
        maxHeight = childThickness;

        // The child starts the new line at offset 0. Example with limit 100, children 60 and 50,
        // and gap 10: the second child's lineEnd of 120 exceeds 100, so it moves to a new line
        // with lineEnd 50, and the next child starts at 60.
        directionHeight = lineSpacing + childLength;
        lineEnd = childLength;
      }

      // Line thickness grows to the thickest child plus its cross gap. maxHeight tracks the same
      // value without the gap, so the last line adds no trailing spacing to the total.
      directionWidth = Math.max(directionWidth, crossSpacing + childThickness);
      maxHeight = Math.max(maxHeight, childThickness);

      final int x;
      final int y;
      if (orientation == 0) {
        // Example with paddingLeft 8, a first child 50 wide and gap 10: the first child's lineEnd
        // is 50, so x is 8. A second child 40 wide has lineEnd 100, so x is 68. With mirroring,
        // sizeWidth 300 and lineEnd 100 give x 208.
        x = (itemAlignment == 0) ?
            getPaddingLeft() + lineEnd - childLength :
            getPaddingLeft() + sizeWidth - lineEnd;
        y = getPaddingTop() + directionTotalHeight;
      } else {
        // In vertical flow, lines become columns offset along x, and children stack down from the
        // top padding; itemAlignment is not used.
        x = getPaddingLeft() + directionTotalHeight;
        y = getPaddingTop() + lineEnd - childLength;
      }

      layoutParams.positionX = x;
      layoutParams.positionY = y;

      // With an UNSPECIFIED flow-axis mode nothing wraps, so all children share one line and
      // maxWidth is its full length.
      maxWidth = Math.max(maxWidth, lineEnd);
      totalSize = directionTotalHeight + maxHeight;
    }

    // Padding is added back on both axes, and resolveSize fits each total to its spec, so an
    // EXACTLY spec wins over the content size.
    int orientationSize = maxWidth;
    if (orientation == 0) {
      orientationSize += getPaddingRight() + getPaddingLeft();
      totalSize += getPaddingBottom() + getPaddingTop();

      setMeasuredDimension(
          View.resolveSize(orientationSize, widthMeasureSpec),
          View.resolveSize(totalSize, heightMeasureSpec));
    } else {
      orientationSize += getPaddingBottom() + getPaddingTop();
      totalSize += getPaddingRight() + getPaddingLeft();

      setMeasuredDimension(
          View.resolveSize(totalSize, widthMeasureSpec),
          View.resolveSize(orientationSize, heightMeasureSpec));
    }
  }

  /**
   * Converts foreign params, keeping their width and height; spacing stays -1 and newLine stays
   * false.
   */
  @Override
  public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(p);
  }

  @Override
  public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  @Override
  public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  /**
   * Layout information associated with each of the children in a
   * {@link FlowLayout}.
   */
  public static class LayoutParams extends ViewGroup.LayoutParams {
    // Include the padding.
    public int positionX;
    /**
     * Written by onMeasure and read back by onLayout, in this layout's coordinates.
     */
    public int positionY;

    /**
     * -1 means the layout's default spacing is used; any other value, 0 included, overrides it.
     */
    public int horizontalSpacing = -1;
    public int verticalSpacing = -1;
    public boolean newLine = false;

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);

      TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.attrsThree);
      try {
        // Attributes that are absent keep -1, so the layout default applies.
        horizontalSpacing = a.getDimensionPixelSize(0, -1);
        verticalSpacing = a.getDimensionPixelSize(2, -1);
        newLine = a.getBoolean(1, false);
      } finally {
        a.recycle();
      }
    }

    public LayoutParams(ViewGroup.LayoutParams params) {
      super(params);
    }

    /**
     * Creates a new set of layout parameters with the specified width
     * and height.
     */
    public LayoutParams(int width, int height) {
      super(width, height);
    }
  }
}
