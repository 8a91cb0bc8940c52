// Stand-in for the Alipay SDK's H5PayActivity (com.alipay.sdk, served by no registry): the class
// that app.dispatch.DispatchRunnable finishes.
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
}
