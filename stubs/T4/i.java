/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package T4;

/** The session token (QQToken). */
public class i {
    /** access token */
    public String a;
    /** openid */
    public String b;

    /** isSessionValid */
    public boolean c() {
        return a != null && b != null;
    }
}
