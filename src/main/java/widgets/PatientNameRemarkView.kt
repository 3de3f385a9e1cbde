/*
 * Shows a patient name and a parenthesized remark in one row, cutting either with .. until both
 * fit. setData stores the texts, works out the free width of the first child on the main thread,
 * and runs adjustTextLength, which cuts one piece and calls itself again. If that child is not
 * measured yet, the work waits for the next global layout. showTexts then puts the strings,
 * optionally highlighting the search pattern, into the text views.
 */
package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.lollipop.basemodule.R
import com.lollipop.basemodule.databinding.ViewPatientNameRemarkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.SpannableStringUtils

/**
 * 一个View 用来展示  患者名字(备注) 布局
 *
 * 宽度放不下时，省略部分用 .. 表示：
 *  1. 备注超过最大长度时，先截断备注
 *  2. 否则名字超过最小长度时，截断名字
 *  3. 否则继续截断备注
 */
class PatientNameRemarkView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){

    var viewBinding = ViewPatientNameRemarkBinding.inflate(LayoutInflater.from(context), this, true)

    // 备注最大长度
    var maxRemarkLength = 10
    // 姓名最小长度
    var minNameLength = 3

    // 省略标识
    private val ellipsis = ".."

    var contentName = ""

    var contentRemark = ""

    /**
     * Set in setData before each adjustTextLength run: a child width of 300, a cancel label of 60
     * and padding of 10 on each side give 220.
     */
    private var availableWidth: Float = 0f

    private var showCancelView = false

    /**
     * The remark is measured with its parentheses, as showTexts shows it. Each pass cuts the text
     * before any earlier .., so it loses one more character per pass. With maxRemarkLength 10 and
     * minNameLength 3, remark ABCDEFGHIJKL becomes ABCDEFGHI.., then name ABCDE becomes ABCD.. and
     * ABC.., and then the remark shrinks by one each pass. Recursion stops once both fit; any
     * exception also stops it and keeps the texts as cut so far.
     */
    private fun adjustTextLength() {
        val remarkWidth = measureTextWidth(viewBinding.tvPatientRemark, "(${contentRemark})")
        val nameWidth = measureTextWidth(viewBinding.tvPatientName, contentName)

        try {

            if (remarkWidth + nameWidth > availableWidth) {
                // 备注过长先截断备注，其次截断名字（不少于最小长度），否则继续截断备注
                if (firstSegment(contentRemark).length > maxRemarkLength) {
                    contentRemark =firstSegment(contentRemark).substring(0, maxRemarkLength -1) + ellipsis
                } else if (firstSegment(contentName).length > minNameLength) {
                    contentName = firstSegment(contentName).substring(0, firstSegment(contentName).length -1)+ ellipsis
                }else{
                    contentRemark =firstSegment(contentRemark).substring(0, firstSegment(contentRemark).length -1)+ ellipsis
                }
                adjustTextLength()
            }
        }catch (e:Exception){

        }
    }

    /**
     * Returns the text before the first .., or the whole string when there is none.
     */
    private fun firstSegment(s : String):String{
        return s.split(ellipsis)[0]
    }

    /**
     * Gives 0 unless the cancellation label is to be shown; only the fixed label text is measured,
     * with that view's margins and padding.
     */
    private fun measureCancelWidth(view:View): Float {
        if (showCancelView){
            return measureTextWidth(view as TextView, "已注销")
        }else{
          return  0f
        }
    }

    /**
     * Adds the view's start and end margins and its left and right padding to the paint width; the
     * view must have margin layout params.
     */
    private fun measureTextWidth(view: TextView, text: String): Float {
        val textWidth = view.paint.measureText(text)
        val layoutParams = view.layoutParams as MarginLayoutParams
        val additionalPadding = layoutParams.marginStart + layoutParams.marginEnd + view.paddingLeft + view.paddingRight
        return textWidth + additionalPadding
    }

    fun setData(contentName:String, contentRemark:String, isShowCancelView:Boolean = false){
        setData(contentName, contentRemark, isShowCancelView, "")
    }

    private fun showTexts(pattern: String) {
        if (pattern.isEmpty()){
            viewBinding.tvPatientName.text = this@PatientNameRemarkView.contentName
            viewBinding.tvPatientRemark.text = if (this@PatientNameRemarkView.contentRemark.isBlank()) "" else "(${this@PatientNameRemarkView.contentRemark})"
        }else{
            viewBinding.tvPatientName.text = SpannableStringUtils.matcherSearchText(this@PatientNameRemarkView.context.resources.getColor(R.color.main_color_orange),this@PatientNameRemarkView.contentName,pattern)
            viewBinding.tvPatientRemark.text = if (this@PatientNameRemarkView.contentRemark.isBlank()) "" else SpannableStringUtils.matcherSearchText(this@PatientNameRemarkView.context.resources.getColor(R.color.main_color_orange),"(${this@PatientNameRemarkView.contentRemark})",pattern)
        }
    }

    fun setData(contentName:String, contentRemark:String, isShowCancelView:Boolean = false, pattern:String){
         this.contentName = contentName
         this.contentRemark = contentRemark
         this.showCancelView = isShowCancelView
        val container = getChildAt(0)
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                    if (container.measuredWidth > 0) {
                        // 计算可用宽度
                        val cancelViewWidth = measureCancelWidth(viewBinding.tvPatientCancellation)
                        availableWidth =
                            container.measuredWidth - cancelViewWidth - container.paddingLeft - container.paddingRight
                        adjustTextLength()
                    } else {
                        // 视图尺寸尚未测量时，使用OnGlobalLayoutListener
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val cancelViewWidth = measureCancelWidth(viewBinding.tvPatientCancellation)
                                availableWidth =
                                    container.measuredWidth - cancelViewWidth - container.paddingLeft - container.paddingRight
                                adjustTextLength()
                                showTexts(pattern)
                            }
                        })
                    }
            }

            // 设置text
            showTexts(pattern)
            // Set after the width is computed, so the label's width is subtracted whenever
            // isShowCancelView is true.
            viewBinding.tvPatientCancellation.visibility=if (isShowCancelView)View.VISIBLE else View.GONE
        }
    }


}
