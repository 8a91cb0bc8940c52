/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package C0;

/** String concatenation as the SDK's compiled code calls it. */
public final class a_2 {
    private a_2() {}

    public static String l(Object value, String suffix) {
        return value + suffix;
    }
}
