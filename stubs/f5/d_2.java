/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package f5;

import android.content.Context;

/** The SDK entry (Tencent): one instance per app. */
public class d_2 {
    /** Whether the user granted the SDK's permissions. */
    public static boolean c;
    private static d_2 instance;

    public final Y4.f_2 a = new Y4.f_2();

    /** createInstance */
    public static synchronized d_2 c(Context context) {
        c5.d_2.b = context;
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** Reports an API call (a log line here). */
    public static void a(String api, Object... params) {
        b5.a_2.y("openSDK_LOG.Tencent", api);
    }
}
