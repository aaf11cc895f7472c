/*
 * Binds the dialog_detail_checkin layout to typed fields under a ConstraintLayout root: a validate
 * button, a profile image, an EditText, a Switch and a name text. Both inflate methods end in
 * bind, which looks up the five views by id in declaration order. If all five are found, it builds
 * the binding with every field non-null. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.planner.R;

public final class DialogDetailCheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btValider;

  @NonNull
  public final ImageView imPhotoProfil;

  /**
   * findViewById takes its return type from this assignment in bind, so the view with this id must
   * be an EditText or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText spRaison;

  @NonNull
  public final Switch swCheckin;

  @NonNull
  public final TextView tvName;

  private DialogDetailCheckinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btValider,
      @NonNull ImageView imPhotoProfil, @NonNull EditText spRaison, @NonNull Switch swCheckin,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btValider = btValider;
    this.imPhotoProfil = imPhotoProfil;
    this.spRaison = spRaison;
    this.swCheckin = swCheckin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment happens through addView when
    // requested, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_detail_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailCheckinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.btValider;
      Button btValider = rootView.findViewById(id);
      if (btValider == null) {
        break missingId;
      }

      id = R.id.imPhotoProfil;
      ImageView imPhotoProfil = rootView.findViewById(id);
      if (imPhotoProfil == null) {
        break missingId;
      }

      id = R.id.spRaison;
      EditText spRaison = rootView.findViewById(id);
      if (spRaison == null) {
        break missingId;
      }

      id = R.id.swCheckin;
      Switch swCheckin = rootView.findViewById(id);
      if (swCheckin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogDetailCheckinBinding((ConstraintLayout) rootView, btValider, imPhotoProfil,
          spRaison, swCheckin, tvName);
    }
    // Example: if swCheckin is absent, the three earlier lookups pass and id is left at
    // R.id.swCheckin. tvName is never checked before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
