/*
 * Empty event whose toString always returns UserConnectMessage{}.
 */
package com.galnovio.utils.events.message;

public class UserConnectMessage {

	public String toString() {
		StringBuilder resultat= new StringBuilder("UserConnectMessage{");
		resultat.append("}");
		return resultat.toString();
	}
}
