/*
 * Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker, not served by any
 * registry): shows the selected country as "+code ISO". It starts on the device's country and,
 * once a phone field is registered, follows an international number typed there (libphonenumber
 * tells the country from its calling code).
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private String selectedCountryNameCode;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String country = Locale.getDefault().getCountry();
        select(util.getSupportedRegions().contains(country) ? country : "FR");
    }

    public String getSelectedCountryNameCode() {
        return selectedCountryNameCode;
    }

    public void registerPhoneNumberTextView(TextView phoneField) {
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith("+")) {
                    try {
                        String region = util.getRegionCodeForCountryCode(util.parse(s.toString(), null).getCountryCode());
                        if (util.getSupportedRegions().contains(region)) {
                            select(region);
                        }
                    } catch (NumberParseException ignored) {
                        // not a whole calling code yet
                    }
                }
            }
        });
    }

    private void select(String region) {
        selectedCountryNameCode = region;
        setText("+" + util.getCountryCodeForRegion(region) + " " + region);
    }
}
