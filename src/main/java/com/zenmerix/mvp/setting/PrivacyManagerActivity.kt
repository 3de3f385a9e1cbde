/*
 * Offers camera, gallery and microphone entries that all lead to the same place: this app's page
 * in the system settings, where the user manages its permissions. Nothing here requests or checks
 * a permission; each click handler just calls openAppSettings.
 */
package com.zenmerix.mvp.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zenmerix.mp.databinding.ActivityPrivacyManagerBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity

class PrivacyManagerActivity : ToolbarBaseActivity() {
    lateinit var binding: ActivityPrivacyManagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvCam.setOnClickListener {
            onCamClick(it)
        }

        binding.tvGallery.setOnClickListener {
            onGalleryClick(it)
        }

        binding.tvMic.setOnClickListener {
            onMicClick(it)
        }
    }

    fun onMicClick(view: View) {
        openAppSettings()

    }

    fun onGalleryClick(view: View) {
        openAppSettings()

    }

    fun onCamClick(view: View) {
        openAppSettings()

    }

    private fun openAppSettings() {
        // The "package" scheme with packageName targets this app's own details page.
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        // The settings screen starts in a separate task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
