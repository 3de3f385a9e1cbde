/*
 * Fetches the pharmacies that can supply a set of herbs for a position and area. At most one
 * request stays live: the Disposable from the last call is kept and disposed before the next call
 * starts.
 */
package app.prescription.pharmacy;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmerix.mvp.api.IEditHerbApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

public class PrescriptionPharmacyModel extends BaseModel {
    /**
     * Obtained through getPrescribeApi rather than getApi, as in VersionCheckModel.
     */
    public IEditHerbApi prescribeApi = getPrescribeApi(IEditHerbApi.class);
    /**
     * Holds the latest request from obtainPharmacies. It is null until the first call and is
     * replaced on each call.
     */
    public Disposable disposable;

    public PrescriptionPharmacyModel(Context context) {
        super(context);
    }

    // 获取完整的药房列表，先取消上一次未完成的请求
    public void obtainPharmacies(List<String> herbs,
                          String availableArea,
                          String curLatitude,
                          boolean isOpenCommunity,
                          String curLongitude,
                          ApiInterface<LinkedHashMap<String, String>> apiInterface) {
        try {
            // Skips disposal when there is no earlier request or it already finished or was
            // cancelled. An exception while disposing is printed and does not stop the new
            // request.
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The herb list is sent as one JSON array string. For example, the list a, b becomes
        // ["a","b"], and an empty list becomes [].
        String herbToJson = gson.toJson(herbs);
        disposable = requestApiConsumer(
                prescribeApi.obtainCompletePharmacies(herbToJson,
                        availableArea,
                        curLatitude,
                        isOpenCommunity,
                        curLongitude)
                , apiInterface
                , false
                , false);
    }
}
