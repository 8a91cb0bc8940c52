/*
 * Binds the activity_user layout to typed fields: a LinearLayout root plus eight views looked up
 * by id. Both inflate methods build the view tree and pass it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind resolves every view once and throws if any is absent, so the
 * fields never change after construction and none is null.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityUserBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ImageView btnBack;
    @NonNull public final RelativeLayout deleteAccount;
    @NonNull public final Button logoutButton;
    @NonNull public final TextView nickName;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView userAvatar;
    @NonNull public final TextView userId;
    /**
     * Private, so bind is the sole way to get an instance, and bind calls it only after all eight
     * lookups returned non-null views.
     */
    private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull RelativeLayout deleteAccount, @NonNull Button logoutButton,
            @NonNull TextView nickName, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
            @NonNull ImageView userAvatar, @NonNull TextView userId) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.deleteAccount = deleteAccount;
        this.logoutButton = logoutButton;
        this.nickName = nickName;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.userAvatar = userAvatar;
        this.userId = userId;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not
     * attached; the caller adds getRoot where it belongs.
     */
    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so inflate returns the layout's
        // own root rather than the parent, and parent only supplies layout params for it.
        View root = inflater.inflate(ResourceIds.layout.activity_user, parent, false);
        // attachToParent true requires a non-null parent; with null, addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // With attachToParent true the child is already added before bind runs, so a failed lookup
        // throws after the parent has changed.
        return bind(root);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = ResourceIds.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ResourceIds.id.delete_account;
            RelativeLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = ResourceIds.id.logoutButton;
            Button logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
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

            id = ResourceIds.id.user_avatar;
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = ResourceIds.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ActivityUserBinding((LinearLayout) rootView, btnBack, deleteAccount,
                    logoutButton, nickName, toolbar, tvTitle, userAvatar, userId);
        }
        // Example: if btn_back and delete_account are found but logoutButton is not, id still
        // holds ResourceIds.id.logoutButton and the message ends with that id's full name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
