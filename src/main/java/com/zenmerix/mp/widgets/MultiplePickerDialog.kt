/*
 * Builds a dialog with one cyclic numeric wheel per PickBean, laid out side by side with an
 * optional separator text after the first half. Configuration goes through the chained setters,
 * and setData must run before initView, which reads data. initView also wires the three buttons:
 * confirm passes each wheel's current item as a zero-padded string to the bottom callback, the
 * right button runs its own callback, and every button dismisses the dialog.
 */
package com.zenmerix.mp.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zenmerix.mp.R
import com.zenmerix.mp.wheelview.WheelView
import com.zenmerix.mp.wheelview.adapter.NumericWheelAdapter
import utils.DialogHelper

/**
 * 多列数字选择的dialog
 */
class MultiplePickerDialog
/**
 * Instantiates a new multiple picker dialog.
 *
 * @param context the context
 */(val context:Context) {
    // selectedValue is assigned to wheel.currentItem, the wheel's item position, while minValue
    // and maxValue bound the adapter's range.
    class PickBean(val minValue:Int,val maxValue:Int, val format:String,val selectedValue:Int)
    /**
     * The type Builder.
     */
    inner class Builder : DialogHelper.BaseBuilder(context){
        /**
         * Because this is lateinit, reading it before setData throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var data:List<PickBean>
        private var bottomCallback: ((ArrayList<String>) -> Unit)? = null
        private var rightCallback: (() -> Unit)? = null
        /**
         * initView fills this in data order, and onSureClick reads the results back in the same
         * order.
         */
        private val wheelViews=ArrayList<WheelView>()
        private var splitText:String?=null
        override fun initView(){
            val layoutPicker=layoutView.findViewById<LinearLayout>(R.id.layout_picker)
            val tvSure=layoutView.findViewById<TextView>(R.id.tv_sure);
            val tvLeft=layoutView.findViewById<TextView>(R.id.tv_left)
            val tvRight=layoutView.findViewById<TextView>(R.id.tv_right)
            for (i in data.indices){
                val wheel:WheelView=WheelView(context)
                var numericWheelAdapter = NumericWheelAdapter(wheel.context, data[i].minValue, data[i].maxValue, data[i].format)
                numericWheelAdapter.itemResource = R.layout.item_hour
                numericWheelAdapter.itemTextResource = R.id.tv_item_hour
                // Zero width with weight 1 shares the row evenly among wheels.
                wheel.layoutParams=LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1f)
                wheel.visibleItems = 5 // 显示的条目数
                wheel.isCyclic = true
                wheel.viewAdapter=numericWheelAdapter
                wheel.currentItem=data[i].selectedValue
                wheelViews.add(wheel)
                layoutPicker.addView(wheel)
                // The separator goes after index size/2-1, so 4 wheels get it between the second
                // and third, 3 wheels get it after the first, and a single wheel never gets one.
                if (i==data.size/2-1){
                    addSplitText( this,layoutPicker)
                }
            }
            // Listeners are bound only after all wheels exist, so onSureClick sees the full
            // wheelViews list.
            bindClickListeners(tvSure,tvLeft,tvRight,this)
        }

        /**
         * Sets bottom callback.
         *
         * @param callback the function
         * @return the bottom callback
         */
        fun setBottomCallback(callback: (ArrayList<String>) -> Unit): Builder {
            this.bottomCallback = callback
            return this
        }

        /**
         * Sets data.
         *
         * @param data the data
         * @return the data
         */
        fun setData(data: List<PickBean>): Builder {
            this.data = data
            return this
        }

        /**
         * Sets right callback.
         *
         * @param callback the function
         * @return the right callback
         */
        fun setRightCallback(callback: () -> Unit): Builder {
            this.rightCallback = callback
            return this
        }

        fun setSplitText(splitText:String):Builder{
            this.splitText=splitText
            return this
        }

        private fun addSplitText(builder: Builder,container:LinearLayout){
            val textViewSplit = AppCompatTextView(builder.context)
            textViewSplit.setTextAppearance(textViewSplit.context, R.style.wwSGBold17)
            textViewSplit.layoutParams=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT)
            textViewSplit.gravity=Gravity.CENTER_VERTICAL
            // Horizontal padding comes from the x7 dimension, truncated to whole pixels.
            val pading = textViewSplit.context.resources.getDimension(R.dimen.x7).toInt()
            textViewSplit.setPadding(pading, 0, pading, 0)
            // A null splitText leaves the separator empty but still padded.
            textViewSplit.text=splitText
            container.addView(textViewSplit)
        }


        private fun bindClickListeners(tvSure:TextView,tvLeft:TextView,tvRight:TextView,builder: Builder){
            tvSure.setOnClickListener{v->
                onSureClick(builder,v)
            }
            tvLeft.setOnClickListener{v->
                onLeftClick(builder,v)
            }
            tvRight.setOnClickListener{v->
                onRightClick(builder,v)
            }
        }

        private fun onSureClick(builder:Builder, v: View){
            val backList = ArrayList<String>(builder.data.size)
            for (wheelView in builder.wheelViews){
                // Items below 10 are padded to two digits: 5 becomes "05" and 12 stays "12". The
                // value is currentItem itself, not text from the adapter or its format string.
                val curValue= if (wheelView.currentItem.toString().length==1)"0${wheelView.currentItem}" else wheelView.currentItem.toString()
                backList.add(curValue)
            }
            // The callback runs before dismiss; when no callback is set, confirm just closes the
            // dialog.
            builder.bottomCallback?.invoke( backList)
            builder.dismiss()
        }
        private fun onLeftClick(builder:Builder, v: View){
            // The left button only closes the dialog and invokes no callback.
            builder.dismiss()
        }
        private fun onRightClick(builder:Builder, v: View){
            // Runs rightCallback, if one was set, before closing.
            builder.rightCallback?.invoke()
            builder.dismiss()
        }
    }
}
