/*
 * Holds one generic datasource as a Realm row keyed by its long id, with name, type, urlMS and API
 * key stored as strings. Datasource.store writes these rows from a Datasource's generic list, and
 * Datasource.clearDS deletes them by id or all together.
 */
package com.galnovio.dataprovider.data.response.datasource;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GenericDS extends RealmObject {

	/**
	 * Primary key; copyToRealmOrUpdate replaces a stored row with the same id.
	 */
	@PrimaryKey
	private long	id;
	private String	name;
	private String	type;
	private String	urlMS;
	private String	apiKey;

	public GenericDS() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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
}
