/*
 * Manages one renderer index shared by a primary and an optional secondary MediaRenderer. It tells
 * which of them reads a period's stream, and it advances, starts, stops and disables them. A
 * rendererState of 0 counts as inactive; unmarkPending moves 2 to 1 with onStopped, prepareTracks
 * moves 1 to 2 with onStarted, and release returns the state to 0. The pair's own state byte marks
 * pending phases: 2 and 5 belong to the primary, and 3 and 4 belong to the secondary.
 */
package unnamed;

import java.util.Objects;

public final class TrackPair {
    public byte state;
    /**
     * Slot in a period's sampleStreams and in the selection that this pair reads.
     */
    public final int index;
    public final MediaRenderer primary;
    public final MediaRenderer secondary;
    /**
     * When set, flushPending resets the matching renderer and clears the flag, which requires that
     * renderer to be inactive.
     */
    public boolean primaryPending;
    public boolean secondaryPending;

    public TrackPair(MediaRenderer primary, MediaRenderer secondary, int index) {
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
        this.state = (byte) 0;
        this.primaryPending = false;
        this.secondaryPending = false;
    }

    public static boolean isActive(MediaRenderer renderer) {
        return renderer.rendererState != 0;
    }

    /**
     * Only a renderer in state 2 is moved to 1 and told onStopped; any other state is left as is.
     */
    public static void unmarkPending(MediaRenderer renderer) {
        byte rendererState = renderer.rendererState;
        if (rendererState == 2) {
            ComposerUtils.checkState(rendererState == 2);
            renderer.rendererState = (byte) 1;
            renderer.onStopped();
        }
    }

    /**
     * Marks the stream as final, and a FinalizableRenderer also records positionUs as its final
     * stream end.
     */
    public static void enableWithOffset(MediaRenderer renderer, long positionUs) {
        renderer.streamIsFinal = true;
        if (renderer instanceof FinalizableRenderer) {
            FinalizableRenderer finalizable = (FinalizableRenderer) renderer;
            ComposerUtils.checkState(finalizable.streamIsFinal);
            finalizable.finalStreamEndPositionUs = positionUs;
        }
    }

    public final void release(MediaRenderer track, MediaClockSelector clockSelector) {
        MediaRenderer primary = this.primary;
        boolean stopped = true;
        // Precondition: the track is one of this pair's renderers, or checkState fails.
        ComposerUtils.checkState(primary == track || this.secondary == track);
        if (!isActive(track)) {
            return;
        }
        // If this renderer drove the clock, the selector drops it and sets useStandalone.
        if (track == clockSelector.clockRenderer) {
            clockSelector.rendererClock = null;
            clockSelector.clockRenderer = null;
            clockSelector.useStandalone = true;
        }
        // After stopping, the renderer must be in state 1, so a renderer in any state other than 1
        // or 2 fails checkState here.
        unmarkPending(track);
        if (track.rendererState != 1) {
            stopped = false;
        }
        ComposerUtils.checkState(stopped);
        // Its stream data is cleared and its state set to 0 before onDisabled is called.
        track.formatHolder.clear();
        track.rendererState = (byte) 0;
        track.stream = null;
        track.streamFormats = null;
        track.streamIsFinal = false;
        track.onDisabled();
        track.lastFormat = null;
        track.lastResetPositionUs = -9223372036854775807L;
    }

    public final int countActive() {
        int activeCount = isActive(this.primary) ? 1 : 0;
        MediaRenderer secondary = this.secondary;
        return (secondary != null && isActive(secondary)) ? activeCount + 1 : activeCount;
    }

    /**
     * Returns the renderer whose stream is the period's stream at index, checking the primary
     * first; it returns null for a null period, a null stream or no match.
     */
    public final MediaRenderer findOwner(PeriodHolder period) {
        TrackStream stream;
        if (period != null && (stream = period.sampleStreams[this.index]) != null) {
            if (this.primary.stream == stream) {
                return this.primary;
            }
            MediaRenderer secondary = this.secondary;
            if (secondary != null && secondary.stream == stream) {
                return secondary;
            }
        }
        return null;
    }

    /**
     * A null track or a track without a stream passes. A track on the period's current stream
     * passes if it has read to the end, or if the period is final, the next period is prepared and
     * the track is a Finalizable or Passive renderer or has read up to the next start. Otherwise
     * the track passes only when some later period in the chain holds its stream at index.
     */
    public final boolean isSampleValid(PeriodHolder period, MediaRenderer track) {
        if (track != null) {
            TrackStream stream = period.sampleStreams[this.index];
            TrackStream trackStream = track.stream;
            if (trackStream != null) {
                if (trackStream == stream) {
                    if (stream == null || track.hasReadStreamToEnd()) {
                        return true;
                    }
                    PeriodHolder next = period.next;
                    if (period.info.isFinal && next != null && next.prepared && ((track instanceof FinalizableRenderer) || (track instanceof PassiveRenderer) || track.readingPositionUs >= next.getStartPositionUs())) {
                        return true;
                    }
                }
                do {
                    period = period.next;
                    if (period == null) {
                        return false;
                    }
                } while (!Objects.equals(period.sampleStreams[this.index], track.stream));
            }
        }
        return true;
    }

    /**
     * True only when each present renderer is inactive or ended.
     */
    public final boolean isReady() {
        boolean ended = true;
        MediaRenderer primary = this.primary;
        if (isActive(primary) && !primary.isEnded()) {
            ended = false;
        }
        MediaRenderer secondary = this.secondary;
        if (secondary == null || secondary.rendererState == 0 || secondary.isEnded()) {
            return ended;
        }
        return false;
    }

    public final boolean isInPendingState() {
        byte currentState = this.state;
        return currentState == 2 || currentState == 5 || currentState == 3 || currentState == 4;
    }

    /**
     * True when the pair is in a primary pending state (2 or 5) and the primary owns the period's
     * stream, or in a secondary one (3 or 4) and the secondary owns it; a null period never
     * matches.
     */
    public final boolean hasPendingSwitch(PeriodHolder period) {
        byte primaryState = this.state;
        boolean primaryMatch = (primaryState == 2 || primaryState == 5) && findOwner(period) == this.primary;
        byte secondaryState = this.state;
        boolean secondaryMatch = (secondaryState == 3 || secondaryState == 4) && findOwner(period) == this.secondary;
        return primaryMatch || secondaryMatch;
    }

    public final boolean hasMatch(PeriodHolder period) {
        return findOwner(period) != null;
    }

    /**
     * States 0, 2 and 5 ask the primary; any other state asks the secondary, which must then be
     * non-null or getClass throws.
     */
    public final boolean hasActiveTrack() {
        byte currentState = this.state;
        if (currentState != 0 && currentState != 2 && currentState != 5) {
            MediaRenderer secondary = this.secondary;
            secondary.getClass();
            return secondary.rendererState != 0;
        }
        return isActive(this.primary);
    }

    /**
     * Resets the chosen renderer only if its pending flag is set, and requires it to be inactive
     * (state 0) at that point; the secondary must exist.
     */
    public final void flushPending(boolean forPrimary) {
        boolean disabled = true;
        if (!forPrimary) {
            if (this.secondaryPending) {
                MediaRenderer secondary = this.secondary;
                secondary.getClass();
                if (secondary.rendererState != 0) {
                    disabled = false;
                }
                ComposerUtils.checkState(disabled);
                secondary.formatHolder.clear();
                secondary.onReset();
                this.secondaryPending = false;
                return;
            }
            return;
        }
        if (this.primaryPending) {
            MediaRenderer primary = this.primary;
            if (primary.rendererState != 0) {
                disabled = false;
            }
            ComposerUtils.checkState(disabled);
            primary.formatHolder.clear();
            primary.onReset();
            this.primaryPending = false;
        }
    }

    /**
     * Returns 1 when the track is absent, inactive, in its own pending state, or still enabled on
     * the same stream. It returns 3 after replacing a non-final stream with the period's stream, 0
     * while a final stream has not ended, and 1 after an ended final stream is released.
     */
    public final int advance(MediaRenderer track, PeriodHolder period, SelectionResult selection, MediaClockSelector clockSelector) {
        TrackStream[] streams = period.sampleStreams;
        if (track != null && track.rendererState != 0) {
            MediaRenderer primary = this.primary;
            if (track == primary) {
                byte currentState = this.state;
                if (currentState == 2 || currentState == 5) {
                    return 1;
                }
            }
            if (track == this.secondary) {
                byte currentState = this.state;
                if (currentState == 3 || currentState == 4) {
                    return 1;
                }
            }
            int index = this.index;
            TrackStream stream = streams[index];
            boolean streamChanged = track.stream != stream;
            boolean enabled = selection.isRendererEnabled(index);
            if (enabled && !streamChanged) {
                return 1;
            }
            if (!track.streamIsFinal) {
                TrackChoice[] choices = (TrackChoice[]) selection.selections;
                TrackChoice choice = choices[index];
                // One format is built per entry of the selection's choice at index, or none when
                // there is no choice; a missing stream in the period throws at getClass.
                DecoderFormat[] formats = new DecoderFormat[choice != null ? choice.length() : 0];
                for (int i = 0; i < formats.length; i++) {
                    choice.getClass();
                    formats[i] = choice.getFormat(i);
                }
                TrackStream newStream = streams[index];
                newStream.getClass();
                track.replaceStream(formats, newStream, period.getStartPositionUs(), period.rendererOffsetUs, period.info.id);
                return 3;
            }
            if (!track.isEnded()) {
                return 0;
            }
            release(track, clockSelector);
            // When the index is no longer enabled or a pending phase is running, the released
            // renderer's pending reset is flushed.
            if (!enabled || isInPendingState()) {
                flushPending(track == primary);
                return 1;
            }
        }
        return 1;
    }

    /**
     * Only inactive renderers are flushed, which keeps the state-0 check in flushPending from
     * failing.
     */
    public final void maybeRelease() {
        if (!isActive(this.primary)) {
            flushPending(true);
        }
        MediaRenderer secondary = this.secondary;
        if (secondary != null && secondary.rendererState == 0) {
            flushPending(false);
        }
    }

    /**
     * Starts at most one renderer per call: the primary from state 1 unless the pair's state is 5,
     * otherwise the secondary from state 1 unless the pair's state is 4.
     */
    public final void prepareTracks() {
        MediaRenderer primary = this.primary;
        boolean stopped = false;
        if (primary.rendererState == 1 && this.state != 5) {
            if (primary.rendererState == 1) {
                stopped = true;
            }
            ComposerUtils.checkState(stopped);
            primary.rendererState = (byte) 2;
            primary.onStarted();
            return;
        }
        MediaRenderer secondary = this.secondary;
        if (secondary == null || secondary.rendererState != 1 || this.state == 4) {
            return;
        }
        if (secondary.rendererState == 1) {
            stopped = true;
        }
        ComposerUtils.checkState(stopped);
        secondary.rendererState = (byte) 2;
        secondary.onStarted();
    }
}
