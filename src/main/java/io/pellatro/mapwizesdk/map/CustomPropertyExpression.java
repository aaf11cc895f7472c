/*
 * Reads the custom_-prefixed feature property, falling back to the unprefixed one when that is
 * missing.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.style.expressions.Expression;

class CustomPropertyExpression {
    static Expression coalescedProperty(String str) {
        return Expression.coalesce(
                Expression.get("custom_" + str),
                Expression.get(str)
        );
    }
}
