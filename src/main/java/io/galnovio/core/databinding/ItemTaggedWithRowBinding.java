/*
 * Gives typed access to the fourteen views of the item_tagged_with_row layout, whose root is a
 * CardView. inflate inflates the layout and forwards the root to bind, which can also be used on a
 * tree that is already inflated. bind performs thirteen id lookups in a fixed order; the first one
 * that returns null aborts with an exception naming that id. card is taken from the root by a
 * cast, so card and getRoot refer to the same view, while titleCard is a separate CardView found
 * by id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;

public final class ItemTaggedWithRowBinding implements ViewBinding {
  /**
   * Same object as card, handed out through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MATextView action;

  @NonNull
  public final View actionSeparator;

  /**
   * Not looked up by id: bind casts the root into this field, so it is never the reported missing
   * view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MATextView date;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  /**
   * A distinct CardView found by its own id, separate from card, which is the root.
   */
  @NonNull
  public final CardView titleCard;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MATextView titleSection;

  private ItemTaggedWithRowBinding(@NonNull CardView rootView, @NonNull MATextView action,
      @NonNull View actionSeparator, @NonNull CardView card, @NonNull MAConstraintLayout container,
      @NonNull MATextView date, @NonNull AppCompatImageView header,
      @NonNull RecyclerView recyclerView, @NonNull View separator, @NonNull ProgressBar spinner,
      @NonNull MATextView subtitle, @NonNull MATextView title, @NonNull CardView titleCard,
      @NonNull LinearLayout titleLayout, @NonNull MATextView titleSection) {
    this.rootView = rootView;
    this.action = action;
    this.actionSeparator = actionSeparator;
    this.card = card;
    this.container = container;
    this.date = date;
    this.header = header;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.spinner = spinner;
    this.subtitle = subtitle;
    this.title = title;
    this.titleCard = titleCard;
    this.titleLayout = titleLayout;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaggedWithRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaggedWithRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attaching is done below. A null
    // parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.item_tagged_with_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaggedWithRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search the whole tree under the root, in field order, so the first missing view in
      // this order is the one reported.
      id = R.id.action;
      MATextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_separator;
      View actionSeparator = rootView.findViewById(id);
      if (actionSeparator == null) {
        break missingId;
      }

      // The root is cast after the first two lookups. A root that is not a CardView throws a
      // ClassCastException here instead of the missing-view exception.
      CardView card = (CardView) rootView;

      id = R.id.container;
      MAConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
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

      id = R.id.title_card;
      CardView titleCard = rootView.findViewById(id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_section;
      MATextView titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

      // The repeated cast for rootView always succeeds once the cast for card has succeeded, since
      // both refer to the same root object.
      return new ItemTaggedWithRowBinding((CardView) rootView, action, actionSeparator, card,
          container, date, header, recyclerView, separator, spinner, subtitle, title, titleCard,
          titleLayout, titleSection);
    }
    // Only reachable by a break, so id is the id whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
