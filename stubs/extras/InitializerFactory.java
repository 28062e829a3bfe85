// Stand-in for lifecycle's InitializerViewModelFactory.
package extras;

import androidx.lifecycle.t0_2;

public interface InitializerFactory extends t0_2 {
}
