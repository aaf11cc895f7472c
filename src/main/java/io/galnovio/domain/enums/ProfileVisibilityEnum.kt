/*
 * Maps each profile field to its lower-camel-case key. The key is not the constant name:
 * MOBILEPHONE carries "mobilePhone", so valueOf on a key would fail and lookups must compare
 * value.
 */
package io.galnovio.domain.enums

enum class ProfileVisibilityEnum(val value: String) {
    LOGIN("login"),
    FIRSTNAME("firstname"),
    LASTNAME("lastname"),
    AGE("age"),
    COMPANY("company"),
    FUNCTION("function"),
    PHONE("phone"),
    MOBILEPHONE("mobilePhone"),
    EMAIL("email"),
    ADDRLINE1("addrLine1"),
    ADDRLINE2("addrLine2"),
    CITY("city"),
    ZIPCODE("zipCode"),
    COUNTRY("country"),
}
