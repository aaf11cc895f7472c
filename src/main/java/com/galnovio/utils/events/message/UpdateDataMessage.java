/*
 * Event naming a changed datasource by a DatasourceEnum type and a long id, both settable after
 * construction. toString renders them as UpdateDataMessage{dataType=..., dataId=...}.
 */
package com.galnovio.utils.events.message;

import com.galnovio.utils.datatype.DatasourceEnum;

public class UpdateDataMessage {
    /**
     * Integer data category codes from 0 through 8, declared as constants beside the enum-typed
     * field that the constructor actually stores.
     */
    public static final int DATA_ALL = 0;
    public static final int DATA_IOT = 1;
    public static final int DATA_POI = 2;
    public static final int DATA_PELLATRO = 3;
    public static final int DATA_FILES = 4;
    public static final int DATA_DATA_KEYVALUE = 5;
    public static final int DATA_PLANNER = 6;
    public static final int DATA_CHECKIN = 7;

    public static final int DATA_CHAT = 8;

    private DatasourceEnum dataType;
    private long dataId;

    /**
     *
     * @param dataType Datasource type
     * @param dataId Datasource id
     */
    public UpdateDataMessage(DatasourceEnum dataType, long dataId) {
        // Explicit call to the Object constructor, which does nothing extra here.
        super();

        this.dataType = dataType;
        this.dataId = dataId;
    }

    public DatasourceEnum getDataType() {
        return dataType;
    }

    public void setDataType(DatasourceEnum dataType) {
        this.dataType = dataType;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String toString() {
        // A null dataType prints as the text null, because StringBuilder.append accepts null
        // objects.
        StringBuilder resultat= new StringBuilder("UpdateDataMessage{");
        resultat.append("dataType=").append(dataType);
        resultat.append(", dataId=").append(dataId);
        resultat.append("}");
        return resultat.toString();
    }

}
