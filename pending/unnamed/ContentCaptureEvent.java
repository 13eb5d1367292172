/*
 * Immutable value describing one content capture event: an id, a timestamp, an event type and a
 * structure object that may be null. Equality, hashing and text all use the four fields.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int id;
    public final long timestamp;
    public final ContentCaptureEventType type;
    public final MagnifierPlatformBase structureCompat;

    public ContentCaptureEvent(int id, long timestamp, ContentCaptureEventType type, MagnifierPlatformBase structureCompat) {
        super();
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    public final int getId() {
        return this.id;
    }

    public final MagnifierPlatformBase getStructureCompat() {
        return this.structureCompat;
    }

    public final ContentCaptureEventType getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentCaptureEvent) {
                ContentCaptureEvent event = (ContentCaptureEvent)other;
                // type is compared by reference, while structureCompat is compared through
                // ObjectsUtil.areEqual rather than by identity.
                if (this.id == event.id && this.timestamp == event.timestamp && this.type == event.type && ObjectsUtil.areEqual(this.structureCompat, event.structureCompat)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from id times 31 and the timestamp through HashUtils.combineHash. type's
        // hash is then added and the sum multiplied by 31, and the structure's hash is added last,
        // or 0 when it is null.
        int combined = HashUtils.combineHash(Integer.hashCode(this.id) * 31, 31, timestamp);

        int result = (combined + this.type.hashCode()) * 31;
        MagnifierPlatformBase structure = this.structureCompat;
        return result + (structure == null ? 0 : structure.hashCode());
    }

    @Override
    public final String toString() {
        return "ContentCaptureEvent(id=" + this.id + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ")";
    }
}
