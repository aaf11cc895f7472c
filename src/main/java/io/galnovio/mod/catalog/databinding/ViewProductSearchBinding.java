/*
 * Binds the view_product_search layout: a FrameLayout root holding a back and a right ImageView, a
 * background view, a RecyclerView and a search EditText. inflate builds the layout and passes it
 * to bind, which looks up each child by ID once and keeps it in a public final field, so callers
 * reach the views without further lookups.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;

public final class ViewProductSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final EditText searchEditText;

  private ViewProductSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backImageView,
      @NonNull View background,
      @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightImageView,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.background = background;
    this.recyclerView = recyclerView;
    this.rightImageView = rightImageView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_search, parent, false);
    // Inflating with attachToParent false still lets the parent supply layout params; when the
    // flag is true the root is added here afterwards, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this labeled block
    // leaves id naming the first missing child; children are checked in field order,
    // back_image_view first.
    missingId: {
      id = R.id.back_image_view;
      ImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root itself must be a FrameLayout or
      // this cast throws.
      return new ViewProductSearchBinding((FrameLayout) rootView, backImageView, background, recyclerView, rightImageView, searchEditText);
    }
    // For example, a layout lacking recycler_view arrives here with id equal to
    // R.id.recycler_view, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
