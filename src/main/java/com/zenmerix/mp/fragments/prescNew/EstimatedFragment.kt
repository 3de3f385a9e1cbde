/*
 * Builds the dose section of prescription forms whose course count is estimated from total herb
 * weight. The herb weights are summed and scaled by consultInfo.weightMulti and weightMultiCeiling
 * into a minimum and a maximum total, and each total is divided by the per-day amount typed into
 * the daily-count and gram fields. Both text fields share one TextWatcher, so every edit
 * recomputes floorOne and floorTwo, which the paramsSpecial* methods then send as courseNum and
 * courseNumCeiling. A gram picker dialog, chosen by prescription type, fills the gram field, and
 * cost labels are refreshed from processing-cost data. Subclasses can rebind the edit fields and
 * override the weight, tip and course calculations.
 */
package com.zenmerix.mp.fragments.prescNew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenmerix.mp.R
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mp.utils.XLUtil
import com.zenmerix.mvp.adapter.dialog.DialogPillGramAdapter
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter
import com.zenmerix.mvp.bean.dialog.DialogPillGramBean
import com.zenmerix.mvp.bean.prescribe.ConsultInfoEstimated
import com.zenmerix.mvp.single.SignHerbSingle
import com.zenmerix.mvp.util.DialogDataUtil
import com.zenmerix.mvp.widgets.FocusChangeEditText2
import java.math.BigDecimal
import kotlin.jvm.JvmField
import kotlin.math.floor
import utils.SpannableUtil

/**
 * 按估算总重量推算剂数的处方模板基类
 */
abstract class EstimatedFragment<T : ConsultInfoEstimated> : CommonTemplateFragment<T>() {

    /**
     * Optional label for the formatted total weight. When the layout lacks it, updateTotalWeight
     * still recalculates course counts but skips the text.
     */
    var tvTotalWeight: TextView? = null

    /** 推算出的剂数（最小值、最大值）  */
    var floorOne = 0.0
    /**
     * Each is raised to at least 1 whenever its quotient is non-negative. Each keeps its last
     * value when a recalculation is skipped because of "0" or empty input.
     */
    var floorTwo = 0.0

    /**
     * Exposed as a plain field. PowderFragment dismisses it when a bag-type refresh response
     * arrives.
     */
    @JvmField
    var packingPicker: DialogDataUtil? = null
    lateinit var etPacking: FocusChangeEditText2
    /**
     * Assigned from the builder chain in showGramPicker. The item click listener dismisses the
     * dialog through this field, which works because a click can only happen after the assignment.
     */
    private lateinit var dialogGram: DialogDataUtil
    private lateinit var dialogHoney: DialogDataUtil

    /* string res */
    lateinit var strTotalWeight: String
    /**
     * Both format strings are read in onAttach and receive the weight text and weightTip.
     * getFormatTip picks the NoTip one when weightTip is blank.
     */
    lateinit var strTotalWeightNoTip: String
    private lateinit var formatDialogHoney: String

    /**
     * Binds the base edit fields from dividerView. Subclasses may rebind editGramNum, editDailyNum
     * and editCourseNum afterwards.
     */
    override fun findTakeView() {
        editCourseNum = dividerView.findViewById(R.id.edit_courseNum)
        editDailyNum = dividerView.findViewById(R.id.edit_dailyNum)
        editGramNum = dividerView.findViewById(R.id.edit_gramNum)
        tvTotalWeight = dividerView.findViewById(R.id.tv_total_weight)
    }

    /**
     * When the keyboard hides, only the field that still has focus is posted, so finishing an edit
     * in one field does not resend the other.
     */
    override fun keyboardChange(visible: Boolean) {
        if (!visible) {
            if (editDailyNum != null && editDailyNum.isFocused) { //输入完成回传,每次
                postNumParam("dailyNum")
            }
            if (editGramNum != null && editGramNum.isFocused) { //输入完成回传,每次
                postNumParam("gramNum")
            }
        }
    }

    /**
     * With costHidden, only the template-side optional fields are filled and no cost detail is
     * drawn.
     */
    override fun fillUI() {
        commonUI()
        if (!costHidden) {//费用明细
            fillOptional()
            consultInfo.costDetail.run {
                fillCostDetail(herbCost, this, prescribeDetailBean.isConsultFeeShow, prescribeDetailBean.consultFee)
            }
        } else {
            fillOptionalTpl()
        }
    }

    override fun commonUI() {
        super.commonUI()
        fillHerb(consultInfo.herbPrice, consultInfo.herbInfos)
        if (overlayUsage) {//煎法、服法
            fillTake()
        }
    }

    /**
     * updateTotalWeight runs explicitly after the texts are set, so course counts are correct even
     * on a first fill, before the watchers are attached.
     */
    open fun fillTake() {
        editDailyNum.setText(consultInfo.dailyNum)
        editGramNum.setText(consultInfo.gramNum)
        updateTotalWeight()
        setEditable()//可否编辑剂量、剂数、付数
        addWatcherUpdateCourseNum(editDailyNum)
        addWatcherUpdateCourseNum(editGramNum)
    }

    override fun getGramPickerList(pickerList: List<List<String>>) {
        showGramPicker(pickerList)
    }

    /**
     * Only the listed prescription types open a dialog; any other prescType leaves the gram field
     * untouched. The pill-gram list asks for 80% height when it has 12 or more options and passes
     * 0.0 otherwise.
     */
    private fun showGramPicker(pickerList: List<List<String>>) {
        when (prescType) {
            "herbalPastePresc",//草药膏方
            "littleHoneyPresc",//小蜜丸
            "powderPresc",//散剂
            "concentratedPresc",//冲服剂
            "waterPresc" -> {//水剂
                val value = getString(editGramNum)
                dialogGram = DialogDataUtil.Builder(mContext)
                    .setStrLeft(strCancel)
                    .setHeightPercentage((if (getGramData(pickerList).size >= 12) 0.8 else 0.0))
                    .setAdapter(DialogPillGramAdapter(getGramData(pickerList), value))
                    .setItemClickListener(DialogDataUtil.ItemClickInterface<DialogPillGramBean.PillGramBean> { o, _ ->
                        editGramNum.setText(o.weight)
                        dialogGram.dismiss()
                    })
                    .create()
                    .show()
            }
            "honeyedPresc" -> {//蜜膏
                val value = getString(editGramNum)
                dialogHoney = DialogDataUtil.Builder(mContext)
                    .setStrLeft(strCancel)
                    .setStrFormat(formatDialogHoney)
                    .setAdapter(DialogStringAdapter(getHoneyData(pickerList), value))
                    .setItemClickListener(DialogDataUtil.ItemClickInterface<Any> { o, _ ->
                        editGramNum.setText(o as String?)
                        dialogHoney.dismiss()
                    })
                    .create()
                    .show()
            }
        }
    }

    /**
     * 由选择列表得到克数选项的List
     */
    open fun getGramData(pickerList: List<List<String>>): List<DialogPillGramBean.PillGramBean> {
        // Each picker row must have at least two entries. Index 0 becomes the weight written into
        // the gram field and index 1 the tip.
        val gramData = ArrayList<DialogPillGramBean.PillGramBean>()
        for (i in pickerList.indices) {
            val item = pickerList[i]
            val bean = DialogPillGramBean.PillGramBean()
            bean.weight = item[0] //重量
            bean.tip = item[1] //描述
            gramData.add(bean)
        }
        return gramData
    }

    /**
     * Only the first entry of each row is used, and the chosen string is written to the gram field
     * as it is.
     */
    private fun getHoneyData(pickerList: List<List<String>>): List<String> {
        val honeyList = ArrayList<String>()
        for (i in pickerList.indices) {
            honeyList.add(pickerList[i][0])
        }
        return honeyList
    }

    open fun getFormatTip(weight: String?): String = when {
        consultInfo.weightTip.isBlank() -> java.lang.String.format(strTotalWeightNoTip, weight, consultInfo.weightTip)
        else -> java.lang.String.format(strTotalWeight, weight, consultInfo.weightTip)
    }

    /**
     * The JSON must contain processingCost as a string. The weight total is recomputed before the
     * cost labels, which are refreshed with no tips.
     */
    override fun clearHerbSpecial(json: JsonObject) {
        super.clearHerbSpecial(json)
        val cost = json["processingCost"].asString
        updateTotalWeight()
        updateProcessingCost(cost, null, null)
    }

    /***即时更新  */
    fun addWatcherUpdateCourseNum(et: FocusChangeEditText2) {
        // Removing before adding keeps a field from holding the watcher twice when fillTake or a
        // layout switch runs again.
        et.removeTextChangedListener(textWatcherUpdateCourseNum)
        et.addTextChangedListener(textWatcherUpdateCourseNum)
    }

    /**
     * Only afterTextChanged does work: each edit of a watched field recomputes course counts from
     * the current herb weights.
     */
    private val textWatcherUpdateCourseNum = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            Log.d("", "")
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Log.d("", "")
        }

        override fun afterTextChanged(s: Editable) {
            updateCourseNumByDailyGram()
        }
    }

    /**
     * 计算总剂数
     * @param totalWeight 总重量（最小值、最大值）
     */
    open fun updateCourseNum(totalWeight: DoubleArray) {
        // Both fields must hold integer text because they are parsed with toInt. Example: totals
        // [300.0, 360.0] with gram 10 and daily 3 give 30 per day, so 300/30 = 10 and 360/30 = 12,
        // making floorOne 10 and floorTwo 12. A total of 20 gives 0.67, which is floored to 0 and
        // then raised to 1.
        val gramNumStr: String = getString(editGramNum)
        val dailyNumStr: String = getString(editDailyNum)
        //"0"或空值不需要update
        if (dailyNumStr != "0" && gramNumStr != "0" && !TextUtils.isEmpty(gramNumStr) && !TextUtils.isEmpty(dailyNumStr)) {
            val gramNum = gramNumStr.toInt() * dailyNumStr.toInt()
            //计算付数----------------------------------
            val courseNumFloat = DoubleUtil.divide(totalWeight[0], gramNum.toDouble()) //最小总重量除以每付克数
            val courseNumCailing = DoubleUtil.divide(totalWeight[1], gramNum.toDouble()) //最大总重量除以每付克数
            // A negative quotient keeps its floored value; only non-negative ones are raised to 1.
            floorOne = floor(courseNumFloat)
            if (courseNumFloat >= 0) {
                floorOne = if (floorOne < 1) 1.0 else floorOne //向下取整存在值为0的情况，要转成1
            }
            floorTwo = floor(courseNumCailing)
            if (courseNumCailing >= 0) {
                floorTwo = if (floorTwo < 1) 1.0 else floorTwo
            }
            XLUtil.calDaysUI(editCourseNum, floorOne.toInt(), floorTwo.toInt(), totalWeight)
        }
    }

    open fun updateCourseNumByDailyGram() {
        updateCourseNum(totalWeight)
    }

    open val totalWeight: DoubleArray
        get() {
            // For each herb, gramWeight is used when herbUnit is "gram" and the herb's bulkUnit is
            // not "g"; otherwise weight is used. Either value must parse as a Double. The sum is
            // multiplied with a scale argument of 2 and then rounded half-up to 1 decimal through
            // BigDecimal built from the string form, so the decimal text is rounded rather than
            // the binary value. Example: a product of 49.95 is stored as 50.0.
            val totalWeight = DoubleArray(2)
            var weightFloat = 0.0
            for (herb in herbs) {
                val weightOrigin: String =
                    if (herbUnit == "gram" && herb.bulkUnit != "g") herb.gramWeight else herb.weight
                weightFloat = DoubleUtil.add(weightFloat, weightOrigin.toDouble())
            }
            totalWeight[0] = DoubleUtil.multiply(weightFloat, consultInfo.weightMulti, 2) //最小值
            totalWeight[1] = DoubleUtil.multiply(weightFloat, consultInfo.weightMultiCeiling, 2) //最大值
            totalWeight[0] = BigDecimal(totalWeight[0].toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            totalWeight[1] = BigDecimal(totalWeight[1].toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            return totalWeight
        }

    open fun updateTotalWeight() {
        // Recalculation runs before the label check, so course counts update even without
        // tvTotalWeight. Differing totals, such as 49.5 and 60.0, show as the two formatted values
        // joined by a dash; equal totals show one value.
        val totalWeight = this.totalWeight
        var minWeight = DoubleUtil.subZeroAndDot(totalWeight[0])
        val maxWeight = DoubleUtil.subZeroAndDot(totalWeight[1])
        if (minWeight != maxWeight) {
            minWeight = "$minWeight-$maxWeight"
        }
        val content = getFormatTip(minWeight)
        updateCourseNum(totalWeight)
        if (tvTotalWeight == null) {
            return
        }
        tvTotalWeight?.text = SpannableUtil.getArrayBuilder().regular(content)
    }

    /**
     * Nothing is touched when costHidden is set. A non-empty pharmacyTip overwrites
     * processingCostTip in typeLabel because it is set second, and an empty cost shows as 0.00.
     * Total cost is recomputed last from the updated detail.
     */
    override fun updateProcessingCost(processingCost: String, processingCostTip: String?, pharmacyTip: String?) {
        if (costHidden) {
            return
        }
        consultInfo.costDetail.run {
            this.processingCost = processingCost
            this.processingCostTip = processingCostTip
            if (isHideProcessingCost) {
                middleContainer.visibility = View.GONE
                updateHerbCost(herbCost)
            } else {
                middleContainer.visibility = View.VISIBLE
                detailLabel.text = strRmb + DoubleUtil.subZeroAndDot(if (TextUtils.isEmpty(processingCost)) "0.00" else processingCost)
                if (processingCostTip != null) {
                    typeLabel.text = processingCostTip //费用说明
                }
                if (!TextUtils.isEmpty(pharmacyTip)) {
                    typeLabel.text = pharmacyTip //配送说明
                }
            }
        }
        updateTotalCost()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Edited herbs and field texts are copied into consultInfo before super runs, so
        // consultInfo reflects the current input at that point.
        consultInfo.herbInfos = herbs
        consultInfo.dailyNum = getString(editDailyNum)
        consultInfo.gramNum = getString(editGramNum)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 1010, the result must carry a consultInfoModel extra because data is forced
        // non-null. The sign singleton is reset, and the pharmacy id, the name and, when costs are
        // shown, the prescription fee are taken from the extra. Then the whole form is refilled.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) { //从处方来了 更新药房信息和总费用
            super.onActivityResult(requestCode, resultCode, data)
            SignHerbSingle.getInstance().resetSign()
            consultInfo = data!!.getSerializableExtra("consultInfoModel") as T //药房改变
            pharmacyId = consultInfo.pharmacyId
            pharmacyName = consultInfo.pharmacyName
            if (!costHidden) {
                prescribeDetailBean.prescFee = consultInfo.costDetail.prescFee
            }
            fillUI()
            updateTotalWeight()

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The format strings are lateinit, so they are only usable once the fragment is attached.
        strTotalWeight = resources.getString(R.string.estimatedTotalWeight)
        strTotalWeightNoTip = resources.getString(R.string.estimatedTotalWeightNoTip)
        formatDialogHoney = resources.getString(R.string.formatDialogHoney)
    }

    override fun paramsSpecialSaveTpl(): HashMap<String, Any> { //保存模板
        return HashMap<String, Any>().apply {
            // courseNum and courseNumCeiling come from the last computed floorOne and floorTwo, or
            // are empty when no course field is bound. The two methods below build the same map.
            this["courseNum"] = if (editCourseNum == null) "" else floorOne.toInt().toString()
            this["courseNumCeiling"] = if (editCourseNum == null) "" else floorTwo.toInt().toString()
        }
    }

    override fun paramsSpecialPrescribe(): HashMap<String, Any> = HashMap<String, Any>().apply {
        this["courseNum"] = if (editCourseNum == null) "" else floorOne.toInt().toString()
        this["courseNumCeiling"] = if (editCourseNum == null) "" else floorTwo.toInt().toString()
    }

    override fun paramsSpecialChangePharmacy(): HashMap<String, Any> = HashMap<String, Any>().apply {
        this["courseNum"] = if (editCourseNum == null) "" else floorOne.toInt().toString()
        this["courseNumCeiling"] = if (editCourseNum == null) "" else floorTwo.toInt().toString()
    }

    open fun srGetPickerPacking() {
    }

}
