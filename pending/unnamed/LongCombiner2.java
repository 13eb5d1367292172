/*
 * Single-method callback that merges two long bounds and a ByteArray2 into one long result.
 */
package unnamed;

public interface LongCombiner2 {
    long combine(long from, long to, ByteArray2 byteArray);
}
