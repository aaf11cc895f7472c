/*
 * Battery level as a number, paired with its unit string.
 */
package io.galnovio.safety.repository.network.request

class Battery(var value: Int, var unit: String)
