/*
 * Turns JSON response bodies into venue content, venue metadata and venue list response objects.
 * Each top-level parser builds a JSONObject from the raw string, reads required keys with the
 * throwing get accessors, and hands nested parts to Parser or to the helpers here. The helpers
 * walk JSON objects used as maps and JSON arrays of floors or direction modes. A missing key or a
 * wrong JSON type surfaces as JSONException, so no partial result is returned.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResponseParser2 {


    /**
     * Requires the layers, featureCollection, venueId, universeId and floorNumber keys; the
     * feature collection is read as a string and parsed by FeatureCollection.fromJson.
     */
    static VenueContentResponse parseVenueContent(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        List<Layer> layers = Parser.parseLayers(jsonObject.getJSONArray("layers"));
        FeatureCollection featureCollection = FeatureCollection.fromJson(jsonObject.getString("featureCollection"));
        String venueId = jsonObject.getString("venueId");
        String universeId = jsonObject.getString("universeId");
        Double floorNumber = jsonObject.getDouble("floorNumber");
        return new VenueContentResponse(venueId, universeId, floorNumber, layers, featureCollection);
    }

    /**
     * All six keys (icons, venue, accessibleUniverses, floorsByUniverse, styleSheets and
     * modesByUniverse) must be present.
     */
    static VenueMetadataResponse parseVenueMetadata(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        List<PellatroIcon> icons = parseIcons(jsonObject.getJSONObject("icons"));
        Venue venue = Parser.parseVenue(jsonObject.getJSONObject("venue"));
        List<Universe> universeList = Parser.parseFullUniverses(jsonObject.getJSONArray("accessibleUniverses"));
        Map<String, List<Floor>> floorsByUniverse = parseFloorsByUniverse(jsonObject.getJSONObject("floorsByUniverse"));
        List<StyleSheet> styleSheetList = Parser.parseStyleSheets(jsonObject.getJSONArray("styleSheets"));
        Map<String, List<DirectionMode>> modesByUniverse = parseModesByUniverse(jsonObject.getJSONObject("modesByUniverse"));
        return new VenueMetadataResponse(venue, universeList, floorsByUniverse, icons, styleSheetList, modesByUniverse);
    }

    static VenuesResponse parseVenues(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        List<PellatroIcon> icons = parseIcons(jsonObject.getJSONObject("icons"));
        FeatureCollection venuesFeatureCollection = FeatureCollection.fromJson(jsonObject.getString("featureCollection"));
        return new VenuesResponse(icons, venuesFeatureCollection);
    }

    /**
     * Each key/value pair becomes one icon, in the order keys() yields them; an empty object gives
     * an empty list. For {"a": "x"} the result is a single PellatroIcon built from "a" and "x".
     */
    static List<PellatroIcon> parseIcons(JSONObject icons) throws JSONException {
        List<PellatroIcon> pellatroIcons = new ArrayList<>();
        Iterator<String> keys = icons.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            String value = icons.getString(key);
            pellatroIcons.add(new PellatroIcon(key, value));
        }

        return pellatroIcons;
    }



    /**
     * Each key maps to the direction modes parsed from its array. The result is a HashMap, so key
     * order is lost. For {"u1": []} it maps u1 to an empty list.
     */
    static Map<String, List<DirectionMode>> parseModesByUniverse(JSONObject json) throws JSONException {
        Map<String, List<DirectionMode>> response = new HashMap<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<DirectionMode> directionModes = parseDirectionModes(json.getJSONArray(key));
            response.put(key, directionModes);
        }
        return response;
    }

    /**
     * Same walk as parseModesByUniverse, except that each array is parsed as floors.
     */
    static Map<String, List<Floor>> parseFloorsByUniverse(JSONObject json) throws JSONException {
        Map<String, List<Floor>> response = new HashMap<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<Floor> floors = parseFloors(json.getJSONArray(key));
            response.put(key, floors);
        }
        return response;
    }


    static List<DirectionMode> parseDirectionModes(JSONArray jsonArray) throws JSONException {
        List<DirectionMode> response = new ArrayList<>();
        for(int i=0; i<jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            DirectionMode direction = Parser.parseDirectionMode(jsonObject);
            response.add(direction);
        }
        return response;
    }

    /**
     * Each element needs a numeric number and a string name, and array order is kept; {"number":
     * 1, "name": "L1"} gives a Floor with 1.0 and "L1".
     */
    static List<Floor> parseFloors(JSONArray jsonArray) throws JSONException {
        List<Floor> response = new ArrayList<>();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Double number = jsonObject.getDouble("number");
            String name = jsonObject.getString("name");
            Floor floor = new Floor(number, name);
            response.add(floor);
        }
        return response;
    }

}
