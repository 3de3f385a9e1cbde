/*
 * Shows an empty-result message with an optional icon drawn above it. The attribute constructor
 * copies text, background color, vertical bias and drawable from XML into the properties, then
 * initView applies them once to the inflated views. setNoResultStr later replaces only the text
 * and falls back to the reload string when given an empty one.
 */
package widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lollipop.basemodule.R
import com.lollipop.basemodule.databinding.LayoutNoResultBinding

/**
 * 展示空结果的View
 */
class EmptyResultView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Attributes must be stored before initView runs, because initView reads the properties only
     * at that moment.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyResultView)
            emptyContent = typedArray.getString(R.styleable.EmptyResultView_emptyContent)
            // A value of 0 also ends up white in initView, so a fully transparent background
            // cannot be chosen.
            layoutColor = typedArray.getColor(R.styleable.EmptyResultView_emptyLayoutColor, Color.WHITE)
            // Without this attribute the bias is 0.3, while the one-argument constructor keeps the
            // field default of 0.2.
            verticalBias = typedArray.getFloat(R.styleable.EmptyResultView_emptyVerticalBias, 0.3f)
            emptyDrawable = typedArray.getDrawable(R.styleable.EmptyResultView_emptyDrawable)
            typedArray.recycle()
        }
        initView(context)
    }

    /**
     * Assigned in initView, which both constructors call, so it is set before any public method
     * can run.
     */
    lateinit  var viewBinding: LayoutNoResultBinding

    private val defaultEmpty by lazy {
        context.resources.getString(R.string.reload)
    }

    /**
     * 垂直偏移
     */
    var verticalBias = 0.2f

    /**
     * 内容
     */
    var emptyContent:String? = null

    /**
     * 布局颜色
     * 不设置，默认为白色
     */
    var layoutColor:Int = 0

    /**
     * 图标
     */
    var emptyDrawable: Drawable? = null

    /**
     * Each call inflates and attaches the layout again; property changes made after construction
     * are not shown unless this runs.
     */
    fun initView(context: Context){
        viewBinding = LayoutNoResultBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.layout2.setBackgroundColor(if(layoutColor == 0) Color.WHITE else layoutColor)

        viewBinding.tvNoResult.text = if (TextUtils.isEmpty(emptyContent)) defaultEmpty else emptyContent

        // The cast holds only while tvNoResult sits directly inside a ConstraintLayout in the
        // inflated layout.
        val lp = viewBinding.tvNoResult.layoutParams as LayoutParams
        lp.verticalBias = verticalBias

        emptyDrawable?.let {
            // 设置 TextViewNoResult 的 compound drawable
            // 需要设置 bounds，不然显示不出来
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            //此处暂时写死显示上部
            viewBinding.tvNoResult.setCompoundDrawables(null, it, null, null)
        }
    }

    /**
     * 设置内容内容
     */
    fun setNoResultStr(text: String){
        if (TextUtils.isEmpty(text)){
            viewBinding.tvNoResult.text = defaultEmpty
        }else{
            viewBinding.tvNoResult.text = text
        }
    }

}
