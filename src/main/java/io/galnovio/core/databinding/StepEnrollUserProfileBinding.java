/*
 * Binds the step_enroll_user_profile layout: three MAMaterialEditText fields and two MATextView
 * labels inside an MAConstraintLayout root. inflate creates the layout without attaching it during
 * inflation and passes the root to bind. bind looks up the five views in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. Otherwise it casts the root and
 * builds the binding, which holds only these references.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAMaterialEditText;
import io.galnovio.genericui.view.MATextView;

/**
 * The binding keeps no state beyond its final view references, so calling bind again on the same
 * root yields an equivalent binding.
 */
public final class StepEnrollUserProfileBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAMaterialEditText etStepEnrollUserProfileEmail;

  @NonNull
  public final MAMaterialEditText etStepEnrollUserProfileFirstName;

  @NonNull
  public final MAMaterialEditText etStepEnrollUserProfileName;

  @NonNull
  public final MATextView tvStepEnrollUserProfile;

  @NonNull
  public final MATextView tvStepEnrollUserProfileEmailDescription;

  private StepEnrollUserProfileBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAMaterialEditText etStepEnrollUserProfileEmail,
      @NonNull MAMaterialEditText etStepEnrollUserProfileFirstName,
      @NonNull MAMaterialEditText etStepEnrollUserProfileName,
      @NonNull MATextView tvStepEnrollUserProfile,
      @NonNull MATextView tvStepEnrollUserProfileEmailDescription) {
    this.rootView = rootView;
    this.etStepEnrollUserProfileEmail = etStepEnrollUserProfileEmail;
    this.etStepEnrollUserProfileFirstName = etStepEnrollUserProfileFirstName;
    this.etStepEnrollUserProfileName = etStepEnrollUserProfileName;
    this.tvStepEnrollUserProfile = tvStepEnrollUserProfile;
    this.tvStepEnrollUserProfileEmailDescription = tvStepEnrollUserProfileEmailDescription;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepEnrollUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument inflate with a null parent and no attaching, so the
    // null-parent failure in addView cannot occur.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepEnrollUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind needs; addView
    // attaches it only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.step_enroll_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepEnrollUserProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Each step sets id before its lookup so the error below can name the view; reordering the
      // lookups changes which name is reported when several are absent.
      id = R.id.etStepEnrollUserProfileEmail;
      MAMaterialEditText etStepEnrollUserProfileEmail = rootView.findViewById(id);
      if (etStepEnrollUserProfileEmail == null) {
        break missingId;
      }

      id = R.id.etStepEnrollUserProfileFirstName;
      MAMaterialEditText etStepEnrollUserProfileFirstName = rootView.findViewById(id);
      if (etStepEnrollUserProfileFirstName == null) {
        break missingId;
      }

      id = R.id.etStepEnrollUserProfileName;
      MAMaterialEditText etStepEnrollUserProfileName = rootView.findViewById(id);
      if (etStepEnrollUserProfileName == null) {
        break missingId;
      }

      id = R.id.tvStepEnrollUserProfile;
      MATextView tvStepEnrollUserProfile = rootView.findViewById(id);
      if (tvStepEnrollUserProfile == null) {
        break missingId;
      }

      id = R.id.tvStepEnrollUserProfileEmailDescription;
      MATextView tvStepEnrollUserProfileEmailDescription = rootView.findViewById(id);
      if (tvStepEnrollUserProfileEmailDescription == null) {
        break missingId;
      }

      // All five views were found; the cast throws ClassCastException if the root is not an
      // MAConstraintLayout.
      return new StepEnrollUserProfileBinding((MAConstraintLayout) rootView,
          etStepEnrollUserProfileEmail, etStepEnrollUserProfileFirstName, etStepEnrollUserProfileName,
          tvStepEnrollUserProfile, tvStepEnrollUserProfileEmailDescription);
    }
    // getResourceName gives the readable package:type/entry form of the id, which the exception
    // carries after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
