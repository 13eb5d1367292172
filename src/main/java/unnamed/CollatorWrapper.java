package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Orders text with a locale's {@link Collator} (DeviceInfoProvider kind 4: accents count, case doesn't). */
public final class CollatorWrapper implements Comparator<Object> {
    public final Collator collator;
    public final byte kind;

    public CollatorWrapper(Collator collator, byte kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return collator.compare(String.valueOf(first), String.valueOf(second));
    }
}
