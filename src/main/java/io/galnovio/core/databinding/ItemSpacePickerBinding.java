/*
 * Gives typed access to the views of the item_space_picker layout so callers reach them without
 * repeated id lookups. Callers either use inflate, which inflates the layout and passes the new
 * root to bind, or call bind on a view tree that already exists. bind resolves each child by id in
 * a fixed order and throws on the first one it cannot find, so it only returns a binding when
 * every field is set. The root view is exposed both through getRoot and as clItemSpace, and these
 * are the same object.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemSpacePickerBinding implements ViewBinding {
  /**
   * Same object as clItemSpace; kept private and handed out only through getRoot.
   */
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view itself into this field, so it can never cause a
   * missing-view error.
   */
  @NonNull
  public final MAConstraintLayout clItemSpace;

  @NonNull
  public final ImageView imSpace;

  @NonNull
  public final CircleView imSpaceBorder;

  @NonNull
  public final MAImageView imSpaceCheck;

  @NonNull
  public final MAImageView imSpaceLoading;

  @NonNull
  public final MATextView tvSpaceName;

  private ItemSpacePickerBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout clItemSpace, @NonNull ImageView imSpace,
      @NonNull CircleView imSpaceBorder, @NonNull MAImageView imSpaceCheck,
      @NonNull MAImageView imSpaceLoading, @NonNull MATextView tvSpaceName) {
    this.rootView = rootView;
    this.clItemSpace = clItemSpace;
    this.imSpace = imSpace;
    this.imSpaceBorder = imSpaceBorder;
    this.imSpaceCheck = imSpaceCheck;
    this.imSpaceLoading = imSpaceLoading;
    this.tvSpaceName = tvSpaceName;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done separately below. When attachToParent is true, parent must be non-null or the addView
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_space_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any id is checked, so a root that is not an MAConstraintLayout
      // fails here with a ClassCastException rather than the missing-view exception.
      MAConstraintLayout clItemSpace = (MAConstraintLayout) rootView;

      id = R.id.imSpace;
      ImageView imSpace = rootView.findViewById(id);
      if (imSpace == null) {
        break missingId;
      }

      id = R.id.imSpaceBorder;
      CircleView imSpaceBorder = rootView.findViewById(id);
      if (imSpaceBorder == null) {
        break missingId;
      }

      id = R.id.imSpaceCheck;
      MAImageView imSpaceCheck = rootView.findViewById(id);
      if (imSpaceCheck == null) {
        break missingId;
      }

      id = R.id.imSpaceLoading;
      MAImageView imSpaceLoading = rootView.findViewById(id);
      if (imSpaceLoading == null) {
        break missingId;
      }

      id = R.id.tvSpaceName;
      MATextView tvSpaceName = rootView.findViewById(id);
      if (tvSpaceName == null) {
        break missingId;
      }

      return new ItemSpacePickerBinding((MAConstraintLayout) rootView, clItemSpace, imSpace,
          imSpaceBorder, imSpaceCheck, imSpaceLoading, tvSpaceName);
    }
    // id still holds the value from the lookup that returned null, because every break happens
    // right after its own assignment. The message therefore names the first absent view in lookup
    // order, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
