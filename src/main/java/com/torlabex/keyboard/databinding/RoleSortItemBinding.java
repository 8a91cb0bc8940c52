/*
 * Holds typed references to the children of an inflated role sort row: a delete icon, an item icon
 * and a name text, all under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind, which resolves the three children once and fails fast if any is absent.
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

public final class RoleSortItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemName;

  private RoleSortItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatTextView itemName) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, typed as a plain View for callers that need only that.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RoleSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching happens on the next lines, so an
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.role_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSortItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checks run in field order: deleteIcon, then itemIcon, then itemName. When several children
      // are missing, only the first of them in that order is named.
      id = ResourceIds.id.deleteIcon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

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

      return new RoleSortItemBinding((ConstraintLayout) rootView, deleteIcon, itemIcon, itemName);
    }
    // id still holds the lookup that broke out of the block, so its resource name identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
