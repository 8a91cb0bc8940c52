// Stand-in for the QQ open SDK's AssistActivity (served by no registry): the class that
// app.dispatch.DispatchRunnable finishes.
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
