/*
 * Shows recurring payments as list rows in the row_pp_payment_method layout, passing
 * RowWrapper.class to the base adapter as the row holder type. bindRow fills a row from one
 * payment, loading the merchant logo for an active payment and showing a fixed icon with disabled
 * text for a paused one.
 */
package com.mellerex.android.pp.ui.recurring;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPRecurringPayment;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;

public class PPRecurringPaymentsAdapter extends JSACustomArrayAdapter {
    public PPRecurringPaymentsAdapter(Context context, List<PPRecurringPayment> items) {
        super(RowWrapper.class, context, R.layout.row_pp_payment_method, items);
    }


    @Override
    public final void bindRow(JSACustomRowWrapper viewHolder, Object item) {
        // Both casts assume the adapter holds PPRecurringPayment items and RowWrapper holders, as
        // the constructor sets up.
        RowWrapper rowWrapper = (RowWrapper)viewHolder;
        PPRecurringPayment recurringPayment = (PPRecurringPayment) item;

        rowWrapper.mMerchantName.setText(recurringPayment.MerchantName);

        rowWrapper.mSubText.setText(recurringPayment.ShortScheduleSummary);

        if (!recurringPayment.IsPaused) {
            //load logo
            String imageHref = LogoSizeUtil.getPreferredHref(recurringPayment.Logos);
            Picasso.with(PPApplication.getContext()).load(imageHref).into(rowWrapper.mImage, null);

            // Enabled state is set in both branches, so a row view shown earlier for a paused
            // payment does not stay disabled.
            rowWrapper.mMerchantName.setEnabled(true);
            rowWrapper.mSubText.setEnabled(true);
        } else {
            // Cancelling any pending logo load for this image view stops a late Picasso result
            // from overwriting the paused icon.
            Picasso.with(PPApplication.getContext()).cancelRequest(rowWrapper.mImage);
            rowWrapper.mImage.setImageResource(R.drawable.pp_recurring_none);

            rowWrapper.mMerchantName.setEnabled(false);
            rowWrapper.mSubText.setEnabled(false);
        }
    }

    public static class RowWrapper extends JSACustomRowWrapper{
        @BindView(R.id.image)
        public ImageView mImage;
        @BindView(R.id.primary_text)
        public TextView mMerchantName;
        @BindView(R.id.sub_text)
        public TextView mSubText;

        public RowWrapper(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding, so they are ready before
            // bindRow uses them.
            ButterKnife.bind(this, view);
        }
    }
}
