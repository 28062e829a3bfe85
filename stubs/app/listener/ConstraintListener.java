// Stand-in for WorkManager's ConstraintListener.
package app.listener;

public interface ConstraintListener {
    void onConstraintChanged(Object newValue);
}
