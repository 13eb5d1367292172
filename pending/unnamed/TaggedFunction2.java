/*
 * Packs several unrelated two-argument callbacks into one class: a byte kind fixed at construction
 * picks the branch invoke runs, and the three Object fields hold whatever that branch casts them
 * to. Kinds 0, 1, 3 and the default branch treat their arguments as a Composer and an Integer flag
 * word; kind 2 takes an Integer index and a HomeChannel; kind 4 takes two Floats and launches a
 * coroutine. The first and third constructors fix the kind at 1 and 0, the second takes it as an
 * argument, and the casts in invoke assume each field holds the type its kind expects, so a wrong
 * pairing fails with ClassCastException. Every branch returns Unit except kind 3, which returns a
 * Pair3.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import kotlin.Unit;
import android.content.res.Configuration;

import app.norverio.R;

import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

// Two-argument function object; kind selects which captured behaviour runs.
public final class TaggedFunction2 implements BiInvokable {

    /**
     * Values 0 to 4 pick a named case; any other value runs the default branch.
     */
    public final byte kind;

    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public TaggedFunction2(DisplayCallback captured1, NavState captured2, TriInvokable captured3) {
        this.kind = (byte) 1;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    /**
     * Parameter order differs from field order: captured2, captured3, captured1, then the kind.
     */
    public TaggedFunction2(Object captured2, Object captured3, Object captured1, byte kind) {
        this.kind = kind;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured1 = captured1;
    }

    /**
     * Fixes kind 0, whose branch hands these three values to Bootstrap.start.
     */
    public TaggedFunction2(Handler3 captured2, Binding captured3, DisplayCallback captured1, int index) {
        this.kind = (byte) 0;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured1 = captured1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte typeIndex = this.kind;
        // Sentinel the slot table returns for an empty slot; each cached value below is rebuilt
        // when it is seen or when its key changed.
        Object dedupeState = ComposerConstants.EMPTY;
        Unit unitValue = Unit.INSTANCE;
        Object runtimeObject = this.captured1;
        Object captured3 = this.captured3;
        Object partFormatter = this.captured2;
        switch (typeIndex) {
            case 0:
                Handler3 c1 = (Handler3) partFormatter;
                Binding c2 = (Binding) captured3;
                DisplayCallback c3 = (DisplayCallback) runtimeObject;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // p2 is only null-checked; Bootstrap.start receives FlagUtils.intOf(1) as its
                // flags.
                Bootstrap.start(c1, c2, c3, composer, FlagUtils.intOf(1));
                return unitValue;
            case 1:
                DisplayCallback c12 = (DisplayCallback) runtimeObject;
                NavState navState = (NavState) partFormatter;
                TriInvokable steadyContent = (TriInvokable) captured3;
                Composer composer2 = (Composer) p1;
                int params2 = (Integer) p2;
                // The body runs only when shouldSkip returns true; it is passed bit 0 of the flags
                // and whether the low two bits differ from 2, so params2 = 2 gives (0, false).
                if (composer2.shouldSkip(params2 & 1, (params2 & 3) != 2)) {
                    // The two suppliers sit in consecutive slots and are rebuilt only when the
                    // navState instance changes, so show receives the same objects across
                    // recompositions; the slot order must stay the same from one composition to
                    // the next.
                    boolean changed = composer2.changedInstance(navState);
                    Object localResolution = composer2.nextSlot();
                    if (changed || localResolution == dedupeState) {
                        localResolution = new ChannelStepTask(navState, (byte) 3);
                        composer2.updateValue(localResolution);
                    }
                    Supplier2 resolveFailure = (Supplier2) localResolution;
                    boolean ex = composer2.changedInstance(navState);
                    Object data = composer2.nextSlot();
                    if (ex || data == dedupeState) {
                        data = new ChannelStepTask(navState, (byte) 4);
                        composer2.updateValue(data);
                    }
                    c12.show(resolveFailure, (Supplier2) data, steadyContent, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                ConfigHolder c13 = (ConfigHolder) partFormatter;
                TvNavigationController c32 = (TvNavigationController) captured3;
                State c4 = (MutableState) runtimeObject;
                Integer total = (Integer) p1;
                int scrollInProgress = total;
                HomeChannel column = (HomeChannel) p2;
                column.getClass();
                // Runs only when the config is disabled: it switches the mode flow to Tiles,
                // stores the index in gridColumns, then passes both arguments to whichever
                // callback the state holds at that moment.
                if (!c13.enabled) {
                    Scope s = Scope.Tiles;
                    c32.modeFlow.setValue(s);
                    c32.gridColumns.set(scrollInProgress);
                    ((BiInvokable) c4.getValue()).invoke(total, column);
                }
                return unitValue;
            case 3:
                ClockState clockState = (ClockState) partFormatter;
                ItemList2 pe = (ItemList2) captured3;
                GuideTextFormatter formatter = (GuideTextFormatter) runtimeObject;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                // The date formatter lives in a slot of this group and is rebuilt only when the
                // pattern string or the locale changes.
                composer3.startReplaceableGroup(2085469662);
                Clock resolveToScopeEntity = pe.clock;
                resolveToScopeEntity.getClass();
                formatter.getClass();
                State nowFlow = StateCollectors.observe(clockState, composer3, 0);
                String programmeEntry = StringResources.getString(R.string.clock_date_pattern_short, composer3);
                Configuration locale = (Configuration) composer3.consume(PlatformLocals.configuration);
                // First locale of the current configuration, with Locale.ROOT used when that
                // yields null.
                Locale locales = locale.getLocales().get(0);
                if (locales == null) {
                    locales = Locale.ROOT;
                }
                boolean firstLaunch = composer3.changed(programmeEntry) | composer3.changed(locales);
                Object handleFailure = composer3.nextSlot();
                if (firstLaunch || handleFailure == dedupeState) {
                    handleFailure = DateTimeFormatter.ofPattern(programmeEntry, locales);
                    composer3.updateValue(handleFailure);
                }
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) handleFailure;
                dateTimeFormatter.getClass();
                // Both strings come from the same observed instant: the date through the cached
                // pattern in the clock's zone, the time through the formatter's timeFormatter.
                String date2 = dateTimeFormatter.format(((Instant) nowFlow.getValue()).atZone(resolveToScopeEntity.getZone()));
                String slot = formatter.timeFormatter.formatTime((Instant) nowFlow.getValue());
                Pair3 cacheKey = new Pair3(date2, slot);
                composer3.endGroup(false);
                // The group is closed before returning, and the caller receives the (date, time)
                // pair instead of Unit.
                return cacheKey;
            case 4:
                CoroutineScope parentScope = (CoroutineScope) partFormatter;
                Owner i2 = (Owner) captured3;
                ScrollTarget e = (ScrollTarget) runtimeObject;
                float deltaScroll = (Float) p1;
                ((Float) p2).getClass();
                // p2 is only null-checked; launch returns at once and the ProgressJob carrying the
                // delta, owner and target runs in parentScope.
                CoroutineUtils.launch(parentScope, null, null, new ProgressJob(deltaScroll, i2, e, null), 3);
                return unitValue;
            default:
                ComposeViewWrapper wrapper = (ComposeViewWrapper) partFormatter;
                CachedHolder cachedHolder = (CachedHolder) captured3;
                DisplayCallback displayCallback = (DisplayCallback) runtimeObject;
                Composer composer4 = (Composer) p1;
                int params3 = (Integer) p2;
                // Same skip rule as kind 1.
                if (composer4.shouldSkip(params3 & 1, (params3 & 3) != 2)) {
                    Handler3 handler = wrapper.view;
                    // Two ActionContinuation observers, kinds 0 and 1, each kept in its own slot
                    // and rebuilt when the wrapper instance changes, are both registered against
                    // the wrapper's view before cachedHolder renders it.
                    boolean matched = composer4.changedInstance(wrapper);
                    Object deactivationListener = composer4.nextSlot();
                    if (matched || deactivationListener == dedupeState) {
                        deactivationListener = new ActionContinuation(wrapper, null, (byte) 0);
                        composer4.updateValue(deactivationListener);
                    }
                    ComposeUtilKt.observeHandler((BiInvokable) deactivationListener, composer4, handler);
                    boolean isBound = composer4.changedInstance(wrapper);
                    Object data2 = composer4.nextSlot();
                    if (isBound || data2 == dedupeState) {
                        data2 = new ActionContinuation(wrapper, null, (byte) 1);
                        composer4.updateValue(data2);
                    }
                    ComposeUtilKt.observeHandler((BiInvokable) data2, composer4, handler);
                    cachedHolder.render(handler, displayCallback, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
