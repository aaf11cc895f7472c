/*
 * Wraps the item_news_empty layout, whose root is a lone TextView with no children bound by ID.
 * inflate inflates without attaching, adds the root to the parent on request and hands it to bind,
 * which only checks it for null and casts it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ItemNewsEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemNewsEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsEmptyBinding bind(@NonNull View rootView) {
    // Passing null fails here with a NullPointerException whose message is just rootView, instead
    // of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNewsEmptyBinding((TextView) rootView);
  }
}
