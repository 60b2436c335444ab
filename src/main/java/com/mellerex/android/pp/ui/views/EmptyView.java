/*
 * Vertical placeholder panel with an image, a title, an information text and an action button,
 * inflated from a layout and bound by ButterKnife. The constructor reads from styled attributes
 * whether the button shows and an initial image; the setters then update single child views.
 * setImageDrawable and setImageUrl differ in background: a local drawable clears it, while a URL
 * image loaded by Picasso sits on a grey circle.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.UIUtils;
import com.squareup.picasso.Picasso;

public class EmptyView extends LinearLayout {
  @BindView(R.id.addButton) public Button addButton;
  @BindView(R.id.informationLabel) public TextView informationLabel;
  @BindView(R.id.image) public ImageView image;
  @BindView(R.id.title) public TextView titleLabel;

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setOrientation(LinearLayout.VERTICAL);
    inflate(context, R.layout.layout_empty_view, this);
    // Binding has to follow the inflate, since the bound fields point at the inflated children;
    // the attribute setters below use those fields.
    ButterKnife.bind(this, this);

    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsDuo, 0, 0);
    setButtonVisible(a.getBoolean(0, true));
    setImageDrawable(a.getDrawable(1));
    a.recycle();
  }

  /**
   * One listener serves both the button and the image, so tapping either one triggers the same
   * action.
   */
  public void setButtonOnClick(View.OnClickListener clickListener) {
    addButton.setOnClickListener(clickListener);
    image.setOnClickListener(clickListener);
  }

  public void setImageDrawable(Drawable image) {
    this.image.setImageDrawable(image);
    this.image.setBackground(null);
  }

  public void setImageUrl(String imageUrl) {
    Picasso.with(getContext())
           .load(imageUrl)
           .into(image, null);
    // The grey circle is set right after the load is started and shows behind the loaded image.
    image.setBackgroundResource(R.drawable.ic_circle_grey);
  }

  public void setTitle(CharSequence title) {
    titleLabel.setText(title);
    // A title that PPTextUtils.isEmpty reports as empty hides the label with GONE, so it takes no
    // space.
    titleLabel.setVisibility(PPTextUtils.isEmpty(title) ? GONE : VISIBLE);
  }

  public void setButtonBackgroundTint(ColorStateList color) {
    UIUtils.applyTint(addButton, color);
  }

  public void setButtonText(CharSequence text) {
    addButton.setText(text);
  }

  public void setButtonVisible(boolean visible) {
    addButton.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setText(CharSequence text) {
    informationLabel.setText(text);
  }
}
