/*
 * Dispatches events, computes aligned offsets and builds failure exceptions, with the behaviour
 * picked by the kind byte each instance carries. Every constructor stores just that byte, taken
 * from its byte argument or fixed to 13, 19, 15, 8 or 20, and keeps none of its other arguments.
 * handleEvent acts on a source's owner and its player only for kinds 3 to 7; every other kind only
 * checks the payload's type and that it is non-null. The static throw helpers hold no state and
 * never return normally.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.os.SystemClock;

public final class EventDispatcher implements Listener, Handler, Canceller {
    /**
     * Chooses the branch in handleEvent and resolveAlignedOffset; it is final, so an instance's
     * behaviour is fixed when it is built.
     */
    public final byte kind;

    public EventDispatcher(byte b) {
        this.kind = b;
    }

    public EventDispatcher(Host host, int i, byte b) {
        this.kind = b;
    }

    public EventDispatcher(Host host, int i, long j, long j2) {
        this.kind = (byte) 13;
    }

    public EventDispatcher(Host host, long j, byte b) {
        this.kind = b;
    }

    public EventDispatcher(Host host, PhotoItem photoItem, int i) {
        this.kind = (byte) 19;
    }

    public EventDispatcher(Host host, Object obj, byte b) {
        this.kind = b;
    }

    public EventDispatcher(Host host, boolean z) {
        this.kind = (byte) 15;
    }

    public EventDispatcher(Host host, boolean z, int i, byte b) {
        this.kind = b;
    }

    public EventDispatcher(PrioritizedTask task) {
        this.kind = (byte) 8;
    }

    public EventDispatcher(Host host, float f) {
        this.kind = (byte) 20;
    }

    /**
     * Builds the message as str, obj, obj2, obj3 and then a closing parenthesis, so ("load(", 3,
     * ", ", 4) gives "load(3, 4)".
     */
    public static final void throwCallFailure(String str, Object obj, Object obj2, Object obj3) {
        throw new CallException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(')').toString(), 0);
    }

    /**
     * Same concatenation as throwCallFailure but without the closing parenthesis, so ("bad ", 1,
     * "/", 2) gives "bad 1/2".
     */
    public static final void throwFormattedFailure(String str, Object obj, Object obj2, Object obj3) {
        throw new CallException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString(), 0);
    }

    public static final void throwIndexOutOfBounds(int i, int i2, Object obj) {
        // The message is i, then obj, then i2.
        // For (5, 7, " of ") the message is "5 of 7".
        throw new IndexOutOfBoundsException(new StringBuilder().append(i).append(obj).append(i2).toString());
    }

    /**
     * Declared void but always throws, so code after a call to it is never reached.
     */
    public static final void throwUnsupported() {
        throw new IllegalStateError();
    }

    @Override
    public void cancel() {
    }

    // Kind 1 aligns to the end for the given direction; other kinds centre
    @Override
    public int resolveAlignedOffset(int i, LayoutDirection direction) {
        int space = i + 0;
        switch (this.kind) {
            case 1:
                // With space 100, Ltr gives (1 + 1) * 50 = 100 and Rtl gives (1 - 1) * 50 = 0; the
                // default branch gives 50, and an odd space of 101 centres at Math.round(50.5) =
                // 51.
                return Math.round((1.0f + (direction == LayoutDirection.Ltr ? 1.0f : -1.0f * 1.0f)) * (space / 2.0f));
            default:
                return Math.round((1.0f + 0.0f) * (space / 2.0f));
        }
    }

    @Override
    public void handleEvent(Object obj) {
        // Each branch casts obj to the type its kind expects, so a payload of the wrong type
        // throws ClassCastException before any work is done.
        switch (this.kind) {
            case 3:
                // Kind 3 hands a new DummyMediaDrm of kind 7 to the owner's player, and does
                // nothing when the owner has no player.
                SourcePair pair = (SourcePair) obj;
                i00 player = pair.kind.player;
                if (player != null) {
                    Object defaultState = DummyMediaDrm.DEFAULT;
                    int sourceId = pair.source.id;
                    player.j(new DummyMediaDrm((byte) 7));
                }
                break;
            case 4:
                // Kind 4 acts only when this pair is still the owner's current one and a player is
                // attached, so events from a replaced pair are dropped.
                SourcePair pair2 = (SourcePair) obj;
                SourceKind owner = pair2.kind;
                if (pair2 == owner.current && owner.player != null) {
                    RenderConfig format = owner.format;
                    int value = format.height;
                    // Stays -9223372036854775807 (Long.MIN_VALUE + 1) when height is -1; otherwise
                    // sink / height, e.g. 4096 / 4 = 1024, is passed with the track's sample rate
                    // to framesToDuration.
                    long duration = -9223372036854775807L;
                    if (value != -1) {
                        long j = format.encoder.sink / value;
                        AudioTrackHolder clock = owner.clock;
                        // Throws NullPointerException here if clock is null, before track is read.
                        clock.getClass();
                        duration = AudioDeviceMatcher.framesToDuration(clock.track.getSampleRate(), j);
                    }
                    // Milliseconds since owner.startTime, measured on the elapsedRealtime clock.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - owner.startTime;
                    owner.player.x(owner.format.encoder.sink, AudioDeviceMatcher.toMillis(duration), elapsedRealtime);
                }
                break;
            case 5:
                SourcePair pair3 = (SourcePair) obj;
                SourceKind owner2 = pair3.kind;
                // Kind 5 calls H() only when the pair is current, a player exists and the owner is
                // marked released.
                if (pair3 == owner2.current) {
                    i00 player2 = owner2.player;
                    if (player2 != null && owner2.released) {
                        player2.H();
                        break;
                    }
                }
                break;
            case 6:
                SourcePair pair4 = (SourcePair) obj;
                SourceKind owner3 = pair4.kind;
                // Kind 6 sets ended only for the current pair of a prepared owner; any other pair
                // leaves the flag as it was.
                if (pair4 == owner3.current && owner3.prepared) {
                    owner3.ended = true;
                    break;
                }
                break;
            case 7:
                SinkEvent sinkEvent = (SinkEvent) obj;
                i00 player3 = sinkEvent.data.player;
                if (player3 != null) {
                    player3.A();
                }
                break;
            // Kind 8 only checks that obj is a non-null Record2: the cast throws on any other type
            // and getClass throws NullPointerException on null.
            case 8:
                ((Record2) obj).getClass();
                break;
            case 13:
                ((EventPayload) obj).getClass();
                break;
            case 14:
                ((EventPayload) obj).getClass();
                break;
            case 15:
                ((EventPayload) obj).getClass();
                break;
            case 16:
                ((EventPayload) obj).getClass();
                break;
            case 17:
                ((EventPayload) obj).getClass();
                break;
            case 18:
                ((EventPayload) obj).getClass();
                break;
            case 19:
                ((EventPayload) obj).getClass();
                break;
            case 20:
                ((EventPayload) obj).getClass();
                break;
            case 21:
                ((EventPayload) obj).getClass();
                break;
            case 22:
                ((EventPayload) obj).getClass();
                break;
            case 23:
                ((EventPayload) obj).getClass();
                break;
            case 24:
                ((EventPayload) obj).getClass();
                break;
            case 25:
                ((EventPayload) obj).getClass();
                break;
            case 26:
                ((EventPayload) obj).getClass();
                break;
            case 27:
                ((EventPayload) obj).getClass();
                break;
            case 28:
                ((EventPayload) obj).getClass();
                break;
            // Kinds 13 to 28 and this default all make the same EventPayload check; the default
            // also takes kinds 0 to 2, 9 to 12, any value above 28 and any negative value.
            default:
                ((EventPayload) obj).getClass();
                break;
        }
    }
}
