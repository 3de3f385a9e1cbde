/*
 * Lets the user apply to close the account and shows whether an application has already been
 * submitted. On create it asks the server for the current state. onSuccess routes each response by
 * URL: a state response sets the close button from data.submit, and an apply response triggers a
 * new state query so the button updates. Declining fires "closeAccountManager" so the account
 * manager screen closes too.
 */
package com.zenmerix.mvp.setting

import android.os.Bundle
import android.view.View
import com.zenmerix.mp.MPApi
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.databinding.ActivityCloseAccountBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import org.json.JSONObject
import utils.DialogBuilder
import utils.ToastUtil

open class CloseAccountActivity : ToolbarBaseActivity() {
    lateinit var binding: ActivityCloseAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloseAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvClose.setOnClickListener {
            onCloseClick(it)
        }

        binding.tvCloseNot.setOnClickListener {
            onCloseNotClick(it)
        }

        MPApi.getCloseState(okHttpCallback)
    }

    override fun onSuccess(json: JSONObject?, url: String) {
        super.onSuccess(json, url)
        json?:return
        if (url.contains("v2/doctor/isAppliedCancel")) {
            val data = json.optJSONObject("data")?:return
            // A missing submit flag counts as not yet applied, which leaves the button enabled.
            if (data.optBoolean("submit", false)) {
                binding.tvClose.isEnabled = false
                binding.tvClose.text = "已申请注销"
            } else {
                binding.tvClose.isEnabled = true
                binding.tvClose.text = "申请注销"
            }

        } else if (url.contains("v2/doctor/applyCancel")){
            MPApi.getCloseState(okHttpCallback)
        }
    }

    fun onCloseNotClick(view: View) {
        MsgCenter.fireNull("closeAccountManager")
        finish()
    }

    fun onCloseClick(view: View) {
        DialogBuilder(this).setContent("账号注销后将无法恢复，您申请后将有审核人员联系您")
            .setLeftStr("确认注销").setRightStr("我再想想").setLeftClickListener{
                submitCancelRequest()
            }.setCloseClickRight(true).create().show()

    }

    private fun submitCancelRequest() {
        MPApi.closeAccount(okHttpCallback)
        // The toast appears right after the request is sent, before any response arrives, so it
        // does not confirm that the server accepted it.
        ToastUtil.showCenter(applicationContext, "您已提交注销申请！");
    }
}
