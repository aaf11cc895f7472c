/*
 * Binds the act_detail_pdf layout: an MARelativeLayout root containing an included FAB menu and a
 * progress bar. The included view is found by the ID on its include tag and wrapped in its own
 * FabMenuBinding, so callers reach the menu's children through include. bind throws a
 * NullPointerException naming the first missing ID.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ActDetailPdfBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final FabMenuBinding include;

  @NonNull
  public final ProgressBar progressBar2;

  private ActDetailPdfBinding(@NonNull MARelativeLayout rootView,
      @NonNull FabMenuBinding include, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.include = include;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDetailPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDetailPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching happens below, and only
    // when requested.
    View root = inflater.inflate(R.layout.act_detail_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDetailPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before progressBar2 is
      // checked, so it runs even if the later lookup fails.
      FabMenuBinding binding_include = FabMenuBinding.bind(include);

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      return new ActDetailPdfBinding((MARelativeLayout) rootView, binding_include, progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
