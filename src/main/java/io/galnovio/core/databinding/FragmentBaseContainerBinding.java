/*
 * Binds the fragment_base_container layout, a ConstraintLayout root holding an AppBarLayout and an
 * MALinearLayout, to typed fields. bind checks both children by id and exposes the root twice: as
 * rootView through getRoot and as baseGeneralViewgroup. The inflate overloads build the tree and
 * call bind.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;

public final class FragmentBaseContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abBaseContainer;

  @NonNull
  public final ConstraintLayout baseGeneralViewgroup;

  @NonNull
  public final MALinearLayout llMainContainer;

  private FragmentBaseContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abBaseContainer, @NonNull ConstraintLayout baseGeneralViewgroup,
      @NonNull MALinearLayout llMainContainer) {
    this.rootView = rootView;
    this.abBaseContainer = abBaseContainer;
    this.baseGeneralViewgroup = baseGeneralViewgroup;
    this.llMainContainer = llMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root. When attachToParent
    // is true, the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_base_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseContainerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // If ab_base_container or ll_main_container is absent, control leaves here with id on that
    // view, which is checked in that order.
    missingId: {
      id = R.id.ab_base_container;
      AppBarLayout abBaseContainer = rootView.findViewById(id);
      if (abBaseContainer == null) {
        break missingId;
      }

      // Taken from the root, not looked up. The cast throws ClassCastException if the root is not
      // a ConstraintLayout, and this happens only after ab_base_container has been found.
      ConstraintLayout baseGeneralViewgroup = (ConstraintLayout) rootView;

      id = R.id.ll_main_container;
      MALinearLayout llMainContainer = rootView.findViewById(id);
      if (llMainContainer == null) {
        break missingId;
      }

      return new FragmentBaseContainerBinding((ConstraintLayout) rootView, abBaseContainer,
          baseGeneralViewgroup, llMainContainer);
    }
    // Names the missing view via its resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
