// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, served by no registry): the billing
// stand-in. payV2 answers unpaid (resultStatus 6001, the user cancelled) unless a test's own
// call sets the answer through setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    /** For tests only: the resultStatus that payV2 answers from now on. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
