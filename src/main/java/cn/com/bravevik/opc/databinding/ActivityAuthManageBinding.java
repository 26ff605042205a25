/*
 * Binds a layout rooted in a LinearLayoutCompat to twelve required child views, among them a
 * SwipeRefreshLayout, a SwipeRecyclerView and a ConstraintLayout with its own image and text
 * views. Callers either inflate through one of the two overloads or hand an existing hierarchy to
 * bind. Every path ends in bind, which looks the IDs up in a fixed order and either returns a
 * fully populated instance or throws. The fields are final and are set once in the private
 * constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds nothing beyond view references, so an instance is tied to the one hierarchy it was bound
 * to; binding the same root again gives a second object over the same views.
 */
public final class ActivityAuthManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ConstraintLayout clPlaceholder;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final SwipeRecyclerView rvList;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final SwipeRefreshLayout srlList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPlaceholderSubtitle;

  @NonNull
  public final TextView tvPlaceholderTips;

  @NonNull
  public final TextView tvPlaceholderTipsHeader;

  @NonNull
  public final TextView tvPlaceholderTitle;

  private ActivityAuthManageBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnRefresh, @NonNull ConstraintLayout clPlaceholder,
      @NonNull ImageView ivPlaceholder, @NonNull SwipeRecyclerView rvList,
      @NonNull Space spaceStatusBar, @NonNull SwipeRefreshLayout srlList,
      @NonNull TextView tvClose, @NonNull TextView tvPlaceholderSubtitle,
      @NonNull TextView tvPlaceholderTips, @NonNull TextView tvPlaceholderTipsHeader,
      @NonNull TextView tvPlaceholderTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.clPlaceholder = clPlaceholder;
    this.ivPlaceholder = ivPlaceholder;
    this.rvList = rvList;
    this.spaceStatusBar = spaceStatusBar;
    this.srlList = srlList;
    this.tvClose = tvClose;
    this.tvPlaceholderSubtitle = tvPlaceholderSubtitle;
    this.tvPlaceholderTips = tvPlaceholderTips;
    this.tvPlaceholderTipsHeader = tvPlaceholderTipsHeader;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
  }

  /**
   * Returns the root bind received, narrowed from View to LinearLayoutCompat by this covariant
   * override.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through: inflate with false returns the root rather than
    // parent, and the root is added by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_auth_manage, parent, false);
    // A true flag with a null parent fails here with NullPointerException before any view is
    // looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthManageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the ID names, and only the first absent one is
    // reported, so a layout lacking both rv_list and tv_close reports rv_list.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cl_placeholder;
      ConstraintLayout clPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The view must be a SwipeRecyclerView or a subclass; the generic result is cast at this
      // assignment, so any other RecyclerView type throws ClassCastException.
      SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.srl_list;
      // The search covers the whole subtree below the root, so rv_list is found whether or not it
      // is nested inside this SwipeRefreshLayout.
      SwipeRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
      if (srlList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_subtitle;
      TextView tvPlaceholderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_tips;
      TextView tvPlaceholderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTips == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_tips_header;
      TextView tvPlaceholderTipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTipsHeader == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_title;
      TextView tvPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }

      return new ActivityAuthManageBinding((LinearLayoutCompat) rootView, btnBack, btnRefresh,
          clPlaceholder, ivPlaceholder, rvList, spaceStatusBar, srlList, tvClose,
          tvPlaceholderSubtitle, tvPlaceholderTips, tvPlaceholderTipsHeader, tvPlaceholderTitle);
    }
    // Example: a missing tv_placeholder_title leaves its ID in id and yields a message ending in
    // id/tv_placeholder_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
