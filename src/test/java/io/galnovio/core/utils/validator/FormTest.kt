/*
 * Checks that Form validates in two passes. validateNotEmpty applies only the not-empty rules and
 * leaves other fields' errors alone. validate applies every rule of every field, including the
 * e-mail format and the match between the new password and its confirmation. Errors set by a
 * failing pass are cleared once the same fields pass.
 */
package io.galnovio.core.utils.validator

import android.app.Application
import android.widget.EditText
import io.galnovio.core.R
import io.galnovio.core.utils.validator.galnovio_validator.MEmailValidator
import io.galnovio.core.utils.validator.validator.NotEmptyValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun emptinessIsCheckedFirstThenEveryRuleOfEveryField() {
        val code = EditText(ctx)
        val mail = EditText(ctx)
        val newPassword = EditText(ctx)
        val confirmation = EditText(ctx)
        // Three entries: a code that must not be empty, a mail that must be well formed, and a new
        // password whose confirmation must match it.
        val form = Form().apply {
            addValidates(Validate(code).apply { addValidator(NotEmptyValidator(ctx)) })
            addValidates(Validate(mail).apply { addValidator(MEmailValidator(ctx, R.string.email_invalid)) })
            addValidates(ConfirmValidate(newPassword, confirmation, R.string.login_error_pwd_must_be_same))
        }

        // only the not-empty rules run in the first step
        assertFalse(form.validateNotEmpty())
        // The failing first pass sets the empty message on the code field; the mail, though empty
        // too, gets no error because its only rule is the format rule.
        assertEquals(ctx.getString(R.string.validator_empty), code.error.toString())
        assertNull(mail.error)
        code.setText("1234")
        // With the one not-empty rule satisfied, the first pass succeeds even though the other
        // fields are still empty.
        assertTrue(form.validateNotEmpty())

        mail.setText("someone")
        newPassword.setText("secret1")
        confirmation.setText("secret2")
        // "someone" has no @ or domain, and the confirmation differs from the password, so both
        // errors are set in one pass; validate does not stop at the first failing field.
        assertFalse(form.validate())
        assertEquals(ctx.getString(R.string.email_invalid), mail.error.toString())
        assertEquals(ctx.getString(R.string.login_error_pwd_must_be_same), confirmation.error.toString())

        mail.setText("someone@example.com")
        confirmation.setText("secret1")
        assertTrue(form.validate())
        // A passing validate clears the errors the previous pass left.
        assertNull(mail.error)
        assertNull(confirmation.error)
    }
}
