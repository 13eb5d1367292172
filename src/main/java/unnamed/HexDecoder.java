package unnamed;

import java.util.Arrays;

public abstract class HexDecoder {

    // digit value of each ASCII character ('0'-'9', 'A'-'Z', 'a'-'z'), -1 for all others
    public static final byte[] hexValues = new byte[128];

    static {
        // -1 marks every character that is not a digit or letter.
        Arrays.fill(hexValues, (byte) -1);
        for (int i = 0; i < 10; i++) {
            hexValues[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            // Letters map to 10..35 in either case; for example, 'F' (70) and 'f' (102) both give
            // 15.
            byte b = (byte) (i2 + 10);
            hexValues[i2 + 65] = b;
            hexValues[i2 + 97] = b;
        }
    }
}
