package com.zenmerix.mp.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.zenmerix.mp.R
import com.zenmerix.mp.adapter.OverItemAdapter
import com.zenmerix.mp.adapter.SupportItemAdapter
import com.zenmerix.mp.models.AllInPharmacyModel
import com.zenmerix.mp.models.OverModel
import com.zenmerix.mp.models.Unsupport
import com.zenmerix.mp.models.UnsupportModel
import com.zenmerix.mvp.bean.editherb.InputHerb
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean
import org.json.JSONObject

/**
 * Dialogs for the prescription send errors that need the doctor to pick a fix: 1103 dose over
 * the limit, 1104 another pharmacy has every herb, 1105 weights the pharmacy cannot pack, 1106 no
 * pharmacy can fill the prescription. Each takes the error's data object.
 */
class IssueSolveKit {

    interface AllInInterface {
        fun chooseTodo(item: PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean?)
    }

    interface SureInterface {
        /** Back to editing the herbs. */
        fun go()

        /** Keep the prescription as it is and send again. */
        fun sureTodo()
    }

    interface UnsupportInterface {
        /** The unsupported herbs, each with weight set to the chosen supported weight. */
        fun chooseTodo(list: List<Unsupport>)
    }

    companion object {
        private val gson = Gson()

        /**
         * data {"data":[{herbId, herbName, weight}]}: lists the herbs over the dose limit; left
         * button edits the herbs, right confirms.
         */
        fun overDialog(eachInfo: JSONObject, activity: Activity, sureInterface: SureInterface) {
            val model = gson.fromJson(eachInfo.toString(), OverModel::class.java)
            val holder = Holder(activity, "以下药材超过常规用量", "请确认是否按当前用量开方")
            holder.list.adapter = OverItemAdapter(model.data.toMutableList(), activity)
            holder.buttons("修改药材", "确认用量", { sureInterface.go() }, { sureInterface.sureTodo() })
            holder.show()
        }

        /**
         * data {completedPharmacyList, currentPharmacy}: shows what the current pharmacy lacks and
         * the pharmacies that have every herb; tapping one hands it to allInInterface.
         */
        fun allInPharmacyDialog(eachInfo: JSONObject, activity: Activity, allInInterface: AllInInterface) {
            val model = gson.fromJson(eachInfo.toString(), AllInPharmacyModel::class.java)
            val pharmacies = model.completedPharmacyList ?: emptyList()
            val holder = Holder(activity, model.currentPharmacy.pharmacyName + "无法调配全部药材",
                lacking(model) + if (pharmacies.isEmpty()) "" else "\n以下药房可调配全部药材，点击切换：")
            holder.list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1,
                pharmacies.map { it.pharmacyName ?: "" })
            holder.list.setOnItemClickListener { _, _, position, _ ->
                holder.dialog.dismiss()
                allInInterface.chooseTodo(pharmacies[position])
            }
            holder.buttons(null, "取消", null, null)
            holder.show()
        }

        /**
         * data {"data":[Unsupport]}: one row per herb with the supported weights below and above
         * the entered one; confirming hands back the chosen weights.
         */
        fun unsupportDialog(eachInfo: JSONObject, activity: Activity, herbs: List<InputHerb>, unsupportInterface: UnsupportInterface) {
            val model = gson.fromJson(eachInfo.toString(), UnsupportModel::class.java)
            val holder = Holder(activity, "药房不支持以下药材克重", "请选择调整后的克重")
            holder.list.adapter = SupportItemAdapter(herbs, activity, model.data)
            holder.buttons("取消", "确定", null, {
                model.data.forEach { it.weight = it.storeNewWeight ?: it.floorWeight }
                unsupportInterface.chooseTodo(model.data)
            })
            holder.show()
        }

        /**
         * data {currentPharmacy}: no pharmacy can fill the prescription; the only way on is to edit
         * the herbs, so the button calls allInInterface with no pharmacy.
         */
        fun noPharmacyDialog(eachInfo: JSONObject, activity: Activity, allInInterface: AllInInterface) {
            val model = gson.fromJson(eachInfo.toString(), AllInPharmacyModel::class.java)
            val holder = Holder(activity, "暂无药房可调配全部药材", lacking(model))
            holder.list.visibility = View.GONE
            holder.buttons(null, "修改药材", null, { allInInterface.chooseTodo(null) })
            holder.show()
        }

        private fun lacking(model: AllInPharmacyModel): String {
            val current = model.currentPharmacy
            val lines = mutableListOf<String>()
            if (!current.notSaleHerb.isNullOrEmpty()) lines.add("不售：" + current.notSaleHerb)
            if (!current.outOfStockHerb.isNullOrEmpty()) lines.add("缺货：" + current.outOfStockHerb)
            if (!current.unSupportTypeHerb.isNullOrEmpty()) lines.add("剂型不支持：" + current.unSupportTypeHerb)
            return lines.joinToString("\n")
        }
    }

    /**
     * R.layout.dialog_issue_solve: title, content, list and two buttons; a null button text hides
     * that button. Both buttons close the dialog before their action runs.
     */
    private class Holder(activity: Activity, title: String, content: String) {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_issue_solve, null)
        val dialog: AlertDialog = AlertDialog.Builder(activity).setView(view).create()
        val list: ListView = view.findViewById<ListView>(R.id.list_issue)
        private val left: TextView = view.findViewById<TextView>(R.id.tv_issue_left)
        private val right: TextView = view.findViewById<TextView>(R.id.tv_issue_right)

        init {
            view.findViewById<TextView>(R.id.tv_issue_title).text = title
            val tvContent = view.findViewById<TextView>(R.id.tv_issue_content)
            tvContent.text = content
            tvContent.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        }

        fun buttons(leftText: String?, rightText: String?, onLeft: (() -> Unit)?, onRight: (() -> Unit)?) {
            bind(left, leftText, onLeft)
            bind(right, rightText, onRight)
        }

        private fun bind(button: TextView, text: String?, action: (() -> Unit)?) {
            button.visibility = if (text == null) View.GONE else View.VISIBLE
            button.text = text
            button.setOnClickListener {
                dialog.dismiss()
                action?.invoke()
            }
        }

        fun show() {
            dialog.show()
        }
    }
}
