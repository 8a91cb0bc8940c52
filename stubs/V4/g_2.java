/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package V4;

/** The listener manager (UIListenerManager): no listener is registered by request code here. */
public final class g_2 {
    private static final g_2 instance = new g_2();

    private g_2() {}

    public static g_2 a() {
        return instance;
    }

    public f5.c_2 c(int requestCode) {
        return null;
    }
}
