/*
 * Tracks an access block for each of two media kinds, picking the first or second fields by
 * MediaKind ordinal 0 or 1. Each kind holds a BlockState that release and unblock replace whole
 * under the lock, while the permission checks read it without the lock. isPermitted validates
 * payload keys against the kind, and canAccessWithKeys first requires every key to be exempt, then
 * defers to allowsAllKeys. dispatchEvent counts events and passes them to the per-kind listeners,
 * and unblock runs the per-kind handlers once it lifts a block.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ContentGate {

    /** Keys that never restrict access on their own. */
    public static final Set exemptKeys;

    /**
     * When true, release and unblock return at once and change nothing.
     */
    public final boolean enabled;

    /**
     * Guards the read-then-replace of a BlockState in release and unblock; the check methods do
     * not take it.
     */
    public final Object lock;

    /**
     * Volatile so that a BlockState swapped in by setState is seen by readers that skip the lock;
     * the code here replaces states rather than modifying them.
     */
    public volatile BlockState firstState;

    public volatile BlockState secondState;

    public volatile boolean firstBlocked;

    public volatile boolean secondBlocked;

    public volatile Long startedAt;

    public volatile Long endedAt;

    public final MutableStateFlow stateFlow;

    /**
     * Read-only view over stateFlow, which starts as ChangeState(false, false).
     */
    public final FlowSourceAdapter sharedFlow;

    /**
     * Copy-on-write lists, so dispatchEvent and unblock iterate a snapshot and a registration made
     * mid-loop does not disturb it.
     */
    public final CopyOnWriteArrayList firstListeners;

    public final CopyOnWriteArrayList secondListeners;

    public final CopyOnWriteArrayList firstHandlers;

    public final CopyOnWriteArrayList secondHandlers;

    public final AtomicInteger firstGuard;

    public final AtomicInteger firstCounter;

    public final AtomicInteger secondGuard;

    public final AtomicInteger secondCounter;

    static {
        new ContentGate(true);
        exemptKeys = ArrayUtil.toSet(new String[]{"vod_category", "vod_country_mode"});
    }

    public ContentGate(boolean enabled) {
        this.enabled = enabled;
        this.lock = new Object();
        this.firstState = new BlockState(false, false, false, 0, 63);
        this.secondState = new BlockState(false, false, false, 0, 63);
        this.stateFlow = ObjectsUtil.newStateFlow(new ChangeState(false, false));
        this.sharedFlow = CoroutineLauncher.readOnly(this.stateFlow);
        this.firstListeners = new CopyOnWriteArrayList();
        this.secondListeners = new CopyOnWriteArrayList();
        this.firstHandlers = new CopyOnWriteArrayList();
        this.secondHandlers = new CopyOnWriteArrayList();
        this.firstGuard = new AtomicInteger(0);
        this.firstCounter = new AtomicInteger(0);
        this.secondGuard = new AtomicInteger(0);
        this.secondCounter = new AtomicInteger(0);
    }

    /** Counts the event and forwards it to every listener registered for the media kind. */
    public final void dispatchEvent(MediaKind mediaKind, GateEvent payload) {
        // The counter rises before any listener runs, so the event is counted even if a listener
        // throws and ends the loop early.
        getCounter(mediaKind).incrementAndGet();
        int iOrdinal = mediaKind.ordinal();
        CopyOnWriteArrayList copyOnWriteArrayList;
        if (iOrdinal == 0) {
            copyOnWriteArrayList = this.firstListeners;
        } else {
            if (iOrdinal != 1) {
                Preconditions.unreachable();
                return;
            }
            copyOnWriteArrayList = this.secondListeners;
        }
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            ((Invokable) it.next()).invoke(payload);
        }
    }

    /**
     * Ordinal 0 maps to the first fields and 1 to the second. Any other ordinal goes to
     * Preconditions.unreachable, and then null is returned; getGuard, getState, setBlocked and
     * setState follow the same pattern.
     */
    public final AtomicInteger getCounter(MediaKind mediaKind) {
        int iOrdinal = mediaKind.ordinal();
        if (iOrdinal == 0) {
            return this.firstCounter;
        }
        if (iOrdinal == 1) {
            return this.secondCounter;
        }
        Preconditions.unreachable();
        return null;
    }

    public final AtomicInteger getGuard(MediaKind mediaKind) {
        int iOrdinal = mediaKind.ordinal();
        if (iOrdinal == 0) {
            return this.firstGuard;
        }
        if (iOrdinal == 1) {
            return this.secondGuard;
        }
        Preconditions.unreachable();
        return null;
    }

    public final BlockState getState(MediaKind mediaKind) {
        int iOrdinal = mediaKind.ordinal();
        if (iOrdinal == 0) {
            return this.firstState;
        }
        if (iOrdinal == 1) {
            return this.secondState;
        }
        Preconditions.unreachable();
        return null;
    }

    /** Uses up one release; the released keys are cleared once none are left. */
    public final void release(MediaKind mediaKind) {
        if (this.enabled) {
            return;
        }
        // Reading and replacing under the lock means two concurrent releases cannot both consume
        // the same count.
        synchronized (this.lock) {
            BlockState state = getState(mediaKind);
            if (state.isBlocked) {
                int remaining = state.isReleased;
                // A count already at zero leaves the state as it is.
                if (remaining > 0) {
                    int i = remaining - 1;
                    // Example: isReleased 2 becomes 1 and keeps releasedKeys, while 1 becomes 0
                    // and the keys become EmptyMarker.INSTANCE, after which allowsAllKeys fails on
                    // its count check.
                    Set keys = i == 0 ? EmptyMarker.INSTANCE : state.releasedKeys;
                    setState(mediaKind, new BlockState(true, state.allowsEpisodes, state.isPending, state.isActive, i, keys));
                }
            }
        }
    }

    public final void setBlocked(MediaKind mediaKind, boolean bl) {
        int iOrdinal = mediaKind.ordinal();
        if (iOrdinal == 0) {
            this.firstBlocked = bl;
        } else {
            if (iOrdinal != 1) {
                Preconditions.unreachable();
                return;
            }
            this.secondBlocked = bl;
        }
    }

    public final void setState(MediaKind mediaKind, BlockState state) {
        int iOrdinal = mediaKind.ordinal();
        if (iOrdinal == 0) {
            this.firstState = state;
        } else {
            if (iOrdinal != 1) {
                Preconditions.unreachable();
                return;
            }
            this.secondState = state;
        }
    }

    /** True only if every key is exempt and all keys have been released. */
    public final boolean canAccessWithKeys(MediaKind mediaKind, Set set) {
        // Refusing an empty set here means an empty request never reaches allowsAllKeys.
        if (set.isEmpty()) {
            return false;
        }
        for (String key : (Set<String>) set) {
            if (!exemptKeys.contains(key)) {
                return false;
            }
        }
        // Example: {"vod_category"} passes the exempt loop. It is then granted only if the state
        // is blocked and active, has isReleased above zero, and lists vod_category in
        // releasedKeys.
        return allowsAllKeys(mediaKind, set);
    }

    public final boolean allowsAllKeys(MediaKind mediaKind, Set set) {
        // The volatile state is read once without the lock, so every condition is checked against
        // the same snapshot.
        BlockState state = getState(mediaKind);
        if (state.isBlocked && state.isActive && state.isReleased > 0 && !set.isEmpty()) {
            for (String key : (Set<String>) set) {
                if (!state.releasedKeys.contains(key)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final boolean isActive(MediaKind mediaKind) {
        BlockState state = getState(mediaKind);
        return state.isBlocked && state.isActive;
    }

    /** True if every payload key is valid for the given media kind. */
    public final boolean isPermitted(MediaKind mediaKind, Set set) {
        BlockState state = getState(mediaKind);
        if (state.isBlocked && !set.isEmpty()) {
            for (String key : (Set<String>) set) {
                boolean episodesAllowed = state.allowsEpisodes;
                // A String switch throws NullPointerException if the set holds null. Exempt keys
                // pass for either kind. episode needs SERIES with allowsEpisodes, series needs
                // SERIES, film needs FILM, and any other key fails. Example: SERIES with
                // {"series", "episode"} and allowsEpisodes false returns false at episode.
                switch (key) {
                    case "vod_category":
                    case "vod_country_mode":
                        continue;
                    case "episode":
                        if (mediaKind == MediaKind.SERIES && episodesAllowed) {
                            continue;
                        }
                        return false;
                    case "series":
                        if (mediaKind == MediaKind.SERIES) {
                            continue;
                        }
                        return false;
                    case "film":
                        if (mediaKind == MediaKind.FILM) {
                            continue;
                        }
                        return false;
                    default:
                        return false;
                }
            }
            // Reached only when every key passed; an unblocked state or an empty set falls through
            // to false.
            return true;
        }
        return false;
    }

    public final void unblock(MediaKind mediaKind) {
        CopyOnWriteArrayList copyOnWriteArrayList;
        if (this.enabled) {
            return;
        }
        boolean zRunComplete = false;
        // The new state and the blocked flag are set under the lock, but the handlers run after
        // the lock is released, so handler code runs without it held.
        synchronized (this.lock) {
            BlockState state = getState(mediaKind);
            if (state.isBlocked && state.isActive) {
                // Only a state that is both blocked and active is lifted; otherwise nothing
                // changes and no handler runs.
                setState(mediaKind, new BlockState(state.allowsEpisodes, state.isPending, false, state.isReleased, 32));
                setBlocked(mediaKind, false);
                zRunComplete = true;
            }
        }
        if (zRunComplete) {
            int iOrdinal = mediaKind.ordinal();
            if (iOrdinal == 0) {
                copyOnWriteArrayList = this.firstHandlers;
            } else {
                if (iOrdinal != 1) {
                    Preconditions.unreachable();
                    return;
                }
                copyOnWriteArrayList = this.secondHandlers;
            }
            // Handlers run once per successful unblock, in list order.
            Iterator it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                ((Supplier2) it.next()).invoke();
            }
        }
    }
}
