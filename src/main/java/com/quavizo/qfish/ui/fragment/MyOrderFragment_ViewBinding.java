/*
 * Binds MyOrderFragment's header title, two list views and their two containers into the
 * fragment's fields. It also wires the back button and the other header button to the fragment's
 * onClick through debouncing listeners. The two clickable views are kept here only so unbind can
 * detach their listeners. unbind clears every bound field and works once per binding.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.qfish.R;

public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
  protected T target;

  private View headerBackView;

  private View headerTvPtbView;

  @UiThread
  public MyOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.rlvGameOrder = Utils.findRequiredViewAsType(source, R.id.rlv_game_order, "field 'rlvGameOrder'", LRecyclerView.class);
    target.llGameOrder = Utils.findRequiredViewAsType(source, R.id.ll_game_order, "field 'llGameOrder'", LinearLayout.class);
    target.rlvPtbOrder = Utils.findRequiredViewAsType(source, R.id.rlv_ptb_order, "field 'rlvPtbOrder'", RecyclerView.class);
    target.llPtbOrder = Utils.findRequiredViewAsType(source, R.id.ll_ptb_order, "field 'llPtbOrder'", LinearLayout.class);
    // The back button has no field on the fragment, so it is found as a plain View and held only
    // for its listener.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.header_tv_ptb, "method 'onClick'");
    headerTvPtbView = view;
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
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTitle = null;
    target.rlvGameOrder = null;
    target.llGameOrder = null;
    target.rlvPtbOrder = null;
    target.llPtbOrder = null;

    // Removing each listener releases the target captured by its anonymous class.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerTvPtbView.setOnClickListener(null);
    headerTvPtbView = null;

    this.target = null;
  }
}
