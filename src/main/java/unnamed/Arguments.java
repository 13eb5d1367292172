/*
 * Holds the channel a Home menu opens on; equality, hash and text all come from that one channel,
 * so two requests for equal channels compare equal.
 */
package unnamed;

/**
 * A Home menu opened on one channel.
 */
public final class Arguments implements Request3 {
    public final HomeChannel channel;

    public Arguments(HomeChannel channel) {
        // A null channel fails here with a NullPointerException.
        channel.getClass();
        this.channel = channel;
    }

    public final HomeChannel getChannel() {
        return this.channel;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof Arguments && this.channel.equals(((Arguments) other).channel));
    }

    @Override
    public final int hashCode() {
        return this.channel.hashCode();
    }

    @Override
    public final String toString() {
        return "Arguments(channel=" + this.channel + ")";
    }
}
