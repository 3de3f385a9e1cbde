/*
 * Builds a two-button Android text or input dialog on top of DialogHelper.BaseBuilder. Chained
 * setters fill the public fields. The base class's create() then calls initLayout, which picks the
 * input or text layout unless a layout id was already set, and then initView, which looks up the
 * title, content, button, close-icon and input views in the inflated layout. initView styles each
 * view it finds and routes button clicks through dismissAndClick or dismissAndEdit, which dismiss
 * the shared helper before calling the listener. Content text may carry #-delimited segments that
 * setClickSpan turns into colored clickable spans.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lollipop.basemodule.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogBuilder extends DialogHelper.BaseBuilder {

    /**
     * Default layouts chosen by initLayout when no layout id was set: this one for text dialogs,
     * the next one when editDialog is true.
     */
    public static final int TV_LAYOUT_ID = R.layout.dialog_tv;
    public static final int EDIT_LAYOUT_ID = R.layout.dialog_et;

    // 标题
    public String title;
    // 是否显示标题
    public boolean titleShown;
    // 文本内容
    public String content;
    // 文本内容SpannableStringBuilder
    public SpannableStringBuilder contentBuilder;

    // 内容对齐方式
    public int contentGravity = Gravity.START;

    // title 行间距
    public int titleLineSpace;
    /**
     * Extra spacing in pixels passed as the additive part of setLineSpacing with multiplier 1; 0
     * leaves the layout's spacing untouched.
     */
    public float contentLineSpace;
    // 点击左侧是否关闭对话框
    public boolean closeClickLeft = true;
    // 点击右侧是否关闭对话框
    public boolean closeClickRight = false;
    // 内容的高度
    public int contentViewHeight = -1;
    // 内容的最小高度
    public int contentViewMinHeight = -1;
    /**
     * Color resource id for the content text; 0 means the layout's color is kept.
     */
    public int contentColorId = 0;
    // 文本内容中可点击部分对应的回调文字
    public String[] clickSpanTexts;
    // 可点击内容的点击事件
    public ClickSpanCallback clickSpanCallback;
    // 左侧文本
    public String leftStr;
    // 右侧文本
    public String rightStr;
    // edittext 提示字符串
    public String hintText;
    /**
     * Passed to XLLengthFilter together with a flag that is true only when this string is
     * non-empty; it must stay non-null because isEmpty() is called on it.
     */
    public String maxLengthHint = "";
    // 字号
    public float titleSize, leftSize, rightSize, contentSize;
    // 字体
    public Typeface contentTypeface = Typeface.DEFAULT, leftTypeface, rightTypeface = leftTypeface = Typeface.DEFAULT_BOLD;
    // 左侧如果被选中
    public boolean firstButtonSelected = false;
    // 是否显示左侧按钮
    public boolean leftButtonShown = true;
    // 是否显示右侧按钮
    public boolean rightButtonShown = true;
    // 只显示一个按钮
    public boolean oneButtonShown = false;
    /**
     * Used only by text dialogs; input dialogs use the EditListener pair below instead.
     */
    public ClickListener leftClickListener;
    public ClickListener rightClickListener;
    /**
     * Used only when editDialog is true; each receives the trimmed input text.
     */
    public EditListener leftEditListener;
    public EditListener rightEditListener;
    // 是否展示closed按钮
    public boolean closeButtonShown;
    // 显示文本的最大长度
    public int maxLength = -1;
    //内容显示的最大行数
    public int maxLine = -1;
    //editDialog
    public boolean editDialog;
    //设置margin
    public int marginTop;
    /**
     * The four margins are applied when marginTop is non-zero or contentMarginEnabled is true.
     */
    public int marginButtom;
    public int marginRight;
    public int marginLeft;
    //是否设置margin
    public boolean contentMarginEnabled;

    /**
     * When true, the four padding values below replace the content view's padding.
     */
    public boolean contentPaddingEnabled;
    public int paddingTop;
    public int paddingButtom;
    public int paddingRight;
    public int paddingLeft;

    /**
     * Called last in initView with the inflated layout, so it can override anything set before it.
     */
    public CustomListener customListener;

    /**
     * Only stores the context; views are not created until create() is called.
     */
    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * 按需关闭弹出框并回调点击
     */
    private void dismissAndClick(boolean dismiss, ClickListener listener, View view) {
        // The dialog is dismissed before the listener runs, so a listener that shows another
        // dialog does so after this one is hidden.
        if (dismiss) {
            // 隐藏弹出框
            helper.dismiss();
        }
        if (listener != null) {
            listener.click();
        }
    }
    /**
     * Same order as dismissAndClick, but the listener gets the input text with surrounding
     * whitespace trimmed.
     */
    private void dismissAndEdit(boolean dismiss, EditListener listener, EditText editText, View view) {
        if (dismiss) {
            helper.dismiss();
        }
        if (listener != null) {
            listener.click(editText.getText().toString().trim());
        }
    }

    /**
     * Converts each #text# segment into a clickable span without the # marks and returns the new
     * builder; the matcher runs on the original string, so indices must be shifted left by two for
     * every earlier match whose marks were already removed. The i-th span reports texts[i], so
     * texts needs an entry for every match.
     */
    public static SpannableStringBuilder setClickSpan(final TextView view, String content, final String[] texts, final ClickSpanCallback callback) {
        //点击框的进行回调
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Reluctant match, so "#a# and #b#" yields two segments rather than one spanning both.
        Pattern pattern = Pattern.compile("#.+?#");
        Matcher matcher = pattern.matcher(content);
        int i = 0;
        while (matcher.find()) {
            //切割的位置
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        callback.click(texts[index]);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#4e91f6"));
                    ds.setUnderlineText(false);//是否有下划线
                }
            };
            // Worked example for "a#b#c#dd#": the first match at 1..4 with i=0 spans "#b#" and
            // deleting both marks gives "abc#dd#". The second match at 5..9 with i=1 is shifted to
            // 3..7, which is "#dd#" again.
            builder.setSpan(clickableSpan, matcher.start() - i * 2, matcher.end() - i * 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Removes the opening #; the exclusive span shrinks with the deletion and still covers
            // the rest of the segment.
            builder = builder.replace(matcher.start() - i * 2, matcher.start() + 1 - i * 2, "");
            // The closing # was at end-1 before the opening one was removed, so it now sits at
            // end-2, minus the earlier shift.
            builder = builder.replace(matcher.end() - 2 - i * 2, matcher.end() - 1 - i * 2, "");
            i++;
        }
        // Without LinkMovementMethod the TextView does not deliver touches to ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }

    public final void notifyCustom() {
        if (customListener != null) {
            customListener.custom(layoutView);
        }
    }

    /**
     * Applies every content-related field to the given view, which is the EditText for input
     * dialogs and the TextView otherwise. Options whose field is still at its sentinel (-1, 0 or
     * empty) are skipped.
     */
    public final void applyTextOptions(final TextView content) {
        if (content == null) {
            return;
        }
        if (!TextUtils.isEmpty(hintText)) {
            content.setHint(hintText);
        }
        if (maxLine != -1) {
            content.setMaxLines(maxLine);
        }
        // This replaces any input filters the view already had.
        if (maxLength != -1) {
            content.setFilters(new InputFilter[]{
                    new XLLengthFilter(context, maxLength, !maxLengthHint.isEmpty(), maxLengthHint)
            });
        }
        // The view must already have layout params, which holds once it has been inflated inside a
        // parent.
        if (contentViewHeight != -1) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = contentViewHeight;
            content.setLayoutParams(params);
        }
        if (contentViewMinHeight != -1) {
            content.setMinHeight(contentViewMinHeight);
        }
        if (contentLineSpace != 0) {
            content.setLineSpacing(contentLineSpace, 1);
        }
        if (contentSize != 0) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
        if (contentColorId != 0) {
            content.setTextColor(ContextCompat.getColor(context, contentColorId));
        }
        // This cast and the one below require the content view's parent to be a ConstraintLayout.
        if (marginTop != 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) content.getLayoutParams();
            lp.setMargins(marginLeft, marginTop, marginRight, marginButtom);
        }
        if(contentMarginEnabled) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) content.getLayoutParams();
            lp.setMargins(marginLeft, marginTop, marginRight, marginButtom);
        }
        if (contentPaddingEnabled) {
            content.setPadding(paddingLeft, paddingTop, paddingRight, paddingButtom);
        }
        // Gravity is applied here, but the layout listener below can later override it.
        content.setTypeface(contentTypeface);
        content.setGravity(contentGravity);
        // For read-only text, once the first layout yields a line count the listener removes
        // itself, and single-line content is centered whatever contentGravity says.
        if (!(content instanceof EditText)) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (content.getLineCount() > 0) {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (content.getLineCount() < 2) {
                            content.setGravity(Gravity.CENTER);
                        }
                    }
                }
            });
        }
        // A prebuilt SpannableStringBuilder takes precedence over the plain content string and its
        // click spans.
        if (contentBuilder != null) {
            content.setText(contentBuilder);
        } else if (!TextUtils.isEmpty(this.content)) {
            if (clickSpanTexts != null && clickSpanTexts.length > 0) {
                content.setText(setClickSpan(content, this.content, clickSpanTexts, clickSpanCallback));
            } else {
                // Text containing # is handed to SpannableUtil's regular builder; other text is
                // set as-is.
                content.setText(this.content.contains("#") ? SpannableUtil.getArrayBuilder().regular(this.content) : this.content);
            }
            // Places the cursor after the prefilled text.
            if (content instanceof EditText) {
                ((EditText) content).setSelection(content.getText().length());
            }
        }
    }

    /**
     * A missing button view is ignored; the EditText is read when the click happens, not when
     * binding.
     */
    public final void bindEditClick(final View view, final EditText editText, final EditListener listener, boolean defaultClose) {
        if (view == null) {
            return;
        }
        // defaultClose decides whether the dialog is dismissed before the listener is called.
        view.setOnClickListener(v -> dismissAndEdit(defaultClose, listener,editText,v));
    }

    public final void bindClick(final View view, final ClickListener listener, boolean defaultClose) {
        if (view == null) {
            return;
        }
        // A null listener still dismisses the dialog when defaultClose is true, as used for the
        // close icon.
        view.setOnClickListener(v -> dismissAndClick(defaultClose, listener, v));
    }

    /**
     * Hides the view when show is false. Text, line spacing, size (pixels, only when > 0) and
     * typeface are applied only when text is non-empty.
     */
    public final void bindTextView(TextView view, String text, boolean show, int lineSpace, float size, Typeface typeface) {
        if (view == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                // Text containing # goes through SpannableUtil's regular builder, as the content
                // text does.
                view.setText(text.contains("#") ? SpannableUtil.getArrayBuilder().regular(text) : text);
                if (titleLineSpace != 0) {
                    view.setLineSpacing(lineSpace, 1);
                }
                // A size of 0 or below keeps the layout's own text size.
                if (size > 0) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
                view.setTypeface(typeface);
            }
        } else {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void initLayout() {
        // -1 is the BaseBuilder default, so a layout id set through setLayoutId is kept.
        if (layoutId == -1) {
            layoutId = editDialog?EDIT_LAYOUT_ID:TV_LAYOUT_ID;
        }
        // The base class inflates layoutId into layoutView, which initView then searches.
        super.initLayout();
    }

    @Override
    public void initView() {
        // Any of these lookups may return null if the chosen layout lacks that id; every user
        // below checks for null.
        TextView tvTitle = layoutView.findViewById(R.id.tv_title);
        TextView tvContent = layoutView.findViewById(R.id.tv_content);
        TextView tvLeft = layoutView.findViewById(R.id.tv_left);
        TextView tvRight = layoutView.findViewById(R.id.tv_right);
        ImageView imgClose = layoutView.findViewById(R.id.img_close);
        EditText etContent = layoutView.findViewById(R.id.et_content);
        //标题title
        bindTextView(tvTitle, this.title, titleShown, titleLineSpace, titleSize, Typeface.DEFAULT_BOLD);

        //底部左侧文本Button
        bindTextView(tvLeft, this.leftStr, leftButtonShown, 0, leftSize, leftTypeface);
        //底部右侧文本Button
        bindTextView(tvRight, this.rightStr, rightButtonShown, 0, rightSize, rightTypeface);

        //内容content
        if (editDialog){
            // Input dialogs style the EditText and hand its text to the edit listeners.
            applyTextOptions(etContent);
            bindEditClick(tvLeft, etContent, leftEditListener,  closeClickLeft);
            bindEditClick(tvRight, etContent, rightEditListener,  closeClickRight);
        }else {
            // Text dialogs style the TextView and use the plain click listeners.
            applyTextOptions(tvContent);
            bindClick(tvLeft, leftClickListener , closeClickLeft);
            bindClick(tvRight, rightClickListener , closeClickRight);
        }

        // Runs after bindTextView, so it hides the right button even when rightButtonShown made it
        // visible.
        if (oneButtonShown) {
            if (tvRight != null) {
                tvRight.setVisibility(View.GONE);
            }
        }
        // The two buttons always get opposite selected states; with the default false the right
        // one is selected.
        if (tvLeft != null) {
            tvLeft.setSelected(firstButtonSelected);
        }
        if (tvRight != null) {
            tvRight.setSelected(!firstButtonSelected);
        }
        if (imgClose != null) {
            imgClose.setVisibility(closeButtonShown ? View.VISIBLE : View.GONE);
            // The close icon always dismisses the dialog and calls no listener.
            bindClick(imgClose, null , true);
        }
        if (customListener != null) {
            notifyCustom();
        }
    }
    /**
     * Receives the entry of clickSpanTexts whose index matches the clicked segment.
     */
    public interface ClickSpanCallback {
        void click(String clickText);
    }

    public interface ClickListener {
        void click();
    }

    public interface EditListener {
        void click(String inputText);
    }

    public interface CustomListener {
        void custom(View customView);
    }
    public DialogBuilder setCloseClickLeft(boolean closeClickLeft) {
        this.closeClickLeft = closeClickLeft;
        return this;
    }

    public DialogBuilder setCloseClickRight(boolean closeClickRight) {
        this.closeClickRight = closeClickRight;
        return this;
    }

    /**
     * Takes precedence over any string content in applyTextOptions.
     */
    public DialogBuilder setContent(SpannableStringBuilder contentBuilder) {
        this.contentBuilder = contentBuilder;
        return this;
    }

    public DialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The content should mark clickable parts as #text#, one clickSpanTexts entry per part, in
     * order.
     */
    public DialogBuilder setContent(String content, String[] clickSpanTexts, final ClickSpanCallback clickSpanCallback) {
        this.content = content;
        this.clickSpanTexts = clickSpanTexts;
        this.clickSpanCallback = clickSpanCallback;
        return this;
    }

    public DialogBuilder setContentColorId(int contentColorId) {
        this.contentColorId = contentColorId;
        return this;
    }

    public DialogBuilder setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public DialogBuilder setContentLineSpace(float contentLineSpace) {
        this.contentLineSpace = contentLineSpace;
        return this;
    }

    /**
     * Arguments run top, right, bottom, left, unlike setMargins, which takes left first.
     */
    public DialogBuilder setContentMargin(boolean contentMarginEnabled, int top, int right, int bottom, int left) {
        this.contentMarginEnabled = contentMarginEnabled;
        this.marginTop = top;
        this.marginRight = right;
        this.marginButtom = bottom;
        this.marginLeft = left;
        return this;
    }

    /**
     * Same top, right, bottom, left argument order as setContentMargin.
     */
    public DialogBuilder setContentPadding(boolean contentPaddingEnabled, int top, int right, int bottom, int left) {
        this.contentPaddingEnabled = contentPaddingEnabled;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingButtom = bottom;
        this.paddingLeft = left;
        return this;
    }
    /**
     * 设置内容字号
     */
    public DialogBuilder setContentSize(float size) {
        this.contentSize = size;
        return this;
    }

    public DialogBuilder setContentTypeface(Typeface contentTypeface) {
        this.contentTypeface = contentTypeface;
        return this;
    }

    public DialogBuilder setContentViewHeight(int contentViewHeight) {
        this.contentViewHeight = contentViewHeight;
        return this;
    }

    public DialogBuilder setContentViewMinHeight(int contentViewMinHeight) {
        this.contentViewMinHeight = contentViewMinHeight;
        return this;
    }

    public DialogBuilder setCustomListener(CustomListener customListener) {
        this.customListener = customListener;
        return this;
    }

    /**
     * Must be set before create(), because initLayout and initView read it.
     */
    public DialogBuilder setEditDialog(boolean editDialog) {
        this.editDialog = editDialog;
        return this;
    }

    public DialogBuilder setFirstBtnSelected(boolean firstButtonSelected) {
        this.firstButtonSelected = firstButtonSelected;
        return this;
    }

    public DialogBuilder setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public DialogBuilder setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }
    public DialogBuilder setLeftEditListener(EditListener leftEditListener) {
        this.leftEditListener = leftEditListener;
        return this;
    }
    /**
     * 设置左侧文本字号
     */
    public DialogBuilder setLeftSize(float size) {
        this.leftSize = size;
        return this;
    }

    public DialogBuilder setLeftStr(String leftStr) {
        this.leftStr = leftStr;
        return this;
    }

    public DialogBuilder setLeftTypeface(Typeface leftTypeface) {
        this.leftTypeface = leftTypeface;
        return this;
    }

    public DialogBuilder setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public DialogBuilder setMaxLength(int maxLength, String maxLengthHint) {
        this.maxLength = maxLength;
        this.maxLengthHint = maxLengthHint;
        return this;
    }

    public DialogBuilder setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        return this;
    }

    public DialogBuilder setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public DialogBuilder setRightEditListener(EditListener rightEditListener) {
        this.rightEditListener = rightEditListener;
        return this;
    }

    /**
     * 设置右侧文本字号
     */
    public DialogBuilder setRightSize(float size) {
        this.rightSize = size;
        return this;
    }

    public DialogBuilder setRightStr(String rightStr) {
        this.rightStr = rightStr;
        return this;
    }

    public DialogBuilder setRightTypeface(Typeface rightTypeface) {
        this.rightTypeface = rightTypeface;
        return this;
    }

    public DialogBuilder setShowClosedBtn(boolean show) {
        // Defaults the window offset to the negated pixel size of a dimension resource;
        // applyDialogOption writes it into the window's y.
        return setShowClosedBtn(show, -(int) context.getResources().getDimension(R.dimen.x35));
    }

    public DialogBuilder setShowClosedBtn(boolean show, int offset) {
        this.closeButtonShown = show;
        // Also changes the window's vertical offset, not only the icon.
        setOffsetY(offset);
        return this;
    }

    /**
     * 设置左侧button是否显示
     */
    public DialogBuilder setShowLeftBtn(boolean leftButtonShown) {
        this.leftButtonShown = leftButtonShown;
        return this;
    }

    /**
     * Hides the right button in initView, but does not clear its listener.
     */
    public DialogBuilder setShowOneBtn(boolean oneButtonShown) {
        this.oneButtonShown = oneButtonShown;
        return this;
    }

    /**
     * 设置右侧button是否显示
     */
    public DialogBuilder setShowRightBtn(boolean rightButtonShown) {
        this.rightButtonShown = rightButtonShown;
        return this;
    }

    public DialogBuilder setShowTitle(boolean titleShown) {
        this.titleShown = titleShown;
        return this;
    }

    /**
     * 设置标题
     */
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置title行间距
     */
    public DialogBuilder setTitleLineSpace(int titleLineSpace) {
        this.titleLineSpace = titleLineSpace;
        return this;
    }

    /**
     * 设置title字号
     */
    public DialogBuilder setTitleSize(float size) {
        this.titleSize = size;
        return this;
    }
}
