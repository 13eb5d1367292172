package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Lazy;

import androidx.compose.runtime.State;
import kotlin.Unit;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import app.norverio.R;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Single-argument function object; kind selects which captured behaviour runs. Kind 13 is
 * ProgrammeStatusResolver's test for a programme that starts after now; kind 27 is TrialRegistrar's
 * cancel of the trial call when the coroutine that runs it fails. The kinds that name classes with
 * no file wait in TaggedLambdaOtherCases (pending/).
 */
public final class TaggedLambda implements Invokable {

    /**
     * Selects the branch in invoke. Kinds 13, 21 and 27 have their case here; the others, the
     * default included, are in TaggedLambdaOtherCases.
     */
    public final byte kind;

    /**
     * Cast to a different type in each case, so the kind given to the constructor must match this
     * object's type or invoke throws ClassCastException.
     */
    public final Object captured;

    public TaggedLambda(Object captured, byte kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        // Kind 13 reads it while it is still 0.
        int index = 0;
        Object captured = this.captured;
        switch (kind) {
            case 13:
                {
                    Instant instant = (Instant) captured;
                    ProgrammeEntry entry = (ProgrammeEntry) arg;
                    entry.getClass();
                    // True only when the entry starts strictly after the instant. An equal start
                    // gives false.
                    return entry.start.compareTo(instant) > 0 ? true : index != 0;
                }
            case 21:
                {
                    BaseBundle bundle = (Bundle) captured;
                    String key = (String) arg;
                    key.getClass();
                    // True when the bundle lacks the key.
                    return !bundle.containsKey(key);
                }
            case 27:
                {
                    CancelToken task = (CancelToken) captured;
                    // Cancels only on failure. Normal completion leaves the task alone.
                    if ((Throwable) arg != null) {
                        task.cancel();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("TaggedLambda kind " + kind + " is in TaggedLambdaOtherCases");
        }
    }
}
