package unnamed;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/** The class structure kind of kotlinx.serialization. */
public final class w19 {
    public static final SerialKind d = StructureKind.CLASS.INSTANCE;

    private w19() {
    }
}
