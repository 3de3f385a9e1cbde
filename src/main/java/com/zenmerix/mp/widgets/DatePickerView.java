package com.zenmerix.mp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenmerix.mp.CityWheelView.ArrayWheelAdapter;
import com.zenmerix.mp.CityWheelView.OnItemSelectedListener;
import com.zenmerix.mp.CityWheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One text column of CustomDatePicker: a wheel over a list of strings, with an optional suffix
 * (endStr, e.g. "年") after the selected text, that reports the settled text.
 */
public class DatePickerView extends WheelView {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> data = new ArrayList<>();
    private boolean canScroll = true;

    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        setAdapter(new ArrayWheelAdapter<String>((ArrayList<String>) this.data));
    }

    public void setSelected(int index) {
        setCurrentItem(index);
    }

    /**
     * Selects the item equal to text; does nothing when there is none.
     */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            setCurrentItem(index);
        }
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                listener.onSelect(data.get(index));
            }
        });
    }

    public void setEndStr(String endStr) {
        setLabel(endStr);
    }

    public void setIsLoop(boolean isLoop) {
        setCyclic(isLoop);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }
}
