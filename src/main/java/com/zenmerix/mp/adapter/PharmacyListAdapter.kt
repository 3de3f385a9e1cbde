/*
 * Binds pharmacy cards in a RecyclerView, showing logo, name, notes, price, labels, swappable
 * herbs and a shortened line of missing herbs. Each field's view is hidden when its data is empty
 * or zero. A card with a non-empty greyToast gets a shade overlay, shows that text as a toast when
 * tapped and ignores taps on its option text. The missing-herbs line is trimmed to the width of
 * its TextView, which is measured once after the first layout and cached in maxWidth for all later
 * rows. Other taps go to the listener passed in, along with the tapped view and its position.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zenmerix.imgloaderlib.ImgLoadUtil
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemPharmacyLabelBinding
import com.zenmerix.mp.databinding.ItemPharmacyNewBinding
import com.zenmerix.mp.models.PharmacyInfoBean
import com.zenmerix.mvp.interfaces.RecyclerOnItemAndOnClickListener
import utils.ToastUtil

class PharmacyListAdapter(val context: Context, val itemAndOnClickListener: RecyclerOnItemAndOnClickListener, val data: ArrayList<PharmacyInfoBean>) :
    RecyclerView.Adapter<PharmacyListAdapter.ViewHolder>(){
    class ViewHolder(val viewBinding: ItemPharmacyNewBinding):RecyclerView.ViewHolder(viewBinding.root)
    /**
     * Shared by every row's logo load: it decodes at full ARGB quality and shows the default
     * pharmacy icon while loading and on error.
     */
    var squareOption:RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_ARGB_8888)
        .placeholder(R.drawable.ic_pharmacy_default)
        .error(R.drawable.ic_pharmacy_default)

    /**
     * Width in pixels of the missing-herbs TextView, where 0 means not yet measured; once set, it
     * is reused for every row without measuring again.
     */
    private var maxWidth:Int = 0
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        ImgLoadUtil.loadDefaultSquare(context,bean.logo,holder.viewBinding.imgIcon,squareOption)
        holder.viewBinding.tvPharmacyName.text = bean.name
        holder.viewBinding.tvOption.text = bean.desc
        holder.viewBinding.tvDesc.text = bean.note
        holder.viewBinding.tvHerbPrice.text = "药价" + " " + bean.herbPrice + "元"
        holder.viewBinding.tvOption.tag = bean


        //标签数据处理
        if (bean.labels.size >0){
            // Labels left from a recycled row are cleared before this bean's are added, otherwise
            // they would stack up; inflating with attachToParent true adds each label straight
            // into the flow layout.
            holder.viewBinding.flowLayout.removeAllViews()
            bean.labels.forEach {

                val itemBinding = ItemPharmacyLabelBinding.inflate(LayoutInflater.from(context),holder.viewBinding.flowLayout,true)
                itemBinding.tvContent.text = it
            }
        }

        //可换药材处理
        if (bean.correlativeHerbs.size >0){
            holder.viewBinding.tvOtherContent.text = "可换药材：" + bean.correlativeHerbs.joinToString(" ")
        }
        holder.viewBinding.tvDesc.visibility = if (bean.note.isNotEmpty())View.VISIBLE else View.GONE //药房介绍为空即灰显
        holder.viewBinding.tvHerbPrice.visibility = if (bean.herbPrice.toDouble() >0)View.VISIBLE else View.GONE //药价大于0即不灰显
        holder.viewBinding.tvRecommend.visibility = if (bean.recommendPharmacy) View.VISIBLE else View.GONE //药房推荐
        holder.viewBinding.flowLayout.visibility = if (bean.labels.size >0)View.VISIBLE else View.GONE //标签长度大于0即不灰显
        holder.viewBinding.tvMiss.visibility = if (bean.missedHerbs.size >0)View.VISIBLE else View.GONE //缺少药材长度大于0即不灰显
        holder.viewBinding.imgSelected.visibility = if (bean.selected) View.VISIBLE else View.GONE //被选中的药房
        holder.viewBinding.tvOtherContent.visibility = if (bean.correlativeHerbs.size >0)View.VISIBLE else View.GONE
        holder.viewBinding.root.isSelected = bean.selected //选中变色
        holder.viewBinding.imgShadow.visibility = if (bean.greyToast.isNotEmpty()) View.VISIBLE else View.GONE //灰度的遮罩

        holder.viewBinding.tvOption.visibility = if (bean.desc.isEmpty())View.GONE else View.VISIBLE

        //缺少的药材有省略的代码，所有添加是在GlobalLayout之后
        if (bean.missedHerbs.size > 0){
            bindMissedHerbs(bean,bean.missedHerbs, holder.viewBinding.tvMiss)
        }

        //查看替换的点位
        holder.viewBinding.tvOption.setOnClickListener {
            if (bean.greyToast.isEmpty()){
                itemAndOnClickListener.onViewClick(it)
            }
        }
        holder.viewBinding.root.setOnClickListener {
            if (bean.greyToast.isNotEmpty()){
                ToastUtil.showCenter(context,bean.greyToast)
            }else{
                itemAndOnClickListener.onItemClick(it,position)
            }
        }
    }

    /**
     * When the width is already known, the text is filled at once; otherwise filling waits for the
     * first global layout, when textView.width is real, and the listener removes itself so it runs
     * only once.
     */
    private fun bindMissedHerbs(
        bean: PharmacyInfoBean,
        missedHerbs: ArrayList<String>,
        textView: TextView,
    ) {
        if (maxWidth > 0){
            fillMissedHerbText(missedHerbs, textView)
        }else{
            textView.viewTreeObserver.addOnGlobalLayoutListener (object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    maxWidth = textView.width
                    fillMissedHerbText(missedHerbs, textView)
                    textView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                }
            })
        }
    }

    private fun fillMissedHerbText(
        list: ArrayList<String>,
        textView: TextView
    ) {
        var sb = StringBuilder()
        sb.append("缺：")
        // For more than three herbs, only the first three are kept, followed by a count suffix;
        // for example, five herbs A to E give the prefix, then A B C, then the suffix with 5,
        // before any trimming.
        if (list.size >3){
            val omitted = "...等" + list.size + "味药材"
            for (index in 0..2){
                if (index != 2){
                    sb.append((list[index] + " "))
                }else{
                    sb.append(list[index])
                    sb.append(omitted)
                }
            }
            // Drops one character just before the suffix on each pass, until the text fits
            // maxWidth or only the prefix and suffix remain. The count suffix always stays.
            while (sb.length > "缺：".length + omitted.length && textView.paint.measureText(sb.toString()) > maxWidth){
                sb= sb.delete(sb.length - omitted.length -1 ,sb.length-omitted.length)
            }
        }else{
            // Three or fewer herbs are all written, each followed by a space, with no width check.
            list.forEach {
                sb.append(it)
                sb.append(" ")
            }
        }
        textView.text = sb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemPharmacyNewBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
