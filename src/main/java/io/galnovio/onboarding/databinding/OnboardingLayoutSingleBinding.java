/*
 * Binds the simple onboarding page to typed fields. These are top and bottom background images, a
 * centre image, title and subtitle text, and a nested top-section binding. inflate builds
 * R.layout.onboarding_layout_single and passes it to bind, which checks each child by id in a
 * fixed order and constructs the binding only once every one is found. getRoot and
 * onboardingFragmentBg return the same MAConstraintLayout.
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

public final class OnboardingLayoutSingleBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAImageView ivOnboardingSimpleBackgroundBottom;

  @NonNull
  public final MAImageView ivOnboardingSimpleBackgroundTop;

  @NonNull
  public final MAImageView ivOnboardingSimpleCenter;

  /**
   * Same object as rootView, since bind assigns both from the root view.
   */
  @NonNull
  public final MAConstraintLayout onboardingFragmentBg;

  @NonNull
  public final OnboardingTopBinding top;

  @NonNull
  public final MATextView tvOnboardingSimpleSubtitle;

  @NonNull
  public final MATextView tvOnboardingSimpleTitle;

  private OnboardingLayoutSingleBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAImageView ivOnboardingSimpleBackgroundBottom,
      @NonNull MAImageView ivOnboardingSimpleBackgroundTop,
      @NonNull MAImageView ivOnboardingSimpleCenter,
      @NonNull MAConstraintLayout onboardingFragmentBg, @NonNull OnboardingTopBinding top,
      @NonNull MATextView tvOnboardingSimpleSubtitle,
      @NonNull MATextView tvOnboardingSimpleTitle) {
    this.rootView = rootView;
    this.ivOnboardingSimpleBackgroundBottom = ivOnboardingSimpleBackgroundBottom;
    this.ivOnboardingSimpleBackgroundTop = ivOnboardingSimpleBackgroundTop;
    this.ivOnboardingSimpleCenter = ivOnboardingSimpleCenter;
    this.onboardingFragmentBg = onboardingFragmentBg;
    this.top = top;
    this.tvOnboardingSimpleSubtitle = tvOnboardingSimpleSubtitle;
    this.tvOnboardingSimpleTitle = tvOnboardingSimpleTitle;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLayoutSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. Passing parent
   * to the inflater still lets it supply layout params for the root.
   */
  @NonNull
  public static OnboardingLayoutSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_layout_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLayoutSingleBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break leaves the block it still holds the failing id.
    // getResourceName then turns that id into the name shown in the message.
    int id;
    missingId: {
      id = R.id.ivOnboardingSimpleBackgroundBottom;
      MAImageView ivOnboardingSimpleBackgroundBottom = rootView.findViewById(id);
      if (ivOnboardingSimpleBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.ivOnboardingSimpleBackgroundTop;
      MAImageView ivOnboardingSimpleBackgroundTop = rootView.findViewById(id);
      if (ivOnboardingSimpleBackgroundTop == null) {
        break missingId;
      }

      id = R.id.ivOnboardingSimpleCenter;
      MAImageView ivOnboardingSimpleCenter = rootView.findViewById(id);
      if (ivOnboardingSimpleCenter == null) {
        break missingId;
      }

      // The cast comes after the three image lookups, so an absent image is reported before a root
      // of another type raises ClassCastException.
      MAConstraintLayout onboardingFragmentBg = (MAConstraintLayout) rootView;

      // The top section is found as a plain View and wrapped by OnboardingTopBinding.bind, which
      // resolves its own children. This method only checks that the top view exists.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      OnboardingTopBinding binding_top = OnboardingTopBinding.bind(top);

      id = R.id.tvOnboardingSimpleSubtitle;
      MATextView tvOnboardingSimpleSubtitle = rootView.findViewById(id);
      if (tvOnboardingSimpleSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOnboardingSimpleTitle;
      MATextView tvOnboardingSimpleTitle = rootView.findViewById(id);
      if (tvOnboardingSimpleTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. rootView is cast again for
      // the private constructor.
      return new OnboardingLayoutSingleBinding((MAConstraintLayout) rootView,
          ivOnboardingSimpleBackgroundBottom, ivOnboardingSimpleBackgroundTop,
          ivOnboardingSimpleCenter, onboardingFragmentBg, binding_top, tvOnboardingSimpleSubtitle,
          tvOnboardingSimpleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
