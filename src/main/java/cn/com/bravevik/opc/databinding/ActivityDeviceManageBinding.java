/*
 * Binds the activity_device_manage layout, rooted in a LinearLayoutCompat, to five typed views,
 * two of them nested LinearLayoutCompat sections. Both inflate overloads produce an unattached
 * root, attach it only when asked, and hand it to bind. bind resolves the ids in order and throws
 * a NullPointerException naming the first one it cannot find, so it either returns a fully
 * populated binding or none at all.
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

public final class ActivityDeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayoutCompat llAuthManage;

  @NonNull
  public final LinearLayoutCompat llDeviceAuth;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvClose;

  /**
   * Private, so the only way to get a binding is through bind, which passes only non-null views
   * here.
   */
  private ActivityDeviceManageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayoutCompat llAuthManage,
      @NonNull LinearLayoutCompat llDeviceAuth, @NonNull Space spaceStatusBar,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llAuthManage = llAuthManage;
    this.llDeviceAuth = llDeviceAuth;
    this.spaceStatusBar = spaceStatusBar;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params are taken from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here provides layout params for the root; the attach itself is deferred to the
    // check below.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each null lookup leaves the block with id set to that view's id; the following lookups are
    // skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_auth_manage;
      LinearLayoutCompat llAuthManage = ViewBindings.findChildViewById(rootView, id);
      if (llAuthManage == null) {
        break missingId;
      }

      id = R.id.ll_device_auth;
      LinearLayoutCompat llDeviceAuth = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceAuth == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayoutCompat, matching getRoot's declared type;
      // otherwise it throws ClassCastException.
      return new ActivityDeviceManageBinding((LinearLayoutCompat) rootView, btnBack, llAuthManage,
          llDeviceAuth, spaceStatusBar, tvClose);
    }
    // If, for example, ll_auth_manage is missing, btn_back is found first and the message then
    // names ll_auth_manage, whatever else is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
