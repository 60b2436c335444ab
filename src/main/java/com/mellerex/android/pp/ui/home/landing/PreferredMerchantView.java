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

import com.mellerex.android.pp.core.dagger.ComponentProvider;
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.squareup.picasso.Picasso;

/**
 * This card shows the preferred merchant. The card and its action button share one click listener.
 */
public class PreferredMerchantView extends CardView {
    @BindView(2131361934) public View brandingStrip;
    @BindView(2131362105) public TextView headingLabel;
    @BindView(2131362367) public TextView subheadingLabel;
    @BindView(2131361884) public TextView amountLabel;
    @BindView(2131362106) public View headingDivider;
    @BindView(2131362162) public ImageView logoView;
    @BindView(2131361851) public Button actionButton;

    public final Picasso picasso;

    public PreferredMerchantData merchantData = null;

    /**
     * Child views are bound right after the layout is inflated into this card. In the layout
     * editor no component lookup happens and picasso stays null.
     */
    public PreferredMerchantView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, 2131558564, this);
        ButterKnife.bind(this, this);
        Object[] appComponents = isInEditMode() ? null : ComponentProvider.getComponents(context.getApplicationContext());
        // This assumes the first provided component is the ApplicationComponent. Any other order
        // fails this cast.
        ApplicationComponent appComponent = isInEditMode() ? null : (ApplicationComponent) appComponents[0];
        picasso = isInEditMode() ? null : appComponent.getPicasso();
        setCardElevation(getResources().getDimensionPixelSize(2131165393));
        // Compat padding reserves room for the elevation shadow set just above.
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
        // The button gets the same listener, so tapping the card or its button triggers one
        // action.
        super.setOnClickListener(l);
        actionButton.setOnClickListener(l);
    }
}
