/*
 * Builds a TransactionsAdapter over one transaction, attaches it to a RecyclerView with a linear
 * layout manager, and lays the list out by hand so the row exists without an activity. It reads
 * the row's merchant and amount text and checks that the field list is hidden, then taps the row,
 * lays the list out again and reads the row's nested fields RecyclerView.
 */
package com.mellerex.android.pp.ui.transactions;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionField;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

/**
 * The history list shows each transaction as a row, and a tap on a row opens its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsAdapterTest {

    /**
     * RecyclerView only creates and binds rows during layout, so without this fixed 720 by 1280 px
     * measure and layout pass getChildAt(0) would return null.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void rowShowsTheTransactionAndATapShowsItsFields() {
        // Wrapping the application in AppTheme lets theme attributes in the inflated row layout
        // resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TransactionsAdapter adapter = new TransactionsAdapter(context);
        // The list is set on the field before the adapter is attached, so the first layout binds
        // this single transaction.
        adapter.transactions = Collections.singletonList(Transaction.builder()
                .transactionId(5003)
                .merchantName("Corner Cafe")
                .displayAmount("$12.50")
                .status(Transaction.Status.SUCCESS)
                .dateTime(ZonedDateTime.of(2020, 3, 4, 10, 0, 0, 0, ZoneOffset.UTC))
                .fields(Collections.singletonList(TransactionField.create("Receipt", "R5003")))
                .build());
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);

        View row = list.getChildAt(0);
        assertEquals("Corner Cafe", ((TextView) row.findViewById(R.id.transaction_merchant)).getText().toString());
        assertEquals("$12.50", ((TextView) row.findViewById(R.id.transaction_amount)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.transaction_fields).getVisibility());

        // The click alone does not redraw, so a second layout pass is run before the nested list
        // is read.
        row.performClick();
        layout(list);
        // The row is fetched again from the list rather than reused, because the layout pass may
        // rebind or replace the child view.
        RecyclerView fields = list.getChildAt(0).findViewById(R.id.transaction_fields);
        assertEquals(View.VISIBLE, fields.getVisibility());
        // One item, matching the single Receipt field given to the transaction.
        assertEquals(1, fields.getAdapter().getItemCount());
    }
}
