/*
 * Shows a herb price breakdown in one of two modes, chosen by the showRight extra. Without it, the
 * herb list and unit arrive in the intent, and fillHerbList prices each herb locally with
 * calcHerbPrice and sums a total. With it, a DetailedPresenter fetches the detail for patientId
 * and answers through successGetDetail or errorGetDetail. Both modes end by giving DetailedAdapter
 * a list of HerbPricesBean plus herbUnit, which decides between per-gram conversion and plain
 * per-bag multiplication.
 */
package com.zenmerix.mp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ActivityDetailedBinding
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mvp.adapter.prescribe.DetailedAdapter
import com.zenmerix.mvp.bean.editherb.InputHerb
import com.zenmerix.mvp.bean.prescribe.DetailedBean
import com.zenmerix.mvp.function.prescribe.detail.DetailedPresenter
import com.zenmerix.mvp.function.prescribe.detail.IDetailedView
import java.io.Serializable

class DetailedActivity : BaseActivity(), IDetailedView {

    /**
     * Set in onCreate before any other method runs; every later access unwraps it with !!.
     */
    private var binding: ActivityDetailedBinding?= null

    private var herbUnit: String? = null //前个页面(arg)/ successGetDetail

    var hasNoStock: Boolean = false //有药材价格为负时为 true

    var showRight: Boolean = false //前个页面(arg)

    var patientId:String?="" //前个页面(arg): switchParams

    var presenter: DetailedPresenter? = null //仅在 showRight 时创建


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailedBinding.inflate(LayoutInflater.from(this))
        setContentView(binding!!.root)

        // Must follow inflation because it writes to binding views, and must come before the
        // presenter check because it sets showRight and patientId.
        parseIntent()

        binding!!.imgBack.setOnClickListener {
            back()
        }

        binding!!.tvRight.setOnClickListener {
            gotoEdit()
        }

        binding!!.layoutEmpty.viewBinding.tvNoResult.setOnClickListener {
            reload()
        }

        // Only the remote mode fetches; local mode was already filled from the intent inside
        // parseIntent.
        if (showRight) {
            presenter = DetailedPresenter(this, this)
            presenter?.getDetailed(patientId)
        }
    }

    fun parseIntent() {
        val herbList: List<InputHerb>?
        val intent = intent

        // The first JumpIntent never sends this map, so patientId then keeps its initial value.
        val switchParams = intent.getSerializableExtra("switchParams") as HashMap<*, *>?
        if (switchParams != null) {
            patientId = switchParams["patientId"] as String?
        }

        showRight = intent.getBooleanExtra("showRight", false)
        // Local mode: the list must be in the intent, since the cast is to a non-null List, and
        // the edit button is hidden.
        if (!showRight) {
            binding!!.tvRight.visibility = View.GONE
            herbList = intent.getSerializableExtra("herbList") as List<InputHerb>
            herbUnit = intent.getStringExtra("herbUnit")
            fillHerbList(herbList)
        } else {
            binding!!.tvRight.visibility = View.VISIBLE
            binding!!.tvRight.text = this.resources.getString(R.string.gotoEdit)
        }
        binding!!.tvTitle.text = this.resources.getString(R.string.titleDetailed)

    }

    /**
     * Retry path from the empty-state view; it hides the retry text so a new error can show it
     * again, and it does nothing more when no presenter exists, as in local mode.
     */
    fun reload() {
        binding!!.layoutEmpty.viewBinding.tvNoResult.visibility = View.GONE
        presenter?.getDetailed(patientId)
    }

    fun gotoEdit() {
        // Reuses the incoming intent, so every extra this page received, including switchParams
        // and herbList, is forwarded to EditHerbAct along with fromDetailed.
        val intent = intent
        intent.putExtra("fromDetailed", true)
        intent.setClass(this, EditHerbAct::class.java)
        startActivity(intent)

        finish()
    }

    private fun fillHerbList(herbList: List<InputHerb>) {
        val beanList = ArrayList<DetailedBean.HerbPricesBean>()
        var totalPrice = 0.0
        for (herb in herbList) {
            // Must run before the bean is built: in gram mode it rewrites herb.price to a per-unit
            // price, and that rewritten value is what the bean shows.
            val thisPrice = calcHerbPrice(herb)
            beanList.add(DetailedBean.HerbPricesBean(
                herb.title, herb.weight.toString(), herb.gramWeight, herb.unit, herb.price.toString(),
                DoubleUtil.add(thisPrice, 0.0, 2).toString(),
                herb.unitToGram, herb.bulkUnit
            ))
            totalPrice = DoubleUtil.add(totalPrice, thisPrice, 5)
            // Checked after calcHerbPrice, so in gram mode it sees the rewritten per-unit price.
            if (herb.price.toDouble() < 0) {
                hasNoStock = true
            }
        }

        binding!!.listHerb.setAdapter(
            DetailedAdapter(this@DetailedActivity, herbUnit, beanList)
        )
        if (hasNoStock) {
            binding!!.tvTotalNum.text = resources.getString(R.string.hasNoStock)
        } else {
            binding!!.tvTotalNum.text = String.format(
                resources.getString(R.string.totalDetail),
                beanList.size, DoubleUtil.add(totalPrice, 0.0, 2)
            )
        }

        binding!!.layoutDetail.visibility = View.VISIBLE
    }

    // return total-price of this herb, -1 if unknown
    // in gram mode the herb's price is converted with unitToGram
    private fun calcHerbPrice(herb: InputHerb):Double {
        // Stays -1 when herbUnit is neither gram nor bag, or in gram mode when the price is
        // negative.
        var price = - 1.0
        if (herbUnit == "gram") {
            // Example in gram mode: weight 2, unitToGram 10 and price 0.5 give weight 20, a
            // returned price of 20 × 0.5 = 10, and herb.price rewritten to 5.
            val weight = DoubleUtil.multiply(herb.weight.toDouble(), herb.unitToGram, 2)
            val unitPrice = DoubleUtil.multiply(herb.price.toDouble(), herb.unitToGram, 5)

            if (herb.price.toDouble() >= 0) {
                // Uses the original price, because herb.price is only overwritten after this line.
                price = DoubleUtil.multiply(weight, herb.price.toDouble(),5)
            }

            herb.price = DoubleUtil.add(
                unitPrice,
                0.0,
                3
            ).toString()
        } else if (herbUnit == "bag") {
            // Bag mode multiplies weight and price directly, with no unitToGram conversion and no
            // rewrite of herb.price.
            price = DoubleUtil.multiply(herb.weight, herb.price, 5)
        }
        return price
    }

    // return total-price of this bean, -1 if unknown
    private fun calcBeanPrice(bean: DetailedBean.HerbPricesBean): Double {
        // Mirrors calcHerbPrice on a server bean, reading unitToGrams; in gram mode it rewrites
        // bean.price to the per-unit value the adapter then shows.
        var price = - 1.0
        if (herbUnit == "gram") {
            val weight = DoubleUtil.multiply(bean.weight.toDouble(), bean.unitToGrams, 2)
            val unitPrice = DoubleUtil.multiply(bean.price.toDouble(), bean.unitToGrams, 5)

            if (bean.price.toDouble() >= 0) {
                price = DoubleUtil.multiply(weight, bean.price.toDouble(),5)
            }

            bean.price = DoubleUtil.add(
                unitPrice,
                0.0,
                3
            ).toString()
        } else if (herbUnit == "bag") {
            price = DoubleUtil.multiply(bean.weight, bean.price, 5)
        }

        return price
    }

    fun back() {
        finish()
    }

    companion object {

        //jump: page-arg: herbList, herbUnit
        fun JumpIntent(context: Context, herbUnit: String?, herbs: List<InputHerb>?) {
            // Local-mode entry: showRight is not set, so parseIntent reads it as false and prices
            // this list itself.
            val intent = Intent(context, DetailedActivity::class.java)
            intent.putExtra("herbList", herbs as Serializable?)
            intent.putExtra("herbUnit", herbUnit)
            context.startActivity(intent)
        }

        fun JumpIntent(context: Context,
                       herbList: List<InputHerb>?,
                       inquiryUrl: String?,
                       snapshotId: String?,
                       topicId: String?,
                       prescType: String?,
                       pharmacyName: String?,
                       prescLabel: String?,
                       selectedArea: String?,
                       isShowMultiple: Boolean,
                       tplId: String?,
                       diagStr: String?,
                       switchParams: HashMap<String, Any>?,
                       showRight: Boolean) {
            // Entry for the remote mode when showRight is true; parseIntent does not read most of
            // these extras, which go on to EditHerbAct through gotoEdit.
            val intent = Intent(
                context,
                DetailedActivity::class.java
            )
            intent.putExtra("herbList",  herbList as Serializable?)
            intent.putExtra("inquiryUrl", inquiryUrl)
            intent.putExtra("snapshotId", snapshotId)
            intent.putExtra("topicId", topicId)
            intent.putExtra("prescType", prescType)
            intent.putExtra("prescLabel", prescLabel)
            intent.putExtra("pharmacyName", pharmacyName)
            intent.putExtra("selectedArea", selectedArea)
            intent.putExtra("isShowMultiple", isShowMultiple)
            intent.putExtra("tplId", tplId)
            intent.putExtra("diagStr", diagStr)
            // parseIntent reads patientId from this map; herbUnit is taken from it as well.
            intent.putExtra("switchParams", switchParams)
            intent.putExtra("herbUnit", switchParams?.get("herbUnit")?.toString())
            intent.putExtra("showRight", showRight)
            context.startActivity(intent)
        }
    }

    //callback
    override fun errorGetDetail() {
        // Shows the tap-to-retry text that reload hides again, and hides the detail layout.
        binding!!.layoutEmpty.viewBinding.tvNoResult.visibility = View.VISIBLE
        binding!!.layoutDetail.visibility = View.GONE
    }

    //callback
    override fun successGetDetail(detailedBean: DetailedBean) {
        // Replaces any unit from the intent, since calcBeanPrice and the adapter both branch on
        // herbUnit.
        herbUnit = detailedBean.herbUnit
        binding!!.layoutDetail.visibility = View.VISIBLE

        run {
            // Count and total are shown as the server sent them and are not recomputed from the
            // beans.
            binding!!.tvTotalNum.text = String.format(
                resources.getString(R.string.totalDetail),
                detailedBean.totalHerbCount, detailedBean.totalHerbPrice
            )

            val beanList = detailedBean.herbPrices
            // A null list skips the per-bean adjustments but is still handed to the adapter.
            if (beanList != null) {
                for (bean in beanList) {
                    // Normalizes each weight through DoubleUtil before display and before
                    // calcBeanPrice reads it.
                    bean.weight = DoubleUtil.add(bean.weight.toDouble(), 0.0, 2).toString()
                    calcBeanPrice(bean)
                }
            }

            binding!!.listHerb.setAdapter(
                DetailedAdapter(this@DetailedActivity, herbUnit, beanList)
            )
        }
    }
}
