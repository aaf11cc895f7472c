/*
 * Binds the left_action_toolbar layout. Its root LinearLayout doubles as abIconLayout, and it has
 * two MAImageView buttons. inflate builds the view and passes it to bind. bind looks up buttonBack
 * and then buttonHome by id, stops at the first one not found, and throws with that id's resource
 * name.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.MAImageView;

public final class LeftActionToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once for each of the two
   * fields.
   */
  @NonNull
  public final LinearLayout abIconLayout;

  @NonNull
  public final MAImageView buttonBack;

  @NonNull
  public final MAImageView buttonHome;

  private LeftActionToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abIconLayout, @NonNull MAImageView buttonBack,
      @NonNull MAImageView buttonHome) {
    this.rootView = rootView;
    this.abIconLayout = abIconLayout;
    this.buttonBack = buttonBack;
    this.buttonHome = buttonHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftActionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. An attached view is added afterward, so the
    // binding still roots at the inflated toolbar.
    View root = inflater.inflate(R.layout.left_action_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftActionToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Nothing checks for null before this cast. A null rootView therefore fails at the
      // getResources call after a break, or at the first findViewById, and a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout abIconLayout = (LinearLayout) rootView;

      id = R.id.buttonBack;
      // findViewById checks the root itself and then its descendants, returning the first view
      // whose id matches.
      MAImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonHome;
      MAImageView buttonHome = rootView.findViewById(id);
      if (buttonHome == null) {
        break missingId;
      }

      return new LeftActionToolbarBinding((LinearLayout) rootView, abIconLayout, buttonBack,
          buttonHome);
    }
    // This is reached only by a break. id holds the last id tried, for example R.id.buttonHome
    // when buttonBack was found but buttonHome was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
