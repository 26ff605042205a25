/*
 * Wraps the view tree of R.layout.dialog_server_edit: a LinearLayoutCompat root holding a
 * TextInputEditText with id et_ip. Either inflate overload builds the tree and passes it to bind.
 * bind finds the field, casts the root and returns an instance through which callers read etIp and
 * getRoot.
 */
package cn.com.bravevik.opc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.bravevik.opc.R;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogServerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText etIp;

  private DialogServerEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText etIp) {
    this.rootView = rootView;
    this.etIp = etIp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not applied, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_server_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_ip;
      TextInputEditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      return new DialogServerEditBinding((LinearLayoutCompat) rootView, etIp);
    }
    // getResourceName turns the numeric id into a name in package:type/entry form, so an absent
    // et_ip is reported by that name. It throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
