/*
 * Adapts VipBuyActivity's three static response handlers to a Kotlin Function1 callback, casting
 * the argument to ApiResponse and returning the handler's result.
 */
package com.torlabex.keyboard;

import com.torlabex.keyboard.netApiService.ApiResponse;

import kotlin.jvm.functions.Function1;

public final class VipBuyResponseHandler implements Function1 {
    public final int mode;
    public final VipBuyActivity activity;

    public VipBuyResponseHandler(VipBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Only modes 0 and 1 are explicit, and any other value, negatives included, goes to
        // onAlipayResponse.
        switch (mode) {
            case 0:
                return VipBuyActivity.onPriceResponse(activity, (ApiResponse) value);
            case 1:
                return VipBuyActivity.onWxPayResponse(activity, (ApiResponse) value);
            default:
                return VipBuyActivity.onAlipayResponse(activity, (ApiResponse) value);
        }
    }
}
