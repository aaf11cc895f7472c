/*
 * Gives typed access to the fragment_news_topic layout, whose root is a RecyclerView and which
 * exposes no child views. inflate inflates the layout and calls bind, which checks the root for
 * null and casts it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class FragmentNewsTopicBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds only the root, so getRoot is the only way to reach the layout.
   */
  private FragmentNewsTopicBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsTopicBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new FragmentNewsTopicBinding((RecyclerView) rootView);
  }
}
