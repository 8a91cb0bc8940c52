/*
 * Binds the activity_vip_buy layout, whose root is a ConstraintLayout, to thirteen typed views,
 * including buttons, texts, images, a LinearLayout, a RelativeLayout and the vipPriceView list.
 * The inflate methods build the tree and hand it to bind. bind resolves all thirteen views in
 * field order and stops at the first missing one with an exception, so a returned instance has
 * every field set. It only wires up references: no listener, adapter or text is set here.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityVipBuyBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * An ImageButton here, while ActivityUserBinding binds btn_back as an ImageView; the type is
     * fixed per layout, so changing the widget in this layout requires changing this field as
     * well.
     */
    @NonNull public final ImageButton btnBack;
    @NonNull public final Button payButton;
    @NonNull public final ImageView payWayChange;
    @NonNull public final Button payWayWx;
    @NonNull public final Button payWayZfb;
    @NonNull public final TextView userAgreement;
    @NonNull public final LinearLayout userAgreementView;
    @NonNull public final TextView userXieYiAnd;
    @NonNull public final TextView userXuFeiXieYi;
    @NonNull public final TextView vipBuyOneTitle;
    @NonNull public final RelativeLayout vipBuyTitle;
    @NonNull public final ImageView vipHeaderIcon;
    /**
     * Only referenced here; bind sets no adapter or layout manager on it, so the caller has to
     * supply them before it can show rows.
     */
    @NonNull public final RecyclerView vipPriceView;
    /**
     * Private; bind is the only caller and passes it thirteen found views, so all fields are
     * non-null.
     */
    private ActivityVipBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button payButton, @NonNull ImageView payWayChange,
            @NonNull Button payWayWx, @NonNull Button payWayZfb, @NonNull TextView userAgreement,
            @NonNull LinearLayout userAgreementView, @NonNull TextView userXieYiAnd,
            @NonNull TextView userXuFeiXieYi, @NonNull TextView vipBuyOneTitle,
            @NonNull RelativeLayout vipBuyTitle, @NonNull ImageView vipHeaderIcon,
            @NonNull RecyclerView vipPriceView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.payButton = payButton;
        this.payWayChange = payWayChange;
        this.payWayWx = payWayWx;
        this.payWayZfb = payWayZfb;
        this.userAgreement = userAgreement;
        this.userAgreementView = userAgreementView;
        this.userXieYiAnd = userXieYiAnd;
        this.userXuFeiXieYi = userXuFeiXieYi;
        this.vipBuyOneTitle = vipBuyOneTitle;
        this.vipBuyTitle = vipBuyTitle;
        this.vipHeaderIcon = vipHeaderIcon;
        this.vipPriceView = vipPriceView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Returns the ConstraintLayout itself, while getRoot hands out the same object as a View.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent generate the root's LayoutParams,
        // while the return value stays the root itself.
        View root = inflater.inflate(ResourceIds.layout.activity_vip_buy, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBuyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = ResourceIds.id.btn_back;
            // findChildViewById is generic, so the cast to ImageButton happens on assignment; a
            // btn_back view that is not an ImageButton throws ClassCastException here rather than
            // taking the null path.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ResourceIds.id.payButton;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = ResourceIds.id.pay_way_change;
            ImageView payWayChange = ViewBindings.findChildViewById(rootView, id);
            if (payWayChange == null) {
                break missingId;
            }

            id = ResourceIds.id.payWayWx;
            Button payWayWx = ViewBindings.findChildViewById(rootView, id);
            if (payWayWx == null) {
                break missingId;
            }

            id = ResourceIds.id.payWayZfb;
            Button payWayZfb = ViewBindings.findChildViewById(rootView, id);
            if (payWayZfb == null) {
                break missingId;
            }

            // Ids are matched exactly as declared, including mixed case such as user_Agreement and
            // user_xieYi_And; renaming one in the layout without updating this class leads to the
            // exception below.
            id = ResourceIds.id.user_Agreement;
            TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = ResourceIds.id.user_Agreement_view;
            LinearLayout userAgreementView = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementView == null) {
                break missingId;
            }

            id = ResourceIds.id.user_xieYi_And;
            TextView userXieYiAnd = ViewBindings.findChildViewById(rootView, id);
            if (userXieYiAnd == null) {
                break missingId;
            }

            id = ResourceIds.id.user_xuFei_xieYi;
            TextView userXuFeiXieYi = ViewBindings.findChildViewById(rootView, id);
            if (userXuFeiXieYi == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_buy_one_title;
            TextView vipBuyOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyOneTitle == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_buy_title;
            RelativeLayout vipBuyTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyTitle == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_header_icon;
            ImageView vipHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipHeaderIcon == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_price_view;
            RecyclerView vipPriceView = ViewBindings.findChildViewById(rootView, id);
            if (vipPriceView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; rootView must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ActivityVipBuyBinding((ConstraintLayout) rootView, btnBack, payButton,
                    payWayChange, payWayWx, payWayZfb, userAgreement, userAgreementView,
                    userXieYiAnd, userXuFeiXieYi, vipBuyOneTitle, vipBuyTitle, vipHeaderIcon,
                    vipPriceView);
        }
        // Example: if vip_price_view is the only absent view, all twelve earlier lookups pass, id
        // holds ResourceIds.id.vip_price_view, and the message ends with that id's
        // package:id/vip_price_view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
