/*
 * Stand-in for the Alipay SDK's PayTask (the Alipay SDK is not served and no Alipay app runs
 * here). It ALWAYS ANSWERS UNPAID: payV2 returns resultStatus "6001" (cancelled), so no order is
 * ever paid. Only a test may set PayTask.paid = true; then payV2 answers "9000" (paid).
 * Only the members that cl.dorvoria.jy.util.PayUtils calls are here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static boolean paid = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
