/*
 * Loads the prescription tabs and the first page of prescriptions from one request. It then builds
 * a ViewPager of PrescriptionFragments, each with a custom two-line tab header. onCreate inflates
 * the binding, wires the title bar and calls loadPrescList. onSuccess parses the response and
 * stores tabs, which the search button reads later. Only the first fragment receives the
 * prescribedList from that response; the others get just their type and index.
 */
package com.zenmerix.mp.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.PrescriptionAdapter
import com.zenmerix.mp.databinding.ActivityOrdersBinding
import com.zenmerix.mp.fragments.PrescriptionFragment
import com.zenmerix.mp.models.OrderList
import com.zenmerix.mp.models.PrescribedTab
import com.zenmerix.mp.utils.ZhongYiBangUtil
import com.zenmerix.mvp.single.ReportDataSingle
import org.json.JSONObject
import utils.SpannableStringUtils

class OrderListActivity : BaseActivity() {

    /**
     * This is null until onCreate inflates it; getViewBinding and the !! accesses assume onCreate
     * has run.
     */
    private var viewBinding: ActivityOrdersBinding? = null
    /**
     * This stays null until onSuccess, so a search tap before then does nothing.
     */
    var tabs: List<PrescribedTab>? = null

    val gson = Gson()

    //region 初始化
    private fun initTitleBar() {
        viewBinding!!.tvTitle.text = resources.getString(R.string.titlePrescription)

        viewBinding!!.imgBack.setOnClickListener(this::onBackClick)
        viewBinding!!.imgSearch.setOnClickListener(this::onSearchClick)
    }
    //endregion

    //region 事件
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Each tab's custom view is checked for isSelected, and the first match passes its type to the
     * search screen and returns. If no view is selected, nothing happens.
     */
    private fun onSearchClick(view : View) {
        tabs?.let {
            (0..it.size-1).forEachIndexed { index, _ ->
                if (viewBinding!!.tabLayoutPrescription.getTabAt(index)?.customView?.isSelected == true) {
                    SearchOrderActivity.jumpIntent(this, it[index].type)
                    return
                }
            }
        }
    }

    override fun OnViewClick(v: View) {
    }
    //endregion

    fun getViewBinding(): ActivityOrdersBinding {
        return viewBinding!!
    }

    override fun getLayout(): Int {
        return R.layout.activity_orders
    }

    fun loadPrescList() {
        ReportDataSingle.getInstance().apiType = "Statistic_showPrescList"
        // The reqId uses the same API name that was set as apiType just above.
        val reqId: String = ReportDataSingle.getInstance()
                .getReqId("Statistic_showPrescList")
        val sign = "";
        DoctorAPI.showPrescList(reqId, "Statistic_showPrescList", "", sign, okHttpCallback)

        val curTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityOrdersBinding.inflate(LayoutInflater.from(this))
        setContentView(getViewBinding().root)
        initTitleBar()
        loadPrescList()
    }

    protected override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate.
        ZhongYiBangUtil.jumpToDiagnosis(this)
    }

    override fun onSuccess(json: JSONObject?, url: String?) {
        super.onSuccess(json, url)
        // A missing data object turns into the string "null", which Gson parses to null, so the
        // method returns early.
        val orderList = gson.fromJson(json?.optJSONObject("data").toString(), OrderList::class.java) ?: return
        tabs = orderList.prescribedTabs

        tabs?.let {
            val fragments = ArrayList<Fragment>()
            for (i in 0..it.size - 1) {
                val type = it[i].type
                // Only page 0 gets the prescribedList from this response; later pages receive only
                // type and index.
                if (i == 0) {
                    val prescriptionFragmentPage0 = PrescriptionFragment.newInstance(type, i, orderList.prescribedList)
                    fragments.add(prescriptionFragmentPage0)
                } else {
                    val prescriptionFragment = PrescriptionFragment.newInstance(type, i)
                    fragments.add(prescriptionFragment)
                }
            }

            getViewBinding().viewPagerPrescription.adapter = PrescriptionAdapter(supportFragmentManager, fragments)
            // setupWithViewPager recreates the tabs from the adapter, so custom views must be set
            // after this call, as the loop below does.
            getViewBinding().tabLayoutPrescription.setupWithViewPager(getViewBinding().viewPagerPrescription)
            for (i in 0..it.size - 1) {
                val v: TextView = View.inflate(this, R.layout.layout_tab_prescription, null) as TextView
                // Each header is two lines, the tab title and then its count, built with
                // SpannableStringUtils.
                v.text = SpannableStringUtils.getBuilder(it[i].title)
                            .setBold()
                            .append("\n")
                            .append(it[i].num.toString())
                            .setProportion(0.93F)
                            .create()
                // The first header starts selected to match the pager's initial page 0;
                // onSearchClick depends on these isSelected flags.
                if (i == 0) {
                    v.isSelected = true
                }
                val tab: TabLayout.Tab? = getViewBinding().tabLayoutPrescription.getTabAt(i)
                tab?.let {
                    tab.customView = v
                }
                tab?.let {
                    // The tag holds the same TextView as the custom view.
                    tab.tag = v
                }
            }
        }
    }
}
