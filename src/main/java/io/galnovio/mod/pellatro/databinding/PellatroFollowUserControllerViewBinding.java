/*
 * Wraps the follow-user controller layout, a FrameLayout root holding four image buttons, as typed
 * fields. inflate() creates the layout and gives its root to bind(). bind() looks up each button
 * by ID in order and throws at the first one it cannot find, with that ID's resource name in the
 * message.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

/**
 * Binds R.layout.pellatro_follow_user_controller_view, holding its four image buttons. An instance
 * exists only when all four are found.
 */
public final class PellatroFollowUserControllerViewBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, since bind() casts the passed view to that type once every
   * button is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton locationButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final AppCompatImageButton navigationButton;

  @NonNull
  public final AppCompatImageButton qrCodeButton;

  private PellatroFollowUserControllerViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton locationButton, @NonNull AppCompatImageButton menuButton,
      @NonNull AppCompatImageButton navigationButton,
      @NonNull AppCompatImageButton qrCodeButton) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.menuButton = menuButton;
    this.navigationButton = navigationButton;
    this.qrCodeButton = qrCodeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroFollowUserControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroFollowUserControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout's root rather than the parent, while the parent
    // still provides layout params. Attaching happens by hand on the next step.
    View root = inflater.inflate(R.layout.pellatro_follow_user_controller_view, parent, false);
    // attachToParent set to true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroFollowUserControllerViewBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that lookup's ID, which the exception below reports.
    int id;
    // A break leaves this block without reaching the constructor, which leads straight to the
    // exception.
    missingId: {
      id = R.id.location_button;
      AppCompatImageButton locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      AppCompatImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      AppCompatImageButton navigationButton = rootView.findViewById(id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.qr_code_button;
      AppCompatImageButton qrCodeButton = rootView.findViewById(id);
      if (qrCodeButton == null) {
        break missingId;
      }

      // Runs only when all four buttons were found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new PellatroFollowUserControllerViewBinding((FrameLayout) rootView, locationButton,
          menuButton, navigationButton, qrCodeButton);
    }
    // Converts the failing numeric ID into its resource name so the message identifies the missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
