/*
 * Flow layout that gives every visible child the same column width and wraps to a new row when the
 * next child would not fit. onMeasure derives the column width from width, padding, numColumns and
 * horizontalSpace, measures each child to it, adds up the row heights and stores the padding in
 * fields. onLayout reads those fields, so it relies on a measure pass having run; it then regroups
 * the children into rows and places them. Children with GONE visibility are skipped in both
 * passes.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerix.mp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆写onMeasure和onLayout方法,采用流式布局,每列等宽
 */
public class SameWidthViewGroup extends ViewGroup {

	/**
	 * 记录所有的行
	 */
	public List<List<View>> rows = new ArrayList<>();

	/**
	 * 记录每行的高度
	 */
	public List<Integer> rowHeights = new ArrayList<>();

	/**
	 * 左右边距,取决于ViewGroup getLayoutParams
	 */
	public int leftMargin, rightMargin;

	/**
	 * 列数
	 */
	public int numColumns;

	/**
	 * 水平间距
	 */
	public int horizontalSpace;

	/**
	 * 竖直间距
	 */
	public int verticalSpace;
	/**
	 * 右内边距
	 */
	public int paddingRight;

	/**
	 * 左内边距
	 */
	public int paddingLeft;

	/**
	 * 上内边距
	 */
	public int paddingTop;

	/**
	 * 下内边距
	 */
	public int paddingBottom;

	public Context mContext;

	/**
	 * @param numColumns 列数
	 */
	public SameWidthViewGroup(Context context, int numColumns) {
		super(context, null);
		// Spacing stays 0 here; a numColumns of 0 makes onMeasure divide by zero.
		this.numColumns = numColumns;
	}

	public SameWidthViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SameWidthViewGroup);
			// Defaults to 2 columns; with null attrs nothing is read and numColumns stays 0, which
			// onMeasure divides by.
			numColumns = typedArray.getInt(R.styleable.SameWidthViewGroup_sameNumColumns, 2);
			// 默认水平和垂直方向间距为 x10
			horizontalSpace = typedArray.getDimensionPixelSize(R.styleable.SameWidthViewGroup_sameHorizontalSpace,
					(int) context.getResources().getDimension(R.dimen.x10));
			verticalSpace = typedArray.getDimensionPixelSize(R.styleable.SameWidthViewGroup_sameVerticalSpace,
					(int) context.getResources().getDimension(R.dimen.x10));
			typedArray.recycle();
		}

	}

	@Override
	public LayoutParams generateDefaultLayoutParams() {
		// Margin params are the default so children added without params still pass the
		// MarginLayoutParams cast in onLayout.
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	/**
	 * 将LayoutParams 转化为MarginLayoutParams
	 */
	@Override
	public LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		rows.clear();
		rowHeights.clear();
		int width = getWidth();
		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<>();
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();
			// 已经满一行了 另起一行
			if (lineWidth + cWidth > width) {
				rowHeights.add(lineHeight);
				// 记录当前行的view
				rows.add(lineViews);
				// 初始化属性
				lineHeight = 0;
				lineWidth = 0;
				lineViews = new ArrayList<>();
			}
			// 左边已经占有的宽度
			lineWidth += lineWidth == 0 ? cWidth : horizontalSpace + cWidth;
			lineHeight = Math.max(lineHeight, cHeight);
			// 记录这一行中所有view
			lineViews.add(child);
		}
		// 记录最后一行
		rowHeights.add(lineHeight);
		// The last row is always added, so with no visible children rows holds one empty row of
		// height 0.
		rows.add(lineViews);

		// 得到总行数
		int rowCount = rows.size();
		int top = paddingTop;
		for (int i = 0; i < rowCount; i++) {
			// 该行的高度以及viewS
			int curRowHeight = rowHeights.get(i);
			List<View> curRowViews = rows.get(i);
			int left = 0;
			// 遍历该行View,进行摆放
			for (int j = 0; j < curRowViews.size(); j++) {
				View child = curRowViews.get(j);
				// left sums the widths of earlier children in the row; for example, paddingLeft
				// 10, width 180 and space 20 put children at x 10, 210 and 410.
				int lc = left + paddingLeft + horizontalSpace * j;
				// top sums earlier row heights from paddingTop, and one gap is added per row
				// index; rows 50 and 60 tall, with paddingTop 5 and space 10, start at 5, 65 and
				// 135.
				int tc = top + verticalSpace * i;
				// 计算子view的位置
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				// 摆放View
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth();
			}
			top += curRowHeight;
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 1.规定好宽度大小以及宽度限制模式
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int modeW = MeasureSpec.getMode(widthMeasureSpec);
		int modeH = MeasureSpec.getMode(heightMeasureSpec);

		// 1.对所有可能影响宽度的因素进行计算
		MarginLayoutParams flp = (MarginLayoutParams) this.getLayoutParams();
		// The cast above needs the parent to give this view MarginLayoutParams, otherwise it
		// throws ClassCastException.
		leftMargin = flp.leftMargin;
		rightMargin = flp.rightMargin;
		// Padding is cached in fields because onLayout reads these fields, not the getters.
		paddingRight = this.getPaddingRight();
		paddingLeft = this.getPaddingLeft();
		paddingTop = this.getPaddingTop();
		paddingBottom = this.getPaddingBottom();

		// 2.计算选定列数的每列宽度
		// 父布局给出的宽度已除去左右外边距
		int cw = (width - paddingLeft - paddingRight - (numColumns - 1) * horizontalSpace) / numColumns;

		// Example for the column width above: width 400, padding 10 and 10, 2 columns and space 20
		// give (400 - 20 - 20) / 2 = 180; integer division drops any remainder.
		int count = this.getChildCount();
		// 使用一个line来记录每行的宽度和高度
		int lineWidth = 0;
		int lineHeight = 0;
		// 总高度和最大宽度
		int ch = 0;
		int maxWidth = 0;
		int cw0 = 0, ch0 = 0;
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// 2.1 子View宽度固定为每列宽度，高度直接用父View传递过来的测量规范
			child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), heightMeasureSpec);
			cw0 = child.getMeasuredWidth();
			ch0 = child.getMeasuredHeight();
			// 如果当前已传递的宽度大于规定的宽度,需要另起一行
			if (cw0 + lineWidth > width - paddingLeft - paddingRight) {
				// 2.1 由于是多行的，我们之间计算所有宽度均不可取，只能取长的
				maxWidth = Math.max(lineWidth, cw0);
				// 2.2 由于另起一行,就将当前行消耗后的高度加到总高度里
				ch += lineHeight + verticalSpace;
				// A wrap closes the previous row: its height plus verticalSpace is added to ch,
				// and the new row starts with this child's size; rows 50 and 60 with space 10
				// leave ch at 60 before the last row.
				lineHeight = ch0;
				lineWidth = cw0;
			} else {
				// 2.1 同一行内累加宽度
				lineWidth += lineWidth == 0 ? cw0 : horizontalSpace + cw0;
				// 2.2 取这一行中最高的元素的高度
				lineHeight = Math.max(lineHeight, ch0);
			}

		}
		// 到了这里说明所有子View循环完了,该统计最后剩下的高度了
		// 3.1 计算出当前宽度和总计的宽度做最大值，取宽
		maxWidth = Math.max(maxWidth, lineWidth);
		// The last row adds its height with no trailing gap, for example 60 + 60 = 120, before
		// padding.
		ch += lineHeight;
		// 4 加上上下padding
		ch += paddingTop + paddingBottom;
		// 5 将对应的模式和大小设置进去
		this.setMeasuredDimension(
				modeW == MeasureSpec.EXACTLY ? width : maxWidth,
				modeH == MeasureSpec.EXACTLY ? height : ch);

	}

	/**
	 * Takes effect at the next measure and layout pass; no pass is requested here.
	 */
	public void setHorizontalSpace(int horizontalSpace) {
		this.horizontalSpace = horizontalSpace;
	}

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
		// postInvalidate schedules only a redraw, so the new column count applies at the next
		// measure pass.
		postInvalidate();
	}

	public void setVerticalSpace(int verticalSpace) {
		this.verticalSpace = verticalSpace;
	}
}
