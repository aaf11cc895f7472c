/*
 * Checks the sign-up validators one value at a time. MPasswordValidator enforces a minimum length,
 * and MMobilePhoneValidator accepts certain ten-digit forms. MultiNotEmptyValidate passes when
 * either of its two fields is filled and puts its error on the second field.
 */
package io.galnovio.core.utils.validator

import android.app.Application
import android.widget.EditText
import io.galnovio.core.R
import io.galnovio.core.utils.validator.galnovio_validator.MMobilePhoneValidator
import io.galnovio.core.utils.validator.galnovio_validator.MPasswordValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules of the sign-up form (SignupActivity) beyond mail and emptiness. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignupRulesTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun passwordLengthPhoneFormatsAndMailOrPhone() {
        val password = MPasswordValidator(ctx, R.string.password_invalid)
        // Three characters fail and four pass, so the minimum length is four.
        assertFalse(password.isValid("abc", false))
        assertTrue(password.isValid("abcd", false))
        assertFalse(password.isValid("", false))
        // With the boolean false an empty value fails; with true it passes.
        assertTrue(password.isValid("", true))

        val phone = MMobilePhoneValidator(ctx, R.string.phone_invalid)
        assertTrue(phone.isValid("0612345678", false))
        assertTrue(phone.isValid("0145678901", false))
        // Nine digits fail, and so do ten digits starting with 00, while numbers starting with 06
        // and 01 pass.
        assertFalse(phone.isValid("061234567", false))
        assertFalse(phone.isValid("0012345678", false))

        val mail = EditText(ctx)
        val mobile = EditText(ctx)
        val mailOrPhone = MultiNotEmptyValidate(mail, mobile, R.string.mail_or_phone_error)
        assertFalse(mailOrPhone.isValid(false))
        // The error goes on the mobile field, the second of the pair.
        assertEquals(ctx.getString(R.string.mail_or_phone_error), mobile.error.toString())
        mail.setText("someone@example.com")
        assertTrue(mailOrPhone.isValid(false))
        // Filling either field clears the error set earlier.
        assertNull(mobile.error)
    }
}
