/*
 * Binds the text-only onboarding page to typed fields. It has top and bottom background images,
 * title and subtitle text and a nested top-section binding, but no centre image. inflate builds
 * R.layout.onboarding_layout_text and hands it to bind, which resolves the children by id in field
 * order and builds the binding once all are found. rootView and onboardingFragmentBg hold the same
 * MAConstraintLayout.
 */
package io.galnovio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.onboarding.R;

public final class OnboardingLayoutTextBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAImageView ivOnboardingTextBackgroundBottom;

  @NonNull
  public final MAImageView ivOnboardingTextBackgroundTop;

  @NonNull
  public final MAConstraintLayout onboardingFragmentBg;

  @NonNull
  public final OnboardingTopBinding top;

  @NonNull
  public final MATextView tvOnboardingTextSubtitle;

  @NonNull
  public final MATextView tvOnboardingTextTitle;

  private OnboardingLayoutTextBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAImageView ivOnboardingTextBackgroundBottom,
      @NonNull MAImageView ivOnboardingTextBackgroundTop,
      @NonNull MAConstraintLayout onboardingFragmentBg, @NonNull OnboardingTopBinding top,
      @NonNull MATextView tvOnboardingTextSubtitle, @NonNull MATextView tvOnboardingTextTitle) {
    this.rootView = rootView;
    this.ivOnboardingTextBackgroundBottom = ivOnboardingTextBackgroundBottom;
    this.ivOnboardingTextBackgroundTop = ivOnboardingTextBackgroundTop;
    this.onboardingFragmentBg = onboardingFragmentBg;
    this.top = top;
    this.tvOnboardingTextSubtitle = tvOnboardingTextSubtitle;
    this.tvOnboardingTextTitle = tvOnboardingTextTitle;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is asked not to attach, so the
   * view is added with addView only when the flag is set.
   */
  @NonNull
  public static OnboardingLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLayoutTextBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break from the labeled block leaves it at the absent
    // view, so the exception message can name it.
    int id;
    missingId: {
      id = R.id.ivOnboardingTextBackgroundBottom;
      MAImageView ivOnboardingTextBackgroundBottom = rootView.findViewById(id);
      if (ivOnboardingTextBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.ivOnboardingTextBackgroundTop;
      MAImageView ivOnboardingTextBackgroundTop = rootView.findViewById(id);
      if (ivOnboardingTextBackgroundTop == null) {
        break missingId;
      }

      // A root that is not an MAConstraintLayout fails here with ClassCastException, but only
      // after both background images were found.
      MAConstraintLayout onboardingFragmentBg = (MAConstraintLayout) rootView;

      // Only the presence of the top view is checked here. Its own children are resolved inside
      // OnboardingTopBinding.bind.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      OnboardingTopBinding binding_top = OnboardingTopBinding.bind(top);

      id = R.id.tvOnboardingTextSubtitle;
      MATextView tvOnboardingTextSubtitle = rootView.findViewById(id);
      if (tvOnboardingTextSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOnboardingTextTitle;
      MATextView tvOnboardingTextTitle = rootView.findViewById(id);
      if (tvOnboardingTextTitle == null) {
        break missingId;
      }

      return new OnboardingLayoutTextBinding((MAConstraintLayout) rootView,
          ivOnboardingTextBackgroundBottom, ivOnboardingTextBackgroundTop, onboardingFragmentBg,
          binding_top, tvOnboardingTextSubtitle, tvOnboardingTextTitle);
    }
    // For example, if tvOnboardingTextTitle is absent, id still holds R.id.tvOnboardingTextTitle
    // and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
