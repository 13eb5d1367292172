/*
 * Captures the full argument list of a tabs composable in final fields so the same call can be
 * made again with a new Composer. invoke casts subject and state to the types its branch needs. It
 * then passes every stored field unchanged in one fixed order, along with the given Composer and a
 * recomputed flags value, and returns Unit. Fields are set once in the constructor and never
 * change, so repeated invokes make identical calls apart from the composer.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import java.time.Clock;
import java.util.List;

/**
 * Holds every argument of a tabs composable so it can be invoked again later. Kind 0 calls
 * filmTabs with a TabsSpec; other kinds call tabs with a TabsHost.
 */
public final class DelegatingAction implements SuspendFunction2 {
    /**
     * Compared only against 0 in invoke; every other byte value, negatives included, takes the
     * default branch.
     */
    public final byte kind;

    /**
     * Cast to TabState in both branches and passed just before the composer, so it must hold a
     * TabState whatever the kind.
     */
    public final Object state;

    /**
     * Its required type depends on kind: a TabsSpec with a nonzero kind, or a TabsHost with kind
     * 0, makes invoke throw ClassCastException.
     */
    public final Object subject;

    public final Invokable invokable1;

    public final SuspendFunction2 suspend1;

    public final Invokable invokable2;

    public final Invokable invokable3;

    public final Invokable invokable4;

    public final Invokable invokable5;

    public final Supplier2 supplier1;

    public final Invokable invokable6;

    public final Supplier2 supplier2;

    public final Clock clock;

    public final Combinable combinable;

    public final boolean flagD;

    public final Supplier2 supplier3;

    public final Supplier2 supplier4;

    public final Supplier2 supplier5;

    public final Invokable invokable7;

    /**
     * Passed by reference; invoke never copies it, so changes made to the list after construction
     * show up in the next call.
     */
    public final List items;

    public final SuspendFunction2 suspend2;

    public final Invokable invokable8;

    public final SuspendFunction2 suspend3;

    public final ChannelSource channelSource;

    public final boolean flagN;

    public final Options options;

    public final TopBarTrailingSlot trailing;

    public final SuspendFunction2 suspend4;

    public final Invokable invokable9;

    public final Supplier2 supplier6;

    public final Supplier2 supplier7;

    /**
     * Stored changed bits of the captured call. invoke ORs in bit 0 before updateChangedFlags, so
     * 6 becomes 7 and 7 stays 7; the result is the last argument of either call.
     */
    public final int flags;

    /**
     * Parameter order differs from field order: state and flags come last, before kind. Callers
     * must follow this list, not the fields.
     */
    public DelegatingAction(
        Object subject,
        Invokable invokable1,
        SuspendFunction2 suspend1,
        Invokable invokable2,
        Invokable invokable3,
        Invokable invokable4,
        Invokable invokable5,
        Supplier2 supplier1,
        Invokable invokable6,
        Supplier2 supplier2,
        Clock clock,
        Combinable combinable,
        boolean flagD,
        Supplier2 supplier3,
        Supplier2 supplier4,
        Supplier2 supplier5,
        Invokable invokable7,
        List items,
        SuspendFunction2 suspend2,
        Invokable invokable8,
        SuspendFunction2 suspend3,
        ChannelSource channelSource,
        boolean flagN,
        Options options,
        TopBarTrailingSlot trailing,
        SuspendFunction2 suspend4,
        Invokable invokable9,
        Supplier2 supplier6,
        Supplier2 supplier7,
        Object state,
        int flags,
        byte kind
    ) {
        // Every parameter is stored as given with no null or type check, so a bad value surfaces
        // only when invoke casts or forwards it.
        this.kind = kind;
        this.subject = subject;
        this.invokable1 = invokable1;
        this.suspend1 = suspend1;
        this.invokable2 = invokable2;
        this.invokable3 = invokable3;
        this.invokable4 = invokable4;
        this.invokable5 = invokable5;
        this.supplier1 = supplier1;
        this.invokable6 = invokable6;
        this.supplier2 = supplier2;
        this.clock = clock;
        this.combinable = combinable;
        this.flagD = flagD;
        this.supplier3 = supplier3;
        this.supplier4 = supplier4;
        this.supplier5 = supplier5;
        this.invokable7 = invokable7;
        this.items = items;
        this.suspend2 = suspend2;
        this.invokable8 = invokable8;
        this.suspend3 = suspend3;
        this.channelSource = channelSource;
        this.flagN = flagN;
        this.options = options;
        this.trailing = trailing;
        this.suspend4 = suspend4;
        this.invokable9 = invokable9;
        this.supplier6 = supplier6;
        this.supplier7 = supplier7;
        this.state = state;
        this.flags = flags;
    }

    /**
     * composer must be a Composer or the cast throws; once the composable call returns, the result
     * is Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;

        switch (kind) {
            case (byte) 0 -> {
                TabsSpec tabsList0 = (TabsSpec) this.subject;
                TabState time_ref = (TabState) this.state;
                Composer self_refresh_mixer = (Composer) composer;
                // Arguments must keep filmTabs' parameter order exactly. Many share a type (k53,
                // i53, y53), so a swap still compiles but wires the wrong callback.
                FilmTabsKt.filmTabs(tabsList0, this.invokable1, this.suspend1, this.invokable2, this.invokable3, this.invokable4, this.invokable5,
                    this.supplier1, this.invokable6, this.supplier2, this.clock, this.combinable, this.flagD,
                    this.supplier3, this.supplier4, this.supplier5, this.invokable7, this.items, this.suspend2,
                    this.invokable8, this.suspend3, this.channelSource, this.flagN, this.options, this.trailing,
                    this.suspend4, this.invokable9, this.supplier6, this.supplier7, time_ref, self_refresh_mixer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unitValue;
            }

            default -> {
                // Same cast rule as the kind 0 branch, but here subject must be a TabsHost.
                TabsHost tabsList = (TabsHost) this.subject;
                TabState time = (TabState) this.state;
                // The Composer passed in is used only for this call and never stored, so each
                // invoke may pass a different one.
                Composer self_refresh = (Composer) composer;
                // Same argument order as filmTabs; keep both calls in step when either signature
                // changes.
                TabsKt.tabs(tabsList, this.invokable1, this.suspend1, this.invokable2, this.invokable3, this.invokable4, this.invokable5,
                    this.supplier1, this.invokable6, this.supplier2, this.clock, this.combinable, this.flagD,
                    this.supplier3, this.supplier4, this.supplier5, this.invokable7, this.items, this.suspend2,
                    this.invokable8, this.suspend3, this.channelSource, this.flagN, this.options, this.trailing,
                    this.suspend4, this.invokable9, this.supplier6, this.supplier7, time, self_refresh,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unitValue;
            }
        }
    }
}
