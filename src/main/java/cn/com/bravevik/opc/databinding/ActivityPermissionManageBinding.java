/*
 * Binds the activity_permission_manage layout. Its LinearLayoutCompat root holds btn_back,
 * tv_close, a Space, and four LinearLayoutCompat views with IDs ll_camera, ll_device_info,
 * ll_notification and ll_vpn. inflate creates the tree and passes it to bind, which fills the
 * seven final fields or throws, naming the first ID it cannot find.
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
 * The constructor is private, so every instance comes from bind and has all seven views present.
 */
public final class ActivityPermissionManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayoutCompat llCamera;

    @NonNull
    public final LinearLayoutCompat llDeviceInfo;

    @NonNull
    public final LinearLayoutCompat llNotification;

    @NonNull
    public final LinearLayoutCompat llVpn;

    /**
     * Space draws nothing, but it is bound like any other child, so its ID must still be present
     * or bind throws.
     */
    @NonNull
    public final Space spaceStatusBar;

    @NonNull
    public final TextView tvClose;

    /**
     * The four LinearLayoutCompat parameters are interchangeable by type, so the call in bind must
     * pass them in this exact order or the rows would be bound to the wrong fields.
     */
    private ActivityPermissionManageBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView btnBack, @NonNull LinearLayoutCompat llCamera,
            @NonNull LinearLayoutCompat llDeviceInfo, @NonNull LinearLayoutCompat llNotification,
            @NonNull LinearLayoutCompat llVpn, @NonNull Space spaceStatusBar,
            @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.llCamera = llCamera;
        this.llDeviceInfo = llDeviceInfo;
        this.llNotification = llNotification;
        this.llVpn = llVpn;
        this.spaceStatusBar = spaceStatusBar;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root, not the parent; the
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_permission_manage, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionManageBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.ll_camera;
            LinearLayoutCompat llCamera = ViewBindings.findChildViewById(rootView, id);
            if (llCamera == null) {
                break missingId;
            }

            id = R.id.ll_device_info;
            LinearLayoutCompat llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceInfo == null) {
                break missingId;
            }

            id = R.id.ll_notification;
            LinearLayoutCompat llNotification = ViewBindings.findChildViewById(rootView, id);
            if (llNotification == null) {
                break missingId;
            }

            id = R.id.ll_vpn;
            LinearLayoutCompat llVpn = ViewBindings.findChildViewById(rootView, id);
            if (llVpn == null) {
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

            // Runs only after every lookup succeeded, so a root of the wrong type surfaces here as
            // ClassCastException.
            return new ActivityPermissionManageBinding((LinearLayoutCompat) rootView, btnBack, llCamera,
                    llDeviceInfo, llNotification, llVpn, spaceStatusBar, tvClose);
        }
        // For example, with every view present except ll_vpn, the first four lookups pass, id
        // still holds R.id.ll_vpn, and the message ends in id/ll_vpn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
