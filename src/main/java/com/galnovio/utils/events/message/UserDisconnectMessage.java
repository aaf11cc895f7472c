/*
 * Empty event whose toString always returns UserDisconnectMessage{}.
 */
package com.galnovio.utils.events.message;

public class UserDisconnectMessage {

	public String toString() {
		StringBuilder resultat= new StringBuilder("UserDisconnectMessage{");
		resultat.append("}");
		return resultat.toString();
	}
}
