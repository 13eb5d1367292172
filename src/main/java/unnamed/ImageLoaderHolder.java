package unnamed;

import coil3.ImageLoader;

/**
 * Holds the app's image loader, the served Coil {@link ImageLoader}, for the poster loader.
 */
public final class ImageLoaderHolder {
    public final ImageLoader imageLoader;

    public ImageLoaderHolder(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
