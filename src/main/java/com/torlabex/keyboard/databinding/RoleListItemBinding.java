/*
 * Wraps an inflated role list row, a ConstraintLayout holding an icon, a name, an add image and a
 * content LinearLayout, so callers reach each child through a typed field instead of repeated
 * lookups. Both inflate methods end in bind, which resolves every child once and builds the
 * holder, and the holder keeps no other state.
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

public final class RoleListItemBinding {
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

  private RoleListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static RoleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply, and the inflater never attaches
    // the root. Attaching happens below, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.role_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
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

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though all four children were found.
      return new RoleListItemBinding((ConstraintLayout) rootView, itemIcon, itemName, roleAdd,
          roleContent);
    }
    // This is reached only through a break, so id holds the lookup that failed. For example, if
    // itemIcon is found but itemName is not, the message names the itemName resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
