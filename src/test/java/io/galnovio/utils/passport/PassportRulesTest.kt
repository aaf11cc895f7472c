/*
 * Builds a validator over four EditTexts, three using the shared email, password and phone rule
 * sets and one with inline name rules, then validates three rounds of input at once. Each failing
 * field must show only the message of its first broken rule, in the order the rules are written.
 * Once every field passes, validate returns true and every error is cleared.
 */
package io.galnovio.utils.passport

import android.app.Application
import android.widget.EditText
import com.velvora.passport.ValidationMethod
import com.velvora.passport.length
import com.velvora.passport.validate
import com.velvora.passport.validator
import io.galnovio.utils.R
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
class PassportRulesTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun eachFieldShowsItsFirstBrokenRuleUntilAllPass() {
        val login = EditText(ctx)
        val password = EditText(ctx)
        val phone = EditText(ctx)
        val lastName = EditText(ctx)
        val form by validator {
            rules(login) { generateMandatoryEmailRules(this, ctx) }
            rules(password) { generatePlayerPasswordRules(this, ctx) }
            rules(phone) { generateMandatoryPhoneRules(this, ctx) }
            // The input '<b>' breaks only the name rule, while 'J' passes it but is shorter than
            // 2, so each round isolates one rule.
            rules(lastName) {
                notEmpty(ctx.getString(R.string.passport_valid_not_empty))
                name(ctx.getString(R.string.passport_valid_alpha))
                length(2, 50, ctx.getString(R.string.passport_valid_length, 2, 50))
            }
        }

        password.setText("abc")
        phone.setText("someone@example.com")
        lastName.setText("<b>")
        assertFalse(form.validate(this, ValidationMethod.IMMEDIATE))
        assertEquals(ctx.getString(R.string.passport_valid_not_empty), login.error.toString())
        assertEquals(ctx.getString(R.string.password_invalid), password.error.toString())
        assertEquals(ctx.getString(R.string.phone_invalid), phone.error.toString())
        assertEquals(ctx.getString(R.string.passport_valid_alpha), lastName.error.toString())

        login.setText("someone@example")
        lastName.setText("J")
        assertFalse(form.validate(this, ValidationMethod.IMMEDIATE))
        assertEquals(ctx.getString(R.string.passport_valid_email), login.error.toString())
        // The length message is compared with literal text, so the string resource filled with 2
        // and 50 must read exactly this in the test locale.
        assertEquals("Between 2 and 50 characters", lastName.error.toString())

        login.setText("someone@example.com")
        password.setText("abcd")
        phone.setText("06 12 34 56 78")
        // A hyphen, an apostrophe and a space all pass the name rule, and a spaced ten-digit
        // number passes the phone rules.
        lastName.setText("Jean-Luc d'Arc")
        assertTrue(form.validate(this, ValidationMethod.IMMEDIATE))
        listOf(login, password, phone, lastName).forEach { assertNull(it.error) }
    }
}
