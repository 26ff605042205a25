/*
 * Binds the activity_main layout, whose ConstraintLayout root holds a ViewPager2, the bottom_nav
 * container, and a LinearLayoutCompat, ImageView and TextView for each of the internet and mine
 * entries. inflate creates the tree and hands it to bind. bind resolves all eight children by ID
 * into final fields or throws with the first missing ID's name. getRoot returns the root typed as
 * ConstraintLayout.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.bravevik.opc.R;

/**
 * Instances come only from bind, through the private constructor, so every field of a built
 * binding is non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat bottomNav;

    @NonNull
    public final ImageView ivNavInternet;

    @NonNull
    public final ImageView ivNavMine;

    @NonNull
    public final LinearLayoutCompat llInternet;

    @NonNull
    public final LinearLayoutCompat llMine;

    @NonNull
    public final TextView tvNavInternet;

    @NonNull
    public final TextView tvNavMine;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * bottomNav, llInternet and llMine share one type, as do the two ImageViews and the two
     * TextViews. Argument order in bind must therefore match this parameter order exactly, or
     * views are swapped without any compile error.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat bottomNav, @NonNull ImageView ivNavInternet,
            @NonNull ImageView ivNavMine, @NonNull LinearLayoutCompat llInternet,
            @NonNull LinearLayoutCompat llMine, @NonNull TextView tvNavInternet,
            @NonNull TextView tvNavMine, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.ivNavInternet = ivNavInternet;
        this.ivNavMine = ivNavMine;
        this.llInternet = llInternet;
        this.llMine = llMine;
        this.tvNavInternet = tvNavInternet;
        this.tvNavMine = tvNavMine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the inflated root rather than parent; parent
        // only supplies layout params, and attaching is left to the explicit addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out to report its ID.
        int id;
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

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; a root of another type fails here with
            // ClassCastException rather than with the missing-view error.
            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, ivNavInternet,
                    ivNavMine, llInternet, llMine, tvNavInternet, tvNavMine, viewPager);
        }
        // For example, if view_pager is the only missing ID, the other seven lookups pass, id
        // still holds R.id.view_pager, and the message ends in id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
