// Stand-in for an image loader's utilities.
package app.imaging;

public final class ImageUtils {
    public static final StringBuilder keyBuilder = new StringBuilder();
}
