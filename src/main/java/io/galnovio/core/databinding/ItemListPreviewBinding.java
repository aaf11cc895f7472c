/*
 * Inflates or wraps the item_list_preview layout and exposes its views as typed final fields.
 * Callers use one of the static inflate methods or call bind on an already inflated view. Both
 * inflate overloads end in bind, which looks up each child by ID and either builds the holder or
 * throws, naming the first ID it could not find. The root itself doubles as the container field,
 * so the two always refer to the same view.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemListPreviewBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final MAImageView more;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final MATextView title;

  private ItemListPreviewBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout container, @NonNull FrameLayout layout, @NonNull MAImageView more,
      @NonNull RecyclerView recylerView, @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.more = more;
    this.recylerView = recylerView;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters that suit it, while false keeps
    // inflate returning the new root rather than the parent. Attaching is then done by hand below,
    // so with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_list_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast straight to MAConstraintLayout without an ID lookup, so a root of any
      // other type throws ClassCastException here, before any child is checked.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      id = R.id.layout;
      FrameLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.more;
      MAImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recyler_view;
      RecyclerView recylerView = rootView.findViewById(id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemListPreviewBinding((MAConstraintLayout) rootView, container, layout, more,
          recylerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
