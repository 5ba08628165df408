/*
 * Ties MeFragment's user-centre views to its fields and wires twelve click listeners that lead to
 * three methods. The avatar and the account text go to login(View), the close button goes to
 * exit(), and every other clickable view, the back button included, goes to onClick(View). The
 * close and back buttons are looked up only for their listeners and have no field in the fragment.
 * Each lookup throws if the layout lacks the id or the type differs. unbind clears the eleven
 * fields, detaches all twelve listeners and then drops the target, after which a second call
 * throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

/**
 * Binds MeFragment's user centre views. The icon and account go to login, the close button to
 * exit, and the menu, back and log-out buttons to onClick.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Held for unbind; a null value means the bindings are already released.
   */
  protected T target;

  /**
   * One kept view per listener, twelve in all, so unbind can detach each of them.
   */
  private View tvMeAccountView;

  private View tvMeBtnToPtbView;

  private View tvMyGameView;

  private View tvOrderDetailView;

  private View tvShareFriendView;

  private View tvBtnMeMyGiftView;

  private View tvBtnMeClearCacheView;

  private View tvBtnMeCheckVersionView;

  private View ivMeIconView;

  private View btnLogOutView;

  private View ibtnCloseView;

  private View ibtnBackView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The account text and the avatar (iv_me_icon below) share login, which receives the tapped
    // view and can tell the two apart by it.
    view = Utils.findRequiredView(source, R.id.tv_me_account, "field 'tvMeAccount' and method 'login'");
    target.tvMeAccount = Utils.castView(view, R.id.tv_me_account, "field 'tvMeAccount'", TextView.class);
    tvMeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    // tvMePtbLess is display-only: it gets a field but no listener, so no view is kept for it.
    target.tvMePtbLess = Utils.findRequiredViewAsType(source, R.id.tv_me_ptb_less, "field 'tvMePtbLess'", TextView.class);
    // From here on the menu entries all feed onClick(View), so the fragment must switch on the id
    // of the passed view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_me_btnToPtb, "field 'tvMeBtnToPtb' and method 'onClick'");
    target.tvMeBtnToPtb = Utils.castView(view, R.id.tv_me_btnToPtb, "field 'tvMeBtnToPtb'", TextView.class);
    tvMeBtnToPtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_game, "field 'tvMyGame' and method 'onClick'");
    target.tvMyGame = Utils.castView(view, R.id.tv_my_game, "field 'tvMyGame'", TextView.class);
    tvMyGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail' and method 'onClick'");
    target.tvOrderDetail = Utils.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    tvOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onClick'");
    target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
    tvShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnMeMyGift, "field 'tvBtnMeMyGift' and method 'onClick'");
    target.tvBtnMeMyGift = Utils.castView(view, R.id.tvBtnMeMyGift, "field 'tvBtnMeMyGift'", TextView.class);
    tvBtnMeMyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnMeClearCache, "field 'tvBtnMeClearCache' and method 'onClick'");
    target.tvBtnMeClearCache = Utils.castView(view, R.id.tvBtnMeClearCache, "field 'tvBtnMeClearCache'", TextView.class);
    tvBtnMeClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnMeCheckVersion, "field 'tvBtnMeCheckVersion' and method 'onClick'");
    target.tvBtnMeCheckVersion = Utils.castView(view, R.id.tvBtnMeCheckVersion, "field 'tvBtnMeCheckVersion'", TextView.class);
    tvBtnMeCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_icon, "field 'ivMeIcon' and method 'login'");
    target.ivMeIcon = Utils.castView(view, R.id.iv_me_icon, "field 'ivMeIcon'", ImageView.class);
    ivMeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogOut' and method 'onClick'");
    target.btnLogOut = Utils.castView(view, R.id.btn_logout, "field 'btnLogOut'", Button.class);
    btnLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no fragment field, so the description names only the method, and exit()
    // is called without the view.
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'exit'");
    ibtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // The back button likewise has no field, and its clicks share onClick with the menu entries,
    // so onClick receives ibtn_back as well.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    ibtnBackView = view;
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
    // A null target means unbind already ran; this check stops a second pass from calling
    // setOnClickListener on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the eleven views with fields are cleared on the fragment, because the close and back
    // buttons never had fields.
    target.tvMeAccount = null;
    target.tvMePtbLess = null;
    target.tvMeBtnToPtb = null;
    target.tvMyGame = null;
    target.tvOrderDetail = null;
    target.tvShareFriend = null;
    target.tvBtnMeMyGift = null;
    target.tvBtnMeClearCache = null;
    target.tvBtnMeCheckVersion = null;
    target.ivMeIcon = null;
    target.btnLogOut = null;

    // Detaching each listener drops the anonymous class's captured reference to the fragment, so a
    // view that outlives this binding neither keeps the fragment alive nor calls into it.
    tvMeAccountView.setOnClickListener(null);
    tvMeAccountView = null;
    tvMeBtnToPtbView.setOnClickListener(null);
    tvMeBtnToPtbView = null;
    tvMyGameView.setOnClickListener(null);
    tvMyGameView = null;
    tvOrderDetailView.setOnClickListener(null);
    tvOrderDetailView = null;
    tvShareFriendView.setOnClickListener(null);
    tvShareFriendView = null;
    tvBtnMeMyGiftView.setOnClickListener(null);
    tvBtnMeMyGiftView = null;
    tvBtnMeClearCacheView.setOnClickListener(null);
    tvBtnMeClearCacheView = null;
    tvBtnMeCheckVersionView.setOnClickListener(null);
    tvBtnMeCheckVersionView = null;
    ivMeIconView.setOnClickListener(null);
    ivMeIconView = null;
    btnLogOutView.setOnClickListener(null);
    btnLogOutView = null;
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;

    // Cleared last, after all the views, so the null check above passes only while these steps
    // have not yet run.
    this.target = null;
  }
}
