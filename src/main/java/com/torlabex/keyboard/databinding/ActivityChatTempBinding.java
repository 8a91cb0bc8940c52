/*
 * Binds the activity_chat_temp layout to typed fields so callers can reach its views without
 * repeated lookups. Both inflate overloads end in bind. bind looks up each required child by id,
 * stops at the first one that is absent and throws with its resource name, and otherwise hands
 * every view to the private constructor. The root ConstraintLayout is used twice, as the value of
 * getRoot and as chatContainer, so both refer to one object. All fields are final, so a binding
 * keeps the views it found at bind time.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlabex.keyboard.ResourceIds;

public final class ActivityChatTempBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, whose
   * ConstraintLayout return type narrows the View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final RelativeLayout copyTextOne;

  @NonNull
  public final RelativeLayout copyTextThree;

  @NonNull
  public final RelativeLayout copyTextTwo;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final RecyclerView rcyChatView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final FrameLayout userTempChatTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null.
   */
  private ActivityChatTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ConstraintLayout chatContainer,
      @NonNull RelativeLayout copyTextOne, @NonNull RelativeLayout copyTextThree,
      @NonNull RelativeLayout copyTextTwo, @NonNull TextInputEditText etSearch,
      @NonNull LinearLayout inputContainer, @NonNull RecyclerView rcyChatView,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout searchInputLayout,
      @NonNull ImageView userIcon, @NonNull FrameLayout userTempChatTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chatContainer = chatContainer;
    this.copyTextOne = copyTextOne;
    this.copyTextThree = copyTextThree;
    this.copyTextTwo = copyTextTwo;
    this.etSearch = etSearch;
    this.inputContainer = inputContainer;
    this.rcyChatView = rcyChatView;
    this.scrollView = scrollView;
    this.searchInputLayout = searchInputLayout;
    this.userIcon = userIcon;
    this.userTempChatTitle = userTempChatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is returned detached and without layout params
   * from a container until the caller places getRoot somewhere.
   */
  @NonNull
  public static ActivityChatTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. Attaching is left to addView below, so bind receives the same root in
    // both cases.
    View root = inflater.inflate(ResourceIds.layout.activity_chat_temp, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatTempBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the throw. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = ResourceIds.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants and not the root itself, so the
      // container is taken by casting the root. A root that is not a ConstraintLayout fails here
      // with ClassCastException before the later lookups run.
      ConstraintLayout chatContainer = (ConstraintLayout) rootView;

      id = ResourceIds.id.copy_text_one;
      RelativeLayout copyTextOne = ViewBindings.findChildViewById(rootView, id);
      if (copyTextOne == null) {
        break missingId;
      }

      id = ResourceIds.id.copy_text_three;
      RelativeLayout copyTextThree = ViewBindings.findChildViewById(rootView, id);
      if (copyTextThree == null) {
        break missingId;
      }

      id = ResourceIds.id.copy_text_two;
      RelativeLayout copyTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (copyTextTwo == null) {
        break missingId;
      }

      id = ResourceIds.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ResourceIds.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.rcy_chat_view;
      RecyclerView rcyChatView = ViewBindings.findChildViewById(rootView, id);
      if (rcyChatView == null) {
        break missingId;
      }

      id = ResourceIds.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.user_temp_chat_title;
      FrameLayout userTempChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTempChatTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their view. The root cast repeats the one made
      // for chatContainer.
      return new ActivityChatTempBinding((ConstraintLayout) rootView, btnBack, chatContainer,
          copyTextOne, copyTextThree, copyTextTwo, etSearch, inputContainer, rcyChatView,
          scrollView, searchInputLayout, userIcon, userTempChatTitle);
    }
    // id still holds the last lookup tried, so the message names the first missing view in lookup
    // order. If both btn_back and copy_text_two are absent, btn_back is reported. getResourceName
    // gives the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
