/*
 * Exposes an active flag and a protobuf MessageLite source.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public interface SourceSpec {
    boolean isActive();
    MessageLite getSource();
}
