/*
 * Wraps the view tree of the item_event_news layout in one object with a typed field for each of
 * its ten child views, so callers can use those views without their own lookups. A caller either
 * calls one of the two inflate overloads, which both end in bind, or passes an already-inflated
 * root straight to bind. bind looks up every child by ID and builds the instance only when all of
 * them are found. After construction the object holds no other state, so each field points at the
 * same view for as long as the binding lives.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ItemEventNewsBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot. bind casts the root to ConstraintLayout
   * after all ten lookups, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout calendarButton;

  @NonNull
  public final AppCompatImageView calendarImage;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final TextView dateEvent;

  @NonNull
  public final LinearLayout placeButton;

  @NonNull
  public final TextView placeEvent;

  @NonNull
  public final AppCompatImageView placeImage;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleEvent;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private ItemEventNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout calendarButton, @NonNull AppCompatImageView calendarImage,
      @NonNull TextView calendarText, @NonNull TextView dateEvent,
      @NonNull LinearLayout placeButton, @NonNull TextView placeEvent,
      @NonNull AppCompatImageView placeImage, @NonNull TextView placeText,
      @NonNull TextView title, @NonNull TextView titleEvent) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.calendarImage = calendarImage;
    this.calendarText = calendarText;
    this.dateEvent = dateEvent;
    this.placeButton = placeButton;
    this.placeEvent = placeEvent;
    this.placeImage = placeImage;
    this.placeText = placeText;
    this.title = title;
    this.titleEvent = titleEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while
    // the parent still supplies the root's layout params. Attaching is then done by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_event_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventNewsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if both place_event and title are absent, the block breaks at place_event, and that
    // is the ID the exception names.
    missingId: {
      id = R.id.calendar_button;
      LinearLayout calendarButton = rootView.findViewById(id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.calendar_image;
      AppCompatImageView calendarImage = rootView.findViewById(id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.calendar_text;
      TextView calendarText = rootView.findViewById(id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.date_event;
      TextView dateEvent = rootView.findViewById(id);
      if (dateEvent == null) {
        break missingId;
      }

      id = R.id.place_button;
      LinearLayout placeButton = rootView.findViewById(id);
      if (placeButton == null) {
        break missingId;
      }

      id = R.id.place_event;
      TextView placeEvent = rootView.findViewById(id);
      if (placeEvent == null) {
        break missingId;
      }

      id = R.id.place_image;
      AppCompatImageView placeImage = rootView.findViewById(id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.place_text;
      TextView placeText = rootView.findViewById(id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_event;
      TextView titleEvent = rootView.findViewById(id);
      if (titleEvent == null) {
        break missingId;
      }

      return new ItemEventNewsBinding((ConstraintLayout) rootView, calendarButton, calendarImage,
          calendarText, dateEvent, placeButton, placeEvent, placeImage, placeText, title,
          titleEvent);
    }
    // getResourceName turns the numeric ID into its full resource name, which reads more clearly
    // in the exception message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
