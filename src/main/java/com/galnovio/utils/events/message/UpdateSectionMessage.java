/*
 * Event carrying a data description, a section type and a section id. All three are public fields
 * set by the constructor and printed by toString.
 */
package com.galnovio.utils.events.message;

import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

public class UpdateSectionMessage {

    public DataDescrEnum typeData;
    public SectionTypeEnum mSectionType;
    public long idSection;

     /**
      * Arguments map in order to typeData, mSectionType and idSection. Neither enum is checked for
      * null, and a null one simply prints as null.
      */
     public UpdateSectionMessage(DataDescrEnum dataDescrEnum, SectionTypeEnum sectionTypeEnum, long idSection){
        this.typeData = dataDescrEnum;
        this.idSection = idSection;
        this.mSectionType = sectionTypeEnum;
    }
    
    public String toString() {
        StringBuilder resultat= new StringBuilder("UpdateSectionMessage{");
        resultat.append("typeData=").append(typeData);
        resultat.append(", mSectionType=").append(mSectionType);
        resultat.append(", idSection=").append(idSection);
        resultat.append("}");
        return resultat.toString();
    }
}
