/*
 * Holds a deferred action as a variant byte plus target, payload and index, and runs it when
 * invoke is called. Variant 0 sets a Counter to the index when the first flag is set. Variant 1
 * builds one ENTRY descriptor per element name. Variant 2 writes a stream reset and fails the
 * connection on IOException. Any other variant records the index and payload to an EventLogger.
 * Target and payload must match the variant, or the casts in invoke fail.
 */
package unnamed;

import kotlin.Unit;
import java.io.IOException;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DeferredTask implements Supplier2 {
    public final byte variant;
    public final int index;
    public final Object target;
    public final Object payload;

    /**
     * Variant 3 is handled by the default branch of invoke.
     */
    public DeferredTask(EventLogger eventLogger, Object payload, int index) {
        this.variant = (byte) 3;
        this.target = eventLogger;
        this.payload = payload;
        this.index = index;
    }

    public DeferredTask(Object target, int index, Object payload, byte variant) {
        this.variant = variant;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * For variant 1, index must not exceed the length of elementNames, or the loop in invoke goes
     * out of bounds.
     */
    public DeferredTask(int index, String serialName, EpisodeList episodeList) {
        this.variant = (byte) 1;
        this.index = index;
        this.target = serialName;
        this.payload = episodeList;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        Unit unitValue = Unit.INSTANCE;
        Object payload = this.payload;
        Object target = this.target;
        int index = this.index;
        switch (variant) {
            case 0:
                boolean[] flags = (boolean[]) target;
                Counter counter = (Counter) payload;
                // The write is skipped when the counter already holds index.
                if (flags[0] && counter.getValue() != index) {
                    counter.setValue(index);
                    break;
                }
                break;
            case 1:
                String serialName = (String) target;
                GeneratedDescriptor descriptor = (EpisodeList) payload;
                SerialDescriptor[] elements = new SerialDescriptor[index];
                for (int i = 0; i < index; i++) {
                    // Each child name joins the parent serial name and the element name with a
                    // dot, so "Show" and "title" give "Show.title".
                    elements[i] = ResourcesKt.build(new StringBuilder(serialName).append('.').append(descriptor.elementNames[i]).toString(), ElementKind.ENTRY, new SerialDescriptor[0]);
                }
                // This is the only variant that returns something other than Unit.
                return elements;
            case 2:
                StreamConnection connection = (StreamConnection) target;
                StreamErrorCode errorCode = (StreamErrorCode) payload;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.writer.writeReset(index, errorCode);
                    return unitValue;
                } catch (IOException e) {
                    StreamErrorCode protocolError = StreamErrorCode.PROTOCOL_ERROR;
                    // PROTOCOL_ERROR is passed as both code arguments. Unit is returned after the
                    // connection fails.
                    connection.failConnection(protocolError, protocolError, e);
                }
                break;
            default:
                ((EventLogger) target).record(index, payload);
                break;
        }
        return unitValue;
    }
}
