package com.quavizo.qfish.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayInstance {

    private Activity mActivity;

    private AliPayInstance(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * A new instance bound to the given Activity on each call.
     */
    public static AliPayInstance getInstance(Activity activity) {
        return new AliPayInstance(activity);
    }

    /**
     * Runs the Alipay payment off the main thread, then sends the handler what == 1 with the
     * result as text to show.
     */
    public void pay(String payStr, Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(payStr, true);
            handler.sendMessage(handler.obtainMessage(1, resultText(result.get("resultStatus"))));
        }).start();
    }

    private static String resultText(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            return "支付成功";
        } else if ("6001".equals(resultStatus)) {
            return "支付已取消";
        } else {
            return "支付失败";
        }
    }
}
