/*
 * Binds a KefuFragment's recyclerView_qq, header_back and header_title views into its fields and
 * routes debounced clicks on header_back to target.onClick(). unbind() nulls those fields, removes
 * the listener and clears target, and it throws if called a second time.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class KefuFragment_ViewBinding<T extends KefuFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener from the same view it was set on.
   */
  private View headerBackView;

  @UiThread
  public KefuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerViewQq = Utils.findRequiredViewAsType(source, R.id.recyclerView_qq, "field 'recyclerViewQq'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewQq = null;
    target.headerBack = null;
    target.headerTitle = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;

    this.target = null;
  }
}
