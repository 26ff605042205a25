/*
 * Binds the dialog_privacy layout: a LinearLayoutCompat root with four TextViews and a WebView.
 * The TextViews are tv_title, tv_content, tv_left and tv_right, and the WebView is
 * web_view_privacy. inflate builds the tree and passes it to bind, which looks each view up by ID
 * and returns a binding holding all five, or throws with the first missing ID's name. It shares
 * its four text view IDs with the dialog_current binding.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

public final class DialogPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * bind only finds this WebView; it does not load or configure it, leaving that to the caller.
     */
    @NonNull
    public final WebView webViewPrivacy;

    /**
     * The four TextView parameters share a type, so their order must match the call in bind
     * exactly or text views are swapped with no compile error.
     */
    private DialogPrivacyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight,
            @NonNull TextView tvTitle, @NonNull WebView webViewPrivacy) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.webViewPrivacy = webViewPrivacy;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root; the optional parent
        // only supplies layout params, and attaching happens only through addView below.
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.web_view_privacy;
            WebView webViewPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (webViewPrivacy == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; a root of another type fails here with
            // ClassCastException.
            return new DialogPrivacyBinding((LinearLayoutCompat) rootView, tvContent, tvLeft,
                    tvRight, tvTitle, webViewPrivacy);
        }
        // For example, with every text view present but web_view_privacy missing, id still holds
        // R.id.web_view_privacy and the message ends in id/web_view_privacy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
