package unnamed;

/**
 * A prepared statement seen through its short member names: {@code i} binds a long, {@code D}
 * text, {@code j} a blob, {@code e0} steps and {@code M} reads text.
 */
public interface wu7 extends AutoCloseable {
    void i(int index, long value);

    void D(int index, String value);

    void j(int index, byte[] value);

    boolean e0();

    String M(int index);

    long getLong(int index);

    byte[] getBlob(int index);

    boolean isNull(int index);

    void reset();

    @Override
    void close();
}
