/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package G1;

/** The OEM login flags. */
public final class e_2 {
    public static boolean e;
    public static String b;
    public static String c;
    public static String d;

    private e_2() {}
}
