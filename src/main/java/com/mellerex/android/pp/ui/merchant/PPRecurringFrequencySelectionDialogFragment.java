/*
 * Shows a dialog where the user picks a recurring-payment frequency from a spinner and a start
 * date from a calendar, and reports both to a listener when OK is pressed. onCreateDialog reads
 * the starting frequency and date from the arguments, or defaults to monthly starting now, then
 * builds the calendar and spinner. Spinner changes go through updateFrequency, which redecorates
 * the calendar and, for first-and-fifteenth, snaps the start date to the next 1st or 15th. Date
 * taps are filtered the same way: a past day reverts to the current start date, and under
 * first-and-fifteenth any other day snaps forward.
 */
package com.mellerex.android.pp.ui.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPRecurringFrequency;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This component is a dialog with a {@link com.prolificinteractive.materialcalendarview.MaterialCalendarView} in it
 * and a {@link android.widget.Spinner} to pick the frequency.
 */
public class PPRecurringFrequencySelectionDialogFragment extends DialogFragment implements OnDateSelectedListener, AdapterView.OnItemSelectedListener {

    public static final int DEFAULT_INDEX = 0;
    public MaterialCalendarView calendarView;
    /**
     * Its order defines the spinner positions; onItemSelected maps a position back through this
     * list.
     */
    public ArrayList<PPRecurringFrequency> frequencies;
    public PPRecurringFrequency frequency;
    /**
     * Captured once per dialog creation; every past-date check compares against this moment.
     */
    public Calendar today;
    /**
     * Public field the caller must assign before the dialog is created, or onCreateDialog throws.
     */
    public FragmentListener listener;
    /**
     * The date reported on OK, kept in step with the calendar's selected day.
     */
    public Date startDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (listener == null) {
            throw new IllegalStateException("Listener was not set");
        }

        // With arguments, both the frequency and the start date come from them; without any, the
        // dialog opens on monthly starting from the current time.
        if (getArguments() != null) {
            frequency = (PPRecurringFrequency) getArguments().getSerializable("FREQUENCY_EXTRA");
            startDate = (Date) getArguments().getSerializable("START_DATE_EXTRA");
        }
        else {
            frequency = PPRecurringFrequency.MONTHLY;
            startDate = Calendar.getInstance().getTime();
        }

        // Inflated with no parent because the AlertDialog takes the view through setView below.
        View frequencySelectionDialogContent = getActivity().getLayoutInflater()
                .inflate(R.layout.frequency_selection_dialog_content, null);

        calendarView = (MaterialCalendarView) frequencySelectionDialogContent.findViewById(R.id.pp_calendar_view);
        calendarView.setOnDateChangedListener(this);

        // Must be set before updateFrequency adds PastDatesDecorator, whose check reads today.
        today = Calendar.getInstance();
        calendarView.setSelectedDate(startDate);

        //Add the Spinner so the user can change frequency
        Spinner spinner = (Spinner) frequencySelectionDialogContent.findViewById(R.id.frequenciesSpinner);

        // Same order as the labels built below, so spinner position n is frequencies.get(n).
        frequencies = new ArrayList<>();
        frequencies.add(PPRecurringFrequency.MONTHLY);
        frequencies.add(PPRecurringFrequency.WEEKLY);
        frequencies.add(PPRecurringFrequency.FORTNIGHTLY);
        frequencies.add(PPRecurringFrequency.FIRST_AND_FIFTEENTH);

        ArrayList<String> options = new ArrayList<>();
        for (PPRecurringFrequency freq : frequencies) {
            options.add(getString(freq.getResourceId()));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, options);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);
        // Positions the spinner on the incoming frequency; the listener attached just above can
        // then call onItemSelected, which reapplies the same frequency.
        spinner.setSelection(frequencies.indexOf(frequency));

        // Called directly so decorators and first-and-fifteenth snapping apply before the dialog
        // first shows.
        updateFrequency(frequency);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pp_recurring_dialog_prompt_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports whatever frequency and start date are current; the cancel button
                        // has no listener and only dismisses.
                        listener.onFrequencyPicked(frequency, startDate);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        builder.setView(frequencySelectionDialogContent);

        AlertDialog dialog = (AlertDialog) builder.create();

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * A 1st or 15th is returned as is, time of day included. Days 2 to 14 move to the 15th of the
     * same month at midnight, e.g. 9 March gives 15 March. Later days move to the 1st of the next
     * month, e.g. 20 December gives 1 January of the next year. That last branch adds a month to
     * the passed Calendar itself.
     */
    public Date nextFirstOrFifteenth(Calendar date) {
        if (date.get(Calendar.DAY_OF_MONTH) == 15 || date.get(Calendar.DAY_OF_MONTH) == 1) {
            return date.getTime();
        }
        else if (date.get(Calendar.DAY_OF_MONTH) < 15) {
            return new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 15).getTime();
        }
        else {
            date.add(Calendar.MONTH, 1);
            return new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1).getTime();
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // A past day is refused by putting the selection back on the last accepted start date.
        if (isPastDate(date)) {
            calendarView.setSelectedDate(startDate);
        }
        else if (frequency == PPRecurringFrequency.FIRST_AND_FIFTEENTH) {
            // Under first-and-fifteenth a tap on any other day is moved forward, and the calendar
            // shows the adjusted day.
            startDate = nextFirstOrFifteenth(date.getCalendar());
            calendarView.setSelectedDate(startDate);
        }
        else {
            startDate = date.getDate();
        }
    }

    /**
     * Compares year first, then day of year, so today itself is not past. For example, if today is
     * day 69 of a year, day 68 of that year is past, and any day of an earlier year is past.
     */
    public boolean isPastDate(CalendarDay date) {
        Calendar calendar = date.getCalendar();
        if (calendar.get(Calendar.YEAR) < today.get(Calendar.YEAR) ||
                (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                        calendar.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR))) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Removes all decorators, then re-adds those for the new frequency, so switching away from
     * first-and-fifteenth also drops its greyed-out days.
     */
    public void updateFrequency(PPRecurringFrequency freq) {
        this.frequency = freq;

        /* Reset to default and then re-add the selected decorators */
        calendarView.removeDecorators();

        switch (frequency) {
            case MONTHLY:
            case WEEKLY:
            case FORTNIGHTLY:
                calendarView.addDecorator(new PastDatesDecorator());
                break;
            case FIRST_AND_FIFTEENTH:
                calendarView.addDecorators(new FirstAndFifteenthDecorator(), new PastDatesDecorator());
                // Snaps the existing start date forward; a start date already on a 1st or 15th is
                // kept.
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(startDate);
                startDate = nextFirstOrFifteenth(calendar);
                calendarView.setSelectedDate(startDate);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateFrequency(frequencies.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Matches every day except the 1st and 15th, so only those two days per month look selectable.
     */
    public class FirstAndFifteenthDecorator implements DayViewDecorator {
        @Override
        public boolean shouldDecorate(CalendarDay date) {
            int day = date.getCalendar().get(Calendar.DAY_OF_MONTH);
            return day != 1 && day != 15;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_light)));
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.disabled_date_background));
            view.setSelectionDrawable(getResources().getDrawable(R.drawable.disabled_date_background));
        }
    }

    /**
     * Greys out days before today, using the same test onDateSelected applies to taps.
     */
    public class PastDatesDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay date) {
            return isPastDate(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_light)));
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.disabled_date_background));
            view.setSelectionDrawable(getResources().getDrawable(R.drawable.disabled_date_background));
        }
    }

    /**
     * Called only from the OK button, with the frequency and start date current at that moment.
     */
    public interface FragmentListener {
        void onFrequencyPicked(PPRecurringFrequency freq, Date startDate);
    }
}
