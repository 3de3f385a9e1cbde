/*
 * Sends template requests through TemplateModel and turns each untyped response into a typed
 * prescription bean for ITemplateView. Create, detail and pharmacy-change responses all go through
 * dispatchConsultInfo, which picks the bean class from the response's prescType field. Create and
 * detail also report error and fail to the view, but pharmacy change reports neither. Save passes
 * on only the returned templateId, or on failure the code, message and body.
 */
package com.zenmerix.mvp.function.template

import android.content.Context

import com.google.gson.Gson
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface
import com.zenmerix.mvp.interfaces.ApiInterface

class TemplatePresenter(context: Context, val view: ITemplateView) : BasePresenter(context), ITemplatePresenter {
    private val model = TemplateModel(context)


    /**
     * Precondition: data must serialize to a JSON object with a string prescType, or the lookup
     * throws. The method reads prescType from a JSON tree. It then serializes data to a string and
     * parses that string again into the class for that type, so a loosely typed response becomes a
     * typed bean. For example, a response with prescType honeyedPresc is parsed as ConsultInfoPill
     * and sent on with that type. Any other prescType matches no branch, and the view is not
     * called.
     */
    fun dispatchConsultInfo(data: Any) {
        val json = Gson()
        val type = json.toJsonTree(data).asJsonObject.get("prescType").asString
        val jsonStr = json.toJson(data)
        when (type) {
            "tcmppPresc" -> {//膏方
                val bean = json.fromJson<ConsultInfoTcmpp>(jsonStr, ConsultInfoTcmpp::class.java)
                view.successCreateTpl(type, bean)
            }
            "externalPresc" -> {//外用
                // External and herb prescriptions share ConsultInfoHerbExternal.
                val bean = json.fromJson<ConsultInfoHerbExternal>(jsonStr, ConsultInfoHerbExternal::class.java)
                view.successCreateTpl(type, bean)
            }
            "powderPresc" -> {//散剂
                val bean = json.fromJson<ConsultInfoPowder>(jsonStr, ConsultInfoPowder::class.java)
                view.successCreateTpl(type, bean)
            }
            "concentratedPresc" -> {//浓缩
                val bean = json.fromJson<ConsultInfoConcentrated>(jsonStr, ConsultInfoConcentrated::class.java)
                view.successCreateTpl(type, bean)
            }
            "herbPresc" -> {//草药
                val bean = json.fromJson<ConsultInfoHerbExternal>(jsonStr, ConsultInfoHerbExternal::class.java)
                view.successCreateTpl(type, bean)
            }
            "waterPresc" -> {
                // The three pill kinds, waterPresc, honeyedPresc and littleHoneyPresc, share
                // ConsultInfoPill.
                val bean = json.fromJson<ConsultInfoPill>(jsonStr, ConsultInfoPill::class.java)
                view.successCreateTpl(type, bean)
            }
            "honeyedPresc" -> {//蜜丸
                val bean = json.fromJson<ConsultInfoPill>(jsonStr, ConsultInfoPill::class.java)
                view.successCreateTpl(type, bean)
            }
            "littleHoneyPresc"-> {//小蜜丸
                val bean = json.fromJson<ConsultInfoPill>(jsonStr, ConsultInfoPill::class.java)
                view.successCreateTpl(type, bean)
            }
            "herbalPastePresc"-> {//贴膏
                val bean = json.fromJson<ConsultInfoPaste>(jsonStr, ConsultInfoPaste::class.java)
                view.successCreateTpl(type, bean)
            }
        }
    }

    override fun createTemplate(params: HashMap<String, Any>) = model.createTemplate(params, object : ApiInterface<Any>() {
        override fun success(t: Any) {
            dispatchConsultInfo(t)
        }

        // Both error and fail end in errorCreateOrDetail after the base handling, so the view gets
        // a single failure signal.
        override fun error() {
            super.error()
            view.errorCreateOrDetail()
        }

        override fun fail() {
            super.fail()
            view.errorCreateOrDetail()
        }


    })

    override fun getTemplateDetail(templateId: String, prescType: String, fromTpl: Boolean) {
        model.getTplDetail(templateId, prescType, fromTpl, object : ApiInterface<Any>() {
            override fun success(t: Any) {
                dispatchConsultInfo(t)
            }

            override fun error() {
                super.error()
                view.errorCreateOrDetail()
            }

            override fun fail() {
                super.fail()
                view.errorCreateOrDetail()
            }


        })
    }

    /**
     * Only success is handled here, so on error or fail this presenter sends the view no callback.
     */
    fun gotoChangePharmacyTpl(params: HashMap<String, Any>){
        model.changePharmacyTpl(params, object : ApiInterface<Any>() {
            override fun success(t: Any) {
                dispatchConsultInfo(t)
            }

        })
    }

    override fun saveTemplate(params: HashMap<String, Any>){
        model.saveTpl(params, object: ApiErrorCodeInterface<Any>() {
            override fun success(t: Any?) {
                // Expects the saved result to be a JSON object with a string templateId, and
                // passes on only that id.
                val id = Gson().toJsonTree(t).asJsonObject.get("templateId").asString
                view.successSaveAsTpl(id)
            }

            // Passes the code, the message and the possibly null body back to the view.
            override fun error(t: Any?, code: String, message: String) = view.errorSaveAsTpl(code, message, t)
        })
    }

}
