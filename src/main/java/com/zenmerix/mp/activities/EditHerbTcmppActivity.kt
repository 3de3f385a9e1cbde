/*
 * Runs a screen for editing a list of TcmppHerb entries with whole-number weights. JumpIntent
 * starts it for a result, and finishWithHerbs closes it with the server's final herbs, pharmacy
 * and prices. herbMap, keyed by herbId, holds the state: rows in layoutHerbContains are inflated
 * from it, and each request body is serialised from herbList. A search box, typed with the letter
 * keyboard or the system keyboard, requests suggestions, while a custom numeric keyboard edits the
 * focused weight field. onCreate binds views, then parseIntent seeds the map and requests the
 * server's list; onSuccess, onError and onFail route replies by URL.
 */
package com.zenmerix.mp.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedHashTreeMap
import com.google.gson.reflect.TypeToken
import com.zenmerix.im.model.HerbMenuBean
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.Observer.MsgListener
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityEditHerbTcmppBinding
import com.zenmerix.mp.databinding.TopTcmppNewBinding
import com.zenmerix.mp.models.MessageEvent
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mp.utils.HerbMenuUtil
import com.zenmerix.mp.utils.IsBackGroundUtil
import com.zenmerix.mp.utils.IssueSolveKit
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mp.utils.ZhongYiBangUtil
import com.zenmerix.mvp.adapter.prescribe.TcmppSuggAdapter
import com.zenmerix.mvp.bean.prescribe.ConsultInfo
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean
import com.zenmerix.mvp.bean.prescribe.TcmppHerb
import com.zenmerix.mvp.bean.template.TemplateBean
import com.zenmerix.mvp.db.TopicManager
import com.zenmerix.mvp.function.editherb.EditHerbPresenter
import com.zenmerix.mvp.function.editherb.EditHerbView
import com.zenmerix.mvp.function.prescribe.changePharmacyType.ChangePharmacyTypePresenter
import com.zenmerix.mvp.function.prescribe.changePharmacyType.IChangePharmacyTypeEditView
import com.zenmerix.mvp.single.SignHerbSingle
import com.zhy.http.okhttp.OkHttpUtils

import java.io.Serializable
import java.math.BigDecimal
import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import utils.ToastUtil

/**
 * Receives presenter callbacks (pharmacy switches, shortage lookups, area updates) and popup menu
 * picks through the interfaces it implements.
 */
class EditHerbTcmppActivity : BaseActivity(), IChangePharmacyTypeEditView, EditHerbView, HerbMenuUtil.HerbMenuInterface {
    /**
     * One listener shared by every weight EditText; built in initTopBinding, which onCreate runs
     * before any row is inflated, and attached in inflateSelectedHerbLayout.
     */
    private var weightTouchListener: View.OnTouchListener? = null
    /**
     * Built on first use in showClearDialog and reused afterwards; its confirm action calls
     * clearAllHerbs.
     */
    private var clearDialog: DialogUtil? = null
    /**
     * Set to [0, 1] in parseIntent; refreshInputView shows the system soft input for inputType[1]
     * and the custom letter keyboard for inputType[0].
     */
    private lateinit var inputType: Array<Int>
    /**
     * Current search input mode, one of the inputType values; read from the preference key
     * "strInputTypeTcmpp" and saved back there by toggleInputType.
     */
    private var currentInputType: Int = 0
    private var sharedPreferences: SharedPreferences? = null
    private var pharmacyPresenter: ChangePharmacyTypePresenter? = null

    // 联想药材
    private var signAdapter: TcmppSuggAdapter? = null
    /**
     * Used for obtainCompletePharmacies; a non-empty result reaches successObtainPharmacies, which
     * shows the shortage banner.
     */
    private var tcmppPresenter: EditHerbPresenter? = null
    /**
     * Registered with MsgCenter in onCreate; finish and onDestroy both remove it and set it to
     * null, so the removal runs at most once.
     */
    private var msgListener: MsgListener? = null
    private var templateId: String? = null
    /**
     * Map taken from the "switchParams" extra; buildSwitchParams writes into this same map and
     * returns it, so keys added later by srChangePharmacy (pharmacyId, drugTypeId, pharmacyOnly)
     * stay in it for following calls.
     */
    private lateinit var paramsSwitch: HashMap<String, Any>
    private lateinit var binding: ActivityEditHerbTcmppBinding
    private lateinit var topNewBinding: TopTcmppNewBinding

    // 键盘布局
    private var layoutInflater: LayoutInflater? = null
    /**
     * Numeric keyboard inflated from a ViewStub on first use; its tag holds the EditText being
     * edited, which onNumDeleteClick reads back.
     */
    private var keyboardLayout: RelativeLayout? = null
    /**
     * Submit key of the numeric keyboard; its selected state gates onNumSubmitClick and is set by
     * the number keys, the delete key and showNumKeyboardFor.
     */
    private var keyboardButton: RelativeLayout? = null
    /**
     * Letter keyboard for the search box, inflated from its ViewStub by initAlphaKeyboard the
     * first time it is shown.
     */
    private var keyboardLayout2: LinearLayout? = null
    /**
     * Weight field currently driven by the numeric keyboard; its tag is the TcmppHerb that key
     * presses update.
     */
    private var mCurrentEditText: EditText? = null
    private var inquiryUrl: String? = null
    private var topicId: String? = null
    private var pharmacyId: String? = null
    /**
     * Required launch extra; it goes into every server request this screen sends.
     */
    private var patientId = ""
    /**
     * Required launch extra; "herbalPastePresc" switches the plus and minus keys to
     * PASTE_OPTION_UNIT steps, and the value goes into pharmacy and shortage requests.
     */
    private var prescType = ""
    /**
     * Shown first in the herb count label built by refreshHerbCount.
     */
    private var prescLabel: String? = null
    private var selectedAreaId: String? = null
    private var herbUnit = ""
    /**
     * Sent only with the edit-herb request.
     */
    private var methods: String? = null
    private var fromTpl: Boolean = false
    /**
     * MD5 from computeHerbsMd5, taken right after the server's edit-herb reply is loaded; back()
     * compares against it to decide whether anything changed.
     */
    private var checkMd5: String? = null
    private var snapshotId: String? = null

    private val gson: Gson = Gson()
    /**
     * Selected herbs keyed by herbId, so a herb can appear only once; herbList, herbIds, the
     * rebuilt rows and every request body follow this map's iteration order.
     */
    private val herbMap: MutableMap<String, TcmppHerb> = LinkedHashTreeMap<String, TcmppHerb>()
    /**
     * Handler for the 100 ms keyboard posts; onDestroy clears its pending callbacks.
     */
    private val handler: Handler = Handler()
    /**
     * Suggestion results; signAdapter is built on this same list, so it is cleared and refilled in
     * place before notifyDataSetChanged.
     */
    private val signList: MutableList<TcmppHerb> = ArrayList()

    /**
     * 减少剂量
     */
    private fun decreaseWeight(editText: EditText, herb: TcmppHerb, view: View) {
        // The row's TextWatcher deselects the minus key once the weight is 1 or lower, so taps
        // there are ignored.
        if (!view.isSelected) return
        getTvComplete().isEnabled = true
        val input = editText.text.toString()
        val nowWeight = Integer.parseInt(input)

        // Paste prescriptions step down by PASTE_OPTION_UNIT and never go below 1: 30 becomes 20
        // and 5 becomes 1. Other types step down by one.
        var newWeight: Int = if (prescType == "herbalPastePresc") {
            BigDecimal(nowWeight).subtract(BigDecimal(PASTE_OPTION_UNIT)).setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
                .coerceAtLeast(1)
        } else {
            BigDecimal(nowWeight).subtract(BigDecimal.ONE).setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
        }
        editText.setText(newWeight.toString())
        val text = editText.text.toString()
        // Puts the cursor after the trimmed text, that is at the end of the new number.
        editText.setSelection(text.trim { it <= ' ' }.length)
        herb.weight = newWeight
        // The minus key's tag is the herb's herbId, so this rewrites the herb's own map entry.
        herbMap[view.getTag() as String] = herb
        // Gives the input back to the search box and closes the numeric keyboard before the count
        // and total price are redrawn.
        refreshInputView()
        refreshHerbCount()
    }

    /**
     * Handles the MsgCenter topics registered in onCreate; "UPDATE_TIMER" is received but has no
     * effect here.
     */
    private fun handleMsgEvent(sender: Any?, msg: String?, args: Array<out Any?>?) {
        if (msg == null) return
        when (msg) {
            "UPDATE_TIMER" -> {
            }

            "common_tpl_code" -> {
                //获取到选择的药材模板
                val templateBean = args?.get(0) as TemplateBean
                // Requests the herbs of the chosen template with the current pharmacy,
                // prescription type and patient; the reply comes back through okHttpCallback.
                DoctorAPI.getHerbTcmpp(fromTpl, templateBean.templateId, pharmacyId, templateBean.templateType.toString(), prescType, patientId, okHttpCallback)
            }

            "appBackground" -> {
                //后台时候，结束编药
                if (fromTpl) return
                // Submits in the background with result true and skipProgress true, so no progress
                // dialog appears and onSuccess returns early instead of closing the screen.
                submitFinishedHerbs(true, true)
            }
        }
    }

    /**
     * Removes both the row view and the map entry, keyed by the herbId tag of the delete icon.
     */
    private fun removeHerbItem(herbRow: LinearLayout, herb: TcmppHerb, view: View) {
        binding.layoutHerbContains.removeView(herbRow)
        herbMap.remove(view.getTag())
        refreshInputView()
        refreshHerbCount()
        // Only removing an out-of-stock herb changes the shortage state. If others are still
        // short, complete pharmacies are requested again; otherwise the banner is closed through a
        // click on its close button.
        if (!herb.isHasStock) {
            if (hasOutOfStockHerb()) {
                requestCompletePharmacies()
            } else {
                imgNoShortageClose.performClick()
            }
        }
    }


    /**
     * Appends the tapped letter and moves the cursor to the end; the text change then triggers a
     * suggestion request.
     */
    private fun onAlphaKeyClick(key: View) {
        if (key is TextView) {
            val s = binding.editInputHerb.text.toString() + key.text
            binding.editInputHerb.setText(s)
            binding.editInputHerb.setSelection(s.length)
        }
    }

    private fun onAlphaCollapseClick(v: View) {
        keyboardLayout2!!.visibility = View.GONE
    }

    //滚动列表到最底部
    private fun scrollHerbListDown() {
        //计算出scrollview最下方需要滚动的位置
        val offset = binding.relativeHerb.getMeasuredHeight() - binding.scrollViewHerb.getMeasuredHeight()
        // The offset is the content height minus the viewport height, for example 1200 - 800 =
        // 400; when the list fits, the offset is zero or negative and no scroll happens.
        if (offset > 0)
            binding.scrollViewHerb.scrollTo(0, offset)
    }

    /**
     * Removes the last character; with empty text nothing changes.
     */
    private fun onAlphaDeleteClick(v: View) {
        val content = binding.editInputHerb.text.toString()
        if (!TextUtils.isEmpty(content)) {
            val sub = content.substring(0, content.length - 1)
            binding.editInputHerb.setText(sub)
            binding.editInputHerb.setSelection(sub.length)
        }
    }

    //数字键盘点击事件
    private fun onNumKeyClick(v: View) {
        // Number keys are RelativeLayouts whose first child TextView carries the digit.
        if (v is RelativeLayout) {
            val key = v.getChildAt(0) as TextView
            // The decimal key is rejected at once because weights are whole numbers.
            if (key.text.toString() == ".") {
                ToastUtil.showCenter(
                    applicationContext,
                    resources.getString(R.string.tcmppNoPoint)
                )
                return
            }
            val current = mCurrentEditText!!.text?.toString() ?: ""
            // An empty field or the "?" placeholder is replaced by the key, so "" plus "3" gives
            // "3", while "12" plus "3" gives "123".
            val s = if (("" == current) or ("?" == current)) key.text.toString() else current + key.text
            if (s.contains(".")) {
                val arr = s.split("\\.")
                if (arr.size > 1 && arr[1].length > 1 || (arr[1] == ".")) {
                    return
                }
            }
            if (s.startsWith(".")) {
                ToastUtil.show(applicationContext, getString(R.string.rightFormat))
                return
            }
            // Caps the weight at 9999: "999" plus "9" is kept, but "9999" plus "1" gives 99991 and
            // the key press is dropped.
            if (s.toInt() > 9999) return
            // Each accepted digit selects the submit key and writes the weight straight into the
            // herb and herbMap, so it counts even before submit is pressed.
            keyboardButton?.isSelected = true
            mCurrentEditText?.setText(s)
            val herb = mCurrentEditText!!.tag as TcmppHerb
            herb.weight = s.toInt()
            herbMap[herb.herbId] = herb
            getTvComplete().isEnabled = true

        }
    }

    /**
     * Empties both the map and the rows; the following refreshHerbCount then disables complete and
     * clear because the map is empty.
     */
    private fun clearAllHerbs() {
        herbMap.clear()
        binding.layoutHerbContains.removeAllViews()
        refreshHerbCount()
        refreshInputView()
        ToastUtil.showCenter(applicationContext, resources.getString(R.string.clearOK))
    }

    private fun onNumHideClick(v: View) {
        hideNumKeyboard()
    }

    private fun onNumDeleteClick(v: View) {
        // Uses the EditText that showNumKeyboardFor stored in the keyboard's tag, the same field
        // as mCurrentEditText.
        val editText = keyboardLayout!!.tag as EditText
        val content = editText.text?.toString() ?: ""
        var s = ""
        // "123" becomes "12" and submit stays selected; a single character or the "?" placeholder
        // clears the field and deselects submit.
        if (("" != content) && ("?" != content) && content.length > 1) {
            s = content.substring(0, content.length - 1)
            keyboardButton?.isSelected = true
        } else {
            keyboardButton?.isSelected = false
        }
        // An empty field shows "?" as its hint, the placeholder that onNumKeyClick replaces.
        if (TextUtils.isEmpty(s)) {
            editText.hint = "?"
        }
        editText.setText(s)
        editText.setSelection(s.length)
        val herb = editText.tag as TcmppHerb
        // An emptied field stores weight 0, which checkHerbWeights and checkWeightsFilled both
        // reject.
        if (!TextUtils.isEmpty(s))
            herb.weight = s.toInt()
        else
            herb.weight = 0
        herbMap[herb.herbId] = herb
    }

    /**
     * 数字键盘点击完成按钮
     */
    private fun onNumSubmitClick(view: View) {
        // Does nothing unless the submit key is selected.
        if (!view.isSelected) return
        val s = mCurrentEditText!!.text.toString()
        val substring = s.trim { it <= ' ' }
        // Rejects text that holds more than one decimal point.
        if (substring.indexOf(".") != -1) {
            val afterPoint = substring.substring(substring.indexOf(".") + 1)
            if (afterPoint.indexOf(".") != -1) {
                ToastUtil.showCenter(applicationContext, "请输入正确格式剂量")
                return
            }
        }
        // Empty text passes this check; a value of 0 or below shows a toast and leaves the
        // keyboard open.
        if (!(TextUtils.isEmpty(substring) || (substring.toInt() > 0))) {
            ToastUtil.showCenter(applicationContext, "成药剂量不能为0")
            return
        }
        keyboardButton?.isSelected = false
        // The round trip through toInt normalises the text, for example "007" becomes "7".
        mCurrentEditText?.setText(substring.toInt().toString())
        val herb = mCurrentEditText?.tag as TcmppHerb
        herb.weight = substring.toInt()
        herbMap[herb.herbId] = herb
        // Closes the numeric keyboard, gives the input back to the search box, then scrolls to the
        // newest row.
        refreshInputView()
        scrollToBottom()
        // A new dose for an out-of-stock herb may change which pharmacies can fill the list, so
        // complete pharmacies are requested again.
        if (!herb.isHasStock) {
            requestCompletePharmacies()
        }
        refreshHerbCount()
    }

    /**
     * 点击药材后显示数字键盘
     */
    private fun showNumKeyboardFor(herb: TcmppHerb) {
        // The first call inflates the keyboard from its stub; later calls only unhide it.
        if (keyboardLayout == null) {
            initNumKeyboard()
        } else if (!keyboardLayout!!.isShown) keyboardLayout!!.visibility = View.VISIBLE
        // Stores the field in the tag so onNumDeleteClick edits the same field as the number keys.
        keyboardLayout?.setTag(mCurrentEditText)
        val hasWeight = herb.weight > 0
        // Submit starts selected only when the herb already has a positive weight.
        keyboardButton?.isSelected = hasWeight
    }

    private fun onImportClick(v: View) {
        goChooseTpl()
    }

    private fun onGoStockClick(v: View) {
        goStock()
    }

    private fun onChangePharmacyClick(v: View) {
        gotoPharmacy(true)
    }

    private fun onCompleteClick(v: View) {
        // Completion needs every herb weighed and at most five herbs; then the list is submitted
        // with result false and a progress dialog.
        if (!checkHerbWeights()) {
            return
        }
        submitFinishedHerbs(false)
    }

    /**
     * Runs 100 ms after showSoftInputMethod and hides the letter keyboard, so only the system
     * keyboard shows.
     */
    private fun showSoftInputDelayed(imm: InputMethodManager) {
        hideAlphaKeyboard()
        imm.showSoftInput(binding.editInputHerb, 0)
    }

    private fun onBackConsultClick(v: View) {
        // Without a topicId nothing happens; parseIntent also disables this button in that case.
        if (!TextUtils.isEmpty(topicId)) {
            TopicManager.getInstance(this).backToConsult(this, topicId)
        }
    }

    private fun onBackClick(v: View) {
        back()
    }

    private fun onNoShortageCloseClick(v: View) {
        closeNoShortage()
    }

    /**
     * Consumes the touch by returning true; on release the search box gets its chosen keyboard
     * back, the numeric keyboard closes and the list scrolls down.
     */
    private fun onEditTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            refreshInputView()
            scrollToBottom()
        }
        return true
    }

    /**
     * Also consumes the touch; on release the touched weight field becomes the one the numeric
     * keyboard edits.
     */
    private fun onWeightTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            selectHerbInput(view as EditText)
        }
        return true
    }

    private fun initTopBinding() {
        // Inflates the toolbar content into binding.toolbar; getters such as getTvComplete read
        // from this binding, so it has to exist before they are called.
        topNewBinding = TopTcmppNewBinding.inflate(LayoutInflater.from(this), binding.toolbar, true)
        // The popup menu and the ids passed to setViewClick are handled in OnViewClick.
        topNewBinding.popupMenu.setOnClickListener(this)
        topNewBinding.tvImport.setOnClickListener { onImportClick(it) }

        val tvGoStock = binding.tvGoStock
        tvGoStock.setOnClickListener { onGoStockClick(it) }


        getTvNoShortageChange().setOnClickListener { onChangePharmacyClick(it) }
        binding.listSuggestion.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The clicked position indexes signList, the list that backs the adapter.
                val tcmppHerb = signList[position]
                // A duplicate herbId is refused with a toast; otherwise the herb is added, its row
                // inflated and its weight field opened for entry.
                if (herbMap.containsKey(tcmppHerb.herbId)) {
                    ToastUtil.showCenter(applicationContext, resources.getString(R.string.herbExisted))
                } else {
                    herbMap[tcmppHerb.herbId] = tcmppHerb
                    val textView = inflateSelectedHerbLayout(tcmppHerb)
                    mCurrentEditText = textView
                    selectHerbInput(textView)
                    scrollToBottom()
                    binding.listSuggestion.visibility = View.GONE
                    // Clearing the search text fires onTextChanged with empty text, which hides
                    // the suggestions and shows the herb list again.
                    binding.editInputHerb.setText("")
                }
            }
        })
        // Starts disabled; refreshHerbCount enables it once herbMap is non-empty.
        getTvComplete().isEnabled = false
        getTvComplete().setOnClickListener { onCompleteClick(it) }
        getTvBackConsult().setOnClickListener { onBackConsultClick(it) }
        imgBack.setOnClickListener { onBackClick(it) }
        imgNoShortageClose.setOnClickListener { onNoShortageCloseClick(it) }

        setViewClick(R.id.tv_looking_inquiry)
        setViewClick(R.id.tv_no_result)
        setViewClick(R.id.tv_pharmacy_name)
        setViewClick(R.id.tv_clear)
        binding.editInputHerb.setOnTouchListener { view, motionEvent -> onEditTouch(view, motionEvent) }

        binding.editInputHerb.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each non-empty change sends a suggestion request and hides the herb rows while
                // results are shown.
                if (!TextUtils.isEmpty(s.toString())) {
                    requestSuggestion(s.toString())
                    binding.layoutHerbContains.visibility = View.GONE
                } else {
                    binding.listSuggestion.visibility = View.GONE
                    binding.tvNoFound.visibility = View.GONE
                    binding.layoutHerbContains.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        weightTouchListener = View.OnTouchListener { view, motionEvent -> onWeightTouch(view, motionEvent) }
        // The adapter is given signList itself; onSuccess refills that list and then notifies the
        // adapter.
        signAdapter = TcmppSuggAdapter(this, signList)
        binding.listSuggestion.adapter = signAdapter
    }

    /**
     * Writes into paramsSwitch and returns that same map, so changes made by callers stay in it;
     * herbs are serialised as JSON from the current herbList.
     */
    private fun buildSwitchParams(): HashMap<String, Any> {
        paramsSwitch["prescType"] = prescType
        paramsSwitch["fromEditHerb"] = true
        paramsSwitch["herbs"] = gson.toJson(herbList)
        paramsSwitch["herbUnit"] = herbUnit
        paramsSwitch["fromTpl"] = fromTpl
        return paramsSwitch
    }

    /**
     * Inflates the letter keyboard from its stub; every child of the three rows becomes a letter
     * key, and the collapse and delete keys get their own handlers.
     */
    private fun initAlphaKeyboard() {
        val viewStub = findViewById<ViewStub>(R.id.alphakeyboard)
        keyboardLayout2 = viewStub!!.inflate() as LinearLayout
        val letterKeyClickListener = View.OnClickListener { v -> onAlphaKeyClick(v) }
        val linearLayout1 = keyboardLayout2!!.findViewById<LinearLayout>(R.id.alphakeybord1)
        val linearLayout1Count = linearLayout1.childCount
        for (i in 0 until linearLayout1Count) {
            linearLayout1.getChildAt(i).setOnClickListener(letterKeyClickListener)
        }
        val linearLayout2 = keyboardLayout2!!.findViewById<LinearLayout>(R.id.alphakeybord2)
        val linearLayout2Count = linearLayout2.childCount
        for (i in 0 until linearLayout2Count) {
            linearLayout2.getChildAt(i).setOnClickListener(letterKeyClickListener)
        }
        val linearLayout3 = keyboardLayout2!!.findViewById<LinearLayout>(R.id.alphakeybord3)
        val linearLayout3Count = linearLayout3.childCount
        for (i in 0 until linearLayout3Count) {
            linearLayout3.getChildAt(i).setOnClickListener(letterKeyClickListener)
        }
        val collapseKey = keyboardLayout2!!.findViewById<LinearLayout>(R.id.collect)
        collapseKey.setOnClickListener { v -> onAlphaCollapseClick(v) }
        val deleteKey = keyboardLayout2!!.findViewById<LinearLayout>(R.id.delete)
        deleteKey.setOnClickListener { v -> onAlphaDeleteClick(v) }
    }

    /**
     * isOld returns false here, so PharmacyActivity is opened with the herb JSON, switch params
     * and area; isChangePharmacy is true from the banner's change button and false from the
     * pharmacy name.
     */
    fun gotoPharmacy(isChangePharmacy: Boolean) {
        if (isOld) {
            requestPharmacyAndType(if (isChangePharmacy) 1 else 0)
        } else {
            val herbList = herbList
            val herbsJson = gson.toJson(herbList)
            val params = buildSwitchParams()
            PharmacyActivity.jumpIntent(
                this,
                prescType,
                herbsJson,
                fromTpl,
                true,
                "",
                params,
                isChangePharmacy,
                selectedAreaId ?: ""
            )
        }
    }

    /**
     * 根据返回数据重新生成药材列表
     */
    fun loadHerbsFromJson(jsonObject: JSONObject) {
        // showDrugStorage from the reply decides, through refreshGoStockVisibility, whether the
        // go-stock entry shows.
        showDrugStorage = jsonObject.optInt("showDrugStorage")
        // Replaces all state: rows and map are cleared, then each entry of "herbs" is parsed,
        // stored by herbId and inflated as a row.
        binding.layoutHerbContains.removeAllViews()
        herbMap.clear()
        val herbArray = jsonObject.optJSONArray("herbs")
        val length = herbArray.length()
        for (i in 0 until length) {
            var herbJson = herbArray.optJSONObject(i)
            val herb = gson.fromJson(herbJson.toString(), TcmppHerb::class.java)
            herbMap[herb.herbId] = herb
            inflateSelectedHerbLayout(herb)
        }
        // refreshPage then redraws the count and re-checks the shortage for the new list.
        refreshPage()
        refreshGoStockVisibility()
    }

    private fun showClearDialog() {
        // The dialog's first action does nothing; the second clears all herbs.
        if (clearDialog == null) {
            clearDialog = DialogUtil(
                this,
                resources.getString(R.string.clearAlert),
                resources.getString(R.string.clearHerbs),
                resources.getString(R.string.noClear),
                { }) {
                clearAllHerbs()
            }
        }
        clearDialog!!.showCustomDialog()
    }

    /**
     * 初始化数字键盘
     */
    private fun initNumKeyboard() {
        // Inflates the numeric keyboard once; the keys of three rows plus the point and zero keys
        // share one listener, while the hide, delete and submit keys each get their own.
        val viewStub = findViewById<ViewStub>(R.id.numkeyboard)
        keyboardLayout = viewStub!!.inflate() as RelativeLayout
        keyboardButton = keyboardLayout!!.findViewById<RelativeLayout>(R.id.submit)
        val numberKeyClickListener = View.OnClickListener { v -> onNumKeyClick(v) }
        val numRow1 = keyboardLayout!!.findViewById<LinearLayout>(R.id.numkeyboard1)
        val numRow1Count = numRow1.childCount
        for (i in 0 until numRow1Count) {
            numRow1.getChildAt(i).setOnClickListener(numberKeyClickListener)
        }
        val numRow2 = keyboardLayout!!.findViewById<LinearLayout>(R.id.numkeyboard2)
        val numRow2Count = numRow2.childCount
        for (i in 0 until numRow2Count) {
            numRow2.getChildAt(i).setOnClickListener(numberKeyClickListener)
        }
        val numRow3 = keyboardLayout!!.findViewById<LinearLayout>(R.id.numkeyboard3)
        val numRow3Count = numRow3.childCount
        for (i in 0 until numRow3Count) {
            numRow3.getChildAt(i).setOnClickListener(numberKeyClickListener)
        }
        keyboardLayout!!.findViewById<View>(R.id.keypoint).setOnClickListener(numberKeyClickListener)
        keyboardLayout!!.findViewById<View>(R.id.key0).setOnClickListener(numberKeyClickListener)

        keyboardLayout!!.findViewById<View>(R.id.keyboard)
            .setOnClickListener { v -> onNumHideClick(v) }
        keyboardLayout!!.findViewById<View>(R.id.delete)
            .setOnClickListener { v -> onNumDeleteClick(v) }
        keyboardButton?.setOnClickListener { v -> onNumSubmitClick(v) }
    }

    /**
     * The search input mode decides which keyboard appears: inputType[1] posts the system
     * keyboard, inputType[0] shows the letter keyboard and hides the system one.
     */
    private fun refreshInputView() {
        if (currentInputType == inputType.get(1)) showSoftInputMethod()
        else if (currentInputType == inputType.get(0)) showAlphaKeyboard()

        binding.editInputHerb.visibility = View.VISIBLE
        binding.editInputHerb.requestFocus()
        refreshGoStockVisibility()
        // The numeric keyboard closes whenever the search box takes the input back.
        hideNumKeyboard()
    }

    /**
     * Moves the input from the search box to a weight field: other keyboards close now, the
     * numeric one opens 100 ms later, and the search box and go-stock entry stay hidden until
     * refreshInputView.
     */
    private fun selectHerbInput(editText: EditText) {
        hideAllKeyboards()
        mCurrentEditText = editText
        editText.requestFocus()
        val herb = editText.tag as TcmppHerb
        handler.postDelayed({ showNumKeyboardFor(herb) }, 100)
        editText.setSelection(editText.text.toString().length)
        binding.editInputHerb.visibility = View.GONE
        binding.tvGoStock.visibility = View.GONE
    }

    private fun showAlphaKeyboard() {
        hideSoftInputMethod()
        if (keyboardLayout2 == null) {
            initAlphaKeyboard()
        } else if (!keyboardLayout2!!.isShown) {
            keyboardLayout2!!.visibility = View.VISIBLE
        }
    }

    fun refreshGoStockVisibility() {
        // A showDrugStorage of 0 hides the entry; any other value shows it.
        binding.tvGoStock.visibility = if (showDrugStorage == 0) View.GONE else View.VISIBLE
    }

    private fun showSoftInputMethod() {
        //展示系统键盘
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted with a 100 ms delay, the same delay hideSoftInputMethod uses.
        handler.postDelayed({ showSoftInputDelayed(imm) }, 100)
    }

    override fun OnViewClick(view: View) {
        when (view.id) {
            // Opens the menu built by HerbMenuUtil with the current input mode; picks come back
            // through herbMenuClick.
            R.id.popup_menu -> HerbMenuUtil(
                this@EditHerbTcmppActivity,
                currentInputType, this
            ).showPop(R.layout.pop_menu_edit_herb, view, 0, 0)

            R.id.tv_clear -> showClearDialog()
            R.id.tv_looking_inquiry -> {
                // The patient's inquiry page, or the inquiry page of this patient when none is
                // given; "&" is appended directly, as the page address carries a query part.
                val url = if (TextUtils.isEmpty(inquiryUrl)) DoctorAPI.INQUIRY_URL + "&patientId=" + patientId else inquiryUrl
                // When snapshotId is set, it is added to the chosen address as one more parameter.
                BaseWebViewActivity.jumpIntent(this@EditHerbTcmppActivity,
                    if (TextUtils.isEmpty(snapshotId)) url else "$url&snapshotId=$snapshotId")
            }
            // Sends the edit-herb request again with the current herbs.
            R.id.tv_no_result -> requestEditHerb()
            // The pharmacy page opens only when no herb has weight 0; the five-herb limit is not
            // checked on this path.
            R.id.tv_pharmacy_name -> if (checkWeightsFilled()) {
                gotoPharmacy(false)
            }
            else -> {}
        }
    }

    /**
     * Turns the finishedEditTcmppHerbs reply into the activity result for the caller that used
     * request code 1008, then closes the screen.
     */
    private fun finishWithHerbs(
        jsonArray: JSONArray,
        pharmacyIdValue: String,
        pharmacyName: String,
        herbPrice: String,
        prescFee: String,
        bean: ConsultInfo.FollowupTreatDetailBean?,
        followupServiceDoctor: Boolean,
        followupTreatSwitch: Boolean
    ) {
        // LinkedList is Serializable, as putExtra needs; the herbs come from the server's
        // herbInfos, not from herbMap.
        val list = LinkedList<TcmppHerb>()
        val length = jsonArray.length()
        for (i in 0 until length) {
            val jsonObject = jsonArray.optJSONObject(i)
            val tcmppHerb = gson.fromJson(jsonObject.toString(), TcmppHerb::class.java)
            list.add(tcmppHerb)
        }
        val intent = Intent()
        intent.putExtra(INTENT_HERB_LIST, list as Serializable)
        intent.putExtra(INTENT_PHARMACY_ID, pharmacyIdValue)
        intent.putExtra(INTENT_PHARMACY_NAME, pharmacyName)
        intent.putExtra(INTENT_HERB_PRICE, herbPrice)
        intent.putExtra(INTENT_HERB_UNIT, herbUnit)
        intent.putExtra(INTENT_PRESC_FEE, prescFee)
        intent.putExtra(INTENT_FOLLOW_DOCTOR, followupServiceDoctor)
        intent.putExtra(INTENT_FOLLOW_TREAT_SWITCH, followupTreatSwitch)
        // "selectedAreaId" and "TreatBean" are plain string keys rather than companion constants;
        // TreatBean is added only when present.
        intent.putExtra("selectedAreaId", selectedAreaId)
        if (bean != null) {
            intent.putExtra("TreatBean", bean)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun getTvBackConsult(): TextView {
        return topNewBinding.tvBackConsult
    }

    fun getTvClear(): View {
        return topNewBinding.tvClear
    }

    fun getTvComplete(): TextView {
        return topNewBinding.tvComplete
    }

    fun getTvHerbCount(): TextView {
        return topNewBinding.tvHerbCount
    }

    /**
     * True when any selected herb is out of stock; it drives the shortage banner logic in
     * refreshPage and removeHerbItem.
     */
    fun hasOutOfStockHerb(): Boolean {
        for (entry in herbMap) {
            if (!entry.value.isHasStock)
                return true
        }
        return false
    }

    fun getTvLookingInquiry(): TextView {
        return topNewBinding.tvLookingInquiry
    }

    fun goChooseTpl() {
        ChooseTplEditActivity.jumpIntent(this, patientId, 3, fromTpl, prescType)
    }

    fun getTvNoShortageChange(): TextView {
        return topNewBinding.tvNoShortageChange
    }

    fun getTvNoShortageContent(): TextView {
        return topNewBinding.tvNoShortageContent
    }

    fun getTvPharmacyName(): TextView {
        return topNewBinding.tvPharmacyName
    }

    /**
     * Builds a new list on each read, holding the same TcmppHerb objects as herbMap, so changes to
     * those objects also change the map's entries.
     */
    val herbList: List<TcmppHerb>
        get() {
            val list = ArrayList<TcmppHerb>()
            for (entry in herbMap.entries) {
                list.add(entry.value)
            }
            return list
        }

    /**
     * Rebuilds every row from herbMap; it is used after merges and stock changes.
     */
    fun refreshHerbList() {
        binding.layoutHerbContains.removeAllViews()
        for (herb in herbList) {
            inflateSelectedHerbLayout(herb)
        }
    }

    /**
     * The label shows prescLabel, the total price from calcTotalPrice and the number of herbs.
     */
    fun refreshHerbCount() {
        if (isOld) {
            getTvHerbCount().text = String.format(resources.getString(R.string.herbCountTcmpp),
                prescLabel, herbMap.size)
        } else {
            getTvHerbCount().text = String.format(resources.getString(R.string.herbCountTcmpp2),
                prescLabel, calcTotalPrice(), herbMap.size)
        }
        // Complete and clear are disabled exactly when no herb is selected; when clear is a
        // ViewGroup, its first child follows the same state.
        if (herbMap.isEmpty()) {
            getTvComplete().setEnabled(false)
            getTvClear().setEnabled(false)
            if (getTvClear() is ViewGroup) {
                val viewGroup = getTvClear() as ViewGroup
                viewGroup.getChildAt(0).isEnabled = false
            }
        } else {
            getTvComplete().setEnabled(true)
            getTvClear().setEnabled(true)
            if (getTvClear() is ViewGroup) {
                val viewGroup = getTvClear() as ViewGroup
                viewGroup.getChildAt(0).isEnabled = true
            }
        }
    }

    /**
     * Closes at once when there is no baseline MD5 yet or when herbs and pharmacy are unchanged;
     * otherwise it submits with result true and a progress dialog, and the screen closes when that
     * reply arrives.
     */
    fun back() {
        if (TextUtils.isEmpty(checkMd5) or (checkMd5 == computeHerbsMd5())) {
            finish()
        } else {
            submitFinishedHerbs(true)
        }
    }


    //有缺货药材时查询可配齐的药房，否则关闭缺货提示
    fun refreshPage() {
        // Hides the no-result view left by an earlier failed load.
        binding.layoutEmpty.viewBinding.tvNoResult.visibility = View.GONE
        refreshInputView()
        scrollToBottom()
        refreshHerbCount()
        if (hasOutOfStockHerb()) {
            requestCompletePharmacies()
        } else {
            // With no short herb, an open banner is closed by a click on its close button.
            if (layoutNoShortage.visibility == View.VISIBLE) imgNoShortageClose.performClick()
        }
    }

    fun closeNoShortage() {
        // Does nothing when the banner is already hidden.
        if (layoutNoShortage.visibility == View.GONE) return
        if (isOld) {
            //平移动画，隐藏余量不足
            val objAnimator1 = ObjectAnimator
                .ofFloat(layoutNoShortage, "translationY", 0f, layoutNoShortage.height.toFloat())
                .setDuration(600)
            val objAnimator2 = ObjectAnimator
                .ofFloat(layoutPharmacy, "translationY", -layoutPharmacy.height.toFloat(), 0f)
                .setDuration(600)
            val animatorSet = AnimatorSet()
            animatorSet.play(objAnimator1).with(objAnimator2)
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    layoutNoShortage.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

        } else {
            // Hides the banner at once while layoutPharmacy slides from one height above back to 0
            // over 600 ms, undoing the move made in showNoShortAge.
            layoutNoShortage.visibility = View.GONE
            //平移动画，隐藏余量不足
            val objAnimator1 = ObjectAnimator
                .ofFloat(layoutPharmacy, "translationY", -layoutPharmacy.height.toFloat(), 0f)
                .setDuration(600)
            val animatorSet = AnimatorSet()
            animatorSet.play(objAnimator1)
            animatorSet.start()
        }
    }

    // 切换输入方式
    fun toggleInputType() {
        try {
            // Flips between inputType[0] and inputType[1].
            currentInputType = if (currentInputType == inputType.get(0)) inputType.get(1) else inputType.get(0)
            onInputTypeChanged()
            // Redraws only when the search box has focus, so a weight field being edited keeps its
            // numeric keyboard.
            if (binding.activityEditHerb.findFocus().id == binding.editInputHerb.id) {
                refreshInputView()
            }
            // Saved so that the next time the screen opens it uses the same mode.
            sharedPreferences?.edit()?.putInt("strInputTypeTcmpp", currentInputType)?.apply()
        } catch (e: Exception) {
            // Any exception is printed and the rest of the toggle is skipped.
            e.printStackTrace()
        }
    }

    private fun onInputTypeChanged() {
    }

    override fun errorChangePharmacy(
        params: HashMap<String, Any>,
        code: String,
        message: String,
        jsonObject: JsonObject
    ) {
        // Shows only the server message; the params, code and JSON are not used here.
        if (!TextUtils.isEmpty(message))
            ToastUtil.showCenterLong(applicationContext, message)
    }

    /**
     * Blocks completion at the first herb with weight 0, naming it in the toast, or when more than
     * five herbs are selected.
     */
    fun checkHerbWeights(): Boolean {
        for (entry in herbMap.entries) {
            val value = entry.value
            if (value.weight == 0) {
                ToastUtil.showCenter(
                    applicationContext,
                    value.title + resources.getString(R.string.minWeight)
                )
                return false
            }
        }
        if (herbMap.size > 5) {
            ToastUtil.showCenter(applicationContext, resources.getString(R.string.tcmppOverstep))
            return false
        }
        return true
    }

    /**
     * Removes the MsgCenter listener here as well as in onDestroy, so messages such as
     * "appBackground" are not handled once finishing starts.
     */
    override fun finish() {
        val listener = msgListener
        if (listener != null) {
            MsgCenter.remove(listener)
            msgListener = null
        }
        super.finish()
    }

    fun requestEditHerb() {
        if (TextUtils.isEmpty(patientId)) {
            patientId = ""
        }
        // Sends the current herbs, methods and pharmacy; onSuccess loads the reply's herbs and
        // records the MD5 baseline, while a failure shows the no-result view.
        DoctorAPI.editTcmppHerb(
            patientId,
            methods,
            fromTpl,
            gson.toJson(herbList),
            pharmacyId,
            okHttpCallback
        )
        showProgressDialog()
    }

    /**
     * pharmacyId must already be set here, since the !! throws otherwise.
     */
    fun goStock() {
        DrugStorageAct.jumpIntent(
            this, patientId, pharmacyId!!,
            herbList, fromTpl, templateId
        )
    }

    /**
     * Same zero-weight check as checkHerbWeights, without the limit on the number of herbs.
     */
    fun checkWeightsFilled(): Boolean {
        for (entry in herbMap.entries) {
            val value = entry.value
            if (value.weight == 0) {
                ToastUtil.showCenter(
                    applicationContext,
                    value.title + resources.getString(R.string.minWeight)
                )
                return false
            }
        }
        return true
    }

    /**
     * Both menu options toggle the input mode; other ids are ignored.
     */
    override fun herbMenuClick(view: View) {
        val id = (view.tag as HerbMenuBean).optionId
        when (id) {
            "toggleInputSimple", "toggleInputUsual" -> toggleInputType()
        }
    }

    /**
     * Stored for each submission so onSuccess knows whether the finish reply should close the
     * screen; a later submission overwrites it.
     */
    var skipProgress: Boolean = false

    /**
     * result is passed to the server unchanged: true comes from back() and background submits,
     * false from the complete button.
     */
    fun submitFinishedHerbs(result: Boolean, skipProgress: Boolean = false) {

        this.skipProgress = skipProgress
        DoctorAPI.finishedEditTcmpp(
            patientId,
            gson.toJson(herbList),
            result,
            fromTpl,
            pharmacyId,
            okHttpCallback
        )
        // Background submits skip the progress dialog.
        if (!skipProgress) showProgressDialog()
    }

    val isOld: Boolean
        get() = false
    /**
     * Set from the edit-herb reply by loadHerbsFromJson; 0 hides the go-stock entry.
     */
    var showDrugStorage: Int = 0
    fun getBinding(): ActivityEditHerbTcmppBinding {
        return binding
    }

    /**
     * Builds a row's detail line such as price · specification(dosageForm) · category; the dosage
     * form appears only together with a specification, and the category only when it is present.
     */
    fun buildHerbInfoText(herb: TcmppHerb): String {
        val builder = StringBuilder()
        builder.append(
            String.format(
                resources.getString(R.string.tcmppHerbPrice),
                herb.price, herb.unit
            )
        )
        if (!TextUtils.isEmpty(herb.specification)) {
            builder.append(" · ")
                .append(
                    String.format(
                        resources.getString(R.string.tcmppHerbSpecification),
                        herb.specification, herb.unit
                    )
                )
            val noDosageForm = TextUtils.isEmpty(herb.dosageForm)
            if (!noDosageForm) {
                builder.append("(").append(herb.dosageForm).append(")")
            }
        }
        if (!TextUtils.isEmpty(herb.category)) {
            builder.append(" · ").append(herb.category)
        }
        return builder.toString()
    }

    /**
     * 已选药材的 id 列表
     */
    val herbIds: List<String>
        get() {
            val list = ArrayList<String>()
            for (entry in herbMap.entries) {
                list.add(entry.value.herbId)
            }
            return list
        }

    /**
     * Clears the not-found label before the request; onSuccess fills signList from the reply.
     */
    fun requestSuggestion(content: String) {
        binding.tvNoFound.visibility = View.GONE
        DoctorAPI.getTcmppHerbSuggestion(
            pharmacyId, content, patientId, okHttpCallback
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and missing data are ignored.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // Merges the returned herbs into herbMap, where an entry with an existing herbId
            // replaces the old one, then rebuilds all rows.
            202 -> {
                val herbList: List<TcmppHerb> =
                    data.getSerializableExtra(INTENT_HERB_LIST) as List<TcmppHerb>
                for (item in herbList) {
                    herbMap[item.herbId] = item
                }
                refreshHerbList()
            }
            // Pharmacy change result: the JSON string and the pharmacy bean must be present, and
            // the area keeps its old value when none is returned.
            1034 -> {
                binding.listSuggestion.visibility = View.GONE
                val jsonStr = data.getStringExtra("json")
                val pharmacyInfosBean =
                    data.getSerializableExtra("pharmacy") as PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean
                val selectedAreaId = data.getStringExtra("selectedAreaId")
                this.selectedAreaId = selectedAreaId ?: this.selectedAreaId
                successChangePharmacy(JSONObject(jsonStr!!), pharmacyInfosBean)
            }
            else -> {
            }
        }
    }

    /**
     * Order matters: the binding comes before initTopBinding, which inflates into its toolbar, and
     * the preferences come before parseIntent, which reads the saved input mode and uses the
     * toolbar views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHerbTcmppBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        isOld
        layoutInflater = LayoutInflater.from(this)
        sharedPreferences = SharedPreferencesUtil.getSharedPreferences(this)
        initTopBinding()
        parseIntent()
        pharmacyPresenter = ChangePharmacyTypePresenter(this, this)
        tcmppPresenter = EditHerbPresenter(this, this)

        // Listens for the three MsgCenter topics handled in handleMsgEvent.
        val listener = MsgListener { sender, msg, args -> handleMsgEvent(sender, msg, args) }
        msgListener = listener
        MsgCenter.addListener(
            listener,
            "UPDATE_TIMER", "common_tpl_code", "appBackground"
        ) //倒计时更新，选择模板开方项，回到后台
    }

    override fun onDestroy() {
        val listener = msgListener
        if (listener != null) {
            MsgCenter.remove(listener)
            msgListener = null
        }
        // Drops pending 100 ms keyboard posts so they do not run after destruction.
        handler.removeCallbacksAndMessages(null)
        // Cancels requests tagged with these paths, the same fragments that onSuccess matches.
        OkHttpUtils.getInstance().cancelTag("suggestion/tcmSugg?reqtype=tcmpp")
        OkHttpUtils.getInstance().cancelTag("prescribe/editTcmppHerb")
        OkHttpUtils.getInstance().cancelTag("prescribe/finishedEditTcmppHerbs")
        super.onDestroy()
    }

    override fun onError(response: JSONObject, url: String) {
        // A failed edit-herb load shows the no-result view and disables the complete button.
        if (url.contains("prescribe/editTcmppHerb")) {
            binding.layoutEmpty.viewBinding.tvNoResult.visibility = View.VISIBLE
            getTvComplete().isEnabled = false
        } else if (url.contains("prescribe/finishedEditTcmppHerbs")) {
            val errorCode = response.optString("code")
            val message = response.optString("message")
            // Code "1104" with a data object opens a pharmacy choice dialog; a chosen pharmacy
            // starts a pharmacy-only switch with its drug type, and dismissing without a choice
            // does nothing.
            if (errorCode == "1104") {
                val data = response.optJSONObject("data")
                if (data != null) {
                    IssueSolveKit.allInPharmacyDialog(data, this, object : IssueSolveKit.AllInInterface {
                        override fun chooseTodo(item: PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean?) {
                            if (item == null) {
                                return
                            }
                            srChangePharmacy(prescType, item.pid, item, item.drugTypeId, true)
                        }
                    })
                }
            } else {
                //显示错误信息
                ToastUtil.showCenter(this, Regex("#").replace(message, ""))
            }
        } else {
            // Other URLs fall back to the base class handling.
            super.onError(response, url)
        }
    }

    /**
     * Only a failed edit-herb request is handled here; other failures are ignored.
     */
    override fun onFail(url: String) {
        if (url.contains("prescribe/editTcmppHerb")) {
            binding.layoutEmpty.viewBinding.tvNoResult.visibility = View.VISIBLE
            getTvComplete().isEnabled = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes through back(), so changed herbs are submitted before the screen
        // closes.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Posts "isBackGround" on EventBus only when IsBackGroundUtil reports the app in the
        // background, not on every stop.
        if (IsBackGroundUtil.isBackground(this)) {
            EventBus.getDefault().post(MessageEvent<Any>("isBackGround"))//APP进入后台
        }
    }

    /**
     * Routes replies by URL fragment; an exception while handling one is printed and dropped,
     * leaving the screen as it was.
     */
    override fun onSuccess(response: JSONObject, url: String) {
        try {
            super.onSuccess(response, url)
            when {
                url.contains("prescribe/getHerbInfo") -> {
                    val dataJson = response.optJSONArray("data") ?: return
                    val dataList = gson.fromJson<MutableList<TcmppHerb>>(
                        dataJson.toString(),
                        object : TypeToken<MutableList<TcmppHerb>>() {}.type
                    )
                    if (dataList != null) {
                        val exitedList = ArrayList<TcmppHerb>()
                        for (herb in dataList) {
                            // Herbs already selected keep their current dose and only new herbIds
                            // are added; the toast names the repeated herbs, joined with "、".
                            if (herbMap.containsKey(herb.herbId)) {
                                exitedList.add(herb)
                            }
                        }
                        val existedTitles = MutableList(exitedList.size) { exitedList[it].title }
                        if (existedTitles.isNotEmpty()) {
                            ToastUtil.showCenter(
                                applicationContext,
                                "添加药材成功，新增" + existedTitles.joinToString("、") + "与原有药材重复，已为您保留原有剂量"
                            )
                        } else {
                            ToastUtil.showCenter(applicationContext, "添加药材成功，您可修改药材剂量")
                        }
                        for (herb in dataList) {
                            if (!herbMap.containsKey(herb.herbId)) {
                                herbMap[herb.herbId] = herb
                            }
                        }
                        refreshHerbList()
                        refreshPage()
                    }
                }
                // After a revert, the reply is passed to "updateDiagAllData" listeners and the
                // screen closes.
                url.contains("v2p7/doctor/presc/revert") -> {
                    MsgCenter.fireNull(
                        "updateDiagAllData",
                        response.toString()
                    )
                    finish()
                }
                url.contains("suggestion/tcmSugg?reqtype=tcmpp") -> {
                    // Old suggestions are dropped even when the new reply is empty, and in that
                    // case the not-found label shows.
                    signList.clear()
                    val jsonData = response.optJSONObject("data")
                    val jsonArray = jsonData.optJSONArray("content")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        binding.tvNoFound.visibility = View.GONE
                        binding.listSuggestion.visibility = View.VISIBLE

                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            val herbJson = jsonArray.optJSONObject(i)
                            signList.add(
                                gson.fromJson(
                                    herbJson.toString(),
                                    TcmppHerb::class.java
                                )
                            )
                        }
                    } else {
                        binding.tvNoFound.visibility = View.VISIBLE
                    }
                    signAdapter?.notifyDataSetChanged()
                }
                url.contains("prescribe/editTcmppHerb") -> {
                    val data = response.optJSONObject("data")
                    loadHerbsFromJson(data)
                    // Baseline for back(), taken after the server's list is loaded, so only later
                    // edits count as changes.
                    checkMd5 = computeHerbsMd5()
                }
                // Background submits stop here and the screen stays open; otherwise the reply's
                // herbs, pharmacy and prices become the activity result.
                url.contains("prescribe/finishedEditTcmppHerbs") ->
                    if (skipProgress) return
                    else {
                        val data = response.optJSONObject("data")
                        val herbInfosArray = data.optJSONArray("herbInfos")
                        val pharmacyIdValue = data.optString("pharmacyId")
                        val pharmacyName = data.optString("pharmacyName")
                        val herbPrice = data.optString("herbPrice")
                        val prescFee = data.optString("prescFee")
                        val followupTreatDetailJson = data.optJSONObject("followupTreatDetail")
                        val followupServiceDoctor =
                            data.optBoolean("followupServiceDoctor", false)
                        val followupTreatSwitch =
                            data.optBoolean("followupTreatSwitch", false)
                        // followupTreatDetail is optional; when it is absent, no TreatBean extra
                        // is added.
                        val followupTreatDetailBean = if (followupTreatDetailJson != null) {
                            gson.fromJson(
                                followupTreatDetailJson.toString(),
                                ConsultInfo.FollowupTreatDetailBean::class.java
                            )
                        } else {
                            null
                        }
                        finishWithHerbs(
                            herbInfosArray,
                            pharmacyIdValue,
                            pharmacyName,
                            herbPrice,
                            prescFee,
                            followupTreatDetailBean,
                            followupServiceDoctor,
                            followupTreatSwitch
                        )
                    }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the pharmacy-and-type query from the current state; gotoPharmacy passes
     * completePharmacies as 1 when changing pharmacy and 0 otherwise.
     */
    fun requestPharmacyAndType(completePharmacies: Int) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["patientId"] = patientId
        paramsMap["prescType"] = prescType
        paramsMap["selectedAreaId"] = selectedAreaId
        paramsMap["herbs"] = gson.toJson(herbList)
        paramsMap["from"] = fromTpl
        paramsMap["herbUnit"] = herbUnit
        paramsMap["completePharmacies"] = completePharmacies
        pharmacyPresenter!!.getPharmacyAndType(paramsMap)
    }

    /**
     * Reads the launch extras written by JumpIntent; patientId, prescType and herbUnit must be
     * present, since the !! throws otherwise.
     */
    fun parseIntent() {
        inputType = arrayOf(0, 1)
        getString(R.string.toggleInputUsual)
        getString(R.string.toggleInputSimple)
        inquiryUrl = intent.getStringExtra("inquiryUrl")
        snapshotId = intent.getStringExtra("snapshotId")
        topicId = intent.getStringExtra("topicId")
        pharmacyId = intent.getStringExtra("pharmacyId")
        patientId = intent.getStringExtra("patientId")!!
        prescType = intent.getStringExtra("prescType")!!
        prescLabel = intent.getStringExtra("prescLabel")
        selectedAreaId = intent.getStringExtra("selectedArea")
        herbUnit = intent.getStringExtra("herbUnit")!!
        methods = intent.getStringExtra("methods")
        templateId = intent.getStringExtra("tplId")
        fromTpl = intent.getBooleanExtra("from", false)
        intent.getStringExtra("patientSource")
        paramsSwitch = intent.getSerializableExtra("switchParams") as HashMap<String, Any>
        val pharmacyName = intent.getStringExtra("pharmacyName")
        val list = intent.getSerializableExtra("herbList") as List<TcmppHerb>
        // Falls back to inputType[0], the letter keyboard, when no mode was saved.
        currentInputType = sharedPreferences?.getInt("strInputTypeTcmpp", inputType.get(0)) ?: 0
        refreshInputView()
        getTvPharmacyName().text = pharmacyName
        SignHerbSingle.getInstance().resetSign()
        // Seeds herbMap from the launch list without inflating rows; the rows appear when the
        // edit-herb reply arrives.
        for (i in 0..list.size - 1) {
            val tcmppHerb = list.get(i)
            herbMap[tcmppHerb.herbId] = tcmppHerb
        }
        // requestEditHerb sends this seed list to the server.
        requestEditHerb()
        // Back-to-consult needs a topicId, and the inquiry link needs either an inquiry URL or a
        // snapshotId.
        getTvBackConsult().isEnabled = !TextUtils.isEmpty(topicId)
        getTvLookingInquiry().isEnabled =
            !TextUtils.isEmpty(inquiryUrl) || !TextUtils.isEmpty(snapshotId)
    }

    /**
     * Sums weight times unit price over all herbs; for example, 10 × 0.5 plus 3 × 1.2 gives 8.6,
     * shown as "¥8.6". An empty list, a herb with an empty or negative price, or a zero total
     * gives "".
     */
    fun calcTotalPrice(): String {
        val herbList = herbList
        if (herbList.isEmpty()) {
            return ""
        }
        var totalPrice = 0.0
        for (tcmppHerb in herbList) {
            val herbPrice: String = tcmppHerb.price
            // A single unpriced herb blanks the whole total instead of showing a partial sum.
            if (!herbPrice.isNotEmpty() || herbPrice.toDouble() < 0) {
                return ""
            } else {
                totalPrice = DoubleUtil.add(
                    totalPrice,
                    DoubleUtil.multiply(
                        tcmppHerb.weight.toDouble(),
                        herbPrice.toDouble(),
                        5
                    ),
                    5
                )
            }
        }
        //取2位小数
        totalPrice = DoubleUtil.add(
            totalPrice, 0.0,
            2
        )
        return if (totalPrice > 0) "¥$totalPrice" else ""
    }

    private fun hideAllKeyboards() {
        hideAlphaKeyboard()
        hideSoftInputMethod()
    }

    /**
     * Does nothing before the keyboard is first inflated.
     */
    private fun hideNumKeyboard() {
        if (keyboardLayout != null) {
            keyboardLayout!!.visibility = View.GONE
        }
    }

    /**
     * Waits 500 ms so the scroll view has measured newly added rows before the offset is computed.
     */
    fun scrollToBottom() {
        binding.scrollViewHerb.postDelayed(
            { scrollHerbListDown() }, 500
        )
    }

    /**
     * The banner slides up from one height below into place while layoutPharmacy moves up by its
     * own height, both over 600 ms; closeNoShortage reverses this.
     */
    fun showNoShortAge(content: String?) {
        getTvNoShortageContent().setText(content)
        layoutNoShortage.visibility = View.VISIBLE
        //平移动画，显示有余量不足
        val objAnimator1 = ObjectAnimator
            .ofFloat(layoutNoShortage, "translationY", layoutNoShortage.height.toFloat(), 0f)
            .setDuration(600)
        val objAnimator2 = ObjectAnimator
            .ofFloat(layoutPharmacy, "translationY", 0f, -layoutPharmacy.height.toFloat())
            .setDuration(600)
        val animatorSet = AnimatorSet()
        animatorSet.play(objAnimator1).with(objAnimator2)
        animatorSet.start()
    }

    /**
     * Switches pharmacy through the presenter using the shared switch params; drugTypeId is added
     * only when non-empty, and pharmacyOnly defaults to false.
     */
    fun srChangePharmacy(prescType: String, pharmacyId: String, pharm: PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean?, drugTypeId: String = "", pharmacyOnly: Boolean = false) {
        val params = buildSwitchParams()
        params["prescType"] = prescType
        params["pharmacyId"] = pharmacyId
        if (drugTypeId.isNotEmpty()) {
            params["drugTypeId"] = drugTypeId
        }
        params["pharmacyOnly"] = pharmacyOnly
        pharmacyPresenter?.gotoChangePharmacyEdit(
            params,
            pharm
        )
    }

    override fun srChangePharmacyTplBefore(
        prescTypesBean: PharmacyAndTypeBean.PrescTypesBean,
        pharmacyInfosBean: PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean
    ) {
        // Applies the chosen pharmacy and marks each missed herbId as out of stock; herbList holds
        // the map's own objects, so the flags also take effect in herbMap.
        val missedHerbIds = pharmacyInfosBean.missedHerbIds
        pharmacyId = pharmacyInfosBean.pid
        getTvPharmacyName().setText(pharmacyInfosBean.pharmacyName)
        //循环并将 missedHerbIds 中的药材记为无库存
        for (missedHerbId in missedHerbIds) {
            for (herb in herbList) {
                if (herb.herbId == missedHerbId) {
                    herb.setHasStock(false)
                    break
                }
            }
        }
        // The rebuilt rows show the stock alert for the herbs just marked.
        refreshHerbList()
    }

    override fun srPharmacySwitch(prescType: String, pharmacyId: String) {
        srChangePharmacy(prescType, pharmacyId, null)
    }

    /**
     * After a successful switch, the name and id are updated and the herbs reload from the reply,
     * which also re-checks the shortage.
     */
    override fun successChangePharmacy(jsonObject: JSONObject, pharmacyBean: PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean) {
        getTvPharmacyName().text = pharmacyBean.pharmacyName
        pharmacyId = pharmacyBean.pid
        loadHerbsFromJson(jsonObject)
    }

    override fun successObtainPharmacies(content: String) {
        // An empty content string leaves the banner as it is.
        if (content.isNotEmpty()) showNoShortAge(content)
    }

    fun hideAlphaKeyboard() {
        if (keyboardLayout2 != null) {
            keyboardLayout2!!.visibility = View.GONE
        }
    }

    /**
     * Deferred by 100 ms, matching the post in showSoftInputMethod.
     */
    fun hideSoftInputMethod() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        handler.postDelayed({ hideSoftInputDelayed(imm) }, 100)
    }

    private fun hideSoftInputDelayed(imm: InputMethodManager) {
        imm.hideSoftInputFromWindow(binding.editInputHerb.windowToken, 0)
    }

    /**
     * Area updates from the presenter are kept for later pharmacy and shortage requests.
     */
    override fun updateSelectedArea(selectedArea: String) {
        this.selectedAreaId = selectedArea
    }

    val imgBack: ImageView
        get() = topNewBinding.imgBack
    val layoutNoShortage: RelativeLayout
        get() = topNewBinding.layoutNoShortage
    val imgNoShortageClose: ImageView
        get() = topNewBinding.imgNoShortageClose
    val layoutPharmacy: RelativeLayout
        get() = topNewBinding.layoutPharmacy

    /**
     * Inflates one row per herb: the delete, plus and minus views carry the herbId tag and the
     * weight field carries the herb itself; returns the weight field so callers can focus it.
     */
    fun inflateSelectedHerbLayout(herb: TcmppHerb): EditText {
        val herbRow = layoutInflater!!.inflate(
            R.layout.item_edit_tcmpp,
            binding.layoutHerbContains, false
        ) as LinearLayout
        val tvHerbName = herbRow.findViewById<TextView>(R.id.tv_herb_name)
        val tvHerbCompany = herbRow.findViewById<TextView>(R.id.tv_herb_company)
        val tvHerbDetail = herbRow.findViewById<TextView>(R.id.tv_herb_detail)
        val tvIncrease = herbRow.findViewById<TextView>(R.id.tv_increase)
        val tvDecrease = herbRow.findViewById<TextView>(R.id.tv_decrease)
        val tvAlert = herbRow.findViewById<TextView>(R.id.tv_herbAlert)
        val editHerbWeight = herbRow.findViewById<EditText>(R.id.edit_herb_weight)
        val imgDelContent = herbRow.findViewById<ImageView>(R.id.img_delete_herb)
        val tvHerbUnit = herbRow.findViewById<TextView>(R.id.tv_unit)
        imgDelContent.tag = herb.herbId
        tvIncrease.tag = herb.herbId
        tvDecrease.tag = herb.herbId
        editHerbWeight.tag = herb
        herbRow.tag = herb.herbId

        tvIncrease.isSelected = true
        tvHerbName.text = herb.title
        tvHerbCompany.text = herb.company
        tvHerbDetail.text = buildHerbInfoText(herb)
        // Herbs without a price or out of stock show the alert in place of the detail line.
        if (TextUtils.isEmpty(herb.price) || !herb.isHasStock) {
            tvAlert.visibility = View.VISIBLE
            tvHerbDetail.visibility = View.GONE
        } else {
            tvAlert.visibility = View.GONE
            tvHerbDetail.visibility = View.VISIBLE
        }
        tvHerbUnit.text = herb.unit
        // The shared touch listener sends taps to selectHerbInput.
        editHerbWeight.setOnTouchListener(weightTouchListener)
        // 重量变化时更新加减按钮状态
        editHerbWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                // Keeps the plus and minus keys in step with the text: a weight of 1 disables
                // minus, 9999 disables plus, and empty text allows only plus.
                if (TextUtils.isEmpty(content)) {
                    tvDecrease.isSelected = false
                    tvIncrease.isSelected = true
                } else {
                    val weight = content.toInt()
                    tvDecrease.isSelected = weight > 1
                    tvIncrease.isSelected = weight < 9999
                }
            }
        })
        //添加默认值
        if (!TextUtils.isEmpty(herb.weight.toString()) && herb.weight > 0) {
            // Weights of 0 or less leave the field empty.
            editHerbWeight.setText(herb.weight.toString())
        }

        tvIncrease.setOnClickListener { increaseWeight(editHerbWeight, herb, it) }
        tvDecrease.setOnClickListener { decreaseWeight(editHerbWeight, herb, it) }
        imgDelContent.setOnClickListener { removeHerbItem(herbRow, herb, it) }
        binding.layoutHerbContains.addView(herbRow)
        // Each inflated row refreshes the count and total.
        refreshHerbCount()
        return editHerbWeight
    }


    /**
     * Fingerprint of the pharmacy plus the herb JSON, so a change of pharmacy, herb set or any
     * weight changes it; a null pharmacyId contributes the text "null".
     */
    fun computeHerbsMd5(): String {
        val strHerbs = gson.toJson(herbList)
        val orginStr = pharmacyId + strHerbs
        return ZhongYiBangUtil.getMD5(orginStr)
    }

    /**
     * Sends the current herbIds with type, patient and area; a non-empty result shows the shortage
     * banner.
     */
    fun requestCompletePharmacies() {
        tcmppPresenter!!.obtainCompletePharmacies(herbIds, prescType, patientId, fromTpl, selectedAreaId)
    }

    /**
     * 增加剂量
     */
    private fun increaseWeight(editText: EditText, herb: TcmppHerb, view: View) {
        // The plus key is deselected at 9999, so taps there do nothing.
        if (!view.isSelected) return
        getTvComplete().isEnabled = true
        val input = editText.text.toString()
        // An empty field counts as 0, so the first tap gives 1, or 10 for paste prescriptions.
        val nowWeight = Integer.parseInt(if (TextUtils.isEmpty(input)) "0" else input)

        // For paste prescriptions, 9995 + 10 = 10005 is capped to 9999.
        var newWeight: Int = if (prescType == "herbalPastePresc") {
            BigDecimal(nowWeight).add(BigDecimal(PASTE_OPTION_UNIT)).setScale(1, BigDecimal.ROUND_HALF_UP).toInt().coerceAtMost(9999)
        } else {
            BigDecimal(nowWeight).add(BigDecimal.ONE).setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
        }
        editText.setText(newWeight.toString())
        val text = editText.text.toString()
        editText.setSelection(text.trim { it <= ' ' }.length)
        herb.weight = newWeight
        herbMap[view.getTag() as String] = herb
        refreshInputView()
        refreshHerbCount()
    }

    /**
     * Extra keys shared with the caller that reads this screen's result; PASTE_OPTION_UNIT is the
     * plus and minus step for "herbalPastePresc".
     */
    companion object {
        const val INTENT_FOLLOW_DOCTOR = "followupServiceDoctor"
        const val INTENT_FOLLOW_TREAT_SWITCH = "followTreatSwitch"
        const val INTENT_HERB_LIST = "herbList"
        const val INTENT_HERB_PRICE = "herbPrice"
        const val INTENT_HERB_UNIT = "herbUnit"
        const val INTENT_PHARMACY_ID = "pharmacyId"
        const val INTENT_PHARMACY_NAME = "pharmacyName"
        const val INTENT_PRESC_FEE = "prescFee"
        const val INTENT_PRESC_TYPE = "prescType"
        const val PASTE_OPTION_UNIT = 10

        /**
         * Starts the screen for a result with request code 1008; context must be an Activity, and
         * the extra keys must match those read in parseIntent.
         */
        @JvmStatic
        fun JumpIntent(
            context: Context,
            fromTpl: Boolean,
            source: String?,
            herbs: List<TcmppHerb>?,
            inquiryUrl: String?,
            snapshotId: String?,
            pharmacyId: String?,
            topicId: String?,
            patientId: String?,
            prescType: String?,
            pharmacyName: String?,
            prescLabel: String?,
            selectedArea: String?,
            herbUnit: String?,
            methods: String?,
            tplId: String?,
            paramsSwitch: HashMap<String, Any>
        ) {
            val intent = Intent(context, EditHerbTcmppActivity::class.java)
            // A null herbs list is stored as a null extra.
            intent.putExtra("herbList", herbs as Serializable?)
            intent.putExtra("from", fromTpl)
            intent.putExtra("patientSource", source)
            intent.putExtra("inquiryUrl", inquiryUrl)
            intent.putExtra("snapshotId", snapshotId)
            intent.putExtra("pharmacyId", pharmacyId)
            intent.putExtra("topicId", topicId)
            intent.putExtra("patientId", patientId)
            intent.putExtra("prescType", prescType)
            intent.putExtra("prescLabel", prescLabel)
            intent.putExtra("pharmacyName", pharmacyName)
            intent.putExtra("selectedArea", selectedArea)
            intent.putExtra("herbUnit", herbUnit)
            intent.putExtra("methods", methods)
            intent.putExtra("tplId", tplId)
            intent.putExtra("switchParams", paramsSwitch)
            (context as Activity).startActivityForResult(intent, 1008)
        }
    }
}
