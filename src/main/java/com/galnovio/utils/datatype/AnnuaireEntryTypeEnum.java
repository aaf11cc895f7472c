/*
 * Maps directory entry kinds to string codes; fromValue turns a code back into a constant,
 * throwing IllegalArgumentException when nothing matches.
 */
package com.galnovio.utils.datatype;

public enum AnnuaireEntryTypeEnum {
	GROUP("GROUP"), USER("USER");

	private String value;
	private AnnuaireEntryTypeEnum(String value) { this.value = value; }

	public String value() {return value;}
	/**
	 * The match is case-sensitive, and same(null) returns false because equals is called on the
	 * stored code.
	 */
	public boolean same(String type) { return value.equals(type); }

	public static AnnuaireEntryTypeEnum fromValue(String v) {
		for (AnnuaireEntryTypeEnum c : AnnuaireEntryTypeEnum.values())
			if (c.value.equals(v))
				return c;
		throw new IllegalArgumentException("Invalid value: " +v);
	}
}
