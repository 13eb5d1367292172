/*
 * A four-argument factory that turns a title, an expiry timestamp, a collapsed list and a
 * revalidation id into an item. It adds the stored clock and headers, plus the enabled, visible,
 * type and position values read from a stored spec. kind 0 reads an ItemSpec and builds an
 * ItemImplA; any other kind reads an ItemSpecB and builds an ItemImplB. Both paths pass their
 * arguments in the same order.
 */
package unnamed;

import java.time.Clock;
import java.util.List;

public final class ItemFactory implements ChannelSource {
    public final byte kind;
    public final Clock clock;
    public final List headers;
    /**
     * An ItemSpec when kind is 0 and an ItemSpecB otherwise; a mismatch fails with
     * ClassCastException in invoke.
     */
    public final Object source;

    public ItemFactory(Clock clock, List headers, Object source, byte kind) {
        this.kind = kind;
        this.clock = clock;
        this.headers = headers;
        this.source = source;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        String title;
        String expireTimestamp;
        List collapsed;
        int reValidationId;
        switch (this.kind) {
            case 0: {
                ItemSpec spec = (ItemSpec) this.source;
                title = (String) first;
                expireTimestamp = (String) second;
                collapsed = (List) third;
                // Unboxing throws NullPointerException if the fourth argument is null.
                reValidationId = (Integer) fourth;
                // These getClass calls throw if the title, timestamp or list is null, so no item
                // is built from missing values.
                title.getClass();
                expireTimestamp.getClass();
                collapsed.getClass();
                // Only these four spec values are copied into the item; the spec object itself is
                // not passed on.
                boolean enabled = spec.enabled;
                boolean visible = spec.visible;
                TypeWrapper type = spec.type;
                int position = spec.position;
                Clock clock = this.clock;
                List headers = this.headers;
                // The clock and headers sit between the list and the id in the item constructor's
                // argument order.
                return new ItemImplA(title, expireTimestamp, collapsed, clock, headers,
                        reValidationId, enabled, visible, type, position);
            }
            default: {
                ItemSpecB spec = (ItemSpecB) this.source;
                title = (String) first;
                expireTimestamp = (String) second;
                collapsed = (List) third;
                reValidationId = (Integer) fourth;
                title.getClass();
                expireTimestamp.getClass();
                collapsed.getClass();
                boolean enabled = spec.enabled;
                boolean visible = spec.visible;
                TypeWrapper type = spec.type;
                int position = spec.position;
                Clock clock = this.clock;
                List headers = this.headers;
                return new ItemImplB(title, expireTimestamp, collapsed, clock, headers, reValidationId, enabled,
                        visible, type, position);
            }
        }
    }
}
