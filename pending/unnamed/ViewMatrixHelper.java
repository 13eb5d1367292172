/*
 * Builds a matrix that maps a view's local coordinates into its root view's window space and
 * copies the result into a float array. The caller supplies the matrix and both arrays so they can
 * be reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixHelper {
    public static final ViewMatrixHelper INSTANCE = new ViewMatrixHelper();

    public final void mapToScreen(View view, float[] fArr, Matrix matrix, int[] iArr) {
        // Resetting first keeps the result from building on whatever the reused matrix held
        // before.
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // Walks up the parents until the parent is not a View, leaving view as the root.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()) {
            view = (View) parent;
        }
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        view.getLocationInWindow(iArr);
        // Example: a root at (0, 50) on screen and (0, 0) in its window gives postTranslate(0,
        // -50).
        matrix.postTranslate(iArr[0] - i, iArr[1] - i2);
        BundleUtils.toValues(matrix, fArr);
    }
}
