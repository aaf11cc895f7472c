/*
 * An EventProcess message that carries a single isActive flag.
 */
package io.galnovio.utils.event.message

class ParameterAnalyticsMessage(val isActive: Boolean) : EventProcess()
