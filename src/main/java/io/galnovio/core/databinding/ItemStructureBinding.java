/*
 * Gives typed access to the seven child views of the item_structure layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind, and bind can also be called
 * directly on a tree that already exists. Each field is filled by an id lookup under the root. The
 * first lookup that fails stops the whole bind with an exception naming that id, so a partly
 * filled binding is never returned.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ItemStructureBinding implements ViewBinding {
  /**
   * The inflated root. It is returned by getRoot and is not one of the seven views found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorNa;

  @NonNull
  public final TextView elementImageValue;

  @NonNull
  public final TextView elementName;

  @NonNull
  public final TextView elementValue;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView picture;

  /**
   * Typed only as View, so callers must cast it before using any layout-specific method.
   */
  @NonNull
  public final View previewLayout;

  private ItemStructureBinding(@NonNull LinearLayout rootView, @NonNull TextView colorNa,
      @NonNull TextView elementImageValue, @NonNull TextView elementName,
      @NonNull TextView elementValue, @NonNull ImageView image, @NonNull TextView picture,
      @NonNull View previewLayout) {
    this.rootView = rootView;
    this.colorNa = colorNa;
    this.elementImageValue = elementImageValue;
    this.elementName = elementName;
    this.elementValue = elementValue;
    this.image = image;
    this.picture = picture;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStructureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is a separate step below.
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStructureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. findViewById searches the root and all its descendants, so
      // these views may sit at any depth in the layout.
      id = R.id.color_na;
      TextView colorNa = rootView.findViewById(id);
      if (colorNa == null) {
        break missingId;
      }

      id = R.id.element_image_value;
      TextView elementImageValue = rootView.findViewById(id);
      if (elementImageValue == null) {
        break missingId;
      }

      id = R.id.element_name;
      TextView elementName = rootView.findViewById(id);
      if (elementName == null) {
        break missingId;
      }

      id = R.id.element_value;
      TextView elementValue = rootView.findViewById(id);
      if (elementValue == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.picture;
      TextView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      View previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A different root type fails here with
      // a ClassCastException even though every child was found.
      return new ItemStructureBinding((LinearLayout) rootView, colorNa, elementImageValue,
          elementName, elementValue, image, picture, previewLayout);
    }
    // Reached only through a break, so id is the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
