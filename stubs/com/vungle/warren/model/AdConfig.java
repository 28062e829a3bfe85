// Stands in for the Vungle SDK's ad play options.
package com.vungle.warren.model;

public class AdConfig {
}
