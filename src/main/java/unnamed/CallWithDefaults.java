/*
 * Replays one of several composable calls with stored arguments. invoke takes a Composer and an
 * Integer, recomputes flags from changedFlags through Assertions.updateChangedFlags and switches
 * on kind. The two typed constructors fix kind at 0 and 3; the generic one takes kind from its
 * caller. Kind 0 and kind 2 have their own branches, and every other kind falls to the GuideScreen
 * branch.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import kotlin.Unit;

/**
 * One class serves four composable call sites, selected by kind. Kind 0 is RouteKeys.renderContent's restart; kind 1
 * (VodUtils.render's restart) waits in CallWithDefaultsCases until what it calls compiles. The five fields change meaning
 * with kind, so constructors must store them in the order invoke() reads them.
 */
public final class CallWithDefaults implements SuspendFunction2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * These are the flags captured at construction; each invoke sets bit 1 on them, before or
     * after updating depending on the branch.
     */
    public final int changedFlags;
    /**
     * Switch selector: 0 and 2 have dedicated branches; any other value runs the default branch.
     */
    public final byte kind;

    public CallWithDefaults(NavController controller, Object destination, RouteRestorer restorer, Supplier2 content, Object keys, int changedFlags) {
        this.kind = 0;
        this.first = controller;
        this.second = destination;
        // The restorer goes into fourth and the keys into third, out of parameter order, because
        // case 0 casts fourth to RouteRestorer and passes third as keys.
        this.fourth = restorer;
        this.fifth = content;
        this.third = keys;
        this.changedFlags = changedFlags;
    }

    /**
     * Fields are stored in parameter order, so the caller must place arguments where the chosen
     * kind's branch reads them. For kind 2, first must be a DisplayCallback.
     */
    public CallWithDefaults(Object first, Object second, Object third, Object fourth, Object fifth, int changedFlags, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    public CallWithDefaults(ChannelUiState channelUiState, SpokenGuideFormatter spokenGuideFormatter, Deferred2 deferred2, Supplier2 content, Combinable combinable, int changedFlags) {
        this.kind = 3;

        this.first = channelUiState;
        this.second = spokenGuideFormatter;
        this.third = deferred2;
        // Content goes into fifth and the Combinable into fourth, matching the default branch's
        // casts.
        this.fifth = content;
        this.fourth = combinable;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object first = this.first, second = this.second, third = this.third, fourth = this.fourth, fifth= this.fifth;

        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        byte i = this.kind;

        switch (i) {
            case 0: {
                NavController controller = (NavController) first;
                RouteRestorer restorer = (RouteRestorer) fourth;
                Supplier2 content = (Supplier2) fifth;
                // p1 must be the Composer. p2 is only cast to Integer and null-checked; its value
                // is never used.
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 1 is set before updating. With changedFlags 4, this passes
                // updateChangedFlags(5).
                int flags = Assertions.updateChangedFlags(changedFlags | 1);
                RouteKeys.renderContent((NavHostController) controller, this.second, restorer, content, this.third, composer, flags);
                return unit;
            }
            case 2: {
                DisplayCallback callback = (DisplayCallback) first;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Here bit 1 is set after updating. With changedFlags 4, this passes
                // updateChangedFlags(4) | 1.
                int flags = Assertions.updateChangedFlags(changedFlags) | 1;
                // The four remaining fields reach the callback uncast, so their types are the
                // callback's concern.
                callback.display(this.second, this.third, this.fourth, this.fifth, composer, flags);
                return unit;
            }
            default: {
                // A ClassCastException here means the object was built with a kind whose fields
                // were laid out for another branch.
                ChannelUiState channelUiState = (ChannelUiState) first;
                SpokenGuideFormatter spokenGuideFormatter = (SpokenGuideFormatter) second;
                Deferred2 deferred2 = (Deferred2) third;
                Supplier2 supplier2 = (Supplier2) fifth;
                Combinable combinable = (Combinable) fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                GuideTimelineKt.GuideScreen(channelUiState, spokenGuideFormatter, deferred2, supplier2, combinable, composer, Assertions.updateChangedFlags(changedFlags | 1));
                return unit;
            }
        }
    }
}
