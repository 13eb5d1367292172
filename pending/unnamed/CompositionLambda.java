/*
 * Deferred call that re-runs PlayerOverlayKt.showErrorMessage with a fixed set of arguments. The
 * constructor captures twelve values plus two int flag words, and each invoke hands them all back
 * along with the Composer it receives as its first argument. The second invoke argument is
 * ignored, and the result is always UnitValue.INSTANCE. Argument positions are kept: each captured
 * value returns at the same position it had in the constructor, even where the local variable
 * names suggest otherwise.
 */
package unnamed;

public final class CompositionLambda implements SuspendFunction2 {
    public final WatchingChannel $modifier;
    public final WatchingState $stateHolder;
    public final Navigator $onDismiss;
    public final WatchingSpeechFormatter $eventSink;
    public final PageSource2 $resourceLoader;
    public final ScrollState $scrollState;
    public final WatchingChannel $headerModifier;
    public final WatchingChannel $footerModifier;
    public final boolean $isEnabled;
    public final Deferred2 $layoutDirection;
    public final Supplier2 $onAction;
    public final Supplier2 $onClick;
    public final int $$changed;
    public final int $$default;

    public CompositionLambda(WatchingChannel watchingChannel, WatchingState watchingState, Navigator navigator, WatchingSpeechFormatter watchingSpeechFormatter, PageSource2 pageSource2, ScrollState scrollState, WatchingChannel watchingChannel2, WatchingChannel watchingChannel3, boolean z, Deferred2 deferred2, Supplier2 supplier2, Supplier2 supplier22, int i, int i2) {
        this.$modifier = watchingChannel;
        this.$stateHolder = watchingState;
        this.$onDismiss = navigator;
        this.$eventSink = watchingSpeechFormatter;
        this.$resourceLoader = pageSource2;
        this.$scrollState = scrollState;
        this.$headerModifier = watchingChannel2;
        this.$footerModifier = watchingChannel3;
        this.$isEnabled = z;
        this.$layoutDirection = deferred2;
        // The eleventh constructor argument goes into $onClick and the twelfth into $onAction, the
        // reverse of the field declaration order. invoke passes them back in that same argument
        // order.
        this.$onClick = supplier2;
        this.$onAction = supplier22;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit of the changed word is forced on before Assertions.updateChangedFlags
        // processes it. The default word goes through the same helper with no bit set.
        int iUpdateChangedFlags = Assertions.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = Assertions.updateChangedFlags(this.$$default);
        WatchingChannel watchingChannel = this.$modifier;
        PageSource2 pageSource2 = this.$resourceLoader;
        Navigator navigator = this.$onDismiss;
        WatchingChannel watchingChannel2 = this.$footerModifier;
        WatchingChannel watchingChannel3 = this.$headerModifier;
        boolean z = this.$isEnabled;
        Deferred2 deferred2 = this.$layoutDirection;
        Supplier2 supplier2 = this.$onClick;
        Supplier2 supplier22 = this.$onAction;
        WatchingState watchingState = this.$stateHolder;
        WatchingSpeechFormatter watchingSpeechFormatter = this.$eventSink;
        ScrollState scrollState = this.$scrollState;
        // The seventh and eighth arguments are the header and footer values, matching the
        // constructor's seventh and eighth parameters.
        PlayerOverlayKt.showErrorMessage(watchingChannel, watchingState, navigator, watchingSpeechFormatter, pageSource2, scrollState, watchingChannel3, watchingChannel2, z, deferred2, supplier2, supplier22, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return UnitValue.INSTANCE;
    }
}
