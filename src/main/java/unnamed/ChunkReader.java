/*
 * Walks a chunk offset table in step with a run table that gives samples per chunk. Both readers
 * are positioned in the constructor, and each advance call moves to the next chunk, reading its
 * offset and, when a new run starts there, the new samples-per-chunk value. advance returns false
 * once every chunk has been visited.
 */
package unnamed;

import androidx.media3.common.ParserException;

public final class ChunkReader {
    public final PacketReader chunkTableReader;
    public final int chunkCount;
    public int chunkIndex;
    public final boolean is64;
    public long offset;
    public final PacketReader offsetReader;
    public int runsRemaining;
    public int samplesPerChunk;
    public int nextRunStart;

    public ChunkReader(PacketReader packetReader, PacketReader packetReader2, boolean z) throws ParserException {
        this.chunkTableReader = packetReader;
        this.offsetReader = packetReader2;
        this.is64 = z;
        // Each table's entry count sits at byte 12, so both readers skip their header before
        // reading.
        packetReader2.seek(12);
        this.chunkCount = packetReader2.readInt();
        packetReader.seek(12);
        this.runsRemaining = packetReader.readInt();
        // The first run must begin at chunk 1; any other start fails with ParserException.
        Checks.require("first_chunk must be 1", packetReader.readInt() == 1);
        // Starts at -1 so the first advance lands on index 0; nextRunStart is 0 then, so the first
        // run is read immediately.
        this.chunkIndex = -1;
    }

    public final boolean advance() {
        int i = this.chunkIndex + 1;
        this.chunkIndex = i;
        int i2 = this.chunkCount;
        if (i == i2) {
            return false;
        }
        PacketReader packetReader = this.offsetReader;
        // 64-bit offsets or unsigned 32-bit offsets, chosen by the flag given at construction.
        this.offset = this.is64 ? packetReader.readLong() : packetReader.readUnsignedInt();
        if (this.chunkIndex == this.nextRunStart) {
            PacketReader packetReader2 = this.chunkTableReader;
            this.samplesPerChunk = packetReader2.readInt();
            packetReader2.skip(4);
            int i3 = this.runsRemaining - 1;
            this.runsRemaining = i3;
            // Runs store 1-based starts, hence minus one; -1 after the last run never matches
            // again. E.g. two runs with the second starting at chunk 5: index 0 reads run 1 and
            // sets nextRunStart 4; index 4 reads run 2 and sets -1.
            this.nextRunStart = i3 > 0 ? packetReader2.readInt() - 1 : -1;
        }
        return true;
    }
}
