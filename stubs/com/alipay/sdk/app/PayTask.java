package com.alipay.sdk.app;

/*
 * Plain stand-in for the Alipay SDK's PayTask (billing service, not used here), written from this
 * app's callers: it never pays. payV2 answers at once with resultStatus "6001" (not paid).
 */

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always unpaid: resultStatus "6001", memo "用户取消", empty result. Meant for a background thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
