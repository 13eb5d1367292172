package unnamed;

import java.io.IOException;

/** Thrown while reading a guide file when one of its limits is hit; error says which. */
public final class XmlLimitException extends IOException {
    public final LimitReason error;

    public XmlLimitException(LimitReason error) {
        super(error.name());
        this.error = error;
    }
}
