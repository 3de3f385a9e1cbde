package api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Prescribe-service calls of the special preparations (concentrated granules, powder, paste).
 * Paths are relative to HOST + "/prescribeApi/med/".
 */
public interface IPrescSpecialApi {

    /** Packing options of the preparation; the reply's data holds an "items" array. */
    @GET("prescribe/drugPackageItems")
    Observable<BaseEntity<Object>> drugPackageItems(
            @Query("prescType") String prescType,
            @Query("pharmacyId") String pharmacyId,
            @Query("powderMakeMethod") String powderMakeMethod
    );

    /** Parameters of the chosen making method. */
    @GET("prescribe/makeMethodParam")
    Observable<BaseEntity<Object>> makeMethodParam(@QueryMap Map<String, Object> params);

    /** Making methods of a powder; the reply's data holds a "makeMethodList" array. */
    @GET("prescribe/makeMethodList")
    Observable<BaseEntity<Object>> makeMethodList(@QueryMap Map<String, Object> params);

    /** Recomputes a powder prescription after a change of use, method, mesh, packing or dose. */
    @FormUrlEncoded
    @POST("prescribe/powderRefresh")
    Observable<BaseEntity<Object>> powderRefresh(@FieldMap Map<String, Object> params);
}
