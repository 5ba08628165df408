/*
 * Binds a SearchFragment's list, back button and title views from the inflated layout into the
 * fragment's fields, and routes back-button clicks to the fragment's back(). unbind() clears those
 * fields and removes the listener. The constructor runs on the UI thread and must finish before
 * the fragment uses these fields.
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

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the back view so unbind() can remove its click listener; the fragment's headerBack
     * field is cleared separately.
     */
    private View headerBackView;

    @UiThread
    public SearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        // One lookup serves both as the headerBack field, after casting to ImageButton, and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'back'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageButton.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, because the first call sets target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlv = null;
        target.headerBack = null;
        target.headerTitle = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;

        this.target = null;
    }
}
