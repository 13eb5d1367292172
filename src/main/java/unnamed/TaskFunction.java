package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import android.os.Parcel;
import androidx.compose.ui.focus.FocusProperties;
import java.util.Map;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * One k53 function whose behaviour is picked by tag. Each case casts first, second and the
 * argument to its own types, so the tag must match the values passed to the constructor. Tag 22 is
 * the self-update download's progress; tag 13 opens a stored source for the importers; tags 11 and 12 are the
 * add-source form's focus properties (a tab's, the password toggle's); tag 25 the film list grid's scroll sync. The tags whose
 * classes or members have no file yet are split off into TaskFunctionCases (pending/).
 */
public final class TaskFunction implements Invokable {
    public final byte tag;
    public final Object second;
    public final Object first;

    @Override // unnamed.k53
    public final Object invoke(Object obj) {
        // Every case runs inside this try, so checked exceptions leave unchanged through sneakyThrow.
        try {
            byte b = this.tag;
            Unit unit = Unit.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (b) {
                case 8:
                    ((Integer) obj).getClass();
                    return ((Parcel) first).readValue((ClassLoader) second);
                case 9: {
                    CatalogueKeyProvider provider = (CatalogueKeyProvider) first;
                    String url = (String) second;
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    ProviderHolder vault = provider.cipher;
                    CredentialKey credentialKeyType = CredentialKey.EPG_URL;
                    credentialKeyType.getClass();
                    byte[] bytes = url.getBytes(u11.a);
                    bytes.getClass();
                    return ProviderHolder.encrypt(bytes, credentialKeyType, new DispatchTask4(vault, credentialKeyType, booleanValue));
                }
                // A tab: down goes to the field that takes focus first.
                case 11: {
                    FormField target = (FormField) first;
                    Map map = (Map) second;
                    FocusProperties properties = (FocusProperties) obj;
                    properties.getClass();
                    properties.setDown(((FocusTracker) ComposeHelpers.getValueOrThrow(target, map)).requester.real);
                    return unit;
                }
                // The password toggle: up to the username, down to the add button, left to the password, and no
                // further right.
                case 12: {
                    Deferred2 focus = (Deferred2) first;
                    Map map = (Map) second;
                    FocusProperties properties = (FocusProperties) obj;
                    properties.getClass();
                    properties.setUp(((FocusTracker) ComposeHelpers.getValueOrThrow(FormField.USERNAME, map)).requester.real);
                    properties.setDown(focus.real);
                    properties.setLeft(((FocusTracker) ComposeHelpers.getValueOrThrow(FormField.PASSWORD, map)).requester.real);
                    properties.setRight(Deferred2.NONE.real);
                    return unit;
                }
                case 13:
                    return ((RequestCacheHolder) first).provider.toSource((SourceRecord) second, ((Boolean) obj).booleanValue());
                case 22: {
                    UpdateManager manager = (UpdateManager) first;
                    UpdateManifest manifest = (UpdateManifest) second;
                    int intValue = (Integer) obj;
                    MutableStateFlow updateState = manager.mutableInstallState;
                    InstallState current = (InstallState) updateState.getValue();
                    // Progress is written only while the state is DownloadingState and
                    // Intrinsics.areEqual(active, manifest) holds. Otherwise the call changes nothing.
                    if (current instanceof DownloadingState) {
                        UpdateManifest active = ((DownloadingState) current).manifest;
                        if (Intrinsics.areEqual(active, manifest)) {
                            active.getClass();
                            DownloadingState downloading = new DownloadingState(active, intValue);
                            updateState.getClass();
                            updateState.setValue(downloading);
                        }
                    }
                    return unit;
                }
                case 25: {
                    IndexedSelection selection = (IndexedSelection) first;
                    PageLoader2 loader = (PageLoader2) second;
                    ((DisposableEffectScope) obj).getClass();
                    // job is set on the selection before the pair is returned, so both refer
                    // to the same job.
                    LoadJob job = selection.job = new LoadJob(loader, selection, (byte) 26);
                    return new Pair5(selection, job, (byte) 5);
                }
                default:
                    throw new IllegalArgumentException("TaskFunction tag " + b + " is in TaskFunctionCases");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * General constructor. b selects the case in e, and obj and obj2 must have the types that case
     * casts them to.
     */
    public TaskFunction(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.first = obj;
        this.second = obj2;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
