package unnamed;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.EffectsKt;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.util.EnumMap;
import java.util.Map;

/**
 * The device-side composables of the pairing screen: the QR code (moved here from the pending AppUtils2, whose other
 * members wait on other parts; ZXing is the encoder) and keeping the screen on.
 */
public final class DeviceUi {
    /** Compose's black and white, as packed colour longs: the QR code's default modules and background. */
    public static final long DEFAULT_FOREGROUND = 0xFF000000L << 32;
    public static final long DEFAULT_BACKGROUND = 0xFFFFFFFFL << 32;

    private DeviceUi() {
    }

    /**
     * The QR grid is remembered and re-encoded only when the text is reported changed or nothing
     * is stored yet. Empty text or a failed encoding remembers null rather than a grid.
     */
    public static final void qrCodeImage(String qrText, Combinable modifier, long l, long l2, Composer j, int i) {
        j.startReplaceGroup(1221484060);
        int i1 = i | (j.changed(qrText) ? 4 : 2) | 0x480;
        if (j.shouldExecute(i1 & 1, (i1 & 0x493) != 1170)) {
            int n;
            j.startDefaults();
            if ((i & 1) != 0 && !j.getSkipping()) {
                j.skipToGroupEnd();
                n = i1 & ~0x1F80;
            } else {
                l = DEFAULT_FOREGROUND;
                l2 = DEFAULT_BACKGROUND;
                n = i1 & ~0x1F80;
            }
            j.endDefaults();
            boolean textChanged = (n & 0xE) == 4;
            Object object = j.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (textChanged || object == empty) {
                int length = qrText.length();
                object = null;
                if (length != 0) {
                    // Encodes with error correction level M and a margin of 4 modules on each
                    // side.
                    Map<EncodeHintType, Object> map = new EnumMap<>(EncodeHintType.class);
                    map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    Integer margin = 4;
                    map.put(EncodeHintType.MARGIN, margin);
                    try {
                        BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 0, 0, map);
                        int size = matrix.getWidth();
                        boolean[] modules = new boolean[size * size];
                        // Unpacks the 32-bit words of each row into one flag per module.
                        for (int row = 0; row < size; row++) {
                            // Modules are stored row-major, one flag at row*size+col. The grid is
                            // square, so width serves as both dimensions.
                            int offset = row * size;
                            for (int col = 0; col < size; col++) {
                                                                // Each row starts at row*rowSize words, with 32 columns per word,
                                // least significant bit first (ZXing's get reads that bit).
                                modules[offset + col] = matrix.get(col, row);
                            }
                        }
                        object = new IndexedFlags(size, modules);
                    } catch (Exception e) {}
                }
                j.updateRememberedValue(object);
            }
            IndexedFlags dVar = (IndexedFlags) object;
            boolean colorChanged = j.changed(l);
            Object object1 = j.rememberedValue();
            // The paint is rebuilt only when the foreground color changes. The draw block below is
            // rebuilt when the background, the grid or the paint changes.
            if (colorChanged || object1 == empty) {
                PaintHolder created = Assertions.create();
                object1 = created;
                created.setColor(l);
                // Anti-aliasing is off so module edges are not blended into the background.
                created.paint.setAntiAlias(false);
                created.setStyle(0);
                j.updateRememberedValue(object1);
            }
            PaintHolder paintHolder = (PaintHolder) object1;
            boolean n3 = j.changed(l2) | j.changedInstance(dVar) | j.changedInstance(paintHolder);
            Object object2 = j.rememberedValue();
            if (n3 || object2 == empty) {
                object2 = new CaseDispatcher(l2, dVar, paintHolder);
                j.updateRememberedValue(object2);
            }
            CanvasKt.Canvas(modifier, (Invokable) object2, j.real, 6);
            j.sync();
        } else {
            j.skipToGroupEnd();
        }
        // The restart scope re-invokes with the same arguments when this group is invalidated.
        RestartScope pbVar = j.endRestartGroup();
        if (pbVar != null) {
            pbVar.block = new QrCodeBlock(qrText, modifier, l, l2, i);
        }
    }

    /**
     * Keeps the screen on while {@code keepOn} holds: the view's keep-screen-on flag, cleared when it turns false and
     * when the call leaves composition.
     */
    public static void keepScreenOn(int changed, Composer composer, boolean keepOn) {
        android.view.View view = (android.view.View) composer.consume(AndroidCompositionLocals.LocalView);
        view.setKeepScreenOn(keepOn);
        EffectsKt.DisposableEffect(view, scope -> () -> view.setKeepScreenOn(false), composer.real, 0);
    }
}
