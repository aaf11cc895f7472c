/*
 * Binds the ms_step_tab layout, whose eight named child views are looked up from a parent rather
 * than from a root of its own. The only inflate overload requires a parent, inflates the layout
 * into it and binds the parent itself, so getRoot returns that parent. bind checks the eight ids
 * in a fixed order and throws on the first one absent, naming it by resource name.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class MsStepTabBinding implements ViewBinding {
  /**
   * This holds whatever view was bound. After inflate, it is the parent passed in, not a view this
   * class created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout msIconContainer;

  @NonNull
  public final View msStepDivider;

  @NonNull
  public final ImageView msStepDoneIndicator;

  @NonNull
  public final ImageView msStepIconBackground;

  @NonNull
  public final TextView msStepNumber;

  @NonNull
  public final TextView msStepSubtitle;

  @NonNull
  public final LinearLayout msStepTextContainer;

  @NonNull
  public final TextView msStepTitle;

  private MsStepTabBinding(@NonNull View rootView, @NonNull FrameLayout msIconContainer,
      @NonNull View msStepDivider, @NonNull ImageView msStepDoneIndicator,
      @NonNull ImageView msStepIconBackground, @NonNull TextView msStepNumber,
      @NonNull TextView msStepSubtitle, @NonNull LinearLayout msStepTextContainer,
      @NonNull TextView msStepTitle) {
    this.rootView = rootView;
    this.msIconContainer = msIconContainer;
    this.msStepDivider = msStepDivider;
    this.msStepDoneIndicator = msStepDoneIndicator;
    this.msStepIconBackground = msStepIconBackground;
    this.msStepNumber = msStepNumber;
    this.msStepSubtitle = msStepSubtitle;
    this.msStepTextContainer = msStepTextContainer;
    this.msStepTitle = msStepTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsStepTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout has nothing to attach to and there is
    // nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the parent and returns the parent.
    // The lookups in bind therefore search the parent's whole subtree, including any views it
    // already held.
    inflater.inflate(R.layout.ms_step_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static MsStepTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookup order decides which id is reported when several are absent. For example, if both
    // ms_stepNumber and ms_stepTitle are missing, the error names ms_stepNumber.
    missingId: {
      id = R.id.ms_iconContainer;
      // findViewById is generic, so the cast happens at this assignment. A view of another type
      // under this id throws ClassCastException rather than breaking out.
      FrameLayout msIconContainer = rootView.findViewById(id);
      if (msIconContainer == null) {
        break missingId;
      }

      id = R.id.ms_stepDivider;
      View msStepDivider = rootView.findViewById(id);
      if (msStepDivider == null) {
        break missingId;
      }

      id = R.id.ms_stepDoneIndicator;
      ImageView msStepDoneIndicator = rootView.findViewById(id);
      if (msStepDoneIndicator == null) {
        break missingId;
      }

      id = R.id.ms_stepIconBackground;
      ImageView msStepIconBackground = rootView.findViewById(id);
      if (msStepIconBackground == null) {
        break missingId;
      }

      id = R.id.ms_stepNumber;
      TextView msStepNumber = rootView.findViewById(id);
      if (msStepNumber == null) {
        break missingId;
      }

      id = R.id.ms_stepSubtitle;
      TextView msStepSubtitle = rootView.findViewById(id);
      if (msStepSubtitle == null) {
        break missingId;
      }

      id = R.id.ms_stepTextContainer;
      LinearLayout msStepTextContainer = rootView.findViewById(id);
      if (msStepTextContainer == null) {
        break missingId;
      }

      id = R.id.ms_stepTitle;
      TextView msStepTitle = rootView.findViewById(id);
      if (msStepTitle == null) {
        break missingId;
      }

      return new MsStepTabBinding(rootView, msIconContainer, msStepDivider, msStepDoneIndicator,
          msStepIconBackground, msStepNumber, msStepSubtitle, msStepTextContainer, msStepTitle);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
