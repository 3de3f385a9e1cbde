/*
 * Drives the screen for creating or viewing a prescription template. The intent extras decide
 * whether initData asks the presenter to create a new template or to load an existing one's
 * detail. The presenter's callbacks (successCreateTpl, errorCreateOrDetail, successSaveAsTpl,
 * errorSaveAsTpl) then update the views. Each prescription type is shown by a fragment that
 * changeFragment swaps in, and currentFragment is the shared handle that validation, saving,
 * result forwarding and pharmacy change all go through. Effect data that arrives through MsgCenter
 * is held until a save succeeds and is then written to shared preferences under the new template
 * id. Deletion is confirmed by a dialog and completed in onSuccess by matching the request tag.
 */
package com.zenmerix.mvp.activity.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.fragments.prescNew.BaseTemplateFragment;
import com.zenmerix.mp.fragments.prescNew.CommonTemplateFragment;
import com.zenmerix.mp.interfaces.OnFragmentInteractionListener;
import com.zenmerix.mp.interfaces.SaveTplListener;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.db.MultipleManager;
import com.zenmerix.mvp.function.template.ITemplateView;
import com.zenmerix.mvp.function.template.TemplatePresenter;
import com.zenmerix.mvp.single.SignHerbSingle;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;

import config.BaseConfig;

import java.util.HashMap;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * @ 功能：新的模板Activity
 */

public class TemplateActivity extends BaseActivity implements OnFragmentInteractionListener,
        SaveTplListener, ITemplateView {
    /**
     * Filled by TemplateActivity_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_complete)
    public TextView tvSave;
    @BindView(com.zenmerix.im.R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.empty_view)
    public ConstraintLayout emptyView;
    @BindView(R.id.edit_tpl_name)
    public EditText editTplName;

    /**
     * Created in onCreate after parseIntent; its results come back through the ITemplateView
     * methods of this class.
     */
    public TemplatePresenter templatePresenter;

    /**
     * Starts as the "statusType" extra, is replaced whenever the shown prescription type changes,
     * and is saved in onSaveInstanceState so a recreated activity can find its fragment again.
     */
    public String prescType;
    public String prescDesc;
    public String tplId; // 模板ID
    /**
     * initData acts only on "tplCreate" or "tplDetail"; any other value does nothing, and null
     * throws because Java cannot switch on a null String.
     */
    public String createOrDetail; //模板创建 或 详情
    /**
     * Can be null when no fragment exists for a type, so every caller checks it before casting.
     */
    public Fragment currentFragment; //当前显示的Fragment
    /**
     * Updated from the "selectedAreaId" extra returned for request codes 1008 and 1034.
     */
    public String selectedArea = ""; // 所选区域 id


    @BindString(R.string.writeTplName)
    public String strWriteTplName; // 请填写模板名称
    @BindString(R.string.saveTemplateSuccess)
    public String strSaveTplSuccess;

    // 消息监听者
    public MsgListener msgListener;
    // 模板效果数据
    public Object[] effectData;


    /**
     * 模板页入口
     *
     * @param statusType 处方造型
     * @param prescDesc  处方描述
     * @param tplId      模板ID
     * @param tplName    模板名称
     */
    public static void JumpIntent(Context context, String createOrDetail, String statusType, String prescDesc, String tplId, String tplName) {
        // The context must be an Activity, because it is cast below to start this screen for a
        // result with request code 1009.
        Intent intent = new Intent(context, TemplateActivity.class);
        intent.putExtra("statusType", statusType);
        intent.putExtra("tplId", tplId);
        intent.putExtra("tplName", tplName);
        intent.putExtra("createOrDetail", createOrDetail);
        intent.putExtra("prescDesc", prescDesc);
        ((Activity) context).startActivityForResult(intent, 1009);
    }

    private void deleteTemplate() {
        // The response is handled in onSuccess, which recognises the delete endpoints by their
        // tags.
        DoctorAPI.deleteTemplate(tplId, prescType, okHttpCallback);
    }

    /**
     * 消息监听回调方法
     */
    private void onEffectDataReceived(Object sender, String msgName, Object[] data) {
        // Data is kept only when it has at least two elements, because successSaveAsTpl reads
        // index 0 and index 1 as Strings.
        if (msgName.equals("tempTplEffectData") && data.length >= 2) {
            effectData = data;
        }
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void errorCreateOrDetail() {
        // A tap on the retry layout calls reload, which hides this view and runs initData again.
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void errorSaveAsTpl(String errCode, String msg, Object data) {
        // The cast assumes the fragment shown is a CommonTemplateFragment.
        if (this.currentFragment != null)
            ((CommonTemplateFragment) currentFragment).errorSend(errCode, msg, data);
    }

    @Override
    public int getLayout() {
        return  R.layout.activity_template2;
    }

    public String getSelectedArea() {
        return selectedArea;
    }

    public final void initData() {
        switch (createOrDetail) {
            case "tplCreate": { //新建模板
                // A new template is requested with prescType under the key "first"; the presenter
                // replies through successCreateTpl.
                hideRight();
                HashMap<String, Object> param = new HashMap<>();
                param.put("first", prescType);
                templatePresenter.createTemplate(param);
                break;
            }
            case "tplDetail": { //模板详情
                templatePresenter.getTemplateDetail(tplId, prescType, true);
                break;
            }
        }
    }

    public final boolean validateInput() {
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(editTplName.getText().toString().trim())) {
            ToastUtil.showCenter(getApplicationContext(), strWriteTplName);
            ((FocusChangeEditText2) editTplName).changeState(-1);
            return false;
        }
        // With no fragment, only the name is checked.
        if (currentFragment == null)
            return true;
        return ((BaseTemplateFragment) currentFragment).checkData();
    }


    /**
     * 另存为模板
     */
    public final void saveAsTpl() {
        // The fragment sends the save through the presenter, which answers with successSaveAsTpl
        // or errorSaveAsTpl.
        if (currentFragment != null)
            ((CommonTemplateFragment) currentFragment).srSaveAsTpl(editTplName.getText().toString().trim(), tplId, templatePresenter);
    }

    /**
     * A null model means restoring: the fragment already registered under the type's tag is shown
     * again. A non-null model builds a new fragment for that type and replaces the container with
     * it. A type not listed in the switch leaves fragment null, so the old fragment stays hidden
     * and currentFragment becomes null.
     */
    public <T extends ConsultInfo> void changeFragment(String Type, T model) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = null;
        // The previous fragment is hidden first, so only the one found or created ends up visible.
        if (currentFragment != null)
            ft.hide(currentFragment);

        String tag = PrescTypeEnum.Companion.getFragmentTag(Type);
        if (model == null) {
            fragment = fm.findFragmentByTag(tag);
            if (fragment != null)
                ft.show(fragment);
        } else {
            //如果是同类型处方需要保留原来的数据
            ConsultInfo consultInfo = model;
            // When the new model is for the same type as the fragment now shown, retainSpecialData
            // merges data kept by the old fragment into it before the fragment is rebuilt.
            if (currentFragment != null && tag.equals(currentFragment.getTag())) {
                consultInfo = ((BaseTemplateFragment) currentFragment).retainSpecialData(model);
            }
            switch (Type) {
                case "herbalPastePresc":
                case "honeyedPresc":
                case "littleHoneyPresc":
                case "powderPresc":
                case "waterPresc":
                case "concentratedPresc":
                case "herbPresc":
                case "externalPresc":
                case "tcmppPresc":
                    fragment = DiagRouter.Companion.revokeFragment(true, Type, tplId, consultInfo, DiagRouter.Companion.childFragment(Type));
                    break;
            }
            if (fragment != null)
                ft.replace(R.id.frameLayout_template, fragment, PrescTypeEnum.Companion.getFragmentTag(Type));
        }
        // This commit does not throw if the state has already been saved, which matters because
        // this method also runs from result and presenter callbacks.
        ft.commitAllowingStateLoss();
        // Assigned even when null, so later calls see that no fragment is shown.
        currentFragment = fragment;
        if (tvSave != null) {
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1010 and 1030 are passed to the fragment only when data is present. Code
        // 1008 goes to the fragment for "tcmppPresc"; for other types it switches type on
        // RESULT_OK. Code 1034 switches type on RESULT_OK, while result code 5001 updates only the
        // area.
        switch (requestCode) {
            case 1030:
            case 1010: {
                if (data != null && currentFragment != null)
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                break;
            }

            case 1008: {
                if (prescType.equals("tcmppPresc")) {
                    if (currentFragment != null)
                        currentFragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    if (resultCode == Activity.RESULT_OK) {
                        ConsultInfo consultInfo = (ConsultInfo) data.getSerializableExtra("consultInfo");
                        // prescType is updated before changeFragment, so a later
                        // onSaveInstanceState stores the new type.
                        prescType = consultInfo.getPrescType();
                        selectedArea = data.getStringExtra("selectedAreaId");
                        changeFragment(consultInfo.getPrescType(), consultInfo);
                        updateTitle(consultInfo.getPrescLabel());
                    }
                }
                break;
            }

            case 1034: {
                if (data == null)
                    break;
                if (resultCode == Activity.RESULT_OK) {
                    ConsultInfo consultInfo = (ConsultInfo) data.getSerializableExtra("consultInfoModel");
                    prescType = consultInfo.getPrescType();
                    selectedArea = data.getStringExtra("selectedAreaId");
                    changeFragment(consultInfo.getPrescType(), consultInfo);
                    updateTitle(consultInfo.getPrescLabel());
                } else if (resultCode == 5001) {
                    selectedArea = data.getStringExtra("selectedAreaId");
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        templatePresenter = new TemplatePresenter(this, this);
        // After recreation the FragmentManager brings back its fragments, so changeFragment with a
        // null model only finds and shows the one tagged for the saved type instead of loading
        // again.
        if (savedInstanceState != null) {
            scrollView.setVisibility(View.VISIBLE);
            prescType = savedInstanceState.getString("prescType");
            changeFragment(prescType, null);
        } else {
            initData();
        }
        // The listener registered for "tempTplEffectData" is removed in onDestroy.
        this.msgListener = (sender, msgName, args) -> onEffectDataReceived(sender, msgName, args);
        MsgCenter.addListener(this.msgListener, "tempTplEffectData");
    }

    @Override
    public void onDestroy() {
        SignHerbSingle.getInstance().setInstanceNull();
        if (this.msgListener != null) {
            MsgCenter.remove(this.msgListener);
            this.msgListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction() {
        if (currentFragment != null)
            ((CommonTemplateFragment) currentFragment).srChangePharmacyTpl(templatePresenter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("prescType", prescType);
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        super.onSuccess(response, tag);
        // Either of the two delete endpoint tags counts as success. Local records for tplId and
        // BaseConfig.EUID are removed, and RESULT_OK tells the caller to refresh before the screen
        // closes.
        if (tag.contains("/prescribeApi/med/template/delete") || tag.contains("v2p7/doctor/template/templateDelete")) {
            MultipleManager.Companion.getInstance(this).deleteAllByPatientId(tplId, BaseConfig.EUID);
            ToastUtil.showCenter(getApplicationContext(), "删除模板成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        // The extra named "statusType" holds the prescription type.
        prescType = intent.getStringExtra("statusType");
        prescDesc = intent.getStringExtra("prescDesc");
        tplId = intent.getStringExtra("tplId");
        String tplName = intent.getStringExtra("tplName");
        createOrDetail = intent.getStringExtra("createOrDetail");
        // prescDesc must not be null here, since updateTitle splits it.
        updateTitle(prescDesc);
        setRightText(getResources().getString(R.string.delete));

        // The name field is filled only when a name was passed, so the hint stays visible for a
        // new template.
        if (!TextUtils.isEmpty(tplName)) {
            editTplName.setText(tplName);
        }
    }

    @OnClick(com.zenmerix.im.R.id.layout)
    public void reload() {
        emptyView.setVisibility(View.GONE);
        initData();
    }

    @OnClick(R.id.tv_complete)
    public void save() {
        if (validateInput())
            saveAsTpl();
    }

    @OnClick(com.zenmerix.im.R.id.tv_right)
    public void del() {
        // The delete request is sent only when the confirm button is pressed.
        new DialogUtil(this, "确认删除本模板？", "取消", "确定", () -> deleteTemplate()).showCustomDialog();
    }

    @Override
    public <T extends ConsultInfo> void successCreateTpl(String Type, T model) {
        // The content is shown before the fragment is added, in case an earlier error had hidden
        // it.
        scrollView.setVisibility(View.VISIBLE);
        prescType = Type;
        changeFragment(prescType, model);
        updateTitle(model.getPrescLabel());
    }

    @Override
    public void successSaveAsTpl(String newTplId) {
        MultipleManager.Companion.getInstance(this).clone(prescType, newTplId);
        setResult(Activity.RESULT_OK);
        if (effectData != null) {
            // The keys are BaseConfig.EUID + newTplId + "dep" and the same with "eff". Both values
            // are cast to String.
            SharedPreferencesUtil.editSharedPreference(this, BaseConfig.EUID + newTplId + "dep", (String) effectData[0]);
            SharedPreferencesUtil.editSharedPreference(this, BaseConfig.EUID + newTplId + "eff", (String) effectData[1]);
        }
        ToastUtil.show(getApplicationContext(), strSaveTplSuccess);
        finish();
    }

    @Override
    public void toSaveTpl() {
        saveAsTpl();
    }

    public void updateTitle(String prescDesc) {
        // 从处方描述截取 效果 显示
        String[] effects = prescDesc.split("·");
        // The title uses the first word after the first "·". For example, "X·Y Z" splits into
        // ["X", "Y Z"] and gives "Y模板", while text without "·" is used whole.
        String title = effects.length > 1 ? effects[1].split(" ")[0] : prescDesc;
        tvTitle.setText(title + "模板");
    }
}
