// Stands in for the SCAR adapter's interstitial holder and the listener it reports to.
package holders;

public class InterstitialAdHolder extends AdInstanceHolder {
    public interface Listener {
        void onAdClosed();

        void onAdFailedToShow(int code, String message);

        void onAdImpression();

        void onAdOpened();
    }

    public final Listener callback;

    public InterstitialAdHolder(String adUnitId, Listener callback) {
        super(adUnitId);
        this.callback = callback;
    }
}
