package io.galnovio.utils.passport

object Functions {
    val notEmpty: (string: String?) -> Boolean = { !it.isNullOrEmpty() }
    val notBlank: (string: String?) -> Boolean = { !it.isNullOrBlank() }
    /**
     * The pattern ends in *, so an empty string passes.
     */
    val name: (string: String?) -> Boolean =
        matches("[\\w\\dàéèùÁÈÉÙâêîôûÂÊÎÔÛäëïöüÄËÏÖÜ§!ç&\\-'_ \$*£%=+:/;»#(){}°ø" + "Ø" + "µ" + "^|]*")
    val alpha: (string: String?) -> Boolean = matches("[a-zA-Z]+")
    val numeric: (string: String?) -> Boolean = matches("[0-9]+")
    val alphanumeric: (string: String?) -> Boolean = matches("[a-zA-Z0-9]+")
    val specialChar: (string: String?) -> Boolean = matchesFind("[!@#$%^&*(),.?\":{}|<>]+")
    val uppercase: (string: String?) -> Boolean = matchesFind("[A-Z]+")
    val lowercase: (string: String?) -> Boolean = matchesFind("[a-z]+")
    val email: (string: String?) -> Boolean = matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}\$")
    val phone: (string: String?) -> Boolean = matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}\$")


    /**
     * The entire string must match the pattern, and null always fails.
     */
    fun matches(regex: Regex): (string: String?) -> Boolean = { it != null && regex.matches(it) }
    fun matches(pattern: String): (string: String?) -> Boolean = matches(Regex(pattern))

    /**
     * find returns null when nothing matches; otherwise groupValues holds at least the whole
     * match, so this is true when any substring matches and false for null.
     */
    private fun matchesFind(regex: Regex): (string: String?) -> Boolean =
        { it?.let { string -> regex.find(string) }?.groupValues.orEmpty().isNotEmpty() }

    private fun matchesFind(pattern: String): (string: String?) -> Boolean = matchesFind(Regex(pattern))
    /**
     * Null passes here, since matches rejects it.
     */
    fun doesNotMatch(regex: Regex): (string: String?) -> Boolean = { !matches(regex)(it) }
    fun doesNotMatch(pattern: String): (string: String?) -> Boolean = doesNotMatch(Regex(pattern))

    /**
     * Null counts as empty, so it passes when min is 0.
     */
    fun length(min: Int = 0, max: Int = Int.MAX_VALUE): (string: String?) -> Boolean =
        { it.orEmpty().length in min..max }
}
