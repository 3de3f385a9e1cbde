/*
 * Presenter shared by the concentrated, paste and powder screens: whichever secondary constructor
 * is used fills in one view and model pair and leaves the other two null. Requests go through the
 * filled-in model, and each success handler turns the untyped response into a Gson tree, picks out
 * the field it needs, maps it to typed data and forwards that to the view. Null responses are
 * dropped without telling the view.
 */
package com.zenmerix.mvp.function.prescribe.special

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.PowderRefresh
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.function.prescribe.paste.IPasteView
import com.zenmerix.mvp.function.prescribe.paste.PasteModel
import com.zenmerix.mvp.interfaces.ApiInterface

class PrescribeSpecialPresenter : BasePresenter {
    val context: Context
    private val gson = Gson()
    var pasteView: IPasteView? = null
    var pasteModel: PasteModel? = null
    var concentratedView: IConcentratedView? = null
    var concentratedModel: ConcentratedModel? = null
    var powderView: IPowderView? = null
    var powderModel: PowderModel? = null

    constructor(context: Context) : super(context) {
        this.context = context
    }

    /**
     * Each secondary constructor delegates to the primary one and then sets exactly one view and
     * its matching model.
     */
    constructor(context: Context, view: IConcentratedView) : this(context) {
        concentratedView = view
        concentratedModel = ConcentratedModel(context)
    }

    constructor(context: Context, view: IPasteView) : this(context) {
        pasteView = view
        pasteModel = PasteModel(context)
    }

    constructor(context: Context, view: IPowderView) : this(context) {
        powderView = view
        powderModel = PowderModel(context)
    }

    //获取大包装规格列表
    fun drugPackageItems(prescType: String, pharmacyId: String, powderMakeMethod: String = "") {
        // Tries all three pairs in turn; since only one model is non-null, only one request goes
        // out, e.g. a presenter built with an IPasteView reaches only the paste call.
        drugPackageItemsForModel(
            prescType,
            pharmacyId,
            powderMakeMethod,
            this,
            concentratedModel,
            concentratedView
        )
        // Passing powderModel and powderView here relies on PowderModel extending
        // ConcentratedModel and IPowderView extending IConcentratedView, as the type bounds
        // require.
        drugPackageItemsForModel(prescType, pharmacyId, powderMakeMethod, this, powderModel, powderView)
        drugPackageItemsForModel(prescType, pharmacyId, powderMakeMethod, this, pasteModel, pasteView)
    }


    companion object {
        //遍历调用接口
        private fun <M : ConcentratedModel?, V : IConcentratedView?> drugPackageItemsForModel(
            prescType: String,
            pharmacyId: String,
            powderMakeMethod: String,
            localInstance: PrescribeSpecialPresenter,
            model: M?,
            viewParam: V?
        ) {
            model?.drugPackageItems(prescType, pharmacyId, powderMakeMethod, object : ApiInterface<Any>() {
                override fun success(t: Any?) {
                    if (t == null) {
                        return
                    }
                    // The response arrives as Any, so it is serialised to a JSON tree and the
                    // items array is read from it before Gson maps it to typed data with a
                    // TypeToken for the generic list.
                    val drugPackageItems = localInstance.gson.toJsonTree(t).asJsonObject["items"].asJsonArray
                    //json转List<Object>
                    val dataList: List<DrugPackageItemsData> =
                        localInstance.gson.fromJson<List<DrugPackageItemsData>>(
                            drugPackageItems.toString(),
                            object : TypeToken<List<DrugPackageItemsData>>() {}.type
                        )
                    viewParam?.successGetPackingPicker(dataList)
                }
            })
        }
    }

    //获取制法列表
    fun makeMethodList(params: Map<String, Any>) {
        powderModel?.let {
            it.makeMethodList(params, object : ApiInterface<Any>() {
                override fun success(t: Any?) {
                    if (t == null) {
                        return
                    }
                    // Same conversion as for packing specs, but reading the makeMethodList array
                    // and answering only the powder view.
                    val makeMethodList = gson.toJsonTree(t).asJsonObject["makeMethodList"].asJsonArray
                    //json转List<Object>
                    val dataList: List<MakeMethodListData> =
                        gson.fromJson<List<MakeMethodListData>>(
                            makeMethodList.toString(),
                            object : TypeToken<List<MakeMethodListData>>() {}.type
                        )
                    powderView?.successGetMakeMethodList(dataList)
                }
            })
        }

    }

    /**
     * 获取制法参数
     */
    fun makeMethodParam(params: Map<String, Any>) {
        concentratedModel?.makeMethodParam(params, object : ApiInterface<Any>() {
            override fun success(t: Any?) {
            }
        })
    }

    fun powderRefresh(params: Map<String, Any>) {
        powderModel?.let {
            it.powderRefresh(params, object : ApiInterface<Any>() {
                override fun success(t: Any?) {
                    if (t == null) {
                        return
                    }
                    // Here the whole response object, not one field of it, becomes a
                    // PowderRefresh.
                    val json = gson.toJsonTree(t).asJsonObject
                    val data: PowderRefresh = gson.fromJson(
                        json.toString(),
                        object : TypeToken<PowderRefresh>() {}.type
                    )
                    powderView?.successRefreshPowder(data)

                }

            })
        }
    }
}
