/*
 * Opens dialogs whose window shows a given layout over a transparent background.
 */
package com.quavizo.qfish.utils.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.quavizo.qfish.R;

/**
 * Dialog工具类
 */

public class DialogUtils {
    public static Dialog showCustomDlg(Context context, int res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The content is set after show() because the AlertDialog installs its own layout when
        // first shown, which would replace a layout set earlier.
        Dialog dlg = builder.show();
        Window window = dlg.getWindow();
        window.setContentView(res);
        window.setBackgroundDrawableResource(R.color.transparent);
        return dlg;
    }

    public static Dialog showCustomDlgs(Context context, int res) {
        Dialog dlg = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is added. This dialog is returned unshown.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dlg.getWindow();
        window.setContentView(res);
        window.setBackgroundDrawableResource(R.color.transparent);
        return dlg;
    }
}
