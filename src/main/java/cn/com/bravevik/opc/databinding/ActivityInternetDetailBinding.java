/*
 * Binds the thirteen required child views of the activity_internet_detail layout (an ImageView, a
 * Space and eleven TextViews) to final fields under a LinearLayoutCompat root. Either inflate
 * overload inflates the layout without attaching it and then hands the root to bind. bind looks up
 * each id in a fixed order and either returns a complete binding or throws for the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

/**
 * Holds references only and reads or writes no text, so whoever holds the binding must fill in the
 * TextViews.
 */
public final class ActivityInternetDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Space spaceStatusBar;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvConnectDeviceStatus;

    @NonNull
    public final TextView tvConnectEncode;

    @NonNull
    public final TextView tvConnectTime;

    @NonNull
    public final TextView tvDeviceCa;

    @NonNull
    public final TextView tvDeviceIp;

    @NonNull
    public final TextView tvDeviceLocation;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvStatisticsDown;

    @NonNull
    public final TextView tvStatisticsUp;

    /**
     * Eleven parameters share the TextView type, so reordering them here or in the call at the end
     * of bind would still compile but would put views in the wrong fields.
     */
    private ActivityInternetDetailBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull ImageView btnBack, @NonNull Space spaceStatusBar,
                                          @NonNull TextView tvClose,
                                          @NonNull TextView tvConnectDeviceStatus,
                                          @NonNull TextView tvConnectEncode,
                                          @NonNull TextView tvConnectTime,
                                          @NonNull TextView tvDeviceCa,
                                          @NonNull TextView tvDeviceIp,
                                          @NonNull TextView tvDeviceLocation,
                                          @NonNull TextView tvDeviceName,
                                          @NonNull TextView tvDeviceStatus,
                                          @NonNull TextView tvStatisticsDown,
                                          @NonNull TextView tvStatisticsUp) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.spaceStatusBar = spaceStatusBar;
        this.tvClose = tvClose;
        this.tvConnectDeviceStatus = tvConnectDeviceStatus;
        this.tvConnectEncode = tvConnectEncode;
        this.tvConnectTime = tvConnectTime;
        this.tvDeviceCa = tvDeviceCa;
        this.tvDeviceIp = tvDeviceIp;
        this.tvDeviceLocation = tvDeviceLocation;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvStatisticsDown = tvStatisticsDown;
        this.tvStatisticsUp = tvStatisticsUp;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the root stored by the constructor, the same object that bind received.
        return rootView;
    }

    @NonNull
    public static ActivityInternetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching; the root then has no LayoutParams
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInternetDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root. Passing true would return the
        // parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_internet_detail, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInternetDetailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        // The id variable is overwritten before each lookup, so after a break it identifies
        // exactly the view that was not found; when all views are present, the return inside the
        // block is taken.
        missingId: {
            id = R.id.btn_back;
            // A view found under this id that is not an ImageView throws ClassCastException on
            // assignment, because the generic result of the library call is cast to the local's
            // type.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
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

            id = R.id.tv_connect_device_status;
            TextView tvConnectDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_connect_encode;
            TextView tvConnectEncode = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectEncode == null) {
                break missingId;
            }

            id = R.id.tv_connect_time;
            TextView tvConnectTime = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectTime == null) {
                break missingId;
            }

            id = R.id.tv_device_ca;
            TextView tvDeviceCa = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceCa == null) {
                break missingId;
            }

            id = R.id.tv_device_ip;
            TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceIp == null) {
                break missingId;
            }

            id = R.id.tv_device_location;
            TextView tvDeviceLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceLocation == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_statistics_down;
            TextView tvStatisticsDown = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsDown == null) {
                break missingId;
            }

            id = R.id.tv_statistics_up;
            TextView tvStatisticsUp = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsUp == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the cast then requires the top view
            // of the layout to be a LinearLayoutCompat.
            return new ActivityInternetDetailBinding((LinearLayoutCompat) rootView, btnBack,
                    spaceStatusBar, tvClose, tvConnectDeviceStatus, tvConnectEncode, tvConnectTime,
                    tvDeviceCa, tvDeviceIp, tvDeviceLocation, tvDeviceName, tvDeviceStatus,
                    tvStatisticsDown, tvStatisticsUp);
        }
        // Only a break leads here. getResourceName yields the full package:id/entry name, for
        // example ending in :id/tv_device_ip when that is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries that name, so a crash log shows which id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
