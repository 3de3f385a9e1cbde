/*
 * Shows one TcmppHerb passed in by intent, lets the user edit its weight and method, and returns
 * the edited herb to the caller. jumpIntent starts the screen for a result. onCreate then runs
 * parseIntent, bindListeners and bindData in that order. parseIntent fills the herb and label
 * fields that the other two read. bindData's setText on etNum fires the watcher, which sets the
 * stepper button states. submitHerb checks both inputs, writes them into the same herb object and
 * returns it with RESULT_OK.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.zenmerix.mp.databinding.ActivityHerbIntroduceBinding
import com.zenmerix.mp.databinding.ItemHerbIntroduceBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.bean.prescribe.TcmppHerb
import utils.ToastUtil

class HerbIntroduceActivity : ToolbarBaseActivity() {
    lateinit var viewBinding: ActivityHerbIntroduceBinding

    var isInList = false

    lateinit var herb: TcmppHerb

    lateinit var completeText: String

    lateinit var toast: String

    companion object {

        const val PARAM_HERB = "herb"

        /**
         * The caller gets the edited herb back in onActivityResult under request code 202 and
         * extra key "herb". isInList only switches the labels, the toast and the alert's
         * visibility.
         */
        fun jumpIntent(context: Activity, isInList: Boolean, herb: TcmppHerb) {
            val intent = Intent(context, HerbIntroduceActivity::class.java).apply {
                putExtra("isInList", isInList)
                putExtra(PARAM_HERB, herb)
            }
            context.startActivityForResult(intent, 202)
        }
    }

    private fun increaseWeight(view: View) {
        // Empty or non-numeric text counts as 0, so the first tap gives 1.
        with(viewBinding.etNum) { setText("${(text.toString().toIntOrNull() ?: 0) + 1}") }
    }

    private fun decreaseWeight(view: View) {
        with(viewBinding.etNum) { setText("${text.toString().toInt() - 1}") }
    }

    private fun submitHerb(view: View) {
        if (viewBinding.etNum.text.toString().isEmpty()) {
            ToastUtil.showCenter(this, "请填写剂量")
            return
        }
        if (viewBinding.etMethod.text.toString().isEmpty()) {
            ToastUtil.showCenter(this, "请填写用法用量")
            return
        }
        ToastUtil.showCenter(this, toast)
        // This changes the herb instance read from the intent, and that same instance goes into
        // the result.
        herb.apply {
            weight = viewBinding.etNum.text.toString().toInt()
            method = viewBinding.etMethod.text.toString()
        }
        val intent = Intent().apply {
            putExtra("herb", herb)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun addIntroduceViews() {
        herb.introduceData.forEach { (k, v) ->
            val itemIntroduce =
                    ItemHerbIntroduceBinding.inflate(layoutInflater, viewBinding.layoutIntroduceContainer, true).root
            itemIntroduce.setText(k, v)
        }
    }

    fun bindListeners() {
        with(viewBinding) {
            etNum.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Decrease is enabled only above 1 and increase only below 9999. For example, 1
                // disables decrease and 9999 disables increase. Empty text disables decrease and
                // leaves increase as it was.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    "$s".takeIf { !TextUtils.isEmpty(it) }?.toDouble()?.let {
                        viewBinding.tvDecrease.isEnabled = 1 < it
                        viewBinding.tvIncrease.isEnabled = it < 9999
                    } ?: kotlin.run {
                        viewBinding.tvDecrease.isEnabled = false
                    }
                }
            })
            tvIncrease.setOnClickListener(::increaseWeight)
            tvDecrease.setOnClickListener(::decreaseWeight)
            tvComplete.setOnClickListener(::submitHerb)
        }
    }

    fun bindData() {
        with(viewBinding) {
            tvHerbTitle.text = herb.title
            // A blank value, 0, or any value other than 1 gives the first label; only 1 gives the
            // second.
            tvType.text = if (herb.drugType.isNullOrBlank() || herb.drugType!!.toInt() == 0) {
                "西药"
            } else if (herb.drugType!!.toInt() == 1) {
                "中成药"
            } else {
                "西药"
            }
            tvUnitPrice.text = "￥${herb.price}"
            // A weight of 0 or less shows 1, so the stepper starts from a usable dose.
            etNum.setText(if (herb.weight > 0) "${herb.weight}" else "1")
            tvComplete.text = completeText
            etMethod.setText(herb.method)
            // The alert is shown only when the herb is edited from the list.
            tvAlert.visibility = if (isInList) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        addIntroduceViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHerbIntroduceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        parseIntent()
        bindListeners()
        bindData()
    }

    /**
     * Both lateinit labels are set here, and bindData reads them, so this must run before
     * bindData.
     */
    fun parseIntent() {
        isInList = intent.getBooleanExtra("isInList", false)
        herb = intent.getSerializableExtra("herb") as TcmppHerb
        if (isInList) {
            completeText = "更新至处方"
            toast = "处方已更新"
        } else {
            completeText = "添加至处方"
            toast = "处方已添加"
        }
    }
}
