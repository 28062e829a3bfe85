// Stands in for androidx.browser's Token (not served here): the real one holds a package and its signing certificates,
// this one the package name alone.
package androidx.browser.trusted;

import android.content.pm.PackageManager;

public final class Token {
    private final String packageName;

    public Token(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The package manager is ignored: no signing certificates are checked, unlike
     * androidx.browser's Token.
     */
    public boolean matches(String packageName, PackageManager packageManager) {
        return this.packageName.equals(packageName);
    }
}
