/*
 * Binds the fragment_dash_sway layout, whose root is an ImageBackgroundLayout holding a
 * DynamicViewPager found under the id pager. inflate produces the view tree and hands it to bind,
 * which fails with the pager's resource name if the pager is absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.pager.DynamicViewPager;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.ImageBackgroundLayout;

public final class FragmentDashSwayBinding implements ViewBinding {
  @NonNull
  private final ImageBackgroundLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final ImageBackgroundLayout fragmentDashSwayLayout;

  @NonNull
  public final DynamicViewPager pager;

  private FragmentDashSwayBinding(@NonNull ImageBackgroundLayout rootView,
      @NonNull ImageBackgroundLayout fragmentDashSwayLayout, @NonNull DynamicViewPager pager) {
    this.rootView = rootView;
    this.fragmentDashSwayLayout = fragmentDashSwayLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ImageBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashSwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashSwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens separately, so the layout root
    // is what gets bound, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dash_sway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashSwayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException,
      // not with the missing-view exception.
      ImageBackgroundLayout fragmentDashSwayLayout = (ImageBackgroundLayout) rootView;

      id = R.id.pager;
      DynamicViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentDashSwayBinding((ImageBackgroundLayout) rootView, fragmentDashSwayLayout,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
