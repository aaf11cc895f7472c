/*
 * Binds the ms_stepper_layout content: ten views covering the bottom navigation bar, the previous,
 * next and complete buttons, three progress indicators, the step pager with an overlay, and the
 * tabs container. inflate attaches the layout to a required parent and binds that parent, so
 * getRoot is the caller's ViewGroup. bind resolves each id in turn and stops at the first missing
 * one, throwing a NullPointerException that names it. Any layout change that drops or renames one
 * of these ids makes bind throw.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.stepper.internal.widget.ColorableProgressBar;
import io.galnovio.genericui.view.stepper.internal.widget.DottedProgressBar;
import io.galnovio.genericui.view.stepper.internal.widget.RightNavigationButton;
import io.galnovio.genericui.view.stepper.internal.widget.StepViewPager;
import io.galnovio.genericui.view.stepper.internal.widget.TabsContainer;

public final class MsStepperLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view owned by this binding, so removing it
   * removes the parent's other children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout msBottomNavigation;

  /**
   * This shares the RightNavigationButton type with msStepNextButton, so only the id looked up in
   * bind distinguishes the two.
   */
  @NonNull
  public final RightNavigationButton msStepCompleteButton;

  @NonNull
  public final DottedProgressBar msStepDottedProgressBar;

  @NonNull
  public final RightNavigationButton msStepNextButton;

  @NonNull
  public final StepViewPager msStepPager;

  @NonNull
  public final View msStepPagerOverlay;

  @NonNull
  public final ProgressBar msStepPagerProgressBar;

  /**
   * This is a plain Button, unlike the next and complete buttons, which are RightNavigationButton.
   */
  @NonNull
  public final Button msStepPrevButton;

  @NonNull
  public final ColorableProgressBar msStepProgressBar;

  @NonNull
  public final TabsContainer msStepTabsContainer;

  private MsStepperLayoutBinding(@NonNull View rootView,
      @NonNull RelativeLayout msBottomNavigation,
      @NonNull RightNavigationButton msStepCompleteButton,
      @NonNull DottedProgressBar msStepDottedProgressBar,
      @NonNull RightNavigationButton msStepNextButton, @NonNull StepViewPager msStepPager,
      @NonNull View msStepPagerOverlay, @NonNull ProgressBar msStepPagerProgressBar,
      @NonNull Button msStepPrevButton, @NonNull ColorableProgressBar msStepProgressBar,
      @NonNull TabsContainer msStepTabsContainer) {
    this.rootView = rootView;
    this.msBottomNavigation = msBottomNavigation;
    this.msStepCompleteButton = msStepCompleteButton;
    this.msStepDottedProgressBar = msStepDottedProgressBar;
    this.msStepNextButton = msStepNextButton;
    this.msStepPager = msStepPager;
    this.msStepPagerOverlay = msStepPagerOverlay;
    this.msStepPagerProgressBar = msStepPagerProgressBar;
    this.msStepPrevButton = msStepPrevButton;
    this.msStepProgressBar = msStepProgressBar;
    this.msStepTabsContainer = msStepTabsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsStepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, because the layout must be attached somewhere and bind
    // needs a root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the parent and returns the parent. bind
    // therefore searches the parent's subtree, and an id already present there may be matched
    // before the inflated one.
    inflater.inflate(R.layout.ms_stepper_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MsStepperLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are tried in the order of the field declarations, and the first missing id in that order
    // is the one reported. If the pager and the tabs container are both absent, the message names
    // ms_stepPager.
    missingId: {
      id = R.id.ms_bottomNavigation;
      RelativeLayout msBottomNavigation = rootView.findViewById(id);
      if (msBottomNavigation == null) {
        break missingId;
      }

      id = R.id.ms_stepCompleteButton;
      RightNavigationButton msStepCompleteButton = rootView.findViewById(id);
      if (msStepCompleteButton == null) {
        break missingId;
      }

      id = R.id.ms_stepDottedProgressBar;
      DottedProgressBar msStepDottedProgressBar = rootView.findViewById(id);
      if (msStepDottedProgressBar == null) {
        break missingId;
      }

      id = R.id.ms_stepNextButton;
      RightNavigationButton msStepNextButton = rootView.findViewById(id);
      if (msStepNextButton == null) {
        break missingId;
      }

      id = R.id.ms_stepPager;
      // The generic findViewById casts at this assignment. A view of another type under
      // ms_stepPager throws ClassCastException instead of breaking out.
      StepViewPager msStepPager = rootView.findViewById(id);
      if (msStepPager == null) {
        break missingId;
      }

      id = R.id.ms_stepPagerOverlay;
      View msStepPagerOverlay = rootView.findViewById(id);
      if (msStepPagerOverlay == null) {
        break missingId;
      }

      id = R.id.ms_stepPagerProgressBar;
      ProgressBar msStepPagerProgressBar = rootView.findViewById(id);
      if (msStepPagerProgressBar == null) {
        break missingId;
      }

      id = R.id.ms_stepPrevButton;
      Button msStepPrevButton = rootView.findViewById(id);
      if (msStepPrevButton == null) {
        break missingId;
      }

      id = R.id.ms_stepProgressBar;
      ColorableProgressBar msStepProgressBar = rootView.findViewById(id);
      if (msStepProgressBar == null) {
        break missingId;
      }

      id = R.id.ms_stepTabsContainer;
      TabsContainer msStepTabsContainer = rootView.findViewById(id);
      if (msStepTabsContainer == null) {
        break missingId;
      }

      return new MsStepperLayoutBinding(rootView, msBottomNavigation, msStepCompleteButton,
          msStepDottedProgressBar, msStepNextButton, msStepPager, msStepPagerOverlay,
          msStepPagerProgressBar, msStepPrevButton, msStepProgressBar, msStepTabsContainer);
    }
    // id is the value set just before the failing lookup. getResourceName makes it a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
