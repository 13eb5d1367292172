/*
 * Holds a live channel's title and subtitle, each possibly null, with equality and hashing over
 * both.
 */
package unnamed;

import java.util.Objects;

/** The title and subtitle of a {@link LiveChannel}, as {@code LiveChannel.toInfo} hands them out. */
public final class LiveChannelInfo {
    public final String title;
    public final String subtitle;

    public LiveChannelInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this check matches only LiveChannelInfo itself.
        if (!(other instanceof LiveChannelInfo)) {
            return false;
        }
        LiveChannelInfo that = (LiveChannelInfo) other;
        return Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle);
    }

    @Override
    public int hashCode() {
        // Equal infos hash alike, since both use the same two fields.
        return Objects.hash(title, subtitle);
    }
}
