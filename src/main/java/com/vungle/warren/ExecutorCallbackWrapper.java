/*
 * Passes ad load results on to a wrapped listener by posting each call as a task on the given
 * executor, so the listener runs on that executor rather than on the caller's thread.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.utility.JobExecutor;
import tasks.DeferredCallback;

import java.util.concurrent.ExecutorService;

/**
 * ExecutorCallbackWrapper wraps an ad load callback so that its calls run on the given
 * executor.
 */
public final class ExecutorCallbackWrapper implements AdLoadCallback {

  public final AdLoadCallback listener;
  public final ExecutorService executor;

  public ExecutorCallbackWrapper(JobExecutor executor, AdLoadCallback listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ExecutorCallbackWrapper that = (ExecutorCallbackWrapper) o;

    // Equality and hashing use both the listener and the executor, so two wrappers around the same
    // pair compare equal and collapse into one entry in hash-based collections.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
    return executor != null ? executor.equals(that.executor) : that.executor == null;
  }

  @Override
  public int hashCode() {
    int result = listener != null ? listener.hashCode() : 0;
    result = 31 * result + (executor != null ? executor.hashCode() : 0);
    return result;
  }

  @Override
  public void onAdLoad(final String id) {
    // With no listener, load and error notifications are dropped without touching the executor.
    if (listener == null) {
      return;
    }

    executor.execute(new ListenerTask(2, this, id));
  }

  @Override
  public void onError(final String id, final VungleException e) {
    if (listener == null) {
      return;
    }

    executor.execute(new DeferredCallback(this, id, e, 26));
  }

}
