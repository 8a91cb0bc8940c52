/*
 * Binds the activity_user_subscribe layout to typed fields: a LinearLayout root and twelve views
 * found by id, among them the toolbar, the back and title views, the avatar, the nick name, the
 * description, the user id with its container and copy view, and the mine_header, mine_info and
 * mine_ding_yue_two groups. Inflating and binding both end in bind, which resolves every view in
 * field order and throws on the first one missing, so a returned instance never holds a null
 * field.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityUserSubscribeBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ImageView btnBack;
    @NonNull public final ImageView mineAvatar;
    @NonNull public final LinearLayout mineDingYueTwo;
    @NonNull public final RelativeLayout mineHeader;
    @NonNull public final RelativeLayout mineInfo;
    @NonNull public final TextView nickName;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView userDesc;
    @NonNull public final TextView userId;
    @NonNull public final LinearLayout userIdContent;
    @NonNull public final TextView userIdCopy;
    /**
     * Private: instances come from bind alone, after all twelve lookups succeeded, so no field
     * here needs a null check.
     */
    private ActivityUserSubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView mineAvatar, @NonNull LinearLayout mineDingYueTwo,
            @NonNull RelativeLayout mineHeader, @NonNull RelativeLayout mineInfo,
            @NonNull TextView nickName, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
            @NonNull TextView userDesc, @NonNull TextView userId,
            @NonNull LinearLayout userIdContent, @NonNull TextView userIdCopy) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.mineAvatar = mineAvatar;
        this.mineDingYueTwo = mineDingYueTwo;
        this.mineHeader = mineHeader;
        this.mineInfo = mineInfo;
        this.nickName = nickName;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.userDesc = userDesc;
        this.userId = userId;
        this.userIdContent = userIdContent;
        this.userIdCopy = userIdCopy;
    }

    /**
     * Returns the root as a plain View; it is the same object getRootView returns as a
     * LinearLayout.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is this layout's root; asking the inflater to attach
        // would make it return parent instead.
        View root = inflater.inflate(ResourceIds.layout.activity_user_subscribe, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityUserSubscribeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            // Lookups follow field order, and only the first failure is reported: if both
            // mine_header and user_desc are absent, the error names mine_header and user_desc is
            // never searched.
            id = ResourceIds.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ResourceIds.id.mine_avatar;
            ImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mineAvatar == null) {
                break missingId;
            }

            id = ResourceIds.id.mine_ding_yue_two;
            LinearLayout mineDingYueTwo = ViewBindings.findChildViewById(rootView, id);
            if (mineDingYueTwo == null) {
                break missingId;
            }

            id = ResourceIds.id.mine_header;
            RelativeLayout mineHeader = ViewBindings.findChildViewById(rootView, id);
            if (mineHeader == null) {
                break missingId;
            }

            id = ResourceIds.id.mine_info;
            RelativeLayout mineInfo = ViewBindings.findChildViewById(rootView, id);
            if (mineInfo == null) {
                break missingId;
            }

            id = ResourceIds.id.nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = ResourceIds.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ResourceIds.id.user_desc;
            TextView userDesc = ViewBindings.findChildViewById(rootView, id);
            if (userDesc == null) {
                break missingId;
            }

            // user_id, user_id_content and user_id_copy are three distinct ids, and each must be
            // present; none is optional here.
            id = ResourceIds.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = ResourceIds.id.user_id_content;
            LinearLayout userIdContent = ViewBindings.findChildViewById(rootView, id);
            if (userIdContent == null) {
                break missingId;
            }

            id = ResourceIds.id.user_id_copy;
            TextView userIdCopy = ViewBindings.findChildViewById(rootView, id);
            if (userIdCopy == null) {
                break missingId;
            }

            // Reached only after all twelve views were found; casting rootView throws
            // ClassCastException if it is not a LinearLayout.
            return new ActivityUserSubscribeBinding((LinearLayout) rootView, btnBack, mineAvatar,
                    mineDingYueTwo, mineHeader, mineInfo, nickName, toolbar, tvTitle, userDesc,
                    userId, userIdContent, userIdCopy);
        }
        // Reached only through break; getResourceName turns the int held in id into a readable
        // name, so a layout lacking user_desc yields a message ending in its package:id/user_desc
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
