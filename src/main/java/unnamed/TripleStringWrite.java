package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * ApiClient.saveStringTriple's edit: the active source, the one it replaces (remembered as
 * recent) and the active label.
 */
public final class TripleStringWrite extends SuspendLambda2 implements SuspendFunction2 {
    public final Object arg$1;
    public Object receiver;
    public final Object second$1;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * The repository goes into fourthArg and the label into thirdArg, which is the
     * reverse of the parameter order; the cast in create depends on this layout.
     */
    public TripleStringWrite(String activeSource, String removedSource, ApiClient repository, String activeLabel, Continuation resultSink) {
        super(2, resultSink);
        this.arg$1 = activeSource;
        this.second$1 = removedSource;
        this.fourthArg = repository;
        this.thirdArg = activeLabel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unitValue = Unit.INSTANCE;
                {
                    MutablePreferences preferences = (MutablePreferences) value;
                    ((TripleStringWrite) create((Continuation) completion, preferences)).invokeSuspend(unitValue);
                    return unitValue;
                }
    }

    @Override
    public final Continuation create(Continuation resultSink, Object value) {
                {
                    // The argument order must match the label-0 constructor: the repository comes
                    // before the label.
                    TripleStringWrite task = new TripleStringWrite((String) arg$1, (String) second$1, (ApiClient) fourthArg, (String) thirdArg, resultSink);
                    task.receiver = value;
                    return task;
                }
    }

    @Override
    public final Object invokeSuspend(Object e) {
                {
                    MutablePreferences editor = (MutablePreferences) receiver;
                    ResultChecks.throwOnFailure(e);
                    // The active source is always written. The removed source and the label are
                    // applied only when non-null, so a null label leaves the stored one unchanged.
                    editor.set(PreferenceKeys.activeSource, (String) arg$1);
                    String removedSource = (String) second$1;
                    if (removedSource != null) {
                        ApiClient.rememberRecentValue(editor, removedSource);
                    }
                    String activeLabel = (String) thirdArg;
                    if (activeLabel != null) {
                        editor.set(PreferenceKeys.activeLabel, activeLabel);
                    }
                    return Unit.INSTANCE;
                }
    }
}
