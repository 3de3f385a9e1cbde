/*
 * Runs a paged, keyword-driven template search whose requests go through TplListPresenter and
 * whose answers come back to successGetTplList or failGetTplList. The text watcher, the scroll
 * listener and endLoading are the only callers of load, and each calls it only while loading is
 * false, so at most one request is out at a time. If the text changes during a request, reload is
 * set, and the answer that then arrives is dropped while endLoading searches the current text
 * instead. Category chips only write into the box, so they search through the same watcher.
 */
package com.zenmerix.mp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.TplListEditAdapter
import com.zenmerix.mp.widgets.FlowLayout
import com.zenmerix.mvp.bean.template.TemplateBean
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.function.tpl.ITplListView
import com.zenmerix.mvp.function.tpl.TplListPresenter

/**
 * Template search of the herb editor's "import template" page (ChooseTplEditActivity): the
 * keyword, or a tapped category, is searched with the list parameters of that page; tapping a
 * result broadcasts it like a tap on that page ("common_tpl_code" with the TemplateBean and its
 * type, then "close_common_tpl" so both pages close).
 */
class SearchTplEditActivity : BaseActivity(), ITplListView, AdapterView.OnItemClickListener {
    private lateinit var editSearch: EditText
    private lateinit var listView: ListView
    private lateinit var emptyView: View
    private lateinit var layoutCategories: View
    private lateinit var adapter: TplListEditAdapter
    private lateinit var presenter: TplListPresenter
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so each change needs
     * notifyDataSetChanged.
     */
    private val tplList = ArrayList<TemplateBean>()
    private var searchParams = HashMap<String, Any>()
    /**
     * Next page to request: reset to 1 by every text change and raised by one after each page that
     * arrives.
     */
    private var pageNo = 1
    private var lastPage = false
    private var loading = false
    /**
     * Set when the text changes while loading is true, which marks the pending answer as stale.
     */
    private var reload = false

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun jumpIntent(context: Context, categories: ArrayList<String>, params: HashMap<String, Any>, prescType: String?) {
            val intent = Intent(context, SearchTplEditActivity::class.java)
            intent.putExtra("categories", categories)
            intent.putExtra("params", params)
            intent.putExtra("prescType", prescType)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int = R.layout.activity_search_tpl_edit

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied into a new map, so the query and paging keys that load writes stay in this
        // screen's own map; a missing extra gives an empty one.
        searchParams = HashMap(intent.getSerializableExtra("params") as HashMap<String, Any>? ?: HashMap())
        val categories = intent.getStringArrayListExtra("categories") ?: arrayListOf()

        editSearch = findViewById<EditText>(R.id.edit_search)
        listView = findViewById<ListView>(R.id.listView)
        emptyView = findViewById<View>(R.id.empty_view)
        layoutCategories = findViewById<View>(R.id.layout_categories)
        val flowCategories = findViewById<FlowLayout>(R.id.flow_categories)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finish() }

        for (category in categories) {
            val chip = LayoutInflater.from(this).inflate(R.layout.textview_search_tpl, flowCategories, false) as TextView
            chip.text = category
            // Setting the text fires afterTextChanged, which starts the search; the cursor goes to
            // the end of the chip text.
            chip.setOnClickListener {
                editSearch.setText(category)
                editSearch.setSelection(category.length)
            }
            flowCategories.addView(chip)
        }

        adapter = TplListEditAdapter(this, tplList, false)
        listView.adapter = adapter
        listView.onItemClickListener = this
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Asks for the next page when scrolling stops on the last row, e.g. 20 rows shown
                // and row 19 visible, unless the list is empty, the last page has come or a
                // request is out.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.lastVisiblePosition == view.count - 1 && tplList.isNotEmpty() && !lastPage && !loading
                ) {
                    load()
                }
            }

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {}
        })

        presenter = TplListPresenter(this, null, this)
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each new keyword starts again at page 1; an empty box shows the categories.
                pageNo = 1
                lastPage = false
                // A request is out, so its answer is for the old text; endLoading drops it and
                // searches again, or, if the box is now empty, just stops.
                if (loading) reload = true
                if (s.toString().trim().isEmpty()) {
                    tplList.clear()
                    adapter.notifyDataSetChanged()
                    showState()
                } else if (!loading) {
                    load()
                }
            }
        })
        showState()
    }

    private fun load() {
        // Every request carries the trimmed box text and the current pageNo, with "first" and
        // "second" set to empty strings.
        searchParams["query"] = editSearch.text.toString().trim()
        searchParams["pageNo"] = pageNo
        searchParams["first"] = ""
        searchParams["second"] = ""
        loading = true
        presenter.tplList(searchParams, false)
    }

    private fun showState() {
        // Empty box: categories only; text with results: the list; text without results: the empty
        // view.
        val searching = editSearch.text.toString().trim().isNotEmpty()
        layoutCategories.visibility = if (searching) View.GONE else View.VISIBLE
        listView.visibility = if (searching && tplList.isNotEmpty()) View.VISIBLE else View.GONE
        emptyView.visibility = if (searching && tplList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun successGetTplList(bean: TemplateListBean) {
        // A stale answer is discarded here without touching the list or pageNo.
        if (endLoading()) return
        if (pageNo == 1) tplList.clear()
        // A null list counts as empty. With 20 items lastPage stays false and pageNo becomes 2;
        // with 7, or none, lastPage is true and scrolling asks for no more.
        val page = bean.templateList ?: emptyList()
        tplList.addAll(page)
        // A short page is the last one.
        lastPage = page.size < 20
        pageNo++
        adapter.notifyDataSetChanged()
        showState()
    }

    override fun failGetTplList() {
        // pageNo and the list stay as they were, so a later scroll to the bottom of a non-empty
        // list asks for the same page again.
        endLoading()
    }

    /** Ends the request; a keyword typed meanwhile is searched now, and then true is returned. */
    private fun endLoading(): Boolean {
        loading = false
        if (!reload) return false
        reload = false
        // With an empty box nothing is requested; the watcher has already cleared the list.
        if (editSearch.text.toString().trim().isNotEmpty()) load()
        return true
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Ignores a position past the end of tplList.
        if (position >= tplList.size) return
        val templateBean = tplList[position]
        hideInputMethod()
        // The chosen template and its type go out first, then the close event, then this page
        // finishes.
        MsgCenter.fireNull("common_tpl_code", templateBean, templateBean.templateType)
        MsgCenter.fireNull("close_common_tpl")
        finish()
    }
}
