/*
 * Builds one BitmapLoader per fetched result, pairing its source and decoder options with the
 * store and clock given at construction.
 */
package unnamed;

public final class TaskFactory implements StyleFactory {

    public final Mutex2 store;
    public final ImageRequest clock;

    public TaskFactory(Mutex2 store, ImageRequest clock) {
        this.store = store;
        this.clock = clock;
    }

    @Override
    public final BitmapLoader createStyle(SourceFetchResult result, DecoderOptions options) {
        return new BitmapLoader(result.getSource(), options, this.store, this.clock);
    }
}
