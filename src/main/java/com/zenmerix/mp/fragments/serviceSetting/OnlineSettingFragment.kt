/*
 * Shows the online consultation settings and a do-not-disturb window. onCreateView requests data,
 * and successGetData fills the help text, the window label and one ServiceSettingWidget per
 * service item. Tapping the label opens a four-column time picker whose result goes to the
 * presenter. Pending state lives in fields (the picked hours and minutes, the label text, and the
 * type and kind of the last widget click), which the success callbacks read to update only what
 * changed.
 */
package com.zenmerix.mp.fragments.serviceSetting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.FragmentOnlineSettingBinding
import com.zenmerix.mp.models.AfterSettingBean
import com.zenmerix.mp.models.OnlineSettingBean
import com.zenmerix.mp.widgets.MultiplePickerDialog
import com.zenmerix.mvp.function.serviceSetting.OnlineSettingView
import com.zenmerix.mvp.function.serviceSetting.ServiceSettingPresenter
import com.zenmerix.mvp.widgets.ServiceSettingWidget
import utils.ToastUtil

class OnlineSettingFragment : Fragment(), OnlineSettingView {

    companion object {

        @JvmStatic
        fun newInstance() = OnlineSettingFragment()
    }

    private var _binding: FragmentOnlineSettingBinding? = null

    private val binding get() = _binding!!

    private val presenter by lazy {
        ServiceSettingPresenter(
            context!!,
            onlineView = this
        )
    }

    /**
     * True when the last widget click was a switch toggle; successChangeConsult reads it to choose
     * the refresh path.
     */
    private var switchMode = false

    /**
     * Current window bounds, filled from the server list and from the picker, and used to
     * preselect the picker columns.
     */
    private var startHour = 0
    private var startMinute = 0
    private var endHour = 0
    private var endMinute = 0

    private var currentType = ""

    /**
     * Label text for the window; it is set before the save request and shown only once
     * successSetNoDisturbingTime runs.
     */
    private var noDisturbingText = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnlineSettingBinding.inflate(layoutInflater, container, false)
        loadOnlineData()
        return binding.root
    }

    private fun showTimePicker(fragment: OnlineSettingFragment, view: View) {
        val list = ArrayList<MultiplePickerDialog.PickBean>()
        // Columns run start hour, start minute, end hour, end minute, with 0..23 or 0..59 bounds
        // and the current value. The callback below reads res by the same indexes.
        list.add(MultiplePickerDialog.PickBean(0, 23, "%02d时", startHour))
        list.add(MultiplePickerDialog.PickBean(0, 59, "%02d分", startMinute))
        list.add(MultiplePickerDialog.PickBean(0, 23, "%02d时", endHour))
        list.add(MultiplePickerDialog.PickBean(0, 59, "%02d分", endMinute))
        MultiplePickerDialog(fragment.context!!)
            .Builder()
            .setData(list)
            .setSplitText("至")
            .setBottomCallback { res ->
                startHour = res[0].toInt()
                // The fields take the parsed numbers, but the label keeps the picker strings, e.g.
                // ["08","30","18","05"] gives 8, 30, 18, 5 and "08:30-18:05".
                startMinute = res[1].toInt()
                endHour = res[2].toInt()
                endMinute = res[3].toInt()
                noDisturbingText = "${res[0]}:${res[1]}-${res[2]}:${res[3]}"
                saveNoDisturbing(noDisturbingText)
            }
            .setRightCallback {
                // The label gets this text while the presenter is sent a separate value; the label
                // changes only after the save succeeds.
                noDisturbingText = "随时可找我"
                saveNoDisturbing("暂不设置")
            }
            .setLayoutId(R.layout.layout_multiple_picker)
            .setDialogGravity(Gravity.BOTTOM)
            .setWidthPercentage(1.0)
            .create().show()
    }

    private fun saveConsult(type: String, chargeSwitch: Int = 0, value: String = "0") {
        presenter.editConsult(type, chargeSwitch, value)
    }

    private fun loadOnlineData() {
        presenter.getOnlineData()
    }

    private fun saveNoDisturbing(noDisturbingText: String) {
        presenter.setNoDisturbing(noDisturbingText)
    }

    private fun showOnlineData(data: OnlineSettingBean) {
        // A non-empty list must hold at least four numeric entries, each trimmed and parsed, or
        // toInt throws. For example, ["22","00","07","30"] gives startHour 22 and the label
        // "22:00-07:30", which is built from the untrimmed entries.
        noDisturbingText = if (data.doctorUnWorkTime.isNotEmpty()) {
            startHour = data.doctorUnWorkTime[0].trim().toInt()
            startMinute = data.doctorUnWorkTime[1].trim().toInt()
            endHour = data.doctorUnWorkTime[2].trim().toInt()
            endMinute = data.doctorUnWorkTime[3].trim().toInt()
            "${data.doctorUnWorkTime[0]}:${data.doctorUnWorkTime[1]}-${data.doctorUnWorkTime[2]}:${data.doctorUnWorkTime[3]}"
        } else "随时来找我"
        binding.tvNoDisturbing.setOnClickListener { showTimePicker(this, it) }
        binding.tvDesc.text = data.helper
        binding.tvNoDisturbing.text = noDisturbingText
        // Cleared first so that a repeated load replaces the widgets instead of adding a second
        // set.
        binding.layoutServiceGroup.removeAllViews()
        data.serviceItems.forEach { item ->
            val view = ServiceSettingWidget(context!!)
            view.setData(item)
            view.setClickListener(object : ServiceSettingWidget.ClickListener {
                override fun itemClick(type: String, value: String) {
                    currentType = type
                    switchMode = false
                    saveConsult(type, value = value)
                }

                override fun switchClick(type: String, chargeSwitch: Int) {
                    currentType = type
                    switchMode = true
                    saveConsult(type, chargeSwitch = chargeSwitch)
                }

            })
            binding.layoutServiceGroup.addView(view)
        }
    }

    override fun successGetData(bean: OnlineSettingBean) {
        // Presenter replies can arrive after onDestroyView; returning here keeps binding from
        // throwing.
        if (_binding == null) return
        showOnlineData(bean)
    }

    override fun successSetNoDisturbingTime() {
        if (_binding == null) return
        binding.tvNoDisturbing.text = noDisturbingText
    }

    override fun errorChangeConsult(code: String, msg: String) {
        // Only code 1001 shows its message; other failures pass silently and leave the widgets as
        // they were.
        if (code == "1001") ToastUtil.showCenter(context, msg)
    }

    private fun refreshSwitches() {
        binding.layoutServiceGroup.children.forEach { view ->
            if (view is ServiceSettingWidget) {
                val isOk = view.updateSwitch(currentType)
                // return exits refreshSwitches because forEach is inline, so only the first widget
                // that accepts the type is refreshed.
                if (isOk) return
            }
        }
    }

    override fun successChangeConsult(bean: AfterSettingBean?) {
        if (_binding == null) return
        if (switchMode) refreshSwitches()
        else bean?.serviceItems?.forEach {
            it.items.forEach { item ->
                if (item.type == currentType) {
                    // stop at the first widget that accepted the updated item
                    for (view in binding.layoutServiceGroup.children) {
                        if (view is ServiceSettingWidget) {
                            val isOk = view.updateConfigItem(item)
                            // break ends only the widget loop; the outer loops continue over the
                            // remaining items.
                            if (isOk) break
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // After this, binding throws until the next onCreateView, which is why the callbacks check
        // _binding.
        _binding = null
        super.onDestroyView()
    }
}
