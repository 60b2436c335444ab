/*
 * Dialog that lets the user pick a bill payment date from a calendar limited to the range the
 * schedule allows. The arguments supply the tint color and the schedule. onCreateView binds the
 * views, styles them with the tint, and sets the calendar's range and initial selection. A click
 * on the confirm button converts selectedDay to a LocalDate and hands it to the target fragment
 * through OnDateResultListener; either button then dismisses the dialog.
 */
package com.mellerex.android.pp.ui.bills;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.bills.model.BillPaymentSchedule;
import com.mellerex.android.pp.utils.CalendarDayUtils;
import com.mellerex.android.pp.utils.MarkdownFormatter;

import org.threeten.bp.LocalDate;

public class BillPaymentDatePickerFragment extends DialogFragment {


    @BindView(R.id.title) public TextView title;
    @BindView(R.id.calendar) public MaterialCalendarView calendarView;
    @BindView(R.id.dialog_negative_button) public Button negativeButton;
    @BindView(R.id.dialog_positive_button) public Button positiveButton;
    public Unbinder unbinder;
    /**
     * Day reported back on confirm; it starts as the calendar's initial selection taken from the
     * schedule.
     */
    public CalendarDay selectedDay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment_date_picker, container, false);
        unbinder = ButterKnife.bind(this, view);

        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.alert_date_confirmation_title);
        negativeButton.setText(R.string.alert_cancel_button_title);

        // getArguments() must be set; a missing tint key reads as 0, which is a fully transparent
        // color.
        int tintColor = getArguments().getInt("ARGUMENT_TINT_COLOR");
        title.setBackgroundColor(tintColor);
        positiveButton.setTextColor(tintColor);
        calendarView.setSelectionColor(tintColor);

        // The schedule argument is required: without it getSerializable yields null and the next
        // schedule call throws.
        BillPaymentSchedule schedule = (BillPaymentSchedule) getArguments().getSerializable("ARGUMENT_PAYMENT_SCHEDULE");
        // A fresh state builder, so only the date range is applied on top of the defaults
        MaterialCalendarView.StateBuilder builder = calendarView.new StateBuilder();
        // The selectable range runs from the schedule's earliest payment date to its
        // earliest-or-due date, both converted by CalendarDayUtils.
        builder.setMinimumDate(CalendarDayUtils.toCalendarDay(schedule.getEarliestPaymentDate()));
        builder.setMaximumDate(CalendarDayUtils.toCalendarDay(schedule.getEarliestOrDueDate()));
        builder.commit();
        calendarView.setOnDateChangedListener(new PaymentResultCombiner(this));
        calendarView.setSelectedDate(CalendarDayUtils.toCalendarDay(schedule.getSelectedPaymentDate()));
        // Moves the displayed month to the one that holds the selection, so the dialog opens on
        // that month.
        calendarView.setCurrentDate(calendarView.getSelectedDate());
        selectedDay = calendarView.getSelectedDate();

        title.setText(MarkdownFormatter.format(schedule.getChooseDateDescription()));


        return view;
    }

    @Override
    public void onDestroyView() {
        this.unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.dialog_positive_button, R.id.dialog_negative_button})
    public void onDialogButtonClick(Button button) {
        if (button == positiveButton) {
            // CalendarDay months are zero-based
            LocalDate localDate = LocalDate.of(selectedDay.getYear(), selectedDay.getMonth() + 1, selectedDay.getDay());
            // The target fragment must implement OnDateResultListener, or this cast throws a
            // ClassCastException; with no target set, the listener call below throws a
            // NullPointerException.
            OnDateResultListener listener = (OnDateResultListener) getTargetFragment();
            getTargetRequestCode();
            listener.onDateSelected(localDate);
        }

        dismiss();
    }

    public interface OnDateResultListener {
        void onDateSelected(LocalDate date);
    }
}
