// Stand-in for WorkManager's TaskExecutor interface.
package taskexecutor;

/**
 * Declares no methods, unlike WorkManager's TaskExecutor, which provides its executors.
 */
public interface WorkTaskExecutor {
}
