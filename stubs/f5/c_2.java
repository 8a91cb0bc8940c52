/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package f5;

/** The login listener (IUiListener). */
public interface c_2 {
    void onComplete(Object response);

    void onError(e_2 error);

    void onCancel();

    void onWarning(int warningCode);
}
