/*
 * Binds the step_enroll_user_contact layout: a CountryCodePicker, an MAEditTextView, an
 * MAShapeImageView and an MATextView inside an MAConstraintLayout root. Callers use an inflate
 * overload, or call bind on an already inflated view, and get back an object whose public fields
 * point at those views. bind checks each id in order and throws naming the first absent one, so a
 * returned binding never has a null field.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAEditTextView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class StepEnrollUserContactBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Each field's type must match the view in the layout; a mismatch surfaces as ClassCastException
   * in bind, not as a null.
   */
  @NonNull
  public final CountryCodePicker ccStepEnrollUserContact;

  @NonNull
  public final MAEditTextView etStepEnrollUserContact;

  @NonNull
  public final MAShapeImageView ivStepEnrollUserContact;

  @NonNull
  public final MATextView tvStepEnrollUserContact;

  private StepEnrollUserContactBinding(@NonNull MAConstraintLayout rootView,
      @NonNull CountryCodePicker ccStepEnrollUserContact,
      @NonNull MAEditTextView etStepEnrollUserContact,
      @NonNull MAShapeImageView ivStepEnrollUserContact,
      @NonNull MATextView tvStepEnrollUserContact) {
    this.rootView = rootView;
    this.ccStepEnrollUserContact = ccStepEnrollUserContact;
    this.etStepEnrollUserContact = etStepEnrollUserContact;
    this.ivStepEnrollUserContact = ivStepEnrollUserContact;
    this.tvStepEnrollUserContact = tvStepEnrollUserContact;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepEnrollUserContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Used standalone, with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepEnrollUserContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only during inflation; false keeps the returned view as the
    // layout root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.step_enroll_user_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepEnrollUserContactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ccStepEnrollUserContact;
      CountryCodePicker ccStepEnrollUserContact = rootView.findViewById(id);
      if (ccStepEnrollUserContact == null) {
        break missingId;
      }

      id = R.id.etStepEnrollUserContact;
      MAEditTextView etStepEnrollUserContact = rootView.findViewById(id);
      if (etStepEnrollUserContact == null) {
        break missingId;
      }

      id = R.id.ivStepEnrollUserContact;
      MAShapeImageView ivStepEnrollUserContact = rootView.findViewById(id);
      if (ivStepEnrollUserContact == null) {
        break missingId;
      }

      id = R.id.tvStepEnrollUserContact;
      MATextView tvStepEnrollUserContact = rootView.findViewById(id);
      if (tvStepEnrollUserContact == null) {
        break missingId;
      }

      // Reached only when all four lookups found views; the cast requires an MAConstraintLayout
      // root.
      return new StepEnrollUserContactBinding((MAConstraintLayout) rootView,
          ccStepEnrollUserContact, etStepEnrollUserContact, ivStepEnrollUserContact,
          tvStepEnrollUserContact);
    }
    // With etStepEnrollUserContact and tvStepEnrollUserContact both missing, the break happens at
    // the second lookup, so the message names etStepEnrollUserContact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
