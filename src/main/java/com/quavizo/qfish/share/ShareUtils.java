/*
 * Shows a dialog of four share targets. On a pick it sends the matching title and text from the
 * stored ShareData to the system share chooser, titled with the picked label. If no share data has
 * been stored yet, only a toast is shown. The label picks which texts are sent, and the user still
 * chooses the receiving app in the chooser.
 */
package com.quavizo.qfish.share;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.data.share.ShareData;
import com.quavizo.qfish.utils.tools.UIHelper;

/**
 * 分享: the texts are those fetched at start (Hawk "sharekey"); the chosen platform gets its
 * title and text through the system share.
 */
public class ShareUtils {

    /**
     * @param obj unused; callers pass null
     */
    public static void showDlg(Activity activity, Object obj) {
        // Hawk returns null for a key it does not hold, which is the case before the start-up
        // request has stored the texts.
        ShareData data = Hawk.get("sharekey");
        if (data == null) {
            UIHelper.showToast("暂无分享内容,请稍后再试.");
            return;
        }
        new MaterialDialog.Builder(activity)
                .title("分享到")
                .items("微信好友", "微信朋友圈", "QQ好友", "QQ空间")
                .itemsCallback((dialog, itemView, position, text) -> {
                    // The positions follow the order of the items list above. The two WeChat
                    // entries differ only in their title; both send getWxd as the text.
                    switch (position) {
                        case 0://微信好友
                            share(activity, text, data.getWxt(), data.getWxd());
                            break;
                        case 1://微信朋友圈
                            share(activity, text, data.getWxg(), data.getWxd());
                            break;
                        case 2://QQ好友
                            share(activity, text, data.getQqt(), data.getQqd());
                            break;
                        case 3://QQ空间
                            share(activity, text, data.getQqzt(), data.getQqzd());
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    private static void share(Activity activity, CharSequence platform, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The title goes in both extras, so a receiving app that reads either one gets it.
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the app; the platform label is only its heading.
        activity.startActivity(Intent.createChooser(intent, platform));
    }
}
