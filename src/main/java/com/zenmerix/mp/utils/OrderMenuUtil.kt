package com.zenmerix.mp.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.R
import com.zenmerix.mp.activities.BaseWebViewActivity
import com.zenmerix.mp.config.BaseConfigration
import com.zenmerix.mp.models.Prescribed
import com.zenmerix.mvp.db.TopicManager
import com.zhy.http.okhttp.callback.StringCallback
import org.json.JSONObject
import utils.ToastUtil

/**
 * Actions on one sent prescription of a list (row buttons and the "more" menu). Each row view
 * carries its Prescribed in its tag; the row last touched is the one the menu items act on.
 * Request replies come back through the caller's callback, which hands them to showQrDialog,
 * recallOK or error.
 */
class OrderMenuUtil(private val context: Context) {
    private var current: Prescribed? = null
    private var qrDialog: AlertDialog? = null

    /**
     * The "more" menu (configdata/orderMenu.json: scanToBuy, buyForPatient, viewChat); items the
     * row cannot offer are left out.
     */
    fun menuClickPage(v: View, callback: HerbMenuUtil.HerbMenuInterface) {
        val item = v.tag as? Prescribed ?: return
        current = item
        val menu = HerbMenuUtil(context, callback, "configdata/orderMenu.json")
        menu.data.removeAll {
            (it.optionId == "buyForPatient" && item.doctorBuyUrl.isNullOrEmpty())
                    || (it.optionId == "viewChat" && item.topicId.isNullOrEmpty())
        }
        if (menu.data.isEmpty()) return
        menu.showPop(R.layout.pop_menu_order_detail, v, 0, 0)
    }

    /** The prescription a detail screen shows, which its send-way buttons act on. */
    fun select(item: Prescribed) {
        current = item
    }

    /**
     * Asks the server for the QR code the patient scans to buy this prescription.
     */
    fun sendQRCode(callback: StringCallback) {
        val item = current ?: return
        DoctorAPI.prescDetailQR(item.diagnosisId, item.patientId, callback)
    }

    /**
     * data {url: QR image, tip}: shown in a dialog with a close button.
     */
    fun showQrDialog(data: JSONObject?) {
        if (data == null || (context as? Activity)?.isFinishing == true) return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_order_qr, null)
        Glide.with(context).load(data.optString("url")).into(view.findViewById<ImageView>(R.id.img_qr))
        view.findViewById<TextView>(R.id.tv_qr_tip).text = data.optString("tip")
        val dialog = AlertDialog.Builder(context).setView(view).create()
        view.findViewById<TextView>(R.id.tv_qr_close).setOnClickListener { dialog.dismiss() }
        qrDialog = dialog
        dialog.show()
    }

    /**
     * Row button "取消开药": after confirmation the prescription is withdrawn on the server.
     */
    fun recallDialog(v: View, callback: StringCallback) {
        val item = v.tag as? Prescribed ?: return
        current = item
        DialogUtil(context, "确认取消开药？取消后患者将无法购买此处方", "再想想", "确认取消",
            DialogUtil.SureInterface {
                DoctorAPI.recallDiagnosis(item.diagnosisId, item.patientId, callback)
            }).showCustomDialog()
    }

    /**
     * The recall went through: the order lists reload.
     */
    fun recallOK() {
        ToastUtil.showCenter(context.applicationContext, "已取消开药")
        MsgCenter.fireNull("UPDATE_ORDER_LIST")
    }

    /**
     * A QR or recall request failed (the caller has shown the server's message): drop any open
     * QR dialog.
     */
    fun error() {
        qrDialog?.dismiss()
        qrDialog = null
    }

    /**
     * Row button "再次开药": opens the prescribing screen filled from this prescription.
     */
    fun goDiagAgain(v: View) {
        val item = v.tag as? Prescribed ?: return
        if (!v.isSelected) return
        DiagRouter.getDiagnosisInfo(
            context,
            DiagRouter.paramsDiagnosis(item.patientId, "", true, item.diagnosisId, ""),
            item.topicId ?: "", -1
        )
    }

    /**
     * Menu "buyForPatient": the doctor's own purchase page for this prescription.
     */
    fun buyForPatient() {
        val url = current?.doctorBuyUrl
        if (url.isNullOrEmpty()) return
        BaseWebViewActivity.jumpIntent(context, if (url.startsWith("http")) url else BaseConfigration.HOST + "/" + url)
    }

    /**
     * Menu "viewChat": opens the chat with this prescription's patient.
     */
    fun viewChat() {
        val topicId = current?.topicId
        if (topicId.isNullOrEmpty()) return
        TopicManager.getInstance(context).enterTopicById(context, topicId)
    }
}
