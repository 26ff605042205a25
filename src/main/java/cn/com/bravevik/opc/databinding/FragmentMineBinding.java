/*
 * Holds typed references into R.layout.fragment_mine, whose root is a ConstraintLayout with eleven
 * required descendants: two ImageViews, six LinearLayoutCompat containers, a Space and two
 * TextViews. inflate builds the tree and hands it to bind. bind looks up every id in a fixed order
 * and throws naming the first one absent, so a returned instance has all eleven fields set. The
 * fields are final; the instance only mirrors the tree and adds no state of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Unlike the LinearLayoutCompat roots of the other bindings here, this root is a
   * ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final ImageView ivAvatarUser;

  @NonNull
  public final LinearLayoutCompat llAboutUs;

  @NonNull
  public final LinearLayoutCompat llChangePassword;

  @NonNull
  public final LinearLayoutCompat llEncodeTransmission;

  @NonNull
  public final LinearLayoutCompat llLog;

  @NonNull
  public final LinearLayoutCompat llLoginDeviceManager;

  @NonNull
  public final LinearLayoutCompat llLogout;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameter order matches bind's lookup order, which is alphabetical by id. Swapping two
   * same-typed arguments such as llLog and llLogout would compile but bind the wrong views.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnScan,
      @NonNull ImageView ivAvatarUser, @NonNull LinearLayoutCompat llAboutUs,
      @NonNull LinearLayoutCompat llChangePassword,
      @NonNull LinearLayoutCompat llEncodeTransmission, @NonNull LinearLayoutCompat llLog,
      @NonNull LinearLayoutCompat llLoginDeviceManager, @NonNull LinearLayoutCompat llLogout,
      @NonNull Space spaceStatusBar, @NonNull TextView tvNickname, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.ivAvatarUser = ivAvatarUser;
    this.llAboutUs = llAboutUs;
    this.llChangePassword = llChangePassword;
    this.llEncodeTransmission = llEncodeTransmission;
    this.llLog = llLog;
    this.llLoginDeviceManager = llLoginDeviceManager;
    this.llLogout = llLogout;
    this.spaceStatusBar = spaceStatusBar;
    this.tvNickname = tvNickname;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height are not applied until
   * something adds it to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asks to attach, because addView
    // below does the attaching. Inflating with true would return parent instead of the root, which
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven ids are checked in order. If ll_log is missing, btn_scan, iv_avatar_user and three ll
    // lookups have already succeeded, id holds R.id.ll_log at the break, and the last five ids are
    // skipped.
    missingId: {
      id = R.id.btn_scan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.iv_avatar_user;
      ImageView ivAvatarUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarUser == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayoutCompat llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayoutCompat llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_encode_transmission;
      LinearLayoutCompat llEncodeTransmission = ViewBindings.findChildViewById(rootView, id);
      if (llEncodeTransmission == null) {
        break missingId;
      }

      id = R.id.ll_log;
      LinearLayoutCompat llLog = ViewBindings.findChildViewById(rootView, id);
      if (llLog == null) {
        break missingId;
      }

      id = R.id.ll_login_device_manager;
      LinearLayoutCompat llLoginDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDeviceManager == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayoutCompat llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      // R.id.space_status_bar is the same constant used by FragmentInternetListBinding; each bind
      // searches only its own rootView, so the two do not collide.
      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // A ClassCastException here means rootView is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, btnScan, ivAvatarUser, llAboutUs,
          llChangePassword, llEncodeTransmission, llLog, llLoginDeviceManager, llLogout,
          spaceStatusBar, tvNickname, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
