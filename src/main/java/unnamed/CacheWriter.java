package unnamed;

/** Where a guide load hands its programme batches (GuideBatch kind 1) as the files are read. */
public interface CacheWriter {
    void write(GuideBatch batch);
}
