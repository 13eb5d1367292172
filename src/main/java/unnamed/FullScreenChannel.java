/*
 * Screen mode value naming one channel; it equals another only when channelName matches, and
 * hashCode uses the same field. Because channelName is dereferenced, a null name throws
 * NullPointerException in equals against another instance and in hashCode.
 */
package unnamed;

public final class FullScreenChannel implements ScreenMode {
    public final String channelName;

    public FullScreenChannel(String str) {
        this.channelName = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FullScreenChannel) && this.channelName.equals(((FullScreenChannel) obj).channelName);
        }
        return true;
    }

    public final int hashCode() {
        return this.channelName.hashCode();
    }

    public final String toString() {
        // A channel named News prints FullScreen(channelName=News).
        return StringOps.concat("FullScreen(channelName=", this.channelName, ")");
    }
}
