/*
 * Binds the dialog_fragment_gps layout, whose root is a single LinearLayout, to a typed object.
 * inflate builds the view tree and passes its root to bind, which casts it and exposes the same
 * view both through getRoot() and as llDialFragGps. bind looks up no IDs, so a view that is not a
 * LinearLayout makes it fail with a ClassCastException.
 */
package io.galnovio.safety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.safety.R;

import java.util.Objects;

public final class DialogFragmentGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialFragGps;

  private DialogFragmentGpsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialFragGps) {
    this.rootView = rootView;
    this.llDialFragGps = llDialFragGps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root is built without layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still supplies layout parameters even though attachToRoot is false;
    // the view is attached only through addView when the caller asks.
    View root = inflater.inflate(R.layout.dialog_fragment_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGpsBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // llDialFragGps is the root itself rather than a child, so anything added to it goes straight
    // into the root.
    LinearLayout llDialFragGps = (LinearLayout) rootView;

    return new DialogFragmentGpsBinding((LinearLayout) rootView, llDialFragGps);
  }
}
