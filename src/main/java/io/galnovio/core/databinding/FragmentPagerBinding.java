/*
 * Wraps the pager layout: a ViewPager, its LinePageIndicator and the RelativeLayout root. inflate
 * passes the root to bind, which looks up the two children by id in a fixed order and throws on
 * the first one that is absent. The root is stored twice, as rootView and as rlPagerBg.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.galnovio.core.R;
import io.galnovio.genericui.view.viewpagerindicator.LinePageIndicator;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final LinePageIndicator lineIndicator;

  @NonNull
  public final RelativeLayout rlPagerBg;

  private FragmentPagerBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager imagePager,
      @NonNull LinePageIndicator lineIndicator, @NonNull RelativeLayout rlPagerBg) {
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.lineIndicator = lineIndicator;
    this.rlPagerBg = rlPagerBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is done
    // by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // imagePager is checked before line_indicator, so when both are missing the exception names
      // imagePager.
      id = R.id.imagePager;
      ViewPager imagePager = rootView.findViewById(id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.line_indicator;
      LinePageIndicator lineIndicator = rootView.findViewById(id);
      if (lineIndicator == null) {
        break missingId;
      }

      // The background layout is the root itself. A root that is not a RelativeLayout fails with
      // ClassCastException here, only after both child lookups have passed.
      RelativeLayout rlPagerBg = (RelativeLayout) rootView;

      return new FragmentPagerBinding((RelativeLayout) rootView, imagePager, lineIndicator,
          rlPagerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
