/*
 * Declares Retrofit GETs for template list headers and for template list data. Each call sends the
 * map entries as query parameters and returns an Observable of a BaseEntity.
 */
package com.zenmerix.mvp.api

import com.zenmerix.mp.retrofit.base.BaseEntity
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.bean.tpl.TplHeader

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ITplListApi {

    /**
     * path is inserted unencoded right before "template/", so callers pass a prefix that ends with
     * a slash; for example, "v2/" gives "v2/template/list/header".
     */
    @GET("{path}template/list/header")
    fun header(
        @Path("path", encoded = true) path: String,
        @QueryMap map: HashMap<String, Any>
    ): Observable<BaseEntity<ArrayList<TplHeader>>>

    @GET("{path}template/list/data")
    fun tplList(
        @Path("path", encoded = true) path: String,
        @QueryMap map: HashMap<String, Any>
    ): Observable<BaseEntity<TemplateListBean>>
}
