/*
 * Binds the act_code_scanner layout, whose root is an MAConstraintLayout, to a camera overlay
 * ImageView and a journeyapps BarcodeView. bind looks up both children in a fixed order and stops
 * at the first one that is absent, reporting its ID in a NullPointerException. inflate builds the
 * tree and delegates to bind.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;

public final class ActCodeScannerBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final ImageView cameraHud;

  @NonNull
  public final BarcodeView qrCodeReaderView;

  private ActCodeScannerBinding(@NonNull MAConstraintLayout rootView,
      @NonNull ImageView cameraHud, @NonNull BarcodeView qrCodeReaderView) {
    this.rootView = rootView;
    this.cameraHud = cameraHud;
    this.qrCodeReaderView = qrCodeReaderView;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null.
    View root = inflater.inflate(R.layout.act_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCodeScannerBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on failure it names the lookup that failed. For
    // example, if cameraHud is found but qrCodeReaderView is not, the message gives the
    // qrCodeReaderView resource name.
    int id;
    missingId: {
      id = R.id.cameraHud;
      ImageView cameraHud = rootView.findViewById(id);
      if (cameraHud == null) {
        break missingId;
      }

      id = R.id.qrCodeReaderView;
      BarcodeView qrCodeReaderView = rootView.findViewById(id);
      if (qrCodeReaderView == null) {
        break missingId;
      }

      return new ActCodeScannerBinding((MAConstraintLayout) rootView, cameraHud,
          qrCodeReaderView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
