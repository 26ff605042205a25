/*
 * Binds the six required child views of the activity_log layout to typed final fields under a
 * LinearLayoutCompat root. inflate produces the root, attaching it only when asked, and passes it
 * to bind. bind checks each id in order and throws for the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class ActivityLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * btnClear is typed TextView, so the view under btn_clear may be a TextView or any subclass of
     * it; a view of another class fails the cast in bind.
     */
    @NonNull
    public final TextView btnClear;

    @NonNull
    public final RecyclerView rvLog;

    @NonNull
    public final Space spaceStatusBar;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvNoData;

    /**
     * Private; the only caller is bind, after all six lookups have succeeded.
     */
    private ActivityLogBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnBack,
                               @NonNull TextView btnClear, @NonNull RecyclerView rvLog,
                               @NonNull Space spaceStatusBar, @NonNull TextView tvClose,
                               @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.rvLog = rvLog;
        this.spaceStatusBar = spaceStatusBar;
        this.tvClose = tvClose;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root receives no parent LayoutParams at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout root, which bind needs; attaching is done by
        // hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        // id tracks the lookup in progress. A break leaves it naming the view that was null, for
        // example R.id.rv_log when btn_back and btn_clear were found but rv_log was not.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            TextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.rv_log;
            RecyclerView rvLog = ViewBindings.findChildViewById(rootView, id);
            if (rvLog == null) {
                break missingId;
            }

            id = R.id.space_status_bar;
            Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (spaceStatusBar == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the top view of the layout is a
            // LinearLayoutCompat.
            return new ActivityLogBinding((LinearLayoutCompat) rootView, btnBack, btnClear, rvLog,
                    spaceStatusBar, tvClose, tvNoData);
        }
        // Reached only by a break; the full resource name makes the exception message identify the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
