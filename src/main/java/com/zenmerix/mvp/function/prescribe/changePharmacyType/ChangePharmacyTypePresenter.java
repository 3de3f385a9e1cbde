/*
 * Builds the prescribe-service API and funnels every call through request(). That method runs the
 * call off the main thread and returns the reply on it. It sends the two login codes to
 * BaseObserver and passes every other refusal to a Result. Each success handler turns the untyped
 * data into JSON. It then picks the ConsultInfo subclass from prescType and routes the result to
 * whichever view field is set, checking them in a fixed order. getPharmacyAndType can lead the
 * edit view to ask for srPharmacySwitch, which the view would carry out through
 * gotoChangePharmacyEdit.
 */
package com.zenmerix.mvp.function.prescribe.changePharmacyType;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.api.IChangePharmacyApi;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.function.prescribe.pharmacyList.IPharmacyListSwitchView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Switches the pharmacy or dosage form of a prescription, a template or the herb editor
 * (prescribe service: pharmacyAndType, pharmacy/pharmacyAndTypeSwitch). Exactly one of the three
 * views is set, by the constructor used. Refusals go to the view, which shows them; only an
 * expired login is handled here.
 */
public class ChangePharmacyTypePresenter extends BasePresenter {
    /**
     * Used by gotoChangePharmacyPresc and checked first there, ahead of listView.
     */
    public IChangePharmacyTypePrescView prescView;
    /**
     * The only view that getPharmacyAndType reports to, and the first one gotoChangePharmacyEdit
     * checks.
     */
    public IChangePharmacyTypeEditView editView;
    /**
     * The fallback view of both switch methods; it gets results only when the other view of that
     * method is null.
     */
    public IPharmacyListSwitchView listView;
    /**
     * Made by RetrofitManager's prescribe service rather than a BaseModel, so requests here go
     * through request() and not model.requestApi.
     */
    public final IChangePharmacyApi api;
    /**
     * Shared by toJsonObject, the template parse and parseDetail.
     */
    public final Gson gson = new Gson();

    /**
     * Each constructor also creates the api, so it is never null, whichever view is given.
     */
    public ChangePharmacyTypePresenter(Context context, IChangePharmacyTypePrescView view) {
        super(context);
        this.prescView = view;
        this.api = RetrofitManager.getInstance().createPrescribeService(IChangePharmacyApi.class);
    }

    public ChangePharmacyTypePresenter(Context context, IChangePharmacyTypeEditView view) {
        super(context);
        this.editView = view;
        this.api = RetrofitManager.getInstance().createPrescribeService(IChangePharmacyApi.class);
    }

    public ChangePharmacyTypePresenter(Context context, IPharmacyListSwitchView view) {
        super(context);
        this.listView = view;
        this.api = RetrofitManager.getInstance().createPrescribeService(IChangePharmacyApi.class);
    }

    /**
     * The pharmacies and dosage forms for the herbs in params (herb editor). The selected area and
     * the server's selected pharmacy go to the view; a selected pharmacy other than
     * params.pharmacyId is switched to.
     */
    public void getPharmacyAndType(final Map<String, Object> params) {
        // A null dialogContext makes request() fall back to the presenter's own context.
        request(api.pharmacyAndType(params), null, new Result<PharmacyAndTypeBean>() {
            @Override
            public void success(PharmacyAndTypeBean bean) {
                // Results are dropped unless this presenter was built for the edit view.
                if (bean == null || editView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getSelectedArea())) {
                    editView.updateSelectedArea(bean.getSelectedArea());
                }
                // getTargetPrescTypeBean is only asked for when there is a type list. Without a
                // target type, only the area update above has happened.
                PharmacyAndTypeBean.PrescTypesBean type = bean.getPrescTypes() == null ? null : bean.getTargetPrescTypeBean();
                if (type == null || type.getPharmacyInfos() == null) {
                    return;
                }
                // The first selected pharmacy wins, and the loop returns after it. If none is
                // selected, the view hears nothing more.
                for (PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacy : type.getPharmacyInfos()) {
                    if (pharmacy.isSelected()) {
                        // params values may be of any type, so both sides are compared as text.
                        // Integer 12 against pid "12" is not a change. A missing pharmacyId
                        // becomes "null", so it counts as changed.
                        boolean changed = !TextUtils.equals(pharmacy.getPid(), String.valueOf(params.get("pharmacyId")));
                        // The view learns the server's choice before it is asked to switch, so it
                        // can show the pharmacy even when no switch follows.
                        editView.srChangePharmacyTplBefore(type, pharmacy);
                        if (changed) {
                            editView.srPharmacySwitch(type.getPrescType(), pharmacy.getPid());
                        }
                        return;
                    }
                }
            }

            @Override
            public void error(String code, String message, Object data) {
                if (editView != null) {
                    // The view gets a copy of the map, so changes the view makes do not alter the
                    // caller's map. The copy is shallow.
                    editView.errorChangePharmacy(new HashMap<>(params), code, message, toJsonObject(data));
                }
            }
        });
    }

    /**
     * Switches a prescription (or, with params.fromTpl true, a template). dialogContext, when
     * given, hosts the progress dialog.
     */
    public void gotoChangePharmacyPresc(final Map<String, Object> params, Context dialogContext) {
        request(api.changePharmacyPresc(params), dialogContext, new Result<Object>() {
            @Override
            public void success(Object data) {
                JsonObject json = toJsonObject(data);
                // String.valueOf makes Boolean true and the string "true" match alike. "TRUE",
                // null or a missing key all mean a prescription switch.
                boolean fromTpl = "true".equals(String.valueOf(params.get("fromTpl")));
                if (fromTpl) {
                    // A template reply may nest its fields under consultInfo or carry them at the
                    // top level; both are read.
                    JsonObject infoJson = json.has("consultInfo") && json.get("consultInfo").isJsonObject()
                            ? json.getAsJsonObject("consultInfo") : json;
                    String newPrescType = prescTypeOf(infoJson);
                    // The subclass chosen by prescType decides which form-specific fields Gson
                    // fills.
                    ConsultInfo info = gson.fromJson(infoJson, consultInfoClass(newPrescType));
                    // A template result goes to prescView if set, otherwise to listView. The edit
                    // view gets nothing from this method.
                    if (prescView != null) {
                        prescView.successChangePharmacyTpl(info, newPrescType, params);
                    } else if (listView != null) {
                        listView.successPharmacySwitchTpl(info);
                    }
                    return;
                }
                // Without a nested consultInfo object, the type is "" and parseDetail falls back
                // to ConsultInfoHerbExternal.
                String newPrescType = json.has("consultInfo") && json.get("consultInfo").isJsonObject()
                        ? prescTypeOf(json.getAsJsonObject("consultInfo")) : "";
                PrescribeDetailBean<ConsultInfo> bean = parseDetail(json, newPrescType);
                if (prescView != null) {
                    // The area is updated before successChangePharmacy, so the view already has
                    // the new area when it handles the switch.
                    if (json.has("selectedAreaId") && !json.get("selectedAreaId").isJsonNull()) {
                        prescView.updateSelectedArea(json.get("selectedAreaId").getAsString());
                    }
                    prescView.successChangePharmacy(bean, newPrescType, params);
                } else if (listView != null) {
                    listView.successPharmacySwitch(bean, params);
                }
            }

            @Override
            public void error(String code, String message, Object data) {
                if (prescView != null) {
                    // Only prescView gets the sent parameters back. listView receives the code,
                    // message and data alone.
                    prescView.errorChangePharmacy(code, message, toJsonObject(data), new HashMap<>(params));
                } else if (listView != null) {
                    listView.errorPharmacySwitch(code, message, toJsonObject(data));
                }
            }
        });
    }

    public void gotoChangePharmacyEdit(Map<String, Object> params, PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacy) {
        gotoChangePharmacyEdit(params, pharmacy, null);
    }

    /**
     * Switches the pharmacy of the herb editor. pharmacy is the chosen one; without it, one is
     * made from params.pharmacyId and the reply's pharmacyName.
     */
    public void gotoChangePharmacyEdit(final Map<String, Object> params,
                                       final PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacy,
                                       Context dialogContext) {
        request(api.changePharmacyEditHerb(params), dialogContext, new Result<Object>() {
            @Override
            public void success(Object data) {
                JSONObject jsonObject;
                try {
                    // The view takes an org.json JSONObject, so the Gson tree is turned into text
                    // and parsed again. If that fails, an empty object is passed.
                    jsonObject = new JSONObject(toJsonObject(data).toString());
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                if (editView != null) {
                    PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean chosen = pharmacy;
                    // Without a chosen pharmacy, one is built from the sent pharmacyId and the
                    // reply's pharmacyName. optString gives "" when the name is missing.
                    if (chosen == null) {
                        chosen = new PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean();
                        chosen.setPid(String.valueOf(params.get("pharmacyId")));
                        chosen.setPharmacyName(jsonObject.optString("pharmacyName"));
                    }
                    editView.successChangePharmacy(jsonObject, chosen);
                } else if (listView != null) {
                    listView.successPharmacySwitchEdit(jsonObject);
                }
            }

            @Override
            public void error(String code, String message, Object data) {
                if (editView != null) {
                    editView.errorChangePharmacy(new HashMap<>(params), code, message, toJsonObject(data));
                } else if (listView != null) {
                    listView.errorPharmacySwitch(code, message, toJsonObject(data));
                }
            }
        });
    }

    /**
     * Separates successful data from refusals that reach the view. Login codes never get here.
     */
    private interface Result<T> {
        void success(T data);

        void error(String code, String message, Object data);
    }

    /**
     * The network call runs on an io thread and the callbacks run on the Android main thread, so
     * every view method above is called on the UI thread.
     */
    private <T> void request(Observable<BaseEntity<T>> observable, Context dialogContext, final Result<T> result) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(dialogContext != null ? dialogContext : context, true) {
                    @Override
                    public void onHandleSuccess(T data) {
                        result.success(data);
                    }

                    @Override
                    public void onHandleError(String code, String msg, T data) {
                        // 1010 and 4001 are handled by BaseObserver's own error handling and are
                        // not passed to the Result.
                        if ("1010".equals(code) || "4001".equals(code)) {
                            super.onHandleError(code, msg, data);
                            return;
                        }
                        result.error(code, msg, data);
                    }
                });
    }

    private JsonObject toJsonObject(Object data) {
        // A null reply becomes an empty object, so the callers can call has and get on the result.
        if (data == null) {
            return new JsonObject();
        }
        JsonElement element = gson.toJsonTree(data);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * Returns "" for a missing or JSON-null prescType, so consultInfoClass never switches on null.
     */
    private static String prescTypeOf(JsonObject consultInfo) {
        JsonElement type = consultInfo.get("prescType");
        return type == null || type.isJsonNull() ? "" : type.getAsString();
    }

    /**
     * The cast is unchecked because the generic type is built at run time by
     * TypeToken.getParameterized. The parsed object holds the ConsultInfo subclass chosen for
     * prescType.
     */
    @SuppressWarnings("unchecked")
    private PrescribeDetailBean<ConsultInfo> parseDetail(JsonObject json, String prescType) {
        return (PrescribeDetailBean<ConsultInfo>) gson.fromJson(json,
                TypeToken.getParameterized(PrescribeDetailBean.class, consultInfoClass(prescType)).getType());
    }

    /**
     * The ConsultInfo class that holds the fields of prescType.
     */
    private static Class<? extends ConsultInfo> consultInfoClass(String prescType) {
        // Three pill types share one class. For example "waterPresc" gives ConsultInfoPill, while
        // "" or any unlisted type gives ConsultInfoHerbExternal.
        switch (prescType) {
            case "herbalPastePresc":
                return ConsultInfoPaste.class;
            case "littleHoneyPresc":
            case "honeyedPresc":
            case "waterPresc":
                return ConsultInfoPill.class;
            case "tcmppPresc":
                return ConsultInfoTcmpp.class;
            case "concentratedPresc":
                return ConsultInfoConcentrated.class;
            case "powderPresc":
                return ConsultInfoPowder.class;
            default:
                return ConsultInfoHerbExternal.class;
        }
    }
}
