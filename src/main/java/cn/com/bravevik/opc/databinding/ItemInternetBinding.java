/*
 * Wraps R.layout.item_internet, a FrameLayout root with nine required descendants: three
 * ImageViews, a CardView and five TextViews. Both inflate overloads end in bind, which resolves
 * the ids from btn_more to tv_recent in order. bind returns an instance only when all are present
 * and otherwise throws naming the first missing id. The instance exposes the views as final fields
 * and the root through getRoot.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class ItemInternetBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, distinct from the CardView field card, which bind finds among the
   * root's descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelectedTag;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceStatusHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecent;

  /**
   * Arguments follow bind's lookup order. Neighbours of equal type, such as tvDeviceStatus and
   * tvDeviceStatusHeader, would still compile if swapped, so the order must match.
   */
  private ItemInternetBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMore,
      @NonNull CardView card, @NonNull ImageView ivIcon, @NonNull ImageView ivSelectedTag,
      @NonNull TextView tvDeviceIp, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvDeviceStatusHeader, @NonNull TextView tvName, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.card = card;
    this.ivIcon = ivIcon;
    this.ivSelectedTag = ivSelectedTag;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceStatusHeader = tvDeviceStatusHeader;
    this.tvName = tvName;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method can return the root itself. When attachToParent is
    // true the root is appended to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInternetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine ids are checked in order from btn_more to tv_recent. If tv_device_status_header is
    // missing, the six before it pass, tv_name and tv_recent are skipped, and the message carries
    // the header id.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.card;
      // findChildViewById searches below rootView, so a view nested inside card is still found by
      // the later lookups.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected_tag;
      ImageView ivSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedTag == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_status_header;
      TextView tvDeviceStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is any other type.
      return new ItemInternetBinding((FrameLayout) rootView, btnMore, card, ivIcon, ivSelectedTag,
          tvDeviceIp, tvDeviceStatus, tvDeviceStatusHeader, tvName, tvRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
