// Stands in for androidx.browser's TokenStore (not served here): the token of the verified provider.
package androidx.browser.trusted;

public interface TokenStore {
    /** The stored token, or null when none is stored. */
    Token load();
}
