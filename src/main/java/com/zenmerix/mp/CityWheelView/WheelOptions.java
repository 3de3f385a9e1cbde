/*
 * Binds up to three WheelViews in the given layout to nested item lists. setPicker gives each
 * wheel its first list. When linkage is on, it also installs listeners: a choice on the first
 * wheel reloads the second and third wheels, and a choice on the second reloads the third.
 * getCurrentItems and setCurrentItems read and set the three indices. setPicker has to run before
 * setCurrentItems, because the linked reload uses the lists it stores.
 */
package com.zenmerix.mp.CityWheelView;

import android.view.View;

import com.zenmerix.mp.R;

import java.util.ArrayList;

/**
 * Drives up to three wheels (options1..options3 under the given view). With linkage, the second
 * wheel lists the children of the first wheel's item and the third those of the second's; a wheel
 * without data is hidden.
 */
public class WheelOptions<T> {
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;

    /**
     * mOptions2Items is indexed by the first wheel's index; mOptions3Items by the first wheel's
     * index and then the second's. Null hides that wheel.
     */
    private ArrayList<T> mOptions1Items;
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private boolean linkage;

    public WheelOptions(View view) {
        wvOption1 = (WheelView) view.findViewById(R.id.options1);
        wvOption2 = (WheelView) view.findViewById(R.id.options2);
        wvOption3 = (WheelView) view.findViewById(R.id.options3);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.linkage = linkage;
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;

        wvOption1.setAdapter(new ArrayWheelAdapter<T>(mOptions1Items));
        wvOption1.setCurrentItem(0);
        if (mOptions2Items != null) {
            // Starts from the children of the first item, so mOptions2Items needs at least one
            // list and mOptions3Items needs an entry at [0][0].
            wvOption2.setAdapter(new ArrayWheelAdapter<T>(mOptions2Items.get(0)));
            wvOption2.setCurrentItem(0);
        }
        if (mOptions3Items != null) {
            wvOption3.setAdapter(new ArrayWheelAdapter<T>(mOptions3Items.get(0).get(0)));
            wvOption3.setCurrentItem(0);
        }
        wvOption2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(mOptions3Items == null ? View.GONE : View.VISIBLE);

        // Without linkage the listeners are removed, so each wheel keeps the list set here
        // whatever the other wheels show.
        if (!linkage) {
            wvOption1.setOnItemSelectedListener(null);
            wvOption2.setOnItemSelectedListener(null);
            return;
        }
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOptions2Items == null) {
                    return;
                }
                // Keeps the second wheel's position when the new list is long enough.
                int opt2 = Math.min(wvOption2.getCurrentItem(), mOptions2Items.get(index).size() - 1);
                wvOption2.setAdapter(new ArrayWheelAdapter<T>(mOptions2Items.get(index)));
                // The max with 0 covers an empty child list, where size - 1 is -1. Example: second
                // wheel at 5 and a new list of 3 items gives min(5, 2) = 2.
                wvOption2.setCurrentItem(Math.max(opt2, 0));
                // The third wheel follows the second wheel's new position, not its old one.
                updateThird(index, Math.max(opt2, 0));
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the first wheel's current index, because only the second wheel's index
                // arrives here.
                updateThird(wvOption1.getCurrentItem(), index);
            }
        });
    }

    private void updateThird(int opt1, int opt2) {
        if (mOptions3Items == null) {
            return;
        }
        // Keeps the third wheel's index when it still fits, in the same way the first wheel's
        // listener does for the second. An empty list leaves the wheel at 0.
        ArrayList<T> items = mOptions3Items.get(opt1).get(opt2);
        int opt3 = Math.min(wvOption3.getCurrentItem(), items.size() - 1);
        wvOption3.setAdapter(new ArrayWheelAdapter<T>(items));
        wvOption3.setCurrentItem(Math.max(opt3, 0));
    }

    public void setLabels(String label1, String label2, String label3) {
        // A null label leaves that wheel's label unchanged, so labels can be set one wheel at a
        // time.
        if (label1 != null) {
            wvOption1.setLabel(label1);
        }
        if (label2 != null) {
            wvOption2.setLabel(label2);
        }
        if (label3 != null) {
            wvOption3.setLabel(label3);
        }
    }

    public void setCyclic(boolean cyclic) {
        wvOption1.setCyclic(cyclic);
        wvOption2.setCyclic(cyclic);
        wvOption3.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    /**
     * The selected index of each wheel, first to third.
     */
    public int[] getCurrentItems() {
        return new int[]{wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), wvOption3.getCurrentItem()};
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        // With linkage, the child lists for the given indices are loaded before the index is set,
        // so option2 and option3 index the right lists. Without linkage the indices apply to the
        // lists already shown. No listener fires, because setCurrentItem only moves the wheel.
        if (linkage && mOptions2Items != null) {
            wvOption2.setAdapter(new ArrayWheelAdapter<T>(mOptions2Items.get(option1)));
        }
        wvOption2.setCurrentItem(option2);
        if (linkage && mOptions3Items != null) {
            wvOption3.setAdapter(new ArrayWheelAdapter<T>(mOptions3Items.get(option1).get(option2)));
        }
        wvOption3.setCurrentItem(option3);
    }
}
