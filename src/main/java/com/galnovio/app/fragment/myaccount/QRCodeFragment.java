/*
 * Shows a QR code for the signed-in user, chosen by the section type passed in the arguments: a
 * vCard built from the user's profile, or the user's key as a pass. getFragment stores the type in
 * the bundle, and onCreateView reads it back and fills the description and content texts. 300 ms
 * later it renders qrCodeData into the image or shows a no-key message, hiding the spinner either
 * way.
 */
package com.galnovio.app.fragment.myaccount;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.galnovio.app.R;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.app.qrcode.QRCodeUtils;
import com.galnovio.app.utils.UserUtils;
import com.galnovio.app.utils.VCard;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.utils.datatype.SectionTypeEnum;

public class QRCodeFragment extends BaseDrawerFragment {

    /**
     * Bundle key under which getFragment stores the section type's value string and onCreateView
     * reads it back.
     */
    private static final String SECTION_TYPE = "sectionType";
    private ImageView qrCodeImageView;
    private View editAccount;
    private TextView tvQrCodeContent;
    private TextView tvQrCodeDesc;
    private View spinner;
    /**
     * Starts as the string "qrcode", so a section type other than the two handled, or a missing
     * user, still renders that string as a code.
     */
    private String qrCodeData = "qrcode";


    public static QRCodeFragment getFragment(SectionTypeEnum type) {
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_TYPE, type.value());
        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrcode, container, false);

        qrCodeImageView = (ImageView) view.findViewById(R.id.qr_code);
        editAccount = view.findViewById(R.id.edit_account);
        tvQrCodeContent = (TextView) view.findViewById(R.id.qrcode_content);
        tvQrCodeDesc = (TextView) view.findViewById(R.id.qrcode_desc);
        spinner = view.findViewById(R.id.spinner);

        // Turns the value string stored by getFragment back into the enum the switch runs on.
        SectionTypeEnum currentType = SectionTypeEnum.fromValue(getArguments().getString(SECTION_TYPE));
        WSUser user = DataProvider.getInstance().getUserData();
        switch (currentType) {
            case CALLING_CARD:
                AnalyticsUtils.recordActivity(this, "SCR_CARTE_VISITE", null);
                if (user != null) {
                    // The vCard is used twice: its toString form is encoded in the image, and its
                    // formated text is shown beside it.
                    VCard vCard = UserUtils.getVCard(user);
                    qrCodeData = vCard.toString();
                    tvQrCodeContent.setText(vCard.formated());
                }
                // The edit link opens the account screen; the cast requires the host activity to
                // be a GalnovioCentralActivity.
                editAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((GalnovioCentralActivity) getActivity()).showMyAccount();
                    }
                });
                tvQrCodeDesc.setText(R.string.show_your_qrcode);
                break;
            case PASS_QRCODE:
                AnalyticsUtils.recordActivity(this, "SCR_MY_PASS", null);
                tvQrCodeDesc.setText(R.string.show_your_qrcode_pass);
                if (user != null) {
                    // For a pass only the user key is encoded and the content text is hidden; with
                    // no user the content text stays visible.
                    qrCodeData = user.getUserkey();
                    tvQrCodeContent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // Rendering is posted on the image view to run 300 ms after onCreateView has returned the
        // view, so the spinner stays up until the bitmap or the fallback message replaces it.
        qrCodeImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a null qrCodeData, for example a null user key, takes the fallback
                    // branch, because equalsIgnoreCase(null) returns false for any string.
                    if (qrCodeData != null && !qrCodeData.equalsIgnoreCase(null)) {
                        Bitmap qrCode = QRCodeUtils.getQRImage(getContext(), qrCodeData);
                        qrCodeImageView.setImageBitmap(qrCode);
                    } else {

                        // The fallback hides the image and the description and shows the no-key
                        // message in the content text. That text is made visible again in case the
                        // pass branch hid it.
                        qrCodeImageView.setVisibility(View.GONE);
                        tvQrCodeContent.setText(R.string.no_qrcode_key);
                        tvQrCodeContent.setVisibility(View.VISIBLE);
                        tvQrCodeDesc.setVisibility(View.GONE);
                    }
                    spinner.setVisibility(View.GONE);
                } catch (WriterException e) {
                    e.printStackTrace();
                    qrCodeImageView.setVisibility(View.GONE);
                    tvQrCodeContent.setText(R.string.no_qrcode_key);
                    tvQrCodeContent.setVisibility(View.VISIBLE);
                    tvQrCodeDesc.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                }

            }
        }, 300);

        return view;
    }
}
