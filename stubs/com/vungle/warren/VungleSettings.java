// Stands in for the Vungle SDK's VungleSettings (init options); no option is read here.
package com.vungle.warren;

public class VungleSettings {
}
