/*
 * Passes two text field values to the event sink only while the shared reference slot still holds
 * this instance, so a replaced guard drops the call.
 */
package unnamed;

public final class GuardedSlot {
    public final ReferenceSlot holder;
    public final EventSink sink;

    public GuardedSlot(ReferenceSlot referenceSlot, EventSink eventSink) {
        this.holder = referenceSlot;
        this.sink = eventSink;
    }

    public final void forwardIfCurrent(TextFieldValue textFieldValue, TextFieldValue textFieldValue2) {
        if (ObjectsUtil.equal((GuardedSlot) this.holder.slot.get(), this)) {
            this.sink.onSeek(textFieldValue, textFieldValue2);
        }
    }
}
