package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * The programme start in the template's time zone, for the date placeholders of a catch-up
 * template; worked out once per template and kept in the shared holder. Kind 0 serves
 * {@code ${name}} placeholders, kind 1 {@code {name}} placeholders.
 */
public final class ZonedTimeProvider implements Supplier2<ZonedDateTime> {
    public final Holder2 holder;
    public final Instant start;
    public final ZoneId zoneId;
    public final byte kind;

    public ZonedTimeProvider(Holder2 holder, Instant start, ZoneId zoneId, byte kind) {
        this.holder = holder;
        this.start = start;
        this.zoneId = zoneId;
        this.kind = kind;
    }

    @Override
    public ZonedDateTime invoke() {
        switch (kind) {
            case 0:
            case 1:
                if (holder.value == null) {
                    holder.value = start.atZone(zoneId);
                }
                return (ZonedDateTime) holder.value;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
