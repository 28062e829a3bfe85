// Stands in for the SCAR adapter's ad holder: the ad unit an ad was loaded for.
package holders;

public class AdInstanceHolder {
    public final String adUnitId;

    public AdInstanceHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
