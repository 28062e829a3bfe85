package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Callback which is used to notify about the ad state - loaded or unavailable.
 * Also it notifies about the ad load error.
 */
public interface AdLoadCallback {
  /**
   * Receives the id once its ad has finished loading.
   */
  void onAdLoad(String id);

  void onError(String id, VungleException cause);
}
