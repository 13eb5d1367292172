/*
 * Runs one zero-argument action chosen by kind against the receiver held by AbstractFunction,
 * casting the receiver to the type that kind expects. Side-effect kinds return Unit, kinds 8 to 10
 * return the shared UpdateMetadata instance, and kinds 7, 11 and 12 return what their computation
 * or loader produces. A receiver of the wrong type for its kind throws ClassCastException at the
 * cast.
 */
package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * A zero-argument action bound to receiver; kind selects what it does to that receiver. StateAction2's kinds 0 to 22 but
 * 6, 13 to 17, 21 and 22, split off from it: the ones no built caller uses yet.
 */
public final class StateAction2Cases extends AbstractFunction implements Supplier2 {
    /**
     * Fixed at construction, it selects the branch in invoke.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to AbstractFunction, and only kind is kept here.
     */
    public StateAction2Cases(int arity, java.lang.Object receiver, Class clazz, String name, String sig, int flags, byte kind) {
        super(arity, receiver, clazz, name, sig, flags);
        this.kind = kind;
    }

    @Override
    public final java.lang.Object invoke() {
        byte kind = this.kind;
        UpdateMetadata metadata = UpdateMetadata.INSTANCE;
        Unit unit = Unit.INSTANCE;
        java.lang.Object receiver = this.receiver;
        switch (kind) {
            case 0:
                 {
                    ((SeriesViewModel) receiver).reset();
                    return unit;
                }
            case 1:
                 {
                    ((SeriesPageState) receiver).reload();
                    return unit;
                }
            case 2:
                 {
                    ((SeriesPageState) receiver).reload();
                    return unit;
                }
            // Reads the action in pendingAction at invocation time, not at construction, so
            // whichever action it holds then is the one that runs.
            case 3:
                 {
                    ((Supplier2) ((SeriesPageState) receiver).pendingAction.getValue()).run();
                    return unit;
                }
            // Same pattern as kind 3, reading retryAction at invocation time.
            case 4:
                 {
                    ((Supplier2) ((SeriesPageState) receiver).retryAction.getValue()).run();
                    return unit;
                }
            case 5:
                 {
                    ((SeriesPageState) receiver).reload();
                    return unit;
                }
            case 7:
                 {
                    return ((DeviceCodeGenerator) receiver).computeDeviceCode();
                }
            // getClass only forces a NullPointerException on a null receiver, and the receiver is
            // not otherwise used.
            case 8:
                 {
                    ((SnapshotSource) receiver).getClass();
                    return metadata;
                }
            case 9:
                 {
                    ((SnapshotSource) receiver).getClass();
                    return metadata;
                }
            case 10:
                 {
                    ((SnapshotSource) receiver).getClass();
                    return metadata;
                }
            // load is static, so the receiver is only null-checked here.
            case 11:
                 {
                    ((TitleIndexLoader) receiver).getClass();
                    return TitleIndexLoader.load();
                }
            case 12:
                 {
                    ((WikidataGenreLoader) receiver).getClass();
                    return WikidataGenreLoader.load();
                }
            case 18:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 19:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 20:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            // Kinds 6, 13 to 17, 21, 22 and any value above 20 reach this throw.
            default:
                throw new IllegalStateException("Unhandled kind " + kind);
        }
    }
}
