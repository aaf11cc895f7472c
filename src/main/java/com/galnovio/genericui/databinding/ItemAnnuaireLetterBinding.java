/*
 * Binds the item_annuaire_letter layout, an MAConstraintLayout root with a separator MAView and a
 * letter MATextView. The root is exposed both through getRoot and as constraintAnnuaireContainer.
 * inflate builds the tree detached, adds it to parent only when asked, and passes it to bind,
 * which looks up the two children in order and throws NullPointerException naming the first
 * missing one.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;

public final class ItemAnnuaireLetterBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout constraintAnnuaireContainer;

  @NonNull
  public final MAView separatorAnnuaireView;

  @NonNull
  public final MATextView tvLetter;

  private ItemAnnuaireLetterBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout constraintAnnuaireContainer,
      @NonNull MAView separatorAnnuaireView, @NonNull MATextView tvLetter) {
    this.rootView = rootView;
    this.constraintAnnuaireContainer = constraintAnnuaireContainer;
    this.separatorAnnuaireView = separatorAnnuaireView;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnuaireLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnuaireLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_annuaire_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnuaireLetterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root of another type throws ClassCastException
      // first.
      MAConstraintLayout constraintAnnuaireContainer = (MAConstraintLayout) rootView;

      id = R.id.separatorAnnuaireView;
      MAView separatorAnnuaireView = rootView.findViewById(id);
      if (separatorAnnuaireView == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      MATextView tvLetter = rootView.findViewById(id);
      if (tvLetter == null) {
        break missingId;
      }

      return new ItemAnnuaireLetterBinding((MAConstraintLayout) rootView,
          constraintAnnuaireContainer, separatorAnnuaireView, tvLetter);
    }
    // id names separatorAnnuaireView if that view was missing, otherwise tvLetter, since the
    // lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
