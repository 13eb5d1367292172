package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Runs one of several actions chosen by kind. The first and second fields are cast to whatever
 * types that case expects, so each constructor call must pair a kind with operands of matching
 * types. Any kind above 28 falls through to default. Kind 14 is the key a sealed value needs (ProviderHolder.encrypt
 * takes it); kind 26 is the search screen's history action (the view model's refresh, then the flag set); kind 8 is the play
 * gateway's answer to a play or stop that comes too soon (ContentAvailability's throttle); the kinds whose classes or members have no file yet are split off into DispatchTask4Cases (pending/).
 */
public final class DispatchTask4 implements Supplier2 {
    // Selects which action invoke() performs.
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the MutableState as first and obj as second, the reverse of the argument order, so the
     * cases that cast first to MutableState receive the cell.
     */
    public DispatchTask4(Object obj, MutableState obj2, byte b) {
        this.kind = b;
        this.first = obj2;
        this.second = obj;
    }

    public DispatchTask4(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Always selects kind 14 and ignores z.
     */
    public DispatchTask4(ProviderHolder arg0, CredentialKey arg1, boolean z) {
        this.kind = (byte) 14;
        this.first = arg0;
        this.second = arg1;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState state = (MutableState) this.first;
                Counter counter = (Counter) this.second;
                state.setValue(false);
                counter.setCount(0);
                return UnitValue.INSTANCE;
            case 7:
                Holder2 valueHolder = (Holder2) this.first;
                valueHolder.value = ((Supplier2) this.second).invoke();
                return UnitValue.INSTANCE;
            case 14:
                return ((ProviderHolder) this.first).requireKey((CredentialKey) this.second);
            case 15:
                ((MultiViewController) this.first).releaseSession((Long) this.second);
                return UnitValue.INSTANCE;
            case 22:
                Invokable invokable2 = (Invokable) this.first;
                Object obj2 = ((GuideChannel) this.second).key;
                invokable2.apply(obj2);
                return UnitValue.INSTANCE;
            case 28:
                ((ApiClient) this.first).cacheActiveSourceId((Long) this.second);
                return UnitValue.INSTANCE;
            case 27:
                Job4 scan = (Job4) this.second;
                MutableState scanning = (MutableState) this.first;
                // Scanning is marked true only after start() returns without throwing.
                scan.start();
                scanning.setValue(true);
                return UnitValue.INSTANCE;
            case 26:
                SearchViewModel searchViewModel = (SearchViewModel) this.second;
                MutableState isRefreshing = (MutableState) this.first;
                searchViewModel.refresh();
                // The refreshing flag is set only after refresh() returns without throwing.
                isRefreshing.setValue(true);
                return UnitValue.INSTANCE;
            case 8:
                ContentAvailability availability = (ContentAvailability) this.first;
                String kind = (String) this.second;
                availability.logger.invoke("kind=" + kind + " outcome=too_soon");
                return new TooSoon();
            case 1: case 2: case 3: case 4: case 5: case 6: case 9: case 10: case 11: case 12: case 13:
            case 16: case 17: case 18: case 19: case 20: case 21: case 23: case 24: case 25:
                throw new IllegalArgumentException("DispatchTask4 kind " + this.kind + " is in DispatchTask4Cases");
            default:
                RouteRestorer restorer = (RouteRestorer) this.first;
                Owner2 owner = (Owner2) this.second;
                // Cleared only when the navigator is this same owner by identity. Otherwise a
                // later owner's pending state is left untouched.
                if (restorer.navigator == owner) {
                    restorer.pendingState = null;
                    restorer.navigator = null;
                    return UnitValue.INSTANCE;
                }
                return UnitValue.INSTANCE;
        }
    }
}
