// Stands in for Google Mobile Ads' AdRequest: a request with no targeting options.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
