/*
 * Gives typed access to the fourteen views of the item_tagged_with_column layout, whose root is a
 * CardView. inflate inflates the layout and passes the root to bind; bind can also be applied to
 * an existing tree. bind looks up thirteen views by id in a fixed order and throws on the first
 * missing one. The card field is not found by id but is the root itself, so card and getRoot are
 * the same object. Unlike the row-card binding, container here is a looked-up MAConstraintLayout
 * and layoutSection is a FrameLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemTaggedWithColumnBinding implements ViewBinding {
  /**
   * Same object as card; returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MATextView action;

  /**
   * Typed only as View, like separator, so only View methods are available without a cast.
   */
  @NonNull
  public final View actionSeparator;

  /**
   * Set by casting the root rather than by an id lookup, so it cannot cause a missing-view error.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardSection;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MATextView date;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final FrameLayout layoutSection;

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

  @NonNull
  public final MATextView titleSection;

  private ItemTaggedWithColumnBinding(@NonNull CardView rootView, @NonNull MATextView action,
      @NonNull View actionSeparator, @NonNull CardView card, @NonNull CardView cardSection,
      @NonNull MAConstraintLayout container, @NonNull MATextView date,
      @NonNull AppCompatImageView header, @NonNull FrameLayout layoutSection,
      @NonNull RecyclerView recyclerView, @NonNull View separator, @NonNull ProgressBar spinner,
      @NonNull MATextView subtitle, @NonNull MATextView title, @NonNull MATextView titleSection) {
    this.rootView = rootView;
    this.action = action;
    this.actionSeparator = actionSeparator;
    this.card = card;
    this.cardSection = cardSection;
    this.container = container;
    this.date = date;
    this.header = header;
    this.layoutSection = layoutSection;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.spinner = spinner;
    this.subtitle = subtitle;
    this.title = title;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaggedWithColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaggedWithColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is a separate step below. When
    // attachToParent is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.item_tagged_with_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaggedWithColumnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup searches the root and all its descendants. The order matters only for which id
      // gets reported when more than one view is missing.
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

      // The root is cast after two successful lookups. A root that is not a CardView throws a
      // ClassCastException here, before the remaining ids are checked.
      CardView card = (CardView) rootView;

      id = R.id.card_section;
      CardView cardSection = rootView.findViewById(id);
      if (cardSection == null) {
        break missingId;
      }

      id = R.id.container;
      // Found by id, unlike the root-cast container in the row-card binding, so this view must
      // carry the container id in the layout.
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

      id = R.id.layout_section;
      FrameLayout layoutSection = rootView.findViewById(id);
      if (layoutSection == null) {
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

      id = R.id.title_section;
      MATextView titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

      // The second cast of the root for rootView cannot fail once the cast for card has succeeded.
      return new ItemTaggedWithColumnBinding((CardView) rootView, action, actionSeparator, card,
          cardSection, container, date, header, layoutSection, recyclerView, separator, spinner,
          subtitle, title, titleSection);
    }
    // Every break follows its own id assignment, so id names the first view in lookup order whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
