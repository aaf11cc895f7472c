/*
 * Binds the onboarding action screen to typed fields. These are three image views, a LinearLayout
 * of actions, title and subtitle text, and a nested OnboardingTopBinding for the top section.
 * inflate builds R.layout.onboarding_layout_action and hands it to bind. bind looks up each child
 * by id in a fixed order and builds the nested binding from the view found under R.id.top. The
 * root MAConstraintLayout is returned by getRoot and also exposed as onboardingFragmentBg. The
 * first absent child stops the lookups and raises NullPointerException naming that child's
 * resource.
 */
package io.galnovio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.onboarding.R;

public final class OnboardingLayoutActionBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAImageView ivOnboardingActionBackgroundBottom;

  @NonNull
  public final MAImageView ivOnboardingActionBackgroundTop;

  @NonNull
  public final MAImageView ivOnboardingActionCenter;

  @NonNull
  public final LinearLayout llOnboardingActionActions;

  @NonNull
  public final MAConstraintLayout onboardingFragmentBg;

  /**
   * Binding for the top section, created from the child view with id top instead of being resolved
   * field by field in this class.
   */
  @NonNull
  public final OnboardingTopBinding top;

  @NonNull
  public final MATextView tvOnboardingActionSubtitle;

  @NonNull
  public final MATextView tvOnboardingActionTitle;

  private OnboardingLayoutActionBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAImageView ivOnboardingActionBackgroundBottom,
      @NonNull MAImageView ivOnboardingActionBackgroundTop,
      @NonNull MAImageView ivOnboardingActionCenter,
      @NonNull LinearLayout llOnboardingActionActions,
      @NonNull MAConstraintLayout onboardingFragmentBg, @NonNull OnboardingTopBinding top,
      @NonNull MATextView tvOnboardingActionSubtitle,
      @NonNull MATextView tvOnboardingActionTitle) {
    this.rootView = rootView;
    this.ivOnboardingActionBackgroundBottom = ivOnboardingActionBackgroundBottom;
    this.ivOnboardingActionBackgroundTop = ivOnboardingActionBackgroundTop;
    this.ivOnboardingActionCenter = ivOnboardingActionCenter;
    this.llOnboardingActionActions = llOnboardingActionActions;
    this.onboardingFragmentBg = onboardingFragmentBg;
    this.top = top;
    this.tvOnboardingActionSubtitle = tvOnboardingActionSubtitle;
    this.tvOnboardingActionTitle = tvOnboardingActionTitle;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLayoutActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater is always called with attach
   * set to false, and the view is added by hand afterwards.
   */
  @NonNull
  public static OnboardingLayoutActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_layout_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLayoutActionBinding bind(@NonNull View rootView) {
    // Last id looked up, read by the throw after the labeled block to name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ivOnboardingActionBackgroundBottom;
      MAImageView ivOnboardingActionBackgroundBottom = rootView.findViewById(id);
      if (ivOnboardingActionBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.ivOnboardingActionBackgroundTop;
      MAImageView ivOnboardingActionBackgroundTop = rootView.findViewById(id);
      if (ivOnboardingActionBackgroundTop == null) {
        break missingId;
      }

      id = R.id.ivOnboardingActionCenter;
      MAImageView ivOnboardingActionCenter = rootView.findViewById(id);
      if (ivOnboardingActionCenter == null) {
        break missingId;
      }

      id = R.id.llOnboardingActionActions;
      LinearLayout llOnboardingActionActions = rootView.findViewById(id);
      if (llOnboardingActionActions == null) {
        break missingId;
      }

      // The cast sits between lookups. If an image view or the action list is absent, that error
      // is raised first. A root of another type fails here with ClassCastException before top and
      // the text views are checked.
      MAConstraintLayout onboardingFragmentBg = (MAConstraintLayout) rootView;

      // top is fetched as a plain View because its children are resolved by
      // OnboardingTopBinding.bind. This method only checks that the top view itself is present.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      OnboardingTopBinding binding_top = OnboardingTopBinding.bind(top);

      id = R.id.tvOnboardingActionSubtitle;
      MATextView tvOnboardingActionSubtitle = rootView.findViewById(id);
      if (tvOnboardingActionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOnboardingActionTitle;
      MATextView tvOnboardingActionTitle = rootView.findViewById(id);
      if (tvOnboardingActionTitle == null) {
        break missingId;
      }

      return new OnboardingLayoutActionBinding((MAConstraintLayout) rootView,
          ivOnboardingActionBackgroundBottom, ivOnboardingActionBackgroundTop,
          ivOnboardingActionCenter, llOnboardingActionActions, onboardingFragmentBg, binding_top,
          tvOnboardingActionSubtitle, tvOnboardingActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
