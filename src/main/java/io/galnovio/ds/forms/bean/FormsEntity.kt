/*
 * Base type whose subclasses each supply an entity name.
 */
package io.galnovio.ds.forms.bean

abstract class FormsEntity{
    abstract fun entityName():String
}
