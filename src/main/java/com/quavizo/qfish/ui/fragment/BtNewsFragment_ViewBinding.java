/*
 * Ties BtNewsFragment's layout views to its fields and routes the back button's click to
 * onViewClicked, and unbind later undoes both. The constructor needs the fragment's inflated view
 * as source, because each lookup searches it and throws if an id is absent. unbind clears the
 * fields, detaches the listener and drops the target, so calling it a second time throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

/**
 * Binds BtNewsFragment's header and news texts and sends the back button's click to
 * onViewClicked.
 */
public class BtNewsFragment_ViewBinding<T extends BtNewsFragment> implements Unbinder {
  /**
   * Held so unbind can clear the same fragment; a null here means the bindings were already
   * released.
   */
  protected T target;

  private View headerBackView;

  @UiThread
  public BtNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming headerBack and onViewClicked when the layout has no
    // header_back view, and castView below throws if that view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    // Kept only so unbind can remove the listener, since the fragment's field is nulled
    // separately.
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerShare = Utils.findRequiredViewAsType(source, R.id.header_share, "field 'headerShare'", TextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerBack = null;
    target.headerTitle = null;
    target.headerShare = null;
    target.tvNewsTitle = null;
    target.tvNewsContent = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;

    this.target = null;
  }
}
