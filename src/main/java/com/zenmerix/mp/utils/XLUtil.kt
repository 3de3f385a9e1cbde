/*
 * Stateless helpers: reading cached home data, testing whether herb weights can sum to a target,
 * setting a sign icon or a day range on views, bit-flag operations, and copying confirmation flags
 * from the SignHerbSingle singleton into a request map. The helpers do not call one another.
 */
package com.zenmerix.mp.utils

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.zenmerix.mp.R
import com.zenmerix.mp.models.NewHomeDataModel
import com.zenmerix.mvp.single.SignHerbSingle
import java.math.BigDecimal
import utils.DialogBuilder

class XLUtil {

    companion object {

        fun getHomeData(cnt: Context): NewHomeDataModel? {
            // The key includes the app version, so JSON cached under another version is ignored
            // and null is returned.
            val homeDataJson=SharedPreferencesUtil.getOneSharedElement(cnt,"homeDataJson"+ZhongYiBangUtil.getVersion(cnt))
            if (!TextUtils.isEmpty(homeDataJson)){
                return Gson().fromJson(homeDataJson, NewHomeDataModel::class.java)
            }
            return null
        }

        //检查目标重量能否由给定的药材重量组合得到（以百分之一为单位）
        fun calValidHerbWeight(weightStr: String, weightList: List<BigDecimal>): Boolean {
            if (weightList.isEmpty())return true
            if (weightStr.isEmpty())return true
            // Values are scaled to hundredths and truncated by toInt, so 1.234 becomes 123;
            // non-numeric text makes BigDecimal throw.
            val traget=BigDecimal(weightStr).multiply(BigDecimal(100)).toInt()
            // The table size is target+1 plus all scaled weights, so index target is always in
            // range.
            var totalValue=traget+1
            weightList.forEach {
                totalValue+=it.multiply(BigDecimal(100)).toInt()
            }
            val totalValueInBool=BooleanArray(totalValue)
            totalValueInBool[0]=true
            val herbWeightList=weightList.map {
                it.multiply(BigDecimal(100)).toInt()
            }
            if (traget==0)return true
            // Shortcut: a weight that divides the target reaches it by repetition, e.g. 600 with
            // 200.
            val isDone=herbWeightList.any {
                traget%it==0
            }
            if (isDone)return true
            // Unbounded subset-sum: scanning indices upward lets a weight be reused. With weights
            // 3.00 and 5.00 and target 8.00, neither 300 nor 500 divides 800; the 300 pass marks
            // 300 and 600, then the 500 pass reaches 800 from 300 and stops.
            for (value in herbWeightList) {
                if (value<totalValue){
                    for(index in value until totalValue){
                        totalValueInBool[index]=totalValueInBool[index] or totalValueInBool[index-value]
                        if (totalValueInBool[traget])break
                    }
                }
                if (totalValueInBool[traget])break
            }
            return totalValueInBool[traget]
        }

        fun herbSign(tv: TextView,cnt:Context,sign:String?){
            val drawable=when(sign?:""){
                "省"->{
                    ContextCompat.getDrawable(cnt,R.drawable.ic_province)
                }
                "国"->{
                    ContextCompat.getDrawable(cnt,R.drawable.ic_country)
                }
                else->{
                    null
                }
            }
            // Any sign other than the two matched strings, including null, removes all compound
            // drawables.
            if (drawable==null){
                tv.setCompoundDrawables(null,null,null,null)
            }
            if (drawable!=null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size before the icon is placed at the right end.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv.setCompoundDrawables(null,null,drawable,null)
            }
        }

        fun calDaysUI(et: EditText,firstInt:Int,secInt:Int,weights: DoubleArray){
            // When both weights are 0.0 the field is cleared; otherwise 3 and 5 show "3-5", 0 and
            // 5 show "5", 4 and 4 show "4", and 0 and 0 show nothing.
            if (weights[0]!=0.0||weights[1]!=0.0){
                if (firstInt==secInt){
                    if (firstInt==0){
                        et.setText("")
                    }else {
                        et.setText("$firstInt")
                    }
                }else {
                    if (firstInt==0){
                        et.setText("$secInt")
                    }else {
                        et.setText("$firstInt-$secInt")
                    }
                }
            }else{
                et.setText("")
            }
        }

        fun getMidNum(little:Int,big:Int):Int{
            return if (little==big){
                little
            }else{
                Math.floor(DoubleUtil.divide((little+big).toDouble(),2.0)).toInt()
            }
        }


        fun noCustomerTel(cnt: Context) {
            DialogBuilder(cnt).setContent("本机构暂无客服电话").setShowOneBtn(true)
                .setLeftStr("确定").setCloseClickLeft(true).setFirstBtnSelected(true)
                .create().show()
        }

        fun contain(a: Int, b: Int): Boolean {
            // The infix and binds tighter than ==, so this is true when a holds all bits of b:
            // 0b101 contains 0b100 but not 0b010.
            return a and b == b
        }

        fun del(source: Int, delMum: Int): Int {
            // xor toggles, so bits of delMum that are absent from source get set: del(0b001,
            // 0b100) is 0b101.
            return source.xor(delMum)
        }

        fun add(source: Int, addMum: Int): Int {
            return source.or(addMum)
        }

        fun putSignParamSendOnly(map: MutableMap<String, Any>,cnt: Context){
            map["understandTheRules"] = SignHerbSingle.getInstance().isUnderstandTheRules()
            map["entityOrganImageConfirm"] = SignHerbSingle.getInstance().isEntityOrganImageConfirm()
            map["supplementConfirmed"]=SignHerbSingle.getInstance().isDoctorAdviceConfirm()
            // A stored orientation of 0 is sent as 1; any other stored value is sent as 0.
            val herbOrientation = SharedPreferencesUtil.get(cnt, "herbOrientation", 0) as Int
            map["herbTypesetting"] =if(herbOrientation==0)1 else 0 //herbOrientation 0和1是相反的herbTypesetting 1和0
        }
        /**
         * 写入签名确认参数
         */
        fun putSignParams(map: MutableMap<String, Any>){
            map["dosageConfirmed"]=SignHerbSingle.getInstance().isDosageConfirmed()
            map["signConfirmed"]=SignHerbSingle.getInstance().getSignConfirmed()
            map["thinnestConfirmed"]=SignHerbSingle.getInstance().getThinnestConfirmed()
        }
    }
}
