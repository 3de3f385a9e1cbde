/*
 * Lets the user enter uid, euid, mid, server and vkey, then passes them to BaseConfigration.mirror
 * and opens DoctorEntryActivity with a true "mirror" extra. The fields can be prefilled from the
 * extras sent by the second jumpIntent. Whenever uid or mid changes and the other field is not
 * empty, the vkey field is rebuilt from both. On submit, the BaseConfig UID, MID and EUID values
 * are set before mirror is called.
 */
package com.zenmerix.mvp.activity.jarvis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.zenmerix.mp.activities.DoctorEntryActivity
import com.zenmerix.mp.config.BaseConfigration
import com.zenmerix.mp.databinding.ActivityMirrorBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import config.BaseConfig
import java.util.HashMap
import com.zenmerix.mp.utils.ZhongYiBangUtil

class MirrorActivity : ToolbarBaseActivity() {

    private lateinit var binding: ActivityMirrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMirrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, so the prefill block below runs only when a
        // non-empty uid was passed.
        var uid = intent.getStringExtra("uid") ?: ""
        var euid = intent.getStringExtra("euid")?: ""
        var mid = intent.getStringExtra("mid")?: ""
        val server = intent.getStringExtra("server")?: ""

        if (!TextUtils.isEmpty(uid)) {

            binding.etServer.setText(server)
            binding.etUid.setText(uid)
            binding.etEuid.setText(euid)
            binding.etMid.setText(mid)
            // vkey is the MD5 of mid + salt + uid
            binding.etVkey.setText(
                ZhongYiBangUtil.getMD5(
                    mid + "VKEY_SALT_PLACEHOLDER" + uid))

            // Example: with server "B2" and currentServ "b1", the field becomes "b1" and the tip
            // is shown. With server "a1", the passed value stays. Lowercasing here and
            // ignoreCase=true below make both "b" checks case-insensitive.
            val curServer = server.lowercase()

            if (curServer.startsWith("b")){
                if (BaseConfigration.currentServ.startsWith("b",true)){
                    binding.etServer.setText(BaseConfigration.currentServ)
                    binding.tvTip.setText("当前服务器为${BaseConfigration.currentServ}，已默认填入")
                }

            }

        }


        binding.etUid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This runs on every uid edit. It rebuilds the key only when mid is already filled, so
            // a uid typed first leaves vkey alone until mid is entered. Writing to etVkey does not
            // fire these watchers, because they listen only to etUid and etMid.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var uid = binding.etUid.text.toString().trim()
                var mid = binding.etMid.text.toString().trim()
                if (mid.length > 0) {
                    binding.etVkey.setText(
                        ZhongYiBangUtil.getMD5(
                            mid + "VKEY_SALT_PLACEHOLDER" + uid))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.etMid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This applies the same rule from the other side: the key is rebuilt only once uid is
            // non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var uid = binding.etUid.text.toString().trim()
                var mid = binding.etMid.text.toString().trim()
                if (uid.length > 0) {
                    binding.etVkey.setText(
                        ZhongYiBangUtil.getMD5(
                            mid + "VKEY_SALT_PLACEHOLDER" + uid))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.tvBegin.setOnClickListener { onSubmitClick(it) }


    }

    private fun onSubmitClick(view: View) {
        val mid = binding.etMid.text.toString().trim()
        val uid = binding.etUid.text.toString().trim()
        val vkey = binding.etVkey.text.toString().trim()
        val euid = binding.etEuid.text.toString().trim()
        val server = binding.etServer.text.toString().trim()

        // If any field is blank, the submit ends here with no message to the user.
        if (mid.isEmpty() || uid.isEmpty() || vkey.isEmpty() || euid.isEmpty() || server.isEmpty()) {
            return
        }

        val map = HashMap<String, String>()
        // UID, MID and EUID are kept globally in BaseConfig. Only uid, mid and vkey go into the
        // map passed to mirror, and the server string is passed to mirror as a separate argument.
        BaseConfig.UID = binding.etUid.text.toString()
        BaseConfig.MID = binding.etMid.text.toString()
        BaseConfig.EUID = binding.etEuid.text.toString()
        map["uid"] = BaseConfig.UID
        map["mid"] = BaseConfig.MID
        map["vkey"] = binding.etVkey.text.toString().trim()

        BaseConfigration.mirror(this, binding.etServer.text.toString().trim(), map)
        jumpToDoctorEntry()
    }

    private fun jumpToDoctorEntry() {
        val intent = Intent(this, DoctorEntryActivity::class.java)
        intent.putExtra("mirror", true)
        startActivity(intent)
    }


    companion object {

        fun jumpIntent(context: Context) {
            context.startActivity(Intent(context, MirrorActivity::class.java))
        }

        /**
         * This sets the four extras that onCreate reads. When uid is empty, no field is prefilled,
         * so euid, mid and server are ignored.
         */
        fun jumpIntent(context: Context,uid: String, euid:String,mid:String,server:String) {
            val intent = Intent(context, MirrorActivity::class.java)
            intent.putExtra("uid",uid)
            intent.putExtra("euid",euid)
            intent.putExtra("mid",mid)
            intent.putExtra("server",server)
            context.startActivity(intent)
        }

    }
}
