/*
 * Extracts AC-3 audio from a raw stream. sniff skips leading ID3 tags and then needs four sync
 * words, each reached by jumping one frame length from the last. init declares one track and an
 * unseekable map of unknown duration. read feeds Ac3Reader chunks of up to 2786 bytes.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Ac3Util;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.ts.Ac3Reader;
import androidx.media3.extractor.ts.TsPayloadReader;
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator;
import java.io.IOException;

public final class Ac3Extractor implements Extractor {
	public final Ac3Reader ac3Reader;
	public final ParsableByteArray scratch;
	public boolean outputStarted;

	public Ac3Extractor() {
		this.ac3Reader = new Ac3Reader(null, 0, "audio/ac3");
		this.scratch = new ParsableByteArray(2786);
	}

	@Override
	public final void release() {
	}

	@Override
	public final boolean sniff(ExtractorInput input) throws IOException {
		ParsableByteArray packetReader = new ParsableByteArray(10);
		int startPosition = 0;
		while (true) {
			byte[] bytes = packetReader.getData();
			ExtractorInput peekInput = input;
			peekInput.peekFully(bytes, 0, 10, false);
			packetReader.setPosition(0);
			// 4801587 is "ID3"; once no more tags follow, look for AC-3 sync frames
			if (packetReader.readUnsignedInt24() != 4801587) {
				peekInput.resetPeekPosition();
				peekInput.advancePeekPosition(startPosition, false);
				int validFrames = 0;
				int headerPosition = startPosition;
				while (true) {
					peekInput.peekFully(packetReader.getData(), 0, 6, false);
					packetReader.setPosition(0);
					// A frame is recognised when its first two bytes read as 2935. A mismatch
					// moves one byte on and resets the count, and once 8192 bytes past
					// startPosition have been tried, sniff returns false.
					if (packetReader.readUnsignedShort() != 2935) {
						peekInput.resetPeekPosition();
						headerPosition++;
						if (headerPosition - startPosition < 8192) {
							peekInput.advancePeekPosition(headerPosition, false);
							validFrames = 0;
							continue;
						}
					} else {
						// The fourth matching sync word returns true before its own frame size is
						// read.
						if (++validFrames >= 4) {
							return true;
						}
						byte[] header = packetReader.getData();
						int frameSize;
						if (header.length < 6) {
							frameSize = C.LENGTH_UNSET;
						} else if ((header[5] & 0xf8) >> 3 > 10) {
							// When the top five bits of byte 5 exceed 10, the size is the 11-bit
							// field from bytes 2 and 3, plus one, doubled: low bits 1 and byte 3
							// 0x20 give (288 + 1) << 1 = 578.
							frameSize = ((header[2] & 7) << 8 | header[3] & 0xff) + 1 << 1;
						} else {
							frameSize = Ac3Util.parseAc3SyncframeSize(header);
						}
						if (frameSize != C.LENGTH_UNSET) {
							// Six header bytes were already peeked, so only the rest of the frame
							// is skipped; a size that cannot be parsed ends in return false.
							frameSize -= 6;
							peekInput.advancePeekPosition(frameSize, false);
							continue;
						}
					}
					return false;
				}
			}
			packetReader.skipBytes(3);
			int tagLength = packetReader.readSynchSafeInt();
			// The ten-byte tag header plus the synchsafe body length is added to startPosition;
			// since the header was already peeked, only tagLength is skipped.
			startPosition += tagLength + 10;
			peekInput.advancePeekPosition(tagLength, false);
		}
	}

	@Override
	public final void init(ExtractorOutput output) {
		TrackIdGenerator idGenerator = new TrackIdGenerator(0, 1);
		ac3Reader.createTracks(output, idGenerator);
		output.endTracks();
		SeekMap.Unseekable seekMap = new SeekMap.Unseekable(C.TIME_UNSET);
		output.seekMap(seekMap);
	}

	@Override
	public final void seek(long position, long timeUs) {
		outputStarted = false;
		ac3Reader.seek();
	}

	@Override
	public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
		ParsableByteArray buffer = scratch;
		byte[] bytes = buffer.getData();

		int i = input.read(bytes, 0, 2786);

		// End of input returns RESULT_END_OF_INPUT. Otherwise the bytes read are consumed and
		// RESULT_CONTINUE is returned.
		if (i == C.RESULT_END_OF_INPUT) {
			return RESULT_END_OF_INPUT;
		} else {
			buffer.setPosition(0);
			buffer.setLimit(i);
			// packetStarted with time 0 runs once per run of reads, because the constructor leaves
			// outputStarted false and seek clears it again.
			if (!outputStarted) {
				ac3Reader.packetStarted(0L, TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR);
				outputStarted = true;
			}
			ac3Reader.consume(buffer);
			return RESULT_CONTINUE;
		}
	}
}
