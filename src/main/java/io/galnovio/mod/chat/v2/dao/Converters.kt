package io.galnovio.mod.chat.v2.dao

/**
 * The type converters ChatDatabase names. No column of its entities needs one (ChatDao_Impl
 * requires none), so they hold no conversion.
 */
class DateConverter

class UserStatusConverter

class ArrayListMessConverter

class HashMapConverter
