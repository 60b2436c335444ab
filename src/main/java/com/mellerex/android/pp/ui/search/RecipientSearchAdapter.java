/*
 * Shows merchant search results in a RecyclerView. RecipientSearchFragment appends to and clears
 * the public items list itself and sends the notify calls. The adapter inflates a row per result,
 * fills in the name, sub-heading and logo, and reports taps to the listener together with the logo
 * view. Rows are recycled, so each bind resets whatever a previous result left in the row.
 */
package com.mellerex.android.pp.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.ui.views.LoadMoreAdapter;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import nz.co.meldavia.android.util.JSAArrayUtil;

public class RecipientSearchAdapter extends LoadMoreAdapter {
    public final Picasso picasso;
    /**
     * Raw list of PPMerchantSearchResult entries, filled and cleared directly by the fragment,
     * which must send the matching notify calls.
     */
    public final ArrayList items = new ArrayList();
    public final OnClickRecipientListener listener;

    public RecipientSearchAdapter(Context context, Picasso picasso, final OnClickRecipientListener listener) {
        super(context);
        this.picasso = picasso;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted while loadingMore is set. Example: 20 results with loadingMore
        // true gives 21 rows, and index 20 has no entry in items.
        return items.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recipient, parent, false);
        final ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder h, int i) {
        final ViewHolder holder = (ViewHolder) h;

                PPMerchantSearchResult pp = (PPMerchantSearchResult) items.get(i);
                holder.name.setText(pp.name());
                holder.subHeading.setText(pp.subHeading());
                // A null or empty sub-heading hides the line instead of leaving a blank gap in the
                // row.
                holder.subHeading.setVisibility(TextUtils.isEmpty(pp.subHeading()) ? View.GONE : View.VISIBLE);
                if (!JSAArrayUtil.isEmpty(pp.logos())) {
                    String logo = LogoSizeUtil.getPreferredHref(pp.logos());
                    picasso.load(logo).fit().centerCrop().into(holder.logo, null);
                } else {
                    picasso.cancelRequest(holder.logo);
                    holder.logo.setImageDrawable(null);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than taken from i,
                        // because the row may have moved since binding. During removal or a
                        // data-set change this is NO_POSITION and the click is ignored.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PPMerchantSearchResult result = (PPMerchantSearchResult) items.get(position);
                        listener.onRecipientClick(result, holder.logo);
                    }
                });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.result_name)
        public TextView name;
    @BindView(R.id.result_sub_heading)
        public TextView subHeading;
    @BindView(R.id.result_logo)
        public ImageView logo;
    @BindView(R.id.favorite)
        public ImageView favorite;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The favourite icon is hidden when each holder is created, and nothing in this
            // adapter shows it again.
            favorite.setVisibility(View.GONE);
        }
    }

    public interface OnClickRecipientListener {
        void onRecipientClick(PPMerchantSearchResult merchant, View logoImage);
    }
}
