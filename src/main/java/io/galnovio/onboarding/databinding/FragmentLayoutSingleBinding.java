/*
 * Binds the single-page onboarding layout to typed fields: a next button, a skip text view, a line
 * page indicator and a ViewPager. inflate builds R.layout.fragment_layout_single and hands it to
 * bind. bind looks up each child by id and constructs the binding only once all four are found.
 * rootView and onboardingLayoutSingle are the same ConstraintLayout.
 */
package io.galnovio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.galnovio.genericui.view.MAButtonRight;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.viewpagerindicator.LinePageIndicator;
import io.galnovio.onboarding.R;

public final class FragmentLayoutSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAButtonRight btOnboardingSimpleNext;

  @NonNull
  public final MATextView btOnboardingSimpleSkip;

  @NonNull
  public final ConstraintLayout onboardingLayoutSingle;

  @NonNull
  public final LinePageIndicator piOnboardingSimple;

  @NonNull
  public final ViewPager vpOnboardingSimple;

  private FragmentLayoutSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MAButtonRight btOnboardingSimpleNext, @NonNull MATextView btOnboardingSimpleSkip,
      @NonNull ConstraintLayout onboardingLayoutSingle,
      @NonNull LinePageIndicator piOnboardingSimple, @NonNull ViewPager vpOnboardingSimple) {
    this.rootView = rootView;
    this.btOnboardingSimpleNext = btOnboardingSimpleNext;
    this.btOnboardingSimpleSkip = btOnboardingSimpleSkip;
    this.onboardingLayoutSingle = onboardingLayoutSingle;
    this.piOnboardingSimple = piOnboardingSimple;
    this.vpOnboardingSimple = vpOnboardingSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it. The
   * inflater itself is always told not to attach.
   */
  @NonNull
  public static FragmentLayoutSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutSingleBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a failed lookup the error message names the view
    // that was absent.
    int id;
    missingId: {
      // Lookups run in field order, and if several views are absent only the first one in this
      // sequence is reported.
      id = R.id.btOnboardingSimpleNext;
      MAButtonRight btOnboardingSimpleNext = rootView.findViewById(id);
      if (btOnboardingSimpleNext == null) {
        break missingId;
      }

      id = R.id.btOnboardingSimpleSkip;
      MATextView btOnboardingSimpleSkip = rootView.findViewById(id);
      if (btOnboardingSimpleSkip == null) {
        break missingId;
      }

      // The cast comes after two lookups. An absent next or skip view is therefore reported first,
      // while a wrong root type raises ClassCastException here.
      ConstraintLayout onboardingLayoutSingle = (ConstraintLayout) rootView;

      id = R.id.piOnboardingSimple;
      LinePageIndicator piOnboardingSimple = rootView.findViewById(id);
      if (piOnboardingSimple == null) {
        break missingId;
      }

      id = R.id.vpOnboardingSimple;
      ViewPager vpOnboardingSimple = rootView.findViewById(id);
      if (vpOnboardingSimple == null) {
        break missingId;
      }

      return new FragmentLayoutSingleBinding((ConstraintLayout) rootView, btOnboardingSimpleNext,
          btOnboardingSimpleSkip, onboardingLayoutSingle, piOnboardingSimple, vpOnboardingSimple);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. An absent
    // ViewPager, for example, is reported with type id and entry vpOnboardingSimple.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
