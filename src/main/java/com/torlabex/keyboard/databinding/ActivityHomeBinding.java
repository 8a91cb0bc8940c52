/*
 * Binds the activity_home layout, which has a LinearLayout root, to the FrameLayouts
 * containerView, tabHomeView, tabJueseView and tabMyView and the TextViews tvHome, tvJuese and
 * tvMy. inflate creates the tree and hands it to bind. bind looks up the seven ids one by one and
 * throws at the first one that is absent, naming it; otherwise the private constructor stores
 * every view in a final field.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final FrameLayout tabHomeView;

  @NonNull
  public final FrameLayout tabJueseView;

  @NonNull
  public final FrameLayout tabMyView;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvJuese;

  @NonNull
  public final TextView tvMy;

  /**
   * Reached only through bind, after every view has been found.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerView, @NonNull FrameLayout tabHomeView,
      @NonNull FrameLayout tabJueseView, @NonNull FrameLayout tabMyView, @NonNull TextView tvHome,
      @NonNull TextView tvJuese, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.tabHomeView = tabHomeView;
    this.tabJueseView = tabJueseView;
    this.tabMyView = tabMyView;
    this.tvHome = tvHome;
    this.tvJuese = tvJuese;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that parent still supplies the layout params.
    // Attachment, when requested, happens in the next step.
    View root = inflater.inflate(ResourceIds.layout.activity_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below. The constructor call is reached
    // only when all seven views exist.
    missingId: {
      id = ResourceIds.id.container_view;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = ResourceIds.id.tab_home_View;
      FrameLayout tabHomeView = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeView == null) {
        break missingId;
      }

      id = ResourceIds.id.tab_juese_view;
      FrameLayout tabJueseView = ViewBindings.findChildViewById(rootView, id);
      if (tabJueseView == null) {
        break missingId;
      }

      id = ResourceIds.id.tab_my_view;
      FrameLayout tabMyView = ViewBindings.findChildViewById(rootView, id);
      if (tabMyView == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_juese;
      TextView tvJuese = ViewBindings.findChildViewById(rootView, id);
      if (tvJuese == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has another type, and it runs
      // only after every lookup succeeds.
      return new ActivityHomeBinding((LinearLayout) rootView, containerView, tabHomeView,
          tabJueseView, tabMyView, tvHome, tvJuese, tvMy);
    }
    // id holds the first id that failed, so if tab_home_View and tv_my are both missing, the
    // message names tab_home_View.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
