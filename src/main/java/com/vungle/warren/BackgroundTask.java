/*
 * Runs one of several deferred jobs chosen by an integer task type, and each job casts the shared
 * taskData object to the class it expects. Types 0 through 6 cover reconfiguring the SDK, flushing
 * a load queue, deleting an archive file, signalling success, rendering or failing a play request,
 * fetching and storing the web user agent, and reloading a timed-out banner. Any other type
 * expects a weak reference to a banner refresher. The pairing of taskType with taskData's runtime
 * class is set only by whoever builds the task, so a mismatch shows up as a ClassCastException
 * inside run.
 */
package com.vungle.warren;

import android.util.Log;
import android.webkit.WebSettings;

import banner.AdTypeKeys;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.model.AdConfig;
import com.vungle.warren.model.AdPayload;
import com.vungle.warren.model.SettingEntry;
import com.vungle.warren.utility.FileUtils;
import com.vungle.warren.utility.ReferenceTask;
import app.task.MultiHandler;
import render.RenderRequest;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.PriorityQueue;

public final class BackgroundTask implements Runnable {

  public final Object taskData;
  public final int taskType;

  public BackgroundTask(Object taskData, int taskType) {
    this.taskType = taskType;
    this.taskData = taskData;
  }

  @Override
  public final void run() {
    Object data = taskData;
    switch (taskType) {
      case 0:
        ConfigHolder task = (ConfigHolder) data;
        VungleSettings settings = (VungleSettings) task.reference.get();
        Vungle._instance.configure(settings, true);
        return;
      case 1: {
        AdWorker worker = (AdWorker) data;
        worker.pending = null;
        LoadQueue queue = worker.queue;
        // Drain every pending item before dispatching them
        ArrayList<QueueItem> drained = new ArrayList<>();
        // Polls until the priority queue is empty, so items come out in the queue's priority
        // order, and any null poll result is skipped rather than dispatched.
        while (true) {
          PriorityQueue items = queue.items;
          if (items.isEmpty()) {
            break;
          }
          QueueItem item = (QueueItem) items.poll();
          if (item != null) {
            drained.add(item);
          }
        }
        for (QueueItem queueItem : drained) {
          AdWorker.dispatch(queueItem.payload, 25);
        }
        return;
      }
      case 2:
        try {
          File file = (File) ((MultiHandler) data).primary;
          FileUtils.delete(file);
        } catch (IOException e) {
          Log.e("com.vungle.warren.h", "Error on deleting zip assets archive", e);
        }
        return;
      case 3:
        ((SuccessNotifier) data).callback.onSuccess();
        return;
      case 4:
        RenderRequest command = (RenderRequest) data;
        if (command.isError) {
          AdPlayRequest playRequest = (AdPlayRequest) command.playRequest;
          Vungle.onPlayError(playRequest.placementId, playRequest.callback, new VungleException(1));
        } else {
          Vungle.renderAd((AdRequest) command.request,
              ((AdPlayRequest) command.playRequest).callback,
              (AdPayload) command.payload,
              (AdConfig) command.config);
        }
        return;
      case 5:
        try {
          UserAgentLoader store = (UserAgentLoader) data;
          // If fetching the user agent throws, the field keeps its old value and nothing is saved;
          // if the save throws, the field has already been updated.
          store.userAgent = WebSettings.getDefaultUserAgent(store.context);
          SettingEntry pair = new SettingEntry("userAgent");
          pair.put(store.userAgent, "userAgent");
          store.repository.save(pair);
          return;
        } catch (Exception e) {
          Log.e("com.vungle.warren.m1", "Cannot Get UserAgent. Setting Default Device UserAgent." + e.getLocalizedMessage());
          return;
        }
      case 6:
        Log.d("VungleBanner", "Refresh Timeout Reached");
        VungleBanner ad = (VungleBanner) data;
        // Marks the banner as timed out before starting a fresh load for the same placement and
        // size, with the banner's callback wrapped in a ReferenceTask.
        ad.timedOut = true;
        Log.d("VungleBanner", "Loading Ad");
        ReferenceTask listener = new ReferenceTask(ad.callback);
        AdTypeKeys.load(ad.placementId, ad.adSize, listener);
        return;

      default: {
        // The refresher is held weakly and may already have been collected, in which case the task
        // does nothing.
        BannerRefresher refresher = ((WeakReference<BannerRefresher>) data).get();
        if (refresher != null) {
          refresher.refresh();
        }
        return;
      }
    }
  }
}
