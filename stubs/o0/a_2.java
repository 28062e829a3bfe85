// Stands in for core's AutoScrollHelper.ClampedScroller: e start, g stop (-1 while running), f last tick, h ramp value at the stop, i ramp-down ms, d speed in px per ms; a(now) ramps 0..0.5 while running and on to 1 after the stop.
package o0;

public class a_2 {
    public int rampUp = 500;
    public int i = 500;
    public long e = Long.MIN_VALUE;
    public long g = -1L;
    public long f;
    public float h;
    public float d;

    public float a(long now) {
        if (now < e) {
            return 0f;
        }
        if (g < 0 || now < g) {
            return 0.5f * Math.min(1f, (now - e) / (float) rampUp);
        }
        return (1 - h) + h * Math.min(1f, (now - g) / (float) i);
    }
}
