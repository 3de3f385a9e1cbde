/*
 * Fills each row of a prescription list from a Prescribed record, choosing what the row shows from
 * its status string. getView recycles rows through a tagged ViewHolder, destructures the record
 * and, when pattern is not empty, highlights it in the patient name and the complaint or pharmacy
 * line. The recall, re-diagnose and more buttons share one listener and carry the whole record as
 * their tag.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenmerix.im.util.AgeUtil
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemPrescriptionBinding
import com.zenmerix.mp.models.Prescribed
import utils.SpannableStringUtils

class PatientPayAdapter(
    private val context: Context,
    private val data: MutableList<Prescribed>,
    val listener: View.OnClickListener
) :
    BaseAdapter() {
    /** 搜索关键字，非空时高亮匹配文本 */
    var pattern: String = ""
    /**
     * Resolved once when the adapter is built and reused as the highlight colour for every
     * matcherSearchText call.
     */
    private val redColor: Int = context.resources.getColor(R.color.bg_red)

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated with no parent and tagged with its holder; a recycled convertView
        // must carry that tag or the cast throws.
        val holder: ViewHolder;
        val view: View
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            val binding = ItemPrescriptionBinding.inflate(layoutInflater, null, false)
            view = binding.root
            holder = ViewHolder(binding)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // This is positional destructuring through Prescribed's componentN functions. Each
        // underscore skips one component. Reordering or adding properties in Prescribed silently
        // shifts which value each name gets. Before payment the row shows the complaint
        // (symptom); once paid, the pharmacy and the prescription type.
        val (
            age,
            _,
            buyAllFlag,
            paybox,
            _,
            _,
            name,
            pharmacyName,
            _,
            prescTime,
            prescType,
            totalFee,
            sex,
            _,
            status,
            statusName,
            _,
            symptom
        ) = data[position]

        // Assigning pattern does not refresh rows itself; rows pick up a new highlight only when
        // the list redraws them.
        if (isPatternEmpty()) {
            holder.viewBinding.tvPatientName.text = name
        } else {
            holder.viewBinding.tvPatientName.text =
                SpannableStringUtils.matcherSearchText(redColor, name, pattern)
        }

        holder.viewBinding.tvPrescriptionStatus.text = statusName
        holder.viewBinding.tvPatientSex.text = sex
        holder.viewBinding.tvPatientAge.text = AgeUtil.convertAge(age)
        // Recall is selected only for ToBuy, while re-diagnose is selected for every status except
        // ToPricing and ToConfirm.
        holder.viewBinding.tvRecall.isSelected = status == "ToBuy"
        holder.viewBinding.tvRecall.tag = data[position]
        holder.viewBinding.tvRecall.setOnClickListener(listener)
        holder.viewBinding.tvDiagAgain.isSelected =
            status != "ToPricing" && status != "ToConfirm"
        holder.viewBinding.tvDiagAgain.setOnClickListener(listener)
        holder.viewBinding.tvDiagAgain.tag = data[position]
        holder.viewBinding.tvMore.setOnClickListener(listener)
        holder.viewBinding.tvMore.tag = data[position]

        // The first two groups show the complaint text and hide price and both badges, and the
        // third shows pharmacy, type, price and badges. A status outside these lists matches no
        // branch, so none of these views are set for that row.
        when (status) {
            "ToPricing", "ToConfirm" -> {
                val complaintsFormat = context.resources.getString(R.string.complaints)
                // The complaints string's format placeholder is filled with the symptom, using
                // the default locale.
                val txtData = String.format(complaintsFormat, symptom)
                if (isPatternEmpty()) {
                    holder.viewBinding.tvComplaintsPharmacy.text = txtData

                } else {

                    val searchText =
                        SpannableStringUtils.matcherSearchText(redColor, txtData, pattern)
                    holder.viewBinding.tvComplaintsPharmacy.text = searchText
                }
                // These statuses show fixed resource text in place of the row's prescTime.
                holder.viewBinding.tvNoSendTime.text =
                    context.resources.getString(R.string.noSendToPatient)
                holder.viewBinding.tvPayByDoctor.visibility = View.GONE
                holder.viewBinding.tvPrice.visibility = View.GONE
                holder.viewBinding.tvIsAllBought.visibility = View.GONE
            }
            "ToBuy", "Withdraw", "Cancelled" -> {
                // Same as the branch above except the time view shows prescTime.
                val complaintsFormat = context.resources.getString(R.string.complaints)
                val txtData = String.format(complaintsFormat, symptom)
                if (isPatternEmpty()) {
                    holder.viewBinding.tvComplaintsPharmacy.text = txtData

                } else {
                    val searchText =
                        SpannableStringUtils.matcherSearchText(redColor, txtData, pattern)
                    holder.viewBinding.tvComplaintsPharmacy.text = searchText
                }
                holder.viewBinding.tvNoSendTime.text = prescTime
                holder.viewBinding.tvPayByDoctor.visibility = View.GONE
                holder.viewBinding.tvPrice.visibility = View.GONE
                holder.viewBinding.tvIsAllBought.visibility = View.GONE
            }
            "Delivery", "Received", "Paid", "Refund", "Refunding" -> {

                // For pharmacyName "A" and prescType "B" the line is two spaces then "A-B", and
                // the spaces are part of the searched text too.
                if (isPatternEmpty()) {
                    holder.viewBinding.tvComplaintsPharmacy.text = "  $pharmacyName-$prescType"
                } else {
                    val searchText = SpannableStringUtils.matcherSearchText(
                        redColor,
                        "  $pharmacyName-$prescType",
                        pattern
                    )
                    holder.viewBinding.tvComplaintsPharmacy.text = searchText
                }
                // tvPayByDoctor shows only when paybox is exactly "1", and tvIsAllBought only when
                // buyAllFlag is exactly "0".
                holder.viewBinding.tvPayByDoctor.visibility =
                    if (paybox == "1") View.VISIBLE else View.GONE
                holder.viewBinding.tvIsAllBought.visibility =
                    if (!TextUtils.isEmpty(buyAllFlag) && buyAllFlag == "0")
                        View.VISIBLE
                    else
                        View.GONE
                holder.viewBinding.tvNoSendTime.text = prescTime
                holder.viewBinding.tvPrice.visibility = View.VISIBLE
                // The rmb string resource, a space and totalFee as given, so totalFee "36.00"
                // appends " 36.00" to that resource.
                holder.viewBinding.tvPrice.text =
                    context.resources.getString(R.string.rmb) + " " + totalFee
            }
        }
        return view
    }

    /**
     * Holds the row binding and lives in the row view's tag.
     */
    data class ViewHolder(val viewBinding: ItemPrescriptionBinding)

    /**
     * True for an empty pattern; every highlight branch in getView checks this before calling
     * matcherSearchText.
     */
    fun isPatternEmpty():Boolean{
        return TextUtils.isEmpty(pattern)
    }
}
