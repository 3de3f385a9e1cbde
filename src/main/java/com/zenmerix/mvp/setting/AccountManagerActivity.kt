/*
 * Shows the account management screen, whose close-account entry opens CloseAccountActivity. It
 * also registers a MsgCenter listener on "closeAccountManager", so when the close screen fires
 * that key, this activity finishes as well and both screens close together.
 */
package com.zenmerix.mvp.setting

import android.os.Bundle
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.databinding.ActivityAccountManagerBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity

class AccountManagerActivity : ToolbarBaseActivity() {
    lateinit var binding: ActivityAccountManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvCloseAccount.setOnClickListener {
            ToolbarBaseActivity.jumpIntent(this, CloseAccountActivity::class.java)
        }

        MsgCenter.addListener({ _, _, _ ->
            finish()
        }, "closeAccountManager")
    }

}
