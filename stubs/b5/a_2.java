/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package b5;

import android.util.Log;

/** The SDK's log (SLog). */
public final class a_2 {
    private a_2() {}

    public static void y(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void r(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void u(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
