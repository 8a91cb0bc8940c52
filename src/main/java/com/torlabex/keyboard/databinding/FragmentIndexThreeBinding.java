/*
 * Binds the layout of a screen rooted at a ScrollView and exposes twenty-one of its descendants, a
 * mix of RelativeLayout, LinearLayout, ImageView and TextView, as typed public fields. The inflate
 * overloads load the layout and forward its root to bind. bind resolves every field by id in
 * declaration order, then passes them all to the private constructor in one call. A failed lookup
 * ends bind with a NullPointerException carrying the resource name, so the caller gets either a
 * binding with every view present or no binding at all.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class FragmentIndexThreeBinding {
  /**
   * Kept private and reached through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout feedBack;

  @NonNull
  public final RelativeLayout keyboardSexSet;

  @NonNull
  public final RelativeLayout mineAbout;

  @NonNull
  public final ImageView mineAvatar;

  @NonNull
  public final RelativeLayout mineHeader;

  @NonNull
  public final ImageView mineHeaderBg;

  @NonNull
  public final RelativeLayout mineInfo;

  @NonNull
  public final LinearLayout mineKbOne;

  @NonNull
  public final ImageView mineKbOneItem;

  @NonNull
  public final TextView mineKbOneItemTitle;

  @NonNull
  public final LinearLayout mineKbTwo;

  @NonNull
  public final RelativeLayout mineVip;

  @NonNull
  public final ImageView mineVipBg;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RelativeLayout openVip;

  @NonNull
  public final TextView openVipTitle;

  @NonNull
  public final RelativeLayout toShare;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout userIdContent;

  @NonNull
  public final TextView userIdCopy;

  /**
   * Private, so the only way to get an instance runs through bind. The parameter order must match
   * the argument list at the end of bind, because many parameters share a type and a swapped pair
   * would still compile.
   */
  private FragmentIndexThreeBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout feedBack, @NonNull RelativeLayout keyboardSexSet,
      @NonNull RelativeLayout mineAbout, @NonNull ImageView mineAvatar,
      @NonNull RelativeLayout mineHeader, @NonNull ImageView mineHeaderBg,
      @NonNull RelativeLayout mineInfo, @NonNull LinearLayout mineKbOne,
      @NonNull ImageView mineKbOneItem, @NonNull TextView mineKbOneItemTitle,
      @NonNull LinearLayout mineKbTwo, @NonNull RelativeLayout mineVip,
      @NonNull ImageView mineVipBg, @NonNull TextView nickName, @NonNull RelativeLayout openVip,
      @NonNull TextView openVipTitle, @NonNull RelativeLayout toShare,
      @NonNull TextView userDesc, @NonNull TextView userId, @NonNull LinearLayout userIdContent,
      @NonNull TextView userIdCopy) {
    this.rootView = rootView;
    this.feedBack = feedBack;
    this.keyboardSexSet = keyboardSexSet;
    this.mineAbout = mineAbout;
    this.mineAvatar = mineAvatar;
    this.mineHeader = mineHeader;
    this.mineHeaderBg = mineHeaderBg;
    this.mineInfo = mineInfo;
    this.mineKbOne = mineKbOne;
    this.mineKbOneItem = mineKbOneItem;
    this.mineKbOneItemTitle = mineKbOneItemTitle;
    this.mineKbTwo = mineKbTwo;
    this.mineVip = mineVip;
    this.mineVipBg = mineVipBg;
    this.nickName = nickName;
    this.openVip = openVip;
    this.openVipTitle = openVipTitle;
    this.toShare = toShare;
    this.userDesc = userDesc;
    this.userId = userId;
    this.userIdContent = userIdContent;
    this.userIdCopy = userIdCopy;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout's own root, which bind expects. When
    // asked, attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_index_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexThreeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null from findChildViewById. Only the first missing id
    // is named, so fixing one can reveal the next on a later run.
    missingId: {
      id = ResourceIds.id.feed_back;
      // The RelativeLayout type comes from this variable because findChildViewById is generic. A
      // view of a different class under this id throws ClassCastException on this assignment
      // rather than taking the break.
      RelativeLayout feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = ResourceIds.id.keyboard_sex_set;
      RelativeLayout keyboardSexSet = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSexSet == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_about;
      RelativeLayout mineAbout = ViewBindings.findChildViewById(rootView, id);
      if (mineAbout == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_avatar;
      ImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_header;
      RelativeLayout mineHeader = ViewBindings.findChildViewById(rootView, id);
      if (mineHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_header_bg;
      ImageView mineHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderBg == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_info;
      RelativeLayout mineInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_kb_one;
      LinearLayout mineKbOne = ViewBindings.findChildViewById(rootView, id);
      if (mineKbOne == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_kb_one_item;
      ImageView mineKbOneItem = ViewBindings.findChildViewById(rootView, id);
      if (mineKbOneItem == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_kb_one_item_title;
      TextView mineKbOneItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineKbOneItemTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_kb_two;
      LinearLayout mineKbTwo = ViewBindings.findChildViewById(rootView, id);
      if (mineKbTwo == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_vip;
      RelativeLayout mineVip = ViewBindings.findChildViewById(rootView, id);
      if (mineVip == null) {
        break missingId;
      }

      id = ResourceIds.id.mine_vip_bg;
      ImageView mineVipBg = ViewBindings.findChildViewById(rootView, id);
      if (mineVipBg == null) {
        break missingId;
      }

      // Worked trace: if nick_name is missing, the thirteen lookups before it have all run and id
      // holds nick_name's value at the break. The message reads "Missing required view with ID: "
      // followed by the full name getResourceName gives, in package:type/entry form.
      id = ResourceIds.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = ResourceIds.id.open_vip;
      RelativeLayout openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = ResourceIds.id.open_vip_title;
      TextView openVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (openVipTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.to_share;
      RelativeLayout toShare = ViewBindings.findChildViewById(rootView, id);
      if (toShare == null) {
        break missingId;
      }

      id = ResourceIds.id.user_desc;
      TextView userDesc = ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
        break missingId;
      }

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

      // This is the last lookup. Only when it succeeds does control leave the block through the
      // return, so the code after the block runs only after a break.
      id = ResourceIds.id.user_id_copy;
      TextView userIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (userIdCopy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root fails here with
      // ClassCastException. The arguments follow the constructor's parameter list exactly.
      return new FragmentIndexThreeBinding((ScrollView) rootView, feedBack, keyboardSexSet,
          mineAbout, mineAvatar, mineHeader, mineHeaderBg, mineInfo, mineKbOne, mineKbOneItem,
          mineKbOneItemTitle, mineKbTwo, mineVip, mineVipBg, nickName, openVip, openVipTitle,
          toShare, userDesc, userId, userIdContent, userIdCopy);
    }
    // The name is resolved through the root view's Resources, for the id that was set just before
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
