/*
 * Declares a parameterless version check that returns a string map, and a GET whose last path
 * segment under version comes from the caller's path argument.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * @description: 版本检测相关
 */
public interface IVersionCheckApi {
    @GET("version/versionCheck")
    Observable<BaseEntity<HashMap<String, String>>> versionCheck();

    @GET("version/{path}")
    Observable<BaseEntity<Object>> updateFileCache(@Path("path") String path);
}
