/*
 * Lists template categories fetched through TplListPresenter and opens the template list for the
 * tapped one. onCreate builds the presenter and the RecyclerView, then requests the headers.
 * successGetHeader appends the categories to data and their tabs to tabs, which the adapter shows.
 * A tap restores the sub-tab last chosen for that category, if still usable, before navigating.
 */
package com.zenmerix.mp.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenmerix.mp.adapter.TplTypeAdapter
import com.zenmerix.mp.databinding.ActivityTplTypeBinding
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.bean.tpl.TplHeader
import com.zenmerix.mvp.bean.tpl.TplHeaderBean
import com.zenmerix.mvp.function.tpl.ITplListHeaderView
import com.zenmerix.mvp.function.tpl.TplListPresenter

class TplTypeActivity : ToolbarBaseActivity(), ITplListHeaderView {

    private lateinit var viewBinding: ActivityTplTypeBinding

    private lateinit var presenter: TplListPresenter

    private lateinit var adapter: TplTypeAdapter
    private val tabs: ArrayList<TplHeader.TplTab> = ArrayList()
    private val data: ArrayList<TplHeader> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTplTypeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        presenter = TplListPresenter(this, this, null, null)

        initRecyclerView()
        loadHeaders()
    }

    private fun initRecyclerView() {
        // The handler indexes data with the adapter position, so data and tabs must be appended in
        // the same order and count.
        adapter = TplTypeAdapter({ view: View, position: Int ->
            val item = data[position]

            // The last choice is stored per category under "drugType-" plus the category pid, so
            // for pid 3 the key is "drugType-3".
            val lastTabPId = SharedPreferencesUtil.getOneSharedElement(
                this@TplTypeActivity,
                "drugType-" + item.tab.pid
            )

            var lastTab: TplHeader.TplTab? = null
            // This picks the first sub-tab with the stored pid that is neither default nor hidden.
            // With tabs A (default), B and C and a stored pid of B, B becomes the default and A is
            // cleared. A stored pid of A leaves A selected. The item is changed in place before it
            // is handed to TplListActivity.
            for (tab in item.first) {
                if (tab.pid == lastTabPId) {
                    if (tab.default_ || tab.hide) {
                        // 已经是默认 或 隐藏的tab, 跳过; 如果找不到符合的tab, 保持原默认选中
                        continue
                    }
                    lastTab = tab
                    break
                }
            }
            if (lastTab != null) {
                val defaultTab = item.first.firstOrNull { it.default_ }
                if (defaultTab != null)
                    defaultTab.default_ = false

                lastTab.default_ = true
            }
            TplListActivity.jumpIntent(this@TplTypeActivity, item)
        }, tabs)

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun loadHeaders() {
        val params: HashMap<String, Any> = hashMapOf()
        params["pageFrom"] = 1
        params["fromTpl"] = 1
        presenter.header(params, "")
    }

    override fun successGetHeader(headerBean: TplHeaderBean) {
        val allTabs = headerBean.tabData
        // Each successful response is appended rather than replacing earlier entries.
        data.addAll(headerBean.data)
        tabs.addAll(allTabs)
        adapter.notifyDataSetChanged()
    }
}
