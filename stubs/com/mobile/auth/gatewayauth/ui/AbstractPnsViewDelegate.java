/*
 * Stand-in for the carrier one-key login SDK (number authentication, not served by any registry),
 * called members only, as LoginTool uses it. A plain sign-in stand-in: its auth page shows the
 * registered custom views, a masked number, a one-key button that hands a token (JSON with the
 * fields of OneKeyResponse) to the TokenResultListener, and a switch button that reports 700001.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Told when a registered custom layout has been inflated on the auth page. */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
