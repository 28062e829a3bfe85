// Stand-in for WorkManager's Logger interface.
package logging;

public interface LogOutput {
}
