/*
 * Gives typed access to the item name text and the role content container of a list item layout
 * whose root is a ConstraintLayout. inflate builds the tree and hands it to bind. bind checks
 * itemName and then role_content, throwing with the name of the first one missing before any
 * instance is made.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class KeyboardHiListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final LinearLayout roleContent;

  private KeyboardHiListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemName, @NonNull LinearLayout roleContent) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.roleContent = roleContent;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static KeyboardHiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardHiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, so bind receives the inflated item root;
    // attaching is a separate step below.
    View root = inflater.inflate(ResourceIds.layout.keyboard_hi_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, itemName is reported, because it is looked up first.
   */
  @NonNull
  public static KeyboardHiListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.itemName;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = ResourceIds.id.role_content;
      LinearLayout roleContent = ViewBindings.findChildViewById(rootView, id);
      if (roleContent == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing id.
      return new KeyboardHiListItemBinding((ConstraintLayout) rootView, itemName, roleContent);
    }
    // Converts the numeric id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
