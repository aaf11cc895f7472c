/*
 * Geometry helpers on coordinates: great-circle distance, a point-in-polygon test and a polygon
 * overlap test. The overlap test turns coordinates into two-element arrays and clips one shape
 * against each edge of the other with clipToEdge. If any vertex is left after clipping, the shapes
 * overlap.
 */
package io.pellatro.mapwizesdk.utils;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class GeometryUtils {

    static public double getDistance(LatLng latLng1, LatLng latLng2) {
        // The result is in the unit of this radius. Example: two points one degree of latitude
        // apart give about 6381000 * 0.017453, which is about 111369.
        double earthRadius = 6381000.0;
        double rlat1 = latLng1.getLatitude() * Math.PI / 180;
        double rlat2 = latLng2.getLatitude() * Math.PI / 180;
        double difflat = (latLng2.getLatitude() - latLng1.getLatitude()) * Math.PI / 180;
        double difflon = (latLng2.getLongitude() - latLng1.getLongitude()) * Math.PI / 180;

        // Haversine formula
        double h = Math.sin(difflat/2)*Math.sin(difflat/2) + Math.cos(rlat1)*Math.cos(rlat2)*Math.sin(difflon/2)*Math.sin(difflon/2);
        // atan2(sqrt(h), sqrt(1 - h)) gives half the central angle and stays stable when h is near
        // 0 or 1.
        return Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2 * earthRadius;
    }

    static public boolean intersectExist(double[][] polygon1, double[][] polygon2) {
        return clipToPolygon(polygon1, polygon2).length > 0;
    }

    /**
     * Reads exactly the first four points of polygon, so the list needs at least four. The
     * layerPoints are clipped against that quadrilateral, with longitude at index 0 and latitude
     * at index 1.
     */
    static public boolean intersectExist(List<? extends LatLng> polygon, List<? extends LatLng> layerPoints) {
        double[][] polygonAsArray = new double[4][2];
        polygonAsArray[0][0] = polygon.get(0).getLongitude();
        polygonAsArray[0][1] = polygon.get(0).getLatitude();
        polygonAsArray[1][0] = polygon.get(1).getLongitude();
        polygonAsArray[1][1] = polygon.get(1).getLatitude();
        polygonAsArray[2][0] = polygon.get(2).getLongitude();
        polygonAsArray[2][1] = polygon.get(2).getLatitude();
        polygonAsArray[3][0] = polygon.get(3).getLongitude();
        polygonAsArray[3][1] = polygon.get(3).getLatitude();

        double[][] layerPointAsArray = new double[layerPoints.size()][2];
        int i = 0;
        for(LatLng latLng : layerPoints) {
            layerPointAsArray[i][0] = latLng.getLongitude();
            layerPointAsArray[i][1] = latLng.getLatitude();
            ++i;
        }
        return GeometryUtils.intersectExist(layerPointAsArray, polygonAsArray);
    }

    /**
     * Even-odd ray casting: each edge crossed by a ray from the point flips result. j trails i, so
     * the last vertex pairs with the first. The division runs only when yi and yj lie on different
     * sides of y, so yj - yi is never zero there.
     */
    static public boolean pointInside(LatLng point, List<LatLng> polygon) {
        double x = point.getLatitude();
        double y = point.getLongitude();
        boolean result = false;
        int j = polygon.size() - 1;
        for (int i = 0; i < polygon.size(); i++) {
            double xi = polygon.get(i).getLatitude();
            double yi = polygon.get(i).getLongitude();
            double xj = polygon.get(j).getLatitude();
            double yj = polygon.get(j).getLongitude();

            boolean intersect = ((yi > y) != (yj > y))
                    && (x < (xj - xi) * (y - yi) / (yj - yi) + xi);
            if (intersect) result = !result;
            j = i;
        }
        return result;
    }

    /**
     * Sutherland-Hodgman clipping: the shape is clipped against each clip edge in turn, and the
     * modulo pairs the last vertex with the first. Once the result is empty, it stays empty.
     */
    static private double[][] clipToPolygon(double[][] inputWall, double[][] clipWall) {
        double[][] shape = inputWall;
        for (int i=0;i<clipWall.length;i++) {
            int i1 = (i + 1) % clipWall.length;
            shape = clipToEdge(shape, clipWall[i][0], clipWall[i][1], clipWall[i1][0], clipWall[i1][1]);
        }
        return shape;
    }

    static private double[][] clipToEdge(double[][] inputWall, double lat1, double lon1, double lat2, double lon2) {
        // Each input edge adds at most two vertices, so the output holds at most twice the input
        // count.
        double[][] shape = new double[2 * inputWall.length][2];
        int idxShape = 0;

        for (int i=0; i<inputWall.length; i++) {

            int idxNext = (i + 1) % inputWall.length;
            double lat0 = inputWall[i][0];
            double lon0 = inputWall[i][1];
            double latNext = inputWall[idxNext][0];
            double lonNext = inputWall[idxNext][1];

            // The sign of each cross product gives the side of the directed clip edge that the
            // point lies on. Negative counts as kept, and zero counts as outside. Example: for an
            // edge from (0,0) to (0,1), s0 = -lat0, so only points with a positive first
            // coordinate are kept.
            double s0 = (lat2 - lat1) * (lon0 - lon1) - (lon2 - lon1)*(lat0 - lat1);
            double s1 = (lat2 - lat1) * (lonNext - lon1) - (lon2 - lon1)*(latNext - lat1);

            // For each input edge: if both ends are kept, add the end point; if the edge enters,
            // add the crossing and then the end point; if it leaves, add only the crossing; if
            // both ends are outside, add nothing.
            if (s0 < 0 && s1 < 0) {
                shape[idxShape][0] = latNext;
                shape[idxShape][1] = lonNext;
                idxShape++;
            } else if (s0 >= 0 && s1 < 0) {
                shape[idxShape][0] = intersectX(lat1, lon1, lat2, lon2, lat0, lon0, latNext, lonNext);
                shape[idxShape][1] = intersectY(lat1, lon1, lat2, lon2, lat0, lon0, latNext, lonNext);
                idxShape++;

                shape[idxShape][0] = latNext;
                shape[idxShape][1] = lonNext;
                idxShape++;
            } else if (s0 < 0 && s1 >= 0) {
                shape[idxShape][0] = intersectX(lat1, lon1, lat2, lon2, lat0, lon0, latNext, lonNext);
                shape[idxShape][1] = intersectY(lat1, lon1, lat2, lon2, lat0, lon0, latNext, lonNext);
                idxShape++;
            }
        }
        // Trims the buffer to the idxShape vertices that were actually written.
        double[][] shape2 = new double[idxShape][2];
        System.arraycopy(shape, 0, shape2, 0, shape2.length);
        return shape2;
    }

    /**
     * First coordinate of where the infinite lines through the two point pairs cross, by the
     * determinant formula. It is called only when the endpoints straddle the clip line.
     */
    static private double intersectX(double lat1, double lon1, double lat2, double lon2, double lat3, double lon3, double lat4, double lon4) {
        double numerator = ((lat1 * lon2 - lon1 * lat2) * (lat3 - lat4) - (lat1 - lat2) * (lat3 * lon4 - lon3 * lat4));
        double denominator = ((lat1 - lat2) * (lon3 - lon4) - (lon1 - lon2) * (lat3 - lat4));
        return numerator / denominator;
    }

    /**
     * Same formula as intersectX, applied to the second coordinate.
     */
    static private double intersectY(double lat1, double lon1, double lat2, double lon2, double lat3, double lon3, double lat4, double lon4) {
        double numerator = ((lat1 * lon2 - lon1 * lat2) * (lon3 - lon4) - (lon1 - lon2) * (lat3 * lon4 - lon3 * lat4));
        double denominator = ((lat1 - lat2) * (lon3 - lon4) - (lon1 - lon2) * (lat3 - lat4));
        return numerator / denominator;
    }
}
