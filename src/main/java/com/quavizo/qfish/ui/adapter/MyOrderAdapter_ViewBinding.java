/*
 * Connects the order row views of a MyOrderAdapter target to its fields and its contact-button
 * click method. The constructor looks up each view in the source row by id, stores it in the
 * matching target field and hooks a debounced click listener on the contact button that calls
 * target.kefu(). unbind reverses this: it nulls every field, detaches the listener and clears the
 * target. Each binding can be unbound only once.
 */
package com.quavizo.qfish.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class MyOrderAdapter_ViewBinding<T extends MyOrderAdapter> implements Unbinder {
  /**
   * The target is kept so unbind can clear its fields. Once it is null, the bindings count as
   * cleared.
   */
  protected T target;

  /**
   * Keeps the contact button view so unbind can detach the click listener attached to it.
   */
  private View view2131689868;

  @UiThread
  public MyOrderAdapter_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field when the id is missing
    // from the row or the view is not a TextView.
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_charge_again = Utils.findRequiredViewAsType(source, R.id.tv_charge_again, "field 'tv_charge_again'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_reason, "field 'tv_order_cancel_reason'", TextView.class);
    // The view is first fetched as a plain View because it feeds both the button field and the
    // kefu click method, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.btn_contact_kefu, "field 'btn_contact_kefu' and method 'kefu'");
    target.btn_contact_kefu = Utils.castView(view, R.id.btn_contact_kefu, "field 'btn_contact_kefu'", Button.class);
    view2131689868 = view;
    // The debouncing listener swallows a repeat tap that arrives before the earlier one has been
    // handled, so a quick double tap does not call kefu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
    target.btn_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btn_cancel_order'", Button.class);
    target.btn_continue_pay = Utils.findRequiredViewAsType(source, R.id.btn_continue_pay, "field 'btn_continue_pay'", Button.class);
    target.btn_account_password = Utils.findRequiredViewAsType(source, R.id.btn_account_password, "field 'btn_account_password'", Button.class);
    target.btn_download_game = Utils.findRequiredViewAsType(source, R.id.btn_download_game, "field 'btn_download_game'", Button.class);
    target.btn_continue_buy = Utils.findRequiredViewAsType(source, R.id.btn_continue_buy, "field 'btn_continue_buy'", Button.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_sn = null;
    target.tv_good_name = null;
    target.tv_game_name = null;
    target.tv_order_state = null;
    target.tv_charge_again = null;
    target.tv_order_type = null;
    target.tv_order_cancel_reason = null;
    target.btn_contact_kefu = null;
    target.btn_cancel_order = null;
    target.btn_continue_pay = null;
    target.btn_account_password = null;
    target.btn_download_game = null;
    target.btn_continue_buy = null;
    target.tv_order_amount = null;

    // Removing the listener drops its reference to the target, so the button no longer reaches the
    // adapter after unbinding.
    view2131689868.setOnClickListener(null);
    view2131689868 = null;

    this.target = null;
  }
}
