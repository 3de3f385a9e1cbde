/*
 * Opens the diagnosis screen DiagNewAct and chooses fragment classes for prescription types. Each
 * jumpIntent overload and jumpFromStuDiag passes its arguments unchanged to the matching
 * DiagNewAct method. getDiagnosisInfo expects a map built by paramsDiagnosis. It asks
 * PrescribePresenter for the prescription detail and, once the result arrives, opens DiagNewAct
 * with it. childFragment maps a prescription type string to the fragment class that edits it, and
 * revokeFragment builds the template fragment through CommonTemplateFragment.
 */
package com.zenmerix.mp.utils

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.zenmerix.mp.activities.DiagNewAct
import com.zenmerix.mp.fragments.prescNew.CommonTemplateFragment
import com.zenmerix.mp.fragments.prescNew.ConcentratedFragment
import com.zenmerix.mp.fragments.prescNew.HerbAndExternalFragment
import com.zenmerix.mp.fragments.prescNew.PasteFragment
import com.zenmerix.mp.fragments.prescNew.PillFragment
import com.zenmerix.mp.fragments.prescNew.PowderFragment
import com.zenmerix.mp.fragments.prescNew.TcmppFragment

import function.prescribe.detailAndSend.PrescribePresenter

import java.util.HashMap

class DiagRouter {

    companion object {
        fun goDiag(context: Context) {
            var intent = Intent(context, DiagNewAct::class.java)
            // Assigning flags replaces any others with FLAG_ACTIVITY_NEW_TASK, which Android
            // requires when context is not an Activity, such as an application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun jumpIntent(
            patientId: String?, diagnosisId: String?, context: Context?
        ) {
            DiagNewAct.JumpIntent(patientId, diagnosisId, context)
        }

        fun jumpIntent(
            json: Any?, prescMode: String?,
            isDirect: Boolean, patientId: String?, diagnosisId: String?,
            topicId: String?,
            context: Context?, editable: Int
        ) {
            DiagNewAct.JumpIntent(
                json, prescMode, isDirect,
                patientId, diagnosisId, topicId, context, editable
            )
        }

        /**
         * The only overload taking studentDiagnosisId, isFirstDiag and loadCache, and the only one
         * whose context must be non-null.
         */
        fun jumpIntent(
            json: Any?, prescMode: String?,
            isDirect: Boolean, patientId: String?, diagnosisId: String?,
            studentDiagnosisId: String?,
            topicId: String?, context: Context, editable: Int, isFirstDiag: Boolean,
            loadCache: Boolean
        ) {
            DiagNewAct.JumpIntent(
                json, prescMode,
                isDirect, patientId, diagnosisId, studentDiagnosisId, topicId, context,
                editable, isFirstDiag, loadCache
            )
        }

        /**
         * Same as the json overload that takes topicId, but with no json payload.
         */
        fun jumpIntent(
            prescMode: String?,
            isDirect: Boolean,
            patientId: String?,
            diagnosisId: String?,
            topicId: String?,
            context: Context?,
            editable: Int
        ) {
            DiagNewAct.JumpIntent(
                prescMode,
                isDirect,
                patientId,
                diagnosisId,
                topicId,
                context,
                editable
            )
        }

        fun jumpIntent(
            isDirect: Boolean,
            patientId: String?,
            topicId: String?,
            context: Context?,
            editable: Int
        ) {
            DiagNewAct.JumpIntent(isDirect, patientId, topicId, context, editable)
        }

        fun jumpFromStuDiag(patientId: String?, topicId: String?, studentDiagnosisId: String?, context: Context?){
            DiagNewAct.jumpFromStuDiag(patientId, topicId, studentDiagnosisId, context)
        }

        //region 打开诊断页面的参数
        @JvmStatic
        fun getDiagnosisInfo(
            context: Context,
            params: HashMap<String, Any>,
            topicId: String = "",
            editable: Int = -1
        ) {
            // Declared with defaults but no @JvmOverloads, so Java callers must pass topicId and
            // editable, while Kotlin callers get "" and -1. The second callback value is ignored.
            PrescribePresenter(context) { json, _ ->
                val patientId = params["patientId"] as String
                val prescMode = params["prescMode"] as String
                val diagnosisId = params["diagnosisId"] as String
                jumpIntent(
                    json,
                    prescMode,
                    false,
                    patientId,
                    diagnosisId,
                    topicId,
                    context,
                    editable
                )
            }.getPrescribeDetail(params)
        }

        @JvmStatic
        fun paramsDiagnosis(
            patientId: String = "",
            prescMode: String = "",
            loadCache: Boolean = false,
            diagnosisId: String = "",
            studentDiagnosisId: String = ""
        ): HashMap<String, Any> {
            // Every key is always set, with empty strings or false by default, so
            // getDiagnosisInfo's casts succeed. loadCache and studentDiagnosisId are not read
            // there and only reach getPrescribeDetail.
            val params = HashMap<String, Any>()
            params["patientId"] = patientId
            params["prescMode"] = prescMode
            params["loadCache"] = loadCache
            params["diagnosisId"] = diagnosisId
            params["studentDiagnosisId"] = studentDiagnosisId
            return params
        }

        //endregion

        /**
         * 返回fragment
         */
        fun <C : Any, T> revokeFragment(
            formTpl: Boolean, prescType: String?, tplId: String?,
            consultInfo: T, tClass: Class<C>
        ): C? {
            // Passes all arguments through and returns what CommonTemplateFragment.newInstance
            // returns, typed as C.
            return CommonTemplateFragment.newInstance(
                formTpl,
                prescType, tplId, consultInfo, tClass
            )
        }

        fun childFragment(prescType: String): Class<out Fragment>? {
            // Several types share a class: herb and external use HerbAndExternalFragment, and
            // honeyed, little honey and water use PillFragment. For example, "waterPresc" gives
            // PillFragment, and any unlisted string, including one that differs only in case,
            // gives null.
            return when (prescType) {
                "herbPresc" -> HerbAndExternalFragment::class.java
                "concentratedPresc" -> ConcentratedFragment::class.java
                "powderPresc" -> PowderFragment::class.java
                "honeyedPresc" -> PillFragment::class.java
                "littleHoneyPresc" -> PillFragment::class.java
                "herbalPastePresc" -> PasteFragment::class.java
                "externalPresc" -> HerbAndExternalFragment::class.java
                "waterPresc" -> PillFragment::class.java
                "tcmppPresc" -> TcmppFragment::class.java
                else -> null
            }
        }
    }
}
