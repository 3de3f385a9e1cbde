/*
 * Shows a paged list of prescriptions for the type given in the arguments, fetched through
 * DoctorAPI with sortId as the page cursor. Prescription-list, QR-detail and recall responses all
 * arrive through the shared onSuccess, onError and onFail callbacks and are told apart by URL. The
 * loading flag, sortId and prescribedList make up the paging state. A load starts only while the
 * fragment is visible and the list is empty, or when scrolling reaches the end. A MsgCenter
 * "UPDATE_ORDER_LIST" message clears the cursor and reloads from the first page.
 */
package com.zenmerix.mp.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import com.google.gson.Gson
import com.zenmerix.im.model.HerbMenuBean
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.Observer.MsgListener
import com.zenmerix.mp.R
import com.zenmerix.mp.activities.OrderDetailActivity
import com.zenmerix.mp.adapter.PatientPayAdapter
import com.zenmerix.mp.databinding.FragmentPrescriptionBinding
import com.zenmerix.mp.models.OrderList
import com.zenmerix.mp.models.Prescribed
import com.zenmerix.mp.utils.HerbMenuUtil
import com.zenmerix.mp.utils.OrderMenuUtil
import com.zenmerix.mp.utils.XLRouter
import com.zenmerix.mvp.single.ReportDataSingle
import org.json.JSONObject
import java.io.Serializable

class PrescriptionFragment : BaseFragment(), AdapterView.OnItemClickListener, HerbMenuUtil.HerbMenuInterface {
    private var binding: FragmentPrescriptionBinding? = null

    /**
     * Set from setUserVisibleHint. The first automatic load waits until this is true.
     */
    private var visible = false
    private var index = 0

    private var adapter: PatientPayAdapter? = null
    private var type: String? = null

    private var prescribedList: MutableList<Prescribed>? = null

    private var msgListener: MsgListener? = null

    /**
     * This is true from sending a list request until its success, error or failure callback runs.
     * While it is true, loadPrescList does nothing and refreshPrescList retries later.
     */
    private var loading = false

    private var requestStartTime: Long = 0
    private var orderMenuUtil: OrderMenuUtil? = null

    private val gson = Gson()

    /**
     * An empty value means the next response is the first page. After each non-empty page it
     * becomes the sortId of that page's last item.
     */
    private var sortId = ""

    /**
     * The end-of-list footer, kept so that a first-page response can remove it again.
     */
    private var endFooter: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrescriptionBinding.inflate(inflater, container, false)

        // Reacts only to "UPDATE_ORDER_LIST" and waits 500 ms before refreshing.
        msgListener = MsgListener { from, msgType, msg ->
            if (msgType == "UPDATE_ORDER_LIST") {
                //延迟刷新数据
                Handler().postDelayed({
                    refreshPrescList()
                }, 500)
            }
        }
        // This listener is removed in onDestroyView, so each created view keeps at most one
        // registration.
        MsgCenter.addListener(msgListener, "UPDATE_ORDER_LIST")

        orderMenuUtil = OrderMenuUtil(mContext)

        // A list passed in the arguments is kept as is. Otherwise an empty list is created so the
        // adapter always has one to hold.
        if (prescribedList == null) prescribedList = ArrayList()

        //服务端采用sortId分页
        if (prescribedList != null && prescribedList!!.size > 0) {
            // A prefilled list continues paging after its last item. If that item's sortId is
            // "42", the next request sends "42".
            sortId = prescribedList!!.last().sortId
        }

        // The adapter shares this same list instance, so clear and addAll followed by
        // notifyDataSetChanged update the rows.
        adapter = prescribedList?.let { PatientPayAdapter(mContext, it, this) }

        binding!!.listPrescription.adapter = adapter

        binding!!.listPrescription.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Loads the next page when scrolling stops with the last row, footers included, in
                // view.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && !loading
                    && view.lastVisiblePosition == view.count - 1
                ) {
                    // An empty list is loaded by the first-load path, not by scrolling.
                    if (prescribedList != null && prescribedList!!.size == 0) return
                    // A footer is added only after an empty page, so its presence means there are
                    // no more pages.
                    if (binding!!.listPrescription.footerViewsCount > 0) return
                    loadPrescList()
                }
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }
        })
        binding!!.listPrescription.onItemClickListener = this

        // Tapping the no-result view retries the load with the current cursor.
        binding!!.layoutEmpty.tvNoResult.setOnClickListener { loadPrescList() }

        loadIfVisible()

        return binding!!.root
    }

    /**
     * Unregisters the listener so no delayed refresh is triggered by messages after the view is
     * gone. Clearing binding is why the response callbacks use safe calls.
     */
    override fun onDestroyView() {
        if (msgListener != null) {
            MsgCenter.remove(msgListener)
            msgListener = null
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs before onCreateView, so type and any preloaded list are already set when the adapter is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val arguments = arguments
            if (arguments != null) {
                type = arguments.getString("type")
                arguments.getInt("index")
                // The cast is unchecked. A missing "data" entry leaves the list null, and
                // onCreateView then creates an empty one.
                prescribedList =
                    arguments.getSerializable("data") as MutableList<Prescribed>?
            }
        }
    }

    private fun loadIfPrescListEmpty() {
        if (prescribedList == null || prescribedList!!.size == 0) loadPrescList()
    }

    /**
     * While a request is in flight, this retries every 500 ms until loading is false. It then
     * clears the cursor so the response replaces the list instead of appending to it.
     */
    private fun refreshPrescList() {
        if (loading) {
            Handler().postDelayed({ refreshPrescList() }, 500)
            return
        }
        sortId = ""
        loadPrescList()
    }

    /**
     * Does nothing without a type or while a request is pending. The start time is recorded here
     * for the report sent in onSuccess.
     */
    private fun loadPrescList() {
        if (type == null || TextUtils.isEmpty(type)) return
        if (loading) return
        ReportDataSingle.getInstance().setApiType("Statistic_showPrescList")
        DoctorAPI.showPrescList(
            ReportDataSingle.getInstance().getReqId("Statistic_showPrescList"),
            "Statistic_showPrescList", type, sortId, stringCallback
        )
        requestStartTime = System.currentTimeMillis()
        showProgressDialog()
        loading = true
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // Positions at or beyond the list size, such as the footer row, are ignored.
        if (prescribedList == null || position >= prescribedList!!.size) return
        val prescribed = prescribedList!![position]
        // Student-type entries open the ungenerated page; every other entry opens the order
        // detail.
        if (prescribed.operationType == "student") {
            // 跳转待生成
            XLRouter.goToUngenerated(
                prescribed.studentDiagnosisId,
                prescribed.patientId,
                "",
                mContext,
                "online"
            )
        } else {
            OrderDetailActivity.jumpIntent(
                "",
                mContext,
                prescribed.patientId,
                prescribed.photoPrescId,
                prescribed.diagnosisId
            )
        }
    }

    override fun onSuccess(json: JSONObject, url: String) {
        // Captured before super.onSuccess so the report separates when the response arrived from
        // when processing ended.
        val api1ResultTs = System.currentTimeMillis()
        super.onSuccess(json, url)
        if (url.contains("v2p7/doctor/presc/prescDetailQR")) {
            orderMenuUtil?.showQrDialog(json.optJSONObject("data"))
        } else if (url.contains("v2/doctor/presc/recallDiagnosis")) {
            orderMenuUtil?.recallOK()
        } else {
            loading = false
            binding?.layoutEmpty?.tvNoResult?.visibility = View.GONE
            val listInfoModel = gson.fromJson(json.optJSONObject("data").toString(), OrderList::class.java)
            // sortId still holds the cursor that was requested here, so an empty value marks a
            // first-page response. That clears old rows and the end footer.
            if (sortId == "") {
                prescribedList?.clear()
                endFooter?.let { binding?.listPrescription?.removeFooterView(it) }
            }
            // A missing list changes nothing, while an empty one marks the end of paging.
            listInfoModel.prescribedList?.let {
                if (it.isNotEmpty()) {
                    sortId = it.last().sortId
                    prescribedList?.addAll(it)
                } else {
                    addEndFooter()
                }
            }
            adapter?.notifyDataSetChanged()

            ReportDataSingle.getInstance().reportData(mContext, requestStartTime, api1ResultTs, System.currentTimeMillis(), "Statistic_showPrescList")
        }
    }

    /**
     * Only list errors clear loading. The no-result view appears only when the first page fails,
     * so a failure on a later page keeps the rows already shown.
     */
    override fun onError(json: JSONObject, url: String) {
        super.onError(json, url)
        if (url.contains("v2p7/doctor/presc/prescDetailQR") || url.contains("v2/doctor/presc/recallDiagnosis")) {
            orderMenuUtil?.error()
        } else {
            loading = false
            if (sortId == "") {
                binding?.layoutEmpty?.tvNoResult?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears loading whatever the URL was, and shows the no-result view only for a failed first
     * page whose view still exists.
     */
    override fun onFail(url: String) {
        super.onFail(url)
        loading = false
        if (sortId == "" && binding?.layoutEmpty?.tvNoResult != null) {
            binding!!.layoutEmpty.tvNoResult.visibility = View.VISIBLE
        }
    }

    /**
     * Becoming visible triggers the first load if the list is still empty.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        if (visible) {
            loadIfVisible()
        }
    }

    private fun loadIfVisible() {
        if (visible) loadIfPrescListEmpty()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        when(id) {
            // A recall proceeds only when the tapped view is in the selected state.
            R.id.tv_recall -> {
                if (!v.isSelected) {
                    return
                }
                orderMenuUtil?.let { it.recallDialog(v, stringCallback) }
            }
            R.id.tv_diag_again -> {
                orderMenuUtil?.let { it.goDiagAgain(v) }
            }
            R.id.tv_more -> {
                orderMenuUtil?.let { it.menuClickPage(v, this) }
            }
        }
    }

    /**
     * Adds the footer only on API 19 and above, and only when the list has no footer yet, so
     * repeated empty pages never stack footers.
     */
    private fun addEndFooter() {
        if (Build.VERSION.SDK_INT >= 19) {
            val endFooterView =
                LayoutInflater.from(mContext).inflate(R.layout.listview_footer_end, null)
            if (binding != null && binding!!.listPrescription.footerViewsCount == 0
            ) {
                binding!!.listPrescription.addFooterView(endFooterView)
                endFooter = endFooterView
            }
        }
    }

    override fun herbMenuClick(v: View?) {
        v ?: return
        // The tapped view's tag must be a HerbMenuBean, otherwise the cast throws. Unknown
        // optionIds are ignored.
        val item = v.tag as HerbMenuBean
        when(item.optionId) {
            "scanToBuy" -> {
                orderMenuUtil?.sendQRCode(stringCallback)
            }
            "buyForPatient" -> {
                orderMenuUtil?.buyForPatient()
            }
            "viewChat" -> {
                orderMenuUtil?.viewChat()
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no preloaded list, so the first load happens once it is
         * visible.
         */
        fun newInstance(type: String?, index: Int): PrescriptionFragment {
            val fragment = PrescriptionFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment with a preloaded list, and paging continues after that list's last
         * sortId.
         */
        fun newInstance(
            type: String?,
            index: Int,
            prescribedList: List<Prescribed>?
        ): PrescriptionFragment {
            val fragment = PrescriptionFragment()
            fragment.index = 0
            val args = Bundle()
            args.putString("type", type)
            args.putInt("index", index)
            // The list must be non-null and Serializable at runtime, otherwise this cast throws.
            args.putSerializable("data", prescribedList as Serializable)
            fragment.arguments = args
            return fragment
        }
    }
}
