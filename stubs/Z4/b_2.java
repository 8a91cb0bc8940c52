/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package Z4;

/** The SDK's usage reporter: reports nothing here. */
public final class b_2 {
    private static final b_2 instance = new b_2();

    private b_2() {}

    public static b_2 a() {
        return instance;
    }

    public void b(String api, String detail, boolean result) {
    }
}
