/*
 * Lets the user browse a paged herb list from the drug storage, filtered by department, effect
 * tabs and a search keyword, and collect herbs with a dose and usage into selectedHerbs, which
 * finish() returns to the caller. Departments from DepEffectUtil appear in a flow layout cut to
 * about two rows plus a "more" item, and in an expandable panel that holds all of them. Clicking a
 * department rebuilds effectList, which feeds the horizontal effect tabs. Every filter change
 * resets pageNo and calls searchStorage, which reads the current selection from the views and
 * effectList and sends it through DoctorAPI; onSuccess and onFail then update herbList, the end
 * footer and the paging flags. The last department and effect choice is stored under keys built
 * from the template or patient id, and onCreate restores it by simulating a click on the saved
 * department.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.finalteam.toolsfinal.DeviceUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmerix.im.util.DensityUtil
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.DrugListAdapter
import com.zenmerix.mp.adapter.FuncTabAdapter
import com.zenmerix.mp.databinding.ActDrugStorageBinding
import com.zenmerix.mp.models.Drugs
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.bean.Child
import com.zenmerix.mvp.bean.DepItem
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType
import com.zenmerix.mvp.bean.prescribe.TcmppHerb
import com.zenmerix.mvp.single.DoctorInfoSingle
import com.zenmerix.mvp.util.DepEffectUtil

import config.BaseConfig

import java.io.Serializable

import org.json.JSONObject

import utils.ToastUtil

class DrugStorageAct : ToolbarBaseActivity() {

    /**
     * Set first in onCreate; getBinding throws if it is called before that.
     */
    private var _binding: ActDrugStorageBinding? = null
    private lateinit var listAdapter: DrugListAdapter
    private lateinit var funcTabAdapter: FuncTabAdapter
    /**
     * Default department order for the flow layout: either allDepItems itself, or a reordered copy
     * from sortDepsByOffice.
     */
    private var depItems: MutableList<DepItem>? = null
    /**
     * Every department from DepEffectUtil, with the "全部" entry (labelId "allDep") inserted at
     * index 0; null when DepEffectUtil returns null.
     */
    private var allDepItems: MutableList<DepItem>? = null
    /**
     * A single instance, created in initData and re-added at the end of every buildDepFlow; it has
     * no tag, which is why the lookups over flowlayout null-check the tag.
     */
    private lateinit var moreLayout: LinearLayout
    /**
     * While this footer is attached to rcList, the scroll listener treats the list as complete and
     * stops requesting pages.
     */
    private var footerView: View? = null
    private var patientId = ""
    private var pharmacyId = ""
    private var tplId = ""
    /**
     * 1-based page sent with each search; every filter or keyword change resets it to 1, the
     * scroll listener raises it and onFail steps it back.
     */
    private var pageNo = 1
    private var fromTpl = false
    /**
     * True from the moment a next-page request is sent until onSuccess or onFail handles the
     * storage search reply.
     */
    private var loadingMore = false
    private val defaultPage = 1
    private val defaultPageSize = 20
    private val gson = Gson()
    /**
     * Width in pixels that buildDepFlow uses as the width of one row.
     */
    private var screenWidth = 0
    /**
     * Result rows, handed to DrugListAdapter; page 1 replaces the contents and later pages append
     * to them.
     */
    private val herbList = mutableListOf<TcmppHerb>()
    /**
     * Effect tabs for the selected department; once filled, index 0 is allEffectItem, and onClick
     * and the department click handler rely on that position.
     */
    private val effectList = mutableListOf<Child>()
    private val allEffectItem = Child("全部", "allEffect")
    /**
     * Department id loaded from preferences in initData, used once in onCreate to restore the
     * selection, then cleared.
     */
    private var selectedDepId = ""
    /**
     * JSON array of effect ids loaded from preferences; the first department click applies it to
     * effectList and clears it, so later clicks do not apply it again.
     */
    private var selectedEffects = ""
    /**
     * Herbs picked so far, with one entry per herbId; seeded from the intent and returned by
     * finish.
     */
    private val selectedHerbs = mutableListOf<TcmppHerb>()
    /**
     * Department order last built into the flow layout by onCreate, or by a click in the full
     * panel that had to move a department into view.
     */
    private var sortedDepItems = mutableListOf<DepItem>()

    private fun getBinding(): ActDrugStorageBinding = _binding!!
    
    /** Generate SharedPreferences keys based on fromTpl context */
    private fun getSharedPrefKeys(): Array<String> {
        // Returns [department key, effect key]. With fromTpl they are EUID + tplId + "dep"/"eff",
        // so tplId "t9" gives EUID + "t9dep" and EUID + "t9eff". Otherwise they use patientId, or
        // no id when there is no patient, so every patient-less session shares one pair of keys.
        // finish and initData must get the same keys for restoring to work.
        return when {
            fromTpl && tplId != null -> arrayOf(BaseConfig.EUID + tplId + "dep", BaseConfig.EUID + tplId + "eff")
            !fromTpl && patientId != null -> {
                if (patientId.isEmpty() || patientId == EnumRemoteType.NOPATIENT.type) {
                    arrayOf(BaseConfig.EUID + "dep", BaseConfig.EUID + "eff")
                } else {
                    arrayOf(BaseConfig.EUID + patientId + "dep", BaseConfig.EUID + patientId + "eff")
                }
            }
            else -> arrayOf("", "")
        }
    }

    /** Get selected department ID, excluding "全部" */
    private fun getSelectedDepId(): String {
        // The id comes from whichever flowlayout item is marked selected; "全部" maps to an empty
        // id, so the request carries no department filter, the same as when nothing is selected.
        val selectedDep = getSelectedDepLabel()
        return if (selectedDep == "allDep") "" else selectedDep
    }

    /** Collect selected effect IDs as JSON */
    private fun getSelectedEffectsJson(): String {
        // For example, effects "a" and "b" selected with "全部" off give ["a","b"]; with only "全部"
        // selected the result is "" and no effect filter is sent.
        val selectedEffects = arrayListOf<String>()
        for (i in effectList.indices) {
            if (effectList[i].selected && effectList[i].labelId != "allEffect") {
                selectedEffects.add(effectList[i].labelId)
            }
        }
        return if (selectedEffects.size == 0) "" else gson.toJson(selectedEffects)
    }

    /** Update department selection state to match current selection */
    private fun updateDepSelection() {
        // Copies the flow layout's selection onto the full panel, so opening it through "more"
        // highlights the current department; every flowAll child gets a DepItem tag in
        // buildAllDepViews, so the casts hold there.
        val selectedDep = getSelectedDepLabel()
        val children = getBinding().flowAll.children
        for (child in children) {
            val container = child as ViewGroup
            val textView = container.getChildAt(0)
            val depItem = container.tag as DepItem
            textView.isSelected = depItem.labelId == selectedDep
        }
    }

    /** Get currently selected department label */
    private fun getSelectedDepLabel(): String {
        // Returns the first item whose text view is selected; the null check skips the untagged
        // "more" item, and "" means no department is selected.
        for (i in 0 until getBinding().flowlayout.childCount) {
            val container = getBinding().flowlayout.getChildAt(i) as ViewGroup
            val textView = container.getChildAt(0)
            if (textView.isSelected) {
                val depItem = container.tag as DepItem?
                if (depItem != null) {
                    return depItem.labelId
                }
            }
        }
        return ""
    }

    /** Clear all effect selection states */
    private fun clearEffectSelection() {
        // Only the Child flags change; callers notify funcTabAdapter themselves.
        for (i in effectList.indices) {
            effectList[i].selected = false
        }
    }

    /** Clear all department selection states */
    private fun clearDepSelection() {
        // Resets both the view state and DepItem.selected, because buildDepFlow copies the flag
        // into new views and the click handler ignores an item whose flag is already set.
        for (i in 0 until getBinding().flowlayout.childCount) {
            val container = getBinding().flowlayout.getChildAt(i) as ViewGroup
            val textView = container.getChildAt(0)
            textView.isSelected = false
            val depItem = container.tag as DepItem?
            if (depItem != null) {
                depItem.selected = false
            }
        }
    }

    /** Search for a department in the current layout and return its index */
    private fun indexOfDep(othersDepId: String): Int {
        // Position among the views actually added; -1 when buildDepFlow stopped before reaching
        // that department or the id is absent, and callers then move the department into view.
        for ((i, child) in getBinding().flowlayout.children.withIndex()) {
            val depItem = child.tag as DepItem?

            if (depItem?.labelId == othersDepId) {
                return i
            }
        }
        return -1
    }

    /** Add or update herb in selected herbs list */
    private fun addOrUpdateHerb(herb: TcmppHerb) {
        // Matching by herbId keeps one entry per herb, and an update leaves the entry at its
        // position in the list.
        val index = selectedHerbs.indexOfFirst { it.herbId == herb.herbId }
        if (index == -1) selectedHerbs.add(herb) else selectedHerbs[index] = herb
    }

    /** Return the selected herbs and save the last selected department and effects */
    override fun finish() {
        // Every close that goes through finish, imgBack included, returns RESULT_OK with the
        // current selection.
        hideInputMethod()
        val intent = Intent()
        intent.putExtra("herbList", selectedHerbs as Serializable)
        setResult(RESULT_OK, intent)

        // Empty strings are saved when nothing specific is chosen, which overwrites an earlier
        // choice, so the next visit starts on "全部".
        var tempLastSelectedDep = ""
        var tempLastSelectedEffect = ""
        // If more than one item were flagged, the last one would win; "全部" is never saved as a
        // department.
        for (child in getBinding().flowlayout.children) {
            val depItem = child.tag as DepItem?
            if (depItem?.selected == true && depItem.labelId != "allDep") {
                tempLastSelectedDep = depItem.labelId
            }
        }
        // Index 0 of effectList is always the "全部" item, because the department click handler adds
        // it first; the list stays empty while there are no departments. Dropping it here keeps
        // "allEffect" out of the saved JSON. The list is not reused after finish.
        effectList.removeFirstOrNull()
        val selectedEffects = effectList.filter { it.selected }.map { it.labelId }
        if (selectedEffects.isNotEmpty()) {
            tempLastSelectedEffect = gson.toJson(selectedEffects)
        }
        
        val sharedKeys = getSharedPrefKeys()
        // With fromTpl and an empty tplId the keys would collapse to the patient-less pair, so the
        // choice goes out through MsgCenter instead of being written; initData skips loading in
        // the same case.
        if (fromTpl) {
            if (tplId.isEmpty()) {
                MsgCenter.fireNull(
                    "tempTplEffectData", tempLastSelectedDep, tempLastSelectedEffect
                )
            } else {
                saveSelection(sharedKeys, tempLastSelectedDep, tempLastSelectedEffect)
            }
        } else {
            saveSelection(sharedKeys, tempLastSelectedDep, tempLastSelectedEffect)
        }
        super.finish()
    }

    /** Save department and effect selection to SharedPreferences */
    private fun saveSelection(sharedKeys: Array<String>, depId: String, effectIds: String) {
        SharedPreferencesUtil.editSharedPreference(this, sharedKeys[0], depId)
        SharedPreferencesUtil.editSharedPreference(this, sharedKeys[1], effectIds)
    }

    /** Initialize UI event listeners and components */
    private fun initListeners() {
        getBinding().imgBack.setOnClickListener { _ -> finish() }

        getBinding().searchBar.editTextSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        getBinding().searchBar.mInternalIvClear.setOnClickListener {_ ->
            getBinding().searchBar.editTextSearch.setText("")
        }
        // Each keystroke resets to page 1 and sends a new search with the trimmed text; nothing
        // here debounces these requests.
        getBinding().searchBar.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.trim().toString()
                pageNo = 1
                searchStorage(text)
            }
        })
        // rcList is an AbsListView with footer support; scrolling to a stop on the last row is
        // what triggers the next page.
        getBinding().rcList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
            ) {
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // 下拉到空闲位置时，且最后一个可见的item的索引等于数据集合的大小-1
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                    !loadingMore && view.lastVisiblePosition == view.count - 1
                ) {
                    // An empty list has nothing to page past; this also keeps an empty first page
                    // from asking for page 2.
                    if(herbList.size==0) return
                    // 说明没有更多数据了，
                    if (getBinding().rcList.footerViewsCount > 0) {
                        return
                    }
                    // searchStorage reads pageNo, so the increment must come before the call.
                    pageNo++
                    searchStorage(getSearchText())
                    // This blocks further page requests until the reply resets the flag.
                    loadingMore = true
                }
            }
        })
        // Hides the full department panel; buildAllDepViews also triggers this listener through
        // performClick after a choice.
        getBinding().tvCollapse.setOnClickListener { _ ->
            getBinding().layoutExpand.visibility = View.GONE
        }
        // The department click handler casts this manager back to LinearLayoutManager to scroll to
        // the first selected tab.
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        getBinding().rcFunc.layoutManager = manager
        // Every later change to effectList happens in place and is followed by
        // funcTabAdapter.notifyDataSetChanged().
        funcTabAdapter = FuncTabAdapter(this, R.layout.item_func, effectList, this)
        getBinding().rcFunc.adapter = funcTabAdapter

        // onSuccess changes herbList in place and then notifies listAdapter the same way.
        listAdapter = DrugListAdapter(herbList, this, this)
        getBinding().rcList.adapter = listAdapter
    }

    /** Get search text from input field */
    private fun getSearchText(): String {
        return getBinding().searchBar.editTextSearch.text.toString()
    }

    /** Load initial data and setup departments */
    private fun initData() {
        // screenWidth and moreLayout must be set before sortDepsByOffice, whose buildDepFlow call
        // measures rows against both.
        screenWidth = DeviceUtils.getScreenPix(this@DrugStorageAct).widthPixels
        moreLayout = createMoreItem()
        allDepItems = DepEffectUtil.getOriginEffectData(this)?.toMutableList()
        // The "全部" entry has no effects and no offices; the department click handler treats
        // "allDep" as the union of every department's effects.
        allDepItems?.add(0, DepItem(ArrayList(), "全部", "allDep", ArrayList()))
        
        depItems = sortDepsByOffice()
        
        // Loading is skipped only for a template with an empty tplId, the case where finish sends
        // the choice through MsgCenter instead of saving it.
        if (tplId != null && (!fromTpl || tplId.isNotEmpty())) {
            val sharedKeys = getSharedPrefKeys()
            selectedDepId =
                SharedPreferencesUtil.getOneSharedElement(this@DrugStorageAct, sharedKeys[0], "")
            selectedEffects =
                SharedPreferencesUtil.getOneSharedElement(this@DrugStorageAct, sharedKeys[1], "")
        }
    }

    /** Move the last department matching the doctor's office to the second position */
    private fun sortDepsByOffice(): MutableList<DepItem>? {
        val office = DoctorInfoSingle.getInstance(this).doctorInfo.office
        val deps = allDepItems
        if (deps != null) {
            // Builds the flow once from the unsorted list, so indexOfDep can tell whether the
            // office department fits within the first two rows.
            buildDepFlow(deps)
            // With several matching departments the last one is chosen.
            val officeDep = deps.findLast { it.office.contains(office) }
            if (officeDep != null) {
                // If the match did not fit, the result is "全部", that department, then the rest in
                // their old order; any other department listing the same office is left out of the
                // returned list. If the match is already visible, the order is kept.
                return if (indexOfDep(officeDep.labelId) == -1) {
                    val sorted = deps.filter { !it.office.contains(office) } as MutableList<DepItem>
                    sorted.add(1, officeDep)
                    sorted
                } else {
                    allDepItems
                }
            }
        }
        return allDepItems
    }

    /** Build and display department flow layout */
    private fun buildDepFlow(items: MutableList<DepItem>) {
        // The same moreLayout instance is re-added at the end, and removeAllViews detaches it
        // first, so addView does not fail on a view that still has a parent.
        getBinding().flowlayout.removeAllViews()
        var width = 0
        for (i in items.indices) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.item_room, getBinding().flowlayout, false) as LinearLayout
            // The DepItem itself is the tag; lookups, restoring and saving all read it back from
            // here.
            view.tag = items[i]//keep a reference to the department ID
            val tv = view.getChildAt(0) as TextView
            tv.text = items[i].label
            // The view takes its state from DepItem.selected, so old flags show up again after a
            // rebuild unless cleared.
            tv.isSelected = items[i].selected
            view.setOnClickListener { v ->
                val labelItem = v.tag as DepItem
                //a reference to the department ID was saved when the view was created above, When the tag is extracted, it will not be affected by the value of i at the time of execution.
                if (labelItem.selected) return@setOnClickListener
                // A specific department lists "全部" plus its own effects, with earlier effect flags
                // cleared; "全部" lists "全部" plus the effects of every department in items, keeping
                // their flags.
                if (labelItem.labelId != "allDep") {
                    clearEffectSelection()
                    //find the effect list of the department
                    val toFindDep = items.find { it ->
                        it.labelId == labelItem.labelId
                    }
                    if (toFindDep != null) {
                        effectList.clear()
                        effectList.add(allEffectItem)
                        effectList.addAll(toFindDep.child)
                    }
                }else{
                    effectList.clear()
                    effectList.add(allEffectItem)
                    for (dep in  items){
                        effectList.addAll(dep.child)
                    }
                }
                // Saved effect ids are applied once, on the first department click after onCreate,
                // and then dropped.
                if (selectedEffects.isNotEmpty()) {
                    val lastSelectedEffect =
                        gson.fromJson<List<String>>(selectedEffects, object : TypeToken<List<String>>() {}.type)
                    for (effect in effectList) {
                        if (lastSelectedEffect.contains(effect.labelId)) {
                            effect.selected = true
                        }
                    }
                    selectedEffects = ""
                }
                // For example, a saved id matched at index 3 gives 3, so "全部" is turned off; with
                // no effect selected the index is -1 and "全部" is turned on.
                val index = effectList.indexOfFirst {
                    it.selected
                }
                if (index == -1 || index == 0) {
                    effectList[0].selected = true
                } else {
                    //unselect the "全部" item.
                    effectList[0].selected = false
                }
                // Selection moves to this view only once the effect list is ready, because
                // searchStorage reads both the views and effectList.
                clearDepSelection()
                view.getChildAt(0).isSelected = true
                labelItem.selected = true
                funcTabAdapter.notifyDataSetChanged()
                val startIndex = effectList.indexOfFirst {
                    it.selected
                }
                val linearLayoutManager =
                    getBinding().rcFunc.layoutManager as LinearLayoutManager
                // Brings the first selected tab into view with a 130dp offset; startIndex is at
                // least 0, because a tab was selected just above.
                linearLayoutManager.scrollToPositionWithOffset(startIndex, DensityUtil.dip2px(this, 130F))
                // The filter changed, so results restart at page 1 with the current keyword.
                pageNo = 1
                searchStorage(getSearchText())
            }
            // UNSPECIFIED specs give the item's natural width before it is attached.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val itemWith = view.measuredWidth
            // For example, with screenWidth 1080, items 300 wide and a "more" item 150 wide: items
            // 1–3 bring width to 900; item 4 makes it 1200, which counts as a wrap and resets
            // width to 1080 + 300 = 1380; items 5 and 6 fit, since 1380+150+300 and 1680+150+300
            // stay within 2160; item 7 would need 2430, so the loop stops and leaves room for
            // "more".
            if (width < screenWidth) {
                getBinding().flowlayout.addView(view)
                width += itemWith
                if (screenWidth < width) {
                    width = screenWidth + itemWith
                }
            } else if (width > screenWidth && width < 2 * screenWidth) {
                if (width + moreLayout.measuredWidth + itemWith > 2 * screenWidth) {
                    break
                }
                getBinding().flowlayout.addView(view)
                width += itemWith
            } else if (width >= 2 * screenWidth) {
                break
            }
        }
        // "more" is appended after whatever fitted, even when every department fitted.
        getBinding().flowlayout.addView(moreLayout)
    }

    /** Build department flow layout for all departments */
    private fun buildAllDepViews() {
        // Every department, "全部" included, gets a view in the full panel; nothing is left out
        // here.
        val allDeps = allDepItems ?: return
        for (i in allDeps.indices) {
            val depItem = allDeps[i]

            val view =
                LayoutInflater.from(this).inflate(R.layout.item_room, getBinding().flowlayout, false) as LinearLayout
            view.tag = depItem
            val tv = view.getChildAt(0) as TextView

            tv.text = depItem.label
            // Here the listener sits on the text view, while in the flow layout it sits on the
            // container.
            tv.setOnClickListener {
                val labelItem = view.tag as DepItem

                // Rebuilding from depItems first resets the flow to its default order, so
                // indexOfDep checks visibility against that order.
                depItems?.let { buildDepFlow(it) }
                val depIndex = indexOfDep(labelItem.labelId)
                // A department that is not visible is moved to position 1, after "全部", and all
                // flags are cleared, so the performClick below is not ignored as a repeat.
                val depView = if (depIndex == -1){
                    sortedDepItems = depItems!!.filter { it.labelId!= labelItem.labelId }.toMutableList()
                    sortedDepItems.map { it.selected = false }
                    labelItem.selected = false
                    sortedDepItems.add(1,labelItem)
                    buildDepFlow(sortedDepItems)
                    getBinding().flowlayout.getChildAt(1)
                }else {
                    getBinding().flowlayout.getChildAt(depIndex)
                }
                // performClick runs the flow item's handler, which rebuilds effectList and
                // searches; the searchStorage call after it sends the same search a second time.
                depView.performClick()
                searchStorage(getSearchText())
                getBinding().tvCollapse.performClick()
            }
            getBinding().flowAll.addView(view)
        }
    }

    private fun readIntentExtras() {
        val patientIdExtra = intent.getStringExtra(patientIdKey)
        // A missing id and the NOPATIENT marker both become "", which getSharedPrefKeys treats as
        // no patient; requests then send an empty patientId.
        patientId =
            if (patientIdExtra == null || patientIdExtra == EnumRemoteType.NOPATIENT.type) "" else patientIdExtra
        pharmacyId = intent.getStringExtra(pharmacyIdKey) ?: ""
        tplId = intent.getStringExtra(tplIdKey) ?: ""
        fromTpl = intent.getBooleanExtra(fromTplKey, false)
        // Herbs passed in start as selected, so their weight and method are reused when they are
        // opened or added again.
        val herbListExtra = intent.getSerializableExtra(param_herbList) as MutableList<TcmppHerb>?
        if (herbListExtra != null) {
            selectedHerbs.addAll(herbListExtra)
        }
    }

    /** Create "more" button for department layout */
    private fun createMoreItem(): LinearLayout {
        // Measured right away, because buildDepFlow reserves moreLayout.measuredWidth on the
        // second row before this view is ever laid out.
        val moreLayout =
            LayoutInflater.from(this).inflate(R.layout.item_more, getBinding().flowlayout, false) as LinearLayout
        moreLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Opens the full panel and matches its highlight to the flow layout's current department.
        moreLayout.setOnClickListener { _ ->
            getBinding().layoutExpand.visibility = View.VISIBLE
            updateDepSelection()
        }
        return moreLayout
    }

    /**
     * Error replies go through the same page rollback as failures.
     */
    override fun onError(response: JSONObject, api: String) {
        super.onError(response, api)
        onFail(api)
    }

    override fun onFail(api: String) {
        super.onFail(api)
        // A failed next page is stepped back, so the next scroll to the end asks for it again.
        if (loadingMore && pageNo > 1 && api.contains("suggestion/searchDrugStorage")) {
            loadingMore = false
            pageNo--
        }
    }

    /** Process server response data */
    override fun onSuccess(response: JSONObject, api: String) {
        super.onSuccess(response, api)
        // Only storage-search replies are handled here; other replies get only the base-class
        // handling.
        if (api.contains("suggestion/searchDrugStorage")) {
            // Clearing the flag on any such reply lets the scroll listener ask for the next page
            // again.
            loadingMore = false
            val storageresult = gson.fromJson(response.toString(), Drugs::class.java)
            // Page 1 replaces the list and removes the end footer, so a fresh search can page
            // again.
            if (pageNo == 1) {
                herbList.clear()
                listAdapter.notifyDataSetChanged()
                if (footerView != null) {
                    getBinding().rcList.removeFooterView(footerView)
                }
            }
            val result = storageresult.data
            // A non-empty page is appended; an empty page that follows earlier rows marks the end
            // by attaching the footer.
            if (result != null && result.isNotEmpty()) {
                herbList.addAll(result)
                listAdapter.notifyDataSetChanged()
            } else {
                if (herbList.size != 0) {
                    footerView = LayoutInflater.from(this).inflate(
                        R.layout.listview_footer_end_trans,
                        null,
                    )

                    // Only one footer is attached, even if several empty pages arrive.
                    if (getBinding().rcList.footerViewsCount == 0) {
                        getBinding().rcList.addFooterView(footerView)
                    }
                }
            }
            // The empty layout shows only when there are no rows at all; a new first page jumps
            // back to the top.
            if (herbList.size == 0) {
                getBinding().layoutEmpty.visibility = View.VISIBLE
            } else {
                getBinding().layoutEmpty.visibility = View.GONE
                if (pageNo == 1) {
                    getBinding().rcList.setSelection(0)
                }
            }
        }
    }

    /** Search the drug storage with the current department, effects and page */
    private fun searchStorage(keyword: String) {
        // Department and effects are read from the views and effectList at call time, so callers
        // update the selection before calling.
        fetchStorage(patientId, pharmacyId, keyword, getSelectedDepId(), getSelectedEffectsJson(), pageNo)
    }

    /** Fetch drug storage from server */
    private fun fetchStorage(
        patientId: String = "",
        pharmacyId: String = "",
        keyword: String = "",
        depId: String = "",
        effectIds: String = "",
        page: Int = defaultPage,
        pageSize: Int = defaultPageSize
    ) {
        // Every page requests defaultPageSize (20) rows, and okHttpCallback is handed to DoctorAPI
        // for the reply.
        DoctorAPI.getStorage(patientId, pharmacyId, keyword, depId, effectIds, page, pageSize, okHttpCallback)
    }

    /** Handle click events from UI components */
    override fun onClick(v: View) {
        // These views carry their data in tags; a click on a view without the expected tag is
        // ignored through the ?: return.
        when (v.id) {
            R.id.tv_detail -> {
                val herbStorage = v.tag as TcmppHerb? ?: return
                val herbIndex = selectedHerbs.indexOfFirst { herb ->
                    herb.herbId == herbStorage.herbId
                }

                // An herb not yet chosen opens with weight 1, and its current method is kept as
                // defaultMethod.
                if (herbIndex == -1) {
                    herbStorage.weight = 1
                    herbStorage.defaultMethod = herbStorage.method
                    HerbIntroduceActivity.jumpIntent(this, false, herbStorage)
                } else {
                    // For a chosen herb the stored weight and method are copied in, and
                    // defaultMethod keeps any earlier value, so the storage's own method is not
                    // lost.
                    herbStorage.weight = selectedHerbs[herbIndex].weight
                    herbStorage.defaultMethod =
                        if (herbStorage.defaultMethod.isNullOrBlank()) herbStorage.method else herbStorage.defaultMethod
                    herbStorage.method = selectedHerbs[herbIndex].method
                    HerbIntroduceActivity.jumpIntent(this, true, herbStorage)
                }
            }

            R.id.tv_add_to -> {
                val herb = v.tag as TcmppHerb? ?: return
                val tempUpdIndex = selectedHerbs.indexOfFirst {
                    it.herbId == herb.herbId
                }
                // A new herb opens the dialog with weight 1; an herb already chosen opens with its
                // stored weight and method, and confirming updates it instead of adding it.
                if (tempUpdIndex == -1) {
                    herb.weight = 1
                    showUsageDialog(herb, false)
                } else {
                    herb.weight = selectedHerbs[tempUpdIndex].weight
                    herb.method = selectedHerbs[tempUpdIndex].method
                    showUsageDialog(herb, true)
                }
            }

            R.id.tv_func -> {
                val childItem = v.tag as Child? ?: return
                // Choosing "全部" clears every other effect, choosing another effect clears "全部",
                // and clearing the last selected effect turns "全部" back on, so after each click at
                // least one tab is selected.
                childItem.selected = !childItem.selected
                if (childItem.selected) {
                    if (childItem.labelId == "allEffect") {
                        for (i in 1 until effectList.size) {
                            effectList[i].selected = false
                        }
                    } else {
                        effectList[0].selected = false
                    }
                } else {
                    val haveSelected = effectList.any {
                        it.selected
                    }
                    if (!haveSelected) {
                        effectList[0].selected = true
                    }
                }
                funcTabAdapter.notifyDataSetChanged()
                // The effect filter changed, so results restart at page 1.
                pageNo = 1
                searchStorage(getSearchText())
            }
        }
    }

    /** Show usage dialog for herb configuration */
    private fun showUsageDialog(herb: TcmppHerb, alreadyInList: Boolean) {
        val effectDialog = DialogUtil(this@DrugStorageAct, R.layout.dialog_drug_usage)
        val layout = effectDialog.layout

        val tvTitle = layout.findViewById<TextView>(R.id.tv_herb_title)
        val ivAdd = layout.findViewById<ImageView>(R.id.tv_increase)
        val ivDel = layout.findViewById<ImageView>(R.id.tv_decrease)
        val tvAlert = layout.findViewById<TextView>(R.id.tv_alert)
        val tvCancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = layout.findViewById<TextView>(R.id.tv_sure)
        val etNum = layout.findViewById<EditText>(R.id.et_num)
        val etMethod = layout.findViewById<EditText>(R.id.et_method)
        val imgBack = layout.findViewById<ImageView>(R.id.img_close)

        // The message and the confirm button text depend on whether the herb is already in
        // selectedHerbs.
        var msg = "处方已添加"
        if (alreadyInList) {
            tvSure.text = "确认"
            msg = "处方已更新"
        } else {
            tvSure.text = "确认添加"
        }

        etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The buttons follow the typed number: "decrease" works only above 1 and "increase"
            // only below 9999; an empty field disables "decrease".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val numStr = s.toString()
                if (TextUtils.isEmpty(numStr)) {
                    ivDel.isEnabled = false
                    return
                }
                val num = numStr.toDouble()
                ivDel.isEnabled = 1 < num
                ivAdd.isEnabled = num < 9999
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Text that is not a number counts as 0 for "increase".
        ivAdd.setOnClickListener { v ->
            val num = etNum.text.toString().toIntOrNull() ?: 0
            etNum.setText((num + 1).toString())
        }

        ivDel.setOnClickListener { v ->
            val num = etNum.text.toString().toInt()
            etNum.setText((num - 1).toString())
        }

        imgBack.setOnClickListener { v -> effectDialog.dismiss() }

        tvCancel.setOnClickListener { v -> effectDialog.dismiss() }

        tvSure.setOnClickListener { v ->
            if (etMethod.text.toString().isBlank()) {
                ToastUtil.showCenter(this@DrugStorageAct, "请填写用法用量")
                return@setOnClickListener
            }
            // The weight must be a whole number here.
            if (etNum.text.toString().toIntOrNull() == null) {
                ToastUtil.showCenter(this@DrugStorageAct, "请填写剂量")
                return@setOnClickListener
            }
            // defaultMethod is filled in before method is overwritten, so it keeps the herb's
            // previous method.
            herb.weight = etNum.text.toString().toInt()
            //如果非处方库内的草药，herb.defaultMethod为空，需要在添加后赋值为herb.method
            herb.defaultMethod =
                if (herb.defaultMethod.isNullOrBlank()) herb.method else herb.defaultMethod
            herb.method = etMethod.text.toString()
            // The edited herb object itself goes into selectedHerbs, replacing any entry with the
            // same herbId.
            addOrUpdateHerb(herb)
            ToastUtil.showCenter(this@DrugStorageAct, msg)
            effectDialog.dismiss()
        }

        tvTitle.text = herb.standardName
        etNum.setText(herb.weight.toString())
        etMethod.setText(herb.method)
        etMethod.setSelection(herb.method.length)

        if (!alreadyInList) {
            tvSure.text = "确认添加"
        } else {
            tvSure.text = "确认"
        }
        // tvAlert shows only for herbs that are already chosen.
        tvAlert.visibility = if (alreadyInList) View.VISIBLE else View.GONE
        effectDialog.showCustomDialog(0.90)
        val dialog: AlertDialog = effectDialog.dialog

        // Clearing these flags lets the dialog's text fields take focus and receive the soft
        // keyboard, which is then asked to show.
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /** Handle activity result from other activities */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 202 is also the code jumpIntent uses to start this screen; here a returned "herb" extra
        // updates or adds its entry in selectedHerbs.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data != null) {
            val herb =
                data.getSerializableExtra("herb") as TcmppHerb
            addOrUpdateHerb(herb)
        }
    }

    /** Initialize activity when created */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding comes first, because every later step reaches views through getBinding.
        _binding = ActDrugStorageBinding.inflate(LayoutInflater.from(this))
        setContentView(getBinding().root)
        // Extras are read before initData, because the preference keys depend on fromTpl, tplId
        // and patientId.
        readIntentExtras()
        // Listeners and adapters must exist before the department click below, which notifies
        // funcTabAdapter and sends the first search.
        initListeners()
        initData()
        buildAllDepViews()
        //中间状态：加载用户上次选择的科室
        val deps = depItems
        // Rebuilt from depItems, because sortDepsByOffice may have left the flow built from the
        // unsorted list.
        if (deps != null) {
            buildDepFlow(deps)
            sortedDepItems = deps
        }
        // With no saved department the first item ("全部" when departments loaded) is clicked, which
        // sends the first search; with no departments the safe call does nothing and no search is
        // sent.
        if (selectedDepId.isEmpty()) {
            //this time the tag of root LinearLayout is as same as the first item
            getBinding().flowlayout.getChildAt(0)
                ?.performClick()
        } else {
            // A saved department outside the visible rows is moved to position 1 and clicked; if
            // it no longer exists, the first item is clicked instead.
            val depIndex = indexOfDep(selectedDepId)
            if (depIndex == -1) {
                sortedDepItems = depItems!!.filter { it.labelId!= selectedDepId }.toMutableList()
                val favoriteDep = depItems?.find { it -> it.labelId == selectedDepId }
                val restoredDep = favoriteDep?.apply {
                    sortedDepItems.add(1,this)
                    buildDepFlow(sortedDepItems)
                    getBinding().flowlayout.getChildAt(1).performClick()
                }
                if (restoredDep == null) {
                    getBinding().flowlayout.getChildAt(0).performClick()
                }
            } else {
                getBinding().flowlayout.getChildAt(depIndex).performClick()
            }
            // Cleared so the restore happens only once.
            selectedDepId = ""
        }
    }

    companion object {
        const val patientIdKey = "patientId"
        const val pharmacyIdKey = "pharmacyId"
        const val param_herbList = "herbList"
        const val fromTplKey = "fromTpl"
        const val tplIdKey = "tplId"

        /**
         * Starts this screen with request code 202; on return the result's "herbList" extra holds
         * the selected herbs.
         */
        fun jumpIntent(
            context: Activity, patientId: String, pharmacyId: String,
            herbList: List<TcmppHerb>, fromTpl: Boolean, tplId: String?
        ) {
            val intent = Intent(context, DrugStorageAct::class.java)
            intent.putExtra(patientIdKey, patientId)
            intent.putExtra(pharmacyIdKey, pharmacyId)
            intent.putExtra(param_herbList, herbList as Serializable)
            intent.putExtra(fromTplKey, fromTpl)
            intent.putExtra(tplIdKey, tplId)
            context.startActivityForResult(intent, 202)
        }
    }
}
