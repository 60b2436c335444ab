/*
 * Mutable latitude/longitude pair with value equality and hashing.
 */
package com.mellerex.android.pp.utils;

public class Coordinates {
    /**
     * Public and mutable. Changing a coordinate while the object is a key in a hash-based
     * collection breaks lookups, because the hash changes.
     */
    public double latitude;
    public double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so an instance of a subclass never equals a plain
        // Coordinates.
        if (o == null || getClass() != o.getClass()) return false;

        Coordinates that = (Coordinates) o;

        // Double.compare makes NaN equal NaN while 0.0 and -0.0 differ, which agrees with the
        // bit-based hashCode.
        return (Double.compare(that.latitude, latitude) == 0)
                && (Double.compare(that.longitude, longitude) == 0);
    }

    @Override
    public final int hashCode() {
        // Folds each double's 64 bits into an int as Double.hashCode does, then combines the two
        // results with the multiplier 31.
        long latitudeLongValue = Double.doubleToLongBits(this.latitude);
        long longitudeLongValue = Double.doubleToLongBits(this.longitude);

        int result = (int) (latitudeLongValue ^ (latitudeLongValue >>> 32));
        result = 31 * result + (int) (longitudeLongValue ^ (longitudeLongValue >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "Coordinates{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
