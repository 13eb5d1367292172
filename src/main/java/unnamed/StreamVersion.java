/*
 * Describes one stream version: an id, a non-empty list of formats, optional xid and tag, a UHD
 * mode, an enabled flag and a suspend resolver. The mask constructor fills in defaults and then
 * delegates, and the full constructor rejects a null UHD mode or an empty format list. resolve
 * passes a format index to the resolver.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.List;

public final class StreamVersion {
    public final long id;
    public final List formats;
    public final Long xid;
    public final UhdMode uhd;
    public final String tag;
    public final boolean enabled;
    public final SuspendFunction2 resolver;

    // Applies defaults for the parameters whose bits are set in mask
    public StreamVersion(long id, List formats, Long xid, UhdMode uhd, String tag, boolean enabled, SuspendFunction2 resolver, int mask) {
        // Bits 4, 8, 16 and 32 default xid to null, uhd to NONE, tag to null and enabled to false;
        // mask 20 clears xid and tag, while id, formats and resolver always pass through.
        this(id, formats,
             (mask & 4) != 0 ? null : xid,
             (mask & 8) != 0 ? UhdMode.NONE : uhd,
             (mask & 16) != 0 ? null : tag,
             (mask & 32) != 0 ? false : enabled,
             resolver);
    }

    public StreamVersion(long id, List formats, Long xid, UhdMode uhd, String tag, boolean enabled, SuspendFunction2 resolver) {
        uhd.getClass(); // Null check
        this.id = id;
        this.formats = formats;
        this.xid = xid;
        this.uhd = uhd;
        this.tag = tag;
        this.enabled = enabled;
        this.resolver = resolver;
        // Checked after the fields are set; a null list throws at isEmpty.
        if (formats.isEmpty()) {
            Preconditions3.failArgument("a stream version has at least one format");
            // Ensures the constructor cannot finish normally even if failArgument returns.
            throw null;
        }
    }

    public final Long getXid() {
        return this.xid;
    }

    public final long getId() {
        return this.id;
    }

    public final UhdMode getUhd() {
        return this.uhd;
    }

    public final Object resolve(int formatIndex, Continuation continuation) {
        Integer boxedIndex = new Integer(formatIndex);
        // The resolver's result is returned as it is.
        return this.resolver.invoke(boxedIndex, continuation);
    }

    @Override
    public final String toString() {
        // Only id, xid, formats and uhd are shown; tag, enabled and resolver are left out.
        return "StreamVersion(id=" + this.id + ", xid=" + this.xid + ", formats=" + this.formats + ", uhd=" + this.uhd + ")";
    }
}
