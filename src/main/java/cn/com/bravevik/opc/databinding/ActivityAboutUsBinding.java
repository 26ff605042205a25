/*
 * Inflates or wraps a layout whose root is a LinearLayoutCompat and resolves ten required child
 * views by resource ID into public final fields, so callers reach each widget without their own
 * lookups. Both inflate overloads end in bind, which checks each lookup in turn and builds the
 * object only when all ten exist. A missing view stops binding with a NullPointerException naming
 * that ID, so no instance ever holds a null field.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to LinearLayoutCompat, so a root
   * of another class fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayoutCompat llCheckUpdate;

  @NonNull
  public final LinearLayoutCompat llPermissionManage;

  @NonNull
  public final LinearLayoutCompat llPrivacyPolicy;

  @NonNull
  public final LinearLayoutCompat llUserAgreement;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvCheckUpdateResult;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewCheckUpdateHint;

  /**
   * Private, so bind is the only way to create an instance; it just stores the references and
   * relies on bind having rejected every null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayoutCompat llCheckUpdate, @NonNull LinearLayoutCompat llPermissionManage,
      @NonNull LinearLayoutCompat llPrivacyPolicy, @NonNull LinearLayoutCompat llUserAgreement,
      @NonNull Space spaceStatusBar, @NonNull TextView tvCheckUpdateResult,
      @NonNull TextView tvClose, @NonNull TextView tvVersionName,
      @NonNull View viewCheckUpdateHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llCheckUpdate = llCheckUpdate;
    this.llPermissionManage = llPermissionManage;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
    this.spaceStatusBar = spaceStatusBar;
    this.tvCheckUpdateResult = tvCheckUpdateResult;
    this.tvClose = tvClose;
    this.tvVersionName = tvVersionName;
    this.viewCheckUpdateHint = viewCheckUpdateHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no container to resolve against
   * and the root is left unattached.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root itself, which bind needs to cast;
    // passing true would return parent instead. The parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Attaching needs a non-null parent; the root then becomes parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call; id keeps the
    // last ID tried, which is the first one found missing.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns whatever type the assignment asks for, so a view with this ID
      // that is not an ImageView throws ClassCastException here instead of yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayoutCompat llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_permission_manage;
      LinearLayoutCompat llPermissionManage = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionManage == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayoutCompat llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayoutCompat llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_check_update_result;
      TextView tvCheckUpdateResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdateResult == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.view_check_update_hint;
      View viewCheckUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckUpdateHint == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayoutCompat) rootView, btnBack, llCheckUpdate,
          llPermissionManage, llPrivacyPolicy, llUserAgreement, spaceStatusBar,
          tvCheckUpdateResult, tvClose, tvVersionName, viewCheckUpdateHint);
    }
    // Example: if btn_back exists but ll_check_update does not, id still holds
    // R.id.ll_check_update and the message ends with id/ll_check_update, in the package:type/entry
    // form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
