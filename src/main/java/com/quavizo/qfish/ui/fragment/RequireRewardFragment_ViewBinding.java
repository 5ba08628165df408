/*
 * Binds RequireRewardFragment's view fields to the views inside a given root, and sends clicks on
 * the back header and the confirm button to its onViewClicked. The constructor must run on the UI
 * thread. The root must contain every id, because each lookup is required and fails when a view is
 * missing. unbind undoes every binding and may be called only once.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class RequireRewardFragment_ViewBinding<T extends RequireRewardFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  protected T target;

  /**
   * Keeps the back header view so unbind can remove its click listener.
   */
  private View view2131689633;

  /**
   * Keeps the confirm button so unbind can remove its click listener.
   */
  private View view2131689832;

  @UiThread
  public RequireRewardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    view2131689633 = view;
    // ButterKnife's debouncing listener keeps quick repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and cast to the field types; none of them gets a listener.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerShare = Utils.findRequiredViewAsType(source, R.id.header_share, "field 'headerShare'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.etGameAccount = Utils.findRequiredViewAsType(source, R.id.et_game_account, "field 'etGameAccount'", EditText.class);
    target.etGameJuese = Utils.findRequiredViewAsType(source, R.id.et_game_juese, "field 'etGameJuese'", EditText.class);
    target.etGameArea = Utils.findRequiredViewAsType(source, R.id.et_game_area, "field 'etGameArea'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view2131689832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGameJueseId = Utils.findRequiredViewAsType(source, R.id.et_game_juese_id, "field 'etGameJueseId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerBack = null;
    target.headerTitle = null;
    target.headerShare = null;
    target.tvGameName = null;
    target.etGameAccount = null;
    target.etGameJuese = null;
    target.etGameArea = null;
    target.etTime = null;
    target.etNum = null;
    target.btnSure = null;
    target.etGameJueseId = null;

    // Detaching the listeners drops the views' references to the fragment before the view fields
    // themselves are cleared.
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;

    this.target = null;
  }
}
