/*
 * Ties RegisterFragment's account, password and repeat-password inputs and its three buttons to
 * fields. Clicks on the delete, cancel and register buttons all go to the single onClick(View).
 * Each lookup throws if the id is missing or the view has another type. unbind clears the six
 * fields and the three listeners, then drops the target, and calling it twice throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

/**
 * Binds RegisterFragment's inputs and buttons and sends the three clicks to onClick.
 */
public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  /**
   * Held for unbind; a null value marks the bindings as released.
   */
  protected T target;

  private View ibtnDeleteView;

  private View btnCancelView;

  private View btnRegisterView;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Shares the et_account, ibtn_delete, et_pwd and btn_cancel ids with
    // LoginFragment_ViewBinding.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_delete, "field 'ibtnDelete' and method 'onClick'");
    target.ibtnDelete = Utils.castView(view, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    ibtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // A plain field lookup with no listener, like the first password input.
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Debounced, so a double tap on register calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would otherwise fail on the nulled views below, and this check reports the
    // cause plainly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.ibtnDelete = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnCancel = null;
    target.btnRegister = null;

    // Removing the listeners stops the kept views, which can outlive the binding, from calling
    // into a released fragment.
    ibtnDeleteView.setOnClickListener(null);
    ibtnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
