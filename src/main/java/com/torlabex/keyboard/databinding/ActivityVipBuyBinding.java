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

import com.bumptech.glide.c_2;
import com.torlabex.keyboard.ResourceIds;

/**
 * Holds the views of the activity_vip_buy layout. Unlike the other bindings shown, its root is a
 * ConstraintLayout, and all thirteen views are required.
 */
public final class ActivityVipBuyBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
    @NonNull public final RecyclerView vipPriceView;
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

    /**
     * Same object as getRootView, returned as a plain View.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached, with parent used only for layout parameters. It is added to
     * parent afterwards if attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.layout.activity_vip_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null, so the error names only that id even
     * if later views are also missing. Each cast must match the widget type the layout declares,
     * or ClassCastException is thrown instead.
     */
    @NonNull
    public static ActivityVipBuyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            // btn_back is cast to ImageButton here, while activity_user and
            // activity_user_subscribe cast the same id to ImageView. Each binding follows its own
            // layout's widget type.
            id = ResourceIds.id.btn_back;
            ImageButton btnBack = (ImageButton) c_2.g(id, rootView);
            if (btnBack == null) {
                break missingId;
            }

            id = ResourceIds.id.payButton;
            Button payButton = (Button) c_2.g(id, rootView);
            if (payButton == null) {
                break missingId;
            }

            id = ResourceIds.id.pay_way_change;
            ImageView payWayChange = (ImageView) c_2.g(id, rootView);
            if (payWayChange == null) {
                break missingId;
            }

            id = ResourceIds.id.payWayWx;
            Button payWayWx = (Button) c_2.g(id, rootView);
            if (payWayWx == null) {
                break missingId;
            }

            id = ResourceIds.id.payWayZfb;
            Button payWayZfb = (Button) c_2.g(id, rootView);
            if (payWayZfb == null) {
                break missingId;
            }

            id = ResourceIds.id.user_Agreement;
            TextView userAgreement = (TextView) c_2.g(id, rootView);
            if (userAgreement == null) {
                break missingId;
            }

            id = ResourceIds.id.user_Agreement_view;
            LinearLayout userAgreementView = (LinearLayout) c_2.g(id, rootView);
            if (userAgreementView == null) {
                break missingId;
            }

            id = ResourceIds.id.user_xieYi_And;
            TextView userXieYiAnd = (TextView) c_2.g(id, rootView);
            if (userXieYiAnd == null) {
                break missingId;
            }

            id = ResourceIds.id.user_xuFei_xieYi;
            TextView userXuFeiXieYi = (TextView) c_2.g(id, rootView);
            if (userXuFeiXieYi == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_buy_one_title;
            TextView vipBuyOneTitle = (TextView) c_2.g(id, rootView);
            if (vipBuyOneTitle == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_buy_title;
            RelativeLayout vipBuyTitle = (RelativeLayout) c_2.g(id, rootView);
            if (vipBuyTitle == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_header_icon;
            ImageView vipHeaderIcon = (ImageView) c_2.g(id, rootView);
            if (vipHeaderIcon == null) {
                break missingId;
            }

            id = ResourceIds.id.vip_price_view;
            RecyclerView vipPriceView = (RecyclerView) c_2.g(id, rootView);
            if (vipPriceView == null) {
                break missingId;
            }

            // Every lookup has passed; the root still has to be a ConstraintLayout for this cast
            // to succeed.
            return new ActivityVipBuyBinding((ConstraintLayout) rootView, btnBack, payButton,
                    payWayChange, payWayWx, payWayZfb, userAgreement, userAgreementView,
                    userXieYiAnd, userXuFeiXieYi, vipBuyOneTitle, vipBuyTitle, vipHeaderIcon,
                    vipPriceView);
        }
        // Reached only by a break, with id holding the failed lookup; the message reads "Missing
        // required view with ID: " followed by that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
