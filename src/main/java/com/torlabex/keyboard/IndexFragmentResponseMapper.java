/*
 * Lets IndexTwoFragment response and item callbacks be passed where a Kotlin one-argument function
 * is expected. The variant decides both the handler and the type the untyped argument is cast to.
 * The handler's return value goes back to the caller unchanged.
 */
package com.torlabex.keyboard;

import com.torlabex.keyboard.entity.RoleItem;
import com.torlabex.keyboard.netApiService.ApiResponse;

/**
 * Response-lambda adapter for IndexTwoFragment.
 */
public final class IndexFragmentResponseMapper implements kotlin.jvm.functions.Function1<Object, Object> {

    public final int variant;
    public final IndexTwoFragment fragment;

    public IndexFragmentResponseMapper(IndexTwoFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // Variants 0 to 3 require an ApiResponse. Any other argument type throws
                // ClassCastException.
                return IndexTwoFragment.onRoleResponse(fragment, (ApiResponse) value);
            case 1:
                return IndexTwoFragment.onSaveRunseResponse(fragment, (ApiResponse) value);
            case 2:
                return IndexTwoFragment.onHiListResponse(fragment, (ApiResponse) value);
            case 3:
                return IndexTwoFragment.onRefreshDataResponse(fragment, (ApiResponse) value);
            case 4:
                // Variant 4 and every unmatched value expect a RoleItem, so -1 or 9 reach
                // onLocalRoleItemClick.
                return IndexTwoFragment.onRoleItemClick(fragment, (RoleItem) value);
            default:
                return IndexTwoFragment.onLocalRoleItemClick(fragment, (RoleItem) value);
        }
    }
}
