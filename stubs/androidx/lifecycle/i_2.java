// Stand-in for lifecycle's HasDefaultViewModelProviderFactory.
package androidx.lifecycle;

import extras.Extras;

public interface i_2 {
    Extras getDefaultViewModelCreationExtras();
}
