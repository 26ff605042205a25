/*
 * Binds the views of the activity_forget_password layout to typed final fields, so an activity can
 * reach them without its own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty-two child ids in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws and names the first id it could not find. The root itself
 * must be a LinearLayoutCompat, and getRoot hands that same view back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and is set once by the private constructor, so a binding always describes
 * the one view tree it was built from; inflating the layout again needs a new binding.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayoutCompat so that getRoot can return the narrower type;
     * bind casts the root to this type before it is stored.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnGetCode;

    @NonNull
    public final ImageView btnPasswordAgainStatus;

    @NonNull
    public final ImageView btnPasswordStatus;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView btnUsernameClear;

    @NonNull
    public final ConstraintLayout clCode;

    @NonNull
    public final ConstraintLayout clPassword;

    @NonNull
    public final ConstraintLayout clPasswordAgain;

    @NonNull
    public final ConstraintLayout clUsername;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etPasswordAgain;

    @NonNull
    public final TextInputEditText etUsername;

    @NonNull
    public final ImageView ivCodeLabel;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final ImageView ivPasswordAgainLabel;

    @NonNull
    public final ImageView ivPasswordLabel;

    @NonNull
    public final ImageView ivUsernameLabel;

    @NonNull
    public final LinearLayoutCompat llHint;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvHint;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has returned a view. The argument order must match that call, because many parameters
     * share a type (six ImageViews, four TextInputEditTexts) and a swap would compile without
     * error.
     */
    private ActivityForgetPasswordBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull ImageView btnClose, @NonNull Button btnGetCode,
                                          @NonNull ImageView btnPasswordAgainStatus,
                                          @NonNull ImageView btnPasswordStatus, @NonNull Button btnSave,
                                          @NonNull ImageView btnUsernameClear,
                                          @NonNull ConstraintLayout clCode,
                                          @NonNull ConstraintLayout clPassword,
                                          @NonNull ConstraintLayout clPasswordAgain,
                                          @NonNull ConstraintLayout clUsername,
                                          @NonNull TextInputEditText etCode,
                                          @NonNull TextInputEditText etPassword,
                                          @NonNull TextInputEditText etPasswordAgain,
                                          @NonNull TextInputEditText etUsername,
                                          @NonNull ImageView ivCodeLabel, @NonNull ImageView ivHint,
                                          @NonNull ImageView ivPasswordAgainLabel,
                                          @NonNull ImageView ivPasswordLabel,
                                          @NonNull ImageView ivUsernameLabel,
                                          @NonNull LinearLayoutCompat llHint, @NonNull TextView tvClose,
                                          @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnGetCode = btnGetCode;
        this.btnPasswordAgainStatus = btnPasswordAgainStatus;
        this.btnPasswordStatus = btnPasswordStatus;
        this.btnSave = btnSave;
        this.btnUsernameClear = btnUsernameClear;
        this.clCode = clCode;
        this.clPassword = clPassword;
        this.clPasswordAgain = clPasswordAgain;
        this.clUsername = clUsername;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etUsername = etUsername;
        this.ivCodeLabel = ivCodeLabel;
        this.ivHint = ivHint;
        this.ivPasswordAgainLabel = ivPasswordAgainLabel;
        this.ivPasswordLabel = ivPasswordLabel;
        this.ivUsernameLabel = ivUsernameLabel;
        this.llHint = llHint;
        this.tvClose = tvClose;
        this.tvHint = tvHint;
    }

    /**
     * Returns the root stored at construction, the same view object that was passed to bind or
     * produced by inflate.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
     * parent and its root-level layout_ attributes are not applied until the caller adds it to
     * one.
     */
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A supplied parent is used only to build LayoutParams for the root from the XML; attaching is
     * done by hand afterwards. When attachToParent is true, parent must be non-null, because
     * addView is called on it directly.
     */
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when a parent is given, so inflate returns the layout root itself;
        // with true it would return the parent, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root view, however it was inflated; it only performs lookups and never inflates
     * or attaches anything.
     */
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        // Each lookup first stores its id in the shared variable id, so after a break id names
        // exactly the view that failed. A successful run leaves by the return at the end and never
        // reaches the code after the block.
        missingId: {
            id = R.id.btn_close;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when the id is absent. Its generic result is cast to the local's type on assignment,
            // so a view of an incompatible class under this id throws ClassCastException here, not
            // the missing-id error.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_get_code;
            // Lookups run in field order, so when several views are missing only the earliest is
            // reported. For example, with btn_close present and both btn_get_code and btn_save
            // absent, the break here leaves id at R.id.btn_get_code.
            Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.btn_password_again_status;
            ImageView btnPasswordAgainStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnPasswordAgainStatus == null) {
                break missingId;
            }

            id = R.id.btn_password_status;
            ImageView btnPasswordStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnPasswordStatus == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_username_clear;
            ImageView btnUsernameClear = ViewBindings.findChildViewById(rootView, id);
            if (btnUsernameClear == null) {
                break missingId;
            }

            id = R.id.cl_code;
            ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
            if (clCode == null) {
                break missingId;
            }

            id = R.id.cl_password;
            ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
            if (clPassword == null) {
                break missingId;
            }

            id = R.id.cl_password_again;
            ConstraintLayout clPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (clPasswordAgain == null) {
                break missingId;
            }

            id = R.id.cl_username;
            ConstraintLayout clUsername = ViewBindings.findChildViewById(rootView, id);
            if (clUsername == null) {
                break missingId;
            }

            id = R.id.et_code;
            TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_password_again;
            TextInputEditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordAgain == null) {
                break missingId;
            }

            id = R.id.et_username;
            TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.iv_code_label;
            ImageView ivCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivCodeLabel == null) {
                break missingId;
            }

            id = R.id.iv_hint;
            ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
            if (ivHint == null) {
                break missingId;
            }

            id = R.id.iv_password_again_label;
            ImageView ivPasswordAgainLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordAgainLabel == null) {
                break missingId;
            }

            id = R.id.iv_password_label;
            ImageView ivPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordLabel == null) {
                break missingId;
            }

            id = R.id.iv_username_label;
            ImageView ivUsernameLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivUsernameLabel == null) {
                break missingId;
            }

            id = R.id.ll_hint;
            LinearLayoutCompat llHint = ViewBindings.findChildViewById(rootView, id);
            if (llHint == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view of the layout is not a
            // LinearLayoutCompat, even when every child id was found.
            return new ActivityForgetPasswordBinding((LinearLayoutCompat) rootView, btnClose,
                    btnGetCode, btnPasswordAgainStatus, btnPasswordStatus, btnSave, btnUsernameClear,
                    clCode, clPassword, clPasswordAgain, clUsername, etCode, etPassword,
                    etPasswordAgain, etUsername, ivCodeLabel, ivHint, ivPasswordAgainLabel,
                    ivPasswordLabel, ivUsernameLabel, llHint, tvClose, tvHint);
        }
        // Runs only after a break. getResourceName returns the full package:type/entry name, so
        // the message ends in :id/btn_get_code for the earlier example.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers never receive a partly bound
        // object; nothing in this class catches the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
