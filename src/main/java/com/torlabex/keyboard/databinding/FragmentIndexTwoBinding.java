/*
 * Gives typed access to the named views of one inflated layout, so callers read final fields
 * instead of repeating id lookups. inflate builds the view tree from the layout resource and hands
 * it to bind. bind looks up each required id under the root in a fixed order and calls the private
 * constructor only after every lookup succeeds, so a built instance holds no null field. The root
 * must itself be a FrameLayout, because it fills both getRootView and homeContainer. When an id is
 * missing, bind throws with that id's resource name and returns nothing.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class FragmentIndexTwoBinding {
  /**
   * The inflated layout root; bind passes the same object here and into homeContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView floatBallBtn;

  @NonNull
  public final ImageView floatBallCloseBtn;

  @NonNull
  public final FrameLayout floatBallView;

  @NonNull
  public final LinearLayout homeCenterBtn;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final ImageView homeDzjsIconRight;

  @NonNull
  public final ImageView homeEditIconRight;

  @NonNull
  public final RelativeLayout homeHeader;

  @NonNull
  public final ImageView homeHeaderIcon;

  @NonNull
  public final ImageView homeHeartIcon;

  @NonNull
  public final ImageView homeLtscIconLeft;

  @NonNull
  public final RelativeLayout homeMyKbTitle;

  @NonNull
  public final TextView homeSexLabel;

  @NonNull
  public final RecyclerView rcyRoleView;

  @NonNull
  public final LinearLayout sexView;

  @NonNull
  public final ImageView toVipBtn;

  @NonNull
  public final ImageView topRightVipBtn;

  /**
   * Private, so its only caller is bind, which has already checked every argument for null; the
   * constructor stores the references without further checks.
   */
  private FragmentIndexTwoBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView floatBallBtn, @NonNull ImageView floatBallCloseBtn,
      @NonNull FrameLayout floatBallView, @NonNull LinearLayout homeCenterBtn,
      @NonNull FrameLayout homeContainer, @NonNull ImageView homeDzjsIconRight,
      @NonNull ImageView homeEditIconRight, @NonNull RelativeLayout homeHeader,
      @NonNull ImageView homeHeaderIcon, @NonNull ImageView homeHeartIcon,
      @NonNull ImageView homeLtscIconLeft, @NonNull RelativeLayout homeMyKbTitle,
      @NonNull TextView homeSexLabel, @NonNull RecyclerView rcyRoleView,
      @NonNull LinearLayout sexView, @NonNull ImageView toVipBtn,
      @NonNull ImageView topRightVipBtn) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.floatBallBtn = floatBallBtn;
    this.floatBallCloseBtn = floatBallCloseBtn;
    this.floatBallView = floatBallView;
    this.homeCenterBtn = homeCenterBtn;
    this.homeContainer = homeContainer;
    this.homeDzjsIconRight = homeDzjsIconRight;
    this.homeEditIconRight = homeEditIconRight;
    this.homeHeader = homeHeader;
    this.homeHeaderIcon = homeHeaderIcon;
    this.homeHeartIcon = homeHeartIcon;
    this.homeLtscIconLeft = homeLtscIconLeft;
    this.homeMyKbTitle = homeMyKbTitle;
    this.homeSexLabel = homeSexLabel;
    this.rcyRoleView = rcyRoleView;
    this.sexView = sexView;
    this.toVipBtn = toVipBtn;
    this.topRightVipBtn = topRightVipBtn;
  }

  /**
   * Returns the same object as getRootView, typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container, and the
   * caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentIndexTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent without adding the view. Attaching happens below instead, so bind receives the layout
    // root rather than the parent that attachToRoot true would return.
    View root = inflater.inflate(ResourceIds.layout.fragment_index_two, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before the null test, so a failed test leaves id naming the
   * absent view. Lookups run in a fixed order, so only the first missing view is reported: with
   * both floatBall_btn and sex_view absent, the message names floatBall_btn.
   */
  @NonNull
  public static FragmentIndexTwoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.id.floatBall_btn;
      ImageView floatBallBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatBallBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.floatBall_close_btn;
      ImageView floatBallCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatBallCloseBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.float_ball_view;
      FrameLayout floatBallView = ViewBindings.findChildViewById(rootView, id);
      if (floatBallView == null) {
        break missingId;
      }

      id = ResourceIds.id.home_center_btn;
      LinearLayout homeCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeCenterBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of taking the missing-id path. Because the cast follows the
      // first five lookups, a view missing among those is reported first.
      FrameLayout homeContainer = (FrameLayout) rootView;

      id = ResourceIds.id.home_dzjs_iconRight;
      ImageView homeDzjsIconRight = ViewBindings.findChildViewById(rootView, id);
      if (homeDzjsIconRight == null) {
        break missingId;
      }

      id = ResourceIds.id.home_edit_iconRight;
      ImageView homeEditIconRight = ViewBindings.findChildViewById(rootView, id);
      if (homeEditIconRight == null) {
        break missingId;
      }

      id = ResourceIds.id.home_header;
      RelativeLayout homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.home_header_icon;
      ImageView homeHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.home_heart_icon;
      ImageView homeHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeHeartIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.home_ltsc_iconLeft;
      ImageView homeLtscIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (homeLtscIconLeft == null) {
        break missingId;
      }

      id = ResourceIds.id.home_my_kb_title;
      RelativeLayout homeMyKbTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeMyKbTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.home_sex_label;
      TextView homeSexLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeSexLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.rcy_role_view;
      RecyclerView rcyRoleView = ViewBindings.findChildViewById(rootView, id);
      if (rcyRoleView == null) {
        break missingId;
      }

      id = ResourceIds.id.sex_view;
      LinearLayout sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = ResourceIds.id.to_vip_btn;
      ImageView toVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (toVipBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.top_right_vip_btn;
      ImageView topRightVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (topRightVipBtn == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; homeContainer is passed twice, once as the
      // private root and once as the public field.
      return new FragmentIndexTwoBinding(homeContainer, actionButton, floatBallBtn,
          floatBallCloseBtn, floatBallView, homeCenterBtn, homeContainer, homeDzjsIconRight,
          homeEditIconRight, homeHeader, homeHeaderIcon, homeHeartIcon, homeLtscIconLeft,
          homeMyKbTitle, homeSexLabel, rcyRoleView, sexView, toVipBtn, topRightVipBtn);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a binding, so callers get either a complete instance or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
