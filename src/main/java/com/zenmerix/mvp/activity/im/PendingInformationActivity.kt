/*
 * Shows a list of patients from RepeatConsultPresenter and lets the user send a reminder for one
 * of them. onCreate builds the presenter and calls getRepeatList. The presenter answers through
 * successGetRepeatList, which sets the title and then shows either the empty view or the list.
 * Tapping a tv_alert view stores that row's PatientItem and asks the presenter to remind its
 * order. successRemind then updates that same stored item and refreshes the list.
 */
package com.zenmerix.mvp.activity.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityRepeatConsultBinding
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity
import com.zenmerix.mvp.adapter.im.RepeatConsultAdapter
import com.zenmerix.mvp.bean.im.PatientItem
import com.zenmerix.mvp.bean.im.RepeatConsultBean
import com.zenmerix.mvp.function.im.repeatConsult.IRepeatConsultView
import com.zenmerix.mvp.function.im.repeatConsult.RepeatConsultPresenter

class PendingInformationActivity : ToolbarBaseActivity(), IRepeatConsultView {

    private var presenter: RepeatConsultPresenter? = null
    /**
     * Holds the row whose reminder was last requested. A second tap before the reply arrives
     * replaces it, so the reply updates the later row.
     */
    private var patientItem: PatientItem? = null

    private var adapter: RepeatConsultAdapter? = null

    private var _binding: ActivityRepeatConsultBinding? = null
    private val binding get() = _binding!!

    override fun getLayout(): Int {
        return R.layout.activity_repeat_consult
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_alert -> {
                // The cast needs the tapped view's tag to hold a PatientItem and throws if it
                // holds anything else.
                this.patientItem = v.tag as PatientItem
                presenter?.paidFollowUpRemind(patientItem?.orderId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRepeatConsultBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        presenter = RepeatConsultPresenter(this, this)

        presenter?.getRepeatList()
    }

    override fun successGetRepeatList(bean: RepeatConsultBean) {

        binding.toolbar.setToolTitle(bean.pageTitle)

        if (bean.patientItems.isEmpty()) {

            binding.emptyView.visibility = View.VISIBLE
            binding.listRepeatConsult.visibility = View.GONE
            binding.tvTip.visibility = View.GONE

        } else {

            binding.emptyView.visibility = View.GONE

            binding.tvTip.text = bean.remindTip
            binding.tvTip.visibility = View.VISIBLE

            adapter = RepeatConsultAdapter(this, bean.patientItems, this)
            binding.listRepeatConsult.adapter = adapter

        }
    }

    override fun successRemind(status: String, text: String) {

        patientItem?.let {
            it.remindBtnStatus = status
            it.remindBtnText = text
        }

        // The item was changed in place, so a full refresh is what lets its row redraw with the
        // new button status and text.
        adapter?.notifyDataSetChanged()
    }

}
