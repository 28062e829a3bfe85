// Stand-in for a library's result-handler marker interface.
package handlers;

public interface ResultHandler {
}
