/*
 * Decodes a packet of type 1 by copying its remaining bytes and walking them with a BitStream. It
 * keeps the profile and a few flags in final fields and skips or discards the rest. Each read
 * depends on flags read earlier, so the reads must stay in stream order: changing one bit count
 * shifts every later field. parse wraps the constructor and returns null when an ObuParseException
 * escapes.
 */
package unnamed;

import java.nio.ByteBuffer;

/* Reads header flags from the bit stream of the given packet. */
public final class SequenceHeader {
    public final int operatingPointIdc;
    public final int profile;
    public final boolean reducedStillPicture;
    public final boolean decoderModelInfoPresent;
    public final boolean frameIdNumbersPresent;
    public final boolean enableOrderHint;
    public final boolean enableSuperres;
    public final boolean timingInfoPresent;

    public SequenceHeader(ObuPacket data) {
        ArgumentChecks.checkArgument(data.type == 1);
        ByteBuffer backupCnf = data.rawData;
        int length = backupCnf.remaining();
        byte[] byteArray = new byte[length];
        // Reading through a read-only view fills the array without moving the packet buffer's own
        // position.
        backupCnf.asReadOnlyBuffer().get(byteArray);
        BitStream bitArray = new BitStream(length, byteArray);
        // The first three bits are the profile, which later decides the colour-related reads.
        int trailingZeros = bitArray.readBits(3);
        this.profile = trailingZeros;
        bitArray.advanceBit();
        // When this bit is set, a short form applies: five bits are read, and the timing and
        // decoder flags are false without further reads.
        if (bitArray.readBit()) {
            this.reducedStillPicture = true;
            bitArray.readBits(5);
            this.timingInfoPresent = false;
            this.decoderModelInfoPresent = false;
        } else {
            this.reducedStillPicture = false;
            int bufferDelayLength = 0;
            if (!bitArray.readBit()) {
                this.timingInfoPresent = false;
            } else {
                bitArray.skipBits(64);
                boolean pn = bitArray.readBit();
                if (pn) {
                    // Skips a value whose length is given by its leading zero bits.
                    int n = 0;
                    while (!bitArray.readBit()) {
                        n++;
                    }
                    if (n < 32) {
                        bitArray.skipBits(n);
                    }
                }
                this.timingInfoPresent = bitArray.readBit();
                if (this.timingInfoPresent) {
                    // Stored as the 5-bit value plus one, so it ranges from 1 to 32. A read of 4
                    // gives 5, and the skip below then covers 2 * 5 + 1 = 11 bits.
                    bufferDelayLength = bitArray.readBits(5) + 1;
                    bitArray.skipBits(42);
                }
            }
            this.decoderModelInfoPresent = bitArray.readBit();
            int someScore11 = bitArray.readBits(5);
            // Runs the 5-bit count plus one times, so 1 to 32 entries. Each takes 12 bits, then a
            // 5-bit value plus one more bit when that value exceeds 7, then the optional sections
            // gated by the two flags.
            for (int i = 0; i <= someScore11; i++) {
                bitArray.skipBits(12);
                if (i == 0) {
                    if (bitArray.readBits(5) > 7) {
                        bitArray.readBit();
                    }
                } else if (bitArray.readBits(5) > 7) {
                    bitArray.advanceBit();
                }
                if (this.timingInfoPresent && bitArray.readBit()) {
                    bitArray.skipBits(2 * bufferDelayLength + 1);
                }
                if (this.decoderModelInfoPresent && bitArray.readBit()) {
                    if (i == 0) {
                        bitArray.readBits(4);
                    } else {
                        bitArray.skipBits(4);
                    }
                }
            }
        }
        // Each 4-bit read plus one gives the width, 1 to 16 bits, of the value skipped right after
        // it; a read of 10 skips 11 bits.
        int seqFrameWidthBits1 = bitArray.readBits(4) + 1;
        int seqFrameHeightBits1 = bitArray.readBits(4) + 1;
        bitArray.skipBits(seqFrameWidthBits1);
        bitArray.skipBits(seqFrameHeightBits1);
        boolean b7;
        if (!this.reducedStillPicture) {
            b7 = bitArray.readBit();
            this.frameIdNumbersPresent = b7;
        } else {
            b7 = false;
            this.frameIdNumbersPresent = false;
        }
        if (b7) {
            bitArray.skipBits(4);
            bitArray.skipBits(3);
        }
        bitArray.skipBits(3);
        // In the short form both enable flags are true and operatingPointIdc is 0, with no further
        // reads here.
        if (this.reducedStillPicture) {
            this.enableOrderHint = true;
            this.enableSuperres = true;
            this.operatingPointIdc = 0;
        } else {
            bitArray.skipBits(4);
            boolean b16 = bitArray.readBit();
            if (b16) {
                bitArray.skipBits(2);
            }
            boolean b;
            // A set first bit makes enableSuperres true without reading the second bit.
            if (bitArray.readBit()) {
                this.enableSuperres = true;
                b = true;
            } else {
                b = bitArray.readBit();
                this.enableSuperres = b;
            }
            if (b) {
                if (bitArray.readBit()) {
                    this.enableOrderHint = true;
                } else {
                    this.enableOrderHint = bitArray.readBit();
                }
            } else {
                this.enableOrderHint = true;
            }
            if (b16) {
                int someScore12 = bitArray.readBits(3);
                // Present only when b16 was set: the 3-bit value plus one gives 1 to 8. Otherwise
                // the field is 0.
                this.operatingPointIdc = someScore12 + 1;
            } else {
                this.operatingPointIdc = 0;
            }
        }
        bitArray.skipBits(3);
        boolean b18 = bitArray.readBit();
        // The extra bit is read only for profile 2 with b18 set. b19's bit is read for every
        // profile except 1.
        boolean availabilityScore = trailingZeros == 2 && b18 ? bitArray.readBit() : false;
        boolean b19 = trailingZeros != 1 ? bitArray.readBit() : false;
        int colorPrimaries;
        int transferCharacteristics;
        int matrixCoeffs;
        if (bitArray.readBit()) {
            colorPrimaries = bitArray.readBits(8);
            transferCharacteristics = bitArray.readBits(8);
            matrixCoeffs = bitArray.readBits(8);
        } else {
            colorPrimaries = 0;
            transferCharacteristics = 0;
            matrixCoeffs = 0;
        }
        boolean subsamplingX = false;
        boolean subsamplingY = true;
        if (b19) {
            bitArray.advanceBit();
        } else if (colorPrimaries != 1 || transferCharacteristics != 13 || matrixCoeffs != 0) {
            bitArray.advanceBit();
            if (trailingZeros == 0) {
                subsamplingX = true;
            } else if (trailingZeros == 1) {
                subsamplingY = false;
            } else if (availabilityScore) {
                boolean b21 = bitArray.readBit();
                if (b21) {
                    subsamplingX = bitArray.readBit();
                }
                subsamplingY = subsamplingX;
                subsamplingX = b21;
            } else {
                subsamplingY = false;
                subsamplingX = true;
            }
            // Two more bits are read only when both subsampling values end up true, as with
            // profile 0.
            if (subsamplingX && subsamplingY) {
                bitArray.readBits(2);
            }
        }
        bitArray.advanceBit();
    }

    public static SequenceHeader parse(ObuPacket data) {
        try {
            if (false) {
                throw (ObuParseException) null;
            }
            return new SequenceHeader(data);
        } catch (ObuParseException e) {
            return null;
        }
    }
}
