// Stand-in for Pangle's video proxy task listener.
package proxy;

public interface TaskExecuteListener {
}
