/*
 * Connects a PTBFragment to its inflated layout. The constructor finds each required view under
 * source, stores the ones the fragment declares as fields, and gives each clickable one a
 * DebouncingOnClickListener that forwards to onClick, onRG1Click, onRG2Click or onRG3Click. Each
 * view that gets a listener is also kept in a private field of its own so that unbind can detach
 * it. unbind reverses the constructor by nulling the fragment's view fields, removing the
 * listeners and dropping target, after which a second call throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class PTBFragment_ViewBinding<T extends PTBFragment> implements Unbinder {
  /**
   * The fragment receiving the views; set to null by unbind, which also serves as the marker that
   * bindings are cleared.
   */
  protected T target;

  /**
   * Each of these fields holds one view that was given a click listener; for the twelve preset
   * buttons, which the fragment has no fields for, these are the only references kept.
   */
  private View view2131689633;

  private View view2131689775;

  private View view2131689791;

  private View view2131689776;

  private View view2131689777;

  private View view2131689778;

  private View view2131689779;

  private View view2131689780;

  private View view2131689781;

  private View view2131689782;

  private View view2131689783;

  private View view2131689784;

  private View view2131689785;

  private View view2131689786;

  private View view2131689787;

  /**
   * Utils.findRequiredView throws when an id is absent from source; the description string names
   * the field or method in that error message.
   */
  @UiThread
  public PTBFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views with a fragment field follow one pattern: find, cast into the field,
    // remember in a private field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    view2131689633 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts in one step
    // and keeps no private copy.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerShare = Utils.findRequiredViewAsType(source, R.id.header_share, "field 'headerShare'", TextView.class);
    target.tvPtbYue = Utils.findRequiredViewAsType(source, R.id.tv_ptb_yue, "field 'tvPtbYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_me, "field 'tvToMe' and method 'onClick'");
    target.tvToMe = Utils.castView(view, R.id.tv_to_me, "field 'tvToMe'", TextView.class);
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPtbMount = Utils.findRequiredViewAsType(source, R.id.et_ptb_mount, "field 'etPtbMount'", EditText.class);
    target.tvMountPtb = Utils.findRequiredViewAsType(source, R.id.tv_mount_ptb, "field 'tvMountPtb'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rbCardpay = Utils.findRequiredViewAsType(source, R.id.rb_cardpay, "field 'rbCardpay'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    // A click here reaches onClick, which calls charge().
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Preset buttons only get listeners; the fragment receives them as the clicked view and keeps
    // them in its own rbs list.
    view = Utils.findRequiredView(source, R.id.rb1, "method 'onRG1Click'");
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb6, "method 'onRG1Click'");
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb18, "method 'onRG1Click'");
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb30, "method 'onRG1Click'");
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG1Click(p0);
      }
    });
    // These four route to onRG2Click.
    view = Utils.findRequiredView(source, R.id.rb50, "method 'onRG2Click'");
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb100, "method 'onRG2Click'");
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb200, "method 'onRG2Click'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb500, "method 'onRG2Click'");
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG2Click(p0);
      }
    });
    // These four route to onRG3Click.
    view = Utils.findRequiredView(source, R.id.rb1000, "method 'onRG3Click'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2000, "method 'onRG3Click'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb5000, "method 'onRG3Click'");
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb10000, "method 'onRG3Click'");
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRG3Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the fragment holds no views; fragment code that uses these fields must not run
    // after unbinding.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerShare = null;
    target.tvPtbYue = null;
    target.tvToMe = null;
    target.etPtbMount = null;
    target.tvMountPtb = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rbCardpay = null;
    target.rgPay = null;
    target.btnCharge = null;

    // Removing each listener drops the anonymous classes that refer to target, so the views no
    // longer reach the fragment.
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;

    // target is cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
