/*
 * Holds typed references to the fourteen child views of the activity_start_vip_buy layout under a
 * ConstraintLayout root: an ImageButton, three Buttons, two ImageViews, four TextViews, two
 * LinearLayouts and two RecyclerViews. Either inflate overload creates the tree and passes its
 * root to bind. bind resolves the children by id in the order the fields are declared and
 * constructs the object only when every lookup succeeds. The first absent id ends the search and
 * is reported in a NullPointerException, so any returned instance has all fourteen views set.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityStartVipBuyBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button payButton;

  @NonNull
  public final ImageView payWayChange;

  @NonNull
  public final Button payWayWx;

  @NonNull
  public final Button payWayZfb;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final LinearLayout userAgreementView;

  @NonNull
  public final TextView userXieYiAnd;

  @NonNull
  public final TextView userXuFeiXieYi;

  @NonNull
  public final TextView vipBuyOneTitle;

  @NonNull
  public final LinearLayout vipBuyTitle;

  @NonNull
  public final RecyclerView vipCommentView;

  @NonNull
  public final ImageView vipHeaderIcon;

  @NonNull
  public final RecyclerView vipPriceView;

  /**
   * Private so that only bind, having checked all fourteen lookups, can create an instance.
   */
  private ActivityStartVipBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button payButton, @NonNull ImageView payWayChange,
      @NonNull Button payWayWx, @NonNull Button payWayZfb, @NonNull TextView userAgreement,
      @NonNull LinearLayout userAgreementView, @NonNull TextView userXieYiAnd,
      @NonNull TextView userXuFeiXieYi, @NonNull TextView vipBuyOneTitle,
      @NonNull LinearLayout vipBuyTitle, @NonNull RecyclerView vipCommentView,
      @NonNull ImageView vipHeaderIcon, @NonNull RecyclerView vipPriceView) {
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
    this.vipCommentView = vipCommentView;
    this.vipHeaderIcon = vipHeaderIcon;
    this.vipPriceView = vipPriceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a container and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than parent.
    // The explicit addView below attaches it when requested, which requires parent to be non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_start_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartVipBuyBinding bind(@NonNull View rootView) {
    int id;
    // Every check follows one pattern: store the id, look it up, and break on null. After a break,
    // id names exactly the view that was missing.
    missingId: {
      id = ResourceIds.id.btn_back;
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

      // The lookup uses the id name as written in ResourceIds, such as user_Agreement, not the
      // field name userAgreement, so renaming the id in the layout means changing this reference.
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
      LinearLayout vipBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.vip_comment_view;
      RecyclerView vipCommentView = ViewBindings.findChildViewById(rootView, id);
      if (vipCommentView == null) {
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

      // Runs only when all fourteen views were found. The cast requires the passed root to be a
      // ConstraintLayout; otherwise it throws a ClassCastException even though every child exists.
      return new ActivityStartVipBuyBinding((ConstraintLayout) rootView, btnBack, payButton,
          payWayChange, payWayWx, payWayZfb, userAgreement, userAgreementView, userXieYiAnd,
          userXuFeiXieYi, vipBuyOneTitle, vipBuyTitle, vipCommentView, vipHeaderIcon, vipPriceView);
    }
    // For instance, if the first nine views resolve but vip_buy_one_title does not, id holds
    // ResourceIds.id.vip_buy_one_title and the message ends with its package:type/entry name.
    // Later ids such as vip_price_view are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
