package cardlayout;

import app.cardlayout.DurakHelper;

/**
 * The name Card gives DurakHelper: every member reached through it is DurakHelper's own.
 */
public abstract class GlobalSingleton extends DurakHelper {
}
