/*
 * Keeps the choice in selected, an int[5] whose positions match the five columns and the start and
 * end arrays. The constructor parses the range and decides valid. show clamps the initial time
 * into the range and rebuilds every column. When a column's value is picked, its field is written
 * and only the later columns are rebuilt, since each column's bounds depend on the fields before
 * it. Confirming formats selected and passes it to the handler.
 */
package com.zenmerix.mp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenmerix.mp.R;
import com.zenmerix.mp.databinding.CustomDatePickerBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog for picking a date and time between a start and an end ("yyyy-MM-dd HH:mm"). The
 * year, month, day, hour and minute columns only offer values inside that range. The chosen time
 * goes to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    private final ResultHandler handler;
    private final Dialog dialog;
    private final CustomDatePickerBinding binding;
    /**
     * Start and end as year, month 1-12, day, hour and minute; null when the string does not
     * parse.
     */
    private final int[] start;
    private final int[] end;
    /** Selected year, month (1-12), day, hour, minute. */
    private final int[] selected = new int[5];
    /**
     * False if either bound fails to parse or start lies after end; show then opens nothing.
     */
    private final boolean valid;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        start = parse(startDate);
        end = parse(endDate);
        valid = start != null && end != null && compare(start, end) <= 0;

        dialog = new Dialog(context, R.style.time_dialog);
        dialog.setCancelable(true);
        binding = CustomDatePickerBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero-padded fields in a fixed locale, so the digits do not depend on the device
                // locale.
                handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        selected[0], selected[1], selected[2], selected[3], selected[4]));
                dialog.dismiss();
            }
        });
        DatePickerView[] columns = columns();
        for (int i = 0; i < columns.length; i++) {
            // A per-iteration copy of i for the listener to capture.
            final int field = i;
            columns[i].setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // The column text is either an unpadded year or a two-digit value; parseInt
                    // reads "07" as 7.
                    selected[field] = Integer.parseInt(text);
                    // Only the columns after this one are rebuilt. Changing the month to 2
                    // rebuilds day, hour and minute, so a selected day of 31 is clamped to the
                    // month's last day.
                    refreshColumns(field + 1);
                }
            });
        }
    }

    private DatePickerView[] columns() {
        return new DatePickerView[]{binding.yearPv, binding.monthPv, binding.dayPv, binding.hourPv, binding.minutePv};
    }

    /**
     * Shows or hides the hour and minute columns.
     */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.hourPv.setVisibility(visibility);
        binding.hourText.setVisibility(visibility);
        binding.minutePv.setVisibility(visibility);
        binding.minuteText.setVisibility(visibility);
    }

    /**
     * Whether the columns wrap around.
     */
    public void setIsLoop(boolean isLoop) {
        for (DatePickerView column : columns()) {
            column.setIsLoop(isLoop);
        }
    }

    public DatePickerView getYear_pv() {
        return binding.yearPv;
    }

    public DatePickerView getMonth_pv() {
        return binding.monthPv;
    }

    public DatePickerView getDay_pv() {
        return binding.dayPv;
    }

    /**
     * Opens the picker on time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), moved into the range if it
     * lies outside. Nothing opens when the start or end given at construction is invalid.
     */
    public void show(String time) {
        if (!valid) {
            return;
        }
        // A 10-character date-only string gets " 00:00" added. A time that is unparseable or
        // before start falls back to start.
        int[] initial = parse(time != null && time.trim().length() == 10 ? time.trim() + " 00:00" : time);
        if (initial == null || compare(initial, start) < 0) {
            initial = start;
        } else if (compare(initial, end) > 0) {
            initial = end;
        }
        // Copied rather than aliased, so later selections never write into start or end.
        System.arraycopy(initial, 0, selected, 0, 5);
        refreshColumns(0);
        dialog.show();
    }

    /**
     * Rebuilds the columns from fromField on, each limited by the range and the fields before it,
     * and keeps every selection inside its column.
     */
    private void refreshColumns(int fromField) {
        DatePickerView[] columns = columns();
        for (int field = fromField; field < 5; field++) {
            // A field is bounded by start only while every earlier field equals start's. Once the
            // selected year moves past start's year, the month range reopens from 1.
            int min = onStartEdge(field) ? start[field] : minOf(field);
            int max = onEndEdge(field) ? end[field] : maxOf(field);
            // Clamping keeps the selection valid when the column's bounds shrink.
            selected[field] = Math.max(min, Math.min(max, selected[field]));
            List<String> values = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                // The year is shown unpadded and the other fields as two digits, which the select
                // listener parses back.
                values.add(field == 0 ? String.valueOf(v) : String.format(Locale.CHINA, "%02d", v));
            }
            columns[field].setData(values);
            // setSelected takes an index into the list, so the value minus min is passed: min 5
            // and value 7 give index 2.
            columns[field].setSelected(selected[field] - min);
            // A column with a single value cannot scroll.
            columns[field].setCanScroll(values.size() > 1);
        }
    }

    /** Whether all fields before field equal the start, so field may not go below it. */
    private boolean onStartEdge(int field) {
        // For field 0 the loop is empty and the result is true, so the year column always starts
        // at start's year.
        for (int i = 0; i < field; i++) {
            if (selected[i] != start[i]) {
                return false;
            }
        }
        return true;
    }

    private boolean onEndEdge(int field) {
        // The mirror of onStartEdge for end; for field 0 it is always true, so the year column
        // always ends at end's year.
        for (int i = 0; i < field; i++) {
            if (selected[i] != end[i]) {
                return false;
            }
        }
        return true;
    }

    private int minOf(int field) {
        // Month and day start at 1; hour and minute start at 0.
        return field == 1 || field == 2 ? 1 : 0;
    }

    private int maxOf(int field) {
        switch (field) {
            case 0:
                return end[0];
            case 1:
                return 12;
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                // clear avoids leftover time fields. Calendar months are 0-based, hence the -1.
                // The day count uses the selected year, so leap years give February 29 days.
                calendar.set(selected[0], selected[1] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * Compares field by field from year down to minute, so the first difference decides the order.
     */
    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 5; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int[] parse(String time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        // Non-lenient parsing makes a month of 13 or a day of 32 throw ParseException instead of
        // rolling over into the next month or year.
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            // Calendar.MONTH is 0-based, so 1 is added to give 1-12.
            return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
        } catch (ParseException e) {
            // Unparseable text gives null, which the constructor and show treat as invalid.
            return null;
        }
    }
}
