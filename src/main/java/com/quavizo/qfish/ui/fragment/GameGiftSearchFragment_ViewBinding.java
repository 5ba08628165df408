/*
 * Finds the fragment's back button, keyword field, search button and gift list in the inflated
 * view, stores them in the fragment's fields, and sends clicks on the two buttons to the
 * fragment's onClick. unbind undoes all of this and can run only once per binding.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.qfish.R;

public class GameGiftSearchFragment_ViewBinding<T extends GameGiftSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131689633;

  /**
   * Holds the search button so unbind can detach its click listener.
   */
  private View view2131689978;

  @UiThread
  public GameGiftSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names the field and method, for the error raised when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    view2131689633 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHeader = Utils.findRequiredViewAsType(source, R.id.et_header, "field 'etHeader'", EditText.class);
    view = Utils.findRequiredView(source, R.id.header_search, "field 'headerSearch' and method 'onClick'");
    target.headerSearch = Utils.castView(view, R.id.header_search, "field 'headerSearch'", Button.class);
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvGift = Utils.findRequiredViewAsType(source, R.id.rlv_gift, "field 'rlvGift'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerBack = null;
    target.etHeader = null;
    target.headerSearch = null;
    target.rlvGift = null;

    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;

    // Clearing target lets go of the fragment and makes any later unbind fail the check above.
    this.target = null;
  }
}
