/*
 * Declares an empty public class with no fields or methods.
 */
package io.galnovio.core.fragment.list.forms;

public class ItemListForms_$$ExternalSynthetic0 {
}
