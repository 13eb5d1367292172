package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * One suspend lambda class serving 21 behaviours selected by kind (0 to 19, and 20 for every other
 * value). The subject is either fixed when the object is built or set in create to the receiver
 * passed on each run. The captured value is always fixed at construction. Kind 15 opens a source's sealed
 * header guide links (the guide load's HeaderGuideLinks); kinds other than 15 and 19 wait in
 * ContinuationActionCases (pending/).
 */
public final class ContinuationAction extends SuspendLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Object captured;
    public Object subject;

    public ContinuationAction(byte b, Continuation continuation, Object obj, Object obj2) {
        super(2, continuation);
        this.kind = b;
        this.subject = obj;
        this.captured = obj2;
    }

    public ContinuationAction(Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it at once. Kinds 0, 2, 10, 14
        // and 15 return what invokeSuspend produced. Every other kind discards that result and
        // returns Unit.
        switch (this.kind) {
            case 15:
                return ((ContinuationAction) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 19:
                CoroutineScope coroutineScope19 = (CoroutineScope) obj;
                ((ContinuationAction) create((Continuation) obj2, coroutineScope19)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ContinuationAction kind " + this.kind + " is in ContinuationActionCases");
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Kinds 2, 3, 6, 7, 8, 9, 11 and 16 take the receiver obj as their subject. The other
        // kinds ignore obj and carry this.subject over, so the copy runs against the same object
        // the prototype was built with.
        switch (this.kind) {
            case 15:
                return new ContinuationAction((byte) 15, continuation, (SealedValueCodec) this.subject, (AddressRequest) this.captured);
            case 19:
                return new ContinuationAction((byte) 19, continuation, (MutableState) this.subject, (MutableState) this.captured);
            default:
                throw new IllegalArgumentException("ContinuationAction kind " + this.kind + " is in ContinuationActionCases");
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 15:
                ResultKt.throwOnFailure(obj);
                AddressRequest encodedBytes = (AddressRequest) this.captured;
                return ((SealedValueCodec) this.subject).unsealOrNull(encodedBytes, AddressKey.HEADER_GUIDE_URLS);
            case 19:
                ResultKt.throwOnFailure(obj);
                MutableState lazyValue23 = (MutableState) this.subject;
                // Mirrors only the false case: the captured flag is forced to FALSE when the
                // subject flag is false, and never set to TRUE here.
                if (!((Boolean) lazyValue23.getValue()).booleanValue()) {
                    ((MutableState) this.captured).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ContinuationAction kind " + this.kind + " is in ContinuationActionCases");
        }
    }
}

