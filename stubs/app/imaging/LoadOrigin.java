// Stand-in for an image loader's load origin.
package app.imaging;

public enum LoadOrigin {
    MEMORY, DISK, NETWORK
}
