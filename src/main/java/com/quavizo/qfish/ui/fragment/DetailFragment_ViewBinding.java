/*
 * Connects DetailFragment's view fields to the views in its layout and sends clicks on ten of
 * those views to the fragment's single onClick(View). The constructor looks up each id in the
 * source view, casts it to the field's type, and throws if a view is absent or of another type.
 * Every clickable view is also kept in its own field, so unbind can detach its listener. unbind
 * nulls every field on the fragment, clears those listeners, and then drops the target; calling it
 * a second time throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  /**
   * Null only after unbind, and unbind uses that null as its already-cleared check.
   */
  protected T target;

  /**
   * This and the nine view fields below exist only so unbind can remove each click listener; three
   * of them have no matching field on the fragment.
   */
  private View view2131689633;

  private View view2131689734;

  private View view2131689700;

  private View view2131689716;

  private View view2131689704;

  private View view2131689638;

  private View view2131689723;

  private View view2131689719;

  private View view2131689733;

  private View view2131689714;

  @UiThread
  public DetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Looks up the id and casts in one step; the quoted text only names the field in the error if
    // the lookup or cast fails.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    target.tvAndroidPlate = Utils.findRequiredViewAsType(source, R.id.tv_android_plate, "field 'tvAndroidPlate'", TextView.class);
    target.tvApplePlate = Utils.findRequiredViewAsType(source, R.id.tv_apple_plate, "field 'tvApplePlate'", TextView.class);
    target.tvH5Plate = Utils.findRequiredViewAsType(source, R.id.tv_h5_plate, "field 'tvH5Plate'", TextView.class);
    target.tvSczk = Utils.findRequiredViewAsType(source, R.id.tv_sczk, "field 'tvSczk'", TextView.class);
    target.tvXczk = Utils.findRequiredViewAsType(source, R.id.tv_xczk, "field 'tvXczk'", TextView.class);
    // Reused for every clickable view, because each one needs both the field assignment and a
    // listener.
    View view;
    // Lookup and cast are split here, because the same view is kept for its listener as well as
    // assigned to the field.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    view2131689633 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier click
    // is still being dispatched, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick, so the fragment tells the sources apart by view
        // id.
        target.onClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etMount = Utils.findRequiredViewAsType(source, R.id.et_mount, "field 'etMount'", EditText.class);
    target.tvPayZk = Utils.findRequiredViewAsType(source, R.id.tv_pay_zk, "field 'tvPayZk'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayRawMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_raw_money, "field 'tvPayRawMoney'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.rlvGamePic = Utils.findRequiredViewAsType(source, R.id.rlv_game_pic, "field 'rlvGamePic'", RecyclerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llGameDetail = Utils.findRequiredViewAsType(source, R.id.ll_game_detail, "field 'llGameDetail'", LinearLayout.class);
    target.rlvGift = Utils.findRequiredViewAsType(source, R.id.rlv_gift, "field 'rlvGift'", RecyclerView.class);
    target.llGameGift = Utils.findRequiredViewAsType(source, R.id.ll_game_gift, "field 'llGameGift'", LinearLayout.class);
    target.nScrollView = Utils.findRequiredViewAsType(source, R.id.n_scroll_view, "field 'nScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_btn_order, tv_btn_detail and tv_btn_gift are bound the same way and all end in the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "field 'tvBtnOrder' and method 'onClick'");
    target.tvBtnOrder = Utils.castView(view, R.id.tv_btn_order, "field 'tvBtnOrder'", TextView.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_detail, "field 'tvBtnDetail' and method 'onClick'");
    target.tvBtnDetail = Utils.castView(view, R.id.tv_btn_detail, "field 'tvBtnDetail'", TextView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_gift, "field 'tvBtnGift' and method 'onClick'");
    target.tvBtnGift = Utils.castView(view, R.id.tv_btn_gift, "field 'tvBtnGift'", TextView.class);
    view2131689638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete button follows the same field-plus-listener pattern.
    view = Utils.findRequiredView(source, R.id.ibtn_delete, "field 'ibtnDelete' and method 'onClick'");
    target.ibtnDelete = Utils.castView(view, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerShare = Utils.findRequiredViewAsType(source, R.id.header_share, "field 'headerShare'", TextView.class);
    // trsc is cast to LinearLayout and trxc to TableRow; the layout views must have those types,
    // or the cast throws here.
    target.trsc = Utils.findRequiredViewAsType(source, R.id.tr_sc, "field 'trsc'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.trxc = Utils.findRequiredViewAsType(source, R.id.tr_xc, "field 'trxc'", TableRow.class);
    target.rlvQuestion = Utils.findRequiredViewAsType(source, R.id.rlv_question, "field 'rlvQuestion'", RecyclerView.class);
    // btn_history_account, btn_kefu and iv_zk_des are bound only for clicks, with no fragment
    // field, so only the kept view references reach them.
    view = Utils.findRequiredView(source, R.id.btn_history_account, "method 'onClick'");
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onClick'");
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zk_des, "method 'onClick'");
    view2131689714 = view;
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
    // A second unbind, or one after the target is gone, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, so the fragment holds no references to views from
    // a destroyed layout.
    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvZk = null;
    target.tvAndroidPlate = null;
    target.tvApplePlate = null;
    target.tvH5Plate = null;
    target.tvSczk = null;
    target.tvXczk = null;
    target.headerBack = null;
    target.etAccount = null;
    target.etMount = null;
    target.tvPayZk = null;
    target.tvPayMoney = null;
    target.tvPayRawMoney = null;
    target.llOrder = null;
    target.rlvGamePic = null;
    target.tvDetail = null;
    target.llGameDetail = null;
    target.rlvGift = null;
    target.llGameGift = null;
    target.nScrollView = null;
    target.btnOrder = null;
    target.btnDownload = null;
    target.tvBtnOrder = null;
    target.tvBtnDetail = null;
    target.tvBtnGift = null;
    target.ibtnDelete = null;
    target.headerTitle = null;
    target.headerShare = null;
    target.trsc = null;
    target.ll_bottom = null;
    target.trxc = null;
    target.rlvQuestion = null;

    // Each listener is an inner class that holds the fragment, so it is cleared before the view
    // reference is dropped.
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;

    // Marks the binding as cleared; any later unbind call hits the check above.
    this.target = null;
  }
}
