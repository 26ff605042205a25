/*
 * Wraps the login screen's inflated layout in an object that holds typed references to its 23
 * child views and to the root. The inflate methods build the view tree from the activity_login
 * layout and pass it to bind. Callers can also pass an already inflated tree straight to bind.
 * bind looks up every child by ID, then either builds the object or throws, naming the first ID it
 * could not find. Once built, the object only holds references and keeps no other state.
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
 * The constructor is private, so instances come only from bind, and every instance has passed all
 * of its null checks.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, whose return type is narrowed to LinearLayoutCompat so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Each public view field is final and set once in the constructor from a lookup that bind has
     * already checked for null, so it can be used without a null check for the life of the
     * binding.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnForgetPassword;

    @NonNull
    public final Button btnGetCode;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView btnLoginTypeLeft;

    @NonNull
    public final ImageView btnLoginTypeRight;

    @NonNull
    public final ImageView btnPasswordStatus;

    @NonNull
    public final ImageView btnUsernameClear;

    @NonNull
    public final ImageView btnWechatLogin;

    @NonNull
    public final ConstraintLayout clCode;

    @NonNull
    public final ConstraintLayout clPassword;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etUsername;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView ivCodeLabel;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final ImageView ivPasswordLabel;

    @NonNull
    public final ImageView ivUsernameLabel;

    @NonNull
    public final LinearLayoutCompat llAgree;

    @NonNull
    public final TextView tvAgree1;

    @NonNull
    public final TextView tvAgree2;

    @NonNull
    public final TextView tvHint;

    /**
     * Parameters are positional and many share a type, such as the eleven ImageView ones. A
     * swapped argument in bind would still compile but would bind the wrong view, so keep the
     * field, parameter, lookup and call order in step when adding a view.
     */
    private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnForgetPassword, @NonNull Button btnGetCode, @NonNull Button btnLogin,
            @NonNull ImageView btnLoginTypeLeft, @NonNull ImageView btnLoginTypeRight,
            @NonNull ImageView btnPasswordStatus, @NonNull ImageView btnUsernameClear,
            @NonNull ImageView btnWechatLogin, @NonNull ConstraintLayout clCode,
            @NonNull ConstraintLayout clPassword, @NonNull TextInputEditText etCode,
            @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUsername,
            @NonNull ImageView ivAgree, @NonNull ImageView ivCodeLabel, @NonNull ImageView ivHint,
            @NonNull ImageView ivPasswordLabel, @NonNull ImageView ivUsernameLabel,
            @NonNull LinearLayoutCompat llAgree, @NonNull TextView tvAgree1, @NonNull TextView tvAgree2,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnForgetPassword = btnForgetPassword;
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.btnLoginTypeLeft = btnLoginTypeLeft;
        this.btnLoginTypeRight = btnLoginTypeRight;
        this.btnPasswordStatus = btnPasswordStatus;
        this.btnUsernameClear = btnUsernameClear;
        this.btnWechatLogin = btnWechatLogin;
        this.clCode = clCode;
        this.clPassword = clPassword;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivAgree = ivAgree;
        this.ivCodeLabel = ivCodeLabel;
        this.ivHint = ivHint;
        this.ivPasswordLabel = ivPasswordLabel;
        this.ivUsernameLabel = ivUsernameLabel;
        this.llAgree = llAgree;
        this.tvAgree1 = tvAgree1;
        this.tvAgree2 = tvAgree2;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching; with no parent, the layout root's XML layout params
     * have nothing to be resolved against.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when a parent is given. The parent only supplies
        // layout params, and attaching is done explicitly below, so root stays the inflated view
        // rather than the parent that the inflater would return.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child throws only after root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree, not just one from inflate. rootView must contain every listed ID
     * beneath it and must be a LinearLayoutCompat for the final cast; a missing ID throws
     * NullPointerException, and a wrong root type throws ClassCastException.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out to report its ID.
        int id;
        // A successful run returns from inside this labeled block, so the lines after it run only
        // when some lookup broke out.
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the ID that failed.
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_forget_password;
            TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnForgetPassword == null) {
                break missingId;
            }

            id = R.id.btn_get_code;
            Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_login_type_left;
            ImageView btnLoginTypeLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginTypeLeft == null) {
                break missingId;
            }

            id = R.id.btn_login_type_right;
            ImageView btnLoginTypeRight = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginTypeRight == null) {
                break missingId;
            }

            id = R.id.btn_password_status;
            ImageView btnPasswordStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnPasswordStatus == null) {
                break missingId;
            }

            id = R.id.btn_username_clear;
            ImageView btnUsernameClear = ViewBindings.findChildViewById(rootView, id);
            if (btnUsernameClear == null) {
                break missingId;
            }

            id = R.id.btn_wechat_login;
            ImageView btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnWechatLogin == null) {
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

            id = R.id.et_username;
            TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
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

            id = R.id.ll_agree;
            LinearLayoutCompat llAgree = ViewBindings.findChildViewById(rootView, id);
            if (llAgree == null) {
                break missingId;
            }

            id = R.id.tv_agree_1;
            TextView tvAgree1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree1 == null) {
                break missingId;
            }

            id = R.id.tv_agree_2;
            TextView tvAgree2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree2 == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Reached only when all 23 lookups found a view. The cast is checked after the
            // lookups, so a tree with every ID but a different root type fails with
            // ClassCastException instead.
            return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnClose, btnForgetPassword,
                    btnGetCode, btnLogin, btnLoginTypeLeft, btnLoginTypeRight, btnPasswordStatus,
                    btnUsernameClear, btnWechatLogin, clCode, clPassword, etCode, etPassword,
                    etUsername, ivAgree, ivCodeLabel, ivHint, ivPasswordLabel, ivUsernameLabel,
                    llAgree, tvAgree1, tvAgree2, tvHint);
        }
        // getResourceName turns the numeric ID into a package:type/entry name. For example, if
        // every view through ll_agree is found but tv_agree_1 is not, id still holds
        // R.id.tv_agree_1 and the message ends in id/tv_agree_1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
