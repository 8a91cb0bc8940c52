/*
 * Binds the activity_login layout, which has a LinearLayout root, to seventeen typed view fields,
 * including text inputs, buttons, image views and a toolbar. Both inflate overloads end in bind.
 * bind resolves the ids in a fixed order, throws with the resource name of the first one that is
 * absent, and otherwise passes every view to the private constructor. The fields are final, so a
 * binding keeps the views found at bind time.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlabex.keyboard.ResourceIds;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeBtn;

  @NonNull
  public final LinearLayout agreeCheck;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final TextInputLayout epTextInput;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout etTextInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout qqBtn;

  @NonNull
  public final AppCompatImageView qqLoginBtn;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout wxBtn;

  @NonNull
  public final AppCompatImageView wxLoginBtn;

  /**
   * Takes the seventeen views in the order bind resolves them. Only bind calls it, so none of the
   * arguments is null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeBtn,
      @NonNull LinearLayout agreeCheck, @NonNull LinearLayout btnBack, @NonNull Button btnGetCode,
      @NonNull TextInputLayout epTextInput, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etPhone, @NonNull TextInputLayout etTextInput,
      @NonNull Button loginButton, @NonNull LinearLayout qqBtn,
      @NonNull AppCompatImageView qqLoginBtn, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull LinearLayout wxBtn, @NonNull AppCompatImageView wxLoginBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.agreeCheck = agreeCheck;
    this.btnBack = btnBack;
    this.btnGetCode = btnGetCode;
    this.epTextInput = epTextInput;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etTextInput = etTextInput;
    this.loginButton = loginButton;
    this.qqBtn = qqBtn;
    this.qqLoginBtn = qqLoginBtn;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.wxBtn = wxBtn;
    this.wxLoginBtn = wxLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent.
    // Attachment, if requested, is done by addView so that bind works on the same root either way.
    View root = inflater.inflate(ResourceIds.layout.activity_login, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from any failed lookup exits this block and reaches the throw. The return at the end
    // of the block is the only normal exit.
    missingId: {
      id = ResourceIds.id.agree_btn;
      ImageView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.agree_check;
      LinearLayout agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      // btn_back is also looked up by other layouts' bindings, where it is bound as an ImageView
      // or a LinearLayout. The lookup searches only this root's subtree. The generic result is
      // cast when it is assigned, so a view of another type here would throw ClassCastException
      // and would not be treated as missing.
      id = ResourceIds.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.btnGetCode;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      // ep_textInput and et_textInput are separate ids, each resolved to its own TextInputLayout
      // field.
      id = ResourceIds.id.ep_textInput;
      TextInputLayout epTextInput = ViewBindings.findChildViewById(rootView, id);
      if (epTextInput == null) {
        break missingId;
      }

      id = ResourceIds.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ResourceIds.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.et_textInput;
      TextInputLayout etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = ResourceIds.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.id.qq_btn;
      LinearLayout qqBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.qq_login_btn;
      AppCompatImageView qqLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // toolbar and tv_title are ids shared with the feedback layout. Each search stays within
      // this root, so the views returned belong to this tree.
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

      id = ResourceIds.id.wx_btn;
      LinearLayout wxBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.wx_login_btn;
      AppCompatImageView wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. The LinearLayout cast then throws
      // ClassCastException if the root has another type.
      return new ActivityLoginBinding((LinearLayout) rootView, agreeBtn, agreeCheck, btnBack,
          btnGetCode, epTextInput, etCode, etPhone, etTextInput, loginButton, qqBtn, qqLoginBtn,
          textView1, textView2, toolbar, tvTitle, wxBtn, wxLoginBtn);
    }
    // id still holds the lookup that failed, so the first missing view in order is named. If
    // agree_btn and wx_btn are both absent, agree_btn is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
