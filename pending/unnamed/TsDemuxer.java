/*
 * Splits an MPEG-2 transport stream into 188-byte packets and hands each packet's payload to the
 * reader registered for its PID in trackPayloads, starting with a table-section reader on PID 0.
 * read2 does one step per call and returns 0 after a normal step, 1 after putting a target in
 * seekPosition, and -1 at end of input. When seenSyncPoint is set, read2 first runs a duration
 * pass over the first and last PCR and then publishes a seek map once. seek resets timestamp
 * adjusters, the buffer, continuity counters and every track reader.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Facilitates the extraction of data from the MPEG-2 TS container format.
 */
public final class TsDemuxer implements StreamExtractor {

    /**
     * Holds exactly 50 packets (50 × 188 = 9400), and read2 compacts it when less than one packet
     * of room remains.
     */
    private static final int BUFFER_SIZE = 9400;
    private static final int TS_PACKET_SIZE = 188;
    private static final int TS_SYNC_BYTE = 71; // 'G'
    private static final int TS_PAT_PID = 0;

    public final byte streamType;
    public final CacheCounters cacheStats;
    public final int mode;
    public final ItemResolver timestampAdjuster;
    public final PacketReader packetBuffer;
    public final SparseArray trackPayloads;
    public final SparseBooleanArray validPids;
    public final SparseBooleanArray pesPids;
    public final SparseIntArray continuityCounters;
    public final List payloadReaders;
    public final StreamDurationReader tsBinarySearch;

    public int skippedBytes;
    public ExtractorSink extractorOutput;
    public ProofTypeTsPayloadReaderPlaceholder tsPayloadReader;
    public int bytesRead;
    public boolean seekInitialized;
    public boolean seenSyncPoint;
    public boolean pendingSeekReset;
    public SearchSeeker seeker;
    public int sequenceCounter;

    public TsDemuxer(
        int mode,
        int streamType,
        ItemResolver timestampAdjuster,
        PtsAdjuster defaultTsPayloadReaderFactory,
        CacheCounters cacheStats
    ) {
        // The first argument lands in streamType and the second in mode: read2 and seek branch on
        // streamType == 2, while init tests only bit 0 of mode.
        this.streamType = (byte) mode;
        this.mode = streamType;
        this.timestampAdjuster = timestampAdjuster;
        this.cacheStats = cacheStats;
        // First-argument values 1 and 2 get an immutable one-element list, and other values get a
        // mutable list holding the same single factory.
        if (mode == 1 || mode == 2) {
            payloadReaders = Collections.singletonList(defaultTsPayloadReaderFactory);
        } else {
            payloadReaders = new ArrayList();
            payloadReaders.add(defaultTsPayloadReaderFactory);
        }
        packetBuffer = new PacketReader(0, new byte[BUFFER_SIZE]);
        validPids = new SparseBooleanArray();
        pesPids = new SparseBooleanArray();
        trackPayloads = new SparseArray();
        continuityCounters = new SparseIntArray();
        tsBinarySearch = new StreamDurationReader((byte) 1);
        extractorOutput = ExtractorSink.PLACEHOLDER;
        // bytesRead starts at -1, and read2's duration pass reads it as the PCR PID, so any value
        // of 0 or below ends that pass at once through reader.consume.
        bytesRead = -1;
        validPids.clear();
        trackPayloads.clear();
        SparseArray initialPayloadReaders = new SparseArray();

        int i = 0;
        for (int size = initialPayloadReaders.size(); i < size; i++) {
            trackPayloads.put(initialPayloadReaders.keyAt(i), (ProofTypeTsPayloadReaderPlaceholder) initialPayloadReaders.valueAt(i));
        }

        // The PID 0 reader gets this demuxer as its state and a 4-byte bit stream, and it is the
        // only entry trackPayloads holds after construction.
        CodecAdapter patReader = new CodecAdapter();
        patReader.state = this;
        patReader.delegate = new BitStream(4, new byte[4]);
        trackPayloads.put(TS_PAT_PID, new TableSectionReader(patReader));
        tsPayloadReader = null;
    }

    @Override
    public final boolean sniff(MediaInput input) throws IOException
    {
        byte[] scratch = packetBuffer.data;
        BufferedExtractorInput stream = (BufferedExtractorInput) input;
        // The 940 bytes are five packets, enough to test every start offset from 0 to 187 against
        // five sync bytes.
        stream.peekFully(scratch, 0, 940, false);

        // Check for sync bytes at 188 byte intervals
        for (int startPosIndex = 0; startPosIndex < TS_PACKET_SIZE; startPosIndex++) {
            boolean isSyncBytePresent = true;
            for (int i = 0; i < 5; i++) {
                // Offsets are 188 apart, so start 3 checks bytes 3, 191, 379, 567 and 755, and the
                // largest index reached, 187 + 4 × 188 = 939, stays inside the peeked bytes.
                if (scratch[startPosIndex + i * TS_PACKET_SIZE] != TS_SYNC_BYTE) {
                    isSyncBytePresent = false;
                    break;
                }
            }
            if (isSyncBytePresent) {
                stream.skipFully(startPosIndex, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void init(ExtractorSink output)
    {
        // Timestamps are adjusted only when bit 0 of mode is clear; otherwise the output is used
        // without a wrapper.
        boolean adjustTimestamps = (mode & 1) == 0;
        extractorOutput = adjustTimestamps ? new TimestampAdjustingSink(output, timestampAdjuster) : output;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs)
    {
        SparseArray payloadReaders = trackPayloads;
        List timestampAdjusters = this.payloadReaders;
        ComposerUtils.checkState(streamType != 2);
        for (int i = 0, timestampAdjustersCount = timestampAdjusters.size(); i < timestampAdjustersCount; i++) {
            PtsAdjuster timestampAdjuster = (PtsAdjuster) timestampAdjusters.get(i);
            long baseTimestamp;
            synchronized (timestampAdjuster) {
                baseTimestamp = timestampAdjuster.baseTimestampUs;
            }
            // An adjuster is reset to timeUs if it has no base timestamp yet, or if its first
            // sample timestamp is known, nonzero and different from timeUs; with a base set, a
            // first sample of 0 leaves it alone.
            boolean resetAdjuster = baseTimestamp == -9223372036854775807L;
            if (!resetAdjuster) {
                long firstSampleTimestampUs = timestampAdjuster.getFirstSampleTimestampUs();
                resetAdjuster = firstSampleTimestampUs != -9223372036854775807L
                    && firstSampleTimestampUs != 0 && firstSampleTimestampUs != timeUs;
            }
            if (resetAdjuster) {
                timestampAdjuster.reset(timeUs);
            }
        }
        if (timeUs != 0 && seeker != null) {
            seeker.setSeekTarget(timeUs);
        }
        // Clearing the buffer, counters and readers keeps any partial packet or stale continuity
        // counter from before the seek from carrying over, and skippedBytes restarts as well.
        packetBuffer.reset(0);
        continuityCounters.clear();
        for (int i = 0; i < payloadReaders.size(); i++) {
            ((ProofTypeTsPayloadReaderPlaceholder) payloadReaders.valueAt(i)).resetState();
        }
        skippedBytes = 0;
    }

    @Override
    public final int read2(MediaInput input, SeekPosition seekPosition) throws IOException
    {
        BufferedExtractorInput stream = (BufferedExtractorInput) input;
        long streamLength = stream.length;
        boolean linearBinarySearch = streamType == 2;
        if (seenSyncPoint) {
            StreamDurationReader reader = tsBinarySearch;
            // The duration pass runs only for a known length, a streamType other than 2, and while
            // reader.seenFirstPacket is false, and each call does one step and returns.
            if (streamLength != -1 && !linearBinarySearch && !reader.seenFirstPacket)
            {
                int pcrPid = bytesRead;
                PtsAdjuster reference = reader.timestampAdjuster;
                PacketReader sectionBuffer = reader.sectionData;
                if (pcrPid <= 0) {
                    reader.consume(stream);
                    return 0;
                }
                if (!reader.pcrSeen) {
                    // Look for the last PCR near the end of the stream.
                    int bytesToSearch = (int) Math.min(112800L, streamLength);
                    long searchStartPosition = streamLength - bytesToSearch;
                    if (stream.position != searchStartPosition) {
                        seekPosition.position = searchStartPosition;
                        return 1;
                    }
                    sectionBuffer.reset(bytesToSearch);
                    stream.peekPosition = 0;
                    stream.peekFully(sectionBuffer.data, 0, bytesToSearch, false);
                    int startPos = sectionBuffer.position;
                    int endPos = sectionBuffer.limit;
                    long lastPcr = -9223372036854775807L;
                    for (int scan = endPos - TS_PACKET_SIZE; scan >= startPos; scan--) {
                        // A packet start needs five sync bytes in a row among the four packets on either side.
                        int syncCount = 0;
                        // A candidate needs five consecutive sync bytes in its nine-packet window,
                        // and a miss or an out-of-range slot resets the count, so near the end
                        // only offsets -4 to 0 can supply them.
                        for (int offset = -4; offset <= 4; offset++) {
                            int syncPosition = offset * TS_PACKET_SIZE + scan;
                            if (syncPosition < startPos || syncPosition >= endPos
                                || sectionBuffer.data[syncPosition] != TS_SYNC_BYTE) {
                                syncCount = 0;
                            } else if (++syncCount == 5) {
                                lastPcr = DisplayTextUtils.readPcr(sectionBuffer, scan, pcrPid);
                                break;
                            }
                        }
                        if (lastPcr != -9223372036854775807L) {
                            break;
                        }
                    }
                    reader.lastTimestamp = lastPcr;
                    reader.pcrSeen = true;
                    return 0;
                }
                // Without a last PCR no duration is computed, and the stream goes to
                // reader.consume.
                if (reader.lastTimestamp == -9223372036854775807L) {
                    reader.consume(stream);
                    return 0;
                }
                if (!reader.foundPcr) {
                    // Look for the first PCR at the start of the stream.
                    int bytesToSearch = (int) Math.min(112800L, streamLength);
                    if (stream.position != 0L) {
                        seekPosition.position = 0L;
                        return 1;
                    }
                    sectionBuffer.reset(bytesToSearch);
                    stream.peekPosition = 0;
                    stream.peekFully(sectionBuffer.data, 0, bytesToSearch, false);
                    int startPos = sectionBuffer.position;
                    int endPos = sectionBuffer.limit;
                    long firstPcr = -9223372036854775807L;
                    // The forward scan accepts any single sync byte without the five-packet check
                    // and stops at the first PCR that readPcr returns.
                    for (int scan = startPos; scan < endPos; scan++) {
                        if (sectionBuffer.data[scan] == TS_SYNC_BYTE) {
                            firstPcr = DisplayTextUtils.readPcr(sectionBuffer, scan, pcrPid);
                            if (firstPcr != -9223372036854775807L) {
                                break;
                            }
                        }
                    }
                    reader.firstTimestamp = firstPcr;
                    reader.foundPcr = true;
                    return 0;
                }
                long firstPcrValue = reader.firstTimestamp;
                if (firstPcrValue == -9223372036854775807L) {
                    reader.consume(stream);
                    return 0;
                }
                // The duration is the adjusted last PCR minus the first PCR converted to
                // microseconds.
                long firstSampleTimestampUs = reference.toUs(firstPcrValue);
                reader.durationUs = reference.toAdjustedUs(reader.lastTimestamp) - firstSampleTimestampUs;
                reader.consume(stream);
                return 0;
            }

            // The seek map is published once: a known duration gets a SearchSeeker built from the
            // PCR PID in bytesRead and the reader's adjuster, and an unknown one gets an
            // UnseekableMap.
            if (!pendingSeekReset) {
                pendingSeekReset = true;
                long seekMapDurationUs = tsBinarySearch.durationUs;
                if (seekMapDurationUs != -9223372036854775807L) {
                    PtsAdjuster pcrTimestampAdjuster = tsBinarySearch.timestampAdjuster;
                    int pcrPid = bytesRead;
                    ProofTypeLookup timestampSearchBytes = new ProofTypeLookup((byte)8);
                    EventDispatcher pcrScrSet = new EventDispatcher(pcrPid, pcrTimestampAdjuster);
                    seeker = new SearchSeeker(timestampSearchBytes, pcrScrSet, seekMapDurationUs,
                        seekMapDurationUs + 1L, 0L, streamLength, (long)TS_PACKET_SIZE, 940);
                    extractorOutput.setSeekMap(seeker.seekMap);
                } else {
                    extractorOutput.setSeekMap(new UnseekableMap(seekMapDurationUs));
                }
            }
            // Once a packet step below sets this flag, the next call resets state through seek(0,
            // 0) and returns 1 to rewind to position 0 when the input is elsewhere.
            if (seekInitialized) {
                seekInitialized = false;
                seek(0L, 0L);
                if (stream.position != 0L) {
                    seekPosition.position = 0L;
                    return 1;
                }
            }
            SearchSeeker seekMap = this.seeker;
            if (seekMap != null && seekMap.pendingOperation != null) {
                return seekMap.handlePendingSeek(stream, seekPosition);
            }
        }

        // Shift bytes to the start of the buffer if there's not much space left.
        PacketReader packetBuffer = this.packetBuffer;
        byte[] data = packetBuffer.data;
        // Moves the unread tail to the front: with position 9300 and limit 9400 there are only 100
        // bytes of room, so those 100 bytes are copied to index 0.
        if (BUFFER_SIZE - packetBuffer.position < TS_PACKET_SIZE) {
            int bytesLeft = packetBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(data, packetBuffer.position, data, 0, bytesLeft);
            }
            packetBuffer.resetData(bytesLeft, data);
        }

        // Read data until we have at least a packet's worth.
        while (packetBuffer.bytesLeft() < TS_PACKET_SIZE) {
            int limit = packetBuffer.limit;
            int read = stream.read(data, limit, BUFFER_SIZE - limit);
            if (read == -1) {
                // We've reached the end of the input, flush any incomplete PES packets.
                for (int i = 0; i < trackPayloads.size(); i++) {
                    ProofTypeTsPayloadReaderPlaceholder payloadReader = (ProofTypeTsPayloadReaderPlaceholder)trackPayloads.valueAt(i);
                    if (payloadReader instanceof PesPacketReader) {
                        PesPacketReader pesReader = (PesPacketReader) payloadReader;
                        boolean shouldHaveSampleInProgress = !linearBinarySearch || pesReader.canFlush();
                        byte readerState = pesReader.state;
                        // At end of input, a PES reader in state 3 with payload size -1, or in
                        // state 1, gets a final flush, and when streamType is 2 it must also pass
                        // canFlush and must not wrap an UnflushedStreamReader.
                        if ((readerState == 3 && pesReader.payloadSize == -1 || readerState == 1)
                            && (!linearBinarySearch || !(pesReader.reader instanceof UnflushedStreamReader))
                            && shouldHaveSampleInProgress) {
                            // Flag 1 is the payload-unit-start bit used below, given here with an
                            // empty packet reader.
                            pesReader.processPacket(1, new PacketReader());
                        }
                    }
                }
                return -1;
            } else {
                packetBuffer.setLimit(limit + read);
            }
        }

        int startOfPacket = packetBuffer.position;
        int endOfPacket = packetBuffer.limit;
        int searchIndex = startOfPacket;
        byte[] packetBuffer_a = packetBuffer.data;

        // Identify the start position of the next TS packet.
        while (searchIndex < endOfPacket && packetBuffer_a[searchIndex] != TS_SYNC_BYTE) {
            searchIndex++;
        }
        packetBuffer.setPosition(searchIndex);

        int endOfPacketIndex = searchIndex + TS_PACKET_SIZE;
        if (endOfPacketIndex > endOfPacket) {
            // Skipped bytes add up only while no full packet follows the sync position, and any
            // complete packet resets the count; in streamType 2, more than 376 skipped bytes
            // throws.
            skippedBytes += (searchIndex - startOfPacket);
            if (streamType == 2
                && skippedBytes > TS_PACKET_SIZE * 2)
            {
                // Skipping more than two packet lengths suggests that this is not a TS stream.
                throw ContainerParseException.malformed("Cannot find sync byte. Most likely not a Transport Stream.", null);
            }
        } else {
            skippedBytes = 0;
        }

        int limit = packetBuffer.limit;
        if (endOfPacketIndex > limit) {
            return 0;
        }

        packetBuffer.skipBytes(1);
        // After the sync byte come 24 header bits: for example, 0x41 0x00 0x30 gives a clear error
        // bit, payload-unit-start set, PID 0x100 (256), both adaptation field and payload present,
        // and continuity counter 0.
        int firstByteAndFlags = packetBuffer.readUnsignedInt24();
        if ((firstByteAndFlags & 0x800000) != 0) {
            // There are uncorrectable errors in this packet.
            packetBuffer.setPosition(endOfPacketIndex);
            return 0;
        }

        boolean payloadUnitStartIndicator = ((firstByteAndFlags & 0x400000) != 0);

        ProofTypeTsPayloadReaderPlaceholder output = null;

        // Extract the PID (Program IDentifier).
        int pid = (firstByteAndFlags & 0x1FFF00) >> 8;

        boolean adaptationFieldExists = (firstByteAndFlags & 0x20) != 0;
        boolean payloadExists = (firstByteAndFlags & 0x10) != 0;
        if (payloadExists) {
            output = (ProofTypeTsPayloadReaderPlaceholder) trackPayloads.get(pid);
        }
        // Packets without a payload, or on a PID with no registered reader, are skipped whole.
        if (output == null) {
            packetBuffer.setPosition(endOfPacketIndex);
            return 0;
        }
        boolean randomAccessIndicator = false;
        if (streamType != 2) {
            int continuityCounter = firstByteAndFlags & 0xF;
            // An unseen PID defaults to counter - 1, so its first packet counts as in sequence:
            // counter 0 gives -1, and (-1 + 1) & 0xF = 0.
            int previousContinuityCounter = continuityCounters.get(pid, continuityCounter - 1);
            continuityCounters.put(pid, continuityCounter);
            // Counters wrap mod 16, so 15 followed by 0 is in sequence; an equal counter is a
            // duplicate and is dropped, and any other jump resets the track reader before this
            // packet is fed.
            if (previousContinuityCounter == continuityCounter) {
                // Repeated packet.
                packetBuffer.setPosition(endOfPacketIndex);
                return 0;
            } else if (continuityCounter != ((previousContinuityCounter + 1) & 0xF)) {
                // Discontinuity found.
                output.resetState();
            }
        }
        if (adaptationFieldExists) {
            int adaptationFieldLength = packetBuffer.readUnsignedByte();
            // Bit 0x40 of the adaptation flags byte marks random access, and the rest of the field
            // is skipped.
            randomAccessIndicator = (packetBuffer.readUnsignedByte() & 0x40) != 0;
            packetBuffer.skipBytes(adaptationFieldLength - 1);
        }

        boolean wereSamplesTrimmedToKeyframe = this.seenSyncPoint;
        // PIDs listed in pesPids are fed only once seenSyncPoint is set, or when streamType is 2.
        if (streamType == 2 || wereSamplesTrimmedToKeyframe || !pesPids.get(pid, false)) {
            // The limit is clamped to the packet end so that the reader cannot read into the next
            // packet, and it is restored afterwards; the flags carry payload-unit-start in bit 0
            // and random access in bit 1.
            packetBuffer.setLimit(endOfPacketIndex);
            output.processPacket((payloadUnitStartIndicator ? 1 : 0) | (randomAccessIndicator ? 2 : 0), packetBuffer);
            packetBuffer.setLimit(limit);
        }

        // wereSamplesTrimmedToKeyframe holds seenSyncPoint from before processPacket, so this
        // fires only when the field turned true during this packet, for a streamType other than 2
        // and a known length.
        if (streamType != 2
            && !wereSamplesTrimmedToKeyframe
            && this.seenSyncPoint
            && streamLength != -1L) {
            seekInitialized = true;
        }
        packetBuffer.setPosition(endOfPacketIndex);
        return 0;
    }
}
