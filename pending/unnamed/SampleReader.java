package unnamed;

public interface SampleReader {

    boolean isEnded();

    void release();

    int skipTo(long position);

    int readSample(FormatInput formatInput, SampleBuffer buffer, int flags);

    /**
     * Implementations that don't override this report 0 available.
     */
    default int getAvailable() {
        return 0;
    }
}
