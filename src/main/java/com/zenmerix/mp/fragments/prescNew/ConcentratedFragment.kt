/*
 * Drives the concentrated-preparation prescription form. It shows water and honey making-method
 * toggles according to a support bitmask, and only one of them can be selected. It also shows a
 * horizontal package list and estimates the course count from herb weights and dosage. The chosen
 * method and package live in consultInfo. Validation reads them, and so do the parameter maps for
 * pharmacy change, prescribing, template save and the picker request. Server error codes 1089 and
 * 1087 rewrite that state: 1089 switches the method and 1087 clears the package.
 */
package com.zenmerix.mp.fragments.prescNew

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.PackageTabAdapter
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mp.utils.XLUtil
import com.zenmerix.mvp.activity.template.TemplateActivity
import com.zenmerix.mvp.bean.enumBean.ConcentratedMethodEnum
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated
import com.zenmerix.mvp.bean.prescribe.PackageInfo
import com.zenmerix.mvp.function.prescribe.special.IConcentratedView
import com.zenmerix.mvp.function.prescribe.special.PrescribeSpecialPresenter

import utils.ToastUtil

/**
 * The click listeners write the literal values 1 and 2, which match these two constants, and 0
 * means no method is chosen.
 */
const val METHOD_IDX_WATER = 1
const val METHOD_IDX_HONEY = 2

class ConcentratedFragment : EstimatedFragment<ConsultInfoConcentrated>(), IConcentratedView  {

    lateinit var tvWater: TextView
    lateinit var tvHoney: TextView
    lateinit var rcPackage: RecyclerView
    lateinit var tabAdapter: PackageTabAdapter
    lateinit var toastPacking: String
    lateinit var toastMaking: String
    lateinit var presenter: PrescribeSpecialPresenter

    /**
     * The toast texts and the presenter are lateinit and are assigned only here, so reading them
     * before attach throws.
     */
    override  fun onAttach(context: Context) {
        super.onAttach(context)
        toastPacking =
            resources.getString(R.string.toastPackingConcentrated)
        toastMaking =
            resources.getString(R.string.toastMakingConcentrated)
        presenter = PrescribeSpecialPresenter(context, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun findTakeView() {
        tvWater = takeView.findViewById(R.id.tv_water)
        tvHoney = takeView.findViewById(R.id.tv_honey)

        rcPackage = takeView.findViewById(R.id.rc_package)
        editDailyNum = takeView.findViewById(R.id.edit_dailyNum)
        editGramNum = takeView.findViewById(R.id.edit_gramNum)
        editCourseNum = takeView.findViewById(R.id.edit_courseNum)
        tvTotalWeight = takeView.findViewById(R.id.tv_total_weight)

        // Water and honey act as a radio pair. Clicking an already-selected toggle does nothing.
        // Otherwise this toggle is selected, the other is cleared, methodIdx is set, the method
        // parameters are requested and the title is updated.
        tvWater.setOnClickListener { view: View ->

            if (view.isSelected) return@setOnClickListener
            view.isSelected = !view.isSelected
            tvHoney.isSelected = false

            consultInfo.methodIdx = 1
            sendMethodParams()
            updateTitle()

        }

        tvHoney.setOnClickListener { view: View ->
            if (view.isSelected) return@setOnClickListener
            view.isSelected = !view.isSelected
            tvWater.isSelected = false

            consultInfo.methodIdx = 2
            sendMethodParams()
            updateTitle()

        }

    }

    public override fun fillTake() {
       // The method tabs are applied before the package adapter is built, and the base fill runs
       // last.
       applyMethodSupport(consultInfo.methodSupport, consultInfo.methodIdx)

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rcPackage.layoutManager = linearLayoutManager

        tabAdapter = PackageTabAdapter(
                mContext,
                R.layout.item_make_method, consultInfo.packageInfoGroups, this)

        rcPackage.adapter = tabAdapter
        super.fillTake()
    }

    /**
     * 根据后台传过来的methodSupports渲染tab, 根据idx 默认选中
     */
    fun applyMethodSupport(methodSupport: Int, methodIdx: Int) {
        // Each tab is visible only when every bit of its enum idx is set in methodSupport.
        if (ConcentratedMethodEnum.WATER.idx and methodSupport == ConcentratedMethodEnum.WATER.idx) {
            tvWater.visibility = View.VISIBLE
        }
        else {
            tvWater.visibility = View.GONE
        }

        if (ConcentratedMethodEnum.HONEY.idx and methodSupport == ConcentratedMethodEnum.HONEY.idx) {
            tvHoney.visibility = View.VISIBLE
        }
        else {
            tvHoney.visibility = View.GONE
        }

        // A methodIdx of 1 or 2 selects its tab through performClick, so the listener's request
        // and title update also run. A value of 0 clears both tabs, and any other value leaves the
        // selection as it is.
        when (methodIdx) {
            METHOD_IDX_WATER -> {
                tvWater.performClick()
            }
            METHOD_IDX_HONEY -> {
                tvHoney.performClick()
            }
            0-> {
                tvWater.isSelected =false
                tvHoney.isSelected =false

            }
        }
        // This stores methodIdx even when the click listener returned early because the tab was
        // already selected.
        consultInfo.methodIdx = methodIdx
    }

    /**
     * Only the first failing check shows a toast. The base checks come first, then a method must
     * be chosen, then the package id must be non-blank.
     */
    override fun checkData(): Boolean {
        var valid = super.checkData()
        if (valid) {
            if (consultInfo.methodIdx == 0) {
                ToastUtil.showCenter(mContext, toastMaking)
                valid = false
            }
            else if (consultInfo.packageInfo.id.isBlank()) {
                ToastUtil.showCenter(mContext, toastPacking)
                valid = false
            }
        }

        return valid
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        // The package item's tag holds its Int position in packageInfoGroups. Tapping an item that
        // is already selected is ignored.
        if (v?.id == R.id.tv_content) {
            if (v.isSelected) return

            val pos = v.tag as Int
            // All items are unchecked first so that exactly one item stays checked. Its id and
            // name are then copied into packageInfo, which checkData and the parameter maps read.
            for (pack in consultInfo.packageInfoGroups) {
                pack.isChecked = false
            }

            consultInfo.packageInfoGroups[pos].isChecked = true

            tabAdapter.notifyDataSetChanged()
            consultInfo.packageInfo.id = consultInfo.packageInfoGroups[pos].id
            consultInfo.packageInfo.name = consultInfo.packageInfoGroups[pos].name
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The typed course count is copied into consultInfo before the base class saves state, so
        // the value survives recreation.
        consultInfo.courseNum = getString(editCourseNum)
        super.onSaveInstanceState(outState)
    }

    /**
     * This method and the prescribe and template-save variants below build identical maps with the
     * course text, method index and package id.
     */
    override fun paramsSpecialChangePharmacy(): HashMap<String, Any> {
        val extraParams = HashMap<String, Any>()

        extraParams["courseNum"] = getString(editCourseNum)
        extraParams["concentratedMethodIdx"] = consultInfo.methodIdx
        extraParams["concentratedPackageId"] = consultInfo.packageInfo.id

        return extraParams
    }

    override fun paramsSpecialPrescribe(): HashMap<String, Any> {
        val extraParams = HashMap<String, Any>()

        extraParams["courseNum"] = getString(editCourseNum)
        extraParams["concentratedMethodIdx"] = consultInfo.methodIdx
        extraParams["concentratedPackageId"] = consultInfo.packageInfo.id

        return extraParams
    }

    override fun paramsSpecialSaveTpl(): HashMap<String, Any> {
        val extraParams = HashMap<String, Any>()

        extraParams["courseNum"] = getString(editCourseNum)
        extraParams["concentratedMethodIdx"] = consultInfo.methodIdx
        extraParams["concentratedPackageId"] = consultInfo.packageInfo.id

        return extraParams
    }

    override fun successGetPackingPicker(list: List<PackageInfo>) { }

    /**
     * Returning true tells the caller the error was handled here. A 1089 error with null data
     * counts as handled but shows no toast.
     */
    override fun errorSendSpecialCode(code: String, message: String, data: Any?): Boolean {

        val consumed: Boolean
        when (code) {
            "1089" -> {
                if (data == null) return true

                // The error data is converted to a JSON tree to read the new methodSupport. The
                // opposite method is then selected: a current value of 1 gives 2, and anything
                // else gives 1.
                val obj = gson.toJsonTree(data).asJsonObject
                val methodSupport = obj.get("methodSupport").asInt
                applyMethodSupport(methodSupport,
                   if (consultInfo.methodIdx == 1) 2
                   else 1)

                consumed = true
            }
            "1087" -> {
                // Code 1087 clears the chosen package, both its id/name and the checked flags, so
                // checkData will require a new choice.
                consultInfo.packageInfo.name = ""
                consultInfo.packageInfo.id = ""
                for (groups in consultInfo.packageInfoGroups) {
                    groups.isChecked = false
                }
                tabAdapter.notifyDataSetChanged()
                consumed = true
            }
            else -> {
                consumed = false
            }
        }
        if (!consumed) return false
        toast(message, null)
        return true
    }

    /**
     * 请求所选制法对应的参数
     */
    fun sendMethodParams() {

        // fromTpl carries costHidden. This method is called after a listener has written the new
        // methodIdx.
        val params = HashMap<String, Any>()
        params["patientId"] = patientId
        params["fromTpl"] = costHidden
        params["methodIdx"] = consultInfo.methodIdx

        presenter.makeMethodParam(params)
    }

    override fun srGetPicker(usageType: String?) {

        var specialNum = ""
        // specialNum stays empty unless special use is on and the note field exists.
        if (isSpecialUse && editNoteText != null) {
            specialNum = editNoteText.text!!.toString().trim()
        }

        val extraParams = HashMap<String, Any>()
        extraParams["pharmacyId"] = pharmacyId
        extraParams["prescType"] = prescType
        // A null usageType throws here.
        extraParams["usageType"] = usageType!!
        extraParams["specialUse"] = isSpecialUse
        extraParams["specialNum"] = specialNum
        extraParams["gramNum"] =  getString(editGramNum)
        extraParams["dailyNum"] = getString(editDailyNum)
        extraParams["herbTotalWeight"] = calculateHerbTotalWeight()
        extraParams["packageType"] = consultInfo.packageInfo.id

        // The keys from paramsSpecialPicker are merged last, so they overwrite any duplicate keys
        // set above.
        extraParams.putAll(paramsSpecialPicker())

        pickerPresenter.getPicker(extraParams)
    }

     fun calculateHerbTotalWeight(): Int {
        var totalWeight = 0.0

        val herbList = getHerbs()

        for (bean in herbList) {

            // Gram weights are summed with DoubleUtil, and the total is truncated, not rounded:
            // 12.5 + 7.8 = 20.3 returns 20.
            totalWeight = DoubleUtil.add(totalWeight, bean.gramWeight.toDouble())

        }

        return totalWeight.toInt()
    }

    /**
     * 疗程为空时取consultInfo中的值，否则按两个重量估算的中间值填入
     */
    override fun updateCourseNum(weights: DoubleArray) {
        // An empty course field is only refilled from consultInfo. The estimate runs only when the
        // field already has text.
        if (TextUtils.isEmpty(editCourseNum.text.toString())) {
            editCourseNum.setText(consultInfo.courseNum)
        }
        else {

            val strGramNum = getString(
                editGramNum
            )

            val strDailyNum = getString(
                editDailyNum
            )

            // A daily count of "0" or any empty field stops the estimate, and a zero product is
            // guarded as well.
            if (strDailyNum == "0") return

            if (TextUtils.isEmpty(strGramNum)|| TextUtils.isEmpty(strDailyNum)){
                return
            }
            //单剂数
            val dose = strGramNum.toInt() * strDailyNum.toInt()
            if (dose == 0) return

            // Continuing the example, weights [600, 400] give 30 and 20. Both are floored, and any
            // non-negative value below 1, such as 10/20 = 0.5, is raised to 1.
            val max = DoubleUtil.divide(weights[0], dose.toDouble())
            val min = DoubleUtil.divide(weights[1], dose.toDouble())
            floorOne  = Math.floor(max)
            if (max >= 0.0) floorOne = if (floorOne < 1.0) 1.0 else floorOne
            floorTwo = Math.floor(min)
            if (min >= 0.0) floorTwo = if (floorTwo < 1.0) 1.0 else floorTwo
            // The two floored counts are stored in floorOne and floorTwo, and the field is set to
            // XLUtil.getMidNum of them.
            val midNum = XLUtil.getMidNum(floorOne.toInt(), floorTwo.toInt())
            editCourseNum.setText(midNum.toString())
        }

    }

    override fun updateUI(data: Intent) {
        super.updateUI(data)

        // The returned consultInfo replaces the current one. It is also written into
        // prescribeDetailBean only when costs are shown, and then the whole UI is redrawn from it.
        val consultInfo = data.getSerializableExtra("consultInfo") as ConsultInfoConcentrated
        this.consultInfo = consultInfo
        if (!costHidden) prescribeDetailBean.consultInfo =consultInfo
        fillUI()
    }

    override fun setEditable() {
        val usageSetting = consultInfo.usageSetting
        // The course field's editability follows usageSetting.courseNumType. It is set before the
        // base class applies the other fields.
        setViewOption(
            editCourseNum,
            "courseNum",
            usageSetting.courseNumType)
        super.setEditable()
    }

   override fun setTextMonitor() {
        super.setTextMonitor()
        // This adds the course field to the watchers the base class already registers.
        bindEditWatcher(
            editCourseNum,
            "courseNum")
    }

    fun updateTitle() {
        // The title shows honey whenever water is not selected.
        val method = if (tvWater.isSelected) ConcentratedMethodEnum.WATER else ConcentratedMethodEnum.HONEY
        tvPharmacy.text = method.content
        val ctx = mContext
        // The title is passed on to the host only when the host is a TemplateActivity.
        if (ctx is TemplateActivity)
            ctx.updateTitle(tvPharmacy.text.toString())
    }


}
