/*
 * Holds the mutable state of a parser that writes to a TrackOutput: counters, timestamps, flags,
 * two sparse arrays, the previous and current header states, and a 128-byte scratch buffer. The
 * constructor only sets up this state.
 */
package unnamed;

import android.util.SparseArray;

public final class NalUnitParser {
    public int firstCount;
    public int secondCount;
    public long firstTime;
    public long secondTime;
    public long thirdTime;
    public long fourthTime;
    public boolean firstState;
    public boolean secondState;
    public final TrackOutput output;
    public final boolean firstOption;
    public final boolean secondOption;
    public final SparseArray firstEntries;
    public final SparseArray secondEntries;
    public HeaderState previousHeader;
    public HeaderState currentHeader;
    public byte[] buffer;
    public final BitReader bitReader;
    public boolean firstMarker;
    public boolean secondMarker;

    public NalUnitParser(TrackOutput output, boolean firstOption, boolean secondOption) {
        this.output = output;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.firstEntries = new SparseArray<>();
        this.secondEntries = new SparseArray<>();
        this.previousHeader = new HeaderState();
        this.currentHeader = new HeaderState();
        // The BitReader wraps this same array, so bytes written into buffer can be read through
        // bitReader. Assigning a new array to buffer later would not change what bitReader reads.
        byte[] bytes = this.buffer = new byte[128];
        this.bitReader = new BitReader(bytes, 0, 0);
        this.firstMarker = false;
        this.secondMarker = false;
        // The current header starts neither present nor valid. The previous header keeps whatever
        // a new HeaderState starts with.
        HeaderState current = this.currentHeader;
        current.present = false;
        current.valid = false;
    }
}
