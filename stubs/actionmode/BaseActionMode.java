// Stand-in for appcompat's ActionMode under its optimised name.
package actionmode;

public abstract class BaseActionMode extends androidx.appcompat.view.ActionMode {
}
