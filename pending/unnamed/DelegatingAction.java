package unnamed;

import java.time.Clock;
import java.util.List;

/**
 * Holds every argument of a tabs composable so it can be invoked again later. Kind 0 calls
 * filmTabs with a TabsSpec; other kinds call tabs with a TabsHost.
 */
public final class DelegatingAction implements y53 {
    public final byte kind;

    public final Object state;

    public final Object subject;

    public final k53 invokable1;

    public final y53 suspend1;

    public final k53 invokable2;

    public final k53 invokable3;

    public final k53 invokable4;

    public final k53 invokable5;

    public final i53 supplier1;

    public final k53 invokable6;

    public final i53 supplier2;

    public final Clock clock;

    public final Combinable combinable;

    public final boolean flagD;

    public final i53 supplier3;

    public final i53 supplier4;

    public final i53 supplier5;

    public final k53 invokable7;

    public final List items;

    public final y53 suspend2;

    public final k53 invokable8;

    public final y53 suspend3;

    public final ChannelSource channelSource;

    public final boolean flagN;

    public final Options options;

    public final TopBarTrailingSlot trailing;

    public final y53 suspend4;

    public final k53 invokable9;

    public final i53 supplier6;

    public final i53 supplier7;

    public final int flags;

    /**
     * Parameter order differs from field order: state and flags come last, before kind. Callers
     * must follow this list, not the fields.
     */
    public DelegatingAction(
        Object subject,
        k53 invokable1,
        y53 suspend1,
        k53 invokable2,
        k53 invokable3,
        k53 invokable4,
        k53 invokable5,
        i53 supplier1,
        k53 invokable6,
        i53 supplier2,
        Clock clock,
        Combinable combinable,
        boolean flagD,
        i53 supplier3,
        i53 supplier4,
        i53 supplier5,
        k53 invokable7,
        List items,
        y53 suspend2,
        k53 invokable8,
        y53 suspend3,
        ChannelSource channelSource,
        boolean flagN,
        Options options,
        TopBarTrailingSlot trailing,
        y53 suspend4,
        k53 invokable9,
        i53 supplier6,
        i53 supplier7,
        Object state,
        int flags,
        byte kind
    ) {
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

    @Override
    public final Object L(Object composer, Object changed) {
        byte kind = this.kind;
        nn9 unitValue = nn9.a;

        switch (kind) {
            case (byte) 0 -> {
                TabsSpec tabsList0 = (TabsSpec) this.subject;
                TabState time_ref = (TabState) this.state;
                j73 self_refresh_mixer = (j73) composer;
                // Arguments must keep filmTabs' parameter order exactly. Many share a type (k53,
                // i53, y53), so a swap still compiles but wires the wrong callback.
                FilmTabsKt.filmTabs(tabsList0, this.invokable1, this.suspend1, this.invokable2, this.invokable3, this.invokable4, this.invokable5,
                    this.supplier1, this.invokable6, this.supplier2, this.clock, this.combinable, this.flagD,
                    this.supplier3, this.supplier4, this.supplier5, this.invokable7, this.items, this.suspend2,
                    this.invokable8, this.suspend3, this.channelSource, this.flagN, this.options, this.trailing,
                    this.suspend4, this.invokable9, this.supplier6, this.supplier7, time_ref, self_refresh_mixer,
                    c80.e0(this.flags | 1));
                return unitValue;
            }

            default -> {
                TabsHost tabsList = (TabsHost) this.subject;
                TabState time = (TabState) this.state;
                j73 self_refresh = (j73) composer;
                // Same argument order as filmTabs; keep both calls in step when either signature
                // changes.
                TabsKt.tabs(tabsList, this.invokable1, this.suspend1, this.invokable2, this.invokable3, this.invokable4, this.invokable5,
                    this.supplier1, this.invokable6, this.supplier2, this.clock, this.combinable, this.flagD,
                    this.supplier3, this.supplier4, this.supplier5, this.invokable7, this.items, this.suspend2,
                    this.invokable8, this.suspend3, this.channelSource, this.flagN, this.options, this.trailing,
                    this.suspend4, this.invokable9, this.supplier6, this.supplier7, time, self_refresh,
                    c80.e0(this.flags | 1));
                return unitValue;
            }
        }
    }
}
