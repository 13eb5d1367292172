package unnamed;

import android.view.Window;

public class CutoutWindowHandler extends BaseWindowHandler {
    @Override // unnamed.BaseWindowHandler
    public void applyCutoutMode(final Window window) {
        // A null window throws here, before its attributes are touched.
        window.getClass();
        // always lay out into the display cutout area
        window.getAttributes().layoutInDisplayCutoutMode = 3;
    }
}
