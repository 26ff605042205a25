/*
 * Holds typed references to the views of the activity_connect layout, so callers can reach its
 * nine child views without repeated id lookups. Both inflate overloads inflate the layout and then
 * call bind, and bind can also be given a view tree that was inflated elsewhere. bind resolves
 * each child id in a fixed order, treats the root as a ConstraintLayout, and throws a
 * NullPointerException naming the first id it cannot find. Every field is set once in the private
 * constructor and never changes afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class ActivityConnectBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flConnect;

  @NonNull
  public final Group gpErrorHint;

  @NonNull
  public final ImageView ivConnectProgress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvErrorHintTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPress;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a
   * binding is ever null.
   */
  private ActivityConnectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout flConnect, @NonNull Group gpErrorHint,
      @NonNull ImageView ivConnectProgress, @NonNull TextView tvClose, @NonNull TextView tvErrorHint,
      @NonNull TextView tvErrorHintTitle, @NonNull TextView tvTitle, @NonNull View viewPress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flConnect = flConnect;
    this.gpErrorHint = gpErrorHint;
    this.ivConnectProgress = ivConnectProgress;
    this.tvClose = tvClose;
    this.tvErrorHint = tvErrorHint;
    this.tvErrorHintTitle = tvErrorHintTitle;
    this.tvTitle = tvTitle;
    this.viewPress = viewPress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater discards the root's layout_* attributes and the root stays
    // detached until the caller adds it somewhere, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent then only
    // supplies layout params, and inflate returns the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A null parent combined with attachToParent true
      // fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id. The return
    // inside the block runs only when all nine lookups succeed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_connect;
      FrameLayout flConnect = ViewBindings.findChildViewById(rootView, id);
      if (flConnect == null) {
        break missingId;
      }

      id = R.id.gp_error_hint;
      Group gpErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (gpErrorHint == null) {
        break missingId;
      }

      id = R.id.iv_connect_progress;
      ImageView ivConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectProgress == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_error_hint_title;
      TextView tvErrorHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_press;
      View viewPress = ViewBindings.findChildViewById(rootView, id);
      if (viewPress == null) {
        break missingId;
      }

      // The cast requires the root of the given tree to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityConnectBinding((ConstraintLayout) rootView, btnBack, flConnect,
          gpErrorHint, ivConnectProgress, tvClose, tvErrorHint, tvErrorHintTitle, tvTitle,
          viewPress);
    }
    // Only the first missing id is reported. For example, if both tv_close and tv_title are
    // absent, the message names tv_close, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
