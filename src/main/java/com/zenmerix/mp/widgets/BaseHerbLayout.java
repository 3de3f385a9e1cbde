package com.zenmerix.mp.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.interfaces.InterfaceEditHerb;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * One editable herb of HerbViewGroup: name, weight field with +/- buttons, unit, status info and
 * replace/hint actions. Subclasses inflate their layout and assign the view fields; init then
 * binds a herb, and every weight change is written back to it and reported to interfaceEditHerb.
 * unit is the prescription's unit mode: "bag" shows the herb's own unit, "gram" its bulk unit.
 */
public class BaseHerbLayout extends RelativeLayout {
    private static final double MAX_WEIGHT = 9999;

    public ImageView imgDelete;
    public TextView tvIncrease;
    public TextView tvDecrease;
    public ImageView imgInsert;
    public EditText editWeight;
    public SingleLineZoomTextView tvHerbName;
    public TextView tvUnit;
    public TextView tvInfo;
    public TextView tvHerbHint;
    public TextView tvReplaceHerb;

    public InputHerb herb;
    public String hint;
    public String unit;
    public boolean hintEditable;
    public InterfaceEditHerb interfaceEditHerb;

    private final TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (herb == null) {
                return;
            }
            String text = s.toString();
            double weight = TextUtils.isEmpty(text) ? 0 : parse(text);
            tvDecrease.setEnabled(weight >= 1);
            tvIncrease.setEnabled(weight < MAX_WEIGHT);
            herb.setWeight(text);
            herb.setGramWeight(text);
        }
    };

    public BaseHerbLayout(Context context) {
        super(context);
    }

    public BaseHerbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds herb and the group's settings; hint is the group's default decoction hint, editable
     * whether the hint may be changed.
     */
    public void init(InputHerb herb, String hint, String unit, boolean editable, InterfaceEditHerb interfaceEditHerb) {
        this.hint = hint;
        this.unit = unit;
        this.hintEditable = editable;
        this.interfaceEditHerb = interfaceEditHerb;
        tvIncrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWeight(1);
            }
        });
        tvDecrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWeight(-1);
            }
        });
        tvReplaceHerb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseHerbLayout.this.interfaceEditHerb.replaceHerbDialog(BaseHerbLayout.this.herb);
            }
        });
        parseHerb(herb);
    }

    /**
     * Shows herb: name, weight, unit, stock status, and the hint (the herb's own, else the group's).
     */
    public void parseHerb(InputHerb herb) {
        this.herb = herb;
        setTag(herb);
        tvHerbName.setText(herb.getTitle());
        tvHerbName.setSelected(!herb.isHasStock());
        tvHerbHint.setText(!TextUtils.isEmpty(herb.getHint()) ? herb.getHint() : hint);
        showUnit();
        editWeight.removeTextChangedListener(weightWatcher);
        String weight = TextUtils.isEmpty(herb.getWeight()) ? "" : DoubleUtil.subZeroAndDot(herb.getWeight());
        editWeight.setText(weight);
        double value = TextUtils.isEmpty(weight) ? 0 : parse(weight);
        tvDecrease.setEnabled(value >= 1);
        tvIncrease.setEnabled(value < MAX_WEIGHT);
        editWeight.addTextChangedListener(weightWatcher);
        boolean replaceable = !herb.isHasStock() && herb.getReplaceableHerbList() != null
                && herb.getReplaceableHerbList().size() > 0;
        tvReplaceHerb.setVisibility(replaceable ? View.VISIBLE : View.GONE);
        interfaceEditHerb.showHerbStatus(herb, tvInfo);
    }

    private void showUnit() {
        String text = "gram".equals(unit) ? herb.getBulkUnit() : herb.getUnit();
        tvUnit.setText("g".equals(text) ? "克" : text);
    }

    /**
     * Steps the weight by delta; whole-unit herbs in bag mode step to whole numbers.
     */
    private void changeWeight(int delta) {
        String amount = editWeight.getText().toString();
        double value = TextUtils.isEmpty(amount) ? 0 : parse(amount);
        if ("bag".equals(unit) && herb.getMinUnit() == 1.0) {
            value = delta > 0 ? Math.floor(value) : Math.ceil(value);
        }
        double next = Math.max(0, Math.min(MAX_WEIGHT, value + delta));
        String text = new BigDecimal(next).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        editWeight.setText(DoubleUtil.subZeroAndDot(text));
        afterOptionWeight();
    }

    /**
     * After the +/- buttons changed the weight: moves the cursor to the end, stores the weight,
     * updates the totals and warns about an excess multiple.
     */
    public void afterOptionWeight() {
        String amount = editWeight.getText().toString().trim();
        editWeight.setSelection(editWeight.getText().length());
        herb.setWeight(amount);
        interfaceEditHerb.updateHerbCountAndWeight();
        InputHerb excess = interfaceEditHerb.checkExcessMultiple(herb);
        if (excess != null) {
            interfaceEditHerb.showExcessMultipleDialog(excess);
        }
        interfaceEditHerb.setSureTVEnable();
    }

    /**
     * Takes over the weights of changed (the same herb at the new dose multiple); null keeps them.
     */
    public void changeHerbMultiple(InputHerb changed) {
        if (changed == null) {
            return;
        }
        herb.setWeight(changed.getWeight());
        herb.setGramWeight(changed.getGramWeight());
        editWeight.removeTextChangedListener(weightWatcher);
        editWeight.setText(TextUtils.isEmpty(herb.getWeight()) ? "" : DoubleUtil.subZeroAndDot(herb.getWeight()));
        editWeight.addTextChangedListener(weightWatcher);
    }

    /**
     * Switches to unit mode unit and shows this herb as found (by herb id) in herbs, else in
     * bufferHerbs, else in weightHerbs; when none has it the current herb is kept.
     */
    public void changeHerbUnit(String unit, LinkedHashMap<String, InputHerb> herbs,
                               LinkedHashMap<String, InputHerb> bufferHerbs,
                               LinkedHashMap<String, InputHerb> weightHerbs) {
        this.unit = unit;
        String id = herb.getHerbId();
        InputHerb replacement = herbs != null ? herbs.get(id) : null;
        if (replacement == null && bufferHerbs != null) {
            replacement = bufferHerbs.get(id);
        }
        if (replacement == null && weightHerbs != null) {
            replacement = weightHerbs.get(id);
        }
        parseHerb(replacement != null ? replacement : herb);
    }

    public void showNumKeyBoard(BaseHerbLayout view) {
        interfaceEditHerb.showNumBoard(view);
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
