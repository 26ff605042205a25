/*
 * Wraps the view tree of R.layout.dialog_upadte, a LinearLayoutCompat root with five required
 * children: an ImageView btnClose, a Button btnUpdate and three TextViews, btnIgnore, tvContent
 * and tvNewVersion. inflate builds the tree and bind resolves every child before constructing. An
 * instance therefore exists only when all five are found, and its fields are final and never
 * reassigned.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class DialogUpadteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnIgnore is a TextView, not a Button, so only TextView members are available on it.
   */
  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNewVersion;

  private DialogUpadteBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnIgnore, @NonNull Button btnUpdate, @NonNull TextView tvContent,
      @NonNull TextView tvNewVersion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnIgnore = btnIgnore;
    this.btnUpdate = btnUpdate;
    this.tvContent = tvContent;
    this.tvNewVersion = tvNewVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpadteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpadteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upadte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpadteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked in the fixed order close, ignore, update, content, new version. If both
    // btn_ignore and tv_content are absent, btn_close passes, id becomes R.id.btn_ignore and the
    // break fires. Only btn_ignore is named in the exception.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      TextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat. It runs after
      // all lookups, so a wrong root that also lacks a child reports the missing id instead.
      return new DialogUpadteBinding((LinearLayoutCompat) rootView, btnClose, btnIgnore, btnUpdate,
          tvContent, tvNewVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
