/*
 * Builds the ordered list of StreamExtractor instances to try on a media stream.
 * createExtractorsWithHeaders uses androidx.media3 FileTypes to infer a type from the Content-Type
 * header and from the URI, and adds extractors for those inferred types first. It then walks
 * FILE_TYPE_ORDER for every other type, with addExtractors turning each type number into the
 * extractor or extractors it builds. Settings such as config, tsMode, tsFormats and the two mode
 * flags are read at build time, so they affect only lists created after they change. The build
 * methods, setConfig, setTsFormats and reset all lock on the factory itself.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.common.FileTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExtractorFactory implements ExtractorFactory2 {
    /**
     * Fallback order for types not already chosen from the headers or URI. It lists 21 distinct
     * type numbers, 0 to 21 without 13, so no type is added twice in one call.
     */
    public static final int FILE_TYPE_ORDER[] = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21};
    public boolean compactMode;
    public boolean extendedMode;
    public byte tsMode;
    public MediaItemConverter tsFormats;
    /**
     * Default configuration until setConfig replaces it; cases 6, 8, 11 and 16 pass whatever value
     * is current at build time into their extractors.
     */
    public ExtractorConfig config = new ExtractorConfig((byte) 21);
    public static final LazyConstructor type4Loader;
    public static final LazyConstructor type15Loader;

    static {
        TaggedLoader taggedLoader = new TaggedLoader((byte) 5);
        type4Loader = new LazyConstructor(taggedLoader);
        TaggedLoader taggedLoader2 = new TaggedLoader((byte) 6);
        type15Loader = new LazyConstructor(taggedLoader2);
    }

    @Override
    public final void setConfig(ExtractorConfig extractorConfig) {
        synchronized (this) {
            this.config = extractorConfig;
        }
    }

    /**
     * Replaces the formats handed to the demuxer that type 11 builds; while none are set, that
     * case substitutes ArrayConverter.EMPTY.
     */
    public final synchronized void setTsFormats(List list) {
        this.tsFormats = MediaItemConverter.copyOf(list);
    }

    @Override
    public final void beginSession() {
        synchronized (this) {
        }
    }

    @Override
    public final void endSession() {
        synchronized (this) {
        }
    }

    /**
     * Appends the extractors for one type number to arrayList and returns. Type 8 adds two
     * extractors and type 15 may add none. Any number without a case, such as 13 or -1, adds
     * nothing.
     */
    public final void addExtractors(int i, ArrayList arrayList) {
        switch (i) {
            case 0:
                arrayList.add(new Type0Extractor());
                return;
            case 1:
                arrayList.add(new Type1Extractor());
                return;
            case 2:
                arrayList.add(new Type2Extractor(0));
                return;
            case 3:
                arrayList.add(new Type3Extractor());
                return;
            case 4:
                LazyConstructor lazyConstructor = type4Loader;
                Object[] objArr = {0};
                // Uses the loaded extractor when the loader produces one, and a built-in fallback
                // otherwise, so type 4 always contributes an extractor.
                StreamExtractor loaded = lazyConstructor.newInstance(objArr);
                if (loaded != null) {
                    arrayList.add(loaded);
                    return;
                } else {
                    arrayList.add(new Type4FallbackExtractor());
                    return;
                }
            case 5:
                arrayList.add(new Type5Extractor());
                return;
            case 6:
                Object obj = Type6Extractor.FACTORY;
                ExtractorConfig extractorConfig = this.config;
                arrayList.add(new Type6Extractor(extractorConfig, 0));
                return;
            case 7:
                arrayList.add(new Type7Extractor(0));
                return;
            case 8:
                Object obj2 = Type8Extractor.FACTORY;
                ExtractorConfig extractorConfig2 = this.config;
                int i2 = Type8Extractor.flagsFor(3) | 512;
                ConverterSentinel sentinel = MediaItemConverter.SENTINEL;
                arrayList.add(new Type8Extractor(extractorConfig2, i2, null, ArrayConverter.EMPTY, null));
                ExtractorConfig extractorConfig3 = this.config;
                arrayList.add(new Type8SecondaryExtractor(extractorConfig3, 160));
                return;
            case 9:
                arrayList.add(new Type9Extractor());
                return;
            case 10:
                arrayList.add(new Type10Extractor());
                return;
            case 11:
                // Writes the empty default back to the field, so the substitution happens once and
                // later builds reuse it.
                if (this.tsFormats == null) {
                    ConverterSentinel sentinel2 = MediaItemConverter.SENTINEL;
                    this.tsFormats = ArrayConverter.EMPTY;
                }
                ExtractorConfig extractorConfig4 = this.config;
                TimeOffset timeOffset = new TimeOffset(0L);
                byte mode = this.tsMode;
                MediaItemConverter mediaItemConverter = this.tsFormats;
                PinVerifier pinVerifier = new PinVerifier(mode, mediaItemConverter, (byte) 0);
                arrayList.add(new TsDemuxer(1, 0, extractorConfig4, timeOffset, pinVerifier));
                return;
            case 12:
                arrayList.add(new Type12Extractor());
                return;
            case 14:
                int i3 = 0;
                // Turns the boolean into the extractor's integer flag: false gives 0 and true
                // gives 1. Case 20 does the same with compactMode.
                if (this.extendedMode) {
                    i3 = 1;
                }
                arrayList.add(new FlagModeExtractor(i3, (byte) 1));
                return;
            case 15:
                // Unlike type 4, there is no fallback here: a null from the loader leaves this
                // type out of the list.
                StreamExtractor loaded2 = type15Loader.newInstance();
                if (loaded2 != null) {
                    arrayList.add(loaded2);
                    return;
                }
                return;
            case 16:
                ExtractorConfig extractorConfig5 = this.config;
                arrayList.add(new Type16Extractor(0, extractorConfig5));
                return;
            case 17:
                arrayList.add(new DualModeExtractor((byte) 1));
                return;
            case 18:
                arrayList.add(new DualModeReader((byte) 1));
                return;
            case 19:
                arrayList.add(new DualModeExtractor((byte) 0));
                return;
            case 20:
                int i4 = 0;
                if (this.compactMode) {
                    i4 = 1;
                }
                arrayList.add(new FlagModeExtractor(i4, (byte) 0));
                return;
            case 21:
                arrayList.add(new DualModeReader((byte) 0));
                return;
            default:
                return;
        }
    }

    @Override
    public final synchronized StreamExtractor[] createExtractors() {
        // With an empty URI and no headers, neither inference finds a type, so the list follows
        // FILE_TYPE_ORDER alone.
        return createExtractorsWithHeaders(Uri.EMPTY, new HashMap());
    }

    // Types guessed from the Content-Type header and the URI come first, then the rest in fixed order.
    @Override
    public final synchronized StreamExtractor[] createExtractorsWithHeaders(Uri uri, Map map) {
        int[] iArr = FILE_TYPE_ORDER;
        ArrayList arrayList = new ArrayList(21);
        // Only the first value under the exact key "Content-Type" is used; a missing or empty list
        // leaves the MIME type null.
        List list = (List) map.get("Content-Type");
        String str = null;
        if (list != null && !list.isEmpty()) {
            str = (String) list.get(0);
        }
        int y = FileTypes.inferFileTypeFromMimeType(str);
        if (y != -1) {
            addExtractors(y, arrayList);
        }
        int z = FileTypes.inferFileTypeFromUri(uri);
        // The URI type is skipped when it equals the header type. Example: the header gives 8 and
        // the URI gives 11, so the list starts with the two type-8 extractors, then the type-11
        // demuxer, then the rest of FILE_TYPE_ORDER without 8 and 11.
        if (!(z == -1 || z == y)) {
            addExtractors(z, arrayList);
        }
        for (int i : iArr) {
            if (!(i == y || i == z)) {
                addExtractors(i, arrayList);
            }
        }
        return (StreamExtractor[]) arrayList.toArray(new StreamExtractor[0]);
    }

    public final synchronized void reset() {
        // Only tsMode changes; config, tsFormats and the two mode flags keep their values.
        this.tsMode = 65;
    }
}
