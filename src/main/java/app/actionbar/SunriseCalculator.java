package app.actionbar;

/**
 * Calculates sunrise and sunset times.
 */
public final class SunriseCalculator {

    public static SunriseCalculator instance;

    /**
     * -1 in both fields means the sun neither rises nor sets that day, and state then tells which.
     */
    public long sunsetMillis;  // sunset in milleseconds since January 1, 1970
    public long sunriseMillis; // sunrise in milleseconds since January 1, 1970
    public int state;          // state
                               // 0 - day
                               // 1 - night

    /**
     * Computes sunrise and sunset times.
     *
     * @param lat The latitude of the observer.
     * @param lng The longitude of the observer.
     * @param now The current time in milleseconds since January 1, 1970.
     */
    public final void computeSunTimes(double lat, double lng, long now) {

        //number of days since 01.01.2000 12:00
        float currentJulianDate = (now - 946728000000L) / 86400000.0f; //1 day

        //mean anomaly
        float currentAnomaly = 0.01720197f * currentJulianDate + 6.24006f;

        //the Sun's equation of the center
        double lambda = Math.sin(currentAnomaly * 3.0f) * 5.236000106378924e-06
                + (Math.sin(2.0f * currentAnomaly) * 0.00034906598739326
                + (Math.sin(currentAnomaly) * 0.03341960161924362 + currentAnomaly));

        //ecliptic longitude of the Sun
        lambda = lambda + 1.796593063 + Math.PI;

        //Julian date of the solar transit
        double arcLongitude = -lng / 360.0;
        // Rounds to the whole day nearest now, shifted by longitude, so the transit found is the
        // one closest to now.
        double Jest = Math.round(currentJulianDate - 0.0009f - arcLongitude) + 0.0009f;
        double Jtransit = Math.sin(currentAnomaly) * 0.0053 + (Jest + arcLongitude) + Math.sin(2.0 * lambda) * -0.0069;
        double delta2 = Math.asin(Math.sin(0.4092797040939331) * Math.sin(lambda));

        //hour angle
        double latRad = 0.01745329238474369 * lat;
        // arg is the cosine of the hour angle. Outside -1..1 there is no sunrise or sunset.
        double arg = (Math.sin(-0.10471975803375244) - Math.sin(delta2) *
                Math.sin(latRad)) / (Math.cos(delta2) *
                Math.cos(latRad));

        if (arg >= 1) { //the Sun never rises on this location (on the specified date)
            state = 1;
            sunsetMillis = -1;
            sunriseMillis = -1;
            return;
        } else if (arg <= -1) { //the Sun never sets on this location (on the specified date)
            state = 0;
            sunsetMillis = -1;
            sunriseMillis = -1;
            return;
        }

        // hourAngle is a fraction of a day, from 0 to 0.5. For example, arg = 0 gives 0.25, which
        // puts sunrise and sunset 6 hours either side of transit.
        double hourAngle = (float) (Math.acos(arg) / (Math.PI * 2));

        long SUN_TIME = 86400000; // 1 day
        long TIME_CORRECTION = 946728000000L; //2000.1.1 12:00

        // Converts the day count back to epoch millis: it is scaled by 86400000 and offset by the
        // 2000 reference.
        long sunset = TIME_CORRECTION + Math.round(SUN_TIME * (Jtransit + hourAngle));
        long sunrise = TIME_CORRECTION + Math.round(SUN_TIME * (Jtransit - hourAngle));
        sunsetMillis = sunset;
        sunriseMillis = sunrise;

        // It is day only strictly between sunrise and sunset; at either instant it counts as
        // night.
        if( sunriseMillis <  now && sunsetMillis >  now) state = 0;
        else state = 1;
    }

}
