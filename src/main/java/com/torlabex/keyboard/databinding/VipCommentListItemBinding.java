/*
 * Binds a comment row layout to typed fields for the comment text, the user avatar and the user
 * name under a ConstraintLayout root. Callers either inflate, which builds and binds in one step,
 * or call bind on a view they already inflated. Either way each child is looked up once and the
 * fields then stay fixed.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class VipCommentListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commentContent;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  private VipCommentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commentContent, @NonNull AppCompatImageView userAvatar,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VipCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.vip_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCommentListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.id.comment_content;
      // findChildViewById searches below rootView, so an id set on the root itself would not
      // satisfy this lookup.
      AppCompatTextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = ResourceIds.id.user_avatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ResourceIds.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Each field is non-null here because every lookup above returned a view, and the cast
      // requires the root to be a ConstraintLayout.
      return new VipCommentListItemBinding((ConstraintLayout) rootView, commentContent, userAvatar,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing child as a NullPointerException carrying its full resource name, such as
    // the user_name entry when only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
