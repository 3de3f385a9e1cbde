/*
 * Developer screen whose buttons open other screens: one opens the version screen through
 * GetVersionAct.jumpIntent, one opens MirrorActivity, and a third is wired to its own handler. The
 * binding is inflated and set as the content view before any listener is attached, because each
 * listener reaches its button through it.
 */
package com.zenmerix.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenmerix.mp.databinding.ActivityDebugBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.activity.jarvis.MirrorActivity
import com.zenmerix.mvp.activity.setting.GetVersionAct

class DebugActivity : ToolbarBaseActivity() {

    private lateinit var binding: ActivityDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGetVersion.setOnClickListener { onGetVersionClick(it) }
        binding.btnGuise.setOnClickListener { onGuiseClick(it) }
        binding.btnTest.setOnClickListener { onTestClick(it) }
    }

    private fun onGetVersionClick(view: View) {
        GetVersionAct.jumpIntent(this)
    }

    private fun onGuiseClick(view: View) {
        MirrorActivity.jumpIntent(this)
    }

    private fun onTestClick(view: View) {

    }


    companion object {

        @JvmStatic
        fun jumpIntent(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DebugActivity::class.java
                )
            )
        }

    }

}
