/*
 * Holds typed references into R.layout.fragment_internet_list, whose root is a LinearLayoutCompat
 * with eleven required descendants: five TextViews, two ImageViews, a ConstraintLayout, a
 * RecyclerView, a Space and a SwipeRefreshLayout. inflate builds the tree and always ends in bind.
 * bind resolves every id in turn and either returns a fully populated instance or throws on the
 * first one absent. Callers keep the instance and read its final fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class FragmentInternetListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and reached through getRoot, which returns it
   * typed as LinearLayoutCompat rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ConstraintLayout clPlaceholder;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spaceStatusBar;

  /**
   * srlList and rvList are looked up independently by id, so bind does not check that one is
   * nested in the other.
   */
  @NonNull
  public final SwipeRefreshLayout srlList;

  @NonNull
  public final TextView tvPlaceholderSubtitle;

  @NonNull
  public final TextView tvPlaceholderTips;

  @NonNull
  public final TextView tvPlaceholderTipsHeader;

  @NonNull
  public final TextView tvPlaceholderTitle;

  /**
   * Only bind calls this constructor, passing views it has already null-checked, so every public
   * field is non-null for the life of the instance.
   */
  private FragmentInternetListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnRefresh, @NonNull ConstraintLayout clPlaceholder,
      @NonNull ImageView ivPlaceholder, @NonNull ImageView ivStatus, @NonNull RecyclerView rvList,
      @NonNull Space spaceStatusBar, @NonNull SwipeRefreshLayout srlList,
      @NonNull TextView tvPlaceholderSubtitle, @NonNull TextView tvPlaceholderTips,
      @NonNull TextView tvPlaceholderTipsHeader, @NonNull TextView tvPlaceholderTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.clPlaceholder = clPlaceholder;
    this.ivPlaceholder = ivPlaceholder;
    this.ivStatus = ivStatus;
    this.rvList = rvList;
    this.spaceStatusBar = spaceStatusBar;
    this.srlList = srlList;
    this.tvPlaceholderSubtitle = tvPlaceholderSubtitle;
    this.tvPlaceholderTips = tvPlaceholderTips;
    this.tvPlaceholderTipsHeader = tvPlaceholderTipsHeader;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, placing it last
   * among parent's children; parent must then be non-null.
   */
  @NonNull
  public static FragmentInternetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_internet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven lookups run in declaration order, btn_refresh first and tv_placeholder_title last. If
    // rv_list is absent, the first four succeed, id is left as R.id.rv_list and the remaining six
    // are never searched.
    missingId: {
      id = R.id.btn_refresh;
      // findChildViewById calls findViewById on each child of rootView, so a view nested deep
      // inside cl_placeholder or srl_list is found as well as a direct child.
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

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.srl_list;
      SwipeRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
      if (srlList == null) {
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

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new FragmentInternetListBinding((LinearLayoutCompat) rootView, btnRefresh,
          clPlaceholder, ivPlaceholder, ivStatus, rvList, spaceStatusBar, srlList,
          tvPlaceholderSubtitle, tvPlaceholderTips, tvPlaceholderTipsHeader, tvPlaceholderTitle);
    }
    // Reports the id as a resource name rather than a number, so the exception message points at
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
