/*
 * Holds typed references to the views of the keyboard_view layout, so callers need not look each
 * one up by id. A caller gets an instance from inflate, which inflates the layout and passes its
 * root to bind, or calls bind directly on a tree that is already inflated. bind looks up each
 * required child by resource id in a fixed order. It either builds the binding from all of them or
 * throws, naming the first id it could not find. The root must be a FrameLayout and is stored
 * twice: once privately behind getRoot and getRootLayout, and once as the public rootView field.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class KeyboardViewBinding {
  /**
   * Same FrameLayout object as rootView, because bind passes one cast reference to both
   * constructor parameters; getRootLayout returns it as is, and getRoot returns it as a View.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView aiMsg;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final FrameLayout helpAnswerView;

  @NonNull
  public final ImageView hiBtnBack;

  @NonNull
  public final LinearLayout hiCateTopView;

  @NonNull
  public final RecyclerView hiCateView;

  @NonNull
  public final ImageView hiIcon;

  @NonNull
  public final RelativeLayout hiItemView;

  @NonNull
  public final FrameLayout hiView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPast;

  @NonNull
  public final LinearLayout keyboard;

  @NonNull
  public final RecyclerView keyboardHiView;

  @NonNull
  public final RecyclerView keyboardRoleView;

  @NonNull
  public final RelativeLayout miyuKeyboardView;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final RelativeLayout pastReplyView;

  @NonNull
  public final LinearLayout pastView;

  @NonNull
  public final LinearLayout pastView2;

  /**
   * Public alias of root rather than a separate child: bind passes the cast root for both
   * parameters, so rootView == root holds for every instance bind builds.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout runSeView;

  @NonNull
  public final LinearLayout tabSwitchView;

  @NonNull
  public final TextView titleYu;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final ImageView tvBackHi;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearHi;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendHi;

  @NonNull
  public final TextView tvTaPast;

  @NonNull
  public final TextView tvTwoPast;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * and cast the root. Several parameters share a type, so swapping two in bind's call would still
   * compile but put the wrong view in a field.
   */
  private KeyboardViewBinding(@NonNull FrameLayout root, @NonNull TextView aiMsg,
      @NonNull ImageView changeIcon, @NonNull FrameLayout helpAnswerView,
      @NonNull ImageView hiBtnBack, @NonNull LinearLayout hiCateTopView,
      @NonNull RecyclerView hiCateView, @NonNull ImageView hiIcon,
      @NonNull RelativeLayout hiItemView, @NonNull FrameLayout hiView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPast, @NonNull LinearLayout keyboard,
      @NonNull RecyclerView keyboardHiView, @NonNull RecyclerView keyboardRoleView,
      @NonNull RelativeLayout miyuKeyboardView, @NonNull RelativeLayout navigationView,
      @NonNull RelativeLayout pastReplyView, @NonNull LinearLayout pastView,
      @NonNull LinearLayout pastView2, @NonNull FrameLayout rootView,
      @NonNull FrameLayout runSeView, @NonNull LinearLayout tabSwitchView,
      @NonNull TextView titleYu, @NonNull ImageView tvBack, @NonNull ImageView tvBackHi,
      @NonNull TextView tvClear, @NonNull TextView tvClearHi, @NonNull TextView tvSend,
      @NonNull TextView tvSendHi, @NonNull TextView tvTaPast, @NonNull TextView tvTwoPast) {
    this.root = root;
    this.aiMsg = aiMsg;
    this.changeIcon = changeIcon;
    this.helpAnswerView = helpAnswerView;
    this.hiBtnBack = hiBtnBack;
    this.hiCateTopView = hiCateTopView;
    this.hiCateView = hiCateView;
    this.hiIcon = hiIcon;
    this.hiItemView = hiItemView;
    this.hiView = hiView;
    this.ivIcon = ivIcon;
    this.ivPast = ivPast;
    this.keyboard = keyboard;
    this.keyboardHiView = keyboardHiView;
    this.keyboardRoleView = keyboardRoleView;
    this.miyuKeyboardView = miyuKeyboardView;
    this.navigationView = navigationView;
    this.pastReplyView = pastReplyView;
    this.pastView = pastView;
    this.pastView2 = pastView2;
    this.rootView = rootView;
    this.runSeView = runSeView;
    this.tabSwitchView = tabSwitchView;
    this.titleYu = titleYu;
    this.tvBack = tvBack;
    this.tvBackHi = tvBackHi;
    this.tvClear = tvClear;
    this.tvClearHi = tvClearHi;
    this.tvSend = tvSend;
    this.tvSendHi = tvSendHi;
    this.tvTaPast = tvTaPast;
    this.tvTwoPast = tvTwoPast;
  }

  /**
   * Delegates to getRootLayout, so both return the same object; use getRootLayout when FrameLayout
   * methods are needed.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return root;
  }

  /**
   * With a null parent, the layout params on the layout's root element are not resolved against
   * any parent, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and the parent, when given, only supplies layout params; attaching is done
    // separately by addView.
    View root = inflater.inflate(ResourceIds.layout.keyboard_view, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required id is found under rootView. It throws
   * NullPointerException naming the first missing id, or ClassCastException if the root is not a
   * FrameLayout.
   */
  @NonNull
  public static KeyboardViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id that was missing, for
    // the message built below the block.
    int id;
    // Each failed lookup breaks out of this labeled block, and the only other way out is the
    // return at its end, so the code after the block runs only on failure. Example: if ai_msg and
    // tv_send are both absent, the check stops at ai_msg, the first lookup, and the message names
    // ai_msg.
    missingId: {
      id = ResourceIds.id.ai_msg;
      // The generic result is cast to TextView at this assignment, so a view with this id but
      // another type throws ClassCastException instead of returning null.
      TextView aiMsg = ViewBindings.findChildViewById(rootView, id);
      if (aiMsg == null) {
        break missingId;
      }

      id = ResourceIds.id.change_icon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.help_answer_view;
      FrameLayout helpAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (helpAnswerView == null) {
        break missingId;
      }

      id = ResourceIds.id.hi_btn_back;
      ImageView hiBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (hiBtnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.hi_cate_top_view;
      LinearLayout hiCateTopView = ViewBindings.findChildViewById(rootView, id);
      if (hiCateTopView == null) {
        break missingId;
      }

      id = ResourceIds.id.hi_cate_view;
      RecyclerView hiCateView = ViewBindings.findChildViewById(rootView, id);
      if (hiCateView == null) {
        break missingId;
      }

      id = ResourceIds.id.hi_icon;
      ImageView hiIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.hi_item_view;
      RelativeLayout hiItemView = ViewBindings.findChildViewById(rootView, id);
      if (hiItemView == null) {
        break missingId;
      }

      id = ResourceIds.id.hi_view;
      FrameLayout hiView = ViewBindings.findChildViewById(rootView, id);
      if (hiView == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_past;
      ImageView ivPast = ViewBindings.findChildViewById(rootView, id);
      if (ivPast == null) {
        break missingId;
      }

      id = ResourceIds.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = ResourceIds.id.keyboard_hi_view;
      RecyclerView keyboardHiView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHiView == null) {
        break missingId;
      }

      id = ResourceIds.id.keyboard_role_view;
      RecyclerView keyboardRoleView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRoleView == null) {
        break missingId;
      }

      id = ResourceIds.id.miyu_keyboard_view;
      RelativeLayout miyuKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (miyuKeyboardView == null) {
        break missingId;
      }

      id = ResourceIds.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = ResourceIds.id.past_reply_view;
      RelativeLayout pastReplyView = ViewBindings.findChildViewById(rootView, id);
      if (pastReplyView == null) {
        break missingId;
      }

      id = ResourceIds.id.past_view;
      LinearLayout pastView = ViewBindings.findChildViewById(rootView, id);
      if (pastView == null) {
        break missingId;
      }

      id = ResourceIds.id.past_view2;
      LinearLayout pastView2 = ViewBindings.findChildViewById(rootView, id);
      if (pastView2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and only after the first nineteen lookups succeed.
      // So a tree missing one of those children reports the missing id before a wrong root type
      // can raise ClassCastException.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = ResourceIds.id.run_se_view;
      FrameLayout runSeView = ViewBindings.findChildViewById(rootView, id);
      if (runSeView == null) {
        break missingId;
      }

      id = ResourceIds.id.tab_switch_view;
      LinearLayout tabSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitchView == null) {
        break missingId;
      }

      id = ResourceIds.id.title_yu;
      TextView titleYu = ViewBindings.findChildViewById(rootView, id);
      if (titleYu == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_back_hi;
      ImageView tvBackHi = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHi == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_clear_hi;
      TextView tvClearHi = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHi == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_send_hi;
      TextView tvSendHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSendHi == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_ta_past;
      TextView tvTaPast = ViewBindings.findChildViewById(rootView, id);
      if (tvTaPast == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_two_past;
      TextView tvTwoPast = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoPast == null) {
        break missingId;
      }

      // The cast root is passed twice, as root and as rootView, and the remaining arguments follow
      // the constructor's order.
      return new KeyboardViewBinding(rootView2, aiMsg, changeIcon, helpAnswerView,
          hiBtnBack, hiCateTopView, hiCateView, hiIcon, hiItemView, hiView, ivIcon, ivPast,
          keyboard, keyboardHiView, keyboardRoleView, miyuKeyboardView, navigationView,
          pastReplyView, pastView, pastView2, rootView2, runSeView, tabSwitchView, titleYu, tvBack,
          tvBackHi, tvClear, tvClearHi, tvSend, tvSendHi, tvTaPast, tvTwoPast);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message. It throws Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps the @NonNull promise on every field, instead of leaving a
    // null for a caller to hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
