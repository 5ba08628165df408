/*
 * Wires a GameRankFragment to its inflated layout. The constructor looks up each required child
 * view by id, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners to the back button and the two rb views, and each of these calls
 * target.onClick(View) with the clicked view. unbind() reverses all of this by nulling every bound
 * field, detaching the three listeners and dropping the target. It is meant to run once after the
 * constructor, because a second call throws.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;
import com.quavizo.qfish.widget.OverScrollView;

public class GameRankFragment_ViewBinding<T extends GameRankFragment> implements Unbinder {
  /**
   * Held until unbind() runs and null afterwards, which is how unbind() detects a repeated call.
   */
  protected T target;

  /**
   * The three listener-bearing views are kept in their own fields so unbind() can remove their
   * listeners after the target's fields are cleared; rbDownView and rbNewView have no matching
   * field on the target at all.
   */
  private View headerBackView;

  private View rbDownView;

  private View rbNewView;

  @UiThread
  public GameRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvGame2 = Utils.findRequiredViewAsType(source, R.id.tv_game2, "field 'tvGame2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvDownType2 = Utils.findRequiredViewAsType(source, R.id.tv_down_type2, "field 'tvDownType2'", TextView.class);
    target.tvDownZk2 = Utils.findRequiredViewAsType(source, R.id.tv_down_zk2, "field 'tvDownZk2'", TextView.class);
    target.tvDownGame1 = Utils.findRequiredViewAsType(source, R.id.tv_down_game1, "field 'tvDownGame1'", TextView.class);
    target.downIv1 = Utils.findRequiredViewAsType(source, R.id.down_iv1, "field 'downIv1'", ImageView.class);
    target.tvDownType1 = Utils.findRequiredViewAsType(source, R.id.tv_down_type1, "field 'tvDownType1'", TextView.class);
    target.tvDownZk1 = Utils.findRequiredViewAsType(source, R.id.tv_down_zk1, "field 'tvDownZk1'", TextView.class);
    target.tvDownGame3 = Utils.findRequiredViewAsType(source, R.id.tv_down_game3, "field 'tvDownGame3'", TextView.class);
    target.downIv3 = Utils.findRequiredViewAsType(source, R.id.down_iv3, "field 'downIv3'", ImageView.class);
    target.tvDownType3 = Utils.findRequiredViewAsType(source, R.id.tv_down_type3, "field 'tvDownType3'", TextView.class);
    target.tvDownZk3 = Utils.findRequiredViewAsType(source, R.id.tv_down_zk3, "field 'tvDownZk3'", TextView.class);
    target.rlvDownload = Utils.findRequiredViewAsType(source, R.id.rlv_download, "field 'rlvDownload'", RecyclerView.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.tvDownGame2 = Utils.findRequiredViewAsType(source, R.id.tv_down_game2, "field 'tvDownGame2'", TextView.class);
    target.downIv2 = Utils.findRequiredViewAsType(source, R.id.down_iv2, "field 'downIv2'", ImageView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvZk2 = Utils.findRequiredViewAsType(source, R.id.tv_zk2, "field 'tvZk2'", TextView.class);
    target.tvGame1 = Utils.findRequiredViewAsType(source, R.id.tv_game1, "field 'tvGame1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvZk1 = Utils.findRequiredViewAsType(source, R.id.tv_zk1, "field 'tvZk1'", TextView.class);
    target.tvGame3 = Utils.findRequiredViewAsType(source, R.id.tv_game3, "field 'tvGame3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvZk3 = Utils.findRequiredViewAsType(source, R.id.tv_zk3, "field 'tvZk3'", TextView.class);
    target.rlvNew = Utils.findRequiredViewAsType(source, R.id.rlv_new, "field 'rlvNew'", RecyclerView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    View view;
    // header_back is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
    headerBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners share the single target.onClick(View), which receives the clicked
        // view so it can tell them apart by id.
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.rankDownTitle = Utils.findRequiredViewAsType(source, R.id.rank_down_title, "field 'rankDownTitle'", TableRow.class);
    // The field is named oslview while the id is osl; only the id matters for the lookup.
    target.oslview = Utils.findRequiredViewAsType(source, R.id.osl, "field 'oslview'", OverScrollView.class);
    // rb_down and rb_new are only click targets, so they are looked up without a cast and no
    // target field is set for them.
    view = Utils.findRequiredView(source, R.id.rb_down, "method 'onClick'");
    rbDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_new, "method 'onClick'");
    rbNewView = view;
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
    // Rejects a second unbind(), since this.target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGame2 = null;
    target.iv2 = null;
    target.tvDownType2 = null;
    target.tvDownZk2 = null;
    target.tvDownGame1 = null;
    target.downIv1 = null;
    target.tvDownType1 = null;
    target.tvDownZk1 = null;
    target.tvDownGame3 = null;
    target.downIv3 = null;
    target.tvDownType3 = null;
    target.tvDownZk3 = null;
    target.rlvDownload = null;
    target.llDownload = null;
    target.tvDownGame2 = null;
    target.downIv2 = null;
    target.tvType2 = null;
    target.tvZk2 = null;
    target.tvGame1 = null;
    target.iv1 = null;
    target.tvType1 = null;
    target.tvZk1 = null;
    target.tvGame3 = null;
    target.iv3 = null;
    target.tvType3 = null;
    target.tvZk3 = null;
    target.rlvNew = null;
    target.llNew = null;
    target.headerBack = null;
    target.headerTitle = null;
    target.rankDownTitle = null;
    target.oslview = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    rbDownView.setOnClickListener(null);
    rbDownView = null;
    rbNewView.setOnClickListener(null);
    rbNewView = null;

    this.target = null;
  }
}
