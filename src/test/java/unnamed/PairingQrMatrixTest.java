package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;

/** The pairing QR code: ZXing's matrix held in the app's BitMatrix, with margin 4 and level M. */
public final class PairingQrMatrixTest {
    private static BitMatrix encode(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 4);
        com.google.zxing.common.BitMatrix zxing = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        BitMatrix matrix = new BitMatrix();
        matrix.width = zxing.getWidth();
        matrix.height = zxing.getHeight();
        matrix.stride = zxing.getRowSize();
        matrix.bits = new int[matrix.stride * matrix.height];
        for (int y = 0; y < matrix.height; y++) {
            System.arraycopy(zxing.getRow(y, null).getBitArray(), 0, matrix.bits, y * matrix.stride, matrix.stride);
        }
        return matrix;
    }

    /** True where the 7x7 finder pattern (dark ring, light ring, dark 3x3 core) starts at x, y. */
    private static boolean finderAt(String[] rows, int x, int y) {
        for (int dy = 0; dy < 7; dy++) {
            for (int dx = 0; dx < 7; dx++) {
                int ring = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                boolean dark = rows[y + dy].charAt(2 * (x + dx)) == 'X';
                if (dark != (ring != 2)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void pairingUrlGivesAVersion4SymbolWithItsThreeFinderPatterns() throws Exception {
        BitMatrix matrix = encode("http://192.168.1.23:8080/pair?code=7F3KQ2XA");
        // 43 bytes at level M need version 4: 33 modules a side, plus 4 quiet modules on each side.
        assertEquals(41, matrix.width);
        assertEquals(41, matrix.height);
        String[] rows = matrix.toString().split("\n");
        assertTrue(finderAt(rows, 4, 4));
        assertTrue(finderAt(rows, 30, 4));
        assertTrue(finderAt(rows, 4, 30));
        assertFalse(finderAt(rows, 30, 30));
        assertEquals("", rows[0].trim());
    }
}
