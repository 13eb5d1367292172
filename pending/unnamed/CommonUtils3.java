package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.unit.LayoutDirection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance is told apart only by typeId; the interface methods below behave the same for
 * every id, and only toString looks at it.
 */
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
        // The first argument is horizontal (-1 start, 0 center, 1 end) and the second is vertical
        // (-1 top, 0 center, 1 bottom).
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

    public static final CommonUtils3 TypeOne = new CommonUtils3((byte) 1);
    public static final CommonUtils3 TypeThree = new CommonUtils3((byte) 3);
    public static final DefaultLocalProvider TypeFourteen = new DefaultLocalProvider((byte) 14);
    public static final Function2 TypeFive = NodeUpdater.SET_MODIFIER;
    public static final Function2 TypeSix = NodeUpdater.SET_LOCALS;
    public static final Function2 TypeSeven = NodeUpdater.SET_MEASURE_POLICY;
    public static final Function2 TypeEight = NodeUpdater.SET_KEY_HASH;
    public static final MapperFactory TypeSixBias = new MapperFactory((byte) 6);
    public static final CommonUtils3 TypeFour = new CommonUtils3((byte) 4);
    public static final AlignmentIndex ZeroIndex = new AlignmentIndex(0);
    public static final AlignmentIndex OneIndex = new AlignmentIndex(1);
    public static final AlignmentIndex TwoIndex = new AlignmentIndex(2);
    public static final CommonUtils3 TypeSixAlt = new CommonUtils3((byte) 6);
    public static final CommonUtils3 TypeSevenAlt = new CommonUtils3((byte) 7);
    public static final CommonUtils3 TypeEightAlt = new CommonUtils3((byte) 8);
    public static final CommonUtils3 TypeNine = new CommonUtils3((byte) 9);
    public static final Comparator2 DefaultSpec = new Comparator2(new ComparatorBase((byte) 2), (byte) 3);
    public static final CommonUtils3 TypeTen = new CommonUtils3((byte) 10);
    public static final CommonUtils3 TypeEleven = new CommonUtils3((byte) 11);
    public static final CommonUtils3 TypeTwelve = new CommonUtils3((byte) 12);
    public static final CommonUtils3 TypeThirteen = new CommonUtils3((byte) 13);
    public static final CommonUtils3 TypeFourteenAlt = new CommonUtils3((byte) 14);
    public static final LayoutDirection LayoutDirectionLtr = LayoutDirection.Ltr;
    public static final SizeValue DefaultSize = new SizeValue(1.0F, 1.0F);
    public static final CommonUtils3 TypeFifteen = new CommonUtils3((byte) 15);
    public static final Preconditions3 DefaultDecoderFactory = new Preconditions3((byte) 27);
    /**
     * Every edge is NaN, and NaN never equals itself, so test for this rect with isNaN rather than
     * ==.
     */
    public static final Rect2 EmptyRect = new Rect2(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final CommonUtils3 TypeEighteen = new CommonUtils3((byte) 18);
    public static final CommonUtils3 TypeNineteen = new CommonUtils3((byte) 19);
    public static final CommonUtils3 TypeTwenty = new CommonUtils3((byte) 20);
    public static final AnimationSpec DefaultPair = new AnimationSpec(new Adapter((byte) 22), new TwoWayConverter((byte) 25));
    public static final CommonUtils3 TypeTwentyThree = new CommonUtils3((byte) 23);
    public static final Preconditions NeverEqualPolicy = new Preconditions();
    public static final CommonUtils3 TypeTwentyFive = new CommonUtils3((byte) 25);
    public static final CommonUtils3 TypeTwentySix = new CommonUtils3((byte) 26);
    public static final CommonUtils3 TypeTwentySeven = new CommonUtils3((byte) 27);
    public static final CommonUtils3 TypeTwentyEight = new CommonUtils3((byte) 28);
    public static final CommonUtils3 TypeTwentyNine = new CommonUtils3((byte) 29);
    public final byte typeId;

    public CommonUtils3(byte b) {
        this.typeId = b;
    }

    /**
     * Bit n of i2 marks parameter n+1 as defaulted, so i2 = 5 (bits 0 and 2) fills in only j and
     * j3. The order matters: j2 is resolved from j, j4 from j3, j5 copies j3 and j6 is resolved
     * from j5, so each source must be settled first.
     */
    public static ColorSet createColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, Composer composer, int i, int i2) {
        long j9;
        long j10;
        if ((i2 & 1) != 0) {
            j = ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).getPrimary();
        }
        if ((i2 & 2) != 0) {
            j2 = ThemeColors.resolveColor(j, composer);
        }
        if ((i2 & 4) != 0) {
            j3 = ((ColorValue) ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).secondaryState.getValue()).value;
        }
        if ((i2 & 8) != 0) {
            j4 = ThemeColors.resolveColor(j3, composer);
        }
        if ((i2 & 16) != 0) {
            j5 = j3;
        }
        if ((i2 & 32) != 0) {
            j6 = ThemeColors.resolveColor(j5, composer);
        }
        if ((i2 & 64) != 0) {
            // The default for j7 is the scheme's error color at 40% alpha.
            j7 = ColorValue.withAlpha(0.4f, ((ColorValue) ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).errorState.getValue()).value);
        }
        // Bit 7 replaces j8 with the scheme's error-on color; otherwise j8 is used as passed.
        if ((i2 & 128) != 0) {
            j10 = ((ColorValue) ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).errorOnState.getValue()).value;
            j9 = j7;
            return new ColorSet(j, j2, j3, j4, j5, j6, j9, j10);
        }
        j9 = j7;
        j10 = j8;
        return new ColorSet(j, j2, j3, j4, j5, j6, j9, j10);
    }

    /**
     * The pick goes by priority: an item keyed by livePositionAnchor, then one keyed by
     * restoreFenceMarker, then the highest-weighted item, and last the minimum under the fallback
     * comparator. Empty items gives null.
     */
    public static ResultItem findBestMatch(List items, String livePositionAnchor, String restoreFenceMarker, Map itemKeyToWeightMap) {
        ResultItem restoreFenceItem;

        Iterator it = items.iterator();
        while (true) {
            restoreFenceItem = null;
            if (!it.hasNext()) {
                restoreFenceItem = null;
                break;
            }
            Object next = it.next();
            if (ObjectsUtil.equal(((ResultItem) next).key, livePositionAnchor)) {
                restoreFenceItem = (ResultItem) next;
                break;
            }
        }
        ResultItem resultItem2 = restoreFenceItem;
        if (resultItem2 != null) {
            return resultItem2;
        }
        Iterator it2 = items.iterator();
        while (true) {
            if (!it2.hasNext()) {
                restoreFenceItem = null;
                break;
            }
            Object next2 = it2.next();
            if (ObjectsUtil.equal(((ResultItem) next2).key, restoreFenceMarker)) {
                restoreFenceItem = (ResultItem) next2;
                break;
            }
        }
        ResultItem restoreFenceItem2 = restoreFenceItem;
        if (restoreFenceItem2 != null) {
            return restoreFenceItem2;
        }
        // A missing weight counts as 0, so only items with a strictly positive weight compete
        // here.
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            Double d = (Double) itemKeyToWeightMap.get(((ResultItem) obj).key);
            if ((d != null ? d.doubleValue() : 0.0d) > 0.0d) {
                arrayList.add(obj);
            }
        }
        ResultItem resultItem4 = (ResultItem) CollectionUtils.maxWithOrNull(arrayList, new ComparatorWrapper(new WeightLookup(itemKeyToWeightMap, (byte) 0), (byte) 8));
        if (resultItem4 != null) {
            return resultItem4;
        }
        FallbackKey fallbackKey = new FallbackKey((byte) 26);
        ComparatorWrapper comparator = new ComparatorWrapper(fallbackKey, (byte) 7);
        ComparatorFactory comparatorFactory = new ComparatorFactory(comparator, DefaultSpec, (byte) 1);
        return (ResultItem) CollectionUtils.minWithOrNull(comparatorFactory, items);
    }

    /**
     * An entry is a one-letter tag, the unit separator U+001F, then a payload. Only "f" stands
     * alone. Unknown tags or malformed payloads give null.
     */
    public static ChannelList parseEntry(String encoded) {
        if (encoded.equals("f")) {
            return EmptyRequest.INSTANCE;
        }
        // An "a" entry needs a non-empty id after the separator.
        if (StringOps.startsWith(encoded, "a\u001f", false)) {
            String substring = encoded.substring(2);
            if (substring.length() == 0) {
                return null;
            }
            return new IdRequest(substring);
        }
        // A "c" entry splits at the first separator after the tag. The first part must be
        // non-empty, and the rest, which may hold more separators, must also be non-empty. For
        // example, "c", U+001F, "ab", U+001F, "xy" gives ("ab", "xy").
        if (StringOps.startsWith(encoded, "c\u001f", false)) {
            String substring2 = encoded.substring(2);
            int indexOf$default = StringUtils.indexOfChar(substring2, '\u001f', 0, 6);
            if (indexOf$default > 0) {
                String substring3 = substring2.substring(0, indexOf$default);
                String substring4 = substring2.substring(indexOf$default + 1);
                if (substring4.length() == 0) {
                    return null;
                }
                return new SearchRequest(substring3, substring4);
            }
            return null;
        }
        if (!StringOps.startsWith(encoded, "s\u001f", false)) {
            return null;
        }
        // An "s" entry is accepted even with an empty payload.
        String substring5 = encoded.substring(2);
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

    /**
     * No two values ever count as equivalent, so every comparison reports a change.
     */
    @Override // unnamed.Equivalence
    public final boolean isEquivalent(Object obj, Object obj2) {
        return false;
    }

    @Override // unnamed.LayoutContext
    public final long getUnspecifiedSize() {
        return 9205357640488583168L;
    }

    /**
     * Must cover the same five MIME types as isMetadataType. A null or unlisted type reaches fail.
     */
    public final AppHelpers createDecoder(Format format) {
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                // Both ait and emsg use EventDecoder, told apart only by the byte flag.
                case "application/vnd.dvb.ait":
                    return new EventDecoder((byte) 0);
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/id3":
                    return new Id3Decoder();
                case "application/x-emsg":
                    return new EventDecoder((byte) 1);
                case "application/x-scte35":
                    return new Scte35Decoder();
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

    /**
     * A null mimeType gives false, because a constant's equals(null) is false.
     */
    public final boolean isMetadataType(Format format) {
        String str = format.mimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    @Override
    public final String toString() {
        switch (this.typeId) {
            // Only id 28 has a custom name; every other id falls back to Object.toString.
            case 28:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    /**
     * A null source gives false. Any type other than the two handled ones is treated as
     * impossible.
     */
    public static boolean isValidSource(LabeledText source) {
        if (source instanceof FailureValue) {
            return isDemoUrl(((FailureValue) source).url);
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

    // Accepts only plain https URLs on the demo host, on the default port and without user info.
    public static boolean isDemoUrl(String str) {
        String url = str;
        String trim = url != null ? StringUtils.trim(url).toString() : null;
        // Null and all-whitespace input both end up empty and are rejected.
        if (trim == null) {
            trim = "";
        }
        if (trim.length() == 0) {
            return false;
        }
        Object result;
        // A malformed URI is turned into null, so it yields false instead of throwing.
        try {
            result = new URI(trim);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        if (result instanceof ResultFailure) {
            result = null;
        }
        URI uri = (URI) result;
        if (uri == null || !StringOps.equalsIgnoreCase(uri.getScheme(), "https", true) || uri.getRawUserInfo() != null || uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        // getPort is -1 when no port is written, so both the implicit and the explicit 443 pass.
        return host != null && host.equalsIgnoreCase("demo.service.example") && (uri.getPort() == -1 || uri.getPort() == 443);
    }

    /**
     * Returns at most three items, with the item whose key equals livePositionAnchor placed first
     * when one exists.
     */
    public static List mergeByKeys(List items, Invokable function1, String livePositionAnchor, Map itemKeyToWeightMap, List restoreFenceKeysList) {
        Object current;
        Iterator it = items.iterator();
        while (true) {
            current = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (ObjectsUtil.equal(function1.invoke(next), livePositionAnchor)) {
                current = next;
                break;
            }
        }
        if (!restoreFenceKeysList.isEmpty()) {
            // Capacity is sized for items, with a floor of 16.
            int capacity = MapUtils.mapCapacity(ComposeUtilKt.sizeOrDefault(items, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            // If keys repeat, a later item overwrites an earlier one, so each restore key resolves
            // to the last item with that key.
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object obj : items) {
                linkedHashMap.put(function1.invoke(obj), obj);
            }
            TransformingIterable map = ContextHelper.mapIterable(ContextHelper.asIterable(new ListWrapper(restoreFenceKeysList, (byte) 0)), new FunctionDispatcher(linkedHashMap));
            Iterator it2 = new TransformingIterable(map, true, new ActionDispatcher7(current, (byte) 22)).iterator();
            Collection listOfNullable = ComposeUtilKt.listOfNullable(current);
            ArrayList arrayList = new ArrayList(listOfNullable.size() + 10);
            arrayList.addAll(listOfNullable);
            while (it2.hasNext()) {
                arrayList.add(it2.next());
            }
            // Only the last three entries survive, so the anchor item at index 0 stays only when
            // at most two entries follow it.
            return CollectionUtils.copyOf(CollectionUtils.takeLast(arrayList, 3));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = items.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            // The anchor item is matched by identity and left out here, since it is already added
            // at the front.
            if (next2 != current) {
                Double d = (Double) itemKeyToWeightMap.get(function1.invoke(next2));
                if ((d != null ? d.doubleValue() : 0.0d) > 0.0d) {
                    arrayList2.add(next2);
                }
            }
        }
        // The other positive-weight items are sorted and appended after the anchor item; as above,
        // only the last three remain.
        return CollectionUtils.takeLast(CollectionUtils.concatLists(ComposeUtilKt.listOfNullable(current), CollectionUtils.sortedWith(arrayList2, new CompositeComparator(new CompositeComparator(itemKeyToWeightMap, function1, (byte) 2), function1, (byte) 3))), 3);
    }
}
