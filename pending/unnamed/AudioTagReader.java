/*
 * Audio tag reader state: a shared table of four sampling rates (5512 to 44100), flags for header
 * and output format, and a rate index. The constructor only hands the sink to PayloadReaderBase.
 */
package unnamed;

public final class AudioTagReader extends PayloadReaderBase {
    public static final int[] AUDIO_SAMPLING_RATE_TABLE;
    public boolean hasHeader;
    public boolean hasOutputFormat;
    public int sampleRateIndex;

    static {
        int[] rates = new int[4];
        rates[0] = 5512;
        rates[1] = 11025;
        rates[2] = 22050;
        rates[3] = 44100;
        AUDIO_SAMPLING_RATE_TABLE = rates;
    }

    public AudioTagReader(SampleSink trackOutput) {
        super(trackOutput);
    }
}
