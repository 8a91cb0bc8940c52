/*
 * Binds the keyboard_view_item layout, whose root must be a ConstraintLayout, to typed fields for
 * its four required child views. inflate creates the tree and hands it to bind, which resolves the
 * four ids in order and throws on the first missing one, naming it.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class KeyboardViewItemBinding {
  /**
   * Private root: getRootLayout returns it as a ConstraintLayout, and getRoot returns the same
   * object as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final ImageView roleAdd;

  @NonNull
  public final LinearLayout roleContent;

  private KeyboardViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull AppCompatTextView itemName,
      @NonNull ImageView roleAdd, @NonNull LinearLayout roleContent) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.roleAdd = roleAdd;
    this.roleContent = roleContent;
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
  public static KeyboardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the item's own root. Attaching, if asked
    // for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.keyboard_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The code after this block runs only on a failed lookup. For example, with role_add and
    // role_content both absent, the message names role_add, the earlier of the two.
    missingId: {
      id = ResourceIds.id.itemIcon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.itemName;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = ResourceIds.id.role_add;
      ImageView roleAdd = ViewBindings.findChildViewById(rootView, id);
      if (roleAdd == null) {
        break missingId;
      }

      id = ResourceIds.id.role_content;
      LinearLayout roleContent = ViewBindings.findChildViewById(rootView, id);
      if (roleContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all four lookups succeed, so a missing child
      // is reported before a wrong root type can throw ClassCastException.
      return new KeyboardViewItemBinding((ConstraintLayout) rootView, itemIcon, itemName, roleAdd,
          roleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
