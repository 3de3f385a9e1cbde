/*
 * Sends prescription inputs to the server and reports fees, follow-up details and template, send
 * and save results to the screen. Each public method gets its request from PrescribeV2p7Model.
 * Some requests come back as an Observable, subscribed on the io scheduler and observed on the
 * main thread. Others take an ApiInterface or ApiErrorCodeInterface callback. Each constructor
 * sets one view field: one binds an IPrescribeV2p7View, the other an IFollowupView. Fee lookup and
 * fee saving report to the followup view, and every other method reports to the prescribe view.
 */
package com.zenmerix.mvp.function.prescribe.v2p7;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.bean.prescribe.SpecialUseMap;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.function.followup.IFollowupView;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PrescribePresenterV2p7 extends BasePresenter {

    /**
     * Set only by the first constructor, so it is null when the presenter is built for a followup
     * view.
     */
    private IPrescribeV2p7View v2p7View;

    private PrescribeV2p7Model v2p7Model;

    /**
     * Holds the subscription of the latest postTotalNum request so that the next call can dispose
     * it.
     */
    private Disposable disposable;

    /**
     * Set only by the second constructor. It receives the results of getDiagnosisFeeMoney and
     * savePrescFee.
     */
    private IFollowupView followupView;

    public PrescribePresenterV2p7(Context context, IPrescribeV2p7View v2p7View) {
        super(context);
        this.v2p7View = v2p7View;
        this.v2p7Model = new PrescribeV2p7Model(context);
    }

    public PrescribePresenterV2p7(Context context, IFollowupView followupView) {
        super(context);
        this.followupView = followupView;
        this.v2p7Model = new PrescribeV2p7Model(context);
    }

    /**
     * Fetches the fee for a patient and prescription mode. The result reaches only a bound
     * followup view, and errors keep the BaseObserver defaults.
     */
    public void getDiagnosisFeeMoney(String patientId, String prescMode) {
        System.currentTimeMillis();
        v2p7Model.getDiagnosisFeeMoney(patientId, prescMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DiagnosisFeeBean>(context, dialog) {
                    @Override
                    public void onHandleSuccess(DiagnosisFeeBean diagnosisFeeBean) {
                        if (followupView != null)
                            followupView.successGetFee(diagnosisFeeBean);
                    }

                });
    }

    /**
     * Posts the dose count and reports the recalculated count, the prescription fee, the follow-up
     * switch and an optional follow-up detail. Each call disposes the previous subscription first,
     * so when calls overlap only the newest response reaches the view. Server errors and request
     * failures both end in errorPostTotalNum.
     */
    public void postTotalNum(String patientId, String totalNum, boolean fromTpl) {
        // Cancel the previous pending request
        if (disposable != null) {
            disposable.dispose();
        }

        // An empty or null count is sent as "0". For example, an emptied field posts totalNum "0".
        if (TextUtils.isEmpty(totalNum)) {
            totalNum = "0";
        }

        Observable<BaseEntity<Object>> observable = v2p7Model.postTotalNum(patientId, totalNum, fromTpl);
        System.currentTimeMillis();
        disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Object>(context) {
            @Override
            public void onHandleError(String code, String msg, Object obj) {
                // Base handling runs before the view is told, unlike postNumParam, which skips
                // super.
                super.onHandleError(code, msg, obj);
                v2p7View.errorPostTotalNum();
            }

            @Override
            public void onHandleSuccess(Object obj) {
                Gson gson = new Gson();
                // The response must be an object that holds totalNum, prescFee and
                // followupTreatSwitch. If one is missing, get returns null and the read that
                // follows throws.
                JsonObject jsonObject = gson.toJsonTree(obj).getAsJsonObject();

                String totalNum = jsonObject.get("totalNum").getAsString();

                String prescFee = jsonObject.get("prescFee").getAsString();

                boolean isCw = jsonObject.get("followupTreatSwitch").getAsBoolean();

                ConsultInfo.FollowupTreatDetailBean followupTreatDetail = null;
                // The follow-up detail is optional, and the view receives null when the key is
                // absent.
                JsonElement followupTreatDetailJE = jsonObject.get("followupTreatDetail");
                if (followupTreatDetailJE != null) {
                    followupTreatDetail = gson.fromJson(followupTreatDetailJE.toString(), ConsultInfo.FollowupTreatDetailBean.class);
                }

                v2p7View.successPostTotalNum(followupTreatDetail, totalNum, prescFee, isCw);
            }
        }, new RxException<Throwable>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                v2p7View.errorPostTotalNum();
            }
        });
        // The subscription is also tracked in the inherited compositeDisposable, alongside the
        // field that the next call disposes.
        compositeDisposable.add(disposable);
    }

    /**
     * Posts one named numeric parameter with its value. The response takes one of two shapes. With
     * prescFee, the view gets the fee, the follow-up switch and a null detail. Without prescFee,
     * the fields are read as a follow-up detail, and the view gets that detail, an empty fee and a
     * switch forced to true.
     */
    public void postNumParam(String patientId, String numParam, String numValue, boolean fromTpl) {
        v2p7Model.postNumParam(patientId, numParam, numValue, fromTpl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Object>(context) {
            public void onHandleSuccess(Object obj) {
                JsonObject feeJO = new Gson().toJsonTree(obj).getAsJsonObject();
                JsonElement prescFeeJE = feeJO.get("prescFee");
                if (prescFeeJE != null) {
                    String fee = prescFeeJE.getAsString();
                    boolean isCw = feeJO.get("followupTreatSwitch").getAsBoolean();
                    v2p7View.successPostNumParam(null, fee, isCw);
                } else {
                    ConsultInfo.FollowupTreatDetailBean detailBean = new ConsultInfo.FollowupTreatDetailBean();
                    // In this shape takeDays, levelId, name, title and unitPrice must all be
                    // present, and takeDays and levelId are read as ints.
                    detailBean.setTakeDays(feeJO.get("takeDays").getAsInt());
                    detailBean.setLevelId(feeJO.get("levelId").getAsInt());
                    detailBean.setName(feeJO.get("name").getAsString());
                    detailBean.setTitle(feeJO.get("title").getAsString());
                    detailBean.setUnitPrice(feeJO.get("unitPrice").getAsString());
                    v2p7View.successPostNumParam(detailBean, "", true);
                }
            }

            // Server errors and request failures both call errorPostNumParam, and super is not
            // called.
            public void onHandleError(String code, String msg, Object obj) {
                v2p7View.errorPostNumParam();
            }
        }, new RxException<Throwable>() {
            public void onError(int errorCode, String errorMsg) {
                v2p7View.errorPostNumParam();
            }
        });
    }

    /**
     * Sends the special-use toggle with the pharmacy, type, dose counts and times. The response
     * object is mapped straight to SpecialUseMap for the view, and only success is handled.
     */
    public void specialUseChange(String pharmacyId, String prescType, String totalNum, String dailyNum, String times, boolean specialUse, String patientId, boolean fromTpl) {
        this.v2p7Model.specialUseChange(pharmacyId, prescType, totalNum, dailyNum, times, specialUse, patientId, fromTpl, new ApiInterface<Object>() {
            public void success(Object obj) {
                Gson gson = new Gson();
                SpecialUseMap specialUseMap = gson.fromJson(gson.toJsonTree(obj).getAsJsonObject(), SpecialUseMap.class);
                v2p7View.successChangeSpecialUse(specialUseMap);
            }
        });
    }

    /**
     * Fetches the consult fee for the prescribe view. Errors keep the BaseObserver defaults.
     */
    public void getConsultFee() {
        this.v2p7Model.getConsultFee().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DiagnosisFeeBean>(context, dialog) {
            public void onHandleSuccess(DiagnosisFeeBean diagnosisFeeBean) {
                v2p7View.successGetConsultFee(diagnosisFeeBean);
            }
        });
    }

    /**
     * Saves a consult fee for a patient. Success carries no data to the view.
     */
    public void saveConsultFee(String patientId, String consultFee) {
        this.v2p7Model.saveConsultFee(patientId, consultFee).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(context, dialog) {
            public void onHandleSuccess(Object obj) {
                v2p7View.successSaveConsultFee();
            }
        });
    }

    /**
     * Checks a template built from the map. Success and coded errors reach the prescribe view only
     * when one is bound, and an error passes on its code, message and payload.
     */
    public void checkTemplate(Map<String, Object> map) {
        this.v2p7Model.checkTemplate(map, new ApiErrorCodeInterface<Object>() {
            public void error(Object obj, String code, String message) {
                if (v2p7View != null) {
                    v2p7View.errorCheckTemplate(code, message, obj);
                }
            }

            public void success(Object obj) {
                if (v2p7View != null) {
                    v2p7View.successCheckTemplate();
                }
            }
        });
    }

    /**
     * Saves the template map with the same null check and error pass-through.
     */
    public void saveTplPresc(Map<String, Object> map) {
        this.v2p7Model.saveTemplate(map, new ApiErrorCodeInterface<Object>() {
            public void success(Object obj) {
                if (v2p7View != null) {
                    v2p7View.successSaveTpl();
                }
            }

            public void error(Object obj, String code, String message) {
                if (v2p7View != null) {
                    v2p7View.errorSaveTpl(code, message, obj);
                }
            }
        });
    }

    /**
     * Clears herbs for the map and hands the raw response to a bound view.
     */
    public void clearHerb(Map<String, Object> map) {
        this.v2p7Model.clearHerb(map, new ApiInterface<Object>() {
            public void success(Object obj) {
                if (v2p7View != null) {
                    v2p7View.successClearHerb(obj);
                }
            }
        });
    }

    /**
     * Switches between oral and external use. Success passes the raw response to the view, while
     * an error only runs the inherited no-argument error method.
     */
    public void oralAndExternalChange(Map<String, Object> map) {
        this.v2p7Model.oralAndExternalChange(map, new ApiErrorCodeInterface<Object>() {
            public void success(Object obj) {
                if (v2p7View != null) {
                    v2p7View.successOralAndExternalChange(obj);
                }
            }

            public void error(Object obj, String code, String message) {
                super.error();
            }
        });
    }

    /**
     * Sends the prescription. The success payload must hold diagnosisId, which goes to successSend
     * as a string. Server errors go straight to errorSend, skipping the base handling.
     */
    public void prescribeSend(Map<String, Object> map) {
        this.v2p7Model.prescribeSend(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(context, dialog) {
            public void onHandleSuccess(Object obj) {
                v2p7View.successSend(new Gson().toJsonTree(obj).getAsJsonObject().get("diagnosisId").getAsString());
            }

            public void onHandleError(String code, String msg, Object obj) {
                v2p7View.errorSend(code, msg, obj);
            }
        });
    }

    /**
     * Saves a prescription fee for a patient and mode. The result reaches only a bound followup
     * view.
     */
    public void savePrescFee(String patientId, String prescFee, String prescMode) {
        this.v2p7Model.savePrescFee(patientId, prescFee, prescMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(context, dialog) {
            public void onHandleSuccess(Object obj) {
                if (followupView != null) {
                    followupView.successSaveFee(obj);
                }
            }

            public void onHandleError(String code, String msg, Object obj) {
                // Code 1072 sends the server message to doctorStatusChange instead of the base
                // handling. All other codes, and 1072 without a followup view, go to super.
                if (code.equals("1072") && followupView != null) {
                    followupView.doctorStatusChange(msg);
                } else {
                    super.onHandleError(code, msg, obj);
                }
            }
        });
    }

}
