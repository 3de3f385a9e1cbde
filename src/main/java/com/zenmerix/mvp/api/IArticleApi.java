/*
 * Declares the Retrofit calls behind the doctor's article features: paging own, favourited and
 * library articles, reading one article, editing, syncing and deleting, sharing, and uploading
 * photos. Each call returns an RxJava Observable of a BaseEntity wrapper, so the request only runs
 * once something subscribes. Library browsing and search hit the same articleLibrary endpoint and
 * differ only in the form fields they send.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.article.ArticleDetailBean;
import com.zenmerix.mvp.bean.article.ArticleSyncBean;
import com.zenmerix.mvp.bean.article.LibListBean;
import com.zenmerix.mvp.bean.article.MyArticleBean;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IArticleApi {

    /**
     * A form-encoded POST; pages are picked by pageNo alone, with no page size sent.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/myArticle")
    Observable<BaseEntity<MyArticleBean>> myArticle(@Field("pageNo") int pageNo);

    /**
     * favourite travels as a string query value rather than a boolean.
     */
    @GET("v2/doctor/article/addToFavourite")
    Observable<BaseEntity<Object>> addToFavourite(@Query("articleId") String articleId,
                                                  @Query("favourite") String favourite);

    /**
     * Takes no parameters, and the payload is a plain list of strings.
     */
    @GET("v2/doctor/article/articleCategoryHotList")
    Observable<BaseEntity<List<String>>> articleCategoryHotList();

    /**
     * The path already fixes action=dr in its query string, and Retrofit appends articleId after
     * it.
     */
    @GET("v2/doctor/article/articleContent?action=dr")
    Observable<BaseEntity<ArticleDetailBean>> articleDetail(@Query("articleId") String articleId);

    /**
     * Shares its path with searchArticle; this variant sends pageNo and sortType and no query
     * field.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/articleLibrary")
    Observable<BaseEntity<LibListBean>> articleLib(@Field("pageNo") int pageNo,
                                                   @Field("sortType") String sortType);

    /**
     * Deletes by id; the response body is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/deleteArticle")
    Observable<BaseEntity<Object>> deleteArticle(@Field("articleId") String articleId);

    /**
     * Sends the full title and content with a date, a checkConflict flag and a from marker;
     * Retrofit form-encodes the boolean as the text true or false.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/finishArticle")
    Observable<BaseEntity<Object>> finishArticle(@Field("articleId") String articleId,
                                                 @Field("title") String title,
                                                 @Field("content") String content,
                                                 @Field("date") String date,
                                                 @Field("checkConflict") boolean checkConflict,
                                                 @Field("from") String from);

    //文章库列表-收藏
    @GET("v2/doctor/article/topicArticles")
    Observable<BaseEntity<MyArticleBean>> topicArticles(@Query("pageNo") int pageNo);

    /**
     * Uses the same date and checkConflict pair as finishArticle, plus isLib as a string.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/preShare")
    Observable<BaseEntity<Object>> preShare(@Field("articleId") String articleId,
                                            @Field("isLib") String isLib,
                                            @Field("date") String date,
                                            @Field("checkConflict") boolean checkConflict);

    /**
     * Same articleLibrary endpoint as articleLib, but it sends query and pageNo, so the server
     * gets search text instead of a sort type.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/articleLibrary")
    Observable<BaseEntity<LibListBean>> searchArticle(@Field("query") String query,
                                                      @Field("pageNo") int pageNo);

    /**
     * Sends the local copy with three timestamps as longs and modified as an int, and returns an
     * ArticleSyncBean.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/syncArticle")
    Observable<BaseEntity<ArticleSyncBean>> syncArticle(@Field("articleId") String articleId,
                                                        @Field("title") String title,
                                                        @Field("content") String content,
                                                        @Field("modified") int modified,
                                                        @Field("localTime") long localTime,
                                                        @Field("modifyTime") long modifyTime,
                                                        @Field("lastServerTime") long lastServerTime);

    /**
     * Creates an article from only a title and content.
     */
    @FormUrlEncoded
    @POST("v2/doctor/article/addLinkArticle")
    Observable<BaseEntity<Object>> addLinkArticle(@Field("title") String title,
                                                  @Field("content") String content);

    /**
     * A multipart upload of one part that the caller has already built, including its form name
     * and file name.
     */
    @Multipart
    @POST("v2/doctor/article/uploadArticlePhoto")
    Observable<BaseEntity<UploadPhotoBean>> uploadPhoto(@Part MultipartBody.Part file);
}
