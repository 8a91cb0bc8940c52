/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package c5;

import android.app.Activity;

/** The path of the app's package file, where a channel id may be written. */
public final class h_2 {
    private h_2() {}

    public static String c(Activity activity) {
        return activity.getApplicationInfo().sourceDir;
    }
}
