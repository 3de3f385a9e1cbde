/*
 * Shows a full-screen form for editing a patient's name, sex and age, opened with
 * startActivityForResult through jumpIntent, which passes the starting values as extras. onCreate
 * reads those extras, fills the fields in initData, then attaches the age and month input watchers
 * in setupViews. On save, the "from" extra decides the outcome: for "patientInfo" the data goes to
 * the server and the screen closes in onSuccess; for any other source it is returned to the caller
 * as the activity result.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;

import org.json.JSONObject;

import utils.ToastUtil;

public class EditInfoDialogActivity extends BaseActivity
{

  @BindView (R.id.tv_cancel) public TextView tvCancel;
  @BindView (R.id.tv_save) public TextView tvSave;
  @BindView (R.id.img_back) public ImageView imgBack;
  @BindView (R.id.tv_name) public EditText tvName;
  @BindView (R.id.tv_male) public TextView  tvMale;
  @BindView (R.id.tv_female) public TextView tvFemale;
  @BindView (R.id.et_age) public EditText etAge;
  @BindView (R.id.et_month) public EditText etMonth;
  @BindView (R.id.layout_month) public LinearLayout layoutMonth;
  @BindView (R.id.tv_unit_month) public TextView tvUnitMonth;
  @BindView (R.id.tv_info_title) public TextView tvInfoTitle;
  /**
   * Starting values copied from the launching intent by parseIntent; initData and the save branch
   * depend on them being set first.
   */
  public String patientName;
  public String sex;
  public String age;
  public String patientId;
  public String sourceFrom;
  @BindString (R.string.cancel) public String strCancel;


  public EditInfoDialogActivity()
  {
    super();
  }

  /**
   * Keeps exactly one sex option selected: a tap on the option already selected does nothing, and
   * a tap on the other option flips both. This holds only if initData has selected one of them
   * beforehand.
   */
  private void toggleSex(View v)
  {
    if (v.isSelected()) {
      return;
    }

    tvMale.setSelected(!tvMale.isSelected());
    tvFemale.setSelected(!tvFemale.isSelected());
  }

  /**
   * The context is cast to Activity, so it must be one. The caller receives the result in
   * onActivityResult under request code 201.
   */
  public static void jumpIntent(Context context, String name, String sex, String age,String patientId,String from)
  {
    Intent intent=new Intent(context,EditInfoDialogActivity.class);
    intent.putExtra("name",name);
    intent.putExtra("sex",sex);
    intent.putExtra("age",age);
    intent.putExtra("patientId",patientId);
    intent.putExtra("from",from);
    ((Activity)context).startActivityForResult(intent,201);
  }

  @Override
  public void OnViewClick(View v)
  {
    super.OnViewClick(v);
    int id = v.getId();
    switch (id) {
      case R.id.img_back:

        break;
    }

  }

  @Override
  public int getLayout()
  {
    return R.layout.activity_edit_info_dialog;
  }

  /**
   * The title text depends on the source: "patientInfo" means the record lacks data needed to
   * upload a case, and any other source means a plain edit.
   */
  private void setupViews()
  {
    if (sourceFrom.equals("patientInfo")){
      tvInfoTitle.setText("患者信息不完整，无法上传病历\n请先完善患者信息");
    }else {
      tvInfoTitle.setText(" · 修改患者信息 ·");

    }
    etMonth.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {

      }

      // Limits the month field to 1–11. For example, "12" is cut to "1", and "05" becomes "5".
      // Calling setText runs this watcher again, and the final else returns on the second pass, so
      // it does not loop.
      @Override
      public void afterTextChanged(Editable s)
      {
        String value = s.toString();
        if (TextUtils.isEmpty(value)) {
          return;
        }
        int month = Integer.parseInt(value);

        if (month > 11) {
          value = value.substring(0, 1);
        } else if (month > 0 && month <= 9 && value.contains("0")) {
          value = value.replace("0", "");
        } else {
          return;
        }

        etMonth.setText(value);
        etMonth.setSelection(value.length());
      }
    });


    etAge.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {

      }

      // Ages of 0, 1 or 2 years show the month input, and an empty field or a larger age hides it.
      // The same limit is used in initData (y>2).
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        if (TextUtils.isEmpty(s)||Integer.valueOf(s.toString())>2){
          layoutMonth.setVisibility(View.GONE);
        }else {
          layoutMonth.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s)
      {

      }
    });

  }

  /**
   * Runs before setupViews, so the watchers are not yet attached and do not change the starting
   * age and month text. The visibility of the month row is set here directly for that reason.
   */
  public final void initData()
  {
    tvName.setText(patientName);
    if (sex.equals("女")) {
      tvFemale.setSelected(true);
    } else {
      tvMale.setSelected(true);
    }
    View.OnClickListener listener = v -> {
      toggleSex(v);
    };
    tvMale.setOnClickListener(listener);
    tvFemale.setOnClickListener(listener);


    // When AgeUtil returns fewer than two values, the age fields stay empty.
    int[] arr = AgeUtil.convertAgeToArr(age);
    if (arr.length >= 2){
      int y = arr[0];
      int m = arr[1];
      layoutMonth.setVisibility((y>2)? View.GONE: View.VISIBLE);
      etAge.setText(String.valueOf(y));
      etMonth.setText(String.valueOf(m));

    }
    AgeUtil.convertAge(age);
  }
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_info_dialog);
    ButterKnife.bind(this);
    Window window = getWindow();
    // Makes the window fill the screen even if the theme sizes it as a dialog.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    // The order matters: initData needs the extras from parseIntent, and setupViews needs
    // sourceFrom.
    parseIntent();
    initData();
    setupViews();
  }

  /**
   * Cancel and back only close the screen. For save, an empty name or an empty year field makes
   * the tap do nothing.
   */
  @OnClick ({R.id.tv_cancel, R.id.tv_save, R.id.img_back})
  public void onViewClicked(View view)
  {
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.tv_save:
        String name = tvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
          return;
        }
        String ageNum = etAge.getText().toString();
        if (TextUtils.isEmpty(ageNum)){
          return;
        }
        int ageYear = Integer.parseInt(ageNum);
        int ageMonth=0;
        String monthStr="0";
        // The month is counted only while its row is visible. For example, age 5 with a leftover
        // month "3" is saved as 5 years and 0 months.
        if (layoutMonth.getVisibility()==View.VISIBLE&&!TextUtils.isEmpty(etMonth.getText().toString())){
          monthStr=etMonth.getText().toString();
        }

        if (!TextUtils.isEmpty(monthStr)){
          try {
            ageMonth=Integer.parseInt(monthStr);
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
        }
        // At least one month is required when the year is 0. For example, year "0" with an empty
        // month shows the toast and nothing is saved.
        if (ageYear<1&&ageMonth==0){
          ToastUtil.showCenter(getApplicationContext(),"请输入年龄月数");
          return;
        }

        // Female is the default, so if the male option is not selected, the value saved is female.
        String sex="女";

        if (tvMale.isSelected()){
          sex="男";
        }


        // The server path does not set a result here. The screen closes only after onSuccess
        // recognises the response URL.
        if (sourceFrom.equals("patientInfo")){
          DoctorAPI.writePatientInfo(patientId,name,sex,AgeUtil.toAgeFromArr(ageYear,ageMonth),okHttpCallback);
          showProgressDialog();
          return;
        }


        Intent intent=new Intent();
        intent.putExtra("name",name);
        intent.putExtra("sex",sex);

        String toAge = AgeUtil.toAgeFromArr(ageYear, ageMonth);
        intent.putExtra("age",toAge);
        setResult(RESULT_OK,intent);

        finish();
        break;
      case R.id.img_back:
        finish();
        break;
    }
  }

  public final void parseIntent()
  {
    patientName=getIntent().getStringExtra("name");
    sex=getIntent().getStringExtra("sex");
    age=getIntent().getStringExtra("age");
    patientId=getIntent().getStringExtra("patientId");
    sourceFrom=getIntent().getStringExtra("from");
  }

  /**
   * Responses for other URLs are left to BaseActivity. The writePatientInfo response tells
   * listeners to refresh the top info and then closes the screen.
   */
  @Override
  public void onSuccess(JSONObject response, String url)
  {
    super.onSuccess(response, url);
    if (url.contains("v2p7/doctor/writePatientInfo")){
      MsgCenter.fireNull("UPDATE_TOP_INFO","picker");
      finish();
    }
  }

}
