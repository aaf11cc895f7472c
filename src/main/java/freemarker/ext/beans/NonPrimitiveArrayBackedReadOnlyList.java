/*
 * Lists an Object array's elements in place, without copying; AbstractList makes add, set and
 * remove throw.
 */
package freemarker.ext.beans;

import java.util.AbstractList;

class NonPrimitiveArrayBackedReadOnlyList
extends AbstractList
{
	private final Object[] array;

	NonPrimitiveArrayBackedReadOnlyList(Object[] array)
	{
		this.array = array;
	}
	@Override public Object get(int index) { return this.array[index]; }
	@Override public int size() { return this.array.length; }
}
