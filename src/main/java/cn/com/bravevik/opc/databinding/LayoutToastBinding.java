/*
 * Binds the layout_toast layout: inflate builds the tree and hands its root to bind, which finds
 * the single TextView by id and wraps it with the FrameLayout root. If the TextView is absent,
 * bind throws a NullPointerException naming its resource.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

/**
 * LayoutToastBinding
 * @see R.layout#layout_toast
 */
public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * @see R.id#tv_toast
   */
  @NonNull
  public final TextView tvToast;

  private LayoutToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params; addView then attaches it,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The root must be a FrameLayout, the root type of layout_toast, or this cast throws
      // ClassCastException.
      return new LayoutToastBinding((FrameLayout) rootView, tvToast);
    }
    // Reached only when the lookup fails, so id still holds the tv_toast id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
