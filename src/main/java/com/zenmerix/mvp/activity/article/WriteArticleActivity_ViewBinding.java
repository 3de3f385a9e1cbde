/*
 * Looks up the editor screen's views from a root view, checks each against its expected widget
 * type and stores it in a field of the WriteArticleActivity target. Views the user can tap get a
 * debounced click listener: the close, complete and write-on-computer views forward to the
 * target's onClick, and every formatting button forwards to jsOnClick. The constructor then copies
 * one dimension and several strings from the root view's resources into the target. unbind
 * reverses the binding by clearing the target's view fields and detaching every listener; it must
 * come after construction and may run only once.
 */
package com.zenmerix.mvp.activity.article;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.im.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements Unbinder so the activity can release its views through one call. It keeps the target
 * and a View reference for each view that got a listener, because unbind needs those views to
 * remove the listeners again.
 */
public class WriteArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null as its
   * already-cleared flag.
   */
  public WriteArticleActivity target;

  /**
   * Only views that received a click listener have a field here. edTitle, mEditor, layoutOption,
   * the three cards, tvNoNet and tvHint are bound without a listener, so unbind only has to null
   * them on the target.
   */
  public View imgCloseView;
  public View tvCompleteView;
  public View tvWriteComputerView;
  public View actionBoldView;
  public View actionFontSizeView;
  public View actionGravityView;
  public View actionListView;
  public View actionPictureView;
  public View actionSplitView;
  public View actionH1View;
  public View actionH2View;
  public View actionContentView;
  public View actionUnorderListView;
  public View actionOrderListView;
  public View actionGravityLeftView;
  public View actionGravityCenterView;
  public View actionGravityRightView;

  @UiThread
  public WriteArticleActivity_ViewBinding(WriteArticleActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set
    // on the activity, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteArticleActivity_ViewBinding(final WriteArticleActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field and a listener; its value
    // is copied into the matching xxxView field before being overwritten.
    View view;
    // findRequiredView throws when no view with this id exists under source, and castView throws
    // when the view is not an ImageView. Either failure aborts binding, and the description text
    // names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // ButterKnife's DebouncingOnClickListener uses one shared enabled flag for all such listeners.
    // After any click, further clicks on any bound view are dropped until a re-enable that is
    // posted to the main thread has run, which blocks double-taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter rather than this.target, so this call does not
        // depend on the binding's own field, which unbind sets to null.
        target.onClick(p0);
      }
    });
    // Ids here come from com.zenmerix.mp.R, while img_close and the x20 dimension come from
    // com.zenmerix.im.R. Each id must exist in the R class it is read from.
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, com.zenmerix.mp.R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.tv_write_computer, "field 'tvWriteComputer' and method 'onClick'");
    target.tvWriteComputer = Utils.castView(view, com.zenmerix.mp.R.id.tv_write_computer, "field 'tvWriteComputer'", TextView.class);
    tvWriteComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used where no
    // listener is attached, so the plain View does not have to be kept.
    target.edTitle = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.ed_title, "field 'edTitle'", FocusChangeEditText.class);
    target.mEditor = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.webView, "field 'mEditor'", RichEditor.class);
    // Every formatting control from here on shares the single jsOnClick handler, which receives
    // the tapped view; telling the buttons apart has to rely on that view, such as its id.
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_bold, "field 'actionBold' and method 'jsOnClick'");
    target.actionBold = Utils.castView(view, com.zenmerix.mp.R.id.action_bold, "field 'actionBold'", ImageButton.class);
    actionBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_font_size, "field 'actionFontSize' and method 'jsOnClick'");
    target.actionFontSize = Utils.castView(view, com.zenmerix.mp.R.id.action_font_size, "field 'actionFontSize'", ImageButton.class);
    actionFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_gravity, "field 'actionGravity' and method 'jsOnClick'");
    target.actionGravity = Utils.castView(view, com.zenmerix.mp.R.id.action_gravity, "field 'actionGravity'", ImageButton.class);
    actionGravityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_list, "field 'actionList' and method 'jsOnClick'");
    target.actionList = Utils.castView(view, com.zenmerix.mp.R.id.action_list, "field 'actionList'", ImageButton.class);
    actionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_picture, "field 'actionPicture' and method 'jsOnClick'");
    target.actionPicture = Utils.castView(view, com.zenmerix.mp.R.id.action_picture, "field 'actionPicture'", ImageButton.class);
    actionPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_split, "field 'actionSplit' and method 'jsOnClick'");
    target.actionSplit = Utils.castView(view, com.zenmerix.mp.R.id.action_split, "field 'actionSplit'", ImageButton.class);
    actionSplitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    target.layoutOption = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.layout_option, "field 'layoutOption'", LinearLayout.class);
    // The field name tvH1 differs from the id action_h1; the description string uses the field
    // name, so an error message names tvH1 while the layout id is action_h1.
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_h1, "field 'tvH1' and method 'jsOnClick'");
    target.tvH1 = Utils.castView(view, com.zenmerix.mp.R.id.action_h1, "field 'tvH1'", TextView.class);
    actionH1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_h2, "field 'tvH2' and method 'jsOnClick'");
    target.tvH2 = Utils.castView(view, com.zenmerix.mp.R.id.action_h2, "field 'tvH2'", TextView.class);
    actionH2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_content, "field 'tvContent' and method 'jsOnClick'");
    target.tvContent = Utils.castView(view, com.zenmerix.mp.R.id.action_content, "field 'tvContent'", TextView.class);
    actionContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    // The three CardView fields (cardTitle, cardOrder, cardGravity) are bound without listeners;
    // only the buttons between them are clickable through this binding.
    target.cardTitle = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.card_title, "field 'cardTitle'", CardView.class);
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_unorder_list, "field 'actionUnorderList' and method 'jsOnClick'");
    target.actionUnorderList = Utils.castView(view, com.zenmerix.mp.R.id.action_unorder_list, "field 'actionUnorderList'", ImageButton.class);
    actionUnorderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_order_list, "field 'actionOrderList' and method 'jsOnClick'");
    target.actionOrderList = Utils.castView(view, com.zenmerix.mp.R.id.action_order_list, "field 'actionOrderList'", ImageButton.class);
    actionOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    // Bound between the ordered-list buttons and the gravity buttons; the order of lookups matches
    // the order of fields cleared in unbind.
    target.cardOrder = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.card_order, "field 'cardOrder'", CardView.class);
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_gravity_left, "field 'actionGravityLeft' and method 'jsOnClick'");
    target.actionGravityLeft = Utils.castView(view, com.zenmerix.mp.R.id.action_gravity_left, "field 'actionGravityLeft'", ImageButton.class);
    actionGravityLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_gravity_center, "field 'actionGravityCenter' and method 'jsOnClick'");
    target.actionGravityCenter = Utils.castView(view, com.zenmerix.mp.R.id.action_gravity_center, "field 'actionGravityCenter'", ImageButton.class);
    actionGravityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.mp.R.id.action_gravity_right, "field 'actionGravityRight' and method 'jsOnClick'");
    target.actionGravityRight = Utils.castView(view, com.zenmerix.mp.R.id.action_gravity_right, "field 'actionGravityRight'", ImageButton.class);
    actionGravityRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jsOnClick(p0);
      }
    });
    // tvNoNet and tvHint, which follow, are required too, so a layout without them fails binding
    // even though they have no listener.
    target.cardGravity = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.card_gravity, "field 'cardGravity'", CardView.class);
    target.tvNoNet = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.tv_no_net, "field 'tvNoNet'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.zenmerix.mp.R.id.tv_hint, "field 'tvHint'", TextView.class);

    // Resources come from the source view's context. With the one-argument constructor that is the
    // decor view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current display,
    // rounding and keeping any nonzero size at one pixel or more.
    target.padding = res.getDimensionPixelSize(R.dimen.x20);
    // The strings are read once at bind time, so the target keeps the values for the configuration
    // that was active when binding ran.
    target.strCamera = res.getString(com.zenmerix.mp.R.string.camera);
    target.strPhoto = res.getString(com.zenmerix.mp.R.string.photo);
    target.strCancel = res.getString(com.zenmerix.mp.R.string.cancel);
    target.strBackToEdit = res.getString(com.zenmerix.mp.R.string.backToEdit);
    target.strContentSensitiveEdit = res.getString(com.zenmerix.mp.R.string.contentSensitiveEdit);
    target.strContentSensitiveSend = res.getString(com.zenmerix.mp.R.string.contentSensitiveSend);
    target.strContentLackTitle = res.getString(com.zenmerix.mp.R.string.contentLackTitle);
    target.strContentLackContent = res.getString(com.zenmerix.mp.R.string.contentLackContent);
    target.userOther = res.getString(com.zenmerix.mp.R.string.userOther);
    target.userMine = res.getString(com.zenmerix.mp.R.string.userMine);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first, so the nulling below can continue through the local
    // after this.target has been cleared.
    WriteArticleActivity target = this.target;
    // A second call, or a call after the first one has finished, finds target null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field on the activity to null means the activity no longer holds
    // references to its views after unbind. This list has the same 25 fields that the constructor
    // assigned.
    target.imgClose = null;
    target.tvComplete = null;
    target.tvWriteComputer = null;
    target.edTitle = null;
    target.mEditor = null;
    target.actionBold = null;
    target.actionFontSize = null;
    target.actionGravity = null;
    target.actionList = null;
    target.actionPicture = null;
    target.actionSplit = null;
    target.layoutOption = null;
    target.tvH1 = null;
    target.tvH2 = null;
    target.tvContent = null;
    target.cardTitle = null;
    target.actionUnorderList = null;
    target.actionOrderList = null;
    target.cardOrder = null;
    target.actionGravityLeft = null;
    target.actionGravityCenter = null;
    target.actionGravityRight = null;
    target.cardGravity = null;
    target.tvNoNet = null;
    target.tvHint = null;

    // Setting the listener to null drops the anonymous listener, which holds the activity, from
    // the view. Each stored view is then set to null so this binding no longer keeps the view
    // either.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvWriteComputerView.setOnClickListener(null);
    tvWriteComputerView = null;
    actionBoldView.setOnClickListener(null);
    actionBoldView = null;
    actionFontSizeView.setOnClickListener(null);
    actionFontSizeView = null;
    actionGravityView.setOnClickListener(null);
    actionGravityView = null;
    actionListView.setOnClickListener(null);
    actionListView = null;
    actionPictureView.setOnClickListener(null);
    actionPictureView = null;
    actionSplitView.setOnClickListener(null);
    actionSplitView = null;
    actionH1View.setOnClickListener(null);
    actionH1View = null;
    actionH2View.setOnClickListener(null);
    actionH2View = null;
    actionContentView.setOnClickListener(null);
    actionContentView = null;
    actionUnorderListView.setOnClickListener(null);
    actionUnorderListView = null;
    actionOrderListView.setOnClickListener(null);
    actionOrderListView = null;
    actionGravityLeftView.setOnClickListener(null);
    actionGravityLeftView = null;
    actionGravityCenterView.setOnClickListener(null);
    actionGravityCenterView = null;
    // The last of the 16 listener views. After this line the binding holds no view and no target.
    actionGravityRightView.setOnClickListener(null);
    actionGravityRightView = null;
  }
}
