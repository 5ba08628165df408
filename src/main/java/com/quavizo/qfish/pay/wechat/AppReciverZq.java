/*
 * Receives a broadcast carrying a payment result in intent extras, logs its order number, code and
 * message, and shows a toast: a fixed success message when return_code is SUCCESS, otherwise
 * return_msg.
 */
package com.quavizo.qfish.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;

public class AppReciverZq extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("AppReciver Action Name :" + intent.getAction());
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");
        Logger.e(
                "out_trade_no:" + out_trade_no +
                        "\nreturn_code:" + return_code +
                        "\nreturn_msg:" + return_msg + "\n");
        // Calling equals on the literal means a missing return_code (null) falls to the else
        // branch instead of throwing; the match is case-sensitive.
        if ("SUCCESS".equals(return_code)) {
            UIHelper.showToast("支付成功");
        } else {
            UIHelper.showToast(return_msg);
        }
    }
}
