/*
 * Builds a CursorAnchorInfo from the editor state held in its fields and hands it to the
 * InputMethodManager for the view in viewHolder. pushAnchorInfo reads the text value, layout,
 * bounds fields and include flags as they stand at the moment of the call, so one push reflects
 * whatever was last stored. The matrix array, the Matrix and the builder are allocated once and
 * reused on every push.
 */
package unnamed;

import kotlin.Lazy;
import android.graphics.Matrix;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorUpdater {
    public final CursorAnchorInfo.Builder anchorInfoBuilder;
    public EditorTextValue dismissedEditor;
    public final Handler3 editor;
    public boolean includeCharacterBounds;
    public boolean includeEditorBounds;
    public boolean includeInsertionMarker;
    public boolean includeVisibilityInfo;
    public final Object lock;
    public Rect2 matrix;
    public final Matrix matrixArray;
    public final float[] matrixValues;
    public boolean pendingUpdate;
    public TextLayoutData rect;
    public Rect2 rect2;
    public TextMapping rect3;
    public MatrixTransform selectionRange;
    public boolean selectionChanged;
    public final StateHolder viewHolder;

    public CursorAnchorUpdater(Handler3 handler3, StateHolder stateHolder) {
        this.editor = handler3;
        this.viewHolder = stateHolder;
        this.lock = new Object();
        this.selectionRange = DefaultCallbacks.NO_OP;
        this.anchorInfoBuilder = new CursorAnchorInfo.Builder();
        this.matrixValues = MatrixValues.create();
        this.matrixArray = new Matrix();
    }

    /**
     * Does nothing while the manager reports the view inactive, and then leaves pendingUpdate as
     * it was, so a pending update survives until a push succeeds.
     */
    public final void pushAnchorInfo() {
        StateHolder stateHolder = this.viewHolder;
        Lazy lazy = (Lazy) stateHolder.second;
        InputMethodManager activeManager = (InputMethodManager) lazy.getValue();
        View view = (View) stateHolder.first;
        if (activeManager.isActive(view)) {
            // The same matrixValues array goes first to the selectionRange callback, wrapped in
            // MatrixValues, and then to editor.applyTransform, before it is copied into the
            // reusable Matrix.
            float[] fArr = this.matrixValues;
            this.selectionRange.invoke(new MatrixValues(fArr));
            this.editor.applyTransform(fArr);
            Matrix matrix = this.matrixArray;
            BundleUtils.setMatrixValues(matrix, fArr);
            EditorTextValue textFieldValue = this.dismissedEditor;
            TextMapping textMapping = this.rect3;
            TextLayoutData layoutData = this.rect;
            Rect2 bounds2 = this.matrix;
            Rect2 rect2 = this.rect2;
            boolean editorBounds = this.includeEditorBounds;
            boolean characterBounds = this.includeCharacterBounds;
            boolean insertionMarker = this.includeInsertionMarker;
            boolean visibilityInfo = this.includeVisibilityInfo;
            CursorAnchorInfo cursorAnchorInfo = ComposeUtilsKt.buildCursorAnchorInfo(this.anchorInfoBuilder, textFieldValue, textMapping, layoutData, matrix, bounds2, rect2, editorBounds, characterBounds, insertionMarker, visibilityInfo);
            InputMethodManager inputMethodManager = (InputMethodManager) lazy.getValue();
            inputMethodManager.updateCursorAnchorInfo(view, cursorAnchorInfo);
            this.pendingUpdate = false;
        }
    }
}
