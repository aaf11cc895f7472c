/*
 * Holds an application's configuration record as read from or written to JSON by Jackson, mapping
 * server field names such as "_id", "user", "appliLicenseModel" and "appliStatus" onto public
 * fields that also have getters and setters. The no-argument constructor starts every string at
 * empty, the license at SdkLicenseType.NONE and the status at AppStatus.INACTIVE, and Jackson then
 * overwrites only the fields present in the document. AppStatus travels as its label text. Session
 * embeds one of these, and JsonDataStore persists it as part of the session.
 */
package com.talnolio.sdk.common.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.talnolio.sdk.common.configuration.SdkLicenseType;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped instead of failing the read, so extra server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfiguration implements Serializable {
    private static final long serialVersionUID = 5454500032403305384L;

    @JsonProperty("_id")
    public String id;

    @JsonProperty("user")
    public String userId;

    @JsonProperty("apiKey")
    public String apiKey;

    @JsonProperty("prefix")
    public String prefix;

    @JsonProperty("appliLicenseModel")
    public SdkLicenseType sdkLicenseType;

    @JsonProperty("appliStatus")
    public AppStatus appliStatus;

    public AppConfiguration() {
        // Gives Jackson non-null defaults, so a document without "prefix" still leaves prefix as
        // "" and hasPrefix false.
        this("", "", "", "", SdkLicenseType.NONE, AppStatus.INACTIVE);
    }

    public AppConfiguration(String id, String userId, String apiKey, String prefix, SdkLicenseType sdkLicenseType, AppStatus appliStatus) {
        this.id = id;
        this.userId = userId;
        this.apiKey = apiKey;
        this.prefix = prefix;
        this.sdkLicenseType = sdkLicenseType;
        this.appliStatus = appliStatus;
    }

    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("userId", userId)
                .add("apiKey", apiKey)
                .add("prefix", prefix)
                .add("sdkLicenseType", sdkLicenseType)
                .add("appliStatus", appliStatus)
                .toString();
    }

    /**
     * True exactly when prefix is non-null and at least one character long: "a" gives true, while
     * null and "" give false.
     */
    public boolean hasPrefix() {
        return !Strings.isNullOrEmpty(prefix) && prefix.length() >= 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public SdkLicenseType getSdkLicenseType() {
        return sdkLicenseType;
    }

    public void setSdkLicenseType(SdkLicenseType sdkLicenseType) {
        this.sdkLicenseType = sdkLicenseType;
    }

    public AppStatus getAppliStatus() {
        return appliStatus;
    }

    public void setAppliStatus(AppStatus appliStatus) {
        this.appliStatus = appliStatus;
    }

    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public enum AppStatus {
        ACTIF("Actif"),
        INACTIVE("Inactive");
        private String label;

        AppStatus(String label) {
            this.label = label;
        }

        @JsonValue
        public String getLabel() {
            return label;
        }

        /**
         * Enum constants are shared, so changing a label here changes how that status is written
         * and matched everywhere from then on.
         */
        public void setLabel(String label) {
            this.label = label;
        }
    }
}
