/*
 * Fills ServerFragment's five view fields from the inflated layout and sends clicks on the header
 * back view to its onClick(). unbind() clears those fields and the listener. Every lookup is
 * required, so a layout without any of these ids fails during binding.
 */
package com.quavizo.qfish.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class ServerFragment_ViewBinding<T extends ServerFragment> implements Unbinder {
    protected T target;

    private View headerBackView;

    @UiThread
    public ServerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.rlvServerToday = Utils.findRequiredViewAsType(source, R.id.rlv_server_today, "field 'rlvServerToday'", RecyclerView.class);
        target.tvTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow, "field 'tvTomorrow'", TextView.class);
        target.rlvServerTomorrow = Utils.findRequiredViewAsType(source, R.id.rlv_server_tomorrow, "field 'rlvServerTomorrow'", RecyclerView.class);
        // The back view is not stored on the fragment; it is kept only in headerBackView so
        // unbind() can remove its listener.
        View view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        headerBackView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headerTitle = null;
        target.tvToday = null;
        target.rlvServerToday = null;
        target.tvTomorrow = null;
        target.rlvServerTomorrow = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;

        this.target = null;
    }
}
