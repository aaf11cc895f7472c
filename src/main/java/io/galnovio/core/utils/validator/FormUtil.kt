package io.galnovio.core.utils.validator

import android.util.Patterns
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import kotlin.text.startsWith

/**
 * The Class FormUtil.
 */
object FormUtil {

    /**
     * Validate email.
     *
     * @param email the email
     * @return true, if successful
     */
    @JvmStatic
    fun validateEmail(email: String?): Boolean {
        // The pattern matches the whole string, not a substring.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Validate the zipcode number.
     *
     * @param zipCode Zip code value
     * @return Returns if is a corret value or not
     */
    @JvmStatic
    fun validateZipCode(zipCode: String): Boolean {
        // Exactly five characters, all digits, so "75001" passes and "7500" or "7500A" fail.
        return if (zipCode.length != 5) {
            false
        } else Pattern.compile("[0-9]+").matcher(zipCode).matches()
    }

    /**
     * Validate the phone number.
     *
     * @param phone Phone value
     * @return Returns if is a corret value or not
     */
    @JvmStatic
    fun validatePhone(phone: String): Boolean {
        // A landline must start with a single 0 and not with 00, 06 or 07, which are refused
        // before the digit check.
        return if (!phone.startsWith("0") || phone.startsWith("00") || phone.startsWith("06") || phone.startsWith(
                "07"
            )
        ) {
            false
        } else Pattern.compile("[0-9]{10}?").matcher(phone).matches()

    }

    /**
     * Validate the mobile phone number.
     *
     * @param phone Phone value
     * @return Returns if is a corret value or not
     */
    @JvmStatic
    fun validateMobilePhone(phone: String): Boolean {
        // Only numbers starting with 06 or 07 are accepted, then checked for exactly ten digits.
        return if (!phone.startsWith("06") && !phone.startsWith("07")) {
            false
        } else Pattern.compile("[0-9]{10}?").matcher(phone).matches()

    }


    /**
     * Verify the password length.
     *
     * @param password The password to verify
     * @return Return true if the password has at least 4 characters, false otherwise
     */
    @JvmStatic
    fun validateLengthPassword(password: String?): Boolean {
        // A null password is always rejected; four characters is the minimum accepted length.
        return null != password && password.length >= 4
    }


}
