/*
 * Pairs each application kind with an integer code; fromValue scans the constants and throws
 * IllegalArgumentException for any code other than 0 or 1.
 */
package com.galnovio.utils.datatype;

public enum ApplicationTypeEnum {
	GENERIC(0), VIEWER(1);

	private int value;
	private ApplicationTypeEnum(int value) { this.value = value; }

	public int value() {return value;}

	public static ApplicationTypeEnum fromValue(int v) {
		for (ApplicationTypeEnum c : ApplicationTypeEnum.values())
			if (c.value == v)
				return c;
		throw new IllegalArgumentException("Invalid value: " +v);
	}
}
