/*
 * Wraps one row view and looks its children up by id on each call, with no caching. The setters
 * use the found view as a TextView or a plain View, so the id must name a view of that kind in the
 * row layout.
 */
package com.quavizo.qfish.baseui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.qfish.utils.tools.ImageLoader;

/**
 * 通用ViewHolder: finds the row's views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // The type comes from the assignment at the call site, so a wrong type fails there with
        // ClassCastException.
        return (V) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setImgWithUrl(int id, String url) {
        ImageLoader.load(itemView.getContext(), url, getView(id));
    }

    public void setBtnLisener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }
}
