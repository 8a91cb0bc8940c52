// Stand-in for the Alipay SDK's PayResultActivity (com.alipay.sdk, served by no registry): the
// class that app.dispatch.DispatchRunnable finishes.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayResultActivity extends Activity {
}
