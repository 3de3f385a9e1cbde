/*
 * Lets the user build or edit a single- or multiple-choice question and hands the result back to
 * the caller as a QuestionMultipleBean. onCreate fills the title and one row per option from the
 * intent, then appends a blank trailing row; the first keystroke in that row spawns the next blank
 * row, so there is always room for another option. The next button and the save choice of the exit
 * dialog both run isInputValid and then returnResult, which rebuilds the bean from the rows on
 * screen. A gesture detector watches every touch and hides the keyboard on upward drags.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.inquiry.QuestionMultipleBean;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.XLToolbar;

import java.util.ArrayList;
import java.util.HashSet;

import utils.ToastUtil;

public class QuestionMultiActivity extends ToolbarBaseActivity {
  @BindView(R.id.toolbar) public XLToolbar toolbar;
  @BindView(R.id.edit_qus_title) public FocusChangeEditText editQusTitle;
  @BindView(R.id.layout_option_container) public LinearLayout layoutOptionContainer;
  @BindView(R.id.scroll_view) public ScrollView scrollView;
  @BindString(R.string.toastCheckQusTitle) public String toastCheckTitle;
  @BindString(R.string.toastCheckOptionsNum) public String toastCheckOptionNum;
  @BindString(R.string.toastCheckSameOption) public String toastCheckSameOption;
  @BindString(R.string.qusRadio) public String strQusRadio;
  @BindString(R.string.qusMulti) public String strQusMulti;
  @BindString(R.string.hintChoiceTitle) public String strHintChoiceTitle;
  @BindString(R.string.alertSaveContent) public String alertSaveContent;
  @BindString(R.string.save) public String srtSave;
  @BindString(R.string.cancel) public String strCancel;

  /**
   * Question kind read from the intent: 1 is single choice and 2 is multiple choice. It picks the
   * toolbar title and hint and is written back into the result.
   */
  public int type;
  public QuestionMultipleBean question;
  public GestureDetector gestureDetector;

  /**
   * The context must be an Activity, because it is cast to start the screen for a result. The bean
   * travels under the same extra key that returnResult uses for the reply.
   */
  public static void jumpIntent(Context activity, QuestionMultipleBean question, int type,
      int request) {
    Intent intent = new Intent(activity, QuestionMultiActivity.class);
    intent.putExtra("intent_qus_multi", question);
    intent.putExtra("intentQusType", type);
    ((Activity) activity).startActivityForResult(intent, request);
  }

  @Override public void leftOption() {
    showExitDialog();
  }

  /**
   * Only the next button is wired here, and a result is returned only when the title and options
   * pass validation.
   */
  @OnClick(R.id.tv_qus_next) public void click(View v) {
    switch (v.getId()) {
      default:
        break;
      case R.id.tv_qus_next:
        if (isInputValid()) {
          returnResult();
        }
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parseIntent();
    // Runs after parseIntent so the blank trailing row sits below any preset options.
    addEmptyOption();
    gestureDetector = new GestureDetector(this, new GestureListener());
    scrollView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
      }
    });
    String title = editQusTitle.getText().toString().trim();
    // Puts the cursor after the prefilled title. The trimmed length never exceeds the text length,
    // so the selection stays in range.
    editQusTitle.setSelection(title.length());
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every touch on the screen reaches the gesture detector before normal dispatch, so upward
    // drags anywhere can hide the keyboard.
    if (gestureDetector.onTouchEvent(ev)) {
      return gestureDetector.onTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 按下了返回键
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed and routed to the same save-or-discard dialog as the toolbar's left button,
    // so it does not close the screen directly.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      showExitDialog();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void parseIntent() {
    Intent intent = getIntent();
    question = (QuestionMultipleBean) intent.getSerializableExtra("intent_qus_multi");
    // Defaults to 1 when the extra is absent. Any value other than 1 or 2 leaves the toolbar title
    // and the hint unset.
    type = intent.getIntExtra("intentQusType", 1);
    if (question != null) {
      editQusTitle.setText(question.getLabel());
      for (String option : question.getOptions()) {
        addOption(option);
      }
    } else {
      // A new question starts with this one prefilled option row, plus the blank trailing row
      // added later in onCreate.
      addOption("正常");
    }
    switch (type) {
      case 1:
        toolbar.setToolTitle(strQusRadio);
        editQusTitle.setHint(String.format(strHintChoiceTitle, strQusRadio));
        break;
      case 2:
        toolbar.setToolTitle(strQusMulti);
        editQusTitle.setHint(String.format(strHintChoiceTitle, strQusMulti));
        break;
    }
  }

  @Override public int getLayout() {
    return R.layout.activity_question_multi;
  }

  /**
   * Rows made here carry no tag and no text watcher, and their delete icon is shown at once, so
   * they never spawn extra rows.
   */
  public final void addOption(String content) {
    final View inflate = LayoutInflater.from(this).inflate(R.layout.item_qus_multi_create, null);
    final FocusChangeEditText editOption = (FocusChangeEditText) inflate.findViewById(R.id.edit_option);
    final ImageView imgDelete = (ImageView) inflate.findViewById(R.id.img_delete);
    editOption.setText(content);
    imgDelete.setVisibility(View.VISIBLE);
    imgDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        layoutOptionContainer.removeView(inflate);
      }
    });
    layoutOptionContainer.addView(inflate);
  }

  public final void addEmptyOption() {
    final View view = LayoutInflater.from(this).inflate(R.layout.item_qus_multi_create, null);
    final FocusChangeEditText editOption = (FocusChangeEditText) view.findViewById(R.id.edit_option);
    final ImageView imgDelete = view.findViewById(R.id.img_delete);
    // The empty-string tag marks this row as the current trailing row. The first text change
    // clears the tag and appends a fresh blank row, so typing in row N creates row N+1 exactly
    // once.
    editOption.setTag("");
    imgDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        layoutOptionContainer.removeView(view);
      }
    });
    editOption.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        Object tag = editOption.getTag();
        if (tag != null) {
          editOption.setTag(null);
          addEmptyOption();
        }
        // The trailing row's delete icon becomes visible only once the user types into it.
        if (imgDelete.getVisibility() == View.GONE) {
          imgDelete.setVisibility(View.VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    layoutOptionContainer.addView(view);
  }

  /**
   * Checks run in order and stop at the first failure, so only one toast is shown: first an empty
   * trimmed title, then fewer than two non-blank options, then duplicates. For options "A", "B",
   * "A" the set holds 2 entries against 3 in the list, so the duplicate toast is shown.
   */
  public final boolean isInputValid() {
    boolean isValidty = true;
    Context context = getApplicationContext();
    String toast = null;
    String titleString = editQusTitle.getText().toString().trim();
    if (TextUtils.isEmpty(titleString)) {
      isValidty = false;
      toast = toastCheckTitle;
    }
    if (isValidty) {
      ArrayList<String> options = collectOptions();
      if (options.size() < 2) {
        toast = toastCheckOptionNum;
        isValidty = false;
      } else if (new HashSet<String>(options).size() != options.size()) {
        toast = toastCheckSameOption;
        isValidty = false;
      }
    }
    if (!isValidty) {
      ToastUtil.showCenter(context, toast);
    }
    return isValidty;
  }

  /**
   * Walks the rows in on-screen order and keeps each trimmed, non-blank text. For example, " A "
   * becomes "A", and the blank trailing row is skipped.
   */
  @NonNull public final ArrayList<String> collectOptions() {
    ArrayList<String> options = new ArrayList<>();
    int childCount = layoutOptionContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = layoutOptionContainer.getChildAt(i);
      FocusChangeEditText editOption = (FocusChangeEditText) view.findViewById(R.id.edit_option);
      String optionContent = editOption.getText().toString().trim();
      if (!TextUtils.isEmpty(optionContent)) {
        options.add(optionContent);
      }
    }
    return options;
  }

  public final void returnResult() {
    // When editing started without a bean, a new one is created; otherwise the passed-in bean is
    // updated and sent back.
    if (question == null) {
      question = new QuestionMultipleBean();
    }
    question.setOptions(collectOptions());
    question.setLabel(editQusTitle.getText().toString().trim());
    question.setType(type);
    Intent intent = new Intent();
    intent.putExtra("intent_qus_multi", question);
    setResult(RESULT_OK, intent);
    finish();
  }

  public final void showExitDialog() {
    // The confirm callback saves only if validation passes and otherwise leaves the screen open.
    // The other callback closes the screen without returning a result.
    DialogUtil util = new DialogUtil(this, alertSaveContent, strCancel, srtSave,
        new DialogUtil.SureInterface() {
          @Override public void sureTodo() {
            if (isInputValid()) {
              returnResult();
            }
          }
        }, new DialogUtil.NativeInterface() {
      @Override public void NativeTodo() {
        finish();
      }
    });
    util.showCustomDialog();
  }

  public class GestureListener implements GestureDetector.OnGestureListener {
    // 手指轻触屏幕
    @Override public boolean onDown(MotionEvent e) {
      return false;
    }

    @Override public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // distanceY is positive when the finger moves up, so only that direction hides the keyboard.
      // Returning false leaves the scroll itself to the ScrollView.
      if (distanceY > 0) {
        hideInputMethod();
      }
      return false;
    }

    // 轻触屏幕松手，伴随着一个MotionEvent ACTION_UP
    @Override public boolean onSingleTapUp(MotionEvent event) {
      return false;
    }

    @Override public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return false;
    }
  }
}
