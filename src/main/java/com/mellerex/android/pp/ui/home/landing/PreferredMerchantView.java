/*
 * A card view that inflates the merchant layout into itself, binds its child views with Butter
 * Knife, and takes Picasso from the application component for logo loading. Detaching from the
 * window cancels any pending Picasso request for the logo. A click listener set on the card is
 * also set on the action button, so both respond the same way.
 */
package com.mellerex.android.pp.ui.home.landing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.ComponentProvider;
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.squareup.picasso.Picasso;

public class PreferredMerchantView extends CardView {
    @BindView(R.id.branding_strip) public View brandingStrip;
    @BindView(R.id.heading) public TextView headingLabel;
    @BindView(R.id.subheading) public TextView subheadingLabel;
    @BindView(R.id.amount) public TextView amountLabel;
    @BindView(R.id.heading_divider) public View headingDivider;
    @BindView(R.id.logo_image_view) public ImageView logoView;
    @BindView(R.id.action_button) public Button actionButton;

    public final Picasso picasso;

    public PreferredMerchantData merchantData = null;

    public PreferredMerchantView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflation must come before bind, because bind looks up the ids among the freshly
        // inflated children.
        inflate(context, R.layout.view_preferred_merchant, this);
        ButterKnife.bind(this, this);
        // In the layout editor's edit mode, the component lookup is skipped and picasso stays
        // null, which is why onDetachedFromWindow checks it. Otherwise the first element of the
        // component array is taken to be the ApplicationComponent.
        Object[] appComponents = isInEditMode() ? null : ComponentProvider.getComponents(context.getApplicationContext());
        ApplicationComponent appComponent = isInEditMode() ? null : (ApplicationComponent) appComponents[0];
        picasso = isInEditMode() ? null : appComponent.getPicasso();
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_merchant_view));
        setUseCompatPadding(true);
    }

    @Override
    public void onDetachedFromWindow() {
        if (picasso != null) {
            picasso.cancelRequest(logoView);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Passing null clears the listener on both the card and the button.
        actionButton.setOnClickListener(l);
    }
}
