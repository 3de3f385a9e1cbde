/*
 * Shows the after-consultation service settings. onCreateView asks the presenter for data, and
 * successGetData builds one ServiceSettingWidget per service item. Widget clicks send edits back
 * through the presenter, and each click records its type and whether it was a switch.
 * successChangeConsult reads that record when the reply arrives, so that only the matching widget
 * is updated.
 */
package com.zenmerix.mp.fragments.serviceSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.zenmerix.mp.databinding.FragmentAfterSettingBinding
import com.zenmerix.mp.models.AfterSettingBean
import com.zenmerix.mvp.function.serviceSetting.AfterSettingView
import com.zenmerix.mvp.function.serviceSetting.ServiceSettingPresenter
import com.zenmerix.mvp.widgets.ServiceSettingWidget

class AfterSettingFragment : Fragment(), AfterSettingView {

    private var _binding: FragmentAfterSettingBinding? = null

    private val binding get() = _binding!!

    /**
     * Built on first use in onCreateView; it needs the fragment attached, since context!! throws
     * otherwise.
     */
    private val presenter by lazy { ServiceSettingPresenter(context!!, afterView = this) }

    /**
     * Set by the last click: true for a switch toggle, false for a value choice. A second click
     * before the reply overwrites it and currentType.
     */
    private var switchMode = false

    private var currentType = ""

    companion object {

        @JvmStatic
        fun newInstance() = AfterSettingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAfterSettingBinding.inflate(layoutInflater, container, false)
        presenter.getAfterData()
        return binding.root
    }

    private fun showAfterData(data: AfterSettingBean) {
        binding.tvDesc.text = data.helper
        data.serviceItems.forEach {
            val item = ServiceSettingWidget(context!!)
            item.setData(it)
            item.setClickListener(object : ServiceSettingWidget.ClickListener {
                override fun itemClick(type: String, value: String) {
                    switchMode = false
                    currentType = type
                    saveConsult(type, value = value)
                }

                override fun switchClick(type: String, chargeSwitch: Int) {
                    switchMode = true
                    currentType = type
                    saveConsult(type, chargeSwitch = chargeSwitch)
                }

            })
            binding.layoutServiceGroup.addView(item)
        }
    }

    /**
     * Only one of the two values matters per call: a value click sends chargeSwitch 0, and a
     * switch click sends value "0", e.g. switchClick(t, 1) becomes editConsult(t, 1, "0").
     */
    private fun saveConsult(type: String, chargeSwitch: Int = 0, value: String = "0") {
        presenter.editConsult(type, chargeSwitch, value)
    }

    override fun successGetData(bean: AfterSettingBean) {
        showAfterData(bean)
    }

    override fun successChangeConsult(bean: AfterSettingBean?) {
        if (switchMode) refreshSwitches()
        else bean?.serviceItems?.forEach {
            it.items.forEach { item ->
                if (item.type == currentType) {
                    // stop at the first widget that accepted the updated item
                    for (view in binding.layoutServiceGroup.children) {
                        if (view is ServiceSettingWidget) {
                            val isOk = view.updateConfigItem(item)
                            // break leaves only the widget loop; the outer loops go on, so every
                            // item of the matching type is tried again.
                            if (isOk) break
                        }
                    }
                }
            }
        }
    }

    private fun refreshSwitches() {
        binding.layoutServiceGroup.children.forEach { view ->
            if (view is ServiceSettingWidget) {
                val isOk = view.updateSwitch(currentType)
                // Returns from refreshSwitches itself because forEach is inline, so widgets after
                // the first that reports success are not asked.
                if (isOk) return
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed views be released; binding throws until the
        // next onCreateView.
        _binding = null
        super.onDestroyView()
    }

}
