/*
 * Connects a SearchBar to its views through ButterKnife: the constructor looks up four required
 * views by id, stores them in SearchBar's fields and routes clicks on the clear icon to clearText.
 * unbind undoes this by nulling those fields and removing the click listener. A binding can be
 * unbound only once.
 */
package widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lollipop.basemodule.R;

public class SearchBar_ViewBinding implements Unbinder {
  public SearchBar target;

  /**
   * Kept apart from the target so unbind can still remove the click listener after the target
   * reference is cleared.
   */
  public View clearView;

  @UiThread
  public SearchBar_ViewBinding(SearchBar target) {
    this(target, target);
  }

  @UiThread
  public SearchBar_ViewBinding(final SearchBar target, View source) {
    this.target = target;

    // The findRequired lookups throw IllegalStateException naming the field when an id is missing
    // from source.
    target.mInternalVsCancel = Utils.findRequiredViewAsType(source, R.id.internal_vs_cancel, "field 'mInternalVsCancel'", CustomViewSwitcher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.internal_iv_clear, "field 'mInternalIvClear' and method 'clearText'");
    target.mInternalIvClear = Utils.castView(view, R.id.internal_iv_clear, "field 'mInternalIvClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // fast double tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    target.mInternalEtSearch = Utils.findRequiredViewAsType(source, R.id.internal_et_search, "field 'mInternalEtSearch'", EditText.class);
    target.internalTvCancel = Utils.findRequiredViewAsType(source, R.id.internal_tv_cancel, "field 'internalTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBar target = this.target;
    // A second unbind call fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInternalVsCancel = null;
    target.mInternalIvClear = null;
    target.mInternalEtSearch = null;
    target.internalTvCancel = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
