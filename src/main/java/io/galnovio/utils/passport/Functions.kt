/*
 * Builds reusable string checks and attaches them, with localized messages from the app's
 * resources, to a Rules<String> through its rule(message, check) call. Each check is a function
 * from a nullable String to Boolean. The generate functions below add the not-empty check first
 * and then any format or length check.
 */
package io.galnovio.utils.passport

import android.content.Context
import android.util.Patterns
import com.velvora.passport.Rules
import io.galnovio.utils.R

object Functions {
    /**
     * Null and "" both fail; notBlank also rejects whitespace-only input such as "  ".
     */
    val notEmpty: (string: String?) -> Boolean = { !it.isNullOrEmpty() }
    val notBlank: (string: String?) -> Boolean = { !it.isNullOrBlank() }
    val name: (string: String?) -> Boolean =
        matches("[\\w\\dàéèùÁÈÉÙâêîôûÂÊÎÔÛäëïöüÄËÏÖÜ§!ç&\\-'_ \$*£%=+:/;»#(){}°ø" + "Ø" + "µ" + "^|]*")
    val alpha: (string: String?) -> Boolean = matches("[a-zA-Z]+")
    val numeric: (string: String?) -> Boolean = matches("[0-9]+")
    val alphanumeric: (string: String?) -> Boolean = matches("[a-zA-Z0-9]+")
    val specialChar: (string: String?) -> Boolean = matchesFind("[!@#$%^&*(),.?\":{}|<>]+")
    val uppercase: (string: String?) -> Boolean = matchesFind("[A-Z]+")
    val lowercase: (string: String?) -> Boolean = matchesFind("[a-z]+")
    val email: (string: String?) -> Boolean = matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}\$")
    val phone: (string: String?) -> Boolean = matches(Patterns.PHONE.toRegex())


    /**
     * The whole string must match, and null always fails, so "abc1" fails alpha.
     */
    fun matches(regex: Regex): (string: String?) -> Boolean = { it != null && regex.matches(it) }
    fun matches(pattern: String): (string: String?) -> Boolean = matches(Regex(pattern))

    /**
     * Passes if the pattern occurs anywhere: uppercase("abC1") is true because find returns a
     * match. Null yields an empty list and fails.
     */
    private fun matchesFind(regex: Regex): (string: String?) -> Boolean =
        { it?.let { string -> regex.find(string) }?.groupValues.orEmpty().isNotEmpty() }

    private fun matchesFind(pattern: String): (string: String?) -> Boolean = matchesFind(Regex(pattern))
    /**
     * Negates the full-match check, so null passes here.
     */
    fun doesNotMatch(regex: Regex): (string: String?) -> Boolean = { !matches(regex)(it) }
    fun doesNotMatch(pattern: String): (string: String?) -> Boolean = doesNotMatch(Regex(pattern))

    /**
     * Null is counted as length 0, so length(min = 4) rejects null as well as "abc" (3 is not in
     * 4..Int.MAX_VALUE).
     */
    fun length(min: Int = 0, max: Int = Int.MAX_VALUE): (string: String?) -> Boolean =
        { it.orEmpty().length in min..max }
}

fun Rules<String>.notEmpty(message: String?) = rule(message, Functions.notEmpty)

fun Rules<String>.name(message: String?) = rule(message, Functions.name)

/**
 * Adds only the not-empty rule; the code and password variants reuse it unchanged.
 */
fun generateMandatoryRules(rules: Rules<String>, ctx: Context) =
    rules.notEmpty(ctx.getString(R.string.passport_valid_not_empty))

fun generateMandatoryCodeRules(rules: Rules<String>, ctx: Context) = generateMandatoryRules(rules, ctx)

fun generatePasswordRules(rules: Rules<String>, ctx: Context) = generateMandatoryRules(rules, ctx)

/**
 * A new password needs 4 characters at least, as the app's other password forms ask.
 */
fun generatePlayerPasswordRules(rules: Rules<String>, ctx: Context) {
    generateMandatoryRules(rules, ctx)
    rules.rule(ctx.getString(R.string.password_invalid), Functions.length(min = 4))
}

fun generateMandatoryEmailRules(rules: Rules<String>, ctx: Context) {
    generateMandatoryRules(rules, ctx)
    rules.rule(ctx.getString(R.string.passport_valid_email), Functions.email)
}

fun generateMandatoryPhoneRules(rules: Rules<String>, ctx: Context) {
    generateMandatoryRules(rules, ctx)
    // Phone input must match Android's Patterns.PHONE across the whole string.
    rules.rule(ctx.getString(R.string.phone_invalid), Functions.phone)
}
