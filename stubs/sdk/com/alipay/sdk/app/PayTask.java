// Stand-in for the Alipay SDK (com.alipay.sdk.app): there is no Alipay here. A payment is not made
// (resultStatus "6001", cancelled by the user) unless a test has set a paid result with setPaidResult,
// which answers resultStatus "9000" with that result string.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test hook: the "result" of the next payments; null = not paid. */
    private static String paidResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: makes payments succeed with this result string (null: not paid). */
    public static void setPaidResult(String result) {
        paidResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return answer(paidResult);
    }

    static Map<String, String> answer(String result) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", result != null ? "9000" : "6001");
        answer.put("result", result != null ? result : "");
        answer.put("memo", result != null ? "" : "用户取消");
        return answer;
    }
}
