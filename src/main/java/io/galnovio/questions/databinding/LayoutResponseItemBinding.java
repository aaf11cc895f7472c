/*
 * Binds the layout_response_item layout, whose root is an MAConstraintLayout holding a single
 * MATextView, tvResponse. inflate builds the view tree and hands it to bind, which looks up
 * tvResponse by id and throws a NullPointerException naming that id when it is absent.
 */
package io.galnovio.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.questions.R;

/**
 * Represent an item which contains the text of the response
 */
public final class LayoutResponseItemBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MATextView tvResponse;

  private LayoutResponseItemBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MATextView tvResponse) {
    this.rootView = rootView;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    // Typed as MAConstraintLayout rather than View, so callers get the custom layout without a
    // cast.
    return rootView;
  }

  @NonNull
  public static LayoutResponseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResponseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached even when a parent is given, and the explicit addView
    // below attaches it. A null parent with attachToParent true therefore fails at that addView.
    View root = inflater.inflate(R.layout.layout_response_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResponseItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tvResponse;
      MATextView tvResponse = rootView.findViewById(id);
      if (tvResponse == null) {
        break missingId;
      }

      return new LayoutResponseItemBinding((MAConstraintLayout) rootView, tvResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
