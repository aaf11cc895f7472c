/*
 * Binds the step_enroll_user_code layout, giving typed access to a PinView, a NumberKeyboard and
 * an MATextView inside an MAConstraintLayout root. inflate creates the layout and passes its root
 * to bind. bind looks up the three views in order and builds the binding only when each is
 * present; otherwise it throws with the name of the first missing id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.numberkeyboard.NumberKeyboard;

/**
 * Fields are final and set once by the private constructor, so a binding always refers to the one
 * tree it was built from.
 */
public final class StepEnrollUserCodeBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final PinView etStepEnrollUserCode;

  @NonNull
  public final NumberKeyboard nkStepEnrollUserCode;

  @NonNull
  public final MATextView tvStepEnrollUserCode;

  private StepEnrollUserCodeBinding(@NonNull MAConstraintLayout rootView,
      @NonNull PinView etStepEnrollUserCode, @NonNull NumberKeyboard nkStepEnrollUserCode,
      @NonNull MATextView tvStepEnrollUserCode) {
    this.rootView = rootView;
    this.etStepEnrollUserCode = etStepEnrollUserCode;
    this.nkStepEnrollUserCode = nkStepEnrollUserCode;
    this.tvStepEnrollUserCode = tvStepEnrollUserCode;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepEnrollUserCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepEnrollUserCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.step_enroll_user_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepEnrollUserCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.etStepEnrollUserCode;
      PinView etStepEnrollUserCode = rootView.findViewById(id);
      if (etStepEnrollUserCode == null) {
        break missingId;
      }

      id = R.id.nkStepEnrollUserCode;
      NumberKeyboard nkStepEnrollUserCode = rootView.findViewById(id);
      if (nkStepEnrollUserCode == null) {
        break missingId;
      }

      id = R.id.tvStepEnrollUserCode;
      MATextView tvStepEnrollUserCode = rootView.findViewById(id);
      if (tvStepEnrollUserCode == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups, so a missing child is reported before
      // a wrong root type would throw ClassCastException.
      return new StepEnrollUserCodeBinding((MAConstraintLayout) rootView, etStepEnrollUserCode,
          nkStepEnrollUserCode, tvStepEnrollUserCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
