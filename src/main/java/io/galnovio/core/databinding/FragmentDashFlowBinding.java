/*
 * Binds the fragment_dash_flow layout, an ImageBackgroundLayout root containing a RecyclerView, to
 * typed fields. container and getRoot return the same root object.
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
import io.galnovio.genericui.layout.ImageBackgroundLayout;

public final class FragmentDashFlowBinding implements ViewBinding {
  @NonNull
  private final ImageBackgroundLayout rootView;

  @NonNull
  public final ImageBackgroundLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDashFlowBinding(@NonNull ImageBackgroundLayout rootView,
      @NonNull ImageBackgroundLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ImageBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches below if asked, so bind always receives the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dash_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashFlowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // the RecyclerView is checked.
    ImageBackgroundLayout container = (ImageBackgroundLayout) rootView;

    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // recycler_view is the only child looked up. If it is absent, id still holds its id and the
    // exception names it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDashFlowBinding((ImageBackgroundLayout) rootView, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
