/*
 * Wraps the dial_authent_mat layout, whose RelativeLayout root contains a single
 * MaterialLoginView. inflate inflates the layout and passes it to bind, which finds that view by
 * ID and throws if it is absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.core.login.material.MaterialLoginView;

public final class DialAuthentMatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialLoginView login;

  private DialAuthentMatBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialLoginView login) {
    this.rootView = rootView;
    this.login = login;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialAuthentMatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialAuthentMatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dial_authent_mat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialAuthentMatBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the error can name is R.id.login.
    missingId: {
      id = R.id.login;
      MaterialLoginView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast throws ClassCastException.
      return new DialAuthentMatBinding((RelativeLayout) rootView, login);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
