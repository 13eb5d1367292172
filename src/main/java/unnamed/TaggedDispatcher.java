package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import okio.BufferedSource;

/**
 * Runs one of several behaviours chosen by kind, each applied to the object held in state and the
 * argument passed to invoke. Kinds 0 to 28 are handled explicitly and any other value takes the
 * default branch. Kind 27 reads an Xtream series' info (ContentClient.fetchSeriesInfo), kind 11 opens a series'
 * page from its card (TabPageContent); the kinds whose classes or members have no file yet are split off into
 * TaggedDispatcherRest (pending/) with their lines kept, the kind-23 constructor among them.
 */
public final class TaggedDispatcher implements Invokable {
    public final byte kind;
    public final Object state;

    public TaggedDispatcher(Object obj, byte b) {
        this.kind = b;
        this.state = obj;
    }

    /**
     * Each branch casts state and the argument to the types that kind expects, so a mismatched
     * pairing fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 27:
                SeriesInfoLimits maxResponseBytes = (SeriesInfoLimits) this.state;
                BufferedSource openBase2 = (BufferedSource) obj;
                openBase2.getClass();
                Set infoFields = StreamInfoParser.infoFields;
                JsonReader reader = new JsonReader(openBase2);
                // The new limit is position plus maxResponseBytes, saturating at Long.MAX_VALUE.
                // For example, position 100 and max 1000 give min(old limit, 1100).
                long j = maxResponseBytes.maxResponseBytes;
                long j2 = reader.limit;
                long j3 = reader.position;
                // Cap the reader's limit, guarding against overflow
                reader.limit = Math.min(j2, j <= Long.MAX_VALUE - j3 ? j3 + j : Long.MAX_VALUE);
                // The previous limit is restored in finally, so the caller's reader limit survives
                // even if parsing throws.
                try {
                    return StreamInfoParser.parse(reader, maxResponseBytes, true);
                } finally {
                    reader.limit = j2;
                }
            case 22:
                Receiver receiver = (Receiver) this.state;
                ((Invokable) obj).invoke(receiver);
                return UnitValue.INSTANCE;
            case 13:
                SeriesInfo seriesInfo = (SeriesInfo) this.state;
                Builder2 builder4 = (Builder2) obj;
                builder4.getClass();
                BuilderHelper.setText(builder4, seriesInfo.title);
                return UnitValue.INSTANCE;
            case 11:
                SuspendFunction3 suspendFunction3 = (SuspendFunction3) this.state;
                Pair3 sourceRecord = (Pair3) obj;
                sourceRecord.getClass();
                suspendFunction3.invoke(sourceRecord.first, sourceRecord.second, Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 7:
                HashMap map = (HashMap) this.state;
                String mapKey = (String) obj;
                mapKey.getClass();
                Integer mapped = (Integer) map.get(mapKey);
                // A key with no entry counts as 0.
                return Integer.valueOf(mapped != null ? mapped.intValue() : 0);
            case 5:
                FunctionDispatcher functionDispatcher = (FunctionDispatcher) this.state;
                String str2 = (String) obj;
                str2.getClass();
                Iterable parts = StringUtils.split(str2, new char[]{' '}, 6);
                ArrayList arrayList = new ArrayList();
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    String str3 = (String) it.next();
                    // Tokens matching xidPattern are dropped entirely. Tokens that match
                    // sensitiveKeyPattern or that the predicate accepts become "[removed]", and
                    // the rest are kept as they are.
                    Object obj2 = LogSanitizer.xidPattern.matches(str3) ? null :
                            (LogSanitizer.sensitiveKeyPattern.containsMatchIn(str3) || ((Boolean) functionDispatcher.invoke(str3)).booleanValue()) ? "[removed]" : str3;
                    if (obj2 != null) {
                        arrayList.add(obj2);
                    }
                }
                String joined = CollectionUtils.joinToString(arrayList, " ", null, null, null, 62);
                UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
                // URLs are replaced before quoted segments are stripped. A null result is reported
                // as "[removed]" rather than falling back to the unfiltered text.
                String stripQuotedSegments = LogSanitizer.stripQuotedSegments(UrlSanitizer.replaceUrls(joined));
                return stripQuotedSegments != null ? stripQuotedSegments : "[removed]";
            default:
                throw new IllegalArgumentException("TaggedDispatcher kind " + this.kind + " is in TaggedDispatcherRest");
        }
    }
}
