/*
 * Binds the activity_device_auth layout, with a LinearLayoutCompat root, to five typed views,
 * among them a QR-code image and a circular progress indicator. The inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and then delegate to bind.
 * bind looks each id up in a fixed order and stops at the first one missing, reporting it by
 * resource name in a NullPointerException.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityDeviceAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvClose;

  /**
   * Reached only from bind after every lookup has succeeded, so each field refers to a real view.
   */
  private ActivityDeviceAuthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivQrCode,
      @NonNull CircularProgressIndicator progressBar, @NonNull Space spaceStatusBar,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivQrCode = ivQrCode;
    this.progressBar = progressBar;
    this.spaceStatusBar = spaceStatusBar;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller must place getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, so the same object can be added
    // below and bound.
    View root = inflater.inflate(R.layout.activity_device_auth, parent, false);
    if (attachToParent) {
      // Only the manual attach dereferences parent, so a null parent is acceptable unless
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAuthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup share the single throw after it. Reaching the
    // end of the block is impossible, because its last statement returns.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // If the root is not a LinearLayoutCompat, this cast throws ClassCastException rather than
      // the missing-view exception.
      return new ActivityDeviceAuthBinding((LinearLayoutCompat) rootView, btnBack, ivQrCode,
          progressBar, spaceStatusBar, tvClose);
    }
    // Only the first failure is named. For example, with iv_qr_code and progress_bar both absent,
    // the message names iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
