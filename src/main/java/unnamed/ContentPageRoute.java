package unnamed;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Navigation route to a series' page (SwitchableComposable's second destination, registered in the graph as the
 * episodes destination): the source, the series key and the title shown. Its serializer is
 * {@link ContentPageRouteSerializer}.
 */
public final class ContentPageRoute {
    public final long sourceId;
    public final String itemKey;
    public final String itemTitle;
    /** The serializer holder that kotlinx.serialization looks up by the name {@code Companion}. */
    public static final SerializerHolder Companion = new SerializerHolder();

    public ContentPageRoute(long sourceId, String itemKey, String itemTitle) {
        itemKey.getClass();
        itemTitle.getClass();
        this.sourceId = sourceId;
        this.itemKey = itemKey;
        this.itemTitle = itemTitle;
    }

    /** Deserialization constructor: bit i of seenFields marks element i as read; all three are required. */
    public ContentPageRoute(int seenFields, long sourceId, String itemKey, String itemTitle) {
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, ContentPageRouteSerializer.INSTANCE.getDescriptor());
        }
        this.sourceId = sourceId;
        this.itemKey = itemKey;
        this.itemTitle = itemTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentPageRoute)) {
            return false;
        }
        ContentPageRoute that = (ContentPageRoute) other;
        return sourceId == that.sourceId && itemKey.equals(that.itemKey) && itemTitle.equals(that.itemTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, itemKey, itemTitle);
    }

    @Override
    public String toString() {
        return "ContentPageRoute(sourceId=" + sourceId + ", itemKey=" + itemKey + ", itemTitle=" + itemTitle + ")";
    }

    public static final class SerializerHolder {
        public Deserializer serializer() {
            return ContentPageRouteSerializer.INSTANCE;
        }
    }
}
