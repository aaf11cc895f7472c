/*
 * Each implementer converts itself to a JSON string and to a DirectionPointWrapper.
 */
package io.pellatro.mapwizesdk.api;

public interface DirectionPoint {
    String toJSONString();
    DirectionPointWrapper toDirectionWrapper();
}
