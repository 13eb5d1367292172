package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

/**
 * LicenceChecker.storeLicence's sealing step (ContinuationAction's kind 10, moved out; the checker's line names it
 * SendBlock), run on the checker's IO dispatcher: seals the licence text with the checker's key store cipher under
 * CredentialKey.LICENCE. A failed seal is tried once more; when both fail the same recoverable way, the checker's
 * key is deleted and the text sealed under a new one.
 */
public final class SendBlock extends SuspendLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Object captured;
    public Object subject;

    public SendBlock(int kind, Continuation continuation, Object subject, Object captured) {
        super(2, continuation);
        this.kind = (byte) kind;
        this.subject = subject;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendBlock) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new SendBlock((byte) 10, continuation, (LicenceChecker) this.subject, (String) this.captured);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LicenceChecker licenceApi = (LicenceChecker) this.subject;
        Object sealed;
        String str4 = (String) this.captured;
        Regex pattern = LicenceChecker.HEX16_PATTERN;
        ProviderHolder sealer = licenceApi.getProviderHolder();
        try {
            // The first failure is retried once with the same inputs. Only if the retry
            // also fails is the key considered for replacement.
            sealed = sealLicence(sealer, str4);
        } catch (SourceException first) {
            try {
                sealed = sealLicence(sealer, str4);
            } catch (SourceException second) {
                Function0 keyStore = licenceApi.getRemoveKey();
                KeyFailureReason firstKind = first.reason;
                boolean replaceable = firstKind.recoverable;
                KeyFailureReason secondKind = second.reason;
                // Only a replaceable key that failed the same way twice gets replaced
                if (!replaceable || secondKind != firstKind || keyStore == null) {
                    LicenceChecker.logWarning("licence seal failed: " + SourceException.class.getSimpleName() + " kind=" + secondKind.label);
                    // Written as throw so the compiler sees this branch end. sneakyThrow
                    // itself never returns.
                    throw sneakyThrow(second);
                }
                LicenceChecker.logWarning("licence key unusable (kind=" + secondKind.label + "); replacing it for a verified licence");
                try {
                    // A failed delete is reported with the second failure's kind, keeping
                    // the cause attached.
                    keyStore.invoke();
                } catch (RuntimeException e1) {
                    LicenceChecker.logWarning("licence key delete failed: ".concat(e1.getClass().getSimpleName()));
                    throw sneakyThrow(new SourceException("Cannot replace licence key", e1, secondKind));
                }
                // This third attempt runs outside any catch, so its failure propagates to
                // the caller unchanged.
                sealed = sealer.encryptString(str4, CredentialKey.LICENCE);
            }
        }
        return sealed;
    }

    /** Declares SourceException so that a failed seal can be caught by the caller. */
    private static Object sealLicence(ProviderHolder sealer, String key) throws SourceException {
        return sealer.encryptString(key, CredentialKey.LICENCE);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, and the cast is erased. The
        // checked exception is therefore thrown as-is without a throws clause.
        throw (T) thrown;
    }
}
