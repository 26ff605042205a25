/*
 * Binds the activity_encode layout, rooted in a LinearLayoutCompat, to four typed views: back,
 * state image, status-bar spacer and close. The inflate overloads inflate without attaching, add
 * the root to a parent only when asked, and then call bind. bind returns a binding only when every
 * id is found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityEncodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvClose;

  /**
   * Only bind constructs a binding, so all four view fields are non-null.
   */
  private ActivityEncodeBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivState, @NonNull Space spaceStatusBar, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivState = ivState;
    this.spaceStatusBar = spaceStatusBar;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that is then added and bound.
    View root = inflater.inflate(R.layout.activity_encode, parent, false);
    if (attachToParent) {
      // This line throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null one jumps to the throw after this
    // block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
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

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityEncodeBinding((LinearLayoutCompat) rootView, btnBack, ivState, spaceStatusBar, tvClose);
    }
    // For example, if iv_state and tv_close are both absent, only iv_state is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
