/*
 * Binds the onboarding choice layout to typed fields. inflate builds
 * R.layout.fragment_layout_choice and hands it to bind, which casts the root and looks up its
 * single RecyclerView child. getRoot and onboardingFragmentChoice both refer to the same
 * ConstraintLayout.
 */
package io.galnovio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.onboarding.R;

public final class FragmentLayoutChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout onboardingFragmentChoice;

  @NonNull
  public final RecyclerView rvOnboardingChoice;

  private FragmentLayoutChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout onboardingFragmentChoice,
      @NonNull RecyclerView rvOnboardingChoice) {
    this.rootView = rootView;
    this.onboardingFragmentChoice = onboardingFragmentChoice;
    this.rvOnboardingChoice = rvOnboardingChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Passing parent to the inflater with
   * attach set to false lets the parent supply layout params, and the view is added by hand only
   * when the flag asks for it.
   */
  @NonNull
  public static FragmentLayoutChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutChoiceBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view error.
    ConstraintLayout onboardingFragmentChoice = (ConstraintLayout) rootView;

    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the identifier that was not found.
    missingId: {
      id = R.id.rvOnboardingChoice;
      RecyclerView rvOnboardingChoice = rootView.findViewById(id);
      if (rvOnboardingChoice == null) {
        break missingId;
      }

      return new FragmentLayoutChoiceBinding((ConstraintLayout) rootView,
          onboardingFragmentChoice, rvOnboardingChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
