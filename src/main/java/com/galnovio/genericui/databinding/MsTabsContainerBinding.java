/*
 * Binds the ms_tabs_container content: an inner LinearLayout, a progress message TextView and a
 * HorizontalScrollView. inflate attaches the layout to a required parent and binds that parent, so
 * getRoot returns the caller's view. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class MsTabsContainerBinding implements ViewBinding {
  /**
   * After inflate this is the parent given to inflate, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout msStepTabsInnerContainer;

  @NonNull
  public final TextView msStepTabsProgressMessage;

  @NonNull
  public final HorizontalScrollView msStepTabsScrollView;

  private MsTabsContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout msStepTabsInnerContainer,
      @NonNull TextView msStepTabsProgressMessage,
      @NonNull HorizontalScrollView msStepTabsScrollView) {
    this.rootView = rootView;
    this.msStepTabsInnerContainer = msStepTabsInnerContainer;
    this.msStepTabsProgressMessage = msStepTabsProgressMessage;
    this.msStepTabsScrollView = msStepTabsScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsTabsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach the layout to or to bind, so null is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null root attaches the content and returns that root. Binding the parent
    // lets findViewById reach the new children through it.
    inflater.inflate(R.layout.ms_tabs_container, parent);
    return bind(parent);
  }

  @NonNull
  public static MsTabsContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order sets which id is named when several are missing. With both the inner container and
    // the scroll view absent, the message names ms_stepTabsInnerContainer.
    missingId: {
      id = R.id.ms_stepTabsInnerContainer;
      LinearLayout msStepTabsInnerContainer = rootView.findViewById(id);
      if (msStepTabsInnerContainer == null) {
        break missingId;
      }

      id = R.id.ms_stepTabsProgressMessage;
      TextView msStepTabsProgressMessage = rootView.findViewById(id);
      if (msStepTabsProgressMessage == null) {
        break missingId;
      }

      id = R.id.ms_stepTabsScrollView;
      // The generic cast happens at this assignment, so a view of another type under this id
      // throws ClassCastException.
      HorizontalScrollView msStepTabsScrollView = rootView.findViewById(id);
      if (msStepTabsScrollView == null) {
        break missingId;
      }

      return new MsTabsContainerBinding(rootView, msStepTabsInnerContainer,
          msStepTabsProgressMessage, msStepTabsScrollView);
    }
    // This is reached only after a lookup returned null. id holds that lookup's id, which
    // getResourceName renders as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
