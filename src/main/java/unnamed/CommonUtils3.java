/*
 * Gathers shared constants and small helpers. These cover alignment pairs and biases on a -1 to 1
 * scale, instances told apart only by a typeId byte, and a parser for tagged string entries. They
 * also pick a media metadata decoder by MIME type and check URLs against the https demo host.
 * Instances answer their interfaces with fixed values: left-to-right direction, a 1x1 default
 * size, a constant unspecified size and an equivalence that never holds. The static helpers share
 * no state; isValidSource and isValid both end in isDemoUrl.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.MotionDurationScale;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.media3.common.Format;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.icy.IcyDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;
import kotlinx.coroutines.Job;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommonUtils3 implements Cancellable2, LayoutContext, SizeProvider, Equivalence, DecoderFactory {
    public static final Theme TopCenter;
    public static final Theme TopStart;
    public static final Theme TopEnd;
    public static final Theme CenterStart;
    public static final Theme Center;
    public static final Theme CenterEnd;
    public static final Theme BottomCenter;
    public static final Theme BottomStart;
    public static final Theme BottomEnd;
    public static final ItemRepository TopBias;
    public static final ItemRepository CenterVerticalBias;
    public static final HorizontalBias StartBias;
    public static final HorizontalBias CenterHorizontalBias;

    static {
        // The first value is horizontal and the second vertical, each running from -1 (start or
        // top) through 0 (center) to 1 (end or bottom); for example, (1, -1) is TopEnd.
        TopStart = new Theme(-1.0F, -1.0F);
        TopCenter = new Theme(0.0F, -1.0F);
        TopEnd = new Theme(1.0F, -1.0F);
        CenterStart = new Theme(-1.0F, 0.0F);
        Center = new Theme(0.0F, 0.0F);
        CenterEnd = new Theme(1.0F, 0.0F);
        BottomStart = new Theme(-1.0F, 1.0F);
        BottomCenter = new Theme(0.0F, 1.0F);
        BottomEnd = new Theme(1.0F, 1.0F);
        TopBias = new ItemRepository(-1.0F);
        CenterVerticalBias = new ItemRepository(0.0F);
        StartBias = new HorizontalBias(-1.0F);
        CenterHorizontalBias = new HorizontalBias(0.0F);
        new HorizontalBias(1.0F);
    }

    /**
     * These instances differ only in typeId, which only toString reads: 28 prints
     * NeverEqualPolicy, and every other value falls back to Object's form.
     */
    public static final CommonUtils3 TypeOne = new CommonUtils3((byte) 1);
    public static final CommonUtils3 TypeThree = new CommonUtils3((byte) 3);
    public static final Function2 TypeFive = NodeUpdater.SET_MODIFIER;
    public static final Function2 TypeSix = NodeUpdater.SET_LOCALS;
    public static final Function2 TypeSeven = NodeUpdater.SET_MEASURE_POLICY;
    public static final Function2 TypeEight = NodeUpdater.SET_KEY_HASH;
    public static final CommonUtils3 TypeFour = new CommonUtils3((byte) 4);
    public static final CommonUtils3 TypeSixAlt = new CommonUtils3((byte) 6);
    public static final CommonUtils3 TypeSevenAlt = new CommonUtils3((byte) 7);
    public static final CommonUtils3 TypeEightAlt = new CommonUtils3((byte) 8);
    public static final CommonUtils3 TypeNine = new CommonUtils3((byte) 9);
    public static final CommonUtils3 TypeTen = new CommonUtils3((byte) 10);
    public static final CommonUtils3 TypeEleven = new CommonUtils3((byte) 11);
    public static final CommonUtils3 TypeTwelve = new CommonUtils3((byte) 12);
    public static final CommonUtils3 TypeThirteen = new CommonUtils3((byte) 13);
    public static final CommonUtils3 TypeFourteenAlt = new CommonUtils3((byte) 14);
    public static final LayoutDirection LayoutDirectionLtr = LayoutDirection.Ltr;
    public static final SizeValue DefaultSize = new SizeValue(1.0F, 1.0F);
    public static final CommonUtils3 TypeFifteen = new CommonUtils3((byte) 15);
    /**
     * Every edge is NaN, so any comparison made against its bounds is false.
     */
    public static final Rect2 EmptyRect = new Rect2(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final CommonUtils3 TypeEighteen = new CommonUtils3((byte) 18);
    public static final CommonUtils3 TypeNineteen = new CommonUtils3((byte) 19);
    public static final Job.Key TypeTwenty = Job.Key;
    public static final CommonUtils3 TypeTwentyThree = new CommonUtils3((byte) 23);
    public static final CommonUtils3 TypeTwentyFive = new CommonUtils3((byte) 25);
    public static final MotionDurationScale.Key TypeTwentySix = MotionDurationScale.Key;
    public static final CommonUtils3 TypeTwentySeven = new CommonUtils3((byte) 27);
    public static final CommonUtils3 TypeTwentyEight = new CommonUtils3((byte) 28);
    public static final CommonUtils3 TypeTwentyNine = new CommonUtils3((byte) 29);
    /** The same alignments under the other names the compiled layouts give them. */
    public static final Theme TOP_START = TopStart;
    public static final Theme topStart = TopStart;
    public static final Theme CENTER = Center;
    public static final Theme center = Center;
    public static final ItemRepository centerVertically = CenterVerticalBias;
    public static final ItemRepository VerticalCenter = CenterVerticalBias;
    public static final HorizontalBias centerHorizontally = CenterHorizontalBias;
    public static final HorizontalBias ColumnStart = StartBias;
    public final byte typeId;

    public CommonUtils3(byte b) {
        this.typeId = b;
    }

    /**
     * Maps an entry to a ChannelList. "f" alone gives the empty request; otherwise a one-letter
     * tag and U+001F precede the payload. Tag "a" gives an id request, "c" a search pair and "s" a
     * Listener3. Unknown tags, or a "c" entry without a second separator or with an empty tail,
     * give null. A null argument throws on the first equals call.
     */
    public static ChannelList parseEntry(String encoded) {
        if (encoded.equals("f")) {
            return EmptyRequest.INSTANCE;
        }
        // An "a" entry's id is its country's code, empty for channels stored without a country.
        if (StringOps.startsWith(encoded, "a\u001f", false)) {
            return new IdRequest(encoded.substring(2));
        }
        // A "c" entry splits at the first separator after the tag. The first part, its country's
        // code, is empty for channels stored without a country; the rest, which may hold more
        // separators, must be non-empty. For example, "c", U+001F, "ab", U+001F, "xy" gives ("ab", "xy").
        if (StringOps.startsWith(encoded, "c\u001f", false)) {
            String substring2 = encoded.substring(2);
            // The search starts at index 0 of the payload, so it finds the first separator and
            // later ones stay in the second part.
            int indexOf$default = StringUtils.indexOfChar(substring2, '\u001f', 0, 6);
            if (indexOf$default >= 0) {
                String substring3 = substring2.substring(0, indexOf$default);
                String substring4 = substring2.substring(indexOf$default + 1);
                // An empty second part, as in "c", U+001F, "ab", U+001F, rejects the whole entry,
                // while an empty first part is allowed.
                if (substring4.length() == 0) {
                    return null;
                }
                return new SearchRequest(substring3, substring4);
            }
            return null;
        }
        // Any other tag, or a bare letter with no separator such as "a" alone, yields null.
        if (!StringOps.startsWith(encoded, "s\u001f", false)) {
            return null;
        }
        String substring5 = encoded.substring(2);
        // The "s" payload is taken whole and may be empty.
        return new Listener3(substring5);
    }

    @Override // unnamed.Cancellable2
    public final void clearTarget(ClearableTarget clearableTarget) {
        clearableTarget.clear();
    }

    @Override // unnamed.SizeProvider
    public final Density getDefaultSize() {
        return DefaultSize;
    }

    @Override // unnamed.Equivalence
    public final boolean isEquivalent(Object obj, Object obj2) {
        // Both equivalence methods answer false for every pair, even the same object passed twice.
        return false;
    }

    @Override // unnamed.LayoutContext
    public final long getUnspecifiedSize() {
        // A fixed constant, also returned by size().
        return 9205357640488583168L;
    }

    /**
     * Returns a new decoder on each call for the five MIME types that isMetadataType accepts. A
     * null or other type reaches failArgument with the type in its message, and null is returned
     * only if that call returns.
     */
    public final MetadataDecoder createDecoder(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            // The null check is needed because a String switch on null throws
            // NullPointerException.
            switch (mimeType) {
                case "application/vnd.dvb.ait":
                    return new AppInfoTableDecoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/id3":
                    return new Id3Decoder();
                case "application/x-emsg":
                    return new EventMessageDecoder();
                case "application/x-scte35":
                    return new SpliceInfoDecoder();
                default:
                    break;
            }
        }
        Preconditions3.failArgument("Attempted to create decoder for unsupported MIME type: " + mimeType);
        return null;
    }

    @Override // unnamed.Equivalence
    public final boolean equivalent(Object obj, Object obj2) {
        return false;
    }

    @Override // unnamed.LayoutContext
    public final LayoutDirection getLayoutDirection() {
        return LayoutDirectionLtr;
    }

    @Override
    public final Density density() {
        // density and size delegate to the fixed defaults, so every instance reports the same
        // values.
        return getDefaultSize();
    }

    @Override
    public final long size() {
        return getUnspecifiedSize();
    }

    /**
     * Must stay in step with createDecoder's cases, or a type accepted here would fail when its
     * decoder is created.
     */
    public final boolean isMetadataType(Format format) {
        String str = format.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    @Override
    public final String toString() {
        switch (this.typeId) {
            case 28:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    /**
     * A FailureValue is checked by its server and a PlaylistSource by its URL. Null gives false,
     * and any other subtype reaches Preconditions.unreachable.
     */
    public static boolean isValidSource(LabeledText source) {
        if (source instanceof FailureValue) {
            return isDemoUrl(((FailureValue) source).server);
        }
        if (source instanceof PlaylistSource) {
            return isDemoUrl(((PlaylistSource) source).getUrl());
        }
        if (source == null) {
            return false;
        }
        Preconditions.unreachable();
        return false;
    }

    /** A source address (an Xtream server or an M3U link) checked as {@link #isDemoUrl} does. */
    public static boolean isValid(String url) {
        return isDemoUrl(url);
    }

    // Accepts only plain https URLs on the demo host, on the default port and without user info.
    public static boolean isDemoUrl(String str) {
        String url = str;
        String trim = url != null ? StringUtils.trim(url).toString() : null;
        if (trim == null) {
            trim = "";
        }
        if (trim.length() == 0) {
            return false;
        }
        Object result;
        try {
            result = new URI(trim);
        } catch (Throwable e) {
            result = new kotlin.Result.Failure(e);
        }
        if (result instanceof kotlin.Result.Failure) {
            result = null;
        }
        URI uri = (URI) result;
        // The scheme is compared ignoring case, so "HTTPS" passes; any user info, raw or decoded,
        // rejects the URL.
        if (uri == null || !StringOps.equalsIgnoreCase(uri.getScheme(), "https", true) || uri.getRawUserInfo() != null || uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        // The host must match in full, ignoring case, so subdomains and URLs with no host fail.
        // The port must be absent (-1) or 443, so ":8443" fails.
        return host != null && host.equalsIgnoreCase("demo.service.example") && (uri.getPort() == -1 || uri.getPort() == 443);
    }
}
