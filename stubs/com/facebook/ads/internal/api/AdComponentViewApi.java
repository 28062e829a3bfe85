// Stands in for Facebook Audience Network's ad component view implementation.
package com.facebook.ads.internal.api;

public interface AdComponentViewApi {
}
