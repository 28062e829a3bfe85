// Stand-in for Pangle's video preloader interface.
package preload;

public interface VideoPreloader {
}
