/*
 * Binds a scrolling layout rooted at a NestedScrollView that holds two RecyclerViews, a header
 * image, two buttons and two RelativeLayout containers, all exposed as typed fields. The inflate
 * overloads load the layout and pass its root to bind. bind looks up each child by id in a fixed
 * order and builds the object only when all seven are found; otherwise it throws
 * NullPointerException naming the resource. Callers keep the instance, put getRoot on screen and
 * reach the children through the public fields.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class FragmentIndexOneBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView cateRoleView;

  @NonNull
  public final ImageView homeHeaderIcon;

  @NonNull
  public final RecyclerView listRoleView;

  @NonNull
  public final Button myKbButton;

  @NonNull
  public final RelativeLayout roleHeader;

  @NonNull
  public final RelativeLayout searchBg;

  @NonNull
  public final Button searchButton;

  /**
   * Private, so an instance exists only after bind has found every child, and no field can be
   * null.
   */
  private FragmentIndexOneBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView cateRoleView, @NonNull ImageView homeHeaderIcon,
      @NonNull RecyclerView listRoleView, @NonNull Button myKbButton,
      @NonNull RelativeLayout roleHeader, @NonNull RelativeLayout searchBg,
      @NonNull Button searchButton) {
    this.rootView = rootView;
    this.cateRoleView = cateRoleView;
    this.homeHeaderIcon = homeHeaderIcon;
    this.listRoleView = listRoleView;
    this.myKbButton = myKbButton;
    this.roleHeader = roleHeader;
    this.searchBg = searchBg;
    this.searchButton = searchButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, because LayoutInflater returns the parent rather
    // than the layout's own root when it attaches. bind needs the layout's root, so any attaching
    // is done separately by addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_index_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexOneBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null from findChildViewById. Only that first missing id
    // reaches the error, even when later ones are missing too.
    missingId: {
      id = ResourceIds.id.cate_role_view;
      // findChildViewById is generic, so the RecyclerView type comes from this variable. A view of
      // another class under this id fails with ClassCastException at this assignment instead of
      // taking the break.
      RecyclerView cateRoleView = ViewBindings.findChildViewById(rootView, id);
      if (cateRoleView == null) {
        break missingId;
      }

      id = ResourceIds.id.home_header_icon;
      ImageView homeHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.list_role_view;
      RecyclerView listRoleView = ViewBindings.findChildViewById(rootView, id);
      if (listRoleView == null) {
        break missingId;
      }

      id = ResourceIds.id.my_kb_Button;
      Button myKbButton = ViewBindings.findChildViewById(rootView, id);
      if (myKbButton == null) {
        break missingId;
      }

      // Example: if role_header is absent but the four earlier ids are found, id holds
      // role_header's value at the break. The message then ends with the name getResourceName
      // returns for it, and search_bg and search_Button are never looked up.
      id = ResourceIds.id.role_header;
      RelativeLayout roleHeader = ViewBindings.findChildViewById(rootView, id);
      if (roleHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.search_bg;
      RelativeLayout searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = ResourceIds.id.search_Button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root fails here with
      // ClassCastException.
      return new FragmentIndexOneBinding((NestedScrollView) rootView, cateRoleView, homeHeaderIcon,
          listRoleView, myKbButton, roleHeader, searchBg, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
