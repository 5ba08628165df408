/*
 * Its constructor takes the fragment and its inflated root view. It finds each required view by
 * id, stores it into the matching fragment field, and gives six views a debouncing listener that
 * forwards to one handler. The clickable views are also kept in private fields, so unbind can
 * detach their listeners after the fragment's fields are cleared. unbind must be called once, when
 * the fragment's view goes away. After it, target is null, and a second call throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

/**
 * Binds BtGameDetailFragment's views and sends the clicks of the back, download, tab, activity
 * and reward views to onViewClicked.
 */
public class BtGameDetailFragment_ViewBinding<T extends BtGameDetailFragment> implements Unbinder {
  /**
   * Null after unbind. The check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * These six fields exist only so unbind can remove the listeners; tvRequireRewardView has no
   * fragment field at all.
   */
  private View headerBackView;

  private View tvBtnFuliView;

  private View tvBtnDetailView;

  private View btnDownloadView;

  private View tvFuliNameView;

  private View tvRequireRewardView;

  /**
   * Any id missing from the layout makes the lookup throw, with the quoted description in its
   * message, so a layout change that drops a view fails here, at bind time.
   */
  @UiThread
  public BtGameDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view is both stored in the fragment
    // and given a listener. The cast fails with the description if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    headerBackView = view;
    // The debouncing listener drops clicks that follow the first one before the main thread's next
    // turn, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, and it is the only thing that tells the six sources
        // apart in the single handler.
        target.onViewClicked(p0);
      }
    });
    // Views without a click are found and cast in one step.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerShare = Utils.findRequiredViewAsType(source, R.id.header_share, "field 'headerShare'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvH5Plate = Utils.findRequiredViewAsType(source, R.id.tv_h5_plate, "field 'tvH5Plate'", TextView.class);
    target.tvApplePlate = Utils.findRequiredViewAsType(source, R.id.tv_apple_plate, "field 'tvApplePlate'", TextView.class);
    target.tvAndroidPlate = Utils.findRequiredViewAsType(source, R.id.tv_android_plate, "field 'tvAndroidPlate'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_fuli, "field 'tvBtnFuli' and method 'onViewClicked'");
    target.tvBtnFuli = Utils.castView(view, R.id.tv_btn_fuli, "field 'tvBtnFuli'", TextView.class);
    tvBtnFuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_detail, "field 'tvBtnDetail' and method 'onViewClicked'");
    target.tvBtnDetail = Utils.castView(view, R.id.tv_btn_detail, "field 'tvBtnDetail'", TextView.class);
    tvBtnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.tv_fuli, "field 'tvFuli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuli_name, "field 'tvFuliName' and method 'onViewClicked'");
    target.tvFuliName = Utils.castView(view, R.id.tv_fuli_name, "field 'tvFuliName'", TextView.class);
    tvFuliNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.rlvDetail = Utils.findRequiredViewAsType(source, R.id.rlv_detail, "field 'rlvDetail'", RecyclerView.class);
    // These two are kept as plain View, so no cast can fail.
    target.llDetail = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llFuli = Utils.findRequiredView(source, R.id.ll_fuli, "field 'llFuli'");
    // This view gets only a click, with no fragment field, so it lives only in
    // tvRequireRewardView.
    view = Utils.findRequiredView(source, R.id.tv_require_reward, "method 'onViewClicked'");
    tvRequireRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time, or after the bindings were cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment holding no views of a destroyed layout.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerShare = null;
    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvH5Plate = null;
    target.tvApplePlate = null;
    target.tvAndroidPlate = null;
    target.tvZk = null;
    target.tvBtnFuli = null;
    target.tvBtnDetail = null;
    target.btnDownload = null;
    target.tvFuli = null;
    target.tvFuliName = null;
    target.tvDetail = null;
    target.rlvDetail = null;
    target.llDetail = null;
    target.llFuli = null;

    // Each removed listener had captured target, so removing it keeps the views from holding on to
    // the fragment.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    tvBtnFuliView.setOnClickListener(null);
    tvBtnFuliView = null;
    tvBtnDetailView.setOnClickListener(null);
    tvBtnDetailView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    tvFuliNameView.setOnClickListener(null);
    tvFuliNameView = null;
    tvRequireRewardView.setOnClickListener(null);
    tvRequireRewardView = null;

    // Cleared last, after every step that reads target.
    this.target = null;
  }
}
