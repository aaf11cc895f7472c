/*
 * Binds the fixed_bottom_navigation_item layout to typed fields: a badge, an icon inside an icon
 * container, a title TextView and a title line View, all under a ConstraintLayout root. The root
 * is also exposed as fixedBottomNavigationContainer, so both fields reference one view. inflate
 * creates the tree detached, attaches it to parent only on request, then calls bind, which either
 * returns a fully populated binding or throws.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.bottombar.BadgeTextView;

public final class FixedBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeTextView fixedBottomNavigationBadge;

  @NonNull
  public final ConstraintLayout fixedBottomNavigationContainer;

  @NonNull
  public final ImageView fixedBottomNavigationIcon;

  @NonNull
  public final FrameLayout fixedBottomNavigationIconContainer;

  @NonNull
  public final TextView fixedBottomNavigationTitle;

  @NonNull
  public final View fixedBottomNavigationTitleLine;

  private FixedBottomNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeTextView fixedBottomNavigationBadge,
      @NonNull ConstraintLayout fixedBottomNavigationContainer,
      @NonNull ImageView fixedBottomNavigationIcon,
      @NonNull FrameLayout fixedBottomNavigationIconContainer,
      @NonNull TextView fixedBottomNavigationTitle, @NonNull View fixedBottomNavigationTitleLine) {
    this.rootView = rootView;
    this.fixedBottomNavigationBadge = fixedBottomNavigationBadge;
    this.fixedBottomNavigationContainer = fixedBottomNavigationContainer;
    this.fixedBottomNavigationIcon = fixedBottomNavigationIcon;
    this.fixedBottomNavigationIconContainer = fixedBottomNavigationIconContainer;
    this.fixedBottomNavigationTitle = fixedBottomNavigationTitle;
    this.fixedBottomNavigationTitleLine = fixedBottomNavigationTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fixed_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, badge first; the first null breaks out of the block with id
      // still naming that view.
      id = R.id.fixed_bottom_navigation_badge;
      BadgeTextView fixedBottomNavigationBadge = rootView.findViewById(id);
      if (fixedBottomNavigationBadge == null) {
        break missingId;
      }

      // The container cast sits between lookups, so a layout whose badge is present but whose root
      // is not a ConstraintLayout throws ClassCastException before the icon is searched.
      ConstraintLayout fixedBottomNavigationContainer = (ConstraintLayout) rootView;

      id = R.id.fixed_bottom_navigation_icon;
      ImageView fixedBottomNavigationIcon = rootView.findViewById(id);
      if (fixedBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_icon_container;
      FrameLayout fixedBottomNavigationIconContainer = rootView.findViewById(id);
      if (fixedBottomNavigationIconContainer == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_title;
      TextView fixedBottomNavigationTitle = rootView.findViewById(id);
      if (fixedBottomNavigationTitle == null) {
        break missingId;
      }

      // fixedBottomNavigationTitleLine is typed as plain View, so any view type with this id
      // passes.
      id = R.id.fixed_bottom_navigation_title_line;
      View fixedBottomNavigationTitleLine = rootView.findViewById(id);
      if (fixedBottomNavigationTitleLine == null) {
        break missingId;
      }

      return new FixedBottomNavigationItemBinding((ConstraintLayout) rootView,
          fixedBottomNavigationBadge, fixedBottomNavigationContainer, fixedBottomNavigationIcon,
          fixedBottomNavigationIconContainer, fixedBottomNavigationTitle,
          fixedBottomNavigationTitleLine);
    }
    // For example, if every view but the icon container is present, id was last set to
    // R.id.fixed_bottom_navigation_icon_container, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
