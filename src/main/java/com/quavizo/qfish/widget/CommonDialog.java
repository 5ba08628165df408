package com.quavizo.qfish.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog showing the given view, with its window sized to width x height (pixels or a
 * LayoutParams constant) and placed at the given gravity.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, View view, int width, int height, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
    }
}
