/*
 * Shows a paged, searchable list of templates for the category passed in as a TplHeader extra,
 * above one or two rows of filter tabs built from that header. Tab clicks, search edits, a
 * RESULT_OK return and scrolling to the bottom all lead to loadTplList, which builds parameters
 * from the selected pids, keyword and pageNo and hands them to TplListPresenter. successGetTplList
 * then replaces or extends templateBeanList and advances pageNo. Row actions come from the adapter
 * as handler messages: what 1 deletes through DoctorAPI and what 2 opens TemplateActivity. pageNo,
 * loadingMore and the footer view together decide when another page may be requested.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.view.children

import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.TplListAdapter
import com.zenmerix.mp.databinding.ActivityTplListBinding
import com.zenmerix.mp.databinding.TvRadius15SgWhiteBinding
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mvp.MyHandler
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.activity.template.TemplateActivity
import com.zenmerix.mvp.bean.template.TemplateBean
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.bean.tpl.TplHeader
import com.zenmerix.mvp.function.tpl.ITplListView
import com.zenmerix.mvp.function.tpl.TplListPresenter

import org.json.JSONObject

import utils.ToastUtil

/**
 *
 * 模板列表
 */
class TplListActivity : ToolbarBaseActivity(), ITplListView {

    private lateinit var binding: ActivityTplListBinding
    private lateinit var presenterTpl: TplListPresenter
    private lateinit var headerBean: TplHeader // 页面Bean
    private lateinit var adapter: TplListAdapter
    /**
     * Index of the row whose delete request was last sent; onSuccess removes the row at this index
     * when the delete call succeeds.
     */
    private var position: Int = 0 //移除删除的下标
    private var footerView: View? = null
    var searchTpl = ""
    var searchTplNull = ""
    private var templateType = "" //模板类型, 传入的templateType
    /**
     * Pids of the selected tab in the first and second tab rows. addTabRow fills them from default
     * tabs, and buildParams and rightOption fill them lazily if they are still empty.
     */
    private var firstPid = ""
    private var secondPid = ""
    private var categoryName = "" //分类名称
    private var templateBeanList = arrayListOf<TemplateBean>()
    /**
     * Next page to request. Tab clicks, search edits and a returning result reset it to 1, and
     * each successful load increments it.
     */
    private var pageNo = 1
    private var keyword = ""
    /**
     * True while a scroll-triggered page is pending; success and failure both clear it.
     */
    private var loadingMore = false


    companion object {
        /**
         * parseIntent casts the extra back to a non-null TplHeader, so starting this screen
         * without it fails there.
         */
        fun jumpIntent(context: Context, bean: TplHeader) {
            val intent = Intent(context, TplListActivity::class.java)
            intent.putExtra("tplHeader", bean)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTplListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //拿到传输进来的
        parseIntent()
        //界面赋值
        initTitle()
        //试图赋值
        setupViews()
        //界面逻辑
        presenterTpl = TplListPresenter(this, null, this, null)
        // loadTplList reads presenterTpl, so the presenter must be assigned first. Because pageNo
        // is 1 here, it is replaced once more before the first request.
        loadTplList()
    }


    /**
     * Messages come from TplListAdapter, and arg1 is the row index into templateBeanList.
     */
    private val handler: MyHandler = MyHandler(this) { msg ->
        when (msg.what) {
            //删除模板（第一个）
            1 -> {
                // Kept in the field so onSuccess knows which row to drop once the server confirms
                // the delete.
                position = msg.arg1
                val templateBean = templateBeanList[position]
                DoctorAPI.deleteTemplate(
                    templateBean.templateId,
                    templateBean.prescTypePid,
                    okHttpCallback
                )
            }
            //进入编辑（第二个）
            2 -> {
                val position = msg.arg1
                val bean = templateBeanList[position]
                // A canEdit of 0 shows the bean's tip instead of opening the editor.
                if (bean.canEdit==0) {
                    ToastUtil.showCenter(this@TplListActivity, bean.tip)
                } else {
                    TemplateActivity.JumpIntent(this@TplListActivity,"tplDetail",firstPid,getTemplateTypeLabel(),templateBeanList[position].templateId,templateBeanList[position].templateName)
                }
            }
        }
    }

    override fun onError(json: JSONObject, url: String) {
        super.onError(json, url)
        // Both delete endpoints are matched by substring; any failure on either one shows the same
        // toast.
        if (url.contains("/prescribeApi/med/template/delete") || url.contains("v2p7/doctor/template/templateDelete")) {
            ToastUtil.showCenter(
                applicationContext,
                "删除模板失败，请重新尝试"
            )
        }
    }

    override fun onSuccess(json: JSONObject, url: String) {
        super.onSuccess(json, url)
        // Only this delete path updates the list; the empty view keeps whatever text was last set
        // on it.
        if (url.contains("/prescribeApi/med/template/delete")) {
            templateBeanList.removeAt(position)
            adapter.notifyDataSetChanged()
            if (templateBeanList.size == 0) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
            ToastUtil.showCenter(
                applicationContext,
                "删除模板成功"
            )
        }
    }

    /**
     * 拿到传输进来的参数
     */
    fun parseIntent() {
        headerBean = intent.getParcelableExtra<Parcelable>("tplHeader") as TplHeader

        //tab
        initTabs(headerBean)
        // initTabs runs first and has already set firstPid and secondPid from the default tabs.
        templateType = headerBean.tab.pid
        categoryName = headerBean.tab.label
    }

    /**
     * 标题
     */
    fun initTitle() {
        searchTpl = resources.getString(R.string.searchTpl)
        searchTplNull = resources.getString(R.string.searchTplNull)

        // A category label "X" gives the title "X模板".
        binding.toolbar.setToolTitle(categoryName + "模板")

        // 设置右边按钮的文本
        binding.toolbar.setRightText("新建" + getTemplateTypeLabel() + "模板")
        binding.emptyView.setNoResultStr("您暂时没有" + categoryName + "模板")
    }

    /**
     * 试图赋值 listview 和 搜索栏目
     */
    private fun setupViews() {
        //更新搜索
        setupSearch(this)
        setupAdapter(this)
    }

    /**
     * 新建模板
     */
    override fun rightOption(view: View) {
        super.rightOption(view)

        // If no tab selection has set firstPid yet, the default tab of the first row supplies it,
        // or an empty string if there is none.
        if (firstPid.isEmpty()) {
            firstPid = headerBean.first.firstOrNull { it.default_ }?.pid ?: ""
        }

        TemplateActivity.JumpIntent(
            this,
            "tplCreate",
            firstPid,
            getTemplateTypeLabel(),
            "",
            ""
        )
    }

    private fun addFooter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_end,null);
            footerView!!.setBackgroundColor(resources.getColor(R.color.main_color_gray))
            // At most one footer is attached; the scroll listener treats an attached footer as the
            // end of the data.
            if(binding.listTemplate.footerViewsCount==0){
                binding.listTemplate.addFooterView(footerView)
            }

        }
    }

    private fun initTabs(header: TplHeader) {
        // Each row gets its own HorizontalScrollView, added to layoutTab in this order: first row,
        // then second.
        addTabRow(true, header.first)
        addTabRow(false, header.second)
    }

    private fun addTabRow(isFirst :  Boolean, list : List<TplHeader.TplTab>) {
        // A null or empty list adds no row at all.
        if (list.isNullOrEmpty()) return
        val scroll = HorizontalScrollView(this@TplListActivity)
        val layout = LinearLayout(this)
        layout.setPadding(resources.getDimension(R.dimen.x16).toInt(), 0, 0, resources.getDimension(R.dimen.x24).toInt())
        scroll.addView(layout)

        // 遇到隐藏的tab即停止添加后续tab
        for (e in list) { if (e.hide) break
            // The view is attached to layout at once, so each chip's child index matches its
            // position among the added tabs.
            val binding = TvRadius15SgWhiteBinding.inflate(layoutInflater,layout, true)
            (binding.tvContent.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(0, resources.getDimension(R.dimen.x12).toInt(), 0, 0)
            }
            // A tab with an empty label is hidden but is still added and can still be selected.
            if(e.label.isEmpty()) binding.tvContent.visibility = View.GONE
            binding.tvContent.text = e.label
            // A default tab starts selected and supplies the row's pid; if several tabs are
            // default, the last one wins.
            if (e.default_) {
                binding.tvContent.isSelected = e.default_
                val pid = e.pid
                if (isFirst) {
                    firstPid = pid
                } else secondPid = pid
            }

            binding.tvContent.setOnClickListener {
                if (it.isSelected) {
                    // A selected tab with pid "0" ignores taps.
                    if (e.pid == "0") return@setOnClickListener
                    it.isSelected = false
                    // Deselects this tab and clicks the first chip, which then runs the selection
                    // branch. Tapping a selected third chip selects the first chip and reloads.
                    // Tapping a selected first chip deselects it and reselects it, which also
                    // reloads.
                    layout.getChildAt(0).performClick()
                    scroll.smoothScrollTo(0,0)
                } else {
                    layout.children.firstOrNull { ee -> ee.isSelected }?.isSelected = false
                    // Moves the default_ flag in the model so that getTemplateTypeLabel,
                    // getDefaultTabLabel and buildParams follow the new selection.
                    list.firstOrNull { f -> f.default_ }?.default_ = false
                    e.default_ = true
                    it.isSelected = true
                    val pid = e.pid
                    if (isFirst) {
                        firstPid = pid
                    } else secondPid = pid
                    // Resetting to page 1 makes loadTplList swap presenters and successGetTplList
                    // clear the old rows.
                    pageNo = 1
                    loadTplList()
                    this@TplListActivity.binding.toolbar.setRightText("新建" + getTemplateTypeLabel() + "模板")
                    // The chosen pid is stored under "drugType-" plus the category pid.
                    SharedPreferencesUtil.editSharedPreference(this, "drugType-" +headerBean.tab.pid, e.pid)
                }
            }
        }

        // The row is hidden when no chip was added.
        if(layout.childCount == 0) layout.visibility = View.GONE

        scroll.isHorizontalScrollBarEnabled = false
        binding.layoutTab.addView(scroll)

        //添加滚动选中的部分
        layout.children.firstOrNull { it.isSelected }?.let {
            // left and width are only valid after layout, so the scroll waits for the first layout
            // pass and the listener then removes itself. Example: with a tab area width of 1080
            // and left 2500, it scrolls to 2500 - 340 = 2160.
            it.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    if (it.left > binding.layoutTab.width) {
                        scroll.smoothScrollTo(it.left - it.left%binding.layoutTab.width, 0)
                    }
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        }
    }

    //获取页面需要的显示名称
    private fun getTemplateTypeLabel(): String {
        // For category pid "3", the label comes from the default first-row tab, or is empty if
        // there is none; otherwise it is the category label.
        if ("3" == headerBean.tab.pid) {
            return headerBean.first.firstOrNull { it.default_ }?.label ?: ""
        }
        return headerBean.tab.label
    }

    /**
     * Uses the label of the visible default first-row tab, but uses the category label when that
     * label contains "全部" or no such tab exists.
     */
    private fun getDefaultTabLabel() = headerBean.first.firstOrNull { !it.hide && it.default_ }?.label?.let {
        if (it.contains("全部")) headerBean.tab.label else it
    } ?: headerBean.tab.label

    override fun successGetTplList(bean: TemplateListBean) {
        // The first page replaces the list: the footer is removed and old rows are cleared before
        // new rows are added.
        if (pageNo == 1) {
            removeFooter()
            templateBeanList.clear()
        }
        // An empty page adds the footer, which stops further scroll-triggered loads.
        if (bean.templateList.isNullOrEmpty()) {
            addFooter()
        } else {
            templateBeanList.addAll(bean.templateList)
        }
        adapter.notifyDataSetChanged()

        if (templateBeanList.size == 0) {
            // The empty text depends on whether a search keyword is active.
            if (!TextUtils.isEmpty(keyword)) {
                binding.emptyView.setNoResultStr(searchTplNull)
            } else {
                binding.emptyView.setNoResultStr("您暂时没有" + getDefaultTabLabel() + "模板")
            }
            binding.emptyView.visibility = View.VISIBLE
            binding.listTemplate.visibility = View.GONE
        } else {
            binding.listTemplate.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
        // pageNo advances even after an empty page.
        pageNo++
        loadingMore = false
    }

    /**
     * On failure pageNo is unchanged, so the next scroll to the bottom requests the same page
     * again.
     */
    override fun failGetTplList() {
        loadingMore = false
    }

    private fun loadTplList() {
        // A load from page 1 goes through a new presenter, and the old one no longer answers this
        // screen, so replies still pending for the earlier list are dropped.
        if (pageNo == 1) {
            presenterTpl.listView = null
            presenterTpl = TplListPresenter(this, null, this, null)
        }
        val params = buildParams()
        // The keyword is sent as-is, including when it is empty.
        params["query"] = keyword
        presenterTpl.tplList(params, false, "")
    }

    private fun buildParams():HashMap<String, Any> {
        // Each pid is filled lazily from the row's default tab, or left empty if there is none.
        if (firstPid.isEmpty()) firstPid = headerBean.first.firstOrNull { it.default_ }?.pid ?: ""
        if (secondPid.isEmpty()) secondPid = headerBean.second.firstOrNull { it.default_ }?.pid ?: ""
        // pageFrom is always 1, while pageNo varies.
        return hashMapOf(
            "pageFrom" to 1,
            "templateType" to templateType,
            "first" to firstPid,
            "second" to secondPid,
            "pageNo" to pageNo,
            "fromTpl" to true
        )
    }


    private fun setupAdapter(a: TplListActivity) {
        // The adapter shares the templateBeanList instance, so the list must be changed in place
        // and followed by notifyDataSetChanged. Reassigning the field would leave the adapter
        // showing the old list.
        adapter = TplListAdapter(a, templateBeanList, handler)
        a.binding.listTemplate.adapter = adapter

        a.binding.listTemplate.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount includes footer views, so this fires when the last row or the
                    // footer is visible.
                    if (view.lastVisiblePosition == view.getCount() - 1) {
                        // The footer marks that the last page was empty, so reaching the bottom
                        // loads more only while no footer is shown and no page is pending.
                        if (a.binding.listTemplate.footerViewsCount <= 0 && !a.loadingMore) {
                            // The flag is set before the request so that repeated idle events at
                            // the bottom do not send duplicates.
                            a.loadingMore = true
                            a.loadTplList()
                        }
                    }
                }
            }

        })
    }

    private fun removeFooter() {
        footerView?.let {
            // Removes the most recently inflated footer view.
            binding.listTemplate.removeFooterView(footerView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK reloads the list from page 1.
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            pageNo = 1
            loadTplList()
        }
    }

    private fun setupSearch(a: TplListActivity) {
        a.binding.searchBar.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Every edit reloads from page 1. This swaps the presenter, so replies from
                // earlier keystrokes are dropped.
                a.keyword = s.toString()
                a.pageNo = 1
                // The clear icon is shown only while there is text.
                if (s.isEmpty()) a.binding.searchBar.getmInternalIvClear().visibility = View.GONE else
                a.binding.searchBar.getmInternalIvClear().visibility = View.VISIBLE
                a.loadTplList()
            }

        })
    }


}
