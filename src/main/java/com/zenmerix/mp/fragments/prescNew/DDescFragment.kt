/*
 * Drives the diagnosis-description screen of a prescription flow. It reads patient, topic and
 * prescription details from its arguments, fills an editable patient form, manages a grid of
 * record photos that are captured, compressed, uploaded and deleted, and hosts a child template
 * fragment chosen by prescription type. Typing in the diagnosis or symptom field sends the text
 * after the last separator to a suggestion service, and the reply fills one of two lists whose
 * picks replace that segment. Results flow in through server callbacks, MsgCenter messages, an
 * EventBus subscription, presenter callbacks, a MyHandler and onActivityResult, and all of them
 * update the same adapter, bean and binding state. onCreate must run before onCreateView because
 * the views are built from the bean and ids it reads, and onDestroyView undoes the listener
 * registrations.
 */
package com.zenmerix.mp.fragments.prescNew

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.zenmerix.galleryfinal.GalleryFinal
import com.zenmerix.galleryfinal.model.PhotoInfo
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil
import com.zenmerix.im.model.OrganPhotoBean
import com.zenmerix.im.util.AgeUtil
import com.zenmerix.im.util.BitmapCompressUtil
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.Observer.MsgListener
import com.zenmerix.mp.R
import com.zenmerix.mp.activities.HistoryPicListActivity
import com.zenmerix.mp.activities.PicsViewActivity
import com.zenmerix.mp.activities.ThoughtActivity
import com.zenmerix.mp.adapter.DiseaseSuggAdapter
import com.zenmerix.mp.config.BaseConfigration
import com.zenmerix.mp.databinding.LayoutDiagDescNewBinding
import com.zenmerix.mp.fragments.BaseFragment
import com.zenmerix.mp.gesture.MyGestureDetector
import com.zenmerix.mp.models.DiseaseSugg
import com.zenmerix.mp.models.FlushImgModel
import com.zenmerix.mp.models.MessageEvent
import com.zenmerix.mp.models.PatientInfo
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mp.utils.SharedPreferencesUtil
import com.zenmerix.mvp.MyHandler
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter
import com.zenmerix.mvp.adapter.uploadPhoto.RecordPhotoAdapter
import com.zenmerix.mvp.adapter.uploadPhoto.UploadPhotoAdapter
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType
import com.zenmerix.mvp.bean.enumBean.PrescPageSettingEnum
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum
import com.zenmerix.mvp.bean.prescribe.ConsultInfo
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean
import com.zenmerix.mvp.bean.prescribe.RecordPhotoInfo
import com.zenmerix.mvp.function.alertPatientUpload.AlertUploadPresenter
import com.zenmerix.mvp.function.alertPatientUpload.IAlertPatientView
import com.zenmerix.mvp.function.uploadPhoto.IUploadPhotoView
import com.zenmerix.mvp.function.uploadPhoto.UploadPhotoPresenter
import com.zenmerix.mvp.single.SignHerbSingle
import com.zenmerix.mvp.util.DialogDataUtil
import com.zenmerix.mvp.util.LogUtil
import com.zenmerix.mvp.widgets.FocusChangeEditText2
import com.zenmerix.mvp.widgets.GridSpacingItemDecoration
import function.prescribe.detailAndSend.PrescribePresenter
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import utils.ToastUtil

/**
 * Implements the sex field's touch listener, the photo grid's add, open and remove callbacks, the
 * upload and alert-upload presenter views, and the handler callback that receives messages 0 and 1
 * from the photo pipeline.
 */
class DDescFragment : BaseFragment(), View.OnTouchListener, UploadPhotoAdapter.PhotoOptionInterface<RecordPhotoInfo>,
    IUploadPhotoView, MyHandler.HandlerCallback, IAlertPatientView {

	/**
	 * 地区选择
	 */
	private var selectedArea: String? = null

	/**
	 * Returns an empty string instead of null or an empty value, so callers can read the area
	 * without a null check.
	 */
	fun getSelectedArea(): String? {
		return if(TextUtils.isEmpty(selectedArea)) "" else selectedArea;
	}

	fun setSelectedArea(mSelectedArea: String?){
		selectedArea = mSelectedArea
	}

	/**
	 * Parses the flush-images response in onSuccess; the setter lets another instance be swapped
	 * in.
	 */
	private var gson: Gson = Gson();

	fun getGson(): Gson { return this.gson};

	fun setGson(gson: Gson) { this.gson = gson};

	/**
	 * Set when a photo upload succeeds or a server-side delete succeeds; onDestroyView fires
	 * UPDATE_TOP_INFO only when it is true.
	 */
	private var recordChanged: Boolean = false

	/**
	 * Created in onCreateView and used to queue message 0 after compression and message 1 after a
	 * successful upload; onDestroyView clears its pending messages.
	 */
	private var handler: MyHandler? = null

	/**
	 * True only when onCreate received saved state; the next changeFragment then reuses the child
	 * fragment found by tag instead of creating a new one, and resets this flag.
	 */
	private var restoring = false

	/**
	 * Created once per view in onResume and set back to null in onDestroyView, so the next view
	 * gets a fresh watcher instead of none.
	 */
	private var bianbingWatcher: TextWatcher? = null

	private var symptomWatcher: TextWatcher? = null

    private var binding: LayoutDiagDescNewBinding? = null

    //性别列表
	private var sexList: ArrayList<String>? = null

	/**
	 * Backing list for the symptom suggestion adapter; onSuccess clears and refills it, and the
	 * list's item click indexes it by position.
	 */
	private var symptomSuggs: ArrayList<DiseaseSugg>? = null

	/**
	 * Backing list for the diagnosis suggestion adapter, filled the same way from bianBing
	 * responses.
	 */
	private var bianbingSuggs: ArrayList<DiseaseSugg>? = null

	private var symptomAdapter: DiseaseSuggAdapter? = null
	private var bianbingAdapter: DiseaseSuggAdapter? = null
	/**
	 * Kept so onDestroyView can remove exactly this listener from MsgCenter.
	 */
	private var msgListener: MsgListener? = null


	/**
	 * 患者唯一标识
	 */
	private var patientId: String? = null

	/**
	 * 用户的名字
	 */
	private var patientName: String? = null

	/**
	 * 咨询信息页面跳转
	 */
	private var inquiryUrl: String? = null

	/**
	 * 问题单id
	 */
	private var topicId: String? = null

	/**
	 * 处方类型
	 */
	private var prescType: String? = ""

	/**
	 * 返回多个模板的Fragment
	 */
	private var templateFragment: Fragment? = null

	/**
	 * 从服务器获取的处方信息
	 */
	private var prescribeBean: PrescribeDetailBean<*>? = null

	/**
	 * 问题单状态 是否是接诊状态
	 */
	private var editable: Int = 0

	/**
	 * 是否第一次诊断
	 */
	private var isFirstDiag: Boolean = false

	/**
	 * 手势检测
	 */
	private var gestureDetector: GestureDetector? = null

	/**
	 * The order matters: binding is inflated first because every init step reads it, and handler
	 * exists before initRecordView builds the photo callback that posts to it. initViews runs
	 * before initRecordView, so the record layout visibility set by initRecordView wins. The
	 * presenters are created after initViews, which is fine because the listeners using them only
	 * run on later clicks.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		LogUtil.dMethodName("lifeCycle",true)
        binding = LayoutDiagDescNewBinding.inflate(inflater,container,false)
		// Must exist before any photo is picked, since the compression callback and
		// successPhotoUpload both send through it.
		handler = MyHandler(mContext, this)
		//EditSuggestion编辑建议
		initSuggestionAdapters()
		//初始化控件
		initViews()
		initRecordView()
		// Shows the record section and hides the two record labels in the info section.
		showRecordLayout()

		initThoughtView()
		// Paired with the unregister in onDestroyView; delivers upload status events to
		// updatePhotoStatus.
		EventBus.getDefault().register(this)

		alertPresenter = AlertUploadPresenter(mContext, this)
		uploadPresenter = UploadPhotoPresenter(mContext, this)
		//初始化Fragment
		changeFragment(prescType, prescribeBean)
		// Uses prescType and prescribeBean set in onCreate; on a recreated fragment the restoring
		// flag makes it reuse the existing child.
		return binding!!.root
	}

	/**
	 * Builds the two options offered by showDialogSex.
	 */
	fun initSexList() {
		sexList = ArrayList()
		sexList!!.add("男")
		sexList!!.add("女")
	}

	/**
	 * Registers one MsgCenter listener that dispatches on the message type string, then wires the
	 * two suggestion lists to their adapters; it must run after binding is inflated.
	 */
	fun initSuggestionAdapters() {
		//消息监听
		msgListener = MsgListener { o, type, objects ->
			if ("save_online" == type) {
				// A save request is dropped when no child fragment exists or the payload is null;
				// otherwise the child saves only when every photo upload has finished, else a
				// toast tells the user uploads are still running.
				if (templateFragment == null || objects[0] == null) return@MsgListener
				if (uploadAdapter().checkAllStatus())
					(templateFragment as CommonTemplateFragment<*>).srSavePrescribe(objects[0] as PrescribePresenter)
				else
					ToastUtil.showCenterLong(mContext, resources.getString(R.string.toastUploadingRecord))
			} else if ("updateRecordPic" == type) {
				// A pushed image list replaces all normal items in the grid and drops the
				// placeholder item.
				val organImages = objects[0] as List<OrganPhotoBean>
				uploadAdapter().removeAllNormalItem();
				uploadAdapter().addRecordItem(organImages);
				uploadAdapter().removePlaceHolderItem();
				ToastUtil.showCenterLong(mContext, resources.getString(R.string.toastPatientUpload))
			} else if ("PATIENT_AGREE_UPLOAD_PIC" == type) {
				// Lets optionAddItem open the photo dialog instead of asking the patient for
				// consent again.
				canUploadEntityImage = true
				val toastContent = objects[0] as String?
				if (!TextUtils.isEmpty(toastContent)) {
					ToastUtil.showCenterLong(mContext, toastContent)
				}
			} else if ("FLUSH_ORGAN_IMG" == type) {
				// Asks the server for the current images; the reply is handled by the
				// flushEntityOrganImage branch of onSuccess.
				DoctorAPI.flushOrganImg(patientId, "online", stringCallback)
			}else if (PrescPageSettingEnum.showEntityOrganPresc.name == type) {
				showRecordLayout()
			} else if ("updateOnline" == type) {
				// The payload intent is handled exactly like a consult result from
				// onActivityResult.
				val intent = objects[0] as Intent

				handleConsultResult(intent)
			}
		}
		//绑定消息监听
		MsgCenter.addListener(msgListener, "save_online", "updateRecordPic",
			"PATIENT_AGREE_UPLOAD_PIC", "FLUSH_ORGAN_IMG", PrescPageSettingEnum.showEntityOrganPresc.name, "updateOnline")
		// The adapters hold these same list objects, so onSuccess can clear and refill them and
		// then call notifyDataSetChanged.
		symptomSuggs = ArrayList()
		bianbingSuggs = ArrayList()
		symptomAdapter = DiseaseSuggAdapter(mContext, symptomSuggs)
		bianbingAdapter = DiseaseSuggAdapter(mContext, bianbingSuggs)
        binding!!.info.lvSuggestions.adapter = symptomAdapter
        binding!!.info.lvSuggestionsBianbing.adapter = bianbingAdapter
		initSexList()
	}

	fun getBianbing(): String {
		return getTextString(binding!!.info.editBianbing)
	}

	val etName: FocusChangeEditText2
		get() = binding!!.info.etName

	/**
	 * Empty list when no prescription bean is loaded.
	 */
	val multiPatient: List<PrescribeDetailBean.MultiPatient>
		get() = prescribeBean?.getMultiPatientList() ?: ArrayList()

	val patientPhoneNumber: String
		get() = getTextString(binding!!.info.editPhone)

	/**
	 * A field counts as 0 when its box is hidden or empty, and the month box is read only while
	 * viewMonth is visible. For example years "2" with the month row shown and "5" typed passes 2
	 * and 5 to AgeUtil.toAgeFromArr; years "8" leaves the month row hidden, so 8 and 0 are passed.
	 */
	val patientAge: String
		get() {
            var age = "0"
            var month = "0"
			if (binding!!.info.etAge.visibility == View.VISIBLE && !TextUtils.isEmpty(getTextString(binding!!.info.etAge)))
				age = getTextString(binding!!.info.etAge)

			if (binding!!.info.viewMonth.visibility == View.VISIBLE && !TextUtils.isEmpty(getTextString(binding!!.info.etMonth)))
				month = getTextString(binding!!.info.etMonth)
			return AgeUtil.toAgeFromArr(Integer.parseInt(age), Integer.parseInt(month))
		}

	val patientSex: String
		get() = getTextString(binding!!.info.etSex)

	val patientSymptom: String
		get() = getTextString(binding!!.info.editPatientSymptom)

	/**
	 * Falls back to an empty string when the bean, its patient info or the thought is null, so
	 * updateThoughtVisibility can use the length directly.
	 */
	fun getThought(): String {
        var thought = prescribeBean?.patientInfo?.thought
        if(thought == null)
            thought = ""
		return thought
	}

	/**
	 * Marking the item failed makes optionNormalItem retry the upload when the user taps it, since
	 * it has no URL and is not marked successful.
	 */
	override fun errorPhotoUpload(photoPath: String, errorMsg: String) {
		val info = uploadAdapter().getItem(photoPath) as RecordPhotoInfo //失败 更新索引中的状态
		info.isUpdateSuccess = false
		info.isShowUploadFail = true
		uploadAdapter().updateItem(photoPath)
		if (!TextUtils.isEmpty(errorMsg))
			ToastUtil.showCenterLong(mContext.applicationContext, errorMsg)
	}

	/**
	 * Valid only after initRecordView has created the adapter.
	 */
	private fun uploadAdapter(): RecordPhotoAdapter {
		return recordAdapter!!
	}

	/**
	 * 消息接收处理
	 */
	override fun handleMessage(msg: Message) {
		// Message 0 carries a compressed photo that is added to the grid and then uploaded;
		// message 1 carries an uploaded photo whose grid cell is refreshed.
		when (msg.what) {
			0 -> {
				/**文件压缩完成上传文件*/
				val recordInfo = msg.obj as RecordPhotoInfo
				uploadAdapter().addItem(recordInfo, true)
				uploadRecordPhoto(recordInfo)
			}
			1 -> {
				/**照片上传成功，更新索引中的状态*/
				val recordPhotoInfoItem = msg.obj as RecordPhotoInfo
				uploadAdapter().updateItem(recordPhotoInfoItem.photoPath)
			}
		}
	}

	/**
	 * Returns the widget's text as a String for the form getters and checks.
	 */
	fun getTextString(view: TextView?): String {
		return view?.text.toString()
	}

	/**
	 * 从末尾查找最后一个分隔符，返回其后一位的下标，没有则返回-1
	 */
	fun findSeparatorIndex(chars: CharArray): Int {
		// The scan runs from the last character backwards and stops at the first separator found.
		var index = -1
		for (i in chars.indices.reversed()) {
			if (SEPARATORS.contains(chars[i])) {
				index = i
				break
			}
		}
		// Returns the position after the separator so the separator is not part of the keyword.
		// For "fever, co" the last separator is the space at 6, so 7 is returned and the keyword
		// is "co"; "abc" returns -1, and "abc " returns 4, which yields an empty keyword.
		return if (index != -1) index + 1 else -1
	}

	/**
	 * Checks run in a fixed order and the first failure shows a toast, focuses and scrolls to that
	 * field, and returns false; only when all pass does the child fragment's own check decide.
	 */
	fun validateForm(): Boolean {
		// The name box shows a truncated form ending in "..." while unfocused, so that text is not
		// copied back; the full name already stored in patientName is kept. For example a stored
		// name of "Alexandria" shown as "Alexa..." stays "Alexandria".
		if (!getTextString(binding!!.info.etName).endsWith("...")) {
			patientName = if (binding!!.info.etName.text != null) binding!!.info.etName.text.toString() else ""
		}
		if (TextUtils.isEmpty(patientName!!.trim { it <= ' ' })) {
			toast(resources.getString(R.string.toastPatientName), binding!!.info.etName)
			return false
		}
		// An empty sex or the same placeholder value that fillPatientInfo blanks out both count as
		// missing.
		if (TextUtils.isEmpty(patientSex) || patientSex == "未设置") {
			toast(resources.getString(R.string.toastPatientSex), binding!!.info.etSex)
			return false
		}
		// An age of 0 paints the age box with a red border, which the viewAge click handler later
		// resets; the scroll is posted so it runs after pending layout.
		if (Integer.parseInt(patientAge) == 0) {
			ToastUtil.showCenter(mContext.applicationContext, resources.getString(R.string.toastPatientAgeMin))
			binding!!.info.viewAge.setBackgroundResource(R.drawable.stroke_red_4_pg3)
			binding!!.info.etAge.requestFocus()
			binding!!.scrollViewPresc.post {
				binding!!.scrollViewPresc.scrollTo(0, binding!!.info.etAge.top)
			}
			return false
		}
		// A phone number is required only when the patient id equals the NOPATIENT type.
		if (patientId == EnumRemoteType.NOPATIENT.type) {
			if (TextUtils.isEmpty(patientPhoneNumber.trim { it <= ' ' })) {
				toast(resources.getString(R.string.toastPatientPhone), binding!!.info.editPhone)
				return false
			}
		}
		// Any phone that is entered must be exactly 11 characters, so a 10-character entry fails
		// even when the phone is optional.
		if (!TextUtils.isEmpty(patientPhoneNumber) && !(patientPhoneNumber.length == 11)) {
			toast(resources.getString(R.string.toastLegitimatePhone), binding!!.info.editPhone)
			return false
		}
		if (TextUtils.isEmpty(getBianbing().trim { it <= ' ' })) {
			toast(resources.getString(R.string.toastBianBing), binding!!.info.editBianbing)
			return false
		}
		if (TextUtils.isEmpty(patientSymptom.trim { it <= ' ' })) {
			toast(resources.getString(R.string.toastBianZheng), binding!!.info.editPatientSymptom)
			return false
		}
		//校验图片上传的 状态
		if (!uploadAdapter().checkAllStatus()) {
			ToastUtil.showCenterLong(mContext.applicationContext, resources.getString(R.string.toastUploadingRecord))
			return false
		}

		// The last gate is the child template fragment's own data check.
		return (templateFragment as BaseTemplateFragment<*>?)!!.checkData()
	}

	/**
	 * 选择处方类型
	 * @param prescType
	 * @param prescribeBean
	 */
	fun <F : ConsultInfo> changeFragment(prescType: String?, prescribeBean: PrescribeDetailBean<F>?) {
			// Hides the current child, then either shows a restored child or replaces the frame's
			// content with a new child of the class mapped from prescType. commitAllowingStateLoss
			// lets this run from onActivityResult or MsgCenter callbacks even after the state has
			// been saved.
			val manager = childFragmentManager
			val transaction = manager.beginTransaction()
			if (templateFragment != null)
				transaction.hide(templateFragment!!)
			SharedPreferencesUtil.getOneBooleanSharedElement(mContext, prescType, true);
			//恢复Fragment
			var fragment: Fragment
			// The restore path is taken only once per recreation, because restoring is reset here;
			// later calls always build a new child.
			if (restoring && manager.findFragmentByTag(PrescTypeEnum.getFragmentTag(prescType!!)) != null) {
				fragment = manager.findFragmentByTag(PrescTypeEnum.getFragmentTag(prescType))!!
				transaction.show(fragment)
				restoring = false
				transaction.commitAllowingStateLoss()
				templateFragment = fragment
				this.prescType = prescType

				return
			}
			// For example "waterPresc" maps to PillFragment, "externalPresc" to
			// HerbAndExternalFragment, and any unlisted type falls back to
			// HerbAndExternalFragment.
			val fragmentClass: Class<out CommonTemplateFragment<*>> =
				when (prescType) {
					"littleHoneyPresc", "honeyedPresc", "waterPresc" -> PillFragment::class.java
					"concentratedPresc" -> ConcentratedFragment::class.java
					"powderPresc" -> PowderFragment::class.java
					"herbPresc" -> HerbAndExternalFragment::class.java
					"externalPresc" -> HerbAndExternalFragment::class.java
					"tcmppPresc" -> TcmppFragment::class.java
					"herbalPastePresc" -> PasteFragment::class.java
					else -> HerbAndExternalFragment::class.java
				}
			// The new child gets this fragment's patient, inquiry and topic ids together with the
			// given bean.
			fragment = CommonTemplateFragment.newInstance(prescType, patientId, prescribeBean, inquiryUrl, topicId, fragmentClass)!!

			// The tag comes from PrescTypeEnum, the same lookup the restore path uses to find the
			// child again.
			transaction.replace(R.id.frameLayout_presc, fragment, PrescTypeEnum.getFragmentTag(prescType!!))
			transaction.commitAllowingStateLoss()
			templateFragment = fragment
			this.prescType = prescType

	}

	/**
	 * 处理年龄提示
	 * @param s
	 */
	fun updateAgeHint(s: CharSequence?) {
		// When the box has text the suffix label appears and the hint is cleared, so hint and
		// suffix never show together.
		if (!TextUtils.isEmpty(s)) {
			binding!!.info.tvSuffAge.visibility = View.VISIBLE
			binding!!.info.etAge.hint = ""
		} else {
			binding!!.info.tvSuffAge.visibility = View.GONE
			binding!!.info.etAge.hint = mContext.resources.getString(R.string.hintPatientAge)
		}
	}

	/**
	 * 处理月份提示
	 * @param s
	 */
	fun updateMonthHint(s: CharSequence?) {
		if (!TextUtils.isEmpty(s)) {
			binding!!.info.tvSuffMonth.visibility = View.VISIBLE
			binding!!.info.etMonth.hint = ""
		} else {
			binding!!.info.tvSuffMonth.visibility = View.GONE
			binding!!.info.etMonth.hint = mContext.resources.getString(R.string.hintPatientMonth)
		}
	}

	/**
	 * 处理从Consult返回的结果
	 * @param data
	 */
	fun handleConsultResult(data: Intent) {
		// Copies the returned consult info into the bean, takes the new prescType from it, stores
		// the follow-up flags and selected area, and then rebuilds the child fragment for that
		// type.
		val consultInfo = data.getSerializableExtra("consultInfo") as ConsultInfo?
		(prescribeBean as PrescribeDetailBean<ConsultInfo>?)?.consultInfo = consultInfo
		prescType = consultInfo?.getPrescType()
		prescribeBean?.setFollowupServiceDoctor(data.getBooleanExtra("followServiceDoctor", false))
		prescribeBean?.setFollowupSwitch(data.getBooleanExtra("followSwitch", false))
		selectedArea = (data.getStringExtra("selectedAreaId"))
		changeFragment(prescType, prescribeBean)
	}

	fun openHistoryPicList() {
		// Copies the bean's patient details into a UserInfoBean for the history picture list.
		val patientInfo = prescribeBean!!.patientInfo
		val userInfoBean = PatientInfo.UserInfoBean()
		userInfoBean.age = patientInfo.patientAge.toString()
		userInfoBean.sex = patientInfo.patientSex
		userInfoBean.nickName = patientInfo.patientName
		userInfoBean.consultPhone = patientInfo.patientPhoneNumber
		userInfoBean.weixinUid = patientInfo.weixinUid
		userInfoBean.isReminderPatientUpgrade = patientInfo.isReminderPatientUpgrade
		userInfoBean.isDoctorCanUploadEntityOrganImage =
			patientInfo.isDoctorCanUploadEntityOrganImage
		HistoryPicListActivity.jumpIntent(
			mContext,
			HistoryPicListActivity::class.java,
			"online",
			patientId,
			topicId,
			userInfoBean
		)
	}

	/**
	 * While the name box is focused it holds the full, editable name, so the live text is
	 * returned; otherwise the stored full name is returned because the box may show a truncated
	 * form.
	 */
	fun getPatientName(): String? {
		var name = patientName
		if (binding!!.info.etName.isFocused)
			name = getTextString(binding!!.info.etName)
		return name
	}

	/**
	 * Names longer than 5 characters are shown as the first 5 plus "...", e.g. "ABCDEFG" becomes
	 * "ABCDE..."; patientName itself keeps the full value.
	 */
	fun updateNameDisplay() {
		if(patientName == null)
			return
		binding!!.info.etName.setText(
			if (patientName!!.length > 5)
				patientName!!.substring(0, 5) + "..."
			else patientName
		)
	}

	/**
	 * Set from the patient info and shown under the age field while the typed years are small
	 * enough.
	 */
	private var childLimitToast: String? = null

	/**
	 * 填充用户信息
	 * @param prescribeBean
	 */
	fun fillPatientInfo(prescribeBean: PrescribeDetailBean<*>?) {
		// editable 0 shows the phone row greyed and disabled, 1 shows it editable, and any other
		// value, including the -1 default read in onCreate, hides it.
		val patientInfo = prescribeBean!!.patientInfo

		binding!!.info.editPhone.setText(patientInfo.patientPhoneNumber)
		if (editable == 0 || editable == 1) {
			binding!!.info.layoutPhone.visibility = View.VISIBLE
			if (editable == 0) {//不可编辑
				binding!!.info.tbPatientPhoneTitle.setTextColor(resources.getColor(R.color.cool_grey))
				binding!!.info.tbPatientPhoneTitle.isEnabled = false
				binding!!.info.editPhone.isEnabled = false
				binding!!.info.editPhone.setTextColor(resources.getColor(R.color.cool_grey))
				binding!!.info.editPhone.hint = "无数据或不可修改"
			}
		} else
			binding!!.info.layoutPhone.visibility = View.GONE
		patientName = patientInfo.patientName
		updateNameDisplay()

		// The converted array holds years at index 0 and months at index 1; the month row is shown
		// for 2 years or less and made invisible, keeping its space, otherwise.
		val ageArr = AgeUtil.convertAgeToArr(patientInfo.patientAge.toString())
		val age = ageArr[0]
		val month = ageArr[1]
		if (age <= 2)
			binding!!.info.viewMonth.visibility = View.VISIBLE
		else
			binding!!.info.viewMonth.visibility = View.INVISIBLE
		// Zero values are left blank so the hints and suffix labels follow the empty state.
		binding!!.info.etAge.setText(if (age == 0) "" else age.toString())
		binding!!.info.etMonth.setText(if (month == 0) "" else month.toString())
		updateAgeHint(binding!!.info.etAge.text.toString())
		updateMonthHint(binding!!.info.etMonth.text.toString())
		binding!!.info.etSex.setText(if (patientInfo.patientSex != "未设置") patientInfo.patientSex else "")
		binding!!.info.editBianbing.setText(patientInfo.bianBing)//诊断
		binding!!.info.editPatientSymptom.setText(patientInfo.symptom)//症状
		childLimitToast = patientInfo.childLimitToast

		// The rule text is only shown here; nothing in this class hides it again.
		if (!TextUtils.isEmpty(prescribeBean.toastContent)) {
			binding!!.tvRuleDesc.text = prescribeBean.toastContent
			binding!!.tvRuleDesc.visibility = View.VISIBLE
		}
		if (!TextUtils.isEmpty(patientInfo.symptomToast)) {
			binding!!.info.editBianbing.hint = patientInfo.symptomToast
		}
		// The alert is shown when patientAge is positive, its value modulo 1000 is at most 6 and a
		// toast text exists; the age watcher in initViews later shows or hides the same alert from
		// the typed years.
		if (patientInfo.patientAge > 0 && patientInfo.patientAge % 1000 <= 6 && !TextUtils.isEmpty(childLimitToast)) {
			binding!!.info.tvAlertAge.text = childLimitToast
			binding!!.info.tvAlertAge.visibility = View.VISIBLE;
		}
	}

	/**
	 * Reads every argument set by newInstance; on recreation prescType comes from the saved
	 * "fragmentTag" instead of "statusType", and restoring is set so changeFragment reuses the
	 * existing child.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		LogUtil.dMethodName("lifeCycle", true)
		val args=arguments!!
		prescType=if(savedInstanceState!=null) savedInstanceState.getString("fragmentTag") else args.getString("statusType")
		patientId=args.getString("patientId")
		topicId=args.getString("topicId")
		editable=args.getInt("editable",-1)
		inquiryUrl=args.getString("inquiryUrl")
		isFirstDiag=args.getBoolean("isFirstDiag",false)
		// The prescription bean must be present in the arguments, since the cast and the lines
		// below require it.
		prescribeBean=args.getSerializable("prescribeModel") as PrescribeDetailBean<*>
		weixinUid=prescribeBean!!.getPatientInfo().getWeixinUid()
		// The starting upload permission; the agree message and successAgreeUpload can later
		// switch it on.
		canUploadEntityImage = prescribeBean!!.getPatientInfo().isDoctorCanUploadEntityOrganImage()
		if(savedInstanceState!=null) restoring=true
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Read back in onCreate so the recreated screen shows the same prescription type.
		outState.putString("fragmentTag", prescType)
		LogUtil.dMethodName("lifeCycle", true)
	}

	/**
	 * Fires UPDATE_TOP_INFO only if photos changed, removes the MsgCenter listener, clears the
	 * shared singleton, drops queued handler messages so no message 0 or 1 reaches the old views,
	 * and unregisters from EventBus. The watchers are nulled so onResume attaches new ones to the
	 * next view.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		LogUtil.dMethodName("lifeCycle", true)
		if (recordChanged)
			MsgCenter.fireNull("UPDATE_TOP_INFO")
		if (msgListener != null) {
			MsgCenter.remove(msgListener)
			msgListener = null
		}
		SignHerbSingle.getInstance().setInstanceNull()
		handler?.removeCallbacksAndMessages(null)
		uploadPresenter?.destroy()
		EventBus.getDefault().unregister(this);
		bianbingWatcher = null
		symptomWatcher = null
	}

	override fun onFail(url: String) {
		super.onFail(url)
	}

	/**
	 * Errors from the suggestion host and from showNewFeatures are swallowed without the base
	 * handling; all other errors go to the base class.
	 */
	override fun onError(json: JSONObject, url: String) {
		if (url.contains(DoctorAPI.SUGGHOST2) || url.contains("doctor/new/info/showNewFeatures")) {
			Log.d("", "")
		} else {
			super.onError(json, url)
		}
	}

	/**
	 * The null checks stop a second watcher from being attached to the same field on every resume.
	 */
	override fun onResume() {
		super.onResume()
		if (bianbingWatcher == null) {
			bianbingWatcher = object : TextWatcher {
				override fun afterTextChanged(s: Editable) {
				}

				override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
					LogUtil.d("", "")
				}

				override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
					//只取最后一个分隔符之后的内容查询
					var keyword = s.toString()
					// If extracting the last segment fails, the whole text is used as the keyword.
					try {
						val index = findSeparatorIndex(keyword.toCharArray())
						if (index != -1)
							keyword = keyword.substring(index)
					} catch (e: Throwable) {
						Log.d("", "")
					}
					// An empty keyword, such as text ending in a separator, hides the list and
					// sends no request; otherwise the request is tagged "bianBing" so onSuccess
					// can route the reply.
					if (!TextUtils.isEmpty(keyword))
						DoctorAPI.getSuggestions(keyword, "bianBing", stringCallback)
					else
						binding!!.info.lvSuggestionsBianbing.visibility = View.GONE
				}
			}
			binding!!.info.editBianbing.addTextChangedListener(bianbingWatcher)
		}
		if (symptomWatcher == null) {
			symptomWatcher = object : TextWatcher {
				override fun afterTextChanged(s: Editable) {
				}

				override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
				}

				override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
					//只取最后一个分隔符之后的内容查询
					var keyword = s.toString()
					// Same segment extraction as the diagnosis watcher, but for the symptom field.
					try {
						val index = findSeparatorIndex(keyword.toCharArray())
						if (index != -1)
							keyword = keyword.substring(index)
					} catch (e: Throwable) {
						Log.d("", "")
					}
					// Requests are tagged "symptom", which onSuccess detects through the subType
					// in the URL.
					if (!TextUtils.isEmpty(keyword))
						DoctorAPI.getSuggestions(keyword, "symptom", stringCallback)
					else
						binding!!.info.lvSuggestions.visibility = View.GONE
				}
			}
			binding!!.info.editPatientSymptom.addTextChangedListener(symptomWatcher)
		}
	}

	/**
	 * Routes each reply by URL: suggestion replies fill one of the two lists, a delete reply
	 * removes the selected photo, and a flush reply replaces the grid's images.
	 */
	override fun onSuccess(json: JSONObject, url: String) {
		super.onSuccess(json, url)
		if (url.contains(DoctorAPI.SUGGHOST2)) {
			// The suggestions are read from data.content; a missing array leaves the list empty.
			val array = json.optJSONObject("data").optJSONArray("content")
			if (url.contains("subType=symptom")) {
				// Element 0 is added first and the loop adds elements 1 onward, so every returned
				// keyword and sex pair is added in order.
				symptomSuggs!!.clear()
				if (array != null && array.length() > 0) {
					val length = array.length()
					if (length > 0) {
						symptomSuggs!!.add(DiseaseSugg(array.optJSONObject(0).optString("keyword"), array.optJSONObject(0).optString("sex")))
					}
					for (i in 1 until length) {
						val jsonObject = array.optJSONObject(i)
						symptomSuggs!!.add(DiseaseSugg(jsonObject.optString("keyword"), jsonObject.optString("sex")))
					}
				}
				symptomAdapter!!.notifyDataSetChanged()
				// The list is shown only if there are results and the field still has text, so a
				// reply arriving after the field was cleared stays hidden.
				if (symptomSuggs!!.size > 0 && !TextUtils.isEmpty(getTextString(binding!!.info.editPatientSymptom)))
				//症状显示
					binding!!.info.lvSuggestions.visibility = View.VISIBLE
				else
					binding!!.info.lvSuggestions.visibility = View.GONE
			} else if (url.contains("subType=bianBing")) {
				// Same filling as the symptom branch, for the diagnosis list.
				bianbingSuggs!!.clear()
				if (array != null && array.length() > 0) {
					val length = array.length()
					if (length > 0) {
						bianbingSuggs!!.add(DiseaseSugg(array.optJSONObject(0).optString("keyword"), array.optJSONObject(0).optString("sex")))
					}
					for (i in 1 until length) {
						val jsonObject = array.optJSONObject(i)
						bianbingSuggs!!.add(DiseaseSugg(jsonObject.optString("keyword"), jsonObject.optString("sex")))
					}
				}
				bianbingAdapter!!.notifyDataSetChanged()
				if (bianbingSuggs!!.size > 0 && !TextUtils.isEmpty(getTextString(binding!!.info.editBianbing)))
					//辨病显示
					binding!!.info.lvSuggestionsBianbing.visibility = View.VISIBLE
				else
					binding!!.info.lvSuggestionsBianbing.visibility = View.GONE
			}
		} else if (url.contains("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture")) {
			// The photo removed is the one stored by optionRemoveItem before the delete request
			// was sent.
			recordChanged = true
			uploadAdapter().removeItem(selectedPhoto)
		} else if (url.contains("v2p7/doctor/presc/flushEntityOrganImage")) {
			// A reply without data is ignored; otherwise the server image list replaces all normal
			// items, the add button follows the patient's upload flag, and the stored image count
			// is updated.
			val data = json.optJSONObject("data") ?: return
			val model = gson.fromJson(data.toString(), FlushImgModel::class.java)
			val organImages = model.organImages
			uploadAdapter().removeAllNormalItem()
			uploadAdapter().addRecordItem(organImages)
			uploadAdapter().setShowAddItem(prescribeBean!!.getPatientInfo().isShowUploadEntityOrganImage())
			prescribeBean?.patientInfo?.entityImageNumber = model.totalCount
			showRecordLayout()
		}
	}

	private var sexDialog: DialogDataUtil? = null

	/**
	 * A new dialog is built on each call; the field reference lets the item click dismiss it after
	 * writing the chosen sex into the field.
	 */
	fun showDialogSex() {
		sexDialog = DialogDataUtil.Builder(mContext)
				.setStrLeft(resources.getString(R.string.cancel))
				.setAdapter(DialogStringAdapter(sexList, getTextString(binding!!.info.etSex)))
				.setItemClickListener { item, position ->
					binding!!.info.etSex.setText(item as String)
					sexDialog!!.dismiss()
				}
				.create()
		sexDialog!!.show()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		if (event.action == MotionEvent.ACTION_UP)
			when (v.id) {
				R.id.et_sex//性别选择dialog
					->
					{
						if (binding!!.info.lvSuggestions.visibility == View.VISIBLE)
							binding!!.info.lvSuggestions.visibility = View.GONE
						hideInputMethod()
						showDialogSex()
					}
			}
		return false
	}

	/**
	 * 新增item
	 */
	override fun optionAddItem() {
		// Topics whose id contains the guide string cannot upload photos.
		if (!TextUtils.isEmpty(topicId) && topicId!!.contains(getString(R.string.guide))) {
			ToastUtil.showCenter(mContext.applicationContext, resources.getString(R.string.guideCantUpload))
			return
		}
		// With permission, the photo dialog opens only while the count from getUploadCount is
		// below maxPhotoCount; without permission the backend is asked to remind the patient.
		if (canUploadEntityImage) {
			//还可以上传， 调出系统拍摄界面
			if (uploadAdapter().getUploadCount(weixinUid) < maxPhotoCount)
				//没超过限制上传
				showPhotoDialog()
			else
				ToastUtil.showCenterLong(mContext, "最多上传" + maxPhotoCount + "张")
		} else
			alertPresenter!!.remindPatientAgreeUpload(patientId) //调用后台接口
	}

	/**
	 * 点击item 逻辑 1.上传失败状态如果没有url 继续上传，2.不是上传失败状态继续操作
	 */
	override fun optionNormalItem(item: RecordPhotoInfo?, position: Int) {
		// Photos that uploaded or already have a URL open in the viewer; others are uploaded
		// again. When the adapter has an add item the viewer index is position minus one, e.g.
		// position 3 opens picture 2.
		if (item == null)
			return
		if (item.isUpdateSuccess || !TextUtils.isEmpty(item.picUrl))
			PicsViewActivity.jumpIntent(mContext, uploadAdapter().picUrls, if (uploadAdapter().hasAddItem()) position - 1 else position, "")
		else
			uploadRecordPhoto(item)
	}

	/**
	 * Stored when a delete is confirmed and removed from the grid by the delete branch of
	 * onSuccess.
	 */
	var selectedPhoto: RecordPhotoInfo? = null//当前选中图片

	/**
	 * 确认后删除图片
	 */
	override fun optionRemoveItem(item: RecordPhotoInfo?) {
		// Photos without a URL exist only locally and are removed at once; photos with a URL are
		// deleted on the server first, and the grid removal waits for the success reply.
		DialogUtil(mContext, "是否确认删除此图片?", "取消", "确定") {
			selectedPhoto = item
			if (item == null || TextUtils.isEmpty(item.picUrl))//为本地图片
				uploadAdapter().removeItem(item)
			else {
				DoctorAPI.deleteOrganPic("online", patientId, item.picUrl, stringCallback)
				showProgressDialog()
			}
		}.showCustomDialog()
	}

	/**
	 * Read from the patient info in initRecordView; optionAddItem refuses new photos once
	 * getUploadCount reaches it.
	 */
	private var maxPhotoCount: Int = 0

	/**
	 * Set from the bean in onCreate and switched to true by the agree message or
	 * successAgreeUpload.
	 */
	private var canUploadEntityImage: Boolean = false

	/**
	 * Passed to getUploadCount when checking the photo limit.
	 */
	private var weixinUid: String? = null

	/**
	 * 添加照片选择
	 */
	private var recordAdapter: RecordPhotoAdapter? = null

	/**
	 * 换照片回调
	 */
	private var photoCallback: GalleryFinal.OnHandlerResultCallback? = null

	/**
	 * Called at creation, on the showEntityOrganPresc message and after a flush reply.
	 */
	fun showRecordLayout() {
        binding!!.record.root.visibility = View.VISIBLE
		binding!!.info.tvRecord.visibility = View.GONE
		binding!!.info.tvRecordNum.visibility = View.GONE
	}

	/**
	 * 初始化患者上传的照片
	 */
	fun initRecordView() {
		// Sets up a 4-column photo grid with spacing, fills it with the patient's existing images
		// and builds the gallery callback that feeds new photos into the handler.
		GalleryFinalUtil.init(mContext)

		val gridLayoutManager = GridLayoutManager(mContext, 4)
		val spaceDefault = resources.getDimension(R.dimen.x5).toInt()
		val spaceBottom = resources.getDimension(R.dimen.x10).toInt()
		val photoItemDecoration =
			GridSpacingItemDecoration(0, 4, spaceDefault, spaceDefault, spaceDefault, spaceDefault, spaceDefault, 0, spaceBottom)

        binding!!.record.recyclerRecord.addItemDecoration(photoItemDecoration)
        binding!!.record.recyclerRecord.setLayoutManager(gridLayoutManager)
		recordAdapter = RecordPhotoAdapter(mContext, this, true)//添加recordAdapter
		binding!!.record.recyclerRecord.setAdapter(recordAdapter)
		binding!!.record.recyclerRecord.isNestedScrollingEnabled=false

		val patientInfo = prescribeBean!!.patientInfo

		val isReminderPatientUpgrade = patientInfo.isReminderPatientUpgrade
		val isShowEntityEntrance = patientInfo.isShowEntityEntrance
		val organImages = patientInfo.entityOrganImages
		// The photo limit comes from the patient info; a value of 0 blocks every new photo in
		// optionAddItem.
		maxPhotoCount = patientInfo.doctorUploadEntityOrganPrescPictureNum

        if(!isReminderPatientUpgrade)//不可以提醒患者升级
            binding!!.record.tvAlertPatient.visibility = View.GONE
        if(!isShowEntityEntrance)//不可以显示查看全部入口
            binding!!.record.tvViewAll.visibility = View.GONE

		recordAdapter!!.addRecordItem(organImages)
		//true 显示最后的添加按钮 false不显示

		recordAdapter!!.setShowAddItem(prescribeBean!!.getPatientInfo().isShowUploadEntityOrganImage())
		// The record layout is shown when uploading is allowed or at least one image exists; this
		// overrides the visibility set earlier by initViews.
		if (prescribeBean!!.getPatientInfo().isShowUploadEntityOrganImage() || organImages!!.size != 0) {
            binding!!.record.layoutRecord.visibility = View.VISIBLE
		} else {
            binding!!.record.layoutRecord.visibility = View.GONE
		}

		// On success the first photo is compressed; the callback updates its path and flags and
		// sends it as message 0, so handleMessage adds it to the grid and starts its upload.
		photoCallback = object : GalleryFinal.OnHandlerResultCallback {

			override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
				ToastUtil.showCenter(mContext.applicationContext, errorMsg)
			}

			override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
				val photoInfo = resultList[0]

				//拍摄成功之后图片压缩处理
				val filePath = photoInfo.photoPath
				BitmapCompressUtil.compressPic(mContext, filePath) { path ->
					photoInfo.photoPath = path
					photoInfo.isShowProgress = true
					photoInfo.isCanDelete = true
					// Request code 1000 is the camera request from showPhotoDialog, so only a
					// captured original is deleted, not a photo picked from the album.
					if (requestCode == 1000)
						GalleryFinal.cleanFileQuietly(File(filePath))//删除拍照的原图
					val recordInfo = RecordPhotoInfo()
					recordInfo.conversion(photoInfo)
					val msg = handler!!.obtainMessage()
					msg.what = 0
					msg.obj = recordInfo
					handler!!.sendMessage(msg)
				}

			}
		}
	}

	/**
	 * 上传照片信息 文件上传接口
	 * @param info
	 */
	fun uploadRecordPhoto(info: RecordPhotoInfo) {
		// Resets the confirm flag in the shared singleton before each upload; the inline
		// completion callback does nothing.
		SignHerbSingle.getInstance().setEntityOrganImageConfirm(false)
		uploadPresenter!!.uploadPhoto("online", patientId, info.photoPath) { _, _, _ ->
		}
	}

	private var alertPresenter: AlertUploadPresenter? = null

	private var uploadPresenter: UploadPhotoPresenter? = null


	@SuppressLint("ClickableViewAccessibility")
	fun initViews() {//初始化
		// This visibility is later overridden by initRecordView, which runs after this method.
		if (prescribeBean!!.isOrganImageShow())
        {
			binding!!.record.layoutRecord.visibility = View.VISIBLE
        }
		else
        {
			binding!!.record.layoutRecord.visibility = View.GONE
        }
        // The inquiry link shows when either an inquiry URL or a snapshot id is present.
        binding!!.info.tvLookInquiry.visibility = if (TextUtils.isEmpty(inquiryUrl) && TextUtils.isEmpty(prescribeBean!!.patientInfo.snapshotId)) View.GONE else View.VISIBLE
		// Student doctors get a fixed submit label; otherwise first diagnoses get createDesc and
		// all others get sendPresc.
		binding!!.tvNextStep.text = if (BaseConfigration.doctorType == "student")
            "提交医生确认"
        else if (isFirstDiag)
            resources.getString(R.string.createDesc)
        else
            resources.getString(R.string.sendPresc)
		// The form is filled before the age and month watchers are attached, so filling does not
		// trigger them, and before onResume adds the suggestion watchers, so prefilled text sends
		// no requests.
		fillPatientInfo(prescribeBean)
		binding!!.info.etSex.setOnTouchListener(this)

		// Failed photos only produce a warning toast; sending still goes ahead once validation
		// passes.
		binding!!.tvNextStep.setOnClickListener {
			if(validateForm()){
				if(templateFragment!=null){
					if (uploadAdapter().hasFailItem())
						ToastUtil.showCenterLong(mContext.applicationContext, resources.getString(R.string.recordUploadFail))
					(templateFragment as CommonTemplateFragment<*>).srSendPrescribeBefore(true)
				}
			}
		}
		// On focus the full name is written back after 200 ms with the cursor at the end; on blur
		// the edited text is stored and the truncated form is shown.
		binding!!.info.etName.onFocusChangeListener=View.OnFocusChangeListener { _, input ->
			if(input){
				handler?.postDelayed({
					binding!!.info.etName.setText(patientName)
					binding!!.info.etName.setSelection(patientName!!.length)
				},200)
				if (binding!!.info.lvSuggestions.visibility == View.VISIBLE)
					binding!!.info.lvSuggestions.visibility=View.GONE
			}else{
				patientName=if(binding!!.info.etName.text!=null) binding!!.info.etName.text.toString() else ""
				updateNameDisplay()
			}
		}
		// Focusing one text field hides the other field's suggestion list.
		binding!!.info.editBianbing.onFocusChangeListener= View.OnFocusChangeListener { _, input ->
			if(input)
				binding!!.info.lvSuggestions.visibility=View.GONE
		}
		binding!!.info.editPatientSymptom.onFocusChangeListener= View.OnFocusChangeListener {_,input->
			if(input)
				binding!!.info.lvSuggestionsBianbing.visibility=View.GONE
		}
		// Besides focusing the field, this resets the red border set by validateForm on a zero
		// age.
		binding!!.info.viewAge.setOnClickListener{
			binding!!.info.etAge.requestFocus()
			showInputMethod()
			it.background = resources.getDrawable(R.drawable.bg_4_pg3)
		}

		binding!!.info.viewMonth.setOnClickListener {
			binding!!.info.etMonth.requestFocus()
			showInputMethod()
			it.background = resources.getDrawable(R.drawable.bg_4_pg3)
		}

		binding!!.info.etAge.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			// Years of 2 or less show the month row; more, or an empty box, hide it. Years of 6 or
			// less with a toast text show the age alert. For example "1" shows both, "8" hides
			// both.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if (!TextUtils.isEmpty(s)) {
					if (Integer.parseInt(s!!.toString().trim()) <= 2)
						binding!!.info.viewMonth.visibility = View.VISIBLE
					else
						binding!!.info.viewMonth.visibility = View.INVISIBLE
				} else
					binding!!.info.viewMonth.visibility = View.INVISIBLE

				if (!TextUtils.isEmpty(s)) {
					if (Integer.parseInt(s!!.toString().trim()) <= 6 && !TextUtils.isEmpty(childLimitToast)) {
						binding!!.info.tvAlertAge.visibility = View.VISIBLE
						if (!TextUtils.isEmpty(childLimitToast))
							binding!!.info.tvAlertAge.text = childLimitToast
					} else
						binding!!.info.tvAlertAge.visibility = View.GONE
				} else
					binding!!.info.tvAlertAge.visibility = View.GONE
				updateAgeHint(s)
			}

			override fun afterTextChanged(s: Editable?) {
			}

		})

		//月输入框处理
		binding!!.info.etMonth.addTextChangedListener(object:TextWatcher{
			// Values above 11 keep only the first digit, e.g. "13" becomes "1"; values 1 to 9
			// containing a zero lose it, e.g. "05" becomes "5". setText fires this watcher again,
			// and the second pass changes nothing.
			override fun afterTextChanged(s: Editable?) {
				val temp = s.toString().trim()
				if (TextUtils.isEmpty(temp))
					return
				var value = Integer.parseInt(temp)
				var newStr="0"
				if (value > 11) {
					newStr = temp.substring(0, 1)
					binding!!.info.etMonth.setText(newStr)
					binding!!.info.etMonth.setSelection(newStr.length)
				} else if (value > 0 && value <= 9 && temp.contains("0")) {
					newStr = temp.replace("0", "")
					binding!!.info.etMonth.setText(newStr)
					binding!!.info.etMonth.setSelection(newStr.length)
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				updateMonthHint(s);
			}

		})

		// A lone "0" is cleared on focus so the user types into an empty box.
		binding!!.info.etAge.onFocusChangeListener= View.OnFocusChangeListener { view, input ->
			if(input){
				var ageText=getTextString(binding!!.info.etAge)
				if(ageText.trim { it <= ' ' }=="0")
					binding!!.info.etAge.setText("")
			}
		}

		// Same clearing for the month box.
		binding!!.info.etMonth.onFocusChangeListener= View.OnFocusChangeListener{view, input->
			if(input){
				var monthText=getTextString(binding!!.info.etMonth)
				if(monthText.trim { it <= ' ' }=="0")
					binding!!.info.etMonth.setText("")
			}
		}

		// The segment after the last separator is replaced by the pick plus a space, e.g. "fever,
		// co" with "cough" becomes "fever, cough ". The trailing space makes the watcher's keyword
		// empty, so the list stays hidden.
		binding!!.info.lvSuggestions.setOnItemClickListener { parent, view, position, id ->
			val wd = symptomSuggs!![position].wd
			val text = if (binding!!.info.editPatientSymptom.text != null) binding!!.info.editPatientSymptom.text.toString() else ""
			if (!TextUtils.isEmpty(text)) {
				val index = findSeparatorIndex(text.toCharArray())
				if (index != -1)
					binding!!.info.editPatientSymptom.setText(text.substring(0, index) + wd + " ")
				else
					binding!!.info.editPatientSymptom.setText("$wd ")
			} else
				binding!!.info.editPatientSymptom.setText("$wd ")
			binding!!.info.editPatientSymptom.setSelection(binding!!.info.editPatientSymptom.text.toString().length)
			binding!!.info.lvSuggestions.visibility = View.GONE
		}
		// Same replacement for the diagnosis field; in addition, a toast appears when the
		// suggestion's sex differs from the sex field.
		binding!!.info.lvSuggestionsBianbing.setOnItemClickListener { parent, view, position, id ->
			val sugg = bianbingSuggs!![position]
			val wd = sugg.wd
			val sex = sugg.sex
			val text = if (binding!!.info.editBianbing.text != null) binding!!.info.editBianbing.text.toString() else ""
			if (!TextUtils.isEmpty(text)) {
				val index = findSeparatorIndex(text.toCharArray())
				if (index != -1)
					binding!!.info.editBianbing.setText(text.substring(0, index) + wd + " ")
				else
					binding!!.info.editBianbing.setText("$wd ")
			} else
				binding!!.info.editBianbing.setText("$wd ")
			binding!!.info.editBianbing.setSelection(binding!!.info.editBianbing.text.toString().length)
			binding!!.info.lvSuggestionsBianbing.visibility = View.GONE
			if (!TextUtils.isEmpty(sex) && sex != getTextString(binding!!.info.etSex))
				ToastUtil.showCenterLong(mContext.applicationContext, "请检查性别是否有误")
		}
		// Returning false keeps the default editor action while hiding the list.
		binding!!.info.editPatientSymptom.setOnEditorActionListener { v, actionId, event ->
			binding!!.info.lvSuggestions.visibility = View.GONE
			false
		}
		binding!!.info.editBianbing.setOnEditorActionListener { v, actionId, event ->
			binding!!.info.lvSuggestionsBianbing.visibility = View.GONE
			false
		}
		setClicks()
		gestureDetector = GestureDetector(mContext, MyGestureDetector(mContext))
        // A touch above or below a visible suggestion list hides it; the result comes from the
        // gesture detector.
        binding!!.scrollViewPresc.setOnTouchListener { _, event ->
            if (binding!!.info.lvSuggestions.visibility == View.VISIBLE && isTouchOutside(event, binding!!.info.lvSuggestions))
                binding!!.info.lvSuggestions.visibility = View.GONE
            if (binding!!.info.lvSuggestionsBianbing.visibility == View.VISIBLE && isTouchOutside(event, binding!!.info.lvSuggestionsBianbing))
                binding!!.info.lvSuggestionsBianbing.visibility = View.GONE
            gestureDetector!!.onTouchEvent(event)
        }
	}

	/**
	 * Puts the field into state -1, focuses it and posts the scroll so it runs after pending
	 * layout.
	 */
	fun scrollToView(view: FocusChangeEditText2?) {
		if (view != null) {
			view.changeState(-1)
			view.requestFocus()
            binding!!.scrollViewPresc.post { binding!!.scrollViewPresc.scrollTo(0, view.top) }
		}
	}

	fun setClicks() {
		// Opens the stored inquiry URL.
		binding!!.info.tvLookInquiry.setOnClickListener {
			//查问诊信息
			openUrl(inquiryUrl)
		}
		binding!!.record.tvViewAll.setOnClickListener {//打开列表
			openHistoryPicList()
		}
		binding!!.record.tvAlertPatient.setOnClickListener{ //弹窗
			alertPresenter!!.alertUpload(patientId, "presc", "")
		}
	}

	/**
	 * 初始化Thought
	 */
	fun initThoughtView() {
		// The result comes back to onActivityResult under THOUGHT_REQUEST_CODE.
		binding!!.info.tvWrite.setOnClickListener {
			ThoughtActivity.jumpIntent(mContext, getThought(), ThoughtActivity::class.java, THOUGHT_REQUEST_CODE)
		}
		updateThoughtVisibility()
	}

	/**
	 * Only the vertical position is compared, and the edges count as outside. For a view at y 400
	 * with height 300, touches with rawY between 400 and 700, exclusive, are inside.
	 */
	fun isTouchOutside(event: MotionEvent, view: View): Boolean {
		val location = intArrayOf(0, 0)
		view.getLocationOnScreen(location)
		val viewY = location[1]
		val viewHeight = viewY + view.height
		return event.rawY <= viewY || event.rawY >= viewHeight
	}

	fun updateThoughtVisibility() {
		// The written marker follows getThought, so it updates after onActivityResult stores a new
		// thought.
		binding!!.info.tvWritten.visibility = if (getThought().length == 0) View.GONE else View.VISIBLE
	}

	/**
	 * Shows the message and brings the offending field into view.
	 */
	fun toast(toast: String, view: FocusChangeEditText2?) {
		ToastUtil.showCenter(mContext.applicationContext, toast)
		scrollToView(view)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun updatePhotoStatus(messageEvent: MessageEvent<Array<String>>) {
		if ("uploadRecordPhoto" == messageEvent.getAction()) {
			val data = messageEvent.getT()
			val item = data[0]
			val isCanDelete = if (data.size >= 4) java.lang.Boolean.parseBoolean(data[3]) else false
			val photoInfo = uploadAdapter().getItem(item) as RecordPhotoInfo?
			if (photoInfo != null) {
				photoInfo.status = data[1]
				if("normalData" == data[1]) {
                    photoInfo.isCanDelete = isCanDelete;
                }
				uploadAdapter().updateItem(item);
				val toastContent = data[2]
				if(!TextUtils.isEmpty(toastContent)) {
                    ToastUtil.showCenterLong(mContext.applicationContext, toastContent);
                }
			}
		}
	}

	/**
	 * Lets the next add-photo tap open the photo dialog directly.
	 */
	override fun successAgreeUpload() {
		canUploadEntityImage = true
	}

	/**
	 * Marks the photo uploaded with its URL and full progress, then sends message 1 so
	 * handleMessage refreshes that grid cell.
	 */
	override fun successPhotoUpload(photoPath: String, yunFileUrl: String, toastContent: String) {
		recordChanged = true
		val info = uploadAdapter().getItem(photoPath) as RecordPhotoInfo
		info.picUrl = yunFileUrl
		info.progress = 100
		info.isUpdateSuccess = true
		info.isShowUploadFail = false

		val msg = handler!!.obtainMessage()
		msg.obj = info
		msg.what = 1
		handler!!.sendMessage(msg)

		if (!TextUtils.isEmpty(toastContent)) {
			ToastUtil.showCenterLong(mContext.applicationContext, toastContent)
		}
	}

	/**
	 * 选择拍照界面
	 */
	private var photoDialog: DialogUtil? = null
	/**
	 * The dialog is built once and reused; the camera option uses request code 1000 and the album
	 * option 1001, both with the same photoCallback.
	 */
	fun showPhotoDialog() {
		if (photoDialog == null) {
			photoDialog = DialogUtil(
                mContext,
                R.layout.layout_camera_photo,
                resources.getString(R.string.camera),
                resources.getString(R.string.photo),
                resources.getString(R.string.cancel))
			val layout = photoDialog!!.layout
			val tvOptionOne = layout.findViewById<View>(R.id.tv_optionOne) as TextView
			val tvOptionTwo = layout.findViewById<View>(R.id.tv_optionTwo) as TextView
			tvOptionOne.setOnClickListener {
				GalleryFinalUtil.cameraPhoto("camera",
						1000,
						photoCallback)
				photoDialog!!.dismiss()
			}
			tvOptionTwo.setOnClickListener {
				GalleryFinalUtil.cameraPhoto("photo",
						1001,
						photoCallback)
				photoDialog!!.dismiss()
			}
		}
		photoDialog!!.showCustomBottomDialog()
	}

	private val THOUGHT_REQUEST_CODE:Int=2011

	/**
	 * A null intent ends handling for every request code, whatever the result code.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (data == null)
			return
		when (requestCode) {
			1034//process 选择处方后回传
			-> {
				// A confirmed choice rebuilds the child from the returned bean's consult type;
				// this fragment's own prescribeBean stays as it was. The tcmpp child also receives
				// the result.
				when (resultCode) {
					Activity.RESULT_OK
					-> {
						val mode = data.getSerializableExtra("prescMode") as PrescribeDetailBean<*>
						selectedArea = data.getStringExtra("selectedAreaId")
						changeFragment(mode.getConsultInfo().getPrescType(), mode)
						if("tcmppPresc"==prescType)
							templateFragment?.onActivityResult(requestCode, resultCode, data)
					}
					5001
					->
						selectedArea = data.getStringExtra("selectedAreaId")
				}
			}
			1008//process 选择处方类型回传
			-> {
				// A tcmpp child gets this result whatever the result code; for other types only
				// RESULT_OK is handled.
				if("tcmppPresc"==prescType){
					templateFragment?.onActivityResult(requestCode, resultCode, data)
					return
				}
				if (resultCode != Activity.RESULT_OK)
					return
				handleConsultResult(data)
			}
			// These codes are forwarded unchanged to the current child.
			1010, 1029, 1030
			-> templateFragment?.onActivityResult(requestCode, resultCode, data)
			THOUGHT_REQUEST_CODE
			-> {
				// A missing content extra is ignored; otherwise the thought is stored in the bean,
				// where getThought reads it.
				if (resultCode != Activity.RESULT_OK)
					return
				val newThought = data.getStringExtra("content") ?: return
				prescribeBean?.patientInfo?.thought = newThought
				updateThoughtVisibility()
			}
		}
	}

	/**
	 * The separators cover ASCII and full-width punctuation, the hyphen, space and newline, and
	 * they mark where a new keyword segment starts.
	 */
	companion object {

		/**
		 * 输入内容的分隔符
		 */
		@JvmField
		val SEPARATORS = charArrayOf(',', '.', ';', '(', ')', '、', ':', '，', '。', '；', '（', '）', '：', '-', ' ', '\n')

		/**
		 * The bundle keys must match those read in onCreate; the prescription type goes under
		 * "statusType".
		 */
		@JvmStatic
		fun newInstance(prescType: String?, patientId: String?, topicId: String?, inquiryUrl: String?, editable: Int,
						isFirstDiag: Boolean, prescribeModel: PrescribeDetailBean<*>?): DDescFragment {
			val fragment = DDescFragment()
			val bundle = Bundle()
			bundle.putString("patientId", patientId)
			bundle.putString("topicId", topicId)
			bundle.putInt("editable", editable)
			bundle.putString("inquiryUrl", inquiryUrl)
			bundle.putSerializable("prescribeModel", prescribeModel)
			bundle.putSerializable("statusType", prescType)
			bundle.putBoolean("isFirstDiag", isFirstDiag)
			fragment.arguments = bundle
			return fragment
		}
	}

}
