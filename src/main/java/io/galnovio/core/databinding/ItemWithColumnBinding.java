/*
 * Holds typed references to the views of the item_with_column layout, so callers reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each child by id, checks it is present and builds the binding through the
 * private constructor. bind can also be called on a view inflated elsewhere, and every reference
 * is set once at bind time.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;

public final class ItemWithColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child found by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clItemTaggedItemColumnCards;

  @NonNull
  public final MATextView date;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  private ItemWithColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemTaggedItemColumnCards, @NonNull MATextView date,
      @NonNull AppCompatImageView header, @NonNull MATextView subtitle,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.clItemTaggedItemColumnCards = clItemTaggedItemColumnCards;
    this.date = date;
    this.header = header;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the root layout parameters that fit it. Attaching is left to
    // the next step, so attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_with_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithColumnBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clItemTaggedItemColumnCards = (ConstraintLayout) rootView;

      id = R.id.date;
      MATextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MATextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemWithColumnBinding((ConstraintLayout) rootView, clItemTaggedItemColumnCards,
          date, header, subtitle, title);
    }
    // Reached only through a break. For example, if date and header are found but subtitle is not,
    // id still holds R.id.subtitle and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
