// Stands in for Appodeal's native asset listener that a promo-icon task (s1.n_2) reports to.
package e;

public class b_2 {
}
