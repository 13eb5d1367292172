/*
 * Extractor holder built over a StorageManager, with one shared LazyHolder wrapping
 * ExtractorFactory.DEFAULT that is created when the class is first initialized.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class DefaultExtractorHolder extends ExtractorHolder {
    public static final LazyHolder extractorFactory;

    static {
        var factory = ExtractorFactory.DEFAULT;
        extractorFactory = new LazyHolder(factory);
    }

    public DefaultExtractorHolder(StorageManager storageManager) {
        super(storageManager);
    }
}
