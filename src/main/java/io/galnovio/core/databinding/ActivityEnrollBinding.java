/*
 * Binds the activity_enroll layout. inflate builds it, and bind finds the StepperLayout with ID
 * slEnrollUser under an MARelativeLayout root. Both are returned in an object whose fields never
 * change.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.stepper.StepperLayout;

public final class ActivityEnrollBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final StepperLayout slEnrollUser;

  private ActivityEnrollBinding(@NonNull MARelativeLayout rootView,
      @NonNull StepperLayout slEnrollUser) {
    this.rootView = rootView;
    this.slEnrollUser = slEnrollUser;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enroll, parent, false);
    // attachToParent true needs a non-null parent. The root is added with the layout parameters
    // that parent produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnrollBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.slEnrollUser;
      StepperLayout slEnrollUser = rootView.findViewById(id);
      // A null here jumps to the throw below with id still equal to R.id.slEnrollUser, so the
      // message names that ID.
      if (slEnrollUser == null) {
        break missingId;
      }

      return new ActivityEnrollBinding((MARelativeLayout) rootView, slEnrollUser);
    }
    // Reached only through a break. The ID is turned into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
