/*
 * Connects an editable text value to the platform input method for one View. Lifecycle calls
 * become InputCommand values in commandQueue. A ScheduledRunnable is handed to the executor only
 * while scheduledTask is null, so later commands just join the queue. Value changes are pushed to
 * the weakly held listeners or straight to InputMethodManager. Layout and cursor geometry go to a
 * CursorAnchorUpdater under its lock.
 */
package unnamed;

import kotlin.Lazy;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TextInputSession implements EventSink {
    public final StateHolder viewBridge;
    public final View view;
    public final CommandExecutor executor;
    /**
     * Non-null once a drain task has been submitted; while it is set, enqueueCommand only adds to
     * the queue.
     */
    public ScheduledRunnable scheduledTask;
    public final ItemList3 commandQueue;
    public final CursorAnchorUpdater textEditor;
    public final Lazy inputMethodManager;
    public boolean isInputStarted;
    public ImeOptions keyboardOptions;
    public Invokable startInputFactory;
    public Invokable stopInputFactory;
    public TextFieldValue textFieldValue;
    /**
     * WeakReference entries to InputConnectionListener; cleared ones are skipped, not removed, and
     * still count toward size and isEmpty.
     */
    public final ArrayList listeners;
    public Rect cursorRect;

    public TextInputSession(View view, Handler3 handler, CommandExecutor executor) {
        StateHolder viewBridge = new StateHolder(view);
        this.view = view;
        this.viewBridge = viewBridge;
        this.executor = executor;
        // Initial edit and IME-action callbacks; onBuffering replaces them and onComplete swaps in
        // ValueTransformer instances.
        this.startInputFactory = new ValueDecoder((byte) 24);
        this.stopInputFactory = new ValueDecoder((byte) 25);
        this.textFieldValue = new TextFieldValue(4, TextRange.Zero, "");
        this.keyboardOptions = ImeOptions.Default;
        this.listeners = new ArrayList();
        // A Lazy built over this session, so the InputMethodManager value is produced only on
        // first read.
        this.inputMethodManager = CursorUtils.lazy(LazyMode.NONE, new InputLambda(this, (byte) 24));
        this.textEditor = new CursorAnchorUpdater(handler, viewBridge);
        this.commandQueue = new ItemList3(new InputCommand[16]);
    }

    /**
     * onStart queues the same StartInput as onBuffering; onStop queues ShowKeyboard and onPause
     * queues HideKeyboard.
     */
    @Override
    public final void onStart() { enqueueCommand(InputCommand.StartInput); }

    @Override
    public final void onStop() { enqueueCommand(InputCommand.ShowKeyboard); }

    /**
     * All session fields are updated before StartInput is queued, so they are in place before any
     * drain task is scheduled.
     */
    @Override
    public final void onBuffering(TextFieldValue newState, ImeOptions imeOptions, EditCommandHandler onEditCommand, ImeActionHandler onImeActionPerformed) {
        this.isInputStarted = true;
        this.textFieldValue = newState;
        this.keyboardOptions = imeOptions;
        this.startInputFactory = onEditCommand;
        this.stopInputFactory = onImeActionPerformed;
        enqueueCommand(InputCommand.StartInput);
    }

    @Override
    public final void onTrackChange(TextFieldValue textFieldValue, TextMeasurer textMeasurer, TextLayout textLayout, PositionTransform transform, Rect2 rect2, Rect2 rect22) {
        CursorAnchorUpdater updater = this.textEditor;
        synchronized (updater.lock) {
            updater.textFieldValue = textFieldValue;
            updater.textLayout = textMeasurer;
            updater.textLayoutResult = textLayout;
            updater.transformer = transform;
            updater.compositionRange = rect2;
            updater.selectionRange = rect22;
            // The inputs are always stored under the lock, but anchor info is pushed at once only
            // if the updater already flags a pending update or a selection change.
            if (updater.pendingUpdate || updater.selectionChanged) {
                updater.pushAnchorInfo();
            }
        }
    }

    /**
     * Resets the session before queueing StopInput; cursorRect is set again only by onError.
     */
    @Override
    public final void onComplete() {
        this.isInputStarted = false;
        this.startInputFactory = new ValueTransformer((byte) 15);
        this.stopInputFactory = new ValueTransformer((byte) 16);
        this.cursorRect = null;
        enqueueCommand(InputCommand.StopInput);
    }

    @Override
    public final void onSeek(TextFieldValue oldValue, TextFieldValue textFieldValue) {
        boolean selectionChanged;
        // Compares against the session's stored value, not oldValue, on both selection and
        // composition.
        if (TextRange.isSameRange(this.textFieldValue.selection, textFieldValue.selection) && ObjectsUtil.areEqual(this.textFieldValue.composition, textFieldValue.composition)) {
            selectionChanged = false;
        } else {
            selectionChanged = true;
        }
        this.textFieldValue = textFieldValue;
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            InputConnectionListener listener = (InputConnectionListener) ((WeakReference) this.listeners.get(i)).get();
            if (listener != null) {
                listener.onValueUpdated(textFieldValue);
            }
        }
        // Any new value invalidates the cached layout inputs, which are reset under the same lock
        // that onTrackChange uses.
        CursorAnchorUpdater updater = this.textEditor;
        synchronized (updater.lock) {
            updater.textFieldValue = null;
            updater.textLayout = null;
            updater.textLayoutResult = null;
            updater.transformer = DefaultTransforms.IDENTITY;
            updater.compositionRange = null;
            updater.selectionRange = null;
        }
        // When oldValue equals the new value, only updateSelection may be sent, and only if
        // selectionChanged. A missing composition becomes -1, so selection 3..5 sends (3, 5, -1,
        // -1).
        if (ObjectsUtil.areEqual(oldValue, textFieldValue)) {
            if (selectionChanged) {
                StateHolder bridge = this.viewBridge;
                int start = TextRange.getStart(textFieldValue.selection);
                int end = TextRange.getEnd(textFieldValue.selection);
                TextRange composition = this.textFieldValue.composition;
                int compositionEnd = -1;
                int compositionStart = composition != null ? TextRange.getStart(composition.packedValue) : -1;
                TextRange composition2 = this.textFieldValue.composition;
                if (composition2 != null) {
                    compositionEnd = TextRange.getEnd(composition2.packedValue);
                }
                ((InputMethodManager) ((Lazy) bridge.inputMethodManager).getValue()).updateSelection((View) bridge.view, start, end, compositionStart, compositionEnd);
                return;
            }
            return;
        }
        // Listeners restart when oldValue is null, or when the text is equal and either the
        // selection moved or the composition is unchanged. A text change, or the same selection
        // with a new composition, restarts the IME directly instead.
        if (oldValue == null || (ObjectsUtil.areEqual(oldValue.text.text, textFieldValue.text.text) && (!TextRange.isSameRange(oldValue.selection, textFieldValue.selection) || ObjectsUtil.areEqual(oldValue.composition, textFieldValue.composition)))) {
            int size2 = this.listeners.size();
            for (int i2 = 0; i2 < size2; i2++) {
                InputConnectionListener listener = (InputConnectionListener) ((WeakReference) this.listeners.get(i2)).get();
                if (listener != null) {
                    listener.onInputRestart(this.textFieldValue, this.viewBridge);
                }
            }
            return;
        }
        StateHolder bridge = this.viewBridge;
        ((InputMethodManager) ((Lazy) bridge.inputMethodManager).getValue()).restartInput((View) bridge.view);
    }

    @Override
    public final void onPause() { enqueueCommand(InputCommand.HideKeyboard); }

    /**
     * Stores the rect rounded to pixels; the View is asked to show a copy of it only when the
     * listener list is empty.
     */
    @Override
    public final void onError(Rect2 rect2) {
        this.cursorRect = new Rect(CursorUtils.roundToInt(rect2.left), CursorUtils.roundToInt(rect2.top), CursorUtils.roundToInt(rect2.right), CursorUtils.roundToInt(rect2.bottom));
        if (this.listeners.isEmpty()) {
            Rect rect = this.cursorRect;
            if (rect != null) {
                this.view.requestRectangleOnScreen(new Rect(rect));
            }
        }
    }

    /**
     * The command is always queued; a new drain task is submitted and recorded only when none is
     * pending.
     */
    public final void enqueueCommand(InputCommand command) {
        this.commandQueue.add(command);
        if (this.scheduledTask == null) {
            ScheduledRunnable task = new ScheduledRunnable(this, (byte) 22);
            this.executor.execute(task);
            this.scheduledTask = task;
        }
    }
}
