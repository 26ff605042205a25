/*
 * Wraps R.layout.item_internet_footer, which exposes no child views: the instance carries only its
 * LinearLayoutCompat root, reached through getRoot. inflate builds the tree and bind casts it,
 * with no id lookups and so no missing-view error.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.com.bravevik.opc.R;

public final class ItemInternetFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemInternetFooterBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInternetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_internet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInternetFooterBinding bind(@NonNull View rootView) {
    // With no children to look up, no id-based check ever runs. A null rootView is therefore
    // rejected explicitly, with the parameter name as message, instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInternetFooterBinding((LinearLayoutCompat) rootView);
  }
}
