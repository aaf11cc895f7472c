/*
 * Holds typed references to the views of the vertical_custom_action layout, created either by
 * inflating that layout or by binding a root that is already inflated. Both inflate paths end in
 * bind. Bind looks up the two action buttons by ID and reuses the root itself as
 * floatActionsLayout, so the root must be an MALinearLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.MAButtonRight;

public final class VerticalCustomActionBinding implements ViewBinding {
  @NonNull
  private final MALinearLayout rootView;

  @NonNull
  public final MAButtonRight brFirstAction;

  @NonNull
  public final MAButtonRight brSecondAction;

  @NonNull
  public final MALinearLayout floatActionsLayout;

  private VerticalCustomActionBinding(@NonNull MALinearLayout rootView,
      @NonNull MAButtonRight brFirstAction, @NonNull MAButtonRight brSecondAction,
      @NonNull MALinearLayout floatActionsLayout) {
    this.rootView = rootView;
    this.brFirstAction = brFirstAction;
    this.brSecondAction = brSecondAction;
    this.floatActionsLayout = floatActionsLayout;
  }

  @Override
  @NonNull
  public MALinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root from the parent's layout params.
    // Attaching happens separately below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.vertical_custom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalCustomActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, the last looked-up ID is reported.
    int id;
    missingId: {
      id = R.id.brFirstAction;
      MAButtonRight brFirstAction = rootView.findViewById(id);
      if (brFirstAction == null) {
        break missingId;
      }

      id = R.id.brSecondAction;
      MAButtonRight brSecondAction = rootView.findViewById(id);
      if (brSecondAction == null) {
        break missingId;
      }

      // No lookup is needed here because floatActionsLayout is the root view itself, the same
      // object getRoot returns. A root of any other type throws ClassCastException.
      MALinearLayout floatActionsLayout = (MALinearLayout) rootView;

      return new VerticalCustomActionBinding((MALinearLayout) rootView, brFirstAction,
          brSecondAction, floatActionsLayout);
    }
    // Example: if brFirstAction is found but brSecondAction is not, id still holds
    // R.id.brSecondAction, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
