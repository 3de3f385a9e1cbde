/*
 * Loads a prescription's detail through PrescribeModel and sends the user to the screen that fits
 * the result. On success, cacheView converts the raw response first. solveSuccess then turns the
 * same response into a JSON tree and routes on prescMode. Online and secretb modes are parsed into
 * a typed PrescribeDetailBean chosen by consultInfo.prescType, and photo mode is parsed into a
 * TakePhotoModel. Server error codes decide whether a message is shown and whether the page closes
 * or goes to direct prescribing. The two save calls report to detailView only while saveCallback
 * is true.
 */
package function.prescribe.detailAndSend

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenmerix.mp.models.TakePhotoModel
import com.zenmerix.mvp.bean.prescribe.ConsultInfo
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.function.prescribe.detailAndSend.IPrescribeCacheView
import com.zenmerix.mvp.function.prescribe.detailAndSend.IPrescribeDetailView
import com.zenmerix.mvp.function.prescribe.detailAndSend.PrescribeModel
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface

import java.util.HashMap

import utils.ToastUtil

/**
 * 处方详情界面相关
 *
 * 加载处方信息，处理返回结果
 */
class PrescribePresenter(mContext: Context, detailView: IPrescribeDetailView? = null, cacheView: IPrescribeCacheView? = null) : BasePresenter(mContext) {
    var context: Context = mContext
    var detailView: IPrescribeDetailView? = detailView
    var cacheView: IPrescribeCacheView? = cacheView
    var model: PrescribeModel = PrescribeModel(mContext)
    /**
     * Only the save success and online-save error callbacks check this flag. When it is false,
     * their results never reach detailView.
     */
    var saveCallback = true // 储存回调flag
    /**
     * Used by solveSuccess to turn the untyped response into a JsonObject.
     */
    val gson = Gson()
    /**
     * 直接开方（电子处方/秘方开方GSON解析）
     */
    fun <T : ConsultInfo> gotoOnline(gson: Gson, json: JsonObject) {
        // Needs consultInfo to be an object holding a string prescType. A missing field throws
        // before any parsing.
        val presMode = json.get("consultInfo").asJsonObject.get("prescType").asString
        // The TypeToken fixes the generic argument, so consultInfo is read into the matching
        // class. For example, "waterPresc" gives PrescribeDetailBean<ConsultInfoPill>, and any
        // unlisted type falls back to ConsultInfoHerbExternal.
        val bean: PrescribeDetailBean<*> = when (presMode) {
            "herbPresc", "externalPresc" -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoHerbExternal>>() {}.type)
            "herbalPastePresc" -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoPaste>>() {}.type)// 草药膏
            "honeyedPresc", "waterPresc", "littleHoneyPresc" -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoPill>>() {}.type)// 蜜丸、小蜜丸、水丸
            "tcmppPresc" -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoTcmpp>>() {}.type)// 中成药
            "concentratedPresc" -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoConcentrated>>() {}.type)// 颗粒
            "powderPresc" -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoPowder>>() {}.type)// 散剂
            else -> gson.fromJson(json.toString(), object : TypeToken<PrescribeDetailBean<ConsultInfoHerbExternal>>() {}.type)
        }
        // The prescType string is sent along with the bean because several prescTypes share one
        // bean class.
        detailView?.gotoOnLine(presMode, bean)
    }

    /**
     * 拍照处方
     */
    fun gotoTakePhoto(gson: Gson, json: JsonObject) {
        // The whole response maps onto TakePhotoModel, with no consultInfo lookup.
        val bean: TakePhotoModel = gson.fromJson(json.toString(), TakePhotoModel::class.java)
        detailView?.gotoTakePhoto(bean)
    }

    /**
     * 请求处方单信息
     */
    fun getPrescribeDetail(params: HashMap<String, Any>) {
        model.getPrescribeDetail(params, object : ApiErrorCodeInterface<Any>() {
            override fun error(t: Any?, code: String?, message: String?) {
                // Codes 1001, 1002, 1090 and 1091 show the server message centred before acting.
                // Code 3001 does nothing, and any other code closes the page without a message.
                when (code) {
                    // 提示后直接跳转开立处方
                    "1001"
                    -> {
                        ToastUtil.showCenter(context.applicationContext, message)
                        // Code 1001 goes straight to writing a new prescription instead of showing
                        // the detail.
                        detailView?.errorGetPrescDirect() ?: return
                    }
                    // 提示后关闭界面
                    "1002",
                    "1090",
                    "1091"
                    -> {
                        ToastUtil.showCenter(context.applicationContext, message)
                        detailView?.finishPage() ?: return
                    }
                    // 不做处理
                    "3001"
                    -> return
                    // 其他错误直接关闭界面
                    else -> detailView?.finishPage() ?: return
                }
            }

            // The conversion by cacheView happens before routing, and both steps receive the same
            // untyped response object.
            override fun success(t: Any) {
                Gson().toJson(t)
                // 转换UI上需要使用的数据
                cacheView?.transData(t, this@PrescribePresenter)
                // 根据服务端返回结果，跳转不同界面
                solveSuccess(t)
            }

            // Runs the base fail handling, then tells the view the detail could not be loaded.
            override fun fail() {
                super.fail()
                detailView?.errorGetPrescDetail()
            }
        })
    }

    /**
     * 线上处方-开具
     */
    fun savePrescribeOnLine(map: MutableMap<String, Any>) {
        // Only the outcome reaches the view; the response body is not passed on.
        model.savePrescribe(map, object : ApiErrorCodeInterface<Any>() {
            override fun error(t: Any?, code: String?, message: String?) {
                // The result is dropped when saveCallback is false.
                if (!saveCallback) return
                detailView?.errorSavePrescOnLine()
            }

            override fun success(t: Any?) {
                if (!saveCallback) return
                detailView?.successSavePrescOnLine()
            }
        })
    }

    /**
     * 线下处方-开具
     */
    fun savePrescribePhoto(patientId: String,
                           hidePrescFee: Boolean,
                           hideWeight: Boolean,
                           prescFee: String,
                           photoPrescDatas: String,
                           supplement: String,
                           consultFee: String,
                           entityOrganPrescPictures: String,
                           treatDetailOptional: Int) {

        // All arguments go unchanged to the model. An error response does nothing here, and
        // success reaches the view only while saveCallback is true.
        model.photoPrescSave(patientId, hidePrescFee, hideWeight, prescFee, photoPrescDatas, supplement, consultFee, entityOrganPrescPictures, treatDetailOptional,
                object : ApiErrorCodeInterface<Any>() {
                    override fun error(t: Any?, code: String?, message: String?) {
                    }

                    override fun success(t: Any?) {
                        if (!saveCallback) return
                        detailView?.successSavePrescPhoto()
                    }
                })
    }

    /**
     * 成功的回调，对各种处方类型进行解析
     */
    fun solveSuccess(t: Any) {
        // 此界面需要接收 detail内容，无UI不需要解析数据
        detailView ?: return
        // 处理成功
        val jsonElem = gson.toJsonTree(t)
        // The response must serialise to a JSON object with a string prescMode, or these lines
        // throw.
        val json = jsonElem.asJsonObject
        val prescMode = json.get("prescMode").asString
        // Any other prescMode is ignored, so the view gets no navigation call.
        when (prescMode) {
        // 秘方或电子处方 上线开方
            "online", "secretb" -> gotoOnline<ConsultInfo>(gson, json)
        // 拍照处方
            "photo" -> gotoTakePhoto(gson, json)
        }
    }
}
