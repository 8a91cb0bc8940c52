/*
 * Binds the activity_feedback layout, whose root is a LinearLayout, to seven typed view fields.
 * Both inflate overloads lead into bind. bind resolves each child id in the order the fields are
 * declared, throws with the name of the first absent view, and otherwise passes every view and the
 * root to the private constructor. The fields are final, so each binding keeps the views it found
 * at bind time.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.torlabex.keyboard.ResourceIds;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout instead of the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextInputEditText etContact;

  @NonNull
  public final TextView feedBackContent;

  @NonNull
  public final EditText multiLineEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextInputEditText etContact, @NonNull TextView feedBackContent,
      @NonNull EditText multiLineEditText, @NonNull Button submitButton, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etContact = etContact;
    this.feedBackContent = feedBackContent;
    this.multiLineEditText = multiLineEditText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params come from parent. The root
    // is attached below only on request, and bind sees the same root in both cases.
    View root = inflater.inflate(ResourceIds.layout.activity_feedback, parent, false);
    // If the flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from any failed lookup leaves this block and reaches the throw. The return inside
    // the block is the only normal exit.
    missingId: {
      id = ResourceIds.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.et_contact;
      TextInputEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = ResourceIds.id.feed_back_content;
      TextView feedBackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedBackContent == null) {
        break missingId;
      }

      id = ResourceIds.id.multiLineEditText;
      EditText multiLineEditText = ViewBindings.findChildViewById(rootView, id);
      if (multiLineEditText == null) {
        break missingId;
      }

      id = ResourceIds.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed. A root of another
      // type therefore surfaces as ClassCastException and not as a missing-view error.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnBack, etContact,
          feedBackContent, multiLineEditText, submitButton, toolbar, tvTitle);
    }
    // Names the view whose id was being looked up, which is the first absent one in lookup order.
    // For example, et_contact is reported even when tv_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
