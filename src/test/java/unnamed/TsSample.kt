package unnamed

import java.io.ByteArrayOutputStream

/** The player tests' stream (LiveZapTest, WatchingTest, MultiViewTest): a short MPEG-TS that the player plays without a decoder (Robolectric has none). */
object TsSample {
    /**
     * A short MPEG-TS: PAT, PMT, one PES holding an empty ID3 tag on PID 0x100, then null packets (a timed-metadata stream:
     * the player plays it without a decoder, which Robolectric has none of). Each of [audioLanguages] adds an MPEG audio
     * stream in that language (PID 0x101 on, one mono 48 kHz frame): the player lists it, and plays on without a decoder.
     * Each of [subtitleLanguages] adds a DVB subtitle stream in that language (PID 0x110 on, no cue). With [seconds], a
     * second tag [seconds] in makes the stream play that long.
     */
    fun bytes(audioLanguages: List<String> = emptyList(), subtitleLanguages: List<String> = emptyList(), seconds: Int = 0): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(packet(0, 0, section(0x00, 1, byteArrayOf(0, 1, 0xF0.toByte(), 0x00))))
        var streams = byteArrayOf(0x15, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00)
        audioLanguages.forEachIndexed { i, language ->
            // Stream type 3 (MPEG-1 audio) with an ISO 639 language descriptor.
            streams += byteArrayOf(0x03, 0xE1.toByte(), (0x01 + i).toByte(), 0xF0.toByte(), 6, 0x0A, 4) + language.toByteArray() + byteArrayOf(0)
        }
        subtitleLanguages.forEachIndexed { i, language ->
            // Stream type 6 (private data) with a DVB subtitling descriptor: language, type, composition and ancillary pages.
            streams += byteArrayOf(0x06, 0xE1.toByte(), (0x10 + i).toByte(), 0xF0.toByte(), 10, 0x59, 8) + language.toByteArray() +
                byteArrayOf(0x10, 0, 1, 0, 1)
        }
        out.write(packet(0x1000, 0, section(0x02, 1, byteArrayOf(0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00) + streams)))
        out.write(packet(0x100, 0, byteArrayOf(0, 0, 1, 0xBD.toByte(), 0, 18, 0x80.toByte(), 0x80.toByte(), 5, 0x21, 0, 1, 0, 1,
            'I'.code.toByte(), 'D'.code.toByte(), '3'.code.toByte(), 4, 0, 0, 0, 0, 0, 0)))
        if (seconds > 0) {
            // A tag holding one title frame, aligned (the reader takes only aligned tags), its PTS (90 kHz) [seconds] on:
            // the player holds it until then, so the stream plays that long.
            val pts = seconds * 90_000L
            out.write(packet(0x100, 1, byteArrayOf(0, 0, 1, 0xBD.toByte(), 0, 30, 0x84.toByte(), 0x80.toByte(), 5,
                (0x21 or (pts shr 29 and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), ((pts shr 14).toInt() or 1).toByte(),
                (pts shr 7).toByte(), ((pts shl 1).toInt() or 1).toByte(),
                'I'.code.toByte(), 'D'.code.toByte(), '3'.code.toByte(), 4, 0, 0, 0, 0, 0, 12) + "TIT2".toByteArray() +
                byteArrayOf(0, 0, 0, 2, 0, 0, 3, 'x'.code.toByte())))
        }
        audioLanguages.indices.forEach { i ->
            // One Layer III frame: 32 kbit/s, 48 kHz, mono (96 bytes).
            val frame = ByteArray(96).also { byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x14, 0xC0.toByte()).copyInto(it) }
            out.write(packet(0x101 + i, 0, byteArrayOf(0, 0, 1, 0xC0.toByte(), 0, (8 + frame.size).toByte(), 0x80.toByte(), 0x80.toByte(), 5,
                0x21, 0, 1, 0, 1) + frame))
        }
        // Null packets: a reader knows a transport stream by a run of packets.
        repeat(5) { out.write(packet(0x1FFF, 0, ByteArray(0), false)) }
        return out.toByteArray()
    }

    /** One 188-byte packet of [pid]; a short payload is padded with an adaptation field. */
    private fun packet(pid: Int, counter: Int, payload: ByteArray, start: Boolean = true): ByteArray {
        val p = ByteArray(188) { 0xFF.toByte() }
        p[0] = 0x47
        p[1] = ((if (start) 0x40 else 0) or (pid shr 8)).toByte()
        p[2] = pid.toByte()
        val stuffing = 184 - payload.size
        if (stuffing == 0) {
            p[3] = (0x10 or (counter and 15)).toByte()
        } else {
            p[3] = (0x30 or (counter and 15)).toByte()
            p[4] = (stuffing - 1).toByte()
            if (stuffing > 1) p[5] = 0
        }
        payload.copyInto(p, 188 - payload.size)
        return p
    }

    /** A PSI section (pointer field first) of [tableId] with [body] after the id extension, version and numbers; MPEG-2 CRC. */
    private fun section(tableId: Int, idExtension: Int, body: ByteArray): ByteArray {
        val length = 5 + body.size + 4
        val s = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte(),
            (idExtension shr 8).toByte(), idExtension.toByte(), 0xC1.toByte(), 0, 0) + body
        var crc = -1
        for (b in s) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return byteArrayOf(0) + s + byteArrayOf((crc ushr 24).toByte(), (crc ushr 16).toByte(), (crc ushr 8).toByte(), crc.toByte())
    }
}
