/*
 * Encodes civility titles as the integers 0 to 2; fromValue maps an integer back, and any other
 * number, e.g. 3, throws IllegalArgumentException.
 */
package com.galnovio.utils.datatype;

public enum CivilityEnum {
	MR(0), MRS(1), MS(2);
	
	private int value;
	private CivilityEnum(int value) { this.value = value; }
	public int value() {return value;}
	
	public static CivilityEnum fromValue(int v) {
		for (CivilityEnum c : CivilityEnum.values())
			if (c.value == v)
				return c;
		throw new IllegalArgumentException("Invalid value: " +v);
	}
}
