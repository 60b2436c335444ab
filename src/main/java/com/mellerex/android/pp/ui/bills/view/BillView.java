/*
 * Renders one bill as a card. The constructor inflates a fixed layout into the card,
 * onFinishInflate binds its child views through ButterKnife, and setModel writes a BillViewModel
 * into those views, hiding text views, rows and sections whose data is absent. The amount is
 * formatted with a raised currency symbol and cents. A payment method icon is loaded
 * asynchronously by Picasso into a Target held in a field. Clicks on four bound views are
 * forwarded to an OnInteractionListener that callers register, and setModel relies on binding
 * having already run because it uses the bound fields directly.
 */
package com.mellerex.android.pp.ui.bills.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.RaisedTextSpan;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.BillPaymentSchedule;
import com.mellerex.android.pp.ui.bills.model.BillViewModel;
import com.mellerex.android.pp.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Locale;

import nz.co.meldavia.android.text.style.JSATypefaceTextAppearanceSpan;

public class BillView extends CardView {

    /**
     * Receives the clicks that the date label, payment method name, action button and secondary
     * action button forward; each method takes no arguments.
     */
    public interface OnInteractionListener {

        void onPaymentScheduleDateClick();

        void onSecondaryActionClick();

        void onActionClick();

        void onPaymentMethodClick();
    }

    @BindView(R.id.header_container)
    public ViewGroup headerContainer;
    @BindView(R.id.description_container)
    public ViewGroup descriptionContainer;
    @BindView(R.id.information_container)
    public ViewGroup informationContainer;

    @BindView(R.id.branding_strip)
    public View brandingStrip;
    @BindView(R.id.header_divider)
    public View headerDivider;
    @BindView(R.id.header_content)
    public View headerContent;

    @BindView(R.id.header)
    public TextView header;
    @BindView(R.id.status)
    public TextView status;

    @BindView(R.id.body_icon)
    public ImageView bodyIcon;

    @BindView(R.id.amount)
    public TextView amountLabel;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.information)
    public TextView information;

    @BindView(R.id.date_container)
    public TextInputLayout dateContainer;
    @BindView(R.id.date_label)
    public TextView dateLabel;
    @BindView(R.id.payment_method_container)
    public ViewGroup paymentMethodContainer;
    @BindView(R.id.payment_method_name)
    public TextView paymentMethodName;
    @BindView(R.id.payment_method_progress)
    public View paymentMethodProgress;

    @BindView(R.id.action)
    public Button action;
    @BindView(R.id.secondary_action)
    public Button secondaryAction;

    @BindView(R.id.progress)
    public ProgressBar progressView;
    @BindView(R.id.progress_container)
    public ViewGroup progressViewContainer;

    /**
     * Null in layout-editor preview (isInEditMode); otherwise the Picasso instance for this
     * context, used to load payment method icons.
     */
    public final Picasso mPicasso;
    public OnInteractionListener mInteractionListener;
    /**
     * Kept in a field because Picasso holds targets weakly. It places the loaded bitmap, resized
     * as requested in setModel, on the right side of the payment method name. Failures and
     * placeholders leave the current drawable unchanged.
     */
    public final Target mPaymentMethodIconTarget = new Target() {

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            paymentMethodName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        @Override
        public final void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public final void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * Inflates view_bill directly into this card (attachToRoot true), so the layout's views become
     * children of the card itself; the elevation is then set from a dimension resource.
     */
    public BillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        mPicasso = isInEditMode() ? null : Picasso.with(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bill, this, true);

        setCardElevation(getResources().getDimensionPixelSize(R.dimen.bill_card_elevation));
    }

    /**
     * Shows the group if at least one child is VISIBLE or INVISIBLE, and collapses it to GONE
     * otherwise, including when it has no children; call it only after the children's visibilities
     * are final.
     */
    public static void updateGroupVisibility(ViewGroup view) {
        boolean hasVisibleElements = false;
        for (int index = 0; index < view.getChildCount(); index++) {
            if (view.getChildAt(index).getVisibility() != View.GONE) {
                hasVisibleElements = true;
                break;
            }
        }

        view.setVisibility(hasVisibleElements ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text and hides the view when it is null or empty, so an empty string and a missing
     * value both collapse the row.
     */
    public static void setTextOrHide(TextView textView, @Nullable CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A resource ID of 0 means no icon and hides the image view instead of loading anything.
     */
    private void setBodyIcon(@DrawableRes int icon) {
        if (icon == 0) {
            bodyIcon.setVisibility(View.GONE);
        } else {
            bodyIcon.setVisibility(View.VISIBLE);
            bodyIcon.setImageResource(icon);
        }
    }

    /**
     * The header background comes from getTextColorRes. With a badge colour, the branding strip is
     * shown in that colour and the branded header overlay is applied; without one, the strip is
     * hidden and the plain overlay is used.
     */
    private void setupHeaderContentColors(BillViewModel model) {
        int backgroundColor = ContextCompat.getColor(getContext(),
            model.getTextColorRes());
        headerContainer.setBackgroundColor(backgroundColor);

        ThemeColor badgeColor = model.getBadgeColor();
        if (badgeColor == null) {
            brandingStrip.setVisibility(View.GONE);
            applyHeaderStyle(R.style.ThemeOverlay_PP_BillHeader);
        } else {
            brandingStrip.setVisibility(View.VISIBLE);
            brandingStrip.setBackgroundColor(badgeColor.getColor());
            applyHeaderStyle(R.style.ThemeOverlay_PP_BillHeader_Branded);
        }
    }

    /**
     * The divider appears only when the accent and text colour resources resolve to the same
     * colour int; two different resources that both resolve to the same colour still count as
     * equal.
     */
    private void setupHeaderDescriptionDivider(BillViewModel model) {
        int actionColor = ContextCompat.getColor(getContext(), model.getAccentColorRes());
        int headerColor = ContextCompat.getColor(getContext(), model.getTextColorRes());
        if (actionColor == headerColor) {
            headerDivider.setVisibility(View.VISIBLE);
        } else {
            headerDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the overlay on headerContent's context, then reapplies the title and status text
     * appearances so they are resolved with the new theme already in place.
     */
    public final void applyHeaderStyle(@StyleRes int style) {
        headerContent.getContext().setTheme(style);
        header.setTextAppearance(R.style.TextAppearance_PP_BillHeader_Title);
        status.setTextAppearance(R.style.TextAppearance_PP_BillHeader_Status);
    }

    /**
     * Cancels any pending icon load for the held target, so a bitmap arriving after detach is not
     * set on the payment method name.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPicasso.cancelRequest(mPaymentMethodIconTarget);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Runs BillView_ViewBinding against this view; the children already exist because the
        // constructor inflated them before onFinishInflate is called.
        ButterKnife.bind(this, this);

        paymentMethodProgress.setVisibility(View.GONE);
    }

    /**
     * Applies a model to the bound views; call it only after onFinishInflate has bound them.
     */
    public void setModel(BillViewModel model) {
        // The theme colour tints both the indeterminate progress spinner and the primary action
        // button.
        int progressColor = model.themeColor().getColor();
        progressView.setIndeterminateTintList(ColorStateList.valueOf(progressColor));

        UIUtils.applyTint(action, model.themeColor().getColorStateList());

        setupHeaderContentColors(model);

        header.setText(model.getLabel());

        setStatusIcon(model);

        setTextOrHide(status, model.getStatus());

        setTextOrHide(description, model.getFooter());

        setTextOrHide(information, model.getSubtitle());

        setBodyIcon(model.getIconRes());

        Double amount = model.amount();
        String currencySymbol = model.currencySymbol();
        CharSequence formattedAmount = null;
        // A null amount leaves formattedAmount null, which setTextOrHide turns into a hidden
        // amount label.
        if (amount != null) {
            formattedAmount = String.format(Locale.getDefault(), "%s%.2f", currencySymbol, amount);

            int textLength = formattedAmount.length();
            // With symbol "$" and amount 12.5 the text is "$12.50": its length is 6, so
            // decimalIndex is 3 and marks the start of ".50".
            int decimalIndex = textLength - 3;

            // Raise the currency symbol and the cents, show the whole units in the numerical style
            SpannableString text = new SpannableString(formattedAmount);
            // For "$12.50" the spans are [0,1) "$" raised, [3,6) ".50" raised and [1,3) "12" in
            // the units appearance; the symbol's length rather than a fixed 1 bounds the first
            // span, so multi-character symbols are covered too.
            text.setSpan(new RaisedTextSpan(), 0, currencySymbol.length(), 0);
            text.setSpan(new RaisedTextSpan(), decimalIndex, textLength, 0);
            text.setSpan(new JSATypefaceTextAppearanceSpan(getContext(), R.style.TextAppearance_PP_Amount_Units), currencySymbol.length(), decimalIndex,
                0);
            formattedAmount = text;
        }
        // The amount text colour is taken from getBackgroundColorRes.
        amountLabel.setTextColor(ContextCompat.getColor(getContext(), model.getBackgroundColorRes()));
        setTextOrHide(amountLabel, formattedAmount);

        BillPaymentSchedule paymentSchedule = model.getPaymentSchedule();
        boolean hasPaymentSchedule = paymentSchedule != null;
        // A locked model keeps the date and payment method rows visible but disables them.
        boolean enabled = !model.isLocked();
        dateContainer.setVisibility(hasPaymentSchedule ? View.VISIBLE : View.GONE);
        if (hasPaymentSchedule) {
            dateContainer.setHint(paymentSchedule.getTitle());
            dateLabel.setText(paymentSchedule.getDescription());
            dateLabel.setEnabled(enabled);
        }

        PPPaymentMethod paymentMethod = model.getPaymentMethod();
        boolean isLocked = model.isLocked();
        paymentMethodContainer.setVisibility(paymentMethod != null ? View.VISIBLE : View.GONE);
        if (paymentMethod != null) {
            paymentMethodName.setText(paymentMethod.Nickname);
            paymentMethodName.setEnabled(!isLocked);
            int paymentMethodIconSize = getResources().getDimensionPixelSize(R.dimen.bill_payment_method_icon_size);
            // Each call starts a new load into the same target; Picasso cancels an earlier pending
            // request for that target.
            RequestCreator creator = mPicasso.load(paymentMethod.Icon);
            creator.resize(paymentMethodIconSize, paymentMethodIconSize);
            creator.into(mPaymentMethodIconTarget);
        }

        // The action button shows getDescription and the secondary button shows getHint; either
        // button is hidden when its text is empty.
        setTextOrHide(action, model.getDescription());

        setTextOrHide(secondaryAction, model.getHint());

        // Runs after every child's visibility has been set above, so each section collapses only
        // when all its rows are gone.
        updateGroupVisibility(descriptionContainer);
        updateGroupVisibility(informationContainer);

        @ColorRes int backgroundRes = model.getAccentColorRes();
        boolean isInformationSectionVisible = informationContainer.getVisibility() == View.VISIBLE;
        descriptionContainer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundRes));
        // The description section counts as visible only by its colour, whatever its children
        // show. For example, with a transparent accent and visible information the bottom padding
        // is 0; with any other accent it is bill_description_padding_bottom.
        boolean isDescriptionSectionVisible = backgroundRes != android.R.color.transparent;
        // No bottom padding only when the information section follows a transparent description section
        int paddingBottom = isInformationSectionVisible && !isDescriptionSectionVisible
            ? 0
            : getResources().getDimensionPixelOffset(R.dimen.bill_description_padding_bottom);
        // Only the bottom edge changes; left, top and right keep their current values.
        descriptionContainer.setPadding(descriptionContainer.getPaddingLeft(), descriptionContainer.getPaddingTop(),
            descriptionContainer.getPaddingRight(), paddingBottom);

        setupHeaderDescriptionDivider(model);
    }

    private void setStatusIcon(BillViewModel model) {
        // The status icon sits at the left of the header text; a resource ID of 0 removes it.
        header.setCompoundDrawablesWithIntrinsicBounds(model.getStatusIconRes(), 0, 0, 0);
    }

    @OnClick(R.id.action)
    public void onActionButtonClick() {
        // Forwards to the listener registered through setOnInteractionListener; the binding class
        // wires this method to the action button.
        mInteractionListener.onActionClick();
    }

    @OnClick(R.id.payment_method_name)
    public void onClickPaymentMethod() {
        mInteractionListener.onPaymentMethodClick();
    }

    @OnClick(R.id.date_label)
    public void onPaymentScheduleDateClick() {
        mInteractionListener.onPaymentScheduleDateClick();
    }

    @OnClick(R.id.secondary_action)
    public void onSecondaryActionButtonClick() {
        mInteractionListener.onSecondaryActionClick();
    }

    /**
     * Replaces any earlier listener; the four click handlers call whichever listener is set at
     * click time.
     */
    public void setOnInteractionListener(OnInteractionListener listener) {
        this.mInteractionListener = listener;
    }
}
