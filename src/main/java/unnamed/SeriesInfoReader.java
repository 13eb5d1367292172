package unnamed;

import java.util.Set;
import okio.BufferedSource;

/**
 * Reads an Xtream panel's get_series_info answer into a SeriesInfo with StreamInfoParser, the
 * reader capped at the limits' maxResponseBytes (ContentClient.fetchSeriesInfo).
 */
public final class SeriesInfoReader implements Invokable {
    public final SeriesInfoLimits state;

    public SeriesInfoReader(SeriesInfoLimits limits) {
        this.state = limits;
    }

    @Override
    public Object invoke(Object obj) {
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
    }
}
