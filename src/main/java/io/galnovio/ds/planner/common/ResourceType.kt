/*
 * Kinds of slot resource, each with its lowercase string form in value.
 */
package io.galnovio.ds.planner.common

enum class ResourceType(val value: String){
    POI("poi"),
    ROOM("room"),
    PRESENTER("presenter"),
    PROFESSOR("professor"),
    PARTICIPANT("participant"),
    STUDENT("student");
}
