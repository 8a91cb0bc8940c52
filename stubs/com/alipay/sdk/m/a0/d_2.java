// Stand-in for an internal class of the Alipay SDK (no registry serves it): holds the activity that DispatchRunnable finishes.
package com.alipay.sdk.m.a0;

import android.app.Activity;

public final class d_2 {
    public final Activity a;

    public d_2(Activity a) {
        this.a = a;
    }
}
