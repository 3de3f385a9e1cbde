/*
 * Lets a doctor enter, submit or unbind a bank card. On creation it binds the form views, builds
 * the bank and province/city pickers from DataFactory lists, prepares a hidden SMS verification
 * dialog and requests the saved card through DoctorAPI.getBank. Every DoctorAPI call passes
 * this.okHttpCallback, and onSuccess/onError tell replies apart by URL substring: getBank prefills
 * the form and shows the unbind link, setBank hands accountNum back to the caller, sendSmsCode
 * starts a countdown from 60 to 0, and unbindingBankCard fires REMOVE_CARD and closes. The
 * countdown's Disposable is kept in a CompositeDisposable, which is released when the dialog is
 * dismissed or the activity is destroyed.
 */
package com.zenmerix.mp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;

import com.zenmerix.mp.CityWheelView.OptionsPickerView;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.factory.DataFactory;
import com.zenmerix.mp.models.BankCardInfo;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.JsonUtil;

import config.BaseConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

/**
 * 医生设置/编辑银行卡信息
 * 对接设置银行卡接口
 */
public class DoctorEditBankCardActivity extends BaseActivity {

    /**
     * Intent extra key for the holder name. cardAuthorView is a TextView and fillBankCardInfo
     * never writes it, so this extra is the only source of the name that validateAndSubmit
     * requires.
     */
    public static final String DOCTORNAME = "doctorname";

    @BindString(R.string.countDownCode)
    public String strCountDownCode;
    @BindString(R.string.againGetCode)
    public String strAgainGetCode;
    /**
     * Province names; the list at the same index in cities holds that province's cities, so both
     * lists must keep the same order and length.
     */
    public ArrayList<String> provinces;
    public ArrayList<ArrayList<String>> cities;
    public OptionsPickerView provincePicker;

    public ImageButton backButton;
    public RelativeLayout bankNameFocus;
    public RelativeLayout bankCityFocus;
    public TextView bankNameView;
    public TextView bankCityView;
    public ImageButton bankNameDeleteButton;
    public ImageButton bankCityDeleteButton;
    public TextView submitView;
    public TextView cardAuthorView;
    public EditText personalIdEdit;
    public EditText cardIdEdit;
    public EditText bankSubNameEdit;
    public EditText telNoEdit;
    public TextView unbindCardView;

    public CompositeDisposable compositeDisposable;
    public Disposable timerDisposable;

    public ArrayList<String> banks;
    public OptionsPickerView bankPicker;

    /**
     * Lengths of values prefilled from the server. A value of 0 means "not prefilled or already
     * cleared", and it turns off the matching watcher in addInputWatchers.
     */
    public int idNumberLength = 0;
    public int cardNumberLength = 0;
    public int phoneLength = 0;

    /**
     * Layout resource id handed to the base class for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_doctor_edit_bank_card;
    }

    /**
     * Order matters: init loads the lists that initPickers needs, and showVerificationCodeDialog
     * must create dialogUtil before onClick can open it. The click listeners set up in init refer
     * to bankPicker and provincePicker before they exist, which only works because no click can
     * arrive before onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initPickers();
        showVerificationCodeDialog();
    }

    /**
     * Loads the data lists, binds every view and listener, fills the holder name from the intent,
     * and finally calls getBank so that any saved card can prefill the form.
     */
    public final void init() {
        loadBanks();
        loadProvincesAndCities();
        bankNameView = (TextView) findViewById(R.id.bank_name);
        bankCityView = (TextView) findViewById(R.id.bank_city);
        bankNameDeleteButton = (ImageButton) findViewById(R.id.bank_name_delete);
        // Clearing the label also hides its delete button; validateAndSubmit then reports the bank
        // as missing.
        bankNameDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankNameView.setText("");
                bankNameDeleteButton.setVisibility(View.GONE);
            }
        });
        bankCityDeleteButton = (ImageButton) findViewById(R.id.bank_city_delete);
        bankCityDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCityView.setText("");
                bankCityDeleteButton.setVisibility(View.GONE);
            }
        });
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorEditBankCardActivity.this.finish();
            }
        });
        bankNameFocus = (RelativeLayout) findViewById(R.id.bank_name_focus);
        bankNameFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankPicker.show();
            }
        });
        bankCityFocus = (RelativeLayout) findViewById(R.id.bank_city_focus);
        bankCityFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provincePicker.show();
            }
        });
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        unbindCardView = (TextView) findViewById(R.id.tv_unbind_card);
        // The unbind link goes to this activity's onClick, where it opens the verification dialog.
        // It only becomes visible after getBank returns a card.
        unbindCardView.setOnClickListener(this);
        cardAuthorView = (TextView) findViewById(R.id.card_author);
        personalIdEdit = (EditText) findViewById(R.id.personal_id);
        cardIdEdit = (EditText) findViewById(R.id.card_id);
        bankSubNameEdit = (EditText) findViewById(R.id.bank_sub_name);
        telNoEdit = (EditText) findViewById(R.id.tel_no);
        String doctorName = getIntent().getStringExtra(DOCTORNAME);
        if (doctorName != null) {
            cardAuthorView.setText(doctorName);
        }
        submitView.setVisibility(View.VISIBLE);
        addInputWatchers();
        // The response comes back through onSuccess under the getBank URL branch.
        DoctorAPI.getBank(this.okHttpCallback);
    }

    public DialogUtil dialogUtil;
    public TextView getCodeView;
    public EditText verificationCodeEdit;

    /**
     * Builds the SMS verification dialog once, without showing it; the tv_unbind_card click shows
     * it later. The get-code and confirm buttons are routed to onClick.
     */
    private void showVerificationCodeDialog() {
        dialogUtil = new DialogUtil(this, R.layout.dialog_verification_code);
        TextView mPhoneTv = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_phone);
        TextView mTitleTv = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_title_code);
        final TextView mSureTv = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_sure);
        getCodeView = (TextView) dialogUtil.getLayout().findViewById(R.id.tv_get_code);
        ImageView closeImg = (ImageView) dialogUtil.getLayout().findViewById(R.id.img_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        AlertDialog verificationCodeDialog = dialogUtil.getDialog();
        verificationCodeDialog.setCanceledOnTouchOutside(false);
        // If a countdown is still running when the dialog closes, the button text is reset first;
        // dispose() then stops the timer. The isDisposed check has to come before dispose, because
        // afterwards it would always be true.
        verificationCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    getCodeView.setText(strAgainGetCode);
                    getCodeView.setEnabled(true);
                }
                dispose(timerDisposable);
            }
        });
        mTitleTv.setText(this.getString(R.string.unbindVerificationCodeTitle));
        mSureTv.setText("确定解除");
        // Fills the sendVerificationCode format string with BaseConfig.UID.
        mPhoneTv.setText(String.format(this.getResources().getString(R.string.sendVerificationCode),
                BaseConfig.UID));
        getCodeView.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        verificationCodeEdit = (EditText) dialogUtil.getLayout().findViewById(R.id.edit_verification_code);
        // Caps the code at 4 characters.
        verificationCodeEdit.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(4)});
        verificationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The confirm button is enabled only while the field holds at least one character;
                // onClick also ignores input that is blank after trimming.
                if (!TextUtils.isEmpty(charSequence)) {
                    mSureTv.setEnabled(true);
                } else {
                    mSureTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs after sendSmsCode succeeds. interval(0, 1s) emits 0, 1, 2 and so on, take(61) stops
     * after 60, and the map turns these into 60, 59 … 0. The button therefore reads down to 0, and
     * then onComplete makes it tappable again.
     */
    public final void startCountDown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Disables the get-code button as soon as the timer is subscribed, so it
                        // cannot be tapped again mid-countdown.
                        getCodeView.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This is called synchronously during subscribe(), so timerDisposable is
                        // already set when addSubscription runs below.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getCodeView.setText(String.format(strCountDownCode, aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCodeView.setText(strAgainGetCode);
                        getCodeView.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        getCodeView.setText(strAgainGetCode);
                        getCodeView.setEnabled(true);
                    }
                });
        addSubscription(timerDisposable);
    }

    /**
     * Creates the CompositeDisposable on first use and ignores null.
     */
    public void addSubscription(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    /**
     * CompositeDisposable.remove also disposes what it removes, so this stops a running timer. A
     * subscription that is already disposed or is null is left alone.
     */
    public void dispose(Disposable subscription) {
        if (compositeDisposable != null && subscription != null) {
            if (!subscription.isDisposed()) {
                compositeDisposable.remove(subscription);
            }
        }
    }

    /**
     * The response arrives in onSuccess, which starts the countdown, or in onError, which shows
     * the server's message.
     */
    public final void requestSmsCode() {
        DoctorAPI.sendSmsCode("UnbindBankCard", "", this.okHttpCallback);
        showProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Disposes any countdown still running, so it does not touch views after destruction.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Checks the fields in form order and stops at the first failure with a centered toast. The ID
     * must be exactly 18 characters, the card number at least 16 and the phone at least 11. Bank,
     * branch and city must be non-empty, and the city must not be only whitespace.
     */
    public final void validateAndSubmit() {
        String name = cardAuthorView.getText() != null ? cardAuthorView.getText().toString() : null;
        String errMsg = null;
        if (TextUtils.isEmpty(name)) {
            errMsg = "请输入持卡人姓名";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        String id = personalIdEdit.getText() != null ? personalIdEdit.getText().toString() : null;
        if (TextUtils.isEmpty(id) || id.length() != 18) {
            errMsg = "请输入正确的身份证号";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        String cardNumber = cardIdEdit.getText() != null ? cardIdEdit.getText().toString() : null;
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 16) {
            errMsg = "请输入正确的银行卡号";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        String bank = bankNameView.getText() != null ? bankNameView.getText().toString() : null;
        if (bank == null || "".equals(bank)) {
            errMsg = "请选择银行";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        String accountBank = bankSubNameEdit.getText() != null ? bankSubNameEdit.getText().toString() : null;
        if (accountBank == null || "".equals(accountBank)) {
            errMsg = "请填写开户行";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        String bankCity = bankCityView.getText() != null ? bankCityView.getText().toString() : null;
        if (TextUtils.isEmpty(bankCity) || TextUtils.isEmpty(bankCity.trim())) {
            errMsg = "请选择银行开户地";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        String province, city;
        // The city label is "province\tcity", written either by the picker or by fillBankCardInfo.
        // For example, "P\tC" gives P and C. A saved card with an empty city is written as "P\t";
        // split drops the trailing empty part, leaving one element, so city becomes "".
        String[] parts = bankCity.split("\t");
        if (parts.length >= 2) {
            province = parts[0];
            city = parts[1];
        } else {
            province = parts[0];
            city = "";
        }
        String tel = telNoEdit.getText() != null ? telNoEdit.getText().toString() : null;
        if (tel == null || "".equals(tel) || tel.length() < 11) {
            errMsg = "请输入正确手机号";
            ToastUtil.showCenter(getApplicationContext(), errMsg);
            return;
        }
        // The response is handled in onSuccess under the setBank branch.
        DoctorAPI.setBank(JsonUtil.makeBankBindInfo(name, id, cardNumber,
                bank, accountBank, province, city, tel, false), this.okHttpCallback);
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        // unbindingBankCard: fires REMOVE_CARD through MsgCenter, then closes the screen.
        if (url.contains("v2/doctor/unbindingBankCard")) {
            ToastUtil.showCenter(getApplicationContext(), "解绑成功");
            MsgCenter.fireNull("REMOVE_CARD");
            this.finish();
        } else if (url.contains("v2/doctor/sendSmsCode")) {
            ToastUtil.showCenter(getApplicationContext(), "验证码已发送，请查收");
            startCountDown();
        } else if (url.contains("v2/doctor/getBank")) {
            try {
                JSONObject json = new JSONObject(response.toString());
                JSONObject data = json.optJSONObject("data");
                JSONObject content = data.optJSONObject("content");
                if (content == null) {
                    return;
                }
                String cardNumber = content.optString("card_number");
                String idNum = content.optString("id_number");
                String name = content.optString("name");
                String accountBank = content.optString("account_of_bank");
                String bank = content.optString("bank");
                String province = content.optString("province");
                String city = content.optString("city");
                String mobile = content.optString("phone");
                BankCardInfo result = new BankCardInfo(cardNumber, idNum,
                        name, accountBank, bank, province, city, mobile);
                fillBankCardInfo(result);
                this.unbindCardView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.contains("v2/doctor/setBank")) {
            // setBank: passes accountNum back to the calling activity as a RESULT_OK result, then
            // finishes.
            try {
                JSONObject json = new JSONObject(response.toString());
                String accountNum = json.optString("accountNum");
                Intent intent = new Intent();
                intent.putExtra("accountNum", accountNum);
                setResult(RESULT_OK, intent);
                this.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject response, String url) {
        // For unbinding and SMS requests, shows the server's "message" field directly; every other
        // URL falls back to the base handling.
        if (url.contains("v2/doctor/unbindingBankCard") || url.contains("v2/doctor/sendSmsCode")) {
            String err = response.optString("message");
            ToastUtil.showCenter(getApplicationContext(), err);
        } else {
            super.onError(response, url);
        }
    }

    /**
     * Writes the text before recording the lengths, so the watchers still see length 0 and stay
     * inactive during the fill. A length is recorded only for a non-empty value; an empty one
     * leaves its watcher off.
     */
    public final void fillBankCardInfo(BankCardInfo bankCardInfo) {
        personalIdEdit.setText(bankCardInfo.getIdNumber());
        cardIdEdit.setText(bankCardInfo.getCardNumber());
        bankSubNameEdit.setText(bankCardInfo.getAccountBank());
        bankNameView.setText(bankCardInfo.getBank());
        telNoEdit.setText(bankCardInfo.getPhone());
        bankCityView.setText(bankCardInfo.getProvince() + "\t" + bankCardInfo.getCity());
        if (bankCardInfo.getCardNumber().length() != 0) {
            cardNumberLength = bankCardInfo.getCardNumber().length();
        }
        if (bankCardInfo.getPhone().length() != 0) {
            phoneLength = bankCardInfo.getPhone().length();
        }
        if (bankCardInfo.getIdNumber().length() != 0) {
            idNumberLength = bankCardInfo.getIdNumber().length();
        }
    }

    @Override
    public void OnViewClick(View view) {

    }

    public final void loadProvincesAndCities() {
        provinces = DataFactory.Provinces;
        cities = DataFactory.Cities;
    }

    public final void loadBanks(){
        banks = DataFactory.Banks;
    }

    // Prefilled values are cleared entirely as soon as the user deletes a character
    public final void addInputWatchers() {
        personalIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: an 18-character prefilled ID loses one character to backspace, giving
                // 17 < 18, so the field is emptied and idNumberLength is set to 0. The setText("")
                // call re-enters this method with an empty s, which returns early. Typing extra
                // characters never clears the field, because the text only gets longer.
                if (s == null || s.length() == 0 || idNumberLength == 0) {
                    return;
                }
                if (s.length() < idNumberLength) {
                    personalIdEdit.setText("");
                    idNumberLength = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0 || cardNumberLength == 0) {
                    return;
                }
                if (s.length() < cardNumberLength) {
                    cardIdEdit.setText("");
                    cardNumberLength = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        telNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0 || phoneLength == 0) {
                    return;
                }
                if (s.length() < phoneLength) {
                    telNoEdit.setText("");
                    phoneLength = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds both pickers from the lists loaded in init. The province picker links the second
     * column to cities by the first index. Its selection writes "province\tcity", which is the
     * format validateAndSubmit splits.
     */
    public final void initPickers() {
        provincePicker = new OptionsPickerView(this);
        provincePicker.setPicker(provinces, cities, true);
        provincePicker.setCyclic(false, false, false);
        provincePicker.setSelectOptions(0, 0);
        provincePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index1, int index2, int option3) {
                String province = provinces.get(index1);
                String city = cities.get(index1).get(index2);
                bankCityView.setVisibility(View.VISIBLE);
                bankCityView.setText(province + "\t" + city);
                bankCityDeleteButton.setVisibility(View.VISIBLE);
            }
        });

        bankPicker = new OptionsPickerView(this);
        bankPicker.setPicker(banks);
        bankPicker.setCyclic(false);
        bankPicker.setSelectOptions(0, 0);
        // Only the first index is used, because the bank picker has one column.
        bankPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                String bankName = banks.get(option1);
                bankNameView.setText(bankName);
                bankNameDeleteButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Every finish, whether from the back button, a successful unbind or a successful submit,
     * plays the left_in/right_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_unbind_card: {
                AlertDialog verificationCodeDialog = dialogUtil.getDialog();
                // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText
                // take focus. SOFT_INPUT_STATE_VISIBLE then asks for the keyboard to open at once.
                dialogUtil.showCustomDialog(0.86);
                verificationCodeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                verificationCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            break;
            case R.id.tv_sure: {
                // Sends the trimmed code to unbindBankCard; the reply reaches onSuccess or onError
                // under the unbinding URL.
                String inputCode = verificationCodeEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(inputCode)) {
                    DoctorAPI.unbindBankCard(inputCode, DoctorEditBankCardActivity.this.okHttpCallback);
                    showProgressDialog();
                }
                break;
            }
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            default:
                break;
        }
    }
}
