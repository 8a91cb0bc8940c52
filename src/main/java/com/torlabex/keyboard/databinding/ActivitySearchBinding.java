/*
 * Collects the views of the activity_search layout behind final fields: a LinearLayout root, a
 * back ImageButton, a Material text input and its layout, an image, a results RecyclerView, a
 * TextView found under the search_btn id, and a MaterialToolbar. Callers either inflate the
 * layout, which then delegates to bind, or call bind on a root they already have. bind checks the
 * seven children one after another and builds the object only if none is missing.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlabex.keyboard.ResourceIds;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextInputEditText etSearch, @NonNull ImageView noData,
      @NonNull RecyclerView rvSearchResults, @NonNull TextView searchBtn,
      @NonNull TextInputLayout searchInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.noData = noData;
    this.rvSearchResults = rvSearchResults;
    this.searchBtn = searchBtn;
    this.searchInputLayout = searchInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the
    // layout's own top view, which is what bind must receive; the parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(ResourceIds.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup result is cast to the type of the variable it is assigned to, so a view
      // carrying this id but of another class fails with a ClassCastException rather than a null.
      id = ResourceIds.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ResourceIds.id.noData;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = ResourceIds.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = ResourceIds.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, btnBack, etSearch, noData,
          rvSearchResults, searchBtn, searchInputLayout, toolbar);
    }
    // Reached only through a break. For example, if btnBack, etSearch and noData resolve but
    // rvSearchResults does not, id still holds ResourceIds.id.rvSearchResults, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
