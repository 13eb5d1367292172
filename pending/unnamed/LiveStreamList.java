package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

public final class LiveStreamList {
    public final String channelKey;

    public final List options;
    /**
     * Shared instance with a null key and an empty list.
     */
    public static final LiveStreamList EMPTY = new LiveStreamList(null, EmptyList.INSTANCE);

    public LiveStreamList(String str, List list) {
        this.channelKey = str;
        this.options = list;
    }


    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveStreamList)) {
            return false;
        }
        LiveStreamList liveStreamList = (LiveStreamList) o;
        // channelKey may be null; options must not be, since equals and hashCode call it. Lists
        // compare in order.
        return ObjectsUtil.equal(this.channelKey, liveStreamList.channelKey) && this.options.equals(liveStreamList.options);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.channelKey;
        // Equals 31 * keyHash + optionsHash, where a null key adds 0. This agrees with equals.
        return this.options.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LiveStreamList(channelKey=" + this.channelKey + ", options=" + this.options + ")";
    }
}
