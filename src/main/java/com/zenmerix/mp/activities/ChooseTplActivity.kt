/*
 * Shows a screen where the user browses prescription templates, picks one or more, and has the
 * server merge them into consultation data that is handed back to the calling screen. In onCreate
 * the screen reads the launch extras, restores the join/replace choice, sets up the paged list and
 * creates the presenter, then asks for the header. When the header arrives it builds a top tab bar
 * and two filter rows. Those rows set templateType, firstPid and secondPid, which buildParams
 * sends with every page request. Next calls DoctorAPI.mergerTpl, and onSuccess passes the merged
 * data to finishWithResult, which sets the result and closes the screen.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityChooseTplBinding
import com.zenmerix.mp.databinding.ListviewFooterEndBinding
import com.zenmerix.mp.databinding.TvIndicator17Binding
import com.zenmerix.mp.databinding.TvRadius15SgWhiteBinding
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper
import com.zenmerix.mvp.adapter.tpl.TplListAdapter
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum
import com.zenmerix.mvp.bean.prescribe.ConsultInfo
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp
import com.zenmerix.mvp.bean.template.TemplateBean
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.bean.tpl.TplHeader
import com.zenmerix.mvp.bean.tpl.TplHeaderBean
import com.zenmerix.mvp.function.tpl.ITplListHeaderView
import com.zenmerix.mvp.function.tpl.ITplListView
import com.zenmerix.mvp.function.tpl.TplListPresenter
import com.zhy.http.okhttp.OkHttpUtils
import interfaces.RecyclerOnItemClickListener
import kotlin.properties.Delegates
import org.json.JSONException
import org.json.JSONObject
import utils.DialogBuilder
import utils.ToastUtil

//选择处方模板界面
class ChooseTplActivity : BaseActivity(), ITplListHeaderView, RecyclerOnItemClickListener, ITplListView {
    /**
     * The binding is inflated in onCreate, and everything else reads it, so no view work may run
     * before onCreate.
     */
    private lateinit var binding: ActivityChooseTplBinding
    private lateinit var presenter: TplListPresenter
    private var prescType: String? = null
    private lateinit var tplAdapter: TplListAdapter
    private lateinit var tplAdapterWrapper: HeaderAndFooterWrapper
    /**
     * This is the next page to request. It starts at 1, goes up after each successful list load,
     * and is reset to 1 by any tab click so the next response replaces the list.
     */
    private var pageNo = 1
    private val gson = Gson()
    private lateinit var headerBean: TplHeaderBean
    /**
     * Holds the pid of the selected tab in the top bar. buildTabBar and onSubTabClick set it, and
     * buildParams sends it.
     */
    private var templateType = ""
    /**
     * These hold the selected pids of the first and second filter rows. buildParams fills firstPid
     * only when it is empty and always recomputes secondPid from the default_ flags.
     */
    private var firstPid = ""
    private var secondPid = ""
    /**
     * Reading this before parseIntent sets it throws, so loadHeader and buildParams must run after
     * parseIntent.
     */
    private var pageFrom by Delegates.notNull<Int>()
    private var patientId: String = ""
    /**
     * This list backs the adapter directly, so any change to it needs a notify call on
     * tplAdapterWrapper to show up on screen.
     */
    private val templates = ArrayList<TemplateBean>()
    private var footerView: View? = null
    /**
     * Blocks the scroll listener from firing a second page request while one is in flight. A
     * success, an error or a failure on the list request clears it.
     */
    private var isLoading = false
    private var mergerTplNum = 0 //合并模板数
    /**
     * Sent to mergerTpl and returned as "overlayUsage". Next resets it to false, and only the "use
     * template" dialog choice sets it to true.
     */
    private var userTemplate = false //是否选择使用模板
    private var showOptionLayout = false
    private var fromTpl = false
    private var editHerb = false //我是否在修改药味

    companion object {
        /**
         * The caller must be an Activity, because of the cast below. Its onActivityResult receives
         * request code 1010 with the extras set in finishWithResult.
         */
        fun jumpIntent(
            context: Context,
            patientId: String?,
            prescType: String,
            showOptionLayout: Boolean,
            pageFrom: Int,
            fromTpl: Boolean,
            fromEditHerb: Boolean
        ) {
            val intent = Intent(context, ChooseTplActivity::class.java)
            intent.putExtra("patientId", patientId)
            intent.putExtra("prescType", prescType)
            intent.putExtra("showOptionLayout", showOptionLayout)
            intent.putExtra("pageFrom", pageFrom)
            // The keys "tpl" and "editHerb" do not match the parameter names. parseIntent reads
            // these same keys, so both sides must change together.
            intent.putExtra("tpl", fromTpl)
            intent.putExtra("editHerb", fromEditHerb)
            (context as Activity).startActivityForResult(intent, 1010)
        }

        /**
         * Builds one horizontally scrolling row of tabs and appends it to layoutTab. The tab
         * marked default_ is drawn selected and its pid is stored in firstPid or secondPid,
         * depending on first.
         */
        private fun buildTabs(
            activity: ChooseTplActivity,
            header: TplHeader,
            first: Boolean,
            list: List<TplHeader.TplTab>,
        ) {
            if (list.isEmpty()) return
            val tabGroup = HorizontalScrollView(activity)
            val linearLayout = LinearLayout(activity)
            linearLayout.setPadding(
                activity.resources.getDimension(R.dimen.x14).toInt(), 0, 0, 0
            )
            tabGroup.addView(linearLayout)
            for (tab in list) {
                // The loop stops at the first hidden tab, so no tab after it is shown, even one
                // that is not hidden.
                if (tab.hide) break
                val tabBinding = TvRadius15SgWhiteBinding.inflate(activity.layoutInflater, linearLayout, true)
                (tabBinding.tvContent.layoutParams as LinearLayout.LayoutParams).setMargins(
                    0, activity.resources.getDimension(R.dimen.x16).toInt(), 0, 0
                )
                // A tab with an empty label is still inflated and still clickable through code,
                // but it takes no space.
                if (tab.label.isEmpty()) tabBinding.tvContent.visibility = View.GONE
                tabBinding.tvContent.text = tab.label
                tabBinding.tvContent.isSelected = tab.default_
                if (tab.default_) {
                    if (first) {
                        activity.firstPid = tab.pid
                    } else {
                        activity.secondPid = tab.pid
                    }
                }
                tabBinding.tvContent.setOnClickListener { view ->
                    onTabClick(
                        tab,
                        linearLayout,
                        tabGroup,
                        list,
                        first,
                        activity,
                        header,
                        view
                    )
                }
            }
            tabGroup.isHorizontalScrollBarEnabled = false
            activity.binding.layoutTab.addView(tabGroup)

            //判断是否selected
            val selectedChild = linearLayout.children.firstOrNull { v -> v.isSelected }
            if (selectedChild != null) {
                selectedChild.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (selectedChild.left > activity.binding.layoutTab.width) tabGroup.smoothScrollTo(
                            selectedChild.left - selectedChild.left % activity.binding.layoutTab.width,
                            0
                        )
                        // The listener removes itself, so the auto-scroll happens only once, after
                        // the initial layout.
                        selectedChild.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        /**
         * Handles a click in a filter row by moving both the view selection and the default_ flag
         * to the clicked tab, recording its pid, copying that pid to the other header entries and
         * reloading page 1.
         */
        private fun onTabClick(
            tab: TplHeader.TplTab,
            linearLayout: LinearLayout,
            tabGroup: HorizontalScrollView,
            list: List<TplHeader.TplTab>,
            first: Boolean,
            activity: ChooseTplActivity,
            bean: TplHeader,
            view: View,
        ) {
            // Clicking the tab that is already selected falls back to the first tab in the row.
            // performClick on it re-enters this method and does the reload. A tab with pid "0"
            // cannot be deselected this way.
            if (view.isSelected) {
                if (tab.pid == "0") return
                view.isSelected = false
                linearLayout.getChildAt(0).performClick()
                tabGroup.smoothScrollTo(0, 0)
                return
            }
            linearLayout.children.firstOrNull { v -> v.isSelected }?.isSelected = false
            // The default_ flag lives in the model, so it must move along with the view selection.
            // Otherwise a later rebuild of the rows, or buildParams, would pick the old tab.
            list.firstOrNull { it.default_ }?.default_ = false

            tab.default_ = true
            view.isSelected = true
            if (first) {
                activity.firstPid = tab.pid
            } else {
                activity.secondPid = tab.pid
            }
            // This runs before the reload so the header entries stay in step with the new pid if
            // the rows are rebuilt later.
            updateOtherHeaders(activity, bean, tab.pid)
            activity.pageNo = 1
            activity.loadTplList()
        }

        /**
         * Walks every header entry except the one whose tab pid matches the clicked header. In
         * each, it marks pid as default in the first list, or in the second list if the first has
         * no match.
         */
        private fun updateOtherHeaders(
            activity: ChooseTplActivity,
            header: TplHeader,
            pid: String?,
        ) {
            activity.headerBean.data.forEach {
                if (it.tab.pid == header.tab.pid) return@forEach
                if (!selectDefaultTab(it.first, pid)) selectDefaultTab(it.second, pid)
            }
        }

        /**
         * Returns true when pid is found, whether it was already the default or has just been made
         * the default, which clears the previous default. Returns false for an empty list or when
         * no tab matches.
         */
        private fun selectDefaultTab(list: List<TplHeader.TplTab>, pid: String?): Boolean {
            if (list.isEmpty()) return false
            val matchingTab = list.firstOrNull { it.pid == pid }
            if (matchingTab == null) {
                return false
            } else if (matchingTab.default_) {
                return true
            } else {
                list.firstOrNull { it.default_ }?.default_ = false
                matchingTab.default_ = true
                return true
            }
        }

        /**
         * Handles a click in the top tab bar. It sets templateType, rebuilds both filter rows from
         * headerBean.showData and reloads page 1. A selected tab with pid "0" ignores a repeat
         * click.
         */
        private fun onSubTabClick(
            tab: TplHeader.TplTab,
            linearLayout: LinearLayout,
            tabList: List<TplHeader.TplTab>,
            activity: ChooseTplActivity,
            view: View,
        ) {
            if (view.isSelected) {
                if (tab.pid == "0") return
                view.isSelected = false
                linearLayout.getChildAt(0).performClick()
                return
            }
            linearLayout.children.firstOrNull { v -> v.isSelected }?.isSelected = false
            tabList.firstOrNull { it.default_ }?.default_ = false
            tab.default_ = true

            view.isSelected = true
            activity.templateType = tab.pid

            //除了模板标签，移除其它的tab
            val showData = activity.headerBean.showData
            // The loop stops above index 0 because the top tab bar is always the first child of
            // layoutTab; successGetHeader adds it before the filter rows. Only the filter rows are
            // removed and rebuilt.
            var i = activity.binding.layoutTab.childCount - 1
            while (i > 0) {
                activity.binding.layoutTab.removeViewAt(i)
                i--
            }

            activity.buildTabRows(showData)
            activity.pageNo = 1
            activity.loadTplList()
        }

        /**
         * These two wrappers differ only in the overlay flag they set before merging. They serve
         * the two buttons of the confirmation dialog in OnViewClick.
         */
        private fun mergeWithoutOverlay(
            activity: ChooseTplActivity,
            templateIds: List<String>,
        ) {
            activity.userTemplate = false
            activity.mergeTemplates(templateIds)
        }

        private fun mergeWithOverlay(
            activity: ChooseTplActivity,
            templateIds: List<String>,
        ) {
            activity.userTemplate = true
            activity.mergeTemplates(templateIds)
        }
    }

    private fun buildTabRows(showData: TplHeader) {
        // The first row must be built before the second, because each call appends its own view to
        // layoutTab.
        buildTabs(this, showData, true, showData.first)
        buildTabs(this, showData, false, showData.second)
    }


    private fun initView() {
        setViewClick(R.id.tv_next)
        setViewClick(R.id.search_bar)
        setViewClick(R.id.tv_replace)
        setViewClick(R.id.tv_join)
        setViewClick(R.id.img_back)

        // The search hint text depends on whether the screen was opened for the TCMPP prescription
        // type.
        binding.searchBar.text =
            if (prescType == PrescTypeEnum.TCMPP.pid) getString(R.string.hint_tpl_tmcpp) else getString(
                R.string.hint_tpl
            )
        tplAdapter = TplListAdapter(this, this, templates)
        tplAdapterWrapper = HeaderAndFooterWrapper(tplAdapter)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = tplAdapterWrapper

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // These three are all the scroll states RecyclerView reports, so the check below
                // runs on every scroll state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    if (isLoading) {
                        return
                    }
                    // The next page loads only when the last adapter position is visible, the list
                    // is not empty and no end footer has been added. A footer means the last page
                    // was shorter than a full page.
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        if (templates.size == 0) return
                        //到达底部
                        if (tplAdapterWrapper.footersCount <= 0) {
                            isLoading = true
                            loadTplList()
                        }
                    }
                }
            }
        })
        // The join and replace toggles only appear when the caller asked for the option layout.
        val visibility = if (showOptionLayout) View.VISIBLE else View.GONE
        binding.tvJoin.visibility = visibility
        binding.tvReplace.visibility = visibility
    }


    override fun OnViewClick(v: View) {
        when (v.id) {
            R.id.img_back -> finish()
            R.id.tv_next -> {
                // The overlay flag is reset on every Next tap. Only the dialog's "use template"
                // choice turns it back on.
                userTemplate = false
                val selectedIds = getSelectedIds()
                mergerTplNum = selectedIds.size
                // The confirmation dialog appears only when exactly one template is chosen, it has
                // the same prescription type as the current one, and that type is not TCMPP. Every
                // other case merges right away with overlay off.
                if (selectedIds.size == 1) {
                    val selectedTemp = templates.first { it.selected }
                    //选择的模板的处方类型与跳转过来的处方类型一致，且不是TCMPP类型时提示
                    if (prescType == selectedTemp.prescTypePid && selectedTemp.prescTypePid != PrescTypeEnum.TCMPP.pid) {
                        val activity = this@ChooseTplActivity
                        DialogBuilder(this@ChooseTplActivity).setContent("请您确认用法、用量等设置保留当前处方或使用模板编辑内容")
                            .setLeftStr("使用模板").setRightStr("保留当前").setShowClosedBtn(true).setCloseClickRight(true)
                            .setLeftClickListener { mergeWithOverlay(activity, selectedIds) }
                            .setRightClickListener { mergeWithoutOverlay(activity, selectedIds) }
                            .create().show()
                        return
                    }
                }

                mergeTemplates(selectedIds)
            }

            R.id.tv_join -> {
                // Join and replace are mutually exclusive. The choice is saved under
                // "joinOrReplaceHerb" so restoreTabSelection can restore it on the next visit.
                // mergeTemplates sends "0" for replace and "1" otherwise.
                binding.tvJoin.isSelected = true
                binding.tvReplace.isSelected = false
                val joinOrReplace = "join"
                SharedPreferencesUtil.editSharedPreference(
                    this@ChooseTplActivity, "joinOrReplaceHerb", joinOrReplace
                )
            }

            R.id.tv_replace -> {
                binding.tvReplace.isSelected = true
                binding.tvJoin.isSelected = false
                val joinOrReplace = "replace"
                SharedPreferencesUtil.editSharedPreference(
                    this@ChooseTplActivity, "joinOrReplaceHerb", joinOrReplace
                )
            }

            R.id.search_bar -> {
                // The search screen gets buildParams, which reads headerBean. Taps before the
                // header has loaded are therefore ignored.
                if (!::headerBean.isInitialized) return
                val map = getSelectedMap()
                val params = buildParams()
                SearchTplActivity.jumpIntent(this@ChooseTplActivity, map, params, prescType, showOptionLayout)
            }
        }
    }

    /**
     * Builds the top tab bar that selects the template type. Like buildTabs, it stops at the first
     * hidden tab, and it takes templateType from the tab marked default_.
     */
    private fun buildTabBar(list: List<TplHeader.TplTab>) {
        val tabGroup = HorizontalScrollView(this)
        val linearLayout = LinearLayout(this)
        linearLayout.setPadding(resources.getDimension(R.dimen.x29).toInt(), 0, 0, 0)
        tabGroup.addView(linearLayout)
        val iter = list.iterator()
        while (iter.hasNext()) {
            val tab = iter.next()
            if (tab.hide) break
            val tabBinding = TvIndicator17Binding.inflate(
                layoutInflater, linearLayout, true
            )
            (tabBinding.tvContent.layoutParams as LinearLayout.LayoutParams).setMargins(
                0, 0, resources.getDimension(R.dimen.x32).toInt(), 0
            )
            tabBinding.tvContent.text = tab.label
            tabBinding.tvContent.isSelected = tab.default_
            tabBinding.tvContent.setOnClickListener { view ->
                onSubTabClick(
                    tab,
                    linearLayout,
                    list,
                    this@ChooseTplActivity,
                    view
                )
            }
            if (tab.default_) templateType = tab.pid
        }
        tabGroup.isHorizontalScrollBarEnabled = false
        binding.layoutTab.addView(tabGroup)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results for request code 1021. "merged" means the other screen already has
        // merged data, which is forwarded straight to the caller. "list" means the selections made
        // there are copied back into this list.
        if (requestCode == 1021 && resultCode == RESULT_OK) {
            val status = data!!.getStringExtra("status")
            if (status == "merged") {
                var json: JSONObject? = null
                try {
                    // If parsing fails, json stays null and nothing is returned, so this screen
                    // stays open.
                    json = JSONObject(data.getSerializableExtra("consultInfoModel") as String?)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val statusType = data.getStringExtra("statusType")

                // If the extra is missing, the count defaults to 1 and overlay defaults to false
                // before the result is forwarded.
                mergerTplNum = data.getIntExtra("mergerTplNum", 1)
                userTemplate = data.getBooleanExtra("overlayUsage", false)
                if (json != null) {
                    //提交数据,把合并的模板数传递过去
                    finishWithResult(json, statusType)
                }
            } else if (status == "list") {
                // When the extra is absent, replace is assumed. The toggles are updated on screen
                // only; the saved preference is not written here.
                val replace = data.getBooleanExtra("replace", true)
                if (replace) {
                    binding.tvReplace.isSelected = true
                    binding.tvJoin.isSelected = false
                } else {
                    binding.tvReplace.isSelected = false
                    binding.tvJoin.isSelected = true
                }
                // Templates missing from this list are added at the top and selected. Then any
                // template selected here but absent from the returned map is deselected, so the
                // selection matches the map.
                val map =
                    data.getSerializableExtra("consultInfoModel") as HashMap<String, TemplateBean>
                addTemplates(map)

                val selected = templates.filter { it.selected }
                for (selectedTemp in selected) {
                    if (!map.containsKey(selectedTemp.templateId)) selectedTemp.selected = false
                }
                tplAdapterWrapper.notifyDataSetChanged()
                updateNextButton()
            }
        }
    }

    /**
     * 完成跳转，把数据带过去
     */
    private fun finishWithResult(json: JSONObject, statusType: String?) {
        // The status type picks the ConsultInfo subclass used to parse the JSON. Several types
        // share one class: the three pill types use ConsultInfoPill, and the external and herb
        // types use ConsultInfoHerbExternal. An unknown type gives null, and the result is still
        // returned with a null model.
        val consultInfoModel: ConsultInfo? = when (statusType) {
            "herbalPastePresc" -> {
                gson.fromJson(json.toString(), ConsultInfoPaste::class.java)
            }

            "littleHoneyPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoPill::class.java)
            }

            "honeyedPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoPill::class.java)
            }

            "externalPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoHerbExternal::class.java)
            }

            "tcmppPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoTcmpp::class.java)
            }

            "powderPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoPowder::class.java)
            }

            "concentratedPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoConcentrated::class.java)
            }

            "herbPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoHerbExternal::class.java)
            }

            "waterPresc" -> {
                gson.fromJson(json.toString(), ConsultInfoPill::class.java)
            }

            else -> null
        }
        if (consultInfoModel != null && !TextUtils.isEmpty(consultInfoModel.mergeTemplateToast)) {
            ToastUtil.showCenterLong(applicationContext, consultInfoModel.mergeTemplateToast)
        }

        // The caller reads these four extras. "mergerTplNum" and "overlayUsage" carry the values
        // the merge was made with.
        val intent = Intent()
        intent.putExtra("statusType", statusType)
        intent.putExtra("consultInfoModel", consultInfoModel)
        intent.putExtra("mergerTplNum", mergerTplNum)
        intent.putExtra("overlayUsage", userTemplate)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseTplBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // parseIntent must run before initView and loadHeader, because both read prescType,
        // showOptionLayout and pageFrom.
        parseIntent()

        restoreTabSelection()
        initView()
        // The presenter is created before loadHeader, which calls it. The activity acts as both
        // view callbacks.
        presenter = TplListPresenter(this, this, this)
        loadHeader()
    }


    override fun onDestroy() {
        // Pending merge requests tagged with the merge path are cancelled, so their callback
        // cannot reach a destroyed activity.
        OkHttpUtils.getInstance().cancelTag("/prescribeApi/med/template/merge")
        super.onDestroy()
    }

    override fun onError(json: JSONObject, url: String) {
        super.onError(json, url)
        // Clearing the flag after a failed list request lets the next scroll to the bottom try the
        // page again. pageNo is unchanged, so the same page is requested.
        if (url.contains("v2p7/doctor/template/templateList")) isLoading = false
    }

    override fun onFail(url: String) {
        if (url.contains("v2p7/doctor/template/templateList")) isLoading = false
    }

    //单击item
    override fun onItemClick(view: View, position: Int) {
        // Paste prescriptions allow only one template. While another one is selected, tapping a
        // different row shows a toast and changes nothing; tapping the selected row deselects it.
        if (prescType == PrescTypeEnum.PASTE.pid) {
            val selectedTemp = templates.firstOrNull { it.selected }
            if (selectedTemp != null && selectedTemp != templates[position]) {
                ToastUtil.showCenter(applicationContext, getString(R.string.noSupport))
                return
            }
        }

        templates[position].selected = !templates[position].selected
        tplAdapterWrapper.notifyItemChanged(position)
        updateNextButton()
    }

    /**
     * The button is disabled while nothing is selected. Its label shows the count, for example
     * "确定（已选3）" with three selected.
     */
    private fun updateNextButton() {
        val selectedCount = getSelectedCount()
        if (selectedCount == 0) {
            binding.tvNext.text = "确定"
            binding.tvNext.isEnabled = false
        } else {
            binding.tvNext.text = "确定（已选" + "$selectedCount" + "）"
            binding.tvNext.isEnabled = true
        }
    }

    private fun containsTemplate(templateId: String): Boolean {
        return templates.any { it.templateId == templateId }
    }

    private fun loadHeader() {
        val map = HashMap<String, Any>()
        map["pageFrom"] = pageFrom
        map["patientId"] = patientId
        map["fromTpl"] = fromTpl
        presenter.header(map)
    }

    private fun loadTplList() {
        isLoading = true
        presenter.tplList(buildParams())
    }

    override fun onSuccess(json: JSONObject, url: String) {
        super.onSuccess(json, url)
        // Only the merge response is handled here. The "prescType" field inside data becomes the
        // status type that picks the parse class in finishWithResult.
        if (url.contains("/prescribeApi/med/template/merge"))                  //如果是模板合并
        {
            val data = json.optJSONObject("data")
            if (data != null) {
                val statusType = data.optString("prescType")
                finishWithResult(data, statusType)
            }
        }
    }

    //选中模板
    private fun selectTemplate(templateId: String): Boolean {
        // Returns false when the id is not in the list, and addTemplates then inserts the template
        // itself.
        val temp = templates.firstOrNull { it.templateId == templateId }
        if (temp == null) return false
        else {
            temp.selected = true
            return true
        }
    }

    /**
     * The end footer marks the last page. While it is present, the scroll listener stops
     * requesting pages, and page 1 of a new query removes it.
     */
    private fun addFootView() {
        val footBinding = ListviewFooterEndBinding.inflate(layoutInflater)
        footerView = footBinding.root
        footerView!!.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        footerView!!.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color_gray))
        tplAdapterWrapper.addFootView(footerView)
    }

    private fun getSelectedIds(): List<String> =
        templates.filter { it.selected }.map { it.templateId }


    private fun getSelectedMap(): HashMap<String, TemplateBean> {
        val map = HashMap<String, TemplateBean>()
        templates.filter { it.selected }.forEach { map[it.templateId] = it }
        return map
    }

    private fun getSelectedCount(): Int = templates.count { it.selected }

    private fun addTemplates(map: HashMap<String, TemplateBean>) {
        // The values come from a HashMap, so the order in which new templates are inserted at the
        // top follows the map's iteration order.
        val values = ArrayList(map.values)
        values.forEach {
            //原本列表没有的模板，选中后加到列表顶部
            val notInList = !selectTemplate(it.templateId)
            if (notInList) {
                it.selected = true
                templates.add(0, it)
            }
        }
    }

    private fun mergeTemplates(templateIds: List<String>) {
        // The ids are sent as a JSON array string. The response arrives in onSuccess, which closes
        // the screen.
        val templateIdsJson = gson.toJson(templateIds)
        DoctorAPI.mergerTpl(
            patientId,
            templateIdsJson,
            fromTpl,
            false,
            if (binding.tvReplace.isSelected) "0" else "1",
            userTemplate,
            okHttpCallback
        )
        showProgressDialog()
    }

    fun parseIntent() {
        val intent = intent
        patientId = intent.getStringExtra("patientId") ?: ""
        prescType = intent.getStringExtra("prescType")
        intent.getStringExtra("pharmacyId")
        showOptionLayout = intent.getBooleanExtra("showOptionLayout", false)
        // When the extra is absent, pageFrom falls back to 1.
        pageFrom = intent.getIntExtra("pageFrom", 1)
        fromTpl = intent.getBooleanExtra("tpl", false)
        editHerb = intent.getBooleanExtra("editHerb", false)
    }

    override fun successGetHeader(headerBean: TplHeaderBean) {
        this.headerBean = headerBean

        val showData = headerBean.showData
        // The tab bar must be added to layoutTab before the filter rows so it stays at index 0,
        // which onSubTabClick keeps when it rebuilds the rows.
        buildTabBar(headerBean.tabData)
        buildTabRows(showData)
        loadTplList()
    }


    override fun failGetTplList() {
        isLoading = false
    }

    override fun successGetTplList(bean: TemplateListBean) {
        isLoading = false
        // A page-1 response replaces the list: the old footer and templates are cleared first.
        if (pageNo == 1) {
            tplAdapterWrapper.removeFooterView()
            templates.clear()
        }

        if (bean.templateList.isNotEmpty()) {
            bean.templateList.forEach {
                // Templates already in the list are skipped, for example ones added from search,
                // so pages do not create duplicates.
                if (!containsTemplate(it.templateId)) //不获取已存在列表的模板
                    templates.add(it)
            }
            // A page shorter than pageSize (20), or an empty page, is treated as the last one.
            // With 35 templates, page 1 brings 20 and page 2 brings 15, the footer is added, and
            // paging stops.
            if (bean.templateList.size < 20) addFootView()
        } else addFootView()

        tplAdapterWrapper.notifyDataSetChanged()
        if (templates.size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
        // The counter goes up even when the page was short, but the footer blocks any further
        // request until a tab click resets it to 1.
        pageNo++

        updateNextButton()
    }

    private fun buildParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        // firstPid falls back to the default tab of the first row, or "0" when there is none.
        // secondPid is always recomputed from the default_ flags and becomes an empty string when
        // no tab in the second row is the default.
        if (firstPid.isEmpty()) {
            val defaultTab = headerBean.showData.first.firstOrNull { it.default_ }
            firstPid = defaultTab?.pid?:"0"
        }
        val defaultTab = headerBean.showData.second.firstOrNull { it.default_ }
        secondPid = defaultTab?.pid ?: ""

        params["pageFrom"] = pageFrom
        params["templateType"] = templateType
        params["patientId"] = patientId
        params["first"] = firstPid
        params["second"] = secondPid
        params["pageNo"] = pageNo
        params["fromTpl"] = fromTpl
        params["fromEditHerb"] = editHerb
        params["pageSize"] = 20
        return params
    }

    /**
     * 恢复tab选中状态
     */
    private fun restoreTabSelection() {
        // Replace is selected unless "join" was saved earlier, so a first visit starts on replace.
        val joinOrReplace = SharedPreferencesUtil.getOneSharedElement(
            this@ChooseTplActivity, "joinOrReplaceHerb")
        if (joinOrReplace == "join") binding.tvJoin.isSelected = true
        else binding.tvReplace.isSelected = true
    }
}
