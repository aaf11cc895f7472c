/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a style
 * expression, kept as its operator and arguments (toString gives the style-spec JSON form). The
 * operators that filters use (get, has, ==, !=, >=, <, all, any, to-boolean, to-number, coalesce,
 * zoom, geometry-type, literal) can be evaluated against a feature, as the renderer would when
 * picking the features a layer shows.
 */
package com.mapbox.mapboxsdk.style.expressions;

import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.Arrays;
import java.util.Objects;

/**
 * The evaluate path (evaluate, arg, value, same) has no counterpart in the SDK class, which only
 * builds expressions for the native renderer to run.
 */
public class Expression {

    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static class Stop {

        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }

        @Override
        public String toString() {
            return input + ", " + output;
        }
    }

    public static Expression literal(Number number) {
        return new Expression("literal", number);
    }

    public static Expression literal(String string) {
        return new Expression("literal", string);
    }

    public static Expression literal(boolean bool) {
        return new Expression("literal", bool);
    }

    public static Expression literal(Object object) {
        return new Expression("literal", object);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression has(String key) {
        return new Expression("has", literal(key));
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression("==", left, right);
    }

    public static Expression eq(Expression left, boolean right) {
        return eq(left, literal(right));
    }

    public static Expression eq(Expression left, String right) {
        return eq(left, literal(right));
    }

    public static Expression neq(Expression left, boolean right) {
        return new Expression("!=", left, literal(right));
    }

    public static Expression gte(Expression left, Expression right) {
        return new Expression(">=", left, right);
    }

    public static Expression lt(Expression left, Expression right) {
        return new Expression("<", left, right);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", (Object[]) input);
    }

    public static Expression toBool(Expression input) {
        return new Expression("to-boolean", input);
    }

    public static Expression toNumber(Expression input) {
        return new Expression("to-number", input);
    }

    public static Expression coalesce(Expression... input) {
        return new Expression("coalesce", (Object[]) input);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression geometryType() {
        return new Expression("geometry-type");
    }

    public static Expression color(int color) {
        return new Expression("rgba", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    public static Expression linear() {
        return new Expression("linear");
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    public static Expression step(Expression input, Expression defaultOutput, Stop... stops) {
        return new Expression("step", input, defaultOutput, stops);
    }

    public static Expression interpolate(Expression interpolation, Expression number, Stop... stops) {
        return new Expression("interpolate", interpolation, number, stops);
    }

    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        return new Expression("match", input, stops, defaultOutput);
    }

    /** The expression's value for a feature at a zoom level. */
    public Object evaluate(Feature feature, double zoom) {
        switch (operator) {
            case "literal":
                return arguments[0];
            case "get":
                return value(feature.getProperty((String) arg(0, feature, zoom)));
            case "has":
                return feature.hasProperty((String) arg(0, feature, zoom));
            case "zoom":
                return zoom;
            case "geometry-type":
                return feature.geometry() == null ? null : feature.geometry().type();
            case "coalesce":
                for (int i = 0; i < arguments.length; i++) {
                    Object value = arg(i, feature, zoom);
                    if (value != null) {
                        return value;
                    }
                }
                return null;
            case "all":
                for (int i = 0; i < arguments.length; i++) {
                    if (!Boolean.TRUE.equals(arg(i, feature, zoom))) {
                        return false;
                    }
                }
                return true;
            case "any":
                for (int i = 0; i < arguments.length; i++) {
                    if (Boolean.TRUE.equals(arg(i, feature, zoom))) {
                        return true;
                    }
                }
                return false;
            case "to-boolean": {
                Object value = arg(0, feature, zoom);
                return !(value == null || Boolean.FALSE.equals(value) || "".equals(value)
                        || value instanceof Number && (((Number) value).doubleValue() == 0 || Double.isNaN(((Number) value).doubleValue())));
            }
            case "to-number": {
                Object value = arg(0, feature, zoom);
                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                if (value instanceof Boolean) {
                    return (Boolean) value ? 1.0 : 0.0;
                }
                return value == null ? 0.0 : Double.parseDouble(value.toString());
            }
            case "==":
                return same(arg(0, feature, zoom), arg(1, feature, zoom));
            case "!=":
                return !same(arg(0, feature, zoom), arg(1, feature, zoom));
            case ">=":
            case "<": {
                Object left = arg(0, feature, zoom);
                Object right = arg(1, feature, zoom);
                // Strings are never ordered here: a string on either side gives false, unlike the
                // style spec, where >= and < compare two strings lexicographically.
                if (!(left instanceof Number) || !(right instanceof Number)) {
                    return false;
                }
                int order = Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
                return operator.equals(">=") ? order >= 0 : order < 0;
            }
            // step, interpolate, match, rgba and linear are built by this class but land here, so
            // a layer filter using any of them makes MapboxMap.queryRenderedFeatures throw.
            default:
                throw new UnsupportedOperationException("Expression \"" + operator + "\" is not evaluated by this stand-in");
        }
    }

    private Object arg(int index, Feature feature, double zoom) {
        Object argument = arguments[index];
        return argument instanceof Expression ? ((Expression) argument).evaluate(feature, zoom) : argument;
    }

    private static Object value(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.isNumber() ? primitive.getAsDouble() : primitive.getAsString();
        }
        return element;
    }

    private static boolean same(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return ((Number) left).doubleValue() == ((Number) right).doubleValue();
        }
        return Objects.equals(left, right);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[\"").append(operator).append('"');
        for (Object argument : arguments) {
            builder.append(", ");
            // A Stop array prints as one nested list, so step(zoom(), literal(1), stop(5, 2))
            // gives ["step", ["zoom"], ["literal", 1], [5, 2]], with string stop values unquoted,
            // unlike the SDK, which lays each stop's input and output flat in the array.
            if (argument instanceof Object[]) {
                builder.append(Arrays.deepToString((Object[]) argument));
            } else if (argument instanceof String) {
                builder.append('"').append(argument).append('"');
            } else {
                builder.append(argument);
            }
        }
        return builder.append(']').toString();
    }
}
