/*
 * Shows a pharmacy's introduction and lets the user check how long delivery will take, then switch
 * to that pharmacy or to a faster one. onCreate reads the pharmacy, drug type and patient ids from
 * the intent and asks the presenter for the introduction. successGetIntroduction binds the views,
 * then sends the first timeliness query. The user can change the address, order time, express
 * company and medication form and query again, and successQuery shows the send and arrive times
 * plus a list of faster pharmacies. Picking a pharmacy or tapping complete posts a
 * "pharmacySwitch" EventBus message, and a "pharmacySwitchClose" message closes the screen.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.zenmerix.mp.R
import com.zenmerix.mp.config.BaseConfigration
import com.zenmerix.mp.databinding.ActivityTimelinessBinding
import com.zenmerix.mp.databinding.Item16OrangeLgBinding
import com.zenmerix.mp.databinding.ItemAreaDescBinding
import com.zenmerix.mp.databinding.LayoutTimeLinessBinding
import com.zenmerix.mp.models.MessageEvent
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mp.utils.ShareUtil
import com.zenmerix.mp.utils.ZhongYiBangUtil
import com.zenmerix.mp.wheelview.OnWheelScrollListener
import com.zenmerix.mp.wheelview.WheelView
import com.zenmerix.mp.wheelview.adapter.NumericWheelAdapter
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.adapter.dialog.DialogBeanAdapter
import com.zenmerix.mvp.adapter.prescribe.TimelinessIntroduceAdapter
import com.zenmerix.mvp.adapter.prescribe.TimelinessQuickPharmacyAdapter
import com.zenmerix.mvp.bean.nativeCache.Area
import com.zenmerix.mvp.bean.prescribe.QuickerPharmacyBean
import com.zenmerix.mvp.bean.prescribe.TimelinessIntroductionBean
import com.zenmerix.mvp.bean.prescribe.TimelinessQuery
import com.zenmerix.mvp.function.prescribe.timeliness.ITimelinessQueryView
import com.zenmerix.mvp.function.prescribe.timeliness.ITimelinessView
import com.zenmerix.mvp.function.prescribe.timeliness.TimelinessPresenter
import com.zenmerix.mvp.util.AreaCodeUtil
import com.zenmerix.mvp.util.AreaSelectedUtil
import com.zenmerix.mvp.util.DialogDataUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.SpannableUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as both the introduction view and the query view for the presenter, which receives this
 * activity for all three constructor arguments. The public and private fields below hold the
 * current query parameters shared by every request.
 */
class TimelinessActivity : ToolbarBaseActivity(), ITimelinessView, ITimelinessQueryView {

    /**
     * Inflated in onCreate before anything reads it.
     */
    private lateinit var viewBinding: ActivityTimelinessBinding
    /**
     * Created in onCreate after parseIntent, so the ids it sends are already filled in.
     */
    private lateinit var presenter: TimelinessPresenter

    /**
     * Assigned on every showExpressDialog call; the item listener reads it only when an item is
     * clicked, which is after the assignment finishes.
     */
    private lateinit var expressDialog: DialogDataUtil
    /**
     * Built on first use and then reused; its click listeners read the share fields when clicked,
     * so later values are picked up.
     */
    private var shareDialog: DialogUtil? = null

    /**
     * Epoch milliseconds sent as orderCreateTime. It starts as the bind time and is replaced when
     * the user confirms a time in the picker.
     */
    var orderCreateTime = 0L
    /**
     * Read from the intent and passed on unchanged in the introduction request.
     */
    var fromEditHerb = false

    /**
     * Created by the first showTimePopup call and reused afterwards.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Built by initTimePicker, which bindIntroduction calls, so the picker exists only after the
     * introduction has loaded.
     */
    private lateinit var popView: RelativeLayout
    private lateinit var hourWheel: WheelView
    private lateinit var minuteWheel: WheelView

    /**
     * Assigned near the end of bindIntroduction, which runs before the first requestQuery, so
     * successQuery can always notify it.
     */
    private lateinit var pharmacyAdapter: TimelinessQuickPharmacyAdapter

    /**
     * Turns receiveAreaId into a JSON array string for the query map.
     */
    private val gson = Gson()

    // 剂型id
    var drugTypeId = ""

    // 区id
    var areaId = ""

    // 药房id
    var pharmacyId = ""

    // 药房名称
    var pharmacyName = ""

    // 患者id
    var patientId = ""

    // 送货快递id
    var postCompany = ""

    // 患者接受服药的方式
    var herbStatus = ""

    // 收货地址
    var receiveAreaId = arrayListOf<String>()

    // 分享url
    var shareUrl = ""
    /**
     * Filled by successGetIntroduction; showShareDialog uses the default share icon when this is
     * empty.
     */
    var shareLogoUrl = ""
    var shareContent = ""
    var shareTitle = ""

    /**
     * Wheel selections kept as strings. After scrolling they are unpadded ("7"), and after
     * confirming they are padded ("07"); toInt accepts both forms.
     */
    private var selectedHour = "0"
    private var selectedMinute = "0"

    /**
     * Backing list for pharmacyAdapter. It is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private val quickPharmacyList = arrayListOf<QuickerPharmacyBean>()
    /**
     * Area chain for the doctor's area, from getAreaParentById. Its ids become receiveAreaId and
     * its names form the address label.
     */
    private val areas = arrayListOf<Area>()

    /**
     * Order matters: the view is bound first, then EventBus is registered, then the intent is
     * read, and only then is the introduction requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTimelinessBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        parseIntent()

        presenter = TimelinessPresenter(this, this, this)
        requestIntroduction()
    }

    /**
     * Unregisters before super.onDestroy so no event reaches a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread. Only "pharmacySwitchClose" is handled and it closes the screen.
     * Every other action, including this activity's own "pharmacySwitch", is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(event: MessageEvent<Any>) {
        when (event.action) {
            "pharmacySwitchClose" -> finish()
        }
    }

    /**
     * 解析传递过来的数据
     *
     */
    fun parseIntent() {
        // Missing string extras become empty strings, so later requests never send null ids.
        intent.apply {
            pharmacyId = getStringExtra("pharmacyId") ?: ""
            drugTypeId = getStringExtra("drugTypeId") ?: ""
            patientId = getStringExtra("patientId") ?: ""
            fromEditHerb = getBooleanExtra("fromEditHerb", false)
        }
    }

    /**
     * 发送药房切换的消息
     *
     */
    private fun postPharmacySwitch() {
        // Sends the values held at call time: this activity, the pharmacy id and name, the drug
        // type id and areaId.
        EventBus.getDefault()
                .post(MessageEvent("pharmacySwitch", this, pharmacyId, pharmacyName, drugTypeId, areaId))
    }

    /**
     * 最右选项来进行药房介绍的分享
     */
    override fun rightOption(view: View?) {
        // The toolbar's right-hand button opens the share sheet.
        showShareDialog()
    }

    /**
     * Fills in a fallback logo URL first, builds the bottom dialog once, then shows it every time.
     */
    private fun showShareDialog() {
        if (TextUtils.isEmpty(shareLogoUrl)) {
            shareLogoUrl = resources.getString(R.string.share_icon_url)
        }
        if (shareDialog == null) {
            shareDialog = DialogUtil(this, R.layout.layout_share_article)
            shareDialog?.layout?.apply {
                // The local shareTitle view hides the field of the same name, so the share calls
                // name the activity fields with this@TimelinessActivity.
                val imgClose = this.findViewById<View>(R.id.img_close)
                val shareTitle = this.findViewById<TextView>(R.id.tv_share_title)
                val shareWechat = this.findViewById<TextView>(R.id.tv_share_wechat)
                val shareMoments = this.findViewById<TextView>(R.id.tv_share_moment)
                val shareLink = this.findViewById<TextView>(R.id.tv_share_url)

                shareTitle.text = "分享药房介绍"
                imgClose.setOnClickListener { view: View? -> shareDialog?.dismiss() }
                shareWechat.setOnClickListener { view: View? ->
                    ShareUtil.share(this@TimelinessActivity,
                            this@TimelinessActivity.shareTitle,
                            this@TimelinessActivity.shareContent,
                            this@TimelinessActivity.shareUrl,
                            this@TimelinessActivity.shareLogoUrl,
                            ShareUtil.WECHATTYPE
                    )
                    shareDialog?.dismiss()
                }
                shareMoments.setOnClickListener { view: View? ->
                    ShareUtil.share(this@TimelinessActivity,
                            this@TimelinessActivity.shareTitle,
                            this@TimelinessActivity.shareContent,
                            this@TimelinessActivity.shareUrl,
                            this@TimelinessActivity.shareLogoUrl,
                            ShareUtil.MOMTYPE)
                    shareDialog?.dismiss()
                }
                shareLink.setOnClickListener { view: View? ->
                    ZhongYiBangUtil.goClipboard(this@TimelinessActivity, this@TimelinessActivity.shareUrl)
                    shareDialog?.dismiss()
                }
            }
        }
        // Never null here, because the block above creates the dialog when it is missing.
        shareDialog!!.showBottomDialog()
    }

    /**
     * 发送药房介绍的请求
     *
     */
    private fun requestIntroduction() {
        // fromShare and introType are always sent as 0 from this screen.
        val requestMap = hashMapOf<String, Any>()
        requestMap["pharmacyId"] = pharmacyId
        requestMap["drugTypeId"] = drugTypeId
        requestMap["fromShare"] = 0
        requestMap["introType"] = 0
        requestMap["fromEditHerb"] = fromEditHerb
        requestMap["patientId"] = patientId

        presenter.introduction(requestMap)
    }

    /**
     * 将获取到的数据绑定到各子区域中，并发起时效查询。
     */
    override fun successGetIntroduction(data: TimelinessIntroductionBean) {
        // Binding must come before requestQuery, because binding sets herbStatus, areas,
        // orderCreateTime and postCompany, which the query reads.
        bindIntroduction(data)
        requestQuery()

        // With a server shareUrl "intro", drug type "3" and pharmacy "9", the result is
        // HOST/intro?fromShare=1&drugTypeId=3&pharmacyId=9.
        shareUrl = BaseConfigration.HOST + "/" + data.shareUrl + "?fromShare=1&drugTypeId=" + drugTypeId + "&pharmacyId=" + pharmacyId
        shareLogoUrl = data.pharmacyLogo
        shareTitle = data.pharmacyName + "药房介绍"
        shareContent = data.pharmacyIntro
    }

    /**
     * 将数据绑定到各模块
     *
     */
    private fun bindIntroduction(bean: TimelinessIntroductionBean) {
        pharmacyName = bean.pharmacyName
        viewBinding.toolbar.setToolTitle(bean.pharmacyName)
        viewBinding.tvPharmacyIntroduction.text = bean.pharmacyIntro

        areaId = bean.doctorAreaId

        // Appends the area chain; receiveAreaId takes the ids in the same order.
        areas.addAll(AreaCodeUtil.getAreaParentById(this, bean.doctorAreaId))
        receiveAreaId = ArrayList(areas.map { it.id })

        // The names are joined with single spaces, for example "A B C" for a three-level chain.
        viewBinding.tvReceiveAddress.text = areas.joinToString(" ") {
            it.name
        }
        viewBinding.tvReceiveAddress.setOnClickListener { showAreaDialog() }

        // The order time starts at now. At 09:05 the label reads "09:05", and the split gives
        // selectedHour "09" and selectedMinute "05".
        orderCreateTime = System.currentTimeMillis()
        val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val timeStr = timeFormat.format(Date(orderCreateTime))
        viewBinding.tvOrderTime.text = timeStr
        val split = timeStr.split(":")
        selectedHour = split[0]
        selectedMinute = split[1]
        viewBinding.tvOrderTime.setOnClickListener { showTimePopupView() }

        // Requires exactly one usable express with isSelected set; first throws
        // NoSuchElementException when none is selected.
        val selectedExpress = bean.expressList.first { it.isSelected }
        postCompany = selectedExpress.pid
        viewBinding.tvExpress.text = selectedExpress.name
        viewBinding.tvExpress.setOnClickListener { showExpressDialog(bean.expressList) }

        viewBinding.tvQuery.setOnClickListener { requestQuery() }
        viewBinding.tvComplete.isEnabled = true
        viewBinding.tvComplete.setOnClickListener { postPharmacySwitch() }

        initTimePicker()

        // One chip is added per medication form. The form marked selected sets herbStatus; if none
        // is marked, herbStatus stays empty.
        bean.drugTypes.forEach { drugType ->
            val taBinding = Item16OrangeLgBinding.inflate(layoutInflater, viewBinding.layoutPrescTypeGroup, true)
            taBinding.tvContent.text = drugType.name
            taBinding.root.isSelected = drugType.selected
            if (drugType.selected) {
                herbStatus = drugType.pid
            }
            // Single selection: a tap on the selected chip does nothing, otherwise the previously
            // selected chip is cleared before this one is marked.
            taBinding.root.setOnClickListener {
                if (it.isSelected) return@setOnClickListener
                viewBinding.layoutPrescTypeGroup.children.firstOrNull { view -> view.isSelected }?.isSelected = false
                it.isSelected = true
                herbStatus = drugType.pid
            }
        }

        // The decoction section is hidden when the server sends no area descriptions.
        if (bean.areaDescriptions.isEmpty()){
            viewBinding.layoutDecoctionGroup.isGone = true
        } else {
            viewBinding.layoutDecoctionGroup.isVisible = true
            bean.areaDescriptions.forEach { areaContent ->
                val itemAreaDescBinding = ItemAreaDescBinding.inflate(layoutInflater, viewBinding.layoutDecoctionGroup, true)
                itemAreaDescBinding.tvTitle.text = areaContent.title
                itemAreaDescBinding.tvContent.text = areaContent.content
                // The tip is drawn in the brown_grey colour.
                itemAreaDescBinding.tvTip.text = SpannableUtil.getArrayBuilder().setDefaultColor(resources.getColor(R.color.brown_grey)).regular(areaContent.tip)
            }
        }

        // The prescription info list is shown only when the server sends entries.
        if (bean.pharmacyPrescInfos.size > 0) {
            val introduceAdapter = TimelinessIntroduceAdapter(this, bean.pharmacyPrescInfos)
            val layoutManager = LinearLayoutManager(this)
            viewBinding.recyclerInfo.layoutManager = layoutManager
            viewBinding.recyclerInfo.adapter = introduceAdapter
            viewBinding.recyclerInfo.isVisible = true
        } else {
            viewBinding.recyclerInfo.isGone = true
        }

        // Tapping a faster pharmacy takes its id and name by position and posts the switch at
        // once, with no further query.
        pharmacyAdapter = TimelinessQuickPharmacyAdapter(this, quickPharmacyList) { _, position ->
            pharmacyId = quickPharmacyList[position].pid
            pharmacyName = quickPharmacyList[position].name
            postPharmacySwitch()
        }
        viewBinding.recyclerPharmacy.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerPharmacy.adapter = pharmacyAdapter
        // The list is empty at first bind, so this section stays hidden until successQuery fills
        // it.
        viewBinding.layoutMorePharmacy.isVisible = quickPharmacyList.size > 0
    }

    /**
     * Opens the area picker on the current areas list; the callback rewrites only the address
     * label from the picked list.
     */
    private fun showAreaDialog() {
        AreaSelectedUtil.showAreaDialog(this, areas, object : AreaSelectedUtil.AreaClickCallback {
            override fun areaClick(selectedAreaList: ArrayList<Area>) {
                viewBinding.tvReceiveAddress.text = selectedAreaList.joinToString(" ") { it.name }
            }
        })
    }

    /**
     * Two cyclic wheels are set up, hours 0 to 23 and minutes 0 to 59, each showing five rows,
     * with the selection tracked by scrollListener.
     */
    private fun initTimePicker() {
        val timeBinding = LayoutTimeLinessBinding.inflate(layoutInflater)
        popView = timeBinding.root
        hourWheel = timeBinding.hour1
        val hourAdapter = NumericWheelAdapter(this, 0, 23, "%02d时")
        hourAdapter.label = ""
        hourAdapter.setItemResource(R.layout.item_hour)
        hourAdapter.setItemTextResource(R.id.tv_item_hour)
        hourWheel.viewAdapter = hourAdapter
        hourWheel.isCyclic = true
        hourWheel.addScrollingListener(scrollListener)

        minuteWheel = timeBinding.sec1
        val minuteAdapter = NumericWheelAdapter(this, 0, 59, "%02d分")
        minuteAdapter.label = ""
        minuteAdapter.setItemResource(R.layout.item_hour)
        minuteAdapter.setItemTextResource(R.id.tv_item_hour)
        minuteWheel.viewAdapter = minuteAdapter
        minuteWheel.isCyclic = true
        minuteWheel.addScrollingListener(scrollListener)

        hourWheel.visibleItems = 5
        minuteWheel.visibleItems = 5

        timeBinding.txtCancelTime.setOnClickListener { popupWindow!!.dismiss() }
        // Confirming pads single digits, so "7" and "5" become "07:05". The label is then read
        // back together with today's date as "yyyy-MM-dd HH:mm" to set orderCreateTime.
        timeBinding.txtSureTime.setOnClickListener {
            if (selectedHour.length == 1) {
                selectedHour = "0$selectedHour"
            }
            if (selectedMinute.length == 1) {
                selectedMinute = "0$selectedMinute"
            }
            viewBinding.tvOrderTime.text = "$selectedHour:$selectedMinute"
            popupWindow!!.dismiss()
            // 选择的时分信息
            val curDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
            val formatFull = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            // If parsing returns null, the current time is used instead.
            orderCreateTime = formatFull.parse(curDate + " " + viewBinding.tvOrderTime.text)?.time
                    ?: System.currentTimeMillis()
        }

    }

    /**
     * After either wheel stops, both values are read from both wheels. Each wheel's item index
     * equals its value because both adapters start at 0.
     */
    var scrollListener: OnWheelScrollListener = object : OnWheelScrollListener {
        override fun onScrollingStarted(wheel: WheelView) {
        }

        override fun onScrollingFinished(wheel: WheelView) {
            selectedHour = hourWheel.currentItem.toString()
            selectedMinute = minuteWheel.currentItem.toString()
        }
    }

    /**
     * Shows the time picker at the bottom of the window. The popup is created once and dismissed
     * before it is shown again. The window is dimmed to 0.5 alpha, and both the alpha and the dim
     * flag are reset when the popup closes.
     */
    private fun showTimePopup(view: View) {
        if (popupWindow == null) {
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            popupWindow!!.dismiss()
        }
        popupWindow?.apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            animationStyle = R.style.PopupAnimation
            showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            isFocusable = true
            // update() is skipped only when the device runs API level 24.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) update()
            setOnDismissListener {
                setWindowAlpha(1f)
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            // The wheels are moved to the stored selection each time the popup opens.
            hourWheel.currentItem = selectedHour.toInt()
            minuteWheel.currentItem = selectedMinute.toInt()
        }
        setWindowAlpha(0.5f)
    }

    private fun showTimePopupView() {
        showTimePopup(popView)
    }

    /**
     * Adds FLAG_DIM_BEHIND and applies the alpha to the window; the popup's dismiss listener
     * clears the flag again.
     */
    private fun setWindowAlpha(alpha: Float) {
        val params = window.attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        params.alpha = alpha
        window.attributes = params

    }

    /**
     * Builds a new dialog each time and marks the entry flagged isSelected in the list. Choosing
     * an item updates the label and postCompany but sends no query.
     */
    private fun showExpressDialog(list: ArrayList<TimelinessIntroductionBean.Express>) {
        expressDialog = DialogDataUtil
                .Builder(this)
                .setAdapter(DialogBeanAdapter(list, list.first { it.isSelected }.name))
                .setItemClickListener { item, _ ->
                    val express = item as TimelinessIntroductionBean.Express
                    viewBinding.tvExpress.text = express.name
                    expressDialog.dismiss()
                    postCompany = express.pid
                }
                .create()
                .show()
    }

    /**
     * Rebuilds receiveAreaId from areas before every query, then sends it as a JSON string such as
     * ["1","2"] alongside the other current fields.
     */
    private fun requestQuery() {
        receiveAreaId = ArrayList(areas.map { it.id })
        val requestMap = hashMapOf<String, Any>()
        requestMap["herbStatus"] = herbStatus
        requestMap["pharmacyId"] = pharmacyId
        requestMap["receiveAreaId"] = gson.toJson(receiveAreaId)
        requestMap["orderCreateTime"] = orderCreateTime
        requestMap["expressId"] = postCompany
        requestMap["drugTypeId"] = drugTypeId
        requestMap["patientId"] = patientId
        presenter.timelinessQuery(requestMap)
    }

    /**
     * 查询成功的回调，绑定数据
     */
    override fun successQuery(data: TimelinessQuery) {
        // The server's drugTypeId replaces the local one, so later switches and queries use it.
        // areaId takes the first receive area, which requires receiveAreaId to be non-empty.
        drugTypeId = data.drugTypeId
        areaId = receiveAreaId[0]

        // Refills the shared list in place and tells the adapter to redraw it.
        quickPharmacyList.clear()
        quickPharmacyList.addAll(data.quickerPharmacyList)
        pharmacyAdapter.notifyDataSetChanged()
        // If either time is missing, the no-logistics layout is shown instead of the time range.
        if (data.sentTime == null || data.arriveTime == null) {
            viewBinding.layoutLogistics.isGone = true
            viewBinding.layoutNoLogistics.isVisible = true
        } else {
            viewBinding.tvTimeStart.text = data.sentTime
            viewBinding.tvTimeEnd.text = data.arriveTime
            viewBinding.layoutLogistics.isVisible = true
            viewBinding.layoutNoLogistics.isGone = true
        }
        viewBinding.layoutMorePharmacy.isVisible = quickPharmacyList.size > 0
        viewBinding.layoutTime.isVisible = true
        viewBinding.tvAlert.isVisible = true
    }

    /**
     * 查询失败，隐藏最快药房
     *
     */
    override fun errorQuery() {
        // Only the faster-pharmacy section is hidden; views filled by earlier successful queries
        // are left unchanged.
        viewBinding.layoutMorePharmacy.isGone = true
    }

    companion object {
        /**
         * Starts cls for a result with request code 1035. The context must be an Activity, because
         * it is cast to one without a check.
         */
        fun jumpIntent(
                context: Context,
                pharmacyId: String,
                drugTypeId: String,
                patientId: String,
                fromEditHerb: Boolean = false,
                cls: Class<*>
        ) {
            val intent = Intent(context, cls)
            intent.putExtra("pharmacyId", pharmacyId)
            intent.putExtra("drugTypeId", drugTypeId)
            intent.putExtra("patientId", patientId)
            intent.putExtra("fromEditHerb", fromEditHerb)
            (context as Activity).startActivityForResult(intent, 1035)
        }
    }
}
