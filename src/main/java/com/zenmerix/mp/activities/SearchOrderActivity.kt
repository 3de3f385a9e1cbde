/*
 * Runs a text search over prescription orders, shows the paged results in a list and keeps a
 * search history in shared preferences. In onCreate the history is loaded, then setupViews builds
 * the list, the history chips and the listeners. A search from the keyboard or from a history chip
 * resets lastSortId and calls queryPrescriptions. Replies come back by request URL through
 * onSuccess, onError and onFail, which fill prescribedItems, move the lastSortId cursor and clear
 * loadingMore. The order-menu actions go to OrderMenuUtil, and its replies are routed through the
 * same callbacks.
 */
package com.zenmerix.mp.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import com.google.gson.Gson
import com.zenmerix.im.model.HerbMenuBean
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.PatientPayAdapter
import com.zenmerix.mp.databinding.ActivitySearchOrderBinding
import com.zenmerix.mp.models.OrderList
import com.zenmerix.mp.models.Prescribed
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mp.utils.HerbMenuUtil
import com.zenmerix.mp.utils.OrderMenuUtil
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mp.utils.XLRouter
import com.zhy.http.okhttp.OkHttpUtils
import org.json.JSONObject
import kotlin.math.abs

class SearchOrderActivity : BaseActivity(), AdapterView.OnItemClickListener, HerbMenuUtil.HerbMenuInterface {
    companion object {
        val TAG = SearchOrderActivity::class.java.name

        /**
         * Puts type into the "type" extra, which onCreate reads and every list query passes on to
         * DoctorAPI.queryPrescList.
         */
        fun jumpIntent(context: Context, type: String?) {
            val intent = Intent(context, SearchOrderActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private var _binding: ActivitySearchOrderBinding? = null
    private val binding: ActivitySearchOrderBinding
        get() = _binding!!
    /**
     * searchHistory is the in-memory copy of the stored queries; entries are never duplicated
     * because submitSearch checks contains first.
     */
    private var searchHistory: MutableList<String>? = null
    /**
     * historyCount is the number of indexed slots in preferences, stored under TAG+"num"; slots
     * are keyed TAG+"0", TAG+"1" and so on, so after two searches num is 2.
     */
    private var historyCount = 0
    private var preferences: SharedPreferences? = null
    private var dialog: DialogUtil? = null

    private var adapter: PatientPayAdapter? = null
    private var type: String? = null
    /**
     * onScroll compares against this so that the keyboard is hidden only when the first visible
     * row changes.
     */
    private var lastFirstVisibleItem: Int = 0
    private var footerView: View? = null
    /**
     * loadingMore is true while a next-page request is pending, so idle scroll events at the
     * bottom do not send it twice.
     */
    private var loadingMore: Boolean = false

    private var menuUtil: OrderMenuUtil? = null

    private val prescribedItems = mutableListOf<Prescribed>()
    private val gson = Gson()
    /**
     * lastSortId is the paging cursor: empty means the next reply is a first page; otherwise it
     * holds the sortId of the last loaded row.
     */
    private var lastSortId = ""

    private fun setupViews() {
        adapter = PatientPayAdapter(this, prescribedItems, this)
        binding.listview.adapter = adapter
        binding.listview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!loadingMore) {
                        // A further page is requested only when idle at the last row, no request
                        // is pending, there are results, and no footer is attached; the footer
                        // marks that the end was reached. loadingMore is cleared by the reply or
                        // its failure.
                        if (view.lastVisiblePosition == view.count - 1) {// 底部是否为该view了
                            if (prescribedItems.size == 0) return
                            if (binding.listview.footerViewsCount <= 0) { // 不管是否隐藏
                                val search = binding.searchBar.editTextSearch.text.toString()
                                queryPrescriptions(search)
                                loadingMore = true
                            }
                        }
                    }
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // onScroll fires many times per gesture; this check runs the keyboard hiding once
                // per row change instead of on every call.
                if (abs(firstVisibleItem - lastFirstVisibleItem) >= 1) { // 当滑动距离大于等于1个单位时才执行
                    hideInputMethod()
                    binding.searchBar.editTextSearch.isCursorVisible = false
                    lastFirstVisibleItem = firstVisibleItem
                }
            }
        })
        binding.listview.onItemClickListener = this
        binding.layoutSearchHistory.visibility = View.GONE
        // The history chips are built from the list that loadSearchHistory filled, and the history
        // area stays hidden when that list is empty.
        if (searchHistory != null && searchHistory!!.size > 0) {
            for (s in searchHistory!!) {
                addHistoryView(s)
            }
            binding.layoutSearchHistory.visibility = View.VISIBLE
        }
        binding.btnClear.setOnClickListener(this)
        binding.searchBar.setOnButton(this@SearchOrderActivity::onBackButton)
        binding.searchBar.editTextSearch.hint = getString(R.string.search_order)
        binding.searchBar.editTextSearch.setOnEditorActionListener(this@SearchOrderActivity::onEditorAction)
        binding.searchBar.editTextSearch.setOnClickListener(this@SearchOrderActivity::onSearchBarClick)
        binding.searchBar.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.searchBar.getmInternalIvClear().visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // nothing
            }

            // Typing never starts a search; only clearing the field acts here, hiding the results
            // and bringing back the history if it has entries.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s.toString())) {
                    if (searchHistory != null && searchHistory!!.size > 0) {
                        binding.layoutSearchHistory.visibility = View.VISIBLE
                    }
                    binding.listview.visibility = View.GONE
                    binding.layoutNoResult.visibility = View.GONE
                }
            }
        })
        // Focus and a visible soft-input mode open the keyboard as soon as the screen appears.
        binding.searchBar.editTextSearch.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            this@SearchOrderActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    private fun onSearchBarClick(view: View) {
        binding.searchBar.editTextSearch.isCursorVisible = true
    }

    /**
     * Only the IME search action is consumed; returning false leaves other editor actions to their
     * default handling.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch()
            hideInputMethod()
            return true
        }
        return false
    }

    private fun onBackButton() {
        finish()
    }

    override fun OnViewClick(v: View) {
        when (v.id) {
            R.id.btn_clear -> {
                // The dialog is created once and reused; confirming clears the history and
                // cancelling does nothing.
                if (dialog == null)
                    dialog = DialogUtil(this@SearchOrderActivity, "确认删除",
                            "确认删除全部搜索历史?", "取消", "确认", { confirmClearHistory(this@SearchOrderActivity) }, { onCancelClear() })
                dialog!!.showCustomDialog()
            }
        }
    }

    private fun confirmClearHistory(activity: SearchOrderActivity) {
        activity.clearSearchHistory()
    }

    private fun onCancelClear() {}

    /**
     * Each chip captures its own string, so tapping it searches that text without adding it to the
     * history again.
     */
    fun addHistoryView(s: String) {
        val flowItem: TextView = LayoutInflater.from(this).inflate(R.layout.history_item_search_order, binding.flowLayout, false) as TextView
        flowItem.text = s
        flowItem.setOnClickListener { view -> onHistoryItemClick(this, s, view) }
        binding.flowLayout.addView(flowItem)
    }

    private fun onHistoryItemClick(activity: SearchOrderActivity, s: String, view: View) {
        activity.binding.searchBar.editTextSearch.apply {
            setText(s)
            setSelection(this.length())
        }
        // Resetting the cursor makes the reply a first page: the list is replaced, the end footer
        // removed and the list scrolled to the top.
        lastSortId = ""
        if (!TextUtils.isEmpty(s)) { // 可搜索
            queryPrescriptions(s)
            showProgressDialog()
        }
    }

    private fun queryPrescriptions(s: String?) {
        // A null query is ignored, so no request is sent.
        if (s == null) return
        if (lastSortId == "") {
            // A first-page query supersedes any list request still pending for an earlier search.
            OkHttpUtils
                    .getInstance()
                    .cancelTag("v2/doctor/presc/showPrescribedPage")
            loadingMore = false
        }
        // The pattern is set before the request, so rows drawn after the reply's
        // notifyDataSetChanged use the new text.
        adapter?.pattern = s
        // An empty lastSortId asks for the first page; otherwise the page after that sortId is
        // requested.
        DoctorAPI.queryPrescList(type, s, lastSortId, okHttpCallback)
    }

    fun clearSearchHistory() {
        // Nothing happens when preferences is null; the stored count is read again rather than
        // trusting historyCount.
        preferences?.let {
            historyCount = it.getInt(TAG + "num", 0)
            val edit = it.edit()
            val num = historyCount
            if (num > 0) {
                var i = 0
                while (i < num) {
                    edit.remove(TAG + i)
                    i++
                }
            }
            // commit writes synchronously, so the zeroed count is stored before the chips and list
            // are cleared.
            edit
                    .putInt(TAG + "num", 0)
                    .commit()
            historyCount = 0
            binding.flowLayout.removeAllViews()
            searchHistory?.clear()
            binding.layoutSearchHistory.visibility = View.GONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_search_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySearchOrderBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        type = intent.getStringExtra("type")
        // The history must be loaded before setupViews, which builds the chips from searchHistory.
        loadSearchHistory()
        setupViews()
        // menuUtil is created last; every use goes through ?., so callbacks that arrive earlier do
        // nothing.
        menuUtil = OrderMenuUtil(this)
    }

    override fun onDestroy() {
        // Cancelling pending list requests stops their replies from reaching this activity after
        // it is destroyed.
        OkHttpUtils
                .getInstance()
                .cancelTag("v2/doctor/presc/showPrescribedPage")
        super.onDestroy()
    }

    override fun onError(json: JSONObject?, url: String) {
        super.onError(json, url)
        when {
            // QR and recall errors go to menuUtil; an error for any other URL clears loadingMore
            // so that scrolling can request the page again.
            url.contains("v2p7/doctor/presc/prescDetailQR") -> menuUtil?.error()
            url.contains("v2/doctor/presc/recallDiagnosis") -> menuUtil?.error()
            else -> {
                loadingMore = false
            }
        }

    }

    override fun onFail(url: String) {
        if (url.contains("v2/doctor/presc/showPrescribedPage")) loadingMore = false
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The bound check skips the end footer, whose position equals prescribedItems.size.
        if (position < prescribedItems.size) {
            val item = prescribedItems[position]
            // Student orders open through XLRouter with the student diagnosis id; all others open
            // OrderDetailActivity.
            if (item.operationType == "student") {
                XLRouter.goToUngenerated(item.studentDiagnosisId, item.patientId, "", this, "online")
            } else {
                OrderDetailActivity.jumpIntent("", this, item.patientId, item.photoPrescId, item.diagnosisId)
            }
        }
    }

    override fun onSuccess(json: JSONObject, url: String) {
        super.onSuccess(json, url)
        when {
            url.contains("v2p7/doctor/presc/prescDetailQR") -> menuUtil?.showQrDialog(json.optJSONObject("data"))
            url.contains("v2/doctor/presc/recallDiagnosis") -> menuUtil?.recallOK()
            else -> {
                loadingMore = false
                // firstPage is captured before lastSortId is advanced further down, so scrollToTop
                // still knows this was a new search.
                val firstPage = lastSortId == ""
                val dataJson = json.optJSONObject("data")
                val orderList = gson.fromJson(dataJson.toString(), OrderList::class.java)
                val list = orderList.prescribedList
                // A first page replaces the old results and drops the end footer of the previous
                // search.
                if (lastSortId == "") {
                    prescribedItems.clear()
                    if (footerView != null) binding.listview.removeFooterView(footerView)
                }
                // Example: a first page of 20 rows sets lastSortId to the 20th row's sortId; if
                // the next reply is empty, the footer is added, and since footerViewsCount is then
                // above 0 the scroll listener stops asking for pages.
                if (list != null && !list.isEmpty()) {
                    prescribedItems.addAll(list)
                    lastSortId = list.last().sortId
                    adapter?.notifyDataSetChanged()
                } else if (prescribedItems.size != 0) {
                    // The end footer is only added on API 19 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_end, null)
                        // The count check keeps a second footer from being attached.
                        if (binding.listview.footerViewsCount == 0) binding.listview.addFooterView(footerView)
                    }
                }
                binding.layoutSearchHistory.visibility = View.GONE
                // An empty result with nothing already loaded shows the no-result layout instead
                // of the list.
                if (prescribedItems.size != 0) {
                    if (firstPage) {
                        scrollToTop()
                    }
                    binding.listview.visibility = View.VISIBLE
                    binding.layoutNoResult.visibility = View.GONE
                } else {
                    binding.listview.visibility = View.GONE
                    binding.layoutNoResult.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Resetting lastFirstVisibleItem keeps the next onScroll comparison aligned with the jump to
     * row 0.
     */
    private fun scrollToTop() {
        binding.listview.setSelection(0)
        lastFirstVisibleItem = 0
    }

    override fun herbMenuClick(view: View?) {
        if (view == null) return
        // The tag is expected to hold the HerbMenuBean of the tapped option; option ids not
        // matched below are ignored.
        val item = view.tag as HerbMenuBean
        when (item.optionId) {
            "scanToBuy" -> menuUtil?.sendQRCode(okHttpCallback)
            "buyForPatient" -> menuUtil?.buyForPatient()
            "viewChat" -> menuUtil?.viewChat()
            else -> {
            }
        }
    }

    fun submitSearch() {
        // A new search always restarts paging from the first page.
        lastSortId = ""
        val text = binding.searchBar.editTextSearch.text.toString()
        if (!TextUtils.isEmpty(text)) { // 可搜索
            queryPrescriptions(text)
            showProgressDialog()
            // A query is stored and given a chip only the first time it is searched.
            searchHistory?.let {
                if (!it.contains(text)) {
                    it.add(text)
                    saveSearchHistory(text)
                    addHistoryView(text)
                }
            }
        }
    }

    /**
     * The count is raised first, then the text is written at count-1: with a count of 2, the text
     * goes to TAG+"2" and num becomes 3. apply saves in the background.
     */
    fun saveSearchHistory(content: String) {
        preferences?.let {
            val edit = it.edit()
            historyCount++
            edit.putInt(TAG + "num", historyCount)
            edit.putString(TAG + (historyCount - 1), content)
            edit.apply()
        }
    }

    private fun loadSearchHistory() {
        preferences = SharedPreferencesUtil.getSharedPreferences(this)
        preferences?.let {
            // Blank slots are skipped, so searchHistory can be shorter than historyCount, while
            // new saves still go after every slot.
            historyCount = it.getInt(TAG + "num", 0)
            searchHistory = ArrayList()
            val num = historyCount
            if (num == 0) {
            } else {
                if (num > 0) {
                    var i = 0
                    while (i < num) {
                        val content = it.getString(TAG + i, "")
                        if (content != null && !TextUtils.isEmpty(content)) {
                            searchHistory?.add(content)
                        }
                        i++
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_more -> menuUtil?.menuClickPage(v, this)
            R.id.tv_recall -> {
                // The recall action runs only when the view is selected; otherwise the tap is
                // ignored.
                if (!v!!.isSelected) return
                // 取消开药
                menuUtil?.recallDialog(v, okHttpCallback)
            }
            R.id.tv_diag_again -> {
                // 再次开药
                menuUtil?.goDiagAgain(v)
            }
        }
    }
}
