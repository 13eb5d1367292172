package unnamed;

import java.io.File;
import kotlin.jvm.functions.Function1;

/** The sort key a comparator reads from an item, chosen by kind: 7 a file's modification time. */
public final class KeySelector implements Function1 {
    public final byte kind;

    public KeySelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 7:
                return ((File) item).lastModified();
            default:
                throw new IllegalArgumentException("KeySelector kind " + kind);
        }
    }
}
