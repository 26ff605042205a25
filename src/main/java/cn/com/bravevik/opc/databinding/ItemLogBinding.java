/*
 * Binds the views of the item_log layout: inflate builds the view tree and passes its root to
 * bind, which looks up four TextViews and one View by id beneath it and wraps them, with the
 * ConstraintLayout root, in a new instance. If any of these ids is missing, bind throws a
 * NullPointerException naming it, so a layout edit that drops or renames one fails on the first
 * bind.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

/**
 * ItemLogBinding
 * @see R.layout#item_log
 */
public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * @see R.id#tv_detail
   */
  @NonNull
  public final TextView tvDetail;

  /**
   * @see R.id#tv_detail_title
   */
  @NonNull
  public final TextView tvDetailTitle;

  /**
   * @see R.id#tv_time
   */
  @NonNull
  public final TextView tvTime;

  /**
   * @see R.id#tv_time_title
   */
  @NonNull
  public final TextView tvTimeTitle;

  /**
   * @see R.id#view_line
   */
  @NonNull
  public final View viewLine;

  private ItemLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDetail,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes have no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params; addView then attaches
    // it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first view, in
    // this fixed order, that was not found under rootView.
    missingId: {
      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of item_log; a view of any other type fails
      // this cast with ClassCastException.
      return new ItemLogBinding((ConstraintLayout) rootView, tvDetail, tvDetailTitle, tvTime,
          tvTimeTitle, viewLine);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
