/*
 * Inflates a layout rooted in a LinearLayoutCompat, or wraps one already inflated, and resolves
 * eighteen required child views into public final fields: three TextInputEditText fields, each
 * with a ConstraintLayout and label and status ImageViews, plus two Buttons, a close ImageView and
 * a hint group. Both inflate overloads pass the new root to bind, which looks each ID up in order
 * and constructs the object only when all are found. The first absent ID aborts binding with a
 * NullPointerException naming it, so every field of a returned instance is non-null.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Immutable after construction; it keeps only references into one view hierarchy and has no
 * lifecycle of its own.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnForgetPassword;

  @NonNull
  public final ImageView btnOldPasswordStatus;

  @NonNull
  public final ImageView btnPasswordAgainStatus;

  @NonNull
  public final ImageView btnPasswordStatus;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clOldPassword;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clPasswordAgain;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordAgain;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivOldPasswordLabel;

  @NonNull
  public final ImageView ivPasswordAgainLabel;

  @NonNull
  public final ImageView ivPasswordLabel;

  @NonNull
  public final LinearLayoutCompat llHint;

  @NonNull
  public final TextView tvHint;

  /**
   * Argument order must match the field order; neighbouring parameters share types, such as three
   * ImageViews, three ConstraintLayouts and three TextInputEditTexts, so a swap still compiles and
   * binds the wrong view.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnClose, @NonNull Button btnForgetPassword,
      @NonNull ImageView btnOldPasswordStatus, @NonNull ImageView btnPasswordAgainStatus,
      @NonNull ImageView btnPasswordStatus, @NonNull Button btnSave,
      @NonNull ConstraintLayout clOldPassword, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clPasswordAgain, @NonNull TextInputEditText etOldPassword,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPasswordAgain,
      @NonNull ImageView ivHint, @NonNull ImageView ivOldPasswordLabel,
      @NonNull ImageView ivPasswordAgainLabel, @NonNull ImageView ivPasswordLabel,
      @NonNull LinearLayoutCompat llHint, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnForgetPassword = btnForgetPassword;
    this.btnOldPasswordStatus = btnOldPasswordStatus;
    this.btnPasswordAgainStatus = btnPasswordAgainStatus;
    this.btnPasswordStatus = btnPasswordStatus;
    this.btnSave = btnSave;
    this.clOldPassword = clOldPassword;
    this.clPassword = clPassword;
    this.clPasswordAgain = clPasswordAgain;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivHint = ivHint;
    this.ivOldPasswordLabel = ivOldPasswordLabel;
    this.ivPasswordAgainLabel = ivPasswordAgainLabel;
    this.ivPasswordLabel = ivPasswordLabel;
    this.llHint = llHint;
    this.tvHint = tvHint;
  }

  /**
   * Returns the root bind was given, as a LinearLayoutCompat instead of a plain View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's layout_ attributes then have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; with true inflate would return parent,
    // and bind's cast of the root would then apply to the parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Requires a non-null parent when true; the root is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, skipping the constructor, with id left at the ID that
    // failed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      Button btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_old_password_status;
      ImageView btnOldPasswordStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnOldPasswordStatus == null) {
        break missingId;
      }

      // Alphabetical order puts password_again before password_status, since a sorts before s, so
      // when both are missing password_again is the one reported.
      id = R.id.btn_password_again_status;
      ImageView btnPasswordAgainStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordAgainStatus == null) {
        break missingId;
      }

      id = R.id.btn_password_status;
      ImageView btnPasswordStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordStatus == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_old_password;
      ConstraintLayout clOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (clOldPassword == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_password_again;
      ConstraintLayout clPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      // The generic result is cast at this assignment, so a view under this ID of another class
      // throws ClassCastException instead of failing the null check.
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      TextInputEditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_old_password_label;
      ImageView ivOldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPasswordLabel == null) {
        break missingId;
      }

      id = R.id.iv_password_again_label;
      ImageView ivPasswordAgainLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordAgainLabel == null) {
        break missingId;
      }

      id = R.id.iv_password_label;
      ImageView ivPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordLabel == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayoutCompat llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ActivityChangePasswordBinding((LinearLayoutCompat) rootView, btnClose,
          btnForgetPassword, btnOldPasswordStatus, btnPasswordAgainStatus, btnPasswordStatus,
          btnSave, clOldPassword, clPassword, clPasswordAgain, etOldPassword, etPassword,
          etPasswordAgain, ivHint, ivOldPasswordLabel, ivPasswordAgainLabel, ivPasswordLabel,
          llHint, tvHint);
    }
    // Example: with ll_hint present but tv_hint absent, id holds R.id.tv_hint and the message ends
    // with id/tv_hint, the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
