// Stand-in for an obfuscated Alipay SDK class (com.alipay.sdk, served by no registry): it holds
// the activity that app.dispatch.DispatchRunnable finishes.
package com.alipay.sdk.m.a0;

import android.app.Activity;

public class d_2 {
    public Activity a;
}
