/*
 * Holds shared static constants: four ByteConstant instances with distinct byte codes and one
 * FixedScale, all created once at class initialization.
 */
package unnamed;

public final class ConstantHolder {
    public static final ByteConstant DOC = new ByteConstant((byte) 11);
    public static final ByteConstant SVG = new ByteConstant((byte) 13);
    public static final ByteConstant PNG = new ByteConstant((byte) 14);
    public static final FixedScale registry = new FixedScale();
    public static final ByteConstant PDF = new ByteConstant((byte) 12);
}
