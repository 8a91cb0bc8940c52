/*
 * Adapts two RoleEditActivity data callbacks to the raw Kotlin Function1 type, casting the
 * argument by variant and returning the handler's result.
 */
package com.torlabex.keyboard;

import com.torlabex.keyboard.entity.RoleItem;

import java.util.List;

/**
 * Function-lambda adapter for RoleEditActivity data callbacks.
 */
public final class RoleEditResponseMapper implements kotlin.jvm.functions.Function1 {

    public final int variant;
    public final RoleEditActivity activity;

    public RoleEditResponseMapper(RoleEditActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // The raw List cast checks only the container, so element types are not verified
                // at this point.
                return RoleEditActivity.onListUpdated(activity, (List) value);
            default:
                return RoleEditActivity.onRemoveRequested(activity, (RoleItem) value);
        }
    }
}
