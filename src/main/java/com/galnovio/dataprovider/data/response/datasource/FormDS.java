/*
 * Holds one form datasource as a Realm row, found and replaced by its long id, with plain string
 * fields for its name, user, group and POI ids, category, type, urlMS and API key. Its kind is
 * kept as the text typeDS and turned back into a DatasourceEnum only when getDSType is called.
 * Datasource.store writes these rows from a Datasource's form list, and Datasource.clear deletes
 * them by id or all at once.
 */
package com.galnovio.dataprovider.data.response.datasource;

import com.galnovio.utils.datatype.DatasourceEnum;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FormDS extends RealmObject {

	/**
	 * Primary key, matched against dsId by Datasource.store and by the clear helpers.
	 */
	@PrimaryKey
	private long	id;
    /**
     * Holds a DatasourceEnum constant name as text, read back through getDSType.
     */
    private String  typeDS;
	private String	name;
	private String	idUser;
	private String	idGroup;
	private String	idPoi;
	private String	category;
	private String	type;
	private String	urlMS;
	private String	apiKey;

	public FormDS() {
	}

    public String getTypeDS() {
        return typeDS;
    }

    public void setTypeDS(String typeDS) {
        this.typeDS = typeDS;
    }

    /**
     * valueOf needs typeDS to match a constant name exactly, case included; any other text throws
     * IllegalArgumentException and a null typeDS throws NullPointerException.
     */
    public DatasourceEnum getDSType(){
        return DatasourceEnum.valueOf(typeDS);
    }

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrlMS() {
		return urlMS;
	}

	public void setUrlMS(String urlMS) {
		this.urlMS = urlMS;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdUser() {
		return idUser;
	}

	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}

	public String getIdGroup() {
		return idGroup;
	}

	public void setIdGroup(String idGroup) {
		this.idGroup = idGroup;
	}

	public String getIdPoi() {
		return idPoi;
	}

	public void setIdPoi(String idPoi) {
		this.idPoi = idPoi;
	}
}
