/*
 * A picker view with up to three wheel columns, built on BasePickerView. The constructor inflates
 * the options layout into the inherited content container, wires the submit and cancel buttons to
 * this class's own onClick, and wraps the wheel area in one WheelOptions. The setters all forward
 * to that WheelOptions. A submit click reads the current wheel indexes, reports them to the
 * listener and then dismisses.
 */
package com.zenmerix.mp.CityWheelView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenmerix.mp.R;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView implements 
		View.OnClickListener {
	
	public WheelOptions wheelOptions;
	public View btn_Submit, btn_cancel;
	public TextView tv_title;
	public OnOptionsSelectListener optionsSelectListener;

	public OptionsPickerView(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.pickerview_options, contentContainer);
		//-----确定和取消按钮
		btn_Submit = findViewById(R.id.btnSubmit);
		// The string tags are how onClick tells the two buttons apart, since both share this class
		// as their click listener.
		btn_Submit.setTag("submit");
		btn_cancel = findViewById(R.id.btnCancel);
		btn_cancel.setTag("cancel");
		btn_Submit.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		//----顶部标题
		tv_title = (TextView) findViewById(R.id.tvTitle);
		//----滚轮
		final View optionspicker = findViewById(R.id.optionspicker);
		wheelOptions = new WheelOptions<T>(optionspicker);
	}

	@Override
	public void onClick(View v) {
		// Cancel only dismisses. Any other tag (here, submit) passes entries 0, 1 and 2 of
		// getCurrentItems to the listener, then dismisses; with no listener set, submit also just
		// dismisses.
		String tag = (String) v.getTag();
		if (tag.equals("cancel")) {
			dismiss();
			return;
		}
		if (optionsSelectListener != null) {
			int[] optionsCurrentItems = wheelOptions.getCurrentItems();
			optionsSelectListener.onOptionsSelect(optionsCurrentItems[0],optionsCurrentItems[1],optionsCurrentItems[2]);
		}
		dismiss();
	}

	//设置选中项
	public void setSelectOptions(int option1) {
		// Levels that are not given are selected at index 0, so setSelectOptions(4) means (4, 0,
		// 0).
		wheelOptions.setCurrentItems(option1, 0, 0);
	}
	//设置选中项
	public void setSelectOptions(int option1, int option2) {
		wheelOptions.setCurrentItems(option1, option2, 0);
	}

	//设置选中项
	public void setSelectOptions(int option1, int option2, int option3) {
		wheelOptions.setCurrentItems(option1, option2, option3);
	}
	//设置是否循环滚动
	public void setCyclic(boolean isCyclic) {
		wheelOptions.setCyclic(isCyclic);
	}
	//设置是否循环滚动
	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
	}
	//设置选项的单位
	public void setLabels(String label1) {
		// Labels that are not given are passed on as null.
		wheelOptions.setLabels(label1, null, null);
	}

	//设置选项的单位
	public void setLabels(String label1, String label2) {
		wheelOptions.setLabels(label1, label2, null);
	}

	//设置选项的单位
	public void setLabels(String label1, String label2,String label3) {
		wheelOptions.setLabels(label1, label2, label3);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	//不联动情况下
	public void setPicker(ArrayList<T> optionsItems) {
		// Single column: no second or third lists are passed, and linkage is forced off.
		wheelOptions.setPicker(optionsItems, null, null, false);
	}
	//两级选项
	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
		wheelOptions.setPicker(options1Items, options2Items, null, linkage);
	}
	
	//联动情况下
	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, ArrayList<ArrayList<ArrayList<T>>> options3Items,boolean linkage) {
		wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
	}

	//顶部标题
	public void setTitle(String title){
		// Sets the text of the title view that the constructor looked up.
		tv_title.setText(title);
	}

	/**
	 * Receives the three selected indexes in wheel order, first column first.
	 */
	public interface OnOptionsSelectListener{
		public void onOptionsSelect(int options1, int option2, int options3);
	}
}
