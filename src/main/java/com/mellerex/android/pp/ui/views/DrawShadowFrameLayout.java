/*
 * Draws a shadow drawable on top of a FrameLayout's children, covering the area from a top offset
 * down to the bottom edge. The constructor reads the drawable, a draw flag and the offset from
 * styled attributes. onSizeChanged and setShadowTopOffset keep the drawable's bounds in step with
 * the cached width and height, and draw paints it after the children. SHADOW_ALPHA_PROPERTY lets
 * an animator fade the shadow, which takes effect only when the drawable is a NinePatchDrawable.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.mellerex.android.pp.R;

/**
 * Draws a shadow drawable over its content, starting at a configurable top offset
 */
public class DrawShadowFrameLayout extends FrameLayout {

  /**
   * The same object as shadowDrawable when that is a nine-patch, kept typed so its Paint alpha can
   * be set.
   */
  public NinePatchDrawable ninePatchDrawable;
  public float shadowAlpha = 1.0f;

  /**
   * Setting the value stores shadowAlpha and schedules a redraw on the next animation frame; draw
   * then applies the alpha.
   */
  public static final Property<DrawShadowFrameLayout, Float> SHADOW_ALPHA_PROPERTY =
      new Property<DrawShadowFrameLayout, Float>(Float.class, "shadowAlpha") {

        @Override
        public Float get(DrawShadowFrameLayout object) {
          return object.shadowAlpha;
        }

        @Override
        public void set(DrawShadowFrameLayout object, Float value) {
          object.shadowAlpha = value;
          ViewCompat.postInvalidateOnAnimation(object);
        }
      };
  @Nullable
  public Drawable shadowDrawable;
  public boolean drawShadow;
  public int shadowTopOffset;
  public int width;
  public int height;

  public DrawShadowFrameLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);

    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsTriple, 0, 0);
    shadowDrawable = a.getDrawable(0);
    if (shadowDrawable != null) {
      // The callback lets the drawable invalidate this view when it changes.
      shadowDrawable.setCallback(this);
      if (shadowDrawable instanceof NinePatchDrawable) {
        ninePatchDrawable = (NinePatchDrawable) shadowDrawable;
      }
    }
    drawShadow = a.getBoolean(2, true);
    // With no shadow to draw, willNotDraw stays set so the view's own drawing can be skipped.
    setWillNotDraw(!drawShadow || shadowDrawable == null);

    shadowTopOffset = a.getDimensionPixelOffset(1, 0);

    a.recycle();
  }

  @Override
  public final void draw(Canvas canvas) {
    super.draw(canvas);

    if (shadowDrawable != null && drawShadow) {
      if (ninePatchDrawable != null) {
        // A shadowAlpha of 0.4 becomes a paint alpha of 102.
        ninePatchDrawable.getPaint().setAlpha((int) (shadowAlpha * 255));
      }
      shadowDrawable.draw(canvas);
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Cached so that setShadowTopOffset can rebuild the bounds outside a size change.
    width = w;
    height = h;

    if (shadowDrawable != null) {
      // The bounds span the full width, from shadowTopOffset pixels down to the bottom.
      shadowDrawable.setBounds(0, shadowTopOffset, w, h);
    }
  }

  public void setShadowTopOffset(int shadowTopOffset) {
    this.shadowTopOffset = shadowTopOffset;
    if (shadowDrawable != null) {
      // Uses the sizes cached by onSizeChanged; before the first size change these are 0, which
      // gives empty bounds.
      shadowDrawable.setBounds(0, shadowTopOffset, width, height);
    }
    ViewCompat.postInvalidateOnAnimation(this);
  }
}
