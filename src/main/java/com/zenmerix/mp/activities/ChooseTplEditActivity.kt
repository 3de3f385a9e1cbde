/*
 * Shows a paged list of templates under rows of filter tabs, and picking one broadcasts it through
 * MsgCenter and closes the screen. onCreate reads the intent extras, registers a close listener,
 * builds the views, creates the presenter and asks for the header. successGetHeader builds the
 * indicator row and the first and second tab rows, then asks for the first page. Tab clicks change
 * the default_ flags in the header data and the activity's templateType, first and second fields,
 * reset pageNo to 1 and fetch again. buildParams reads those fields, so headerBean must be loaded
 * before any list request or search.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.Observer.MsgListener
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.TplListEditAdapter
import com.zenmerix.mp.databinding.ActivityChooseTplEditBinding
import com.zenmerix.mp.databinding.TvIndicator17Binding
import com.zenmerix.mp.databinding.TvRadius15SgWhiteBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum
import com.zenmerix.mvp.bean.template.TemplateBean
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.bean.tpl.TplHeader
import com.zenmerix.mvp.bean.tpl.TplHeader.TplTab
import com.zenmerix.mvp.bean.tpl.TplHeaderBean
import com.zenmerix.mvp.function.tpl.ITplListHeaderView
import com.zenmerix.mvp.function.tpl.ITplListView
import com.zenmerix.mvp.function.tpl.TplListPresenter

import kotlin.properties.Delegates

class ChooseTplEditActivity : ToolbarBaseActivity(), AdapterView.OnItemClickListener,
    ITplListView, ITplListHeaderView {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before parseIntent assigns
     * it.
     */
    private var pageFrom: Int by Delegates.notNull()
    lateinit var viewBinding: ActivityChooseTplEditBinding
    /**
     * Next page to request: tab clicks reset it to 1 and successGetTplList adds one after each
     * response.
     */
    var pageNo = 1
    private var patientId = ""
    private var templateType = ""
    /**
     * first and second are public because the top-level buildTabRow writes the selected pids into
     * them.
     */
    var first = ""
    var second = ""
    private var prescType = ""
    private lateinit var adapter: TplListEditAdapter
    private lateinit var presenter: TplListPresenter
    private var fromTpl = false
    /**
     * Set only in successGetHeader, so the search click checks isInitialized before calling
     * buildParams, which reads it.
     */
    lateinit var headerBean: TplHeaderBean
    private var footerView: View? = null
    /**
     * Blocks repeat scroll-triggered requests until successGetTplList or failGetTplList clears it.
     */
    private var loadingMore = false
    val tplList = arrayListOf<TemplateBean>()
    private var msgListener: MsgListener? = null
    /**
     * Filled once, from the first successful list response, and passed on to the search screen.
     */
    val categories = arrayListOf<String>()

    companion object {
        //<editor-fold desc="跳转">
        fun jumpIntent(context: Context, patientId: String, pageFrom: Int, fromTpl: Boolean, prescType: String) {
            val intent = Intent(context, ChooseTplEditActivity::class.java)
            intent.putExtra("patientId", patientId)
            intent.putExtra("pageFrom", pageFrom)
            intent.putExtra("tpl", fromTpl)
            intent.putExtra("prescType", prescType)
            (context as Activity).startActivityForResult(intent, 1009)
        }
    }
    //</editor-fold>

    override fun getLayout(): Int {
        return R.layout.activity_common_used
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityChooseTplEditBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // parseIntent must run before setupViews, which reads prescType for the hint, and before
        // requestHeader, which sends pageFrom, patientId and fromTpl.
        parseIntent()
        registerListener()
        setupViews()
        presenter = TplListPresenter(this, this, this, null)
        requestHeader()
    }

    private fun setupViews() {
        // The hint text depends on whether prescType equals the TCMPP pid.
        viewBinding.searchBar.setText(getString(if (prescType == PrescTypeEnum.TCMPP.pid) R.string.hint_tpl_tmcpp else R.string.hint_tpl))
        viewBinding.imgBack.setOnClickListener {
            finish()
        }
        viewBinding.searchBar.setOnClickListener {
            if (!::headerBean.isInitialized) {
                return@setOnClickListener
            }
            SearchTplEditActivity.jumpIntent(
                this,
                categories,
                buildParams(),
                prescType
            )
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        viewBinding.listView.onItemClickListener = this
        adapter = TplListEditAdapter(this, tplList, false)
        viewBinding.listView.adapter = adapter
        viewBinding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }

            // Loads the next page only when scrolling stops on the last row, the list is not
            // empty, no load is running and no footer is attached, since a footer marks the end of
            // the data.
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.lastVisiblePosition == view.count - 1) {
                        if (tplList.size == 0) {
                            return
                        }
                        if (viewBinding.listView.footerViewsCount <= 0 && !loadingMore) {
                            loadingMore = true
                            requestTplList()
                        }
                    }
                }
            }
        })
    }

    private fun addListFooter() {
        // On SDK levels below KITKAT no footer is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_end, null)
            val params = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
            )
            footerView?.layoutParams = params
            footerView?.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color_gray))
            // Guards against attaching the end footer twice when successive short pages arrive.
            if (viewBinding.listView.footerViewsCount == 0) {
                viewBinding.listView.addFooterView(footerView)
            }
        }
    }

    /**
     * Builds the top indicator row. The loop stops at the first hidden tab, so tabs after it are
     * not shown even if they are not hidden themselves.
     */
    private fun addIndicatorTabs(list: List<TplTab>) {
        val scrollView = HorizontalScrollView(this)
        val layout = LinearLayout(this)
        layout.setPadding(resources.getDimension(R.dimen.x29).toInt(), 0, 0, 0)
        scrollView.addView(layout)
        for (tab in list) {
            if (tab.hide) {
                break
            }
            val tabBinding = TvIndicator17Binding.inflate(layoutInflater, layout, true)
            (tabBinding.tvContent.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                0,
                resources.getDimension(R.dimen.x32).toInt(),
                0
            )
            tabBinding.tvContent.text = tab.label
            tabBinding.tvContent.isSelected = tab.default_
            tabBinding.tvContent.setOnClickListener {
                // Tapping the selected tab does nothing when its pid is "0"; otherwise it is
                // cleared and the first chip is clicked, which selects that chip through the else
                // branch.
                if (it.isSelected) {
                    if (tab.pid == "0") {
                        return@setOnClickListener
                    }
                    it.isSelected = false
                    layout.getChildAt(0).performClick()
                } else {
                    layout.children.find { item -> item.isSelected }?.isSelected = false
                    list.find { item -> item.default_ }?.default_ = false
                    tab.default_ = true
                    it.isSelected = true
                    templateType = tab.pid
                    // showData is read again so the rebuilt rows come from the header's current
                    // data after the flag change.
                    val data = headerBean.showData
                    // Removing from the end down to index 1 keeps child 0, which successGetHeader
                    // adds as the indicator row before any tab rows.
                    if (viewBinding.layoutTab.childCount > 1) {
                        for (index in viewBinding.layoutTab.childCount - 1 downTo 1) {
                            viewBinding.layoutTab.removeViewAt(index)
                        }
                    }
                    addTabRows(data)
                    pageNo = 1
                    requestTplList()
                }
            }
            // The default tab's pid becomes the first templateType sent with the list request.
            if (tab.default_) {
                templateType = tab.pid
            }
        }
        scrollView.isHorizontalScrollBarEnabled = false
        viewBinding.layoutTab.addView(scrollView)
    }

    private fun addTabRows(header: TplHeader) {
        buildTabRow(this, header, true, header.first)
        buildTabRow(this, header, false, header.second)
    }

    /**
     * Only "close_common_tpl" is acted on; it finishes the screen.
     */
    fun onMessage(sender: Any?, msg: String, args: Array<Any?>?) {
        when (msg) {
            "close_common_tpl" -> this@ChooseTplEditActivity.finish()
            else -> {}
        }
    }

    private fun registerListener() {
        msgListener = MsgListener { sender: Any?, msg: String, args: Array<Any?>? ->
            onMessage(
                sender,
                msg,
                args
            )
        }
        MsgCenter.addListener(
            msgListener,
            "close_common_tpl"
        )
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops MsgCenter from calling back into a destroyed
        // activity.
        if (msgListener != null) {
            MsgCenter.remove(msgListener)
            msgListener = null
        }
        super.onDestroy()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (parent.id) {
            R.id.listView -> {
                // A position equal to tplList.size belongs to the end footer and is ignored.
                if (position >= tplList.size) {
                    return
                }
                val templateBean = tplList[position]
                // Sends the chosen template and its templateType under "common_tpl_code", then
                // closes.
                MsgCenter.fireNull(
                    "common_tpl_code",
                    templateBean,
                    templateBean.templateType
                )
                finish()
            }

            else -> {}
        }
    }

    fun parseIntent() {
        val intent = intent
        patientId = intent.getStringExtra("patientId") ?: ""
        prescType = intent.getStringExtra("prescType") ?: ""
        // Missing pageFrom defaults to 1, so the notNull delegate is always set here.
        pageFrom = intent.getIntExtra("pageFrom", 1)
        fromTpl = intent.getBooleanExtra("tpl", false)
    }

    /**
     * The indicator tabs are built first so they become child 0 of layoutTab and set templateType,
     * and addTabRows sets first and second before requestTplList reads them.
     */
    override fun successGetHeader(headerBean: TplHeaderBean) {
        this.headerBean = headerBean
        val data = headerBean.showData
        addIndicatorTabs(headerBean.tabData)
        addTabRows(data)
        requestTplList()
    }

    /**
     * Example: pages of 20. A first reply of 20 items clears the list, shows 20 with no footer and
     * moves pageNo from 1 to 2. A next reply of 7 gives 27 rows, adds the footer and sets pageNo
     * to 3, after which scrolling no longer loads.
     */
    override fun successGetTplList(bean: TemplateListBean) {
        loadingMore = false
        if (categories.isEmpty()) {
            categories.addAll(bean.categories)
        }
        // Page 1 means a fresh query, so old rows and the end footer are dropped.
        if (pageNo == 1) {
            removeFooter()
            tplList.clear()
        }
        if (bean.templateList.isEmpty()) {
            addListFooter()
        } else {
            tplList.addAll(bean.templateList)
            if (bean.templateList.size < 20) {
                addListFooter()
            }
        }
        adapter.notifyDataSetChanged()
        if (tplList.size == 0) {
            viewBinding.listView.visibility = View.GONE
            viewBinding.emptyView.visibility = View.VISIBLE
        } else {
            viewBinding.listView.visibility = View.VISIBLE
            viewBinding.emptyView.visibility = View.GONE
        }
        // pageNo advances even when the page came back empty.
        pageNo++
    }

    override fun failGetTplList() {
        loadingMore = false
    }

    private fun buildParams(): HashMap<String, Any> {
        // A non-empty first is kept; otherwise it falls back to the default tab in showData.first,
        // or "0" when none is marked.
        first = if (first.isEmpty()) {
            headerBean.showData.first.find { it.default_ }?.pid ?: "0"
        } else {
            first
        }
        // second is always recomputed from the default flag in showData.second, or "" when none is
        // marked.
        second = headerBean.showData.second.find { it.default_ }?.pid ?: ""
        val hashMap = HashMap<String, Any>()
        hashMap["pageFrom"] = pageFrom
        hashMap["templateType"] = templateType
        hashMap["patientId"] = patientId
        hashMap["first"] = first
        hashMap["second"] = second
        hashMap["pageNo"] = pageNo
        hashMap["fromTpl"] = fromTpl
        hashMap["fromEditHerb"] = true
        // Must match the 20 that successGetTplList compares against to decide the data has ended.
        hashMap["pageSize"] = 20
        return hashMap
    }

    private fun removeFooter() {
        if (footerView != null) viewBinding.listView.removeFooterView(footerView)
    }

    /**
     * The header request sends only pageFrom, patientId and fromTpl, without any tab selection.
     */
    private fun requestHeader() {
        val hashMap = HashMap<String, Any>()
        hashMap["pageFrom"] = pageFrom
        hashMap["patientId"] = patientId
        hashMap["fromTpl"] = fromTpl
        presenter.header(hashMap)
    }

    fun requestTplList() {
        presenter.tplList(buildParams())
    }
}

/**
 * Builds one horizontal chip row from header.first or header.second, returning early when the list
 * is empty. The default chip's pid is written into activity.first or activity.second. A click
 * changes the default_ flags, copies the pid into the matching rows of other header entries,
 * resets paging and reloads. A one-shot layout listener then scrolls the row so the selected chip
 * is visible.
 */
fun buildTabRow(activity: ChooseTplEditActivity, header: TplHeader, isFirst: Boolean, list: MutableList<TplTab>) {
    if (list.isEmpty()) {
        return
    }
    val scrollView = HorizontalScrollView(activity)
    val layout = LinearLayout(activity)
    layout.setPadding(activity.resources.getDimension(R.dimen.x14).toInt(), 0, 0, 0)
    scrollView.addView(layout)
    for (tab in list) {
        // Chips after the first hidden tab are not built.
        if (tab.hide) {
            break
        }
        val tabBinding = TvRadius15SgWhiteBinding.inflate(activity.layoutInflater, layout, true)
        (tabBinding.tvContent.layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            activity.resources.getDimension(R.dimen.x16).toInt(),
            0,
            0
        )
        // A chip with an empty label stays in the layout but is gone from view, and it can still
        // be the child-0 target of performClick below.
        if (tab.label.isEmpty()) {
            tabBinding.tvContent.visibility = View.GONE
        }
        tabBinding.tvContent.text = tab.label
        tabBinding.tvContent.isSelected = tab.default_
        if (tab.default_) {
            val pid = tab.pid
            if (isFirst) {
                activity.first = pid
            } else {
                activity.second = pid
            }
        }
        tabBinding.tvContent.setOnClickListener {
            if (it.isSelected) {
                if (tab.pid == "0") {
                    return@setOnClickListener
                }
                it.isSelected = false
                layout.getChildAt(0).performClick()
                // After falling back to the first chip, the row scrolls back to its start.
                scrollView.smoothScrollTo(0, 0)
            } else {
                layout.children.find { it.isSelected }?.isSelected = false
                list.find { it.default_ }?.default_ = false
                tab.default_ = true
                it.isSelected = true
                if (isFirst) {
                    activity.first = tab.pid
                } else {
                    activity.second = tab.pid
                }
                selectTabInOtherRows(activity, header, tab.pid)
                activity.pageNo = 1
                activity.requestTplList()
            }
        }
    }
    scrollView.isHorizontalScrollBarEnabled = false
    activity.viewBinding.layoutTab.addView(scrollView)
    val selectedView = layout.children.find { it.isSelected }
    if (selectedView != null) {
        selectedView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example: layoutTab width 1000 and chip left 2350 scroll to 2350 - 350 = 2000, a
                // whole multiple of the width; a left of 1000 or less causes no scroll.
                if (selectedView.left > activity.viewBinding.layoutTab.width) {
                    scrollView.smoothScrollTo(
                        selectedView.left - selectedView.left % activity.viewBinding.layoutTab.width,
                        0
                    )
                }
                // Removing the listener makes the scroll run only on the first layout pass.
                selectedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}

/**
 * For every entry in headerBean.data whose tab pid differs from the given header's, marks the tab
 * with this pid as default in its first list, or in its second list if first has no match. Only
 * the flags change, not any views.
 */
private fun selectTabInOtherRows(
    activity: ChooseTplEditActivity,
    header: TplHeader,
    pid: String
) {
    val iterator = activity.headerBean.data.iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (element.tab.pid != header.tab.pid) {
            if (!selectDefaultTab(element.first, pid)) {
                selectDefaultTab(element.second, pid)
            }
        }
    }
}

/**
 * Returns true when a tab with this pid exists, moving the default flag to it if needed. Example:
 * in [A default, B], pid B makes B the default and returns true. An empty list or no match returns
 * false and changes nothing.
 */
private fun selectDefaultTab(list: MutableList<TplTab>, pid: String): Boolean {
    if (list.isEmpty()) {
        return false
    } else {
        val element = list.find { it.pid == pid }
        if (element == null) {

        } else {
            if (element.default_) {
                return true
            } else {
                list.find { it.default_ }?.default_ = false
                element.default_ = true
                return true
            }
        }
    }
    return false
}
