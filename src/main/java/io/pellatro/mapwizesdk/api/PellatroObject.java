/*
 * Contract shared by objects that expose an identity, JSON data, universes, an icon and
 * translations, and can serialize themselves to JSON text.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

import org.json.JSONObject;

public interface PellatroObject {

    String getId();
    String getName();
    String getAlias();
    JSONObject getData();
    List<Universe> getUniverses();
    String getIconUrl();
    Translation getTranslation(String lang);
    List<Translation> getTranslations();
    String toJSONString();
}
