/*
 * Keeps the arguments of one composable call in untyped fields so that the call can be replayed.
 * invoke receives a Composer and a boxed Integer, ignores the Integer's value, and passes the
 * stored arguments with updated changed flags to the composable chosen by kind. The first
 * constructor takes a caller-chosen kind and stores a view model, a Clock and a Supplier2
 * callback. The second always builds kind 2 around a flow source, a Flow and a DisplayCallback.
 * subject, options, modifier and callback are typed Object so that both layouts fit the same
 * fields.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import java.time.Clock;

/**
 * Each kind calls one composable and casts the fields back to the types its constructor stored.
 * Kind 1 calls the episode save section, 2 the locale content and any other kind the VOD save
 * section; kind 0 (the context menu, whose composable was lost) waits in ConfigurableInvokerCases.
 */
public final class ConfigurableInvoker implements SuspendFunction2 {
    public final byte kind;
    public final Object subject;
    public final boolean enabled;
    public final Object options;
    public final Object modifier;
    public final kotlin.Function callback;
    public final Supplier2 onAction;
    public final int changed;

    /**
     * kind must match the view model passed: 1 for EpisodePlayerViewModel, any value other than 0
     * and 2 for VodPlayerViewModel; kind 2 casts options to Flow, and a Clock fails that cast.
     */
    public ConfigurableInvoker(ViewModel viewModel, Supplier2 onAction, Clock clock, Combinable modifier, boolean enabled, Supplier2 callback, int changed, byte kind) {
        this.kind = kind;
        this.subject = viewModel;
        this.onAction = onAction;
        this.options = clock;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    public ConfigurableInvoker(boolean enabled, FlowSourceAdapter source, Flow localeHolder, Invokable modifier, Supplier2 onAction, DisplayCallback callback, int changed) {
        this.kind = 2;
        this.enabled = enabled;
        this.subject = source;
        this.options = localeHolder;
        this.modifier = modifier;
        this.onAction = onAction;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        kotlin.Function callback = this.callback;
        Object modifier = this.modifier;
        Object options = this.options;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                // Kind 0 has no call in this class and fails on every invocation.
                throw new IllegalStateException("kind 0 is in ConfigurableInvokerCases");
            case 1:
                {
                    EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) subject;
                    Clock clock = (Clock) options;
                    Combinable combinable = (Combinable) modifier;
                    Supplier2 supplier = (Supplier2) callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The boxed Integer argument is only checked. The flags come from the stored
                    // changed value with bit 0 forced on before updateChangedFlags, so a stored 6
                    // is passed in as 7.
                    int flags = Assertions.updateChangedFlags(changed | 1);
                    SeriesPlayerComposables.PlayerSaveSection(viewModel, this.onAction, clock, combinable, enabled, supplier, composer, flags);
                    return unit;
                }
            case 2:
                {
                    FlowSourceAdapter source = (FlowSourceAdapter) subject;
                    Flow localeHolder = (Flow) options;
                    Invokable invokable = (Invokable) modifier;
                    DisplayCallback displayCallback = (DisplayCallback) callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int flags = Assertions.updateChangedFlags(changed | 1);
                    // ContentWithLocale takes enabled first, unlike the two save-section calls,
                    // where it follows the Combinable.
                    ComposeHelpersKt.ContentWithLocale(enabled, source, localeHolder, invokable, this.onAction, displayCallback, composer, flags);
                    return unit;
                }
            default:
                {
                    VodPlayerViewModel viewModel = (VodPlayerViewModel) subject;
                    Clock clock = (Clock) options;
                    Combinable combinable = (Combinable) modifier;
                    Supplier2 supplier = (Supplier2) callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int flags = Assertions.updateChangedFlags(changed | 1);
                    // Every kind other than 0, 1 and 2 lands here, so subject must then hold a
                    // VodPlayerViewModel.
                    VodPlayerScreens.VodPlayerRoute(viewModel, this.onAction, clock, combinable, enabled, supplier, composer, flags);
                    return unit;
                }
        }
    }
}
