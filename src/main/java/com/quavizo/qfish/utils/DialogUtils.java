/*
 * Opens dialogs with a custom layout and a transparent window background, so the layout's own
 * shape shows.
 */
package com.quavizo.qfish.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import com.quavizo.qfish.R;

public class DialogUtils {


    public static Dialog showCustomDlg(Context context, int dialogLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is shown before setContentView because showing an AlertDialog installs its
        // default content, which the next call then replaces.
        AlertDialog dlg = builder.show();
        Window window = dlg.getWindow();
        window.setContentView(dialogLayout);
        window.setBackgroundDrawableResource(R.color.transparent);

        return dlg;
    }

    public static Dialog showCustomDlgs(Context context, int dialogLayout) {
        Dialog dlg = new Dialog(context);
        // This must come before setContentView, which would otherwise throw. This dialog is not
        // shown, so the caller must call show().
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dlg.getWindow();

        window.setContentView(dialogLayout);
        window.setBackgroundDrawableResource(R.color.transparent);

        return dlg;
    }
}
