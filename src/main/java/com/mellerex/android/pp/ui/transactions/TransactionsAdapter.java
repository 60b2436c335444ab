/*
 * Recycler adapter for the transactions list: one row per transaction, plus an optional loading
 * row from the load-more base. Tapping a row expands it in place and shows its fields through a
 * nested adapter. The single expanded position is shared by the click listener, the binding code,
 * the divider decoration and the diff callback. Binding rebuilds each row's constraints so the
 * timeline stops at the first and last status icons.
 */
package com.mellerex.android.pp.ui.transactions;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionField;
import com.mellerex.android.pp.ui.views.DividerItemDecoration;
import com.mellerex.android.pp.ui.views.LoadMoreAdapter;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.format.DateTimeFormatter;

class TransactionsAdapter extends LoadMoreAdapter
{
    /**
     * The pattern gives the day without padding, a short month name and a four-digit year.
     */
    public static final DateTimeFormatter
            DATE_FORMATTER = DateTimeFormatter.ofPattern("d MMM yyyy");

    /**
     * Starts empty, so the count is 0 before the first list arrives; the fragment swaps in each
     * new list.
     */
    public List<Transaction> transactions = Collections.emptyList();
    // Integer.MIN_VALUE while no transaction is expanded
    public int expandedPosition = Integer.MIN_VALUE;
    public final RecyclerView.ItemDecoration dividerDecoration;


    public TransactionsAdapter(Context context)
    {
        super(context);
        dividerDecoration = new TransactionDividerDecoration(context);
        // Stable ids let the recycler view match rows by transaction id across updates.
        setHasStableIds(true);
    }

    /**
     * Divider rules that depend on the expanded row: only the expanded row reserves space below
     * itself, the last adapter row gets no divider, and rows away from the expansion get a left
     * inset.
     */
    public class TransactionDividerDecoration extends DividerItemDecoration
    {
        public final int insetLeft;

        public TransactionDividerDecoration(Context context)
        {
            super(context);
            insetLeft = context.getResources().getDimensionPixelSize(R.dimen.transaction_divider_inset_left);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            int position = parent.getChildAdapterPosition(view);
            // Only the expanded row gets a bottom offset equal to the divider's height; every
            // other row reserves no space.
            if (position == expandedPosition)
            {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
            else
            {
                outRect.setEmpty();
            }
        }

        @Override
        public final void getDividerBounds(Rect outRect, RecyclerView parent, View child)
        {
            int position = parent.getChildAdapterPosition(child);
            // This compares against the adapter count, which includes the loading row. So while
            // more is loading, the last transaction still gets a divider and the loading row does
            // not.
            if (position == TransactionsAdapter.this.getItemCount() - 1)
            {
                outRect.setEmpty();
                return;
            }
            super.getDividerBounds(outRect, parent, child);
            // With nothing expanded, both tests pass for every row, because Integer.MIN_VALUE - 1
            // wraps to Integer.MAX_VALUE. The left edge is insetLeft scaled by the child's alpha,
            // so the inset fades with the row; for example, 72 px at alpha 0.5 gives 36.
            if (position != expandedPosition && position != (expandedPosition - 1))
            {
                outRect.left = (int) (insetLeft * child.getAlpha());
            }
        }
    }

    @Override
    public final int getItemCount()
    {
        // For example, 20 transactions with another page pending give a count of 21.
        int count = loadingMore ? 1 : 0;
        count += transactions.size();
        return count;
    }

    @Override
    public final long getItemId(int position)
    {
        // The loading row has no transaction behind it
        return getItemViewType(position) == 1 ? RecyclerView.NO_ID
                : transactions.get(position).transactionId();
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        final ViewHolder holder = (ViewHolder) viewHolder;
        Transaction transaction = transactions.get(position);

        holder.status.setImageResource(transaction.statusImageResource());
        holder.status.setContentDescription(transaction.statusContentDescription());
        holder.date.setText(DATE_FORMATTER.format(transaction.dateTime()));
        holder.merchantName.setText(transaction.merchantName());
        holder.amount.setText(transaction.displayAmount());

        boolean isFirstInList = position == 0;
        boolean isLastInList = position == transactions.size() - 1;

        // Starts from the constraints the row had when inflated, so edits made while this recycled
        // holder showed a first or last row do not carry over.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(holder.defaultConstraints);
        if (isFirstInList)
        {
            holder.constrainTimelineToStatus(constraints, ConstraintSet.TOP);
        }
        // In a one-item list both anchors apply, pulling both ends of the timeline to the icon's
        // centre.
        if (isLastInList)
        {
            holder.constrainTimelineToStatus(constraints, ConstraintSet.BOTTOM);
        }
        constraints.applyTo(holder.constraintContainer);
        holder.constraintContainer.setConstraintSet(null);

        // An expanded row shows the field list in place of the timeline, and each bind of it sets
        // a new fields adapter.
        boolean isExpanded = position == expandedPosition;
        holder.fields.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.timeline.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        if (isExpanded)
        {
            holder.fields.setAdapter(new FieldsAdapter(transaction.fields()));
        }

        // Expanded and failed transactions get the status background colour
        if (isExpanded || transaction.status() == Transaction.Status.FAILED)
        {
            holder.itemView.setBackgroundResource(transaction.status().color());
        }
        else
        {
            // Cleared explicitly, because a recycled holder may still carry the colour of an
            // earlier expanded or failed row.
            holder.itemView.setBackground(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_transaction, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Created once per holder. It reads the holder's position at click time, so it stays
        // correct after rows move.
        view.setOnClickListener(new ItemClickListener(this, holder));
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final ConstraintSet defaultConstraints;

        @BindView(R.id.constraint_container) public ConstraintLayout constraintContainer;
        @BindView(R.id.transaction_fields) public RecyclerView fields;
        @BindView(R.id.transaction_status) public ImageView status;
        @BindView(R.id.timeline) public View timeline;
        @BindView(R.id.transaction_date) public TextView date;
        @BindView(R.id.transaction_merchant) public TextView merchantName;
        @BindView(R.id.transaction_amount) public TextView amount;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Binding must come first, because the clone below reads constraintContainer, which
            // ButterKnife sets.
            ButterKnife.bind(this, itemView);
            defaultConstraints = new ConstraintSet();
            defaultConstraints.clone(constraintContainer);
        }

        /**
         * Connects the given edge of the timeline to the same edge of the status icon, with a
         * margin of half the icon's height, so that end sits at the icon's centre; a 48 px icon
         * gives a 24 px margin. Only the passed set changes, and the caller applies it.
         */
        public final void constrainTimelineToStatus(ConstraintSet constraints, final int anchor)
        {
            constraints.connect(timeline.getId(), anchor, status.getId(), anchor, status
                    .getLayoutParams().height / 2);
        }
    }

    /**
     * Lists a transaction's name and value pairs inside an expanded row; the list is held by
     * reference.
     */
    public static class FieldsAdapter extends RecyclerView.Adapter<FieldsAdapter.ViewHolder>
    {

        public final List<TransactionField> fields;

        public FieldsAdapter(List<TransactionField> fields)
        {
            this.fields = fields;
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position)
        {
            TransactionField item = fields.get(position);
            holder.name.setText(item.name());
            holder.value.setText(item.value());
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.list_item_transaction_field, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public final int getItemCount()
        {
            return fields.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.transaction_field_name) public TextView name;
            @BindView(R.id.transaction_field_value) public TextView value;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Tapping the expanded row collapses it, and tapping any other row moves the expansion there.
     * With row 2 expanded, tapping row 5 sets 5 and refreshes rows 2 and 5; tapping 5 again sets
     * Integer.MIN_VALUE and refreshes only row 5.
     */
    class ItemClickListener implements View.OnClickListener
    {
        private final TransactionsAdapter transactionsAdapter;
        private final ViewHolder holder;

        ItemClickListener(TransactionsAdapter adapter, final ViewHolder holder)
        {
            this.transactionsAdapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v)
        {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the holder has no current adapter position, for example after
            // removal; such taps are ignored.
            if (position != RecyclerView.NO_POSITION)
            {
                boolean isNewExpansion = position != expandedPosition;
                final int lastPosition = expandedPosition;
                expandedPosition = isNewExpansion ? position : Integer.MIN_VALUE;
                if (lastPosition != Integer.MIN_VALUE)
                {
                    transactionsAdapter.notifyItemChanged(lastPosition);
                }
                if (isNewExpansion)
                {
                    transactionsAdapter.notifyItemChanged(expandedPosition);
                }
            }
        }

    }

    /**
     * Diffs the old and new transaction lists during the fragment's render, using the expanded
     * position from before the swap.
     */
    static class DiffCallback extends DiffUtil.Callback
    {
      public final List oldList;
      public final List newList;
      public final int expandedPosition;

      public DiffCallback(List oldList, List newList, int expandedPosition)
      {
        this.oldList = oldList;
        this.newList = newList;
        this.expandedPosition = expandedPosition;
      }

      // The first, last and expanded rows are laid out by position, so they are always rebound
      @Override
      public boolean areContentsTheSame(int oldPosition, int newPosition)
      {
        // Example: an old list of 5 with row 2 expanded and every row unchanged. Rows 0, 2 and 4
        // report changed contents and are rebound, while rows 1 and 3 are left alone.
        return !this.areItemsTheSame(oldPosition, newPosition)?false:oldPosition != 0 && oldPosition != this.oldList.size() - 1 && oldPosition != this.expandedPosition;
      }

      @Override
      public boolean areItemsTheSame(int oldPosition, int newPosition)
      {
        // Whole-object equality, so a transaction that no longer equals its old version is handled
        // as a removal plus an insertion, not as a change.
        return this.oldList.get(oldPosition).equals(this.newList.get(newPosition));
      }

      @Override
      public int getNewListSize()
      {
        return this.newList.size();
      }

      @Override
      public int getOldListSize()
      {
        return this.oldList.size();
      }
    }
}
