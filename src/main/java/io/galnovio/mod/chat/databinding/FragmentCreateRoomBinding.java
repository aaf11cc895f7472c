/*
 * Gives typed access to the required views of the fragment_create_room layout: the chip group,
 * create button, scroll view, phone book list, text input pair and participant label. Both inflate
 * overloads inflate the layout and pass the root to bind. bind checks seven ids in a fixed order
 * and stops at the first missing one, so it either returns a binding with every field set or
 * throws. getRoot returns the same root that bind was given.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnovio.genericui.list.IndexFastScrollRecyclerView;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.mod.chat.R;

public final class FragmentCreateRoomBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final MAButton createButton;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final IndexFastScrollRecyclerView phoneBookRecyclerView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MATextView tvParticipant;

  private FragmentCreateRoomBinding(@NonNull MAConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull MAButton createButton,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull IndexFastScrollRecyclerView phoneBookRecyclerView,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MATextView tvParticipant) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.createButton = createButton;
    this.horizontalScrollView = horizontalScrollView;
    this.phoneBookRecyclerView = phoneBookRecyclerView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.tvParticipant = tvParticipant;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not parent;
    // the caller's flag only decides whether addView runs afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup jumps past the return to the exception code, keeping the id it just set;
    // for example, if chipGroup and createButton are found but horizontal_scroll_view is not, the
    // thrown message names horizontal_scroll_view and later ids are never checked.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.createButton;
      MAButton createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      // The layout id is horizontal_scroll_view while the field is horizontalScrollView; the
      // layout must define the underscored id.
      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.phoneBookRecyclerView;
      IndexFastScrollRecyclerView phoneBookRecyclerView = rootView.findViewById(id);
      if (phoneBookRecyclerView == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the edit text and its TextInputLayout are
      // found separately and neither lookup depends on how they are nested.
      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = rootView.findViewById(id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tvParticipant;
      MATextView tvParticipant = rootView.findViewById(id);
      if (tvParticipant == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root itself is cast to
      // MAConstraintLayout, so a layout whose root has another type throws ClassCastException
      // instead.
      return new FragmentCreateRoomBinding((MAConstraintLayout) rootView, chipGroup, createButton,
          horizontalScrollView, phoneBookRecyclerView, textInputEditText, textInputLayout,
          tvParticipant);
    }
    // getResourceName turns the stored int id into its full package:type/entry name for the
    // message; every missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
