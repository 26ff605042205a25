/*
 * Wraps R.layout.item_device, a ConstraintLayout root with an ImageView and three TextViews, bound
 * as ivDevice, tvMainTag, tvName and tvType. inflate builds the tree, and bind checks the four ids
 * in that order before building an instance. Callers holding one can use every field without null
 * checks.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvMainTag;

  /**
   * R.id.tv_name is also looked up by ItemInternetBinding; each lookup is confined to its own
   * rootView.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull TextView tvMainTag, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvMainTag = tvMainTag;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the inflater uses parent only to build the root's
   * LayoutParams, leaving the view unattached until something adds it.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If only tv_name is absent, iv_device and tv_main_tag pass and id becomes R.id.tv_name.
    // tv_type is never searched, and the message names tv_name.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_main_tag;
      TextView tvMainTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemDeviceBinding((ConstraintLayout) rootView, ivDevice, tvMainTag, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
