/*
 * Lets the user choose a drug type, a region and then a pharmacy, asks the server to switch the
 * prescription to that pharmacy, and returns the outcome to the caller through setResult. onCreate
 * reads the intent, builds the views and requests the drug-type list. That response marks a type,
 * and applySetting or parseData then requests the pharmacy list for the current areaId. Every
 * network reply arrives in onSuccess or onFail and is routed by a substring of its URL. Picking a
 * pharmacy, from the list or through an EventBus "pharmacySwitch" event, fills switchParams and
 * hands them to ChangePharmacyTypePresenter, whose success callbacks finish the activity and whose
 * error callbacks may ask for a confirmation and resubmit.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.GridView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.DrugTypeListAdapter
import com.zenmerix.mp.adapter.PharmacyListAdapter
import com.zenmerix.mp.config.BaseConfigration
import com.zenmerix.mp.databinding.ActivityPharmacyBinding
import com.zenmerix.mp.databinding.ItemDrugSettingBinding
import com.zenmerix.mp.models.DrugTypeListBean
import com.zenmerix.mp.models.MessageEvent
import com.zenmerix.mp.models.PharmacyInfoBean
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mp.utils.ZhongYiBangUtil
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.adapter.prescribe.PrescribeAreaNewAdapter
import com.zenmerix.mvp.bean.nativeCache.Area
import com.zenmerix.mvp.bean.prescribe.ConsultInfo
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean
import com.zenmerix.mvp.db.MultipleManager
import com.zenmerix.mvp.function.prescribe.changePharmacyType.ChangePharmacyTypePresenter
import com.zenmerix.mvp.function.prescribe.pharmacyList.IPharmacyListSwitchView
import com.zenmerix.mvp.interfaces.RecyclerOnItemAndOnClickListener
import com.zenmerix.mvp.util.AreaCodeUtil
import config.BaseConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import utils.DialogBuilder
import utils.DialogHelper
import utils.ToastUtil

/**
 * Acts as the click listener for the pharmacy list adapter and as the view of the switch
 * presenter, so row taps and switch results both come back into this activity.
 */
class PharmacyActivity : ToolbarBaseActivity(), RecyclerOnItemAndOnClickListener
        , IPharmacyListSwitchView {

    // Created anew each time a switch is answered with code 1078; each of its buttons dismisses it
    // before resubmitting.
    private lateinit var retainHerbsDialog: DialogHelper
    // Context for the confirmation dialogs, set from an EventBus pharmacySwitch event; the dialogs
    // fall back to this activity when it is null, while the presenter receives it as is.
    private var dialogContext: Context? = null
    // Target pharmacy for the switch, set by onItemClick or the event, then copied into
    // switchParams and into the edit result.
    var pharmacyId: String = ""
    // Map read from the launching intent; submitPharmacySwitch overwrites its selection keys on
    // every call, and the error dialogs add confirmation flags that stay in the map for later
    // submissions.
    private lateinit var switchParams: HashMap<String, Any>

    private lateinit var presenterSwitch: ChangePharmacyTypePresenter
    private lateinit var pharmacyAdapter: PharmacyListAdapter
    private lateinit var drugListAdapter: DrugTypeListAdapter
    // Built on the first tap of the area label and reused for every later showing.
    private var areaDialog: DialogUtil? = null

    private lateinit var areaAdapter: PrescribeAreaNewAdapter
    // Built on the first decoction-area response only, so the decoction area ids passed at that
    // time stay fixed for later showings.
    private var areaDecoctionDialog: DialogUtil? = null
    private lateinit var areaDecoctionAdapter: PrescribeAreaNewAdapter
    // The same list instance is held by drugListAdapter, so it is cleared and refilled in place
    // rather than reassigned.
    private var drugTypes: ArrayList<DrugTypeListBean.DrugTypeBean> = ArrayList()
    // What the recycler shows, shared by reference with pharmacyAdapter; a subset of allPharmacies
    // while the all-ready filter is on.
    private var shownPharmacies: ArrayList<PharmacyInfoBean> = ArrayList()
    // Full result of the last pharmacy list response, kept so the all-ready filter can be switched
    // off without a new request.
    private var allPharmacies: ArrayList<PharmacyInfoBean> = ArrayList()

    // Drug type sent with each pharmacy list request; replaced by group, child, setting-chip and
    // event selections.
    var drugTypeId: String = ""
    // Committed region: seeded from the intent, defaulted to the doctor's region, set from
    // temporaryAreaId when a pharmacy list response arrives, and returned to the caller in every
    // result.
    var areaId: String = ""
    // Doctor's region from the drug-type response, offered as the shortcut in both area dialogs.
    var doctorAreaId: String = ""
    // Herb JSON from the intent, passed through unchanged with every pharmacy list request.
    var herbs: String = ""
    var patientId: String = ""
    // Prescription type from the intent, used as the source type when retained herbs are moved
    // after a successful switch.
    var originalPrescType: String = ""
    var appointPrescType: String = ""

    lateinit var viewBinding: ActivityPharmacyBinding
    // Supplies only the pharmacy name for the edit result; the id comes from pharmacyId.
    var clickPharmacy: PharmacyInfoBean? = null
    var fromTpl = false
    var fromEditHerb = false
    // From the intent; when true the all-ready filter is turned on after the drug types load, even
    // if the saved preference is false.
    var allReadyDefault = false
    // Shared by both area dialogs; each refills it when it is built.
    private val areas = ArrayList<Area>()

    private fun initPresenter() {
        presenterSwitch = ChangePharmacyTypePresenter(this, this)
    }

    val gson = Gson()

    // The reply is handled by the drugTypeList branch of onSuccess, which in turn triggers the
    // first pharmacy list request.
    private fun requestDrugTypes() {
        val params = HashMap<String, String>()
        params["fromTpl"] = fromTpl.toString()
        params["fromEditHerb"] = fromEditHerb.toString()
        params["patientId"] = patientId
        params["appointPrescType"] = appointPrescType
        DoctorAPI.drugTypeList(params, okHttpCallback)
    }

    // 获取代煎区域列表
    private fun requestDecoctionAreas() {
        // The reply is handled by the decoctionAreaNakedData branch of onSuccess, which opens the
        // decoction area dialog.
        DoctorAPI.decoctionAreaNakedData(okHttpCallback)
    }

    // Defaults to the committed areaId. A region picked in a dialog is held in temporaryAreaId and
    // becomes areaId only when the response arrives, so a failed request leaves the committed
    // region and its label unchanged.
    private fun requestPharmacyList(targetAreaId: String = this.areaId) {
        temporaryAreaId = targetAreaId
        val params = HashMap<String, String>()
        params["drugTypeId"] = drugTypeId
        params["areaId"] = targetAreaId
        params["fromTpl"] = fromTpl.toString()
        params["fromEditHerb"] = fromEditHerb.toString()
        params["herbs"] = herbs
        params["patientId"] = patientId
        DoctorAPI.pharmacyList(params, okHttpCallback)
        showProgressDialog()
    }

    // Region of the most recent pharmacy list request; a later request overwrites it before an
    // earlier reply is read.
    var temporaryAreaId = ""

    // Also writes areaId. With no name given, the label is the alias AreaCodeUtil finds for the
    // id; both callers pass areaId itself, so the field keeps its value.
    private fun setAreaDisplay(areaId: String = "", areaName: String = "") {
        this.areaId = areaId
        val areaStr: String = areaName.ifEmpty { AreaCodeUtil.getAreaById(this, areaId).alias }
        viewBinding.tvArea.text = areaStr
    }

    // parseIntent runs before requestDrugTypes so that the first request carries the intent's
    // flags and patientId, and setupViews runs before any response can touch the adapters.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPharmacyBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this)
        parseIntent()
        setupViews()
        initPresenter()
        requestDrugTypes()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(event: MessageEvent<Any>) {
        when (event.action) {
            "pharmacySwitch" -> {
                val messages = event.msg
                dialogContext = event.t as? Context ?: this
                pharmacyId = messages[0] as? String ?: pharmacyId
                val pharmacyName = messages[1] as? String ?: ""
                drugTypeId = messages[2] as? String ?: drugTypeId
                if (messages.size > 3) areaId = messages[3] as? String ?: areaId
                // Only the name is known here; it is all finishWithEditResult needs besides
                // pharmacyId.
                clickPharmacy = PharmacyInfoBean(name = pharmacyName)
                submitPharmacySwitch()
            }
        }
    }

    private fun setupViews() {
        pharmacyAdapter = PharmacyListAdapter(this, this, shownPharmacies)
        val manager = LinearLayoutManager(this)
        viewBinding.recyclerPharmacy.layoutManager = manager
        viewBinding.recyclerPharmacy.adapter = pharmacyAdapter

        viewBinding.listType.setGroupIndicator(null)
        viewBinding.listType.setChildIndicator(null)
        viewBinding.listType.setDividerHeight(0)
        drugListAdapter = DrugTypeListAdapter(this, drugTypes)
        viewBinding.listType.setAdapter(drugListAdapter)

        // A tap on an unselected group marks it, then either applies its setting and requests
        // pharmacies (leaf type) or expands it so the expand listener picks the sub type.
        // Returning true consumes the click, so the list never toggles expansion by itself and
        // taps on the selected group do nothing.
        viewBinding.listType.setOnGroupClickListener { parent: ExpandableListView, _: View?, groupPosition: Int, id: Long ->
            if (!drugTypes[groupPosition].selected) {
                var index: Int
                drugTypes[groupPosition].selected = true
                if (drugTypes[groupPosition].subDrugs == null) {
                    drugTypes[groupPosition].drugTypeId?.let {
                        drugTypeId = it
                    }
                    applySetting(drugTypes[groupPosition].setting)
                    requestPharmacyList()
                } else {
                    parent.expandGroup(groupPosition)
                }

                // Clears and collapses the first other selected group and stops there. Example:
                // with 3 groups and group 0 selected, tapping group 2 marks 2, then the loop
                // clears 0, collapses it and breaks.
                index = 0
                val length: Int = drugTypes.size
                if (length > 0) {
                    do {
                        val nextIndex: Int = index + 1
                        if (drugTypes[index].selected && index != groupPosition) {
                            drugTypes[index].selected = false
                            parent.collapseGroup(index)
                            break
                        }
                        if (nextIndex >= length) {
                            break
                        }
                        index = nextIndex
                    } while (true)
                }
                drugListAdapter.notifyDataSetChanged()
            }
            true
        }

        viewBinding.listType.setOnChildClickListener { _: ExpandableListView, _: View?, groupPosition: Int,
                                       childPosition: Int, id: Long ->
            val subDrugs = drugTypes[groupPosition].subDrugs!!
            if (!subDrugs[childPosition].selected) {
                var index: Int

                subDrugs[childPosition].drugTypeId?.let {
                    drugTypeId = it
                }

                subDrugs[childPosition].selected = true
                val length = subDrugs.size
                if (length > 0) {
                    index = 0
                    do {
                        val nextIndex: Int = index + 1
                        if (subDrugs[index].selected && index != childPosition) {
                            subDrugs[index].selected = false
                            break
                        }
                        if (nextIndex >= length) {
                            break
                        }
                        index = nextIndex
                    } while (true)
                }
                drugListAdapter.notifyDataSetChanged()
                applySetting(subDrugs[childPosition].setting)
                requestPharmacyList()
            }
            true
        }

        // Also fires for expandGroup calls from code. It adopts the sub type the group already has
        // selected; when that sub type has a setting, applySetting decides whether to request,
        // otherwise the request is made here.
        viewBinding.listType.setOnGroupExpandListener { groupPosition: Int ->
            drugTypes[groupPosition].subDrugs?.let {subDrugs ->
                subDrugs.find { it.selected }?.let { subDrug ->
                    subDrug.drugTypeId?.let {
                        drugTypeId = it
                    }
                    applySetting(subDrug.setting)
                    if (subDrug.setting == null) {
                        requestPharmacyList()
                    }
                }
            }
        }

        // The tag is the setting's link path stored by updateSettingView; the page opens with
        // request code 1035 and a blank path only shows a debug toast.
        viewBinding.tvOption.setOnClickListener { v: View ->
            val link = v.tag as String

            if (link.isBlank() == false) {
                BaseWebViewActivity.jumpIntentResult(
                    this, BaseConfigration.HOST + "/" + link + "&fromShare=0&drugTypeId=" +
                            drugTypeId + "&patientId=" + patientId + ZhongYiBangUtil.getCommonField2(),
                    "viewShare", 1035
                )
            } else {
                ToastUtil.showCenterDebug(this, "服务器未配置链接")
            }
        }

        // isSelected is the filter state before this tap. Turning the filter off restores
        // allPharmacies; turning it on keeps only shown pharmacies with no missed herbs. The new
        // state is saved so the next drug-type load starts with it.
        viewBinding.tvAllReady.setOnClickListener { v: View? ->
            val shownPharmaciesTemp: Iterable<PharmacyInfoBean>
            if (viewBinding.tvAllReady.isSelected) shownPharmacies.clear()
            shownPharmaciesTemp = if (viewBinding.tvAllReady.isSelected) allPharmacies else
                shownPharmacies.filter { item -> item.missedHerbs.isEmpty() }

            // filter returns a new list and allPharmacies is a separate instance, so clearing
            // shownPharmacies here cannot empty the source.
            shownPharmacies.clear()
            shownPharmacies.addAll(shownPharmaciesTemp)
            viewBinding.tvAllReady.isSelected = !viewBinding.tvAllReady.isSelected

            SharedPreferencesUtil.editBooleanSharedPreference(
                this,
                "allReadyPharmacy", viewBinding.tvAllReady.isSelected
            )

            if (shownPharmacies.size > 0) {
                pharmacyAdapter.notifyDataSetChanged()
                viewBinding.tvEmpty.visibility = View.GONE
                viewBinding.recyclerPharmacy.visibility = View.VISIBLE
            } else {
                viewBinding.tvEmpty.visibility = View.VISIBLE
                viewBinding.recyclerPharmacy.visibility = View.GONE
            }
        }

        // Retries with the committed areaId, not a region that failed to load.
        viewBinding.errorPharmacy.setOnClickListener { v: View ->
            requestPharmacyList()
        }

        viewBinding.tvArea.setOnClickListener { v: View? -> showAreaDialog() }
    }

    // Toolbar back follows the same path as the hardware back key.
    override fun leftOption() {
        backResult()
    }

    // Only a pharmacy list failure swaps the list for the in-page retry view; other failures go to
    // the base handling.
    override fun onFail(url: String) {
        if (url.contains("/prescribeApi/med/pharmacy/pharmacyList")) {
            viewBinding.recyclerPharmacy.visibility = View.GONE
            viewBinding.errorPharmacy.visibility = View.VISIBLE
        } else {
            super.onFail(url)
        }
    }

    // Back sets result 5001 and finishes before the base handling runs; an exception from that is
    // printed rather than thrown.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                backResult()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // A missing body or data object ends the call silently; otherwise the branch is chosen by
    // which endpoint the URL contains.
    override fun onSuccess(result: JSONObject?, url: String) {
        if (result == null) return
        val resultObj = result.optJSONObject("data") ?: return

        if (url.contains("/prescribeApi/med/pharmacy/drugTypeList")) {
            val bean: DrugTypeListBean = gson.fromJson<DrugTypeListBean>(
                resultObj.toString(),
                DrugTypeListBean::class.java
            )

            drugTypes.clear()
            drugTypes.addAll(bean.drugTypeList)

            // An area passed in the intent wins; otherwise the doctor's area is used when it is
            // non-blank, and areaId stays empty if both are empty.
            areaId = if (areaId.isEmpty()) {
                if (bean.doctorAreaId != null && bean.doctorAreaId.isBlank() == false) bean.doctorAreaId else areaId
            } else {
                areaId
            }

            doctorAreaId = bean.doctorAreaId
            drugListAdapter.notifyDataSetChanged()

            // Turns the filter on when the saved preference or the intent flag says so; this
            // branch never turns it off.
            if (SharedPreferencesUtil.getOneBooleanSharedElement(
                    this,
                    "allReadyPharmacy", false
                ) || allReadyDefault
            ) {
                viewBinding.tvAllReady.isSelected = true
            }

            // Requests pharmacies for the type the server marked, so the list loads with no tap.
            parseData()
            return
        } else if (url.contains("/prescribeApi/med/pharmacy/pharmacyList")) {
            // Commits the region this request was made for.
            areaId = temporaryAreaId

            // A response without pharmacyInfos returns before any list or view is changed.
            val pharmacyList = gson.fromJson<ArrayList<PharmacyInfoBean>>(
                resultObj.optJSONArray("pharmacyInfos")?.toString() ?: return,
                object : TypeToken<ArrayList<PharmacyInfoBean>>() {}.type
            )

            shownPharmacies.clear()
            if (viewBinding.tvAllReady.isSelected) {
                // Same rule as the toggle: with the filter on, only pharmacies with no missed
                // herbs are shown, while allPharmacies keeps all of them.
                shownPharmacies.addAll(pharmacyList.filter { item -> item.missedHerbs.size == 0 })
            } else {
                shownPharmacies.addAll(pharmacyList)
            }
            allPharmacies.clear()
            allPharmacies.addAll(pharmacyList)
            setAreaDisplay(areaId = areaId)
            if (shownPharmacies.size > 0) {
                pharmacyAdapter.notifyDataSetChanged()
                viewBinding.tvEmpty.visibility = View.GONE
                viewBinding.recyclerPharmacy.visibility = View.VISIBLE
            } else {
                // For these two drug type ids an empty result also fetches the regions that offer
                // decoction, which opens the decoction area dialog.
                if (drugTypeId == "MATERIAL_E_D_NOT" || drugTypeId == "MATERIAL_O_D_NOT") requestDecoctionAreas()
                viewBinding.tvEmpty.visibility = View.VISIBLE
                viewBinding.recyclerPharmacy.visibility = View.GONE
            }
            viewBinding.errorPharmacy.visibility = View.GONE
        } else if (url.contains("v2p7/doctor/presc/decoctionAreaNakedData")) {
            val decoctAreaIds = resultObj.optJSONArray("decoctAreaIds") ?: return
            showDecoctionAreaDialog(
                gson.fromJson<ArrayList<String>>(
                    decoctAreaIds.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            )
        }
    }

    // Handles the option button on a pharmacy row: the tag is that row's pharmacy. A "timing" link
    // opens TimelinessActivity; any other link opens a web page. Example: link "a/b", pid "7",
    // fromEditHerb false gives
    // HOST/a/b?fromShare=0&pharmacyId=7&patientId=…&drugTypeId=…&fromEditHerb=0 plus the common
    // fields.
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_option -> {
                val click_pharmacyInfo = view.tag as PharmacyInfoBean

                if (click_pharmacyInfo.link == "timing") {
                    TimelinessActivity.Companion.jumpIntent(
                        this,
                        click_pharmacyInfo.pid,
                        drugTypeId,
                        patientId,
                        fromEditHerb,
                        TimelinessActivity::class.java
                    )

                    return
                }
                val append = StringBuilder()
                    .append("?fromShare=0&pharmacyId=" + click_pharmacyInfo.pid + "&patientId=" + patientId + "&drugTypeId=" + drugTypeId + "&fromEditHerb=" + if (fromEditHerb) 1 else 0)
                BaseWebViewActivity.jumpIntentResult(
                    this, BaseConfigration.HOST + "/" + click_pharmacyInfo.link + append + ZhongYiBangUtil.getCommonField2(),
                    "viewShare", 1035
                )
            }
        }
    }

    // position indexes shownPharmacies, the list the adapter displays, so the filtered list is
    // used when the filter is on.
    override fun onItemClick(view: View, position: Int) {
        clickPharmacy = shownPharmacies[position]
        pharmacyId = clickPharmacy!!.pid
        submitPharmacySwitch()
    }

    // The dialog is built once and returns without showing if AreaCodeUtil has no area data. Each
    // showing highlights the committed areaId again.
    private fun showAreaDialog() {
        if (areaDialog == null) {
            val mAreas = AreaCodeUtil.getAreaData(this) ?: return
            areas.clear()
            areas.addAll(mAreas)

            val dialog = DialogUtil(this, R.layout.dialog_change_area)
            areaDialog = dialog
            areaAdapter = PrescribeAreaNewAdapter(this, areas)

            val dialogINFO = dialog.layout

            val tvDoctorArea: TextView = dialogINFO.findViewById<TextView>(R.id.tv_doctor_area)
            val tvCancel: TextView = dialogINFO.findViewById<TextView>(R.id.tv_cancel)

            tvDoctorArea.text = AreaCodeUtil.getAreaById(this, doctorAreaId).alias
            tvDoctorArea.tag = doctorAreaId
            tvCancel.setOnClickListener { dialog.dismiss() }
            // Highlights the grid entry whose alias matches the label, then requests the doctor's
            // region; areaId changes only once the response arrives.
            tvDoctorArea.setOnClickListener { v: View ->
                areaAdapter.selected(areas.indexOfFirst { item ->
                    tvDoctorArea.text == item.alias
                })
                dialog.dismiss()
                requestPharmacyList(v.tag as String)
            }

            val gridArea: GridView = dialogINFO.findViewById<GridView>(R.id.grid_area)
            gridArea.adapter = areaAdapter
            gridArea.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, id: Long ->
                requestPharmacyList(areas[position].id)
                dialog.dismiss()
            }
        }
        // selected is skipped when areaId is empty or not in the list, so the adapter keeps
        // whatever it highlighted before.
        val selectedIndex = areas.indexOfFirst { item -> areaId == item.id }
        if (!TextUtils.isEmpty(areaId) && selectedIndex != -1) areaAdapter.selected(selectedIndex)
        areaDialog!!.showBottomDialog(0.8)
    }

    // Built like showAreaDialog, but the adapter also receives the decoction-capable area ids, and
    // a disabled grid cell shows a toast instead of requesting.
    private fun showDecoctionAreaDialog(decoctionAreas: ArrayList<String>) {
        if (areaDecoctionDialog == null) {
            val mAreas = AreaCodeUtil.getAreaData(this) ?: return
            areas.clear()
            areas.addAll(mAreas)

            val dialog = DialogUtil(this, R.layout.dialog_change_area)
            areaDecoctionDialog = dialog
            areaDecoctionAdapter = PrescribeAreaNewAdapter(this, areas, decoctionAreas)

            val dialogINFO = dialog.layout
            val tvDoctorArea = dialogINFO.findViewById<TextView>(R.id.tv_doctor_area)
            val tvCancel = dialogINFO.findViewById<TextView>(R.id.tv_cancel)

            tvDoctorArea.text = AreaCodeUtil.getAreaById(this, doctorAreaId).alias
            // As in the plain area dialog, the tag here is the doctor's area id. The shortcut is
            // enabled only when the current areaId is one of decoctionAreas.
            tvDoctorArea.tag = doctorAreaId
            tvCancel.setOnClickListener { dialog.dismiss() }
            tvDoctorArea.setOnClickListener { v: View ->
                v.isSelected = true
                areaDecoctionAdapter.selected(areas.indexOfFirst { item ->
                    tvDoctorArea.text == item.alias
                })
                dialog.dismiss()
                requestPharmacyList(v.tag as String)
            }
            // 当前地区不在代煎区域内时不可点击
            tvDoctorArea.isEnabled = decoctionAreas.contains(areaId)

            val gridArea: GridView = dialogINFO.findViewById<GridView>(R.id.grid_area)
            gridArea.adapter = areaDecoctionAdapter
            // A cell the adapter disabled rejects the tap with a toast and leaves the dialog open.
            gridArea.setOnItemClickListener { _: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (view?.isEnabled == false) {
                    ToastUtil.showCenter(this, "该地区暂无支持代煎药房")
                    return@setOnItemClickListener
                }
                requestPharmacyList(areas[position].id)
                dialog.dismiss()
            }
        }
        val selectedIndex = areas.indexOfFirst { item -> areaId == item.id }
        if (!TextUtils.isEmpty(areaId) && selectedIndex != -1) areaDecoctionAdapter.selected(selectedIndex)
        areaDecoctionDialog!!.showBottomDialog(0.8)
    }

    // Walks the types the server marked selected: a leaf type is applied and its pharmacies
    // requested, a group is expanded, which runs the expand listener. i tracks the group position
    // for expandGroup. The area label then shows the resolved areaId.
    private fun parseData() {
        var i = 0
        for (item in drugTypes) {
            if (item.selected) {
                if (item.subDrugs == null) {
                    item.drugTypeId?.let {
                        drugTypeId = it
                    }
                    applySetting(item.setting)
                    requestPharmacyList()
                } else {
                    viewBinding.listType.expandGroup(i)
                }
            }
            ++i
        }
        setAreaDisplay(areaId = areaId)
    }

    // Keys match those written by jumpIntent. switchParams is cast without a null check, so the
    // intent must carry it; patientId is read from it.
    private fun parseIntent() {
        originalPrescType = intent.getStringExtra("prescType") ?: ""
        herbs = intent.getStringExtra("herbJson") ?: ""
        appointPrescType = intent.getStringExtra("appointPrescType") ?: ""
        areaId = intent.getStringExtra("selectedAreaId") ?: ""
        fromTpl = intent.getBooleanExtra("fromTpl", false)
        fromEditHerb = intent.getBooleanExtra("fromEditHerb", false)
        allReadyDefault = intent.getBooleanExtra("allReady", false)
        switchParams = intent.getSerializableExtra("switchParams") as HashMap<String, Any>
        patientId = switchParams["patientId"] as? String ?: ""
    }

    // Returns the switched prescription with RESULT_OK plus the region, then finishes.
    fun <T : ConsultInfo> result(bean: PrescribeDetailBean<T>) {
        val intent = Intent()
        intent.putExtra("prescMode", bean)
        intent.putExtra("selectedAreaId", areaId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Template variant of result: returns only the consult info and the region.
    fun <T : ConsultInfo> resultTpl(bean: T) {
        val intent = Intent()
        intent.putExtra("consultInfoModel", bean)
        intent.putExtra("selectedAreaId", areaId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Cancel path: the custom result code 5001 still carries areaId so the caller can keep the
    // region the user chose.
    private fun backResult() {
        val intent = Intent()
        intent.putExtra("selectedAreaId", areaId)
        setResult(5001, intent)
        finish()
    }

    // With a setting that has a preselected item, that item's drug type replaces drugTypeId and
    // pharmacies are requested. With none preselected, the chips are shown and nothing is
    // requested until the user picks one. Without a setting the setting views are hidden.
    private fun applySetting(setting: DrugTypeListBean.DrugTypeBean.SettingBean?) {
        if (setting != null) {
            val settingItems = setting.items
            val drugSetting = settingItems.firstOrNull { item -> item.selected }
            if (drugSetting == null) {
                updateSettingView(this, setting, View.VISIBLE)
                return
            }
            drugTypeId = drugSetting.drugTypeId
            requestPharmacyList()
        }
        updateSettingView(this, setting, if (setting != null) View.VISIBLE else View.GONE)
    }

    companion object {
        /**
         * context must be an Activity; the result comes back to it with request code 1034.
         */
        fun jumpIntent(
            context: Context,
            prescType: String,
            herbs: String = "",
            fromTpl: Boolean = false,
            fromEditHerb: Boolean = false,
            appointPrescType: String = "",
            switchParams: HashMap<String, Any>,
            allReady: Boolean = false,
            selectedAreaId: String = ""
        ) {
            val intent = Intent(context, PharmacyActivity::class.java)
            intent.putExtra("prescType", prescType)
            intent.putExtra("fromTpl", fromTpl)
            intent.putExtra("fromEditHerb", fromEditHerb)
            intent.putExtra("herbJson", herbs)
            intent.putExtra("appointPrescType", appointPrescType)
            intent.putExtra("switchParams", switchParams)
            intent.putExtra("allReady", allReady)
            intent.putExtra("selectedAreaId", selectedAreaId)
            (context as Activity).startActivityForResult(intent, 1034)
        }

        /**
         * Rebuilds the setting chips from scratch on each call. Each chip's tag holds its drug
         * type id. Tapping an unselected chip selects it, clears the first other selected chip,
         * adopts its drug type and requests pharmacies; tapping the selected chip requests again
         * only when no pharmacies are shown.
         */
        private fun updateSettingView(activity: PharmacyActivity, setting: DrugTypeListBean.DrugTypeBean.SettingBean?, visibility: Int) {
            activity.viewBinding.tvSubTitle.visibility = visibility
            activity.viewBinding.scrollView.visibility = visibility
            activity.viewBinding.tvOption.visibility = visibility

            if (visibility == View.VISIBLE && setting != null) {
                activity.viewBinding.tvSubTitle.text = setting.title
                // Read back by the tvOption click listener to build the page address.
                activity.viewBinding.tvOption.tag = setting.linkUrl

                if (setting.linkText.isNullOrBlank()) {
                    activity.viewBinding.tvOption.visibility = View.GONE
                } else {
                    activity.viewBinding.tvOption.text = setting.linkText
                }

                activity.viewBinding.flowLayout.removeAllViews()
                activity.viewBinding.scrollView.scrollTo(0, 0)

                // Read once and captured by the listeners below as the limit for scrolling a chip
                // into view.
                val scrollViewWidth = activity.viewBinding.scrollView.width
                for (settingItem in setting.items) {
                    val itemBinding = ItemDrugSettingBinding.inflate(
                        activity.layoutInflater,
                        activity.viewBinding.flowLayout, true
                    )
                    itemBinding.tvContent.text = settingItem.name
                    itemBinding.tvContent.isSelected = settingItem.selected
                    itemBinding.tvContent.tag = settingItem.drugTypeId

                    // 丸剂时按选中项显示工艺
                    val selectedType = activity.drugTypes.firstOrNull { it.selected }
                    if (selectedType?.drugType == "PILL" && settingItem.selected) {
                        activity.viewBinding.tvOption.text = settingItem.name + "工艺"
                    }

                    itemBinding.tvContent.setOnClickListener { v: View ->
                        if (!v.isSelected) {
                            activity.viewBinding.flowLayout.children.firstOrNull { child -> child.isSelected }?.run { isSelected = false }
                            v.isSelected = true

                            activity.drugTypeId = v.tag as String

                            // 丸剂时按选中项显示工艺
                            val selectedType = activity.drugTypes.firstOrNull { it.selected }
                            if (selectedType?.drugType == "PILL") {
                                activity.viewBinding.tvOption.text = settingItem.name + "工艺"
                            }
                        } else if (activity.shownPharmacies.isNotEmpty()) {
                            return@setOnClickListener
                        }

                        //可视化处理
                        if (v.right > scrollViewWidth) {
                            activity.viewBinding.scrollView.smoothScrollTo(itemBinding.root.right, 0)
                        } else {
                            activity.viewBinding.scrollView.smoothScrollTo(0, 0)
                        }

                        //重新查询药房
                        activity.requestPharmacyList()
                    }
                    // Scrolls to the preselected chip once it has a position; the listener removes
                    // itself after the first layout pass, so it runs once.
                    if (settingItem.selected) {
                        itemBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (itemBinding.root.left > scrollViewWidth) {
                                    activity.viewBinding.scrollView.smoothScrollTo(itemBinding.root.left, 0)
                                }
                                itemBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }
                }
            }
        }

    }

    // Posts pharmacySwitchClose, and when the user chose to retain herbs (2) calls
    // MultipleManager.replace from the original to the new prescription type before returning the
    // result.
    override fun <T : ConsultInfo> successPharmacySwitch(
        bean: PrescribeDetailBean<T>,
        params: Map<String, Any?>
    ) {
        EventBus.getDefault().post(MessageEvent<Any>("pharmacySwitchClose"))
        if (params["retainHerbsConfirm"] as Int == 2) {
            MultipleManager.getInstance(this).replace(
                originalPrescType,
                bean.consultInfo.prescType,
                patientId,
                BaseConfig.EUID
            )
        }
        result(bean)
    }

    // Shared by row taps, the event and all confirmation dialogs: rewrites the selection keys each
    // time while keeping any flags added earlier. Edit mode goes to gotoChangePharmacyEdit,
    // otherwise to gotoChangePharmacyPresc; the presenter answers through the success or error
    // callbacks.
    private fun submitPharmacySwitch() {
        switchParams["drugTypeId"] = drugTypeId
        switchParams["selectedAreaId"] = areaId
        switchParams["pharmacySwitchNew"] = true
        switchParams["pharmacyId"] = pharmacyId
        switchParams["fromEditHerb"] = fromEditHerb
        if (fromEditHerb) {
            presenterSwitch.gotoChangePharmacyEdit(switchParams, null, dialogContext)
        } else presenterSwitch.gotoChangePharmacyPresc(switchParams, dialogContext)
    }

    override fun <T : ConsultInfo> successPharmacySwitchTpl(bean: T) {
        EventBus.getDefault().post(MessageEvent<Any>("pharmacySwitchClose"))
        resultTpl(bean)
    }

    override fun successPharmacySwitchEdit(json: JSONObject) {
        EventBus.getDefault().post(MessageEvent<Any>("pharmacySwitchClose"))
        finishWithEditResult(json)
    }

    // Besides the server JSON, returns a pharmacy built from pharmacyId and clickPharmacy's name,
    // plus the region.
    private fun finishWithEditResult(json: JSONObject) {
        val intent = Intent()
        intent.putExtra("json", json.toString())
        val pharmacyBean = PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean()
        pharmacyBean.pid = pharmacyId
        pharmacyBean.pharmacyName = clickPharmacy?.name
        intent.putExtra("pharmacy", pharmacyBean)
        intent.putExtra("selectedAreaId", areaId)
        setResult(RESULT_OK, intent)
        finish()
    }

    // Code 1078 asks whether to keep the herbs; message must hold at least two lines, the first as
    // title and the second as content. Codes 1067 and 1068 show the special-usage dialog. Any
    // other code shows a toast with the message.
    override fun errorPharmacySwitch(code: String, message: String, json: JsonObject) {
        when (code) {
            "1078" -> {
                val lines = message.split("\n").toTypedArray()
                retainHerbsDialog = DialogBuilder(dialogContext ?: this)
                    .setTitle(lines[0]).setShowTitle(true)
                    .setTitleLineSpace(resources.getDimension(R.dimen.x5).toInt())
                    .setContent(lines[1]).setLeftStr("不保留").setRightStr("保留")
                    .setLeftClickListener {
                        // The "不保留" choice dismisses the dialog and sends 1. The
                        // "保留" choice dismisses it and sends 2.
                        retainHerbsDialog.dismiss()
                        switchParams["retainHerbsConfirm"] = 1
                        submitPharmacySwitch()
                    }.setRightClickListener {
                        retainHerbsDialog.dismiss()
                        switchParams["retainHerbsConfirm"] = 2
                        submitPharmacySwitch()
                    }.create().show()
            }

            "1067", "1068" -> {
                // Both fields are read without checks, so json must contain errTitle and
                // errMessage for these codes.
                val errTitle = json["errTitle"].asString
                val errMsg = json["errMessage"].asString
                showSpecialUsageDialog(errMsg, errTitle)
            }

            else -> ToastUtil.showCenter(applicationContext, message)
        }
    }

    // Cancel only closes the dialog. Confirm sets checkSpecialUse to false and resubmits, and that
    // flag stays in switchParams for any later submission.
    private fun showSpecialUsageDialog(content: String, title: String) {
        val specialUsageDialog: DialogUtil =
            DialogUtil(dialogContext ?: this, R.layout.dialog_special_usage)
        val view: View = specialUsageDialog.layout
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvLeft = view.findViewById<TextView>(R.id.tv_left)
        val tvRight = view.findViewById<TextView>(R.id.tv_right)

        tvContent.text = regular(content, "#")
        tvTitle.text = regular(title, "#")
        tvLeft.setOnClickListener { v: View? -> specialUsageDialog.dismiss() }
        tvRight.setOnClickListener { v: View? ->
            specialUsageDialog.dismiss()
            switchParams["checkSpecialUse"] = false
            submitPharmacySwitch()
        }
        specialUsageDialog.showCustomDialog()
    }

}
