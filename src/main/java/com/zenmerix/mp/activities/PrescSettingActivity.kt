/*
 * Builds a prescription settings screen from switch and picker beans loaded by
 * PrescribeSettingProvider. It sends each change to the server and updates a row only after the
 * request succeeds. Click handlers store the pending change in shared fields, srEditPrescConfig
 * posts those fields, and onSuccess reads them back to update the tapped row and save data to the
 * provider. On finish, current provider values are compared with those captured at load, and
 * MsgCenter events are fired for the ones that changed.
 */
package com.zenmerix.mp.activities

import android.os.Bundle
import androidx.core.view.isVisible
import com.zenmerix.mp.DoctorAPI
import com.zenmerix.mp.Observer.MsgCenter
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityPrescSettingBinding
import com.zenmerix.mp.databinding.ItemPrescSettingPickerBinding
import com.zenmerix.mp.databinding.ItemPrescSettingSwitchBinding
import com.zenmerix.mp.models.PrescSettingBaseBean
import com.zenmerix.mp.models.PrescSettingPickItem
import com.zenmerix.mp.models.PrescSettingPickerBean
import com.zenmerix.mp.models.PrescSettingSwitchBean
import com.zenmerix.mp.provider.PrescribeSettingProvider
import com.zenmerix.mp.provider.ProviderCallback
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.adapter.dialog.DialogBeanAdapter
import com.zenmerix.mvp.bean.enumBean.PrescPageSettingEnum
import com.zenmerix.mvp.util.DialogDataUtil
import org.json.JSONObject
import java.util.HashMap
import utils.DialogBuilder

class PrescSettingActivity : ToolbarBaseActivity() {
    /**
     * Setting groups as returned by the provider. Group 0 fills layoutGroup1 and every later group
     * fills layoutGroup2. It is assigned only when the provider returns a non-empty list, and rows
     * (and therefore clicks) exist only after that.
     */
    lateinit var data: ArrayList<ArrayList<PrescSettingBaseBean>>
    /**
     * Row binding of the pending picker change. Each click sets either this field or
     * clickSwitchView and clears the other, so onSuccess updates only the kind of row that was
     * tapped.
     */
    var clickPickView: ItemPrescSettingPickerBinding? = null
    var clickSwitchView: ItemPrescSettingSwitchBinding? = null

    lateinit var viewBinding: ActivityPrescSettingBinding

    /**
     * Bean of the pending switch change. onSuccess casts it with !! to PrescSettingSwitchBean,
     * which holds because it is set together with clickSwitchView.
     */
    var clickSettingBean: PrescSettingBaseBean? = null
    /**
     * Description of the chosen picker item, written into the row's tvDesc once the server accepts
     * the change.
     */
    var clickSettingItemDesc: String = ""
    var dialogPicker: DialogDataUtil? = null

    /**
     * configId and configContent are the request parameters. For a switch, configContent is 1 to
     * turn it on and 0 to turn it off. For a picker, it is the chosen item's idx.
     */
    var configId: String = ""
    var configContent: Int = 0

    /**
     * Values captured at load, which finish compares against to decide which change events to
     * fire.
     */
    var originUseOld = 0
    var originUseTwo = 0
    var originEntityOrgan = 0
    /**
     * Set once a useSpecialMethod change succeeds and never reset. finish uses it instead of
     * comparing values.
     */
    var changeSpecial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPrescSettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        PrescribeSettingProvider.getPrescribeSettingData(object :
            ProviderCallback<ArrayList<ArrayList<PrescSettingBaseBean>>> {
            override fun providerCallback(t: ArrayList<ArrayList<PrescSettingBaseBean>>) {
                // An empty result builds no rows and leaves data unassigned.
                if (t.isNotEmpty()) {
                    data = t
                    // Captured before any row exists, so these reflect the state on entry.
                    originUseOld =
                        PrescribeSettingProvider.getSwitchOrIdx(PrescPageSettingEnum.useOldVersion.name)
                    originUseTwo =
                        PrescribeSettingProvider.getSwitchOrIdx(PrescPageSettingEnum.oneLineShowTwoHerb.name)
                    originEntityOrgan =
                        PrescribeSettingProvider.getSwitchOrIdx(PrescPageSettingEnum.showEntityOrganPresc.name)

                    for ((groupIndex, group) in t.withIndex()) {
                        val viewGroup =
                            if (groupIndex == 0) viewBinding.layoutGroup1 else viewBinding.layoutGroup2

                        for ((itemIndex, item) in group.withIndex()) {
                            when (item) {
                                is PrescSettingSwitchBean -> {
                                    //构建开关item
                                    val itemViewBinding = ItemPrescSettingSwitchBinding.inflate(
                                        layoutInflater, viewGroup, true
                                    ).apply {
                                        tvTitle.text = item.title
                                        tvDesc.text = item.desc
                                        imgSwitch.isSelected = item.on
                                        // Hides the divider under the last row of each group.
                                        viewSplit.isVisible = itemIndex != group.size - 1
                                        root.setOnClickListener { v ->
                                            if (item.configId == PrescPageSettingEnum.useOldVersion.name && !item.on) {
                                                DialogBuilder(this@PrescSettingActivity)
                                                    .setContent(getString(R.string.diag_old_confirm))
                                                    .setLeftStr("我再想想")
                                                    .setRightStr("确认设置").setCloseClickRight(true)
                                                    .setRightClickListener {
                                                        clickSettingBean = item
                                                        configId = item.configId
                                                        // The request carries the target state, not the
                                                        // current one: on=true sends 0, on=false sends 1.
                                                        // The bean itself is flipped later in onSuccess.
                                                        configContent = if (item.on) 0 else 1
                                                        clickPickView = null
                                                        // Inside apply, this is the switch row binding that
                                                        // onSuccess will repaint.
                                                        clickSwitchView = this
                                                        srEditPrescConfig()
                                                    }
                                                    .create().show()
                                            } else {
                                                clickSettingBean = item
                                                configId = item.configId
                                                configContent = if (item.on) 0 else 1
                                                clickPickView = null
                                                clickSwitchView = this
                                                srEditPrescConfig()
                                            }
                                        }
                                    }

                                }
                                is PrescSettingPickerBean -> {
                                    //构建选择器item
                                    val itemViewBinding = ItemPrescSettingPickerBinding.inflate(
                                        layoutInflater, viewGroup, true
                                    ).apply {
                                        tvTitle.text = item.title
                                        // Needs at least one selected item in item.items. first
                                        // takes the earliest selected one as the row's
                                        // description.
                                        tvDesc.text =
                                            item.items.first { v ->
                                                v.isSelected
                                            }.desc
                                        viewSplit.isVisible = itemIndex != group.size - 1
                                        root.setOnClickListener { v ->
                                            configId = item.configId
                                            clickSwitchView = null
                                            clickPickView = this
                                            showPickerDialog(item.items)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A useOldVersion change takes priority: when it differs, only that event fires and the other
     * checks are skipped. Otherwise each changed setting fires its own event, so several can fire
     * together.
     */
    override fun finish() {
        if (PrescribeSettingProvider.getSwitchOrIdx(PrescPageSettingEnum.useOldVersion.name) != originUseOld) {
            MsgCenter.fireNull(PrescPageSettingEnum.useOldVersion.name)
        } else {
            if (PrescribeSettingProvider.getSwitchOrIdx(PrescPageSettingEnum.oneLineShowTwoHerb.name) != originUseTwo) {
                MsgCenter.fireNull(PrescPageSettingEnum.oneLineShowTwoHerb.name)
            }
            if (PrescribeSettingProvider.getSwitchOrIdx(PrescPageSettingEnum.showEntityOrganPresc.name) != originEntityOrgan) {
                MsgCenter.fireNull(PrescPageSettingEnum.showEntityOrganPresc.name)
            }
            if (changeSpecial) {
                MsgCenter.fireNull(PrescPageSettingEnum.useSpecialMethod.name)
            }
        }
        super.finish()
    }

    fun showPickerDialog(data: ArrayList<PrescSettingPickItem>) {
        // Same precondition as the row text: some item must be selected. Its desc is passed to the
        // adapter along with the list.
        val selectDesc = data.first {
            it.isSelected
        }.desc
        // The dialog is kept so onSuccess can dismiss it after a picker change is accepted.
        dialogPicker = DialogDataUtil.Builder(this)
            .setAdapter(DialogBeanAdapter(data, selectDesc))
            .setItemClickListener { item, position ->
                with(item as PrescSettingPickItem) {
                    clickSettingItemDesc = desc
                    configContent = idx
                    srEditPrescConfig()
                }
            }
            .create().show()
    }

    fun srEditPrescConfig() {
        val params = HashMap<String, String>()
        params["configId"] = configId
        params["configContent"] = configContent.toString()
        // The call is asynchronous. Its response reaches onSuccess through okHttpCallback, which
        // reads configId and the click fields at that time.
        DoctorAPI.setPrescPageConfig(params, okHttpCallback)
        showProgressDialog()
    }

    override fun onSuccess(json: JSONObject?, url: String) {
        // Only responses whose URL contains the config endpoint are handled here.
        if (url.contains("v2/doctor/setPrescPageConfig")) {
            if (configId == PrescPageSettingEnum.useSpecialMethod.name)
                changeSpecial = true
            // Picker path: close the dialog and show the chosen description.
            clickPickView?.also { v ->
                dialogPicker?.dismiss()
                v.tvDesc.text = clickSettingItemDesc
            }
            clickSwitchView?.also { v ->
                with(clickSettingBean!! as PrescSettingSwitchBean) {
                    on = !on
                    v.imgSwitch.isSelected = on
                }
            }
            // Saves the whole group list, including any flipped switch bean, so finish reads the
            // new values from the provider.
            PrescribeSettingProvider.updatePrescribeSettingData(data)
        }
    }

}
