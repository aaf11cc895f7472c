/*
 * Wraps the item_footer_with_column layout, which is a single MATextView, so the same view is
 * exposed both through getRoot and as title, and no child lookups are done.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;

public final class ItemFooterWithColumnBinding implements ViewBinding {
  @NonNull
  private final MATextView rootView;

  @NonNull
  public final MATextView title;

  private ItemFooterWithColumnBinding(@NonNull MATextView rootView, @NonNull MATextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MATextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterWithColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterWithColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and the parent only supplies layout params.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footer_with_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterWithColumnBinding bind(@NonNull View rootView) {
    // No findViewById call touches rootView before the casts, and casting null succeeds in Java.
    // Without this check, a null root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MATextView title = (MATextView) rootView;

    return new ItemFooterWithColumnBinding((MATextView) rootView, title);
  }
}
