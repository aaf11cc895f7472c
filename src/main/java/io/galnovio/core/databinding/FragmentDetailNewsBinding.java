/*
 * Wraps the fragment_detail_news layout, whose root is itself a RecyclerView, so the binding
 * exposes no child views and only returns that root.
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

public final class FragmentDetailNewsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentDetailNewsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new RecyclerView rather than the parent. Attaching, if
    // asked, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNewsBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, so a null argument fails here with the
    // message rootView. A non-null view of another class fails with a ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDetailNewsBinding((RecyclerView) rootView);
  }
}
