/*
 * Stand-in for the carrier one-key login SDK (number authentication, not served by any registry),
 * called members only, as LoginTool uses it. A plain sign-in stand-in: its auth page shows the
 * registered custom views, a masked number, a one-key button that hands a token (JSON with the
 * fields of OneKeyResponse) to the TokenResultListener, and a switch button that reports 700001.
 */
package com.mobile.auth.gatewayauth;

/** Receives the SDK's results as JSON text. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
