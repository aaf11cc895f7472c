/*
 * Binds the card_frame layout: a FrameLayout root holding two FrameLayout children, a content
 * container and an overlay container. inflate builds the views and delegates to bind. bind looks
 * each child up by ID and fails with the name of the first one that is absent.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class CardFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardFrameContentContainer;

  @NonNull
  public final FrameLayout cardFrameOverlayContainer;

  private CardFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardFrameContentContainer,
      @NonNull FrameLayout cardFrameOverlayContainer) {
    this.rootView = rootView;
    this.cardFrameContentContainer = cardFrameContentContainer;
    this.cardFrameOverlayContainer = cardFrameOverlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Calling with attachToParent true and a null
    // parent throws when addView is reached.
    View root = inflater.inflate(R.layout.card_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFrameBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this block leaves id holding the ID
    // that was not found. The constructor is reached only when both lookups succeed.
    missingId: {
      id = R.id.card_frame_content_container;
      FrameLayout cardFrameContentContainer = rootView.findViewById(id);
      if (cardFrameContentContainer == null) {
        break missingId;
      }

      id = R.id.card_frame_overlay_container;
      FrameLayout cardFrameOverlayContainer = rootView.findViewById(id);
      if (cardFrameOverlayContainer == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new CardFrameBinding((FrameLayout) rootView, cardFrameContentContainer,
          cardFrameOverlayContainer);
    }
    // Example: if the overlay container is absent, the content lookup passes and id holds
    // R.id.card_frame_overlay_container. getResourceName then gives a name ending in
    // id/card_frame_overlay_container, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
