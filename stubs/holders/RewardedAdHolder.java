// Stands in for the SCAR adapter's rewarded holder and the listener it reports to.
package holders;

public class RewardedAdHolder extends AdInstanceHolder {
    public interface Listener {
        void onRewardedAdClosed();

        void onRewardedAdFailedToShow(int code, String message);

        void onAdImpression();

        void onRewardedAdOpened();
    }

    public final Listener callback;

    public RewardedAdHolder(String adUnitId, Listener callback) {
        super(adUnitId);
        this.callback = callback;
    }
}
