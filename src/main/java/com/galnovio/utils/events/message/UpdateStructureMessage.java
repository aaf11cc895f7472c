/*
 * Event carrying only a DataDescrEnum, kept in a public field and printed by toString as
 * UpdateStructureMessage{typeData=...}; a null value prints as null.
 */
package com.galnovio.utils.events.message;

import com.galnovio.utils.datatype.DataDescrEnum;

public class UpdateStructureMessage {
    public DataDescrEnum typeData;

    public UpdateStructureMessage(DataDescrEnum dataDescrEnum){
        this.typeData = dataDescrEnum;
    }

    public String toString() {
        StringBuilder resultat= new StringBuilder("UpdateStructureMessage{");
        resultat.append("typeData=").append(typeData);
        resultat.append("}");
        return resultat.toString();
    }

}
