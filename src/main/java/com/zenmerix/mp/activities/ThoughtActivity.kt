/*
 * Edits one prescribing-rationale text for a caller that starts this screen for a result. The
 * "content" extra fills the field, and saving returns the trimmed text under the same key with
 * RESULT_OK. Back compares the trimmed text with the starting text, then either closes or asks
 * whether to save. Saving rejects text over 300 characters.
 */
package com.zenmerix.mp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityThoughtBinding
import com.zenmerix.mp.utils.DialogUtil
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import utils.ToastUtil

class ThoughtActivity : ToolbarBaseActivity() {

    private var initialContent: String? = null
    var resultContent: String? = null
    private var binding: ActivityThoughtBinding? = null

    private val mBinding: ActivityThoughtBinding
        /**
         * This throws if read before onCreate sets binding, so initView and every view access must
         * run after inflation.
         */
        private get() = binding!!

    private fun initView() {
        if (initialContent != null && initialContent!!.isNotEmpty()) {
            // 开方思路
            mBinding.editChange.setText(initialContent)
            // 设置光标位置
            mBinding.editChange.setSelection(initialContent!!.length)
        }

        setViewClick(R.id.img_back)
        mBinding.toolbar.changeRightEnable(true) // 保存标题

        // 设置自动弹出键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun OnViewClick(v: View) {
        when (v.id) {
            R.id.img_back -> back()
        }
    }

    fun back() {
        resultContent = thought

        // The field is trimmed and the starting text is not, so starting text with surrounding
        // spaces counts as changed. With no extra, initialContent is null, so even an empty field
        // compares unequal and the dialog appears.
        if (resultContent.equals(initialContent)) { // 用户没有做任何修改
            finish()
        } else { // 用户做过修改
            DialogUtil(
                this@ThoughtActivity, "请确认是否需要保存当前编辑信息", "暂不保存",
                "保存", 5, {
                    // 点击了确定的点击事件
                    save()
                }, {
                    // 点击了取消的点击事件
                    finish()
                }
            ).showCustomDialog()
        }
    }

    override fun finish() {
        // Save, the dialog's cancel and the unchanged case all close through here, so the keyboard
        // is hidden on each of them.
        hideInputMethod()
        super.finish()
    }

    val thought: String
        get() = mBinding.editChange.text.toString().trim()

    fun save() {
        // Over the limit, the user only gets a toast and stays on the screen, and no result is
        // set.
        if (thought.length > 300) {
            ToastUtil.show(this@ThoughtActivity, "开方思路最多可输入300字")
            return
        }

        val resultIntent = Intent()
        resultIntent.putExtra("content", thought)

        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThoughtBinding.inflate(
            LayoutInflater.from(
                this@ThoughtActivity
            )
        )
        setContentView(mBinding.root)

        initialContent = intent.getStringExtra("content")

        initView()
    }

    override fun rightOption(view: View?) {
        save()
    }

    companion object {
        /**
         * context must be an Activity or the cast throws. cls is the screen to open, and the
         * edited text comes back to the caller's onActivityResult under mRequestCode.
         */
        fun jumpIntent(context: Context, content: String, cls: Class<*>, mRequestCode: Int) {
            val intent = Intent(context, cls)
            intent.putExtra("content", content)

            (context as Activity).startActivityForResult(intent, mRequestCode)
        }
    }
}
