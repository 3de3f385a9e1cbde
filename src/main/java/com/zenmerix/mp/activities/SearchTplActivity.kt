/*
 * Runs a paged template search and returns the user's choice to the calling screen. Each non-empty
 * edit of the search box resets paging and asks a new TplListPresenter for page 1. Scrolling to
 * the end asks for the next page, until a short page adds an end footer. Tapping rows flips the
 * selected flag on items in tplList, and the confirm label counts these together with the
 * templates passed in through the intent. Confirming sends the combined ids to the merge request,
 * sometimes after a dialog, and the merge reply becomes the activity result. The search bar's
 * cancel button instead returns the selection map unmerged.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityTplSearchBinding
import com.zenmerix.mp.databinding.ListviewFooterEndBinding
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper
import com.zenmerix.mvp.adapter.tpl.TplListAdapter
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum
import com.zenmerix.mvp.bean.template.TemplateBean
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.function.tpl.ITplListView
import com.zenmerix.mvp.function.tpl.TplListPresenter

import interfaces.RecyclerOnItemClickListener

import org.json.JSONObject

import utils.DialogBuilder
import utils.ToastUtil

class SearchTplActivity : BaseActivity(), RecyclerOnItemClickListener, ITplListView {

    private lateinit var viewBinding: ActivityTplSearchBinding
    lateinit var presenterTpl: TplListPresenter
    private var patientId: String? = null
    private var pageNo = 1
    /**
     * Compared with pageNo so each page is requested once from scrolling; pageNo only advances
     * after a page arrives, so the two differ while a load is pending.
     */
    private var requestedPage = 0 //已请求的分页页码
    /**
     * The same list instance is handed to TplListAdapter, so changing it here and notifying the
     * wrapper redraws the rows.
     */
    private val tplList: ArrayList<TemplateBean> = ArrayList()
    private lateinit var tplAdapter: TplListAdapter
    private lateinit var tplAdapterWrapper: HeaderAndFooterWrapper
    private var footerView: View? = null

    var gson: Gson = Gson()
    var searchParams: HashMap<String, Any> = HashMap() //传参
    /**
     * Keyed by templateId and filled from the intent in parseIntent; it must be set before
     * setupViews, whose updateConfirmButton reads it.
     */
    lateinit var originalTemplates: HashMap<String, TemplateBean> //传参 混合逻辑是否存在于推荐方案 混合推荐方案列表时使用

    private var originalType: String? = null  //传参 原处方类型
    private var showOptionLayout = false //传参 是否显示参与、或者替换

    /**
     * Set in onConfirmClick and sent back as mergerTplNum; updateConfirmButton uses a local
     * variable of the same name and leaves this field alone.
     */
    private var selectedCount = 0 //混合方案的数量
    private var overlayUsage = false //是否直接使用混合方案

    private var fromTpl = false //来源：模板编辑
    private var fromEditHerb = false //来源：处方操作页面

    companion object {

        /**
         * The context must be an Activity, or the cast fails. The extra keys here must match the
         * ones read in parseIntent, and the result comes back under request code 1021.
         */
        fun jumpIntent(
             context: Context, templateIds: HashMap<String, TemplateBean>,
            searchParams: HashMap<String, Any>,
            originalType: String?, showOptionLayout: Boolean
        ) {

            val intent = Intent(context, SearchTplActivity::class.java)
            intent.putExtra("idList", templateIds)
            intent.putExtra("originalType", originalType)
            intent.putExtra("showOptionLayout", showOptionLayout)
            intent.putExtra("parmasTplList", searchParams)
            (context as Activity).startActivityForResult(intent, 1021)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTplSearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Needs only viewBinding, so it can run before parseIntent; setupViews must come after
        // parseIntent because it reads showOptionLayout, originalType and originalTemplates.
        restoreJoinReplaceSelection()
        parseIntent()
        setupViews()
        // Created after setupViews; this works only because no load starts until the user types.
        presenterTpl = TplListPresenter(this, null, this)
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSearchBar()
        setClickListeners()
        viewBinding.tvJoin.visibility = if (showOptionLayout) View.VISIBLE else View.GONE
        viewBinding.tvReplace.visibility = if (showOptionLayout) View.VISIBLE else View.GONE
        updateConfirmButton()
    }

    private fun setClickListeners() {
        viewBinding.tvNext.setOnClickListener { onConfirmClick() }
        viewBinding.tvReplace.setOnClickListener { selectReplaceMode() }
        viewBinding.tvJoin.setOnClickListener { selectJoinMode() }
    }

    private fun onConfirmClick() {
        overlayUsage = false
        // Ids start as the passed-in keys, and selected rows are added without duplicates. For
        // example, originals {A} with rows A and B selected give [A, B], a count of 2, and a
        // direct merge.
        val ids: ArrayList<String> = ArrayList(originalTemplates.keys)
        val currentSelectedTemplates = tplList.filter { it.selected }
        currentSelectedTemplates.forEach { template ->
            if (!ids.contains(template.templateId)) {
                ids.add(template.templateId)
            }
        }

        selectedCount = ids.size
        if (selectedCount == 1) {
            // A count of 1 with no selected row means the only id came from originalTemplates.
            val finalSelectedTemplate = tplList.firstOrNull { it.selected } ?: originalTemplates.values.first()
            if (originalType == finalSelectedTemplate.prescTypePid && finalSelectedTemplate.prescTypePid != PrescTypeEnum.TCMPP.pid) {
                DialogBuilder(this@SearchTplActivity)
                    .setContent("请您确认用法、用量等设置保留当前处方或使用模板编辑内容")
                    .setLeftStr("使用模板")
                    .setRightStr("保留当前")
                    .setShowClosedBtn(true)
                    .setLeftClickListener { mergeWithOverlay(ids) }
                    .setRightClickListener { mergeWithoutOverlay(ids) }
                    .create().show()
                // In this case the merge starts only from a dialog button, which sets overlayUsage
                // before requesting.
                return
            }
        }
        requestMerge(ids)
    }

    private fun mergeWithOverlay(ids: ArrayList<String>) {
        overlayUsage = true
        requestMerge(ids)
    }

    private fun mergeWithoutOverlay(ids: ArrayList<String>) {
        overlayUsage = false
        requestMerge(ids)
    }

    /**
     * The stored mode is read back in restoreJoinReplaceSelection on the next opening;
     * requestMerge sends "0" when replace is selected.
     */
    private fun selectReplaceMode() {
        viewBinding.tvReplace.isSelected = true
        viewBinding.tvJoin.isSelected = false
        SharedPreferencesUtil.editSharedPreference(this, "joinOrReplaceHerb", "replace")
    }

    private fun selectJoinMode() {
        viewBinding.tvJoin.isSelected = true
        viewBinding.tvReplace.isSelected = false
        SharedPreferencesUtil.editSharedPreference(this, "joinOrReplaceHerb", "join")
    }

    private fun setupRecyclerView() {
        tplAdapter = TplListAdapter(this, this, tplList)
        tplAdapterWrapper = HeaderAndFooterWrapper(tplAdapter)
        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = tplAdapterWrapper

        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // itemCount includes the wrapper's footer, so once the footer exists the last
                // position is the footer, and the footersCount check stops further loads.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE ||
                            newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING) &&
                    layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1
                ) {

                    // An empty list means nothing has been loaded or the query had no results, so
                    // there is nothing to page.
                    if (tplList.size == 0) return
                    if (tplAdapterWrapper.footersCount <= 0 && requestedPage != pageNo) {
                        requestedPage = pageNo
                        loadTemplates(true)
                    }
                }
            }
        })
    }

    private fun setupSearchBar() {
        viewBinding.searchBar.internalTvCancel.text = "返回"
        // Cancelling returns the current selection through returnResult rather than closing
        // without a result.
        viewBinding.searchBar.setOnButton { returnResult() }
        viewBinding.searchBar.editTextSearch.hint =
            getString(if (originalType != null && originalType == PrescTypeEnum.TCMPP.pid) R.string.hint_tpl_tmcpp else R.string.hint_tpl)
        viewBinding.searchBar.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Clearing the text only hides the clear icon; the previous results stay and no
                // load starts.
                if (s.isEmpty()) {
                    viewBinding.searchBar.getmInternalIvClear().visibility = View.GONE
                } else {
                    viewBinding.searchBar.getmInternalIvClear().visibility = View.VISIBLE
                    // Each new query restarts at page 1, which makes successGetTplList clear the
                    // old results and footer. It goes through a new presenter, and the old one no
                    // longer answers this screen, so replies still pending for earlier text are
                    // dropped.
                    pageNo = 1
                    requestedPage = 0
                    presenterTpl.listView = null
                    presenterTpl = TplListPresenter(this@SearchTplActivity, null, this@SearchTplActivity)
                    loadTemplates(false)
                }
            }
        })
        viewBinding.searchBar.editTextSearch.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun returnResult() {
        // Rows ticked here are added to the map, and rows unticked were already removed in
        // onItemClick. overlayUsage keeps whatever the last confirm set, which is false on a fresh
        // screen.
        for (i in 0..tplList.size - 1) {
            val item = tplList[i]
            if (item.selected) {
                originalTemplates.put(item.templateId, item)
            }
        }

        val intent = Intent()
        intent.putExtra("status", "list")
        intent.putExtra("consultInfoModel", originalTemplates)
        intent.putExtra("replace", viewBinding.tvReplace.isSelected)
        intent.putExtra("overlayUsage", overlayUsage)
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun onItemClick(view: View?, position: Int) {

        val templateData = tplList[position]
        val isSelected = templateData.selected

        // For this prescription type only one row may be ticked: tapping another row while one is
        // ticked shows a toast, but tapping the ticked row unticks it. Only rows in tplList are
        // checked, not originalTemplates.
        if (originalType == PrescTypeEnum.PASTE.pid) {
            val firstSelectedTemplate = tplList.firstOrNull { it.selected }
            if (firstSelectedTemplate != null && firstSelectedTemplate != tplList[position]) {
                ToastUtil.showCenter(applicationContext, getString(R.string.noSupport))
                return
            }
        }

        templateData.selected = !isSelected
        if (templateData.selected) {
            hideInputMethod() //点击勾选隐藏键盘
        } else {
            // Unticking also drops a passed-in template, so both the count and the returned map
            // stop including it.
            originalTemplates.remove(templateData.templateId)
        }
        // The wrapper is the adapter attached to the RecyclerView, so it is the one notified.
        tplAdapterWrapper.notifyDataSetChanged()
        updateConfirmButton()
    }


    /**
     * 获取混合的请求
     *
     * @param json
     * @param url
     */
    override fun onSuccess(json: JSONObject, url: String) {
        super.onSuccess(json, url)
        // Only the merge reply is handled. Its data object's prescType and its full JSON text
        // become the result, so the caller gets the merged content rather than the selection map.
        if (url.contains("/prescribeApi/med/template/merge")) {
            val responseData = json.optJSONObject("data")
            val responseType: String = responseData.optString("prescType")
            val resultIntent = Intent()
            resultIntent.putExtra("status", "merged")
            resultIntent.putExtra("statusType", responseType)
            resultIntent.putExtra("consultInfoModel", responseData.toString())
            resultIntent.putExtra("mergerTplNum", selectedCount)
            resultIntent.putExtra("overlayUsage", overlayUsage)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    fun parseIntent() {
        intent.apply {
            // These casts throw if an extra is missing or has another type; searchParams must also
            // hold patientId as a String and fromTpl and fromEditHerb as Booleans.
            originalTemplates =
                getSerializableExtra("idList") as HashMap<String, TemplateBean>
            searchParams =
                getSerializableExtra("parmasTplList") as HashMap<String, Any>
            originalType = getStringExtra("originalType")
            showOptionLayout = getBooleanExtra("showOptionLayout", false)
            patientId = searchParams["patientId"] as String
            fromTpl = searchParams["fromTpl"] as Boolean
            fromEditHerb = searchParams["fromEditHerb"] as Boolean
        }
    }


    /**
     * 混合请求
     */
    fun requestMerge(ids: java.util.ArrayList<String>) {
        // Ids are sent as a JSON array, e.g. ["A","B"]. The reply comes back through
        // okHttpCallback, which leads to onSuccess.
        val idList: String = gson.toJson(ids)
        DoctorAPI.mergerTpl(
            patientId, idList, fromTpl, fromEditHerb,
            if (viewBinding.tvReplace.isSelected) "0" else "1",
            overlayUsage, okHttpCallback
        )
        showProgressDialog()
    }


    override fun successGetTplList(bean: TemplateListBean) {

        // Page 1 belongs to a new query, so the old rows and end footer are removed before adding.
        if (pageNo == 1) {
            tplAdapterWrapper.removeFooterView()
            tplList.clear()
        }

        if (bean.templateList.isNotEmpty()) {
            bean.templateList.forEach {
                // Rows already chosen before this screen opened show as ticked.
                if (originalTemplates.containsKey(it.templateId)) {
                    it.selected = true
                }
            }

            // A page of fewer than 20 items is taken as the last one. For example, page 1 with 12
            // items clears the list, adds the footer and sets pageNo to 2, so scrolling loads
            // nothing more; a full page of 20 leaves no footer, and the next scroll to the end
            // asks for page 2.
            if (bean.templateList.size < 20) {
                addFooterView()
            }
        } else {
            addFooterView()
        }

        tplList.addAll(bean.templateList)
        tplAdapterWrapper.notifyDataSetChanged()
        if (tplList.size == 0) {
            viewBinding.layoutBottom.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.emptyView.visibility = View.VISIBLE
        } else {
            viewBinding.layoutBottom.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.emptyView.visibility = View.GONE
        }
        // Advanced even after an empty page; the footer added above is what stops further loads.
        pageNo++

        updateConfirmButton()
    }

    override fun failGetTplList() {
        // A failed page may be asked for again.
        requestedPage = 0
    }

    fun addFooterView() {
        // A new footer view is made on each call; the scroll listener's footer check normally
        // keeps this to one per query.
        val binding = ListviewFooterEndBinding.inflate(layoutInflater)
        footerView = binding.root
        footerView!!.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        footerView!!.setBackgroundColor(footerView!!.resources.getColor(R.color.main_color_gray))
        tplAdapterWrapper.addFootView(footerView!!)
    }

    /**
     * 恢复上次混合模式选择
     *
     */
    fun restoreJoinReplaceSelection() {
        val mode = SharedPreferencesUtil.getOneSharedElement(this, "joinOrReplaceHerb")
        // Any other stored value, including none, falls back to replace mode.
        if (mode == "join") {
            viewBinding.tvJoin.isSelected = true
        } else {
            viewBinding.tvReplace.isSelected = true
        }
    }

    /**
     * 更新确认按钮文本和状态
     *
     */
    fun updateConfirmButton() {


        // Counts the same union as onConfirmClick. For example, originals {A, B} with rows A and C
        // ticked give 3, and the button shows that count.
        var selectedCount = originalTemplates.size
        val currentSelectedTemplates = tplList.filter { it.selected }

        currentSelectedTemplates.forEach { template ->
            if (!originalTemplates.containsKey(template.templateId)) {
                selectedCount++
            }
        }

        if (selectedCount == 0) {
            viewBinding.tvNext.text = "确定"
            viewBinding.tvNext.isEnabled = false
        } else {
            viewBinding.tvNext.text = "确定（已选$selectedCount）"
            viewBinding.tvNext.isEnabled = true
        }
    }

    /**
     * 加载模板列表
     *
     * @param refreshing
     */
    fun loadTemplates(refreshing: Boolean) {
        // The query text goes both to the adapter's pattern and to the request. searchParams is
        // the map from the intent, changed in place on every load; refreshing is true for
        // scroll-loaded pages and false for new queries.
        tplAdapter.pattern = viewBinding.searchBar.editTextSearch.text.toString()
        searchParams["query"] = viewBinding.searchBar.editTextSearch.text.toString()
        searchParams["pageNo"] = pageNo
        searchParams["first"] = ""
        searchParams["second"] = ""
        searchParams["templateType"] = "0"
        presenterTpl.tplList(searchParams, refreshing)
    }


}
