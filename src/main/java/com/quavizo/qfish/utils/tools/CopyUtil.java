/*
 * Puts plain text on the system clipboard as the primary clip, replacing what was there, and
 * always reports true.
 */
package com.quavizo.qfish.utils.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {

    /**
     * 复制文本去剪切板
     */
    public static boolean copy(Context context, String plainText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries no label.
        ClipData clip = ClipData.newPlainText(null, plainText);
        clipboard.setPrimaryClip(clip);
        return true;
    }
}
