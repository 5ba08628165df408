/*
 * Ties LoginFragment's account and password inputs, its auto-login checkbox and its buttons to
 * fields. Clicks on the delete, cancel, login and register views all go to the single
 * onClick(View), which must tell them apart by the view passed in. Each lookup throws if the
 * layout lacks the id or the view has another type. The four views with listeners are also kept
 * here so unbind can detach them, and a second unbind call throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

/**
 * Binds LoginFragment's inputs and buttons and sends the four clicks to onClick.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Cleared last in unbind; a null value is what marks the bindings as released.
   */
  protected T target;

  private View ibtnDeleteView;

  private View btnCancelView;

  private View btnLoginView;

  private View tvRegisterView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Inputs and the checkbox have no click handling, so they need only the typed lookup and no
    // kept view.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_delete, "field 'ibtnDelete' and method 'onClick'");
    target.ibtnDelete = Utils.castView(view, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    ibtnDeleteView = view;
    // Debounced listener: a fast second tap that arrives before the first is handled is dropped,
    // so onClick does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    // Guards against a double unbind, which would otherwise call setOnClickListener on the view
    // fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.ibtnDelete = null;
    target.etPwd = null;
    target.cbAutoLogin = null;
    target.btnCancel = null;
    target.btnLogin = null;
    target.tvRegister = null;

    // Listeners are removed before the references are dropped, so views that outlive this binding
    // no longer call into the fragment.
    ibtnDeleteView.setOnClickListener(null);
    ibtnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    this.target = null;
  }
}
