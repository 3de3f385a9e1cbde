/*
 * Custom layout that shows one service's header (switch title, tip and icon) above configuration
 * rows built from a ServiceItem. setData must run first: it stores the item, inflates one row per
 * ConfigItem and records each row's binding by type, so updateConfigItem and updateSwitch can
 * rebind rows in place later. Taps are not applied locally. The switch and editable rows report
 * through ClickListener, and the view changes only when the owner calls updateSwitch or
 * updateConfigItem.
 */
package com.zenmerix.mvp.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.zenmerix.im.R
import com.zenmerix.imgloaderlib.ImgLoadUtil
import com.zenmerix.mp.databinding.LayoutServiceSettingBinding
import com.zenmerix.mp.databinding.LayoutServiceSettingItemBinding
import com.zenmerix.mp.models.ConfigItem
import com.zenmerix.mp.models.ServiceItem
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter
import com.zenmerix.mvp.util.DialogDataUtil
import extension.getNum
import utils.SpannableUtil

class ServiceSettingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 1) : RelativeLayout(context, attrs, defStyleAttr) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val viewBinding: LayoutServiceSettingBinding = LayoutServiceSettingBinding.inflate(inflater, this, true)
    /**
     * Keyed by ConfigItem.type in insertion order. A later item with the same type replaces the
     * earlier entry, so only the last such row can be updated.
     */
    private val itemBindings = LinkedHashMap<String, LayoutServiceSettingItemBinding>()
    private var listener: ClickListener? = null
    /**
     * Set by setData; updateSwitch throws if it is called before that.
     */
    private lateinit var serviceConfig: ServiceItem
    private lateinit var dialogList: DialogDataUtil

    fun setClickListener(listener: ClickListener?) {
        this.listener = listener
    }

    fun setData(data: ServiceItem) {
        this.serviceConfig = data
        viewBinding.tvSwitch.text = data.subTitle
        viewBinding.tvTip.text = SpannableUtil.getArrayBuilder()
            .setDefaultColor(ContextCompat.getColor(context, R.color.cool_grey))
            .regular(data.serviceLabel)
        viewBinding.tvTip.visibility = if (data.serviceLabel.isEmpty()) View.GONE else View.VISIBLE
        ImgLoadUtil.loadDefaultSquare(context, data.icon, viewBinding.imgChannelIcon)

        addConfigItems(data.items)
        // Row enabling follows the switch, so rows are disabled whenever the service is off.
        setSwitchChecked(data.open)
        // The requested state is the opposite of the current selection: 1 when unselected, 0 when
        // selected. The selection itself stays as it is until updateSwitch is called.
        viewBinding.tvSwitch.setOnClickListener { view ->
            listener?.switchClick(data.type, if (view.isSelected.not()) 1 else 0)
        }
    }

    private fun addConfigItems(list: List<ConfigItem>) {
        list.forEach { config ->
            val itemViewBinding = LayoutServiceSettingItemBinding.inflate(inflater, viewBinding.layoutGroup, true)
            bindConfigItem(config, itemViewBinding)
            // The tag carries the editable flag, so the shared click handler can read it back from
            // the view.
            itemViewBinding.tvRight.tag = config.editable
            itemBindings[config.type] = itemViewBinding

            itemViewBinding.tvRight.setOnClickListener { view ->
                val clickable = view.tag as Boolean
                // Only editable rows with a non-empty price list open the picker.
                if (clickable && config.priceList.isNotEmpty()) {
                    val currentValue = (view as TextView).text.toString().getNum()
                    showListDialog(config.type, config.priceList, currentValue, config.feeScale)
                }
            }
        }
    }

    /**
     * 递归设置所有子 View 的可用状态
     * */
    private fun setChildrenEnabled(group: ViewGroup, enabled: Boolean) {
        group.children.forEach { view ->
            view.isEnabled = enabled
            // Recurses so that views nested inside each row are disabled too, not just the row
            // containers.
            if (view is ViewGroup) {
                setChildrenEnabled(view, enabled)
            }
        }
    }

    private fun setSwitchChecked(isSwitched: Boolean) {
        viewBinding.tvSwitch.isSelected = isSwitched
        setChildrenEnabled(viewBinding.layoutGroup, isSwitched)
    }

    /**
     * Returns false when no row was created for the item's type; matching rows are rebound, not
     * recreated.
     */
    fun updateConfigItem(configItem: ConfigItem): Boolean {
        for ((type, value) in itemBindings) {
            if (type == configItem.type) {
                bindConfigItem(configItem, value)
                return true
            }
        }
        return false
    }

    /**
     * Without an explicit state the switch flips. A type other than this service's leaves
     * everything unchanged and returns false.
     */
    fun updateSwitch(type: String, isSwitched: Boolean = viewBinding.tvSwitch.isSelected.not()): Boolean {
        if (type != serviceConfig.type) return false
        setSwitchChecked(isSwitched)
        return true
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindConfigItem(item: ConfigItem, binding: LayoutServiceSettingItemBinding) = binding.run {
        tvLeft.text = item.label
        tvCenter.text = item.instruction
        tvRight.text = item.content
        if (!item.editable) imgIcon.visibility = View.INVISIBLE
    }

    /**
     * Opens a picker over the given entries with feeScale as its tip. Lists with more than 8
     * entries pass a height percentage of 0.8, and shorter ones pass 0.0.
     */
    fun showListDialog(type: String, list: List<String>, currentValue: String, feeScale: String) {
        dialogList = DialogDataUtil.Builder(context)
            .setStrLeft("取消")
            .setStrTip(feeScale)
            .setAdapter(DialogStringAdapter(list, currentValue))
            .setItemClickListener { item, _ ->
                listener?.itemClick(type, item as String)
                // The dialog is kept in dialogList so this click listener can close it after
                // reporting the chosen entry.
                dialogList.dismiss()
            }
            .setHeightPercentage(if (list.size > 8) 0.8 else 0.0)
            .create()
            .show()
    }

    interface ClickListener {
        fun switchClick(type: String, chargeSwitch: Int)
        fun itemClick(type: String, value: String)
    }
}
