/*
 * Powder prescription form built on the estimated-weight base. The user picks oral or external
 * use, then a make method, mesh spec and packing from consultInfo.powderGroups, and each pick
 * sends a refresh request through PrescribeSpecialPresenter. successRefreshPowder applies the
 * returned multipliers, tips, dose values and powderMethod; refreshType, set when the request was
 * sent, decides how much of the form is rebuilt. powderMethod.usageType selects one of three dose
 * layouts and rebinds the base edit fields to it, so watchers, course calculation and saved values
 * follow the visible layout. Typed dose values are cached per make method id in cacheDose, sent
 * with every refresh and kept across instance state.
 */
package com.zenmerix.mp.fragments.prescNew

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bean.SerializableMap

import com.zenmerix.im.util.DensityUtil
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.MakeMethodTabAdapter
import com.zenmerix.mp.adapter.MeshInfoTabAdapter
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mp.utils.XLUtil
import com.zenmerix.mvp.bean.dialog.DialogPillGramBean
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder
import com.zenmerix.mvp.bean.prescribe.MakingMethod
import com.zenmerix.mvp.bean.prescribe.MeshInfo
import com.zenmerix.mvp.bean.prescribe.PackageInfo
import com.zenmerix.mvp.bean.prescribe.PowderMakeMethodList
import com.zenmerix.mvp.bean.prescribe.PowderMethod
import com.zenmerix.mvp.bean.prescribe.PowderRefresh
import com.zenmerix.mvp.function.prescribe.special.IPowderView
import com.zenmerix.mvp.function.prescribe.special.PrescribeSpecialPresenter
import com.zenmerix.mvp.widgets.FocusChangeEditText2

import utils.ToastUtil

// 刷新类型
const val REFRESH_TYPE_USAGE = 1

const val REFRESH_TYPE_MAKE = 2

const val REFRESH_TYPE_PACKING = 3

const val REFRESH_TYPE_MESH = 4

class PowderFragment : EstimatedFragment<ConsultInfoPowder>(), IPowderView {
    /**
     * Created in onAttach with this fragment as its view. requestPowderRefresh goes out through
     * it, and the success callbacks come back through it.
     */
    private lateinit var presenter: PrescribeSpecialPresenter

    private lateinit var inText: TextView
    private lateinit var outText: TextView

    private lateinit var makeMethodRecycler: RecyclerView
    private lateinit var meshInfoRecycler: RecyclerView
    private lateinit var packingRecycler: RecyclerView
    /**
     * The three lists back the adapters directly; they are refilled in place and followed by
     * notifyDataSetChanged. Their items are the same objects held in consultInfo.powderGroups, so
     * toggling checked here changes them there too.
     */
    private val makeMethodList = mutableListOf<MakingMethod>()
    private val meshInfoList = mutableListOf<MeshInfo>()
    private val packingList = mutableListOf<MakingMethod>()
    private lateinit var makeMethodAdapter: MakeMethodTabAdapter
    private lateinit var meshInfoAdapter: MeshInfoTabAdapter
    private lateinit var packingAdapter: MakeMethodTabAdapter

    private lateinit var normalLayout: View
    private lateinit var packingLayout: View
    private lateinit var bagLayout: View
    /**
     * The dose layout currently shown. It is null until the first updateDoseLayout.
     */
    private var currentLayout: View? = null

    private var normalDailyNum: FocusChangeEditText2? = null
    private var normalGramNum: FocusChangeEditText2? = null
    private var normalCourseNum: FocusChangeEditText2? = null

    private var packingDailyNum: FocusChangeEditText2? = null
    private var packingTimeNum: FocusChangeEditText2? = null
    private var packingGramNum: FocusChangeEditText2? = null
    private var packingCourseNum: FocusChangeEditText2? = null

    private var bagGramNum: FocusChangeEditText2? = null
    private lateinit var formatMaking: String
    private lateinit var makingToast: String
    private lateinit var usageToast: String
    private lateinit var packingToast: String
    private lateinit var contentThreeText: TextView
    /**
     * Holds the type of the latest request so successRefreshPowder knows how to apply the
     * response. A newer request overwrites it.
     */
    private var refreshType = 0

    /**
     * Assigned in fillTake and replaced by each non-capsule refresh response, which also writes it
     * back into consultInfo.
     */
    private lateinit var powderMethod: PowderMethod
    /**
     * Maps a make method id to a map of dailyNum, gramNum and times texts.
     */
    private val cacheDose = HashMap<String, HashMap<String, String>>()

    /**
     * Every edit of a bound dose field records all bound fields under the current make method id.
     */
    private val doseTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            saveCacheDose()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter needs a context, so it is created here once the fragment is attached.
        presenter = PrescribeSpecialPresenter(context, this)

        formatMaking = resources.getString(R.string.formatMaking)
        usageToast = resources.getString(R.string.toastPowderUsage)
        packingToast = resources.getString(R.string.toastPowderPacking)
        makingToast = resources.getString(R.string.toastPowderMaking)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the cache that onSaveInstanceState wrote under powderCacheDose.
            val map = savedInstanceState.getSerializable("powderCacheDose") as SerializableMap<HashMap<String, String>>
            cacheDose.putAll(map.map)
        }
    }

    /**
     * Base checks run first. After that, a blank usage and then a blank make method id each stop
     * submission with their own toast.
     */
    override fun checkData(): Boolean {
        if (super.checkData()) {
            if (powderMethod.useMethod.isBlank()) {
                toast(usageToast, null)
                return false
            }

            if (powderMethod.makeMethod.id.isBlank()) {
                toast(makingToast, null)
                return false
            }

            return true
        }

        return false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Each tab view carries its item position as its tag and the list kind under
        // R.id.method_type. Cases 2, 4 and 3 equal the constants given to the make method, mesh
        // and packing adapters. selected is read before any state changes.
        if (v?.id == R.id.tv_content) {
            val methodType = v.getTag(R.id.method_type) as Int
            val position = v.tag as Int
            val selected = v.isSelected
            when (methodType) {
                // Make method: stores the choice, checks only this item and reloads the mesh and
                // packing lists for its index. A PACKING refresh is sent only when the tapped view
                // was not already selected; otherwise only the lists are rebuilt.
                2 -> {
                    powderMethod.makeMethod.id = makeMethodList[position].id
                    powderMethod.makeMethod.name = makeMethodList[position].name

                    updateTitle()

                    for (item in makeMethodList) {
                        item.checked = false
                    }

                    makeMethodList[position].checked = true
                    makeMethodAdapter.notifyDataSetChanged()

                    loadMeshInfos(position)
                    loadPackingInfos(position)

                    if (!selected) {
                        requestPowderRefresh(CONST_MAKE_TYPE_PACKING)
                    }
                }
                // Packing: checks only this item, copies it into powderMethod.packageInfo and
                // sends a BAG refresh. Apart from the common tip and cost update, that response
                // only dismisses packingPicker.
                3 -> {
                    for (item in packingList) {
                        item.checked = false
                    }

                    packingList[position].checked = true
                    packingAdapter.notifyDataSetChanged()

                    powderMethod.packageInfo.id = packingList[position].id
                    powderMethod.packageInfo.name = packingList[position].name
                    powderMethod.packageInfo.checked = packingList[position].checked

                    requestPowderRefresh(CONST_MAKE_TYPE_BAG)
                }
                // Mesh: only format and unit are copied. successRefreshPowder ignores the CAPSULE
                // response entirely.
                4 -> {
                    for (item in meshInfoList) {
                        item.checked = false
                    }

                    meshInfoList[position].checked = true
                    meshInfoAdapter.notifyDataSetChanged()

                    powderMethod.meshInfo.format = meshInfoList[position].format
                    powderMethod.meshInfo.unit = meshInfoList[position].unit

                    requestPowderRefresh(CONST_MAKE_TYPE_CAPSULE)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun findTakeView() {
        // super binds the base fields first. The dose layouts must be found here because
        // updateDoseLayout reads their lateinit views.
        super.findTakeView()

        initUsageButtons()
        initRecyclerViews()
        initDoseViews()
    }

    override fun updateUI(data: Intent) {
        super.updateUI(data)
        // The intent must carry a ConsultInfoPowder under consultInfo. When costs are shown it is
        // shared with prescribeDetailBean before the form is refilled.
        consultInfo = data.getSerializableExtra("consultInfo") as ConsultInfoPowder
        if (!costHidden) {
            prescribeDetailBean.consultInfo = consultInfo
        }
        fillUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super always runs first, so the base class handles 1010. A 1008 result with
        // powderRefresh true sends a NORMAL refresh.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("powderRefresh", false) == true) {
                requestPowderRefresh(CONST_MAKE_TYPE_NORMAL)
            }
        }
    }

    override fun fillTake() {
        // powderMethod must be taken first because every following step reads it. The layout is
        // switched before the texts are set because the edit fields are rebound there. Those
        // setText calls already fire the watchers attached by updateDoseLayout, updating cacheDose
        // and course counts; updateTotalWeight then recalculates with the filled values.
        powderMethod = consultInfo.powderMethod

        updateDoseLayout()
        updateUsageButtons()
        fillDoseTexts()

        updateTotalWeight()
        setEditable()
    }

    private fun initUsageButtons() {
        inText = takeView.findViewById(R.id.tv_in)
        outText = takeView.findViewById(R.id.tv_out)

        // updateUsageButtons sets the button's selected state before calling performClick. If the
        // button is already selected, the make method list is loaded and its checked item clicked.
        // If it is not selected, the user is switching usage: make and packing choices are dropped
        // unless powderMethod says the other usage supports them, and a NORMAL refresh is sent.
        // That response runs fillTake, which selects this button and clicks it again, now taking
        // the first branch.
        inText.setOnClickListener { v ->
            powderMethod.useMethod = "orally"
            if (inText.isSelected) {
                loadMakeMethods()
                scrollMakeMethodToChecked()
                outText.isSelected = false
            } else {
                if (!powderMethod.otherSupportMake) {
                    clearMakeSelection()
                }
                if (!powderMethod.otherSupportPackage) {
                    clearPackingSelection()
                }
                requestPowderRefresh(CONST_MAKE_TYPE_NORMAL)
            }

            updateTitle()
        }

        // Mirrors the oral button for external use, with the same two branches.
        outText.setOnClickListener { v ->
            powderMethod.useMethod = "external"
            if (outText.isSelected) {
                loadMakeMethods()
                scrollMakeMethodToChecked()
                inText.isSelected = false
            } else {
                if (!powderMethod.otherSupportMake) {
                    clearMakeSelection()
                }
                if (!powderMethod.otherSupportPackage) {
                    clearPackingSelection()
                }
                requestPowderRefresh(CONST_MAKE_TYPE_NORMAL)
            }

            updateTitle()
        }
    }

    private fun initRecyclerViews() {
        makeMethodRecycler = takeView.findViewById(R.id.rc_make_method)
        meshInfoRecycler = takeView.findViewById(R.id.rc_mesh_num)
        packingRecycler = takeView.findViewById(R.id.rc_packing)

        // Each recycler gets its own layout manager, since one LinearLayoutManager can serve only
        // one RecyclerView. The last adapter argument is the list kind that onClick switches on.
        with (LinearLayoutManager(mContext)) {
            orientation = LinearLayoutManager.HORIZONTAL
            makeMethodRecycler.layoutManager = this
            makeMethodAdapter = MakeMethodTabAdapter(mContext, R.layout.item_make_method, makeMethodList, this@PowderFragment, CONST_MAKE_TYPE_PACKING)
            makeMethodRecycler.adapter = makeMethodAdapter
        }

        with (LinearLayoutManager(mContext)) {
            orientation = LinearLayoutManager.HORIZONTAL
            meshInfoRecycler.layoutManager = this
            meshInfoAdapter = MeshInfoTabAdapter(mContext, R.layout.item_make_method, meshInfoList, this@PowderFragment, CONST_MAKE_TYPE_CAPSULE)
            meshInfoRecycler.adapter = meshInfoAdapter
        }

        with (LinearLayoutManager(mContext)) {
            orientation = LinearLayoutManager.HORIZONTAL
            packingRecycler.layoutManager = this
            packingAdapter = MakeMethodTabAdapter(mContext, R.layout.item_make_method, packingList, this@PowderFragment, CONST_MAKE_TYPE_BAG)
            packingRecycler.adapter = packingAdapter
        }
    }

    /**
     * Mesh checks are cleared together with make methods because the mesh list depends on the
     * chosen make method. powderMethod.clearMake then drops the stored choice.
     */
    private fun clearMakeSelection() {
        for (item in makeMethodList) {
            item.checked = false
        }

        for (item in meshInfoList) {
            item.checked = false
        }

        makeMethodAdapter.notifyDataSetChanged()
        meshInfoAdapter.notifyDataSetChanged()

        powderMethod.clearMake()
    }

    private fun clearPackingSelection() {
        for (item in packingList) {
            item.checked = false
        }

        packingAdapter.notifyDataSetChanged()

        powderMethod.clearPackage()
    }

    private fun initDoseViews() {
        findPackingViews()
        findNormalViews()
        findBagViews()
    }

    private fun findBagViews() {
        bagLayout = takeView.findViewById(R.id.layout_dose_powder_bag)
        bagGramNum = bagLayout.findViewById(R.id.edit_gramNum)
    }

    private fun findNormalViews() {
        normalLayout = takeView.findViewById(R.id.layout_dose_powder_normal)
        normalGramNum = normalLayout.findViewById(R.id.edit_gramNum)
        normalDailyNum = normalLayout.findViewById(R.id.edit_dailyNum)
        normalCourseNum = normalLayout.findViewById(R.id.edit_courseNum)
    }

    private fun findPackingViews() {
        packingLayout = takeView.findViewById(R.id.layout_dose_powder_package)
        packingGramNum = packingLayout.findViewById(R.id.edit_gramNum)
        packingDailyNum = packingLayout.findViewById(R.id.edit_dailyNum)
        packingTimeNum = packingLayout.findViewById(R.id.edit_time)
        packingCourseNum = packingLayout.findViewById(R.id.edit_courseNum)
    }

    private fun updateTitle() {
        val strOut = if (inText.isSelected) "内服" else "外用"
        tvPharmacy.text =
                "$strOut·${PrescTypeEnum.POWDER.content} ${powderMethod.makeMethod.name}"
    }

    /**
     * 根据用法设置 内服/外用 按钮的显示与选中状态，isClicked 为 true 时触发选中按钮的点击
     * */
    private fun updateUsageButtons(isClicked: Boolean = true) {
        // When both groups are null, both buttons are hidden and the method returns with selection
        // unchanged. Otherwise each button is shown only when its list is non-empty, and a
        // useMethod other than orally or external selects nothing. The PACKING response passes
        // false, so the click chain does not reload lists and send another request.
        if (consultInfo.powderGroups.orally == null && consultInfo.powderGroups.external == null) {
            inText.visibility = View.GONE
            outText.visibility = View.GONE
            ToastUtil.showCenter(mContext.applicationContext, "粉剂配置为空，用法按钮不展示")
            return
        }

        outText.visibility = if (consultInfo.powderGroups.external.isNullOrEmpty()) View.GONE else View.VISIBLE
        inText.visibility = if (consultInfo.powderGroups.orally.isNullOrEmpty()) View.GONE else View.VISIBLE

        when (powderMethod.useMethod) {
            "orally" -> {
                inText.isSelected = true
                outText.isSelected = false
                if (isClicked) {
                    inText.performClick()
                }
            }
            "external" -> {
                inText.isSelected = false
                outText.isSelected = true
                if (isClicked) {
                    outText.performClick()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setDisableAndToast(view: FocusChangeEditText2?) {
        if (view == null) {
            return
        }
        // onDisabledTouch returns true, which consumes every touch, so the field never gets focus
        // or the keyboard.
        view.setOnTouchListener { v, event -> onDisabledTouch(v, event) }
    }

    /**
     * 拦截触摸事件，抬起时提示未选择用法或制备方式
     * */
    private fun onDisabledTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (powderMethod.useMethod.isBlank()) {
                    toast(usageToast, null)
                } else {
                    ToastUtil.showCenter(mContext.applicationContext, makingToast)
                }
            }
            else -> {

            }
        }
        return true
    }

    private fun updateDoseLayout() {
        // 隐藏当前布局
        currentLayout?.visibility = View.GONE

        // usageType 1 and 4 share the normal layout, 2 uses the packing layout with a times field,
        // and 3 uses the bag layout with only a gram field, leaving the other base fields null.
        // Any other value keeps the previous layout and field bindings; that layout was just
        // hidden and is shown again below.
        when (powderMethod.usageType) {
            1 -> {
                currentLayout = normalLayout
                editGramNum = normalGramNum
                editDailyNum = normalDailyNum
                editTime = null
                editCourseNum = normalCourseNum

                // Each bound field gets both the course watcher and the dose cache watcher. Both
                // attach helpers remove first, so returning to a layout does not duplicate them.
                addWatcherUpdateCourseNum(editDailyNum)
                addWatcherUpdateCourseNum(editGramNum)

                attachDoseWatcher(editDailyNum)
                attachDoseWatcher(editGramNum)

                currentLayout?.let {
                    contentThreeText = it.findViewById(R.id.tv_content_three)
                    contentThreeText.text = mContext.resources.getString(
                            if (powderMethod.usageType == 4) R.string.powderNormalThree2 else R.string.powderNormalThree)
                }
            }
            2 -> {
                currentLayout = packingLayout
                editDailyNum = packingDailyNum
                editGramNum = packingGramNum
                editTime = packingTimeNum
                editCourseNum = packingCourseNum

                addWatcherUpdateCourseNum(editDailyNum)
                addWatcherUpdateCourseNum(editGramNum)
                addWatcherUpdateCourseNum(editTime)

                attachDoseWatcher(editDailyNum)
                attachDoseWatcher(editGramNum)
                attachDoseWatcher(editTime)
            }
            3 -> {
                currentLayout = bagLayout
                editGramNum = bagGramNum
                editDailyNum = null
                editTime = null
                editCourseNum = null

                addWatcherUpdateCourseNum(editGramNum)
                attachDoseWatcher(editGramNum)
            }
            4 -> {
                currentLayout = normalLayout
                editGramNum = normalGramNum
                editDailyNum = normalDailyNum
                editTime = null
                editCourseNum = normalCourseNum

                addWatcherUpdateCourseNum(editDailyNum)
                addWatcherUpdateCourseNum(editGramNum)

                attachDoseWatcher(editDailyNum)
                attachDoseWatcher(editGramNum)

                currentLayout?.let {
                    contentThreeText = it.findViewById(R.id.tv_content_three)
                    contentThreeText.text = mContext.resources.getString(
                            if (powderMethod.usageType == 4) R.string.powderNormalThree2 else R.string.powderNormalThree)
                }
            }
            else -> {
            }
        }

        currentLayout?.visibility = View.VISIBLE
    }

    private fun attachDoseWatcher(editText: FocusChangeEditText2) {
        editText.removeTextChangedListener(doseTextWatcher)
        editText.addTextChangedListener(doseTextWatcher)
    }

    private fun requestPowderRefresh(type: Int) {
        // Set before sending so the response is handled for this request type. The cached dose of
        // the current make method is added under its own keys, exists tells whether one was sent,
        // and fromTpl carries costHidden. Example: with make id "3" and cacheDose["3"] =
        // {gramNum=6, dailyNum=2}, the params get exists=true plus gramNum and dailyNum.
        refreshType = type

        with (HashMap<String, Any>()) {
            val cache = cacheDose[powderMethod.makeMethod.id]

            put("useMethod", powderMethod.useMethod)
            put("makeMethod", powderMethod.makeMethod.id)
            put("packageId", powderMethod.packageInfo.id)
            put("patientId", patientId)
            put("mesh", powderMethod.meshInfo.format)
            put("fromTpl", costHidden)
            put("exists", cache != null)

            if (cache != null) {
                putAll(cache)
            }

            presenter.powderRefresh(this)
        }
    }

    override fun paramsSpecialPrescribe(): HashMap<String, Any> {
        // Powder choices are appended to the base course numbers. All three param methods start
        // from super.paramsSpecialChangePharmacy, which yields the same courseNum and
        // courseNumCeiling as the other base methods.
        return super.paramsSpecialChangePharmacy().apply {
            put("useMethod", powderMethod.useMethod)
            put("powderMakeMethodId", powderMethod.makeMethod.id)
            put("powderMesh", powderMethod.meshInfo.format)
            put("powderPackageId", powderMethod.packageInfo.id)
        }
    }

    override fun paramsSpecialChangePharmacy(): HashMap<String, Any> {
        return super.paramsSpecialChangePharmacy().apply {
            put("useMethod", powderMethod.useMethod)
            put("powderMakeMethodId", powderMethod.makeMethod.id)
            put("powderMesh", powderMethod.meshInfo.format)
            put("powderPackageId", powderMethod.packageInfo.id)
        }
    }

    override fun paramsSpecialSaveTpl(): HashMap<String, Any> {
        return super.paramsSpecialChangePharmacy().apply {
            put("useMethod", powderMethod.useMethod)
            put("powderMakeMethodId", powderMethod.makeMethod.id)
            put("powderMesh", powderMethod.meshInfo.format)
            put("powderPackageId", powderMethod.packageInfo.id)
        }
    }

    override fun paramsSpecialPicker(): HashMap<String, Any> {
        return super.paramsSpecialPicker().apply {
            // The gram picker request also carries the current make method id.
            put("powderMakeMethod", powderMethod.makeMethod.id)
        }
    }

    private fun fillDoseTexts() {
        // Writes consultInfo values into whichever fields updateDoseLayout bound, so it must run
        // after it. The bag layout only fills the gram field.
        when (powderMethod.usageType) {
            1 -> {
                editDailyNum.setText(consultInfo.dailyNum)
                editGramNum.setText(consultInfo.gramNum)
            }
            2 -> {
                editGramNum.setText(consultInfo.gramNum)
                editDailyNum.setText(consultInfo.dailyNum)
                editTime.setText(consultInfo.times)
            }
            3 -> {
                editGramNum.setText(consultInfo.gramNum)
            }
            4 -> {
                editDailyNum.setText(consultInfo.dailyNum)
                editGramNum.setText(consultInfo.gramNum)
            }
            else -> {

            }
        }
    }

    override fun errorSendSpecialCode(code: String, message: String, data: Any?): Boolean {
        // 1087 drops the packing choice and 1089 drops the make choice; then the message is shown
        // and true marks the error as handled. Other codes return false and show nothing here.
        when (code) {
            "1087" -> {
                clearPackingSelection()
            }
            "1089" -> {
                clearMakeSelection()
            }
            else -> {
                return false
            }
        }

        toast(message, null)

        return true
    }

    override fun getFormatTip(weightString: String?): String {
        // A fixed per-piece text is prepended when the make method id is "8". The rest matches the
        // base format choice.
        val make = if (powderMethod.makeMethod.id == "8") "每粒约0.4-0.6g，" else ""
        val totalStr = if (consultInfo.weightTip.isBlank()) {
            String.format(strTotalWeightNoTip, weightString, consultInfo.weightTip)
        } else {
            String.format(strTotalWeight, weightString, consultInfo.weightTip)
        }

        return "$make$totalStr"
    }

    override fun getGramData(pickerList: List<List<String>>): MutableList<DialogPillGramBean.PillGramBean> {
        val gramBeans = mutableListOf<DialogPillGramBean.PillGramBean>()
        for (item in pickerList) {
            gramBeans.add(DialogPillGramBean.PillGramBean().also {
                it.weight = item[0]
                it.tip = item[1]
                // Builds the same rows as the base version, with the unit set to 粒 when usageType
                // is 4.
                if (powderMethod.usageType == 4) {
                    it.unit = "粒"
                }
            })
        }
        return gramBeans
    }

    /**
     * The daily amount is gram times daily count times times, and any "0" or empty field skips the
     * update. Example: gram 3, daily 2 and times 3 give 18, so totals [180.0, 200.0] give 10 and
     * 11.11, making floorOne 10 and floorTwo 11.
     */
    private fun calcPackingCourse(weights: DoubleArray) {
        val gram = getString(editGramNum)
        val daily = getString(editDailyNum)
        val times = getString(editTime)

        if (daily == "0" || gram == "0" || times == "0" || TextUtils.isEmpty(gram) || TextUtils.isEmpty(daily) || TextUtils.isEmpty(times)) {
            return
        }
        val dailyAmount = gram.toInt() * daily.toInt() * times.toInt()
        val daysOne = DoubleUtil.divide(weights[0], dailyAmount.toDouble())

        val daysTwo = DoubleUtil.divide(weights[1], dailyAmount.toDouble())

        floorOne = Math.floor(daysOne)
        if (daysOne >= 0) {
            floorOne = if (floorOne < 1) {
                1.toDouble()
            } else {
                floorOne
            }
        }

        floorTwo = Math.floor(daysTwo)
        if (daysTwo >= 0) {
            floorTwo = if (floorTwo < 1) {
                1.toDouble()
            } else {
                floorTwo
            }
        }

        XLUtil.calDaysUI(editCourseNum, floorOne.toInt(), floorTwo.toInt(), weights)
    }

    /**
     * 按用法类型计算疗程天数
     * */
    override fun updateCourseNum(weights: DoubleArray) {
        // usageType 3 and unknown values compute nothing, so floorOne and floorTwo keep their last
        // values.
        when (powderMethod.usageType) {
            2 -> {
                calcPackingCourse(weights)
            }
            4 -> {
                calcNormalCourse(weights)
            }
            1 -> {
                super.updateCourseNum(weights)
            }
            else -> {

            }
        }
    }

    /**
     * The minimum total is divided by 0.6 of the daily amount and the maximum by 0.4 of it.
     * Example: gram 10 and daily 2 give 20, so the divisors are 12 and 8. Totals [120.0, 150.0]
     * then give 10 and 18.75, making floorOne 10 and floorTwo 18.
     */
    private fun calcNormalCourse(weights: DoubleArray) {
        val gram = getString(editGramNum)
        val daily = getString(editDailyNum)

        // A literal "0" in daily or gram returns early. Empty gram or daily also returns early.
        if (daily == "0" || gram == "0") {
            return
        }
        if (TextUtils.isEmpty(gram) || TextUtils.isEmpty(daily)) {
            return
        }
        val dailyAmount = gram.toInt() * daily.toInt()
        val daysOne = DoubleUtil.divide(weights[0], dailyAmount.toDouble() * 0.6)
        val daysTwo = DoubleUtil.divide(weights[1], dailyAmount.toDouble() * 0.4)

        floorOne = Math.floor(daysOne)
        if (daysOne >= 0) {
            floorOne = if (floorOne < 1) {
                1.toDouble()
            } else {
                floorOne
            }
        }

        floorTwo = Math.floor(daysTwo)
        if (daysTwo >= 0) {
            floorTwo = if (floorTwo < 1) {
                1.toDouble()
            } else {
                floorTwo
            }
        }

        XLUtil.calDaysUI(editCourseNum, floorOne.toInt(), floorTwo.toInt(), weights)
    }

    override fun successRefreshPowder(bean: PowderRefresh) {
        // Mesh (CAPSULE) responses change nothing, including tips and cost.
        if (refreshType == CONST_MAKE_TYPE_CAPSULE) {
            return
        }

        // The new powderMethod is written back into consultInfo because syncCheckedFromConsult and
        // later fills read it from there.
        consultInfo.weightMulti = bean.weightMulti
        consultInfo.weightMultiCeiling = bean.weightMultiCeiling
        consultInfo.herbTip = bean.herbTip
        consultInfo.usageSetting = bean.usageSetting
        consultInfo.weightTip = bean.weightTip
        powderMethod = bean.powderMethod

        consultInfo.powderMethod = powderMethod

        when (refreshType) {
            // NORMAL rebuilds the whole dose section through fillTake, which also re-selects the
            // usage button and replays its click.
            CONST_MAKE_TYPE_NORMAL -> {
                syncCheckedFromConsult()
                fillTake()
            }
            CONST_MAKE_TYPE_PACKING -> {
                // PACKING refreshes button state without the click chain and rebuilds the layout.
                // Dose values from the response are stored in consultInfo before fillDoseTexts
                // reads them. The mesh and packing lists are then reloaded for the make method
                // that is still checked.
                updateUsageButtons(false)
                updateDoseLayout()

                consultInfo.gramNum = bean.gramNum
                consultInfo.dailyNum = bean.dailyNum
                consultInfo.times = bean.times
                fillDoseTexts()

                updateTotalWeight()
                setEditable()
                updatePrescFee(bean.followupTreatDetail, bean.prescFee, bean.followupTreatSwitch)

                syncCheckedFromConsult()

                // 更新包装和规格信息
                var index = -1
                for (i in 0 until makeMethodList.size) {
                    if (makeMethodList[i].checked) {
                        index = i
                        break
                    }
                }

                if (index != -1) {
                    loadMeshInfos(index)
                    loadPackingInfos(index)
                }
            }
            CONST_MAKE_TYPE_BAG -> {
                // BAG only closes the packing picker before the common tip and cost update.
                packingPicker?.dismiss()
            }
            else -> {

            }
        }

        updateHerbTip()
        updateProcessingCost(bean.processingCost, bean.processingCostTip, null)
    }

    /**
     * 绘制前点击已选中的制备方式
     * */
    private fun scrollMakeMethodToChecked() {
        // Waits for the next pre-draw so item views exist, then clicks the first child of the
        // checked item's view. If that item is not laid out, findViewByPosition returns null and
        // nothing is clicked.
        var index = -1
        for (i in 0 until makeMethodList.size) {
            if (makeMethodList[i].checked) {
                index = i
                break
            }
        }

        if (index != -1) {
            makeMethodRecycler.doOnPreDraw {
                (it as RecyclerView).layoutManager?.
                        findViewByPosition(index)?.let { child ->
                    (child as ViewGroup).getChildAt(0)?.performClick()
                }
            }
        }
    }

    /**
     * 根据 consultInfo 中选中的制备方式、规格、包装，同步 powderGroups 中的选中状态
     * */
    private fun syncCheckedFromConsult() {
        // 同步包装和规格信息
        val selectedMake = consultInfo.powderMethod.makeMethod
        val selectedMesh = consultInfo.powderMethod.meshInfo
        val selectedPacking = consultInfo.powderMethod.packageInfo

        // Only the group list for the current useMethod is touched, and that list must not be
        // null. Every make method with a matching id is checked, but spec and packing flags are
        // synced only in the first checked group.
        when (powderMethod.useMethod) {
            "orally" -> {
                for (item in consultInfo.powderGroups.orally) {
                    item.makeMethod.checked = false
                    if (item.makeMethod.id == selectedMake.id) {
                        item.makeMethod.checked = true
                    }
                }

                var index = -1
                for (i in 0 until consultInfo.powderGroups.orally.size) {
                    if (consultInfo.powderGroups.orally[i].makeMethod.checked) {
                        index = i
                        break
                    }
                }

                if (index != -1) {
                    for (item in consultInfo.powderGroups.orally[index].specGroups) {
                        item.checked = false
                        if (item.format == selectedMesh.format) {
                            item.checked = true
                        }
                    }

                    for (item in consultInfo.powderGroups.orally[index].packageGroups) {
                        item.checked = false
                        if (item.id == selectedPacking.id) {
                            item.checked = true
                        }
                    }
                }
            }
            "external" -> {
                for (item in consultInfo.powderGroups.external) {
                    item.makeMethod.checked = false
                    if (item.makeMethod.id == selectedMake.id) {
                        item.makeMethod.checked = true
                    }
                }

                var index = -1
                for (i in 0 until consultInfo.powderGroups.external.size) {
                    if (consultInfo.powderGroups.external[i].makeMethod.checked) {
                        index = i
                        break
                    }
                }

                if (index != -1) {
                    for (item in consultInfo.powderGroups.external[index].specGroups) {
                        item.checked = false
                        if (item.format == selectedMesh.format) {
                            item.checked = true
                        }
                    }

                    for (item in consultInfo.powderGroups.external[index].packageGroups) {
                        item.checked = false
                        if (item.id == selectedPacking.id) {
                            item.checked = true
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun successGetMakeMethodList(data: MutableList<PowderMakeMethodList>) {

    }

    override fun successGetPackingPicker(list: MutableList<PackageInfo>) {

    }

    /**
     * 根据制备方式下标，加载制备规格
     * */
    private fun loadMeshInfos(index: Int) {
        // The index refers to the current usage's group list. A null group list leaves the mesh
        // list empty.
        meshInfoList.clear()
        if (powderMethod.useMethod == "orally") {
            if (consultInfo.powderGroups.orally != null) {
                meshInfoList.addAll(consultInfo.powderGroups.orally[index].specGroups)
            }
        } else {
            if (consultInfo.powderGroups.external != null) {
                meshInfoList.addAll(consultInfo.powderGroups.external[index].specGroups)
            }
        }

        meshInfoAdapter.notifyDataSetChanged()
    }

    /**
     * 根据制备方式下标，加载包装
     * */
    private fun loadPackingInfos(index: Int) {
        // There is no null check here, so the chosen usage's group list must exist and contain
        // index.
        packingList.clear()

        packingList.addAll(if (powderMethod.useMethod == "orally") {
            consultInfo.powderGroups.orally[index].packageGroups
        } else {
            consultInfo.powderGroups.external[index].packageGroups
        })

        packingAdapter.notifyDataSetChanged()
    }

    /**
     * 加载粉剂的制备方式，筛选内服和外用列表
     * */
    private fun loadMakeMethods() {
        // Collects each group's makeMethod object, so the checked flags set below are shared with
        // consultInfo.powderGroups. A null group list shows a toast and returns with the list
        // cleared. The checked item is scrolled to 130 dp from the start.
        makeMethodList.clear()

        when (powderMethod.useMethod) {
            "orally" -> {
                if (consultInfo.powderGroups.orally == null) {
                    ToastUtil.showCenter(mContext.applicationContext, "药房用法未配置")
                    return
                }

                makeMethodList.addAll(consultInfo.powderGroups.orally.run {
                    val items = mutableListOf<MakingMethod>()
                    for (item in this) {
                        items.add(item.makeMethod)
                    }
                    items
                })
            }
            "external" -> {
                if (consultInfo.powderGroups.external == null) {
                    ToastUtil.showCenter(mContext.applicationContext, "药房用法未配置")
                    return
                }

                makeMethodList.addAll(consultInfo.powderGroups.external.run {
                    val items = mutableListOf<MakingMethod>()
                    for (item in this) {
                        items.add(item.makeMethod)
                    }
                    items
                })
            }
            else -> {

            }
        }

        // 回填选中
        for (item in makeMethodList) {
            item.checked = false
            if (powderMethod.makeMethod.id == item.id) {
                item.checked = true
            }
        }
        makeMethodAdapter.notifyDataSetChanged()

        var index = -1
        for (i in 0 until makeMethodList.size) {
            if (makeMethodList[i].checked) {
                index = i
                break
            }
        }

        if (index != -1) {
            // 跳转到选中制备方式
            (makeMethodRecycler.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(
                            index,
                            DensityUtil.dip2px(mContext, 130F))
        }
    }

    companion object {
        /**
         * Refresh request kinds stored in refreshType. The same values tag the three adapters for
         * onClick.
         */
        const val CONST_MAKE_TYPE_NORMAL = 1
        const val CONST_MAKE_TYPE_PACKING = 2
        const val CONST_MAKE_TYPE_BAG = 3
        const val CONST_MAKE_TYPE_CAPSULE = 4
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // times is saved here because the base class only saves the daily and gram counts. The
        // cache is wrapped in SerializableMap for the bundle.
        consultInfo.times = getString(editTime)
        outState.putSerializable("powderCacheDose", SerializableMap(cacheDose))
        super.onSaveInstanceState(outState)
    }

    private fun saveCacheDose() {
        // Merges into the existing map for the current make method id. Fields not bound in the
        // current layout are skipped, so their earlier cached values stay.
        val key = powderMethod.makeMethod.id
        val map = cacheDose[key] ?: HashMap()
        editDailyNum?.let {
            map["dailyNum"] = it.text.toString()
        }
        editGramNum?.let {
            map["gramNum"] = it.text.toString()
        }
        editTime?.let {
            map["times"] = it.text.toString()
        }
        cacheDose[key] = map
    }
}
