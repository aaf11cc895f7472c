/*
 * Binds the act_authent layout to typed view references: a RelativeLayout root holding one
 * FrameLayout, containerAuthent. inflate builds the view tree and passes it to bind. bind looks
 * the child up by ID and either returns the binding or throws an error naming the missing ID.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ActAuthentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerAuthent;

  private ActAuthentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerAuthent) {
    this.rootView = rootView;
    this.containerAuthent = containerAuthent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAuthentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAuthentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. Attaching
    // is done explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_authent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAuthentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to one shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.containerAuthent;
      FrameLayout containerAuthent = rootView.findViewById(id);
      if (containerAuthent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActAuthentBinding((RelativeLayout) rootView, containerAuthent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
