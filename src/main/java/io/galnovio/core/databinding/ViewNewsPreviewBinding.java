/*
 * Binds the chevron image, the recycler list and the title text of the view_news_preview layout to
 * typed fields. Both inflate overloads inflate that layout without attaching it, optionally add it
 * to the parent, then pass it to bind. Bind finds each child by ID and casts the root to
 * ConstraintLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;

public final class ViewNewsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAImageView chevron;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ViewNewsPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MAImageView chevron,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved. With attachToParent true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_news_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, the last looked-up ID is reported.
    int id;
    missingId: {
      id = R.id.chevron;
      MAImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A miss here reports R.id.title. The checks stop at the first absent view, so IDs after it
      // are never looked up.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, even
      // when every child was found.
      return new ViewNewsPreviewBinding((ConstraintLayout) rootView, chevron, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
