/*
 * Tells whether an ad grants a reward or not.
 */
package vast;

public enum RewardType {
    NonRewarded, Rewarded
}
