/*
 * Inflates a layout rooted in a LinearLayoutCompat, or wraps one already inflated, and resolves
 * nine required child views, including two TextInputEditText fields and two Buttons, into public
 * final fields. Both inflate overloads hand the new root to bind, which checks each ID in turn and
 * builds the instance only when every view is present, otherwise throwing with the missing ID's
 * name.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityBindWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final ImageView btnUsernameClear;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final ImageView ivCodeLabel;

  @NonNull
  public final ImageView ivUsernameLabel;

  /**
   * Private; bind is the only caller, so each argument is already known to be non-null.
   */
  private ActivityBindWechatBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnBind,
      @NonNull ImageView btnClose, @NonNull Button btnGetCode, @NonNull ImageView btnUsernameClear,
      @NonNull ConstraintLayout clCode, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etUsername, @NonNull ImageView ivCodeLabel,
      @NonNull ImageView ivUsernameLabel) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnClose = btnClose;
    this.btnGetCode = btnGetCode;
    this.btnUsernameClear = btnUsernameClear;
    this.clCode = clCode;
    this.etCode = etCode;
    this.etUsername = etUsername;
    this.ivCodeLabel = ivCodeLabel;
    this.ivUsernameLabel = ivUsernameLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root rather than parent; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_bind_wechat, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the root is appended after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWechatBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, leaving id set to the ID whose lookup just
    // failed.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_username_clear;
      ImageView btnUsernameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnUsernameClear == null) {
        break missingId;
      }

      id = R.id.cl_code;
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      // The assignment casts the generic result, so a view under this ID that is not a
      // TextInputEditText throws ClassCastException rather than reaching the null check.
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_code_label;
      ImageView ivCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeLabel == null) {
        break missingId;
      }

      id = R.id.iv_username_label;
      ImageView ivUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivUsernameLabel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root itself must be a LinearLayoutCompat
      // or this cast throws.
      return new ActivityBindWechatBinding((LinearLayoutCompat) rootView, btnBind, btnClose,
          btnGetCode, btnUsernameClear, clCode, etCode, etUsername, ivCodeLabel, ivUsernameLabel);
    }
    // Example: if every view up to cl_code is present but et_code is absent, the message ends with
    // id/et_code, and later IDs such as et_username are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
