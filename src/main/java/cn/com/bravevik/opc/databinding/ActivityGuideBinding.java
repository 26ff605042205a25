/*
 * Binds the eleven required child views of the activity_guide layout to typed final fields under a
 * LinearLayoutCompat root. The inflate overloads inflate the layout without attaching it and pass
 * the root to bind. bind looks up each id in turn and either builds the binding or throws, naming
 * the first id that was absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

/**
 * Fields are final and set once, so this binding stays tied to the single view tree it was created
 * from.
 */
public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat bottomNav;

    @NonNull
    public final ImageView ivNavInternet;

    @NonNull
    public final ImageView ivNavMine;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayoutCompat llInternet;

    @NonNull
    public final LinearLayoutCompat llMine;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final Space spaceStatusBar;

    @NonNull
    public final SwipeRefreshLayout srlList;

    @NonNull
    public final TextView tvNavInternet;

    @NonNull
    public final TextView tvNavMine;

    /**
     * Private; bind calls it only after all eleven lookups succeed. Several parameters share a
     * type with their neighbours (three LinearLayoutCompats, three ImageViews, two TextViews), so
     * the argument order in bind must stay in step with this list.
     */
    private ActivityGuideBinding(@NonNull LinearLayoutCompat rootView,
                                 @NonNull LinearLayoutCompat bottomNav,
                                 @NonNull ImageView ivNavInternet, @NonNull ImageView ivNavMine,
                                 @NonNull ImageView ivStatus, @NonNull LinearLayoutCompat llInternet,
                                 @NonNull LinearLayoutCompat llMine, @NonNull RecyclerView rvList,
                                 @NonNull Space spaceStatusBar, @NonNull SwipeRefreshLayout srlList,
                                 @NonNull TextView tvNavInternet, @NonNull TextView tvNavMine) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.ivNavInternet = ivNavInternet;
        this.ivNavMine = ivNavMine;
        this.ivStatus = ivStatus;
        this.llInternet = llInternet;
        this.llMine = llMine;
        this.rvList = rvList;
        this.spaceStatusBar = spaceStatusBar;
        this.srlList = srlList;
        this.tvNavInternet = tvNavInternet;
        this.tvNavMine = tvNavMine;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a parent until the caller adds
        // it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is supplied, so inflate returns the layout root
        // that bind expects; the parent then only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        // id always holds the id of the most recent lookup, and that is the id reported if a break
        // leaves the block.
        missingId: {
            id = R.id.bottom_nav;
            LinearLayoutCompat bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.iv_nav_internet;
            ImageView ivNavInternet = ViewBindings.findChildViewById(rootView, id);
            if (ivNavInternet == null) {
                break missingId;
            }

            id = R.id.iv_nav_mine;
            ImageView ivNavMine = ViewBindings.findChildViewById(rootView, id);
            if (ivNavMine == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ll_internet;
            LinearLayoutCompat llInternet = ViewBindings.findChildViewById(rootView, id);
            if (llInternet == null) {
                break missingId;
            }

            id = R.id.ll_mine;
            LinearLayoutCompat llMine = ViewBindings.findChildViewById(rootView, id);
            if (llMine == null) {
                break missingId;
            }

            id = R.id.rv_list;
            // The search reaches views at any depth below the root but never the root itself, so
            // rv_list is found wherever it sits in the hierarchy.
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

            id = R.id.tv_nav_internet;
            TextView tvNavInternet = ViewBindings.findChildViewById(rootView, id);
            if (tvNavInternet == null) {
                break missingId;
            }

            id = R.id.tv_nav_mine;
            TextView tvNavMine = ViewBindings.findChildViewById(rootView, id);
            if (tvNavMine == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the top view of the layout is not
            // a LinearLayoutCompat.
            return new ActivityGuideBinding((LinearLayoutCompat) rootView, bottomNav, ivNavInternet,
                    ivNavMine, ivStatus, llInternet, llMine, rvList, spaceStatusBar, srlList,
                    tvNavInternet, tvNavMine);
        }
        // Reached only through a break. For example, if iv_status is missing, the message ends in
        // :id/iv_status even when later ids are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
