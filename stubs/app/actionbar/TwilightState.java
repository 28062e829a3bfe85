// Stand-in for appcompat's TwilightManager.TwilightState.
package app.actionbar;

public final class TwilightState {
    public boolean isNight;
    public long yesterdaySunset;
    public long todaySunrise;
    public long todaySunset;
    public long tomorrowSunrise;
    public long nextUpdate;
}
