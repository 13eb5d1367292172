/*
 * A stack action whose encode writes the input's values at positions 0 and 1 to the writer as one
 * pair and does not read the other arguments. DEFAULT_CODEC is a shared instance.
 */
package unnamed;

public final class BinaryCodec extends BaseStackAction {
    public static final BinaryCodec DEFAULT_CODEC = new BinaryCodec(2, 0, 2);

    public BinaryCodec(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.BaseStackAction
    public final void encode(ReadableInput args, StreamWriter out, CodecOptions options, CodecConfig codecConfig, ProgrammeLookup epgUtils) {
        out.writePair(args.valueAt(0), args.valueAt(1));
    }
}
