/*
 * Identifies the network an account came from by string code; fromValue scans all four constants
 * and throws IllegalArgumentException when none matches exactly.
 */
package com.galnovio.utils.datatype;

public enum FromNetworkEnum {
	GAMO("GAMO"), FACEBOOK("FACEBOOK"), TWITTER("TWITTER"), LINKEDIN("LINKEDIN");
	
	private String value;
	private FromNetworkEnum(String value) { this.value = value; }
	public String value() {return value;}
	
	public static FromNetworkEnum fromValue(String v) {
		for (FromNetworkEnum c : FromNetworkEnum.values())
			if (c.value.equals(v))
				return c;
		throw new IllegalArgumentException("Invalid value: " +v);
	}
}
