/*
 * Runs one of many small callbacks, chosen by kind, each working on the two captured values and
 * the single argument passed to invoke. The branches register observers and return Disposable or
 * ResourceReleaser handles for undoing them, place layout items at offsets or z-indexes, draw
 * backgrounds and scroll-edge fades, insert or query database rows, and move a lifecycle observer
 * between owners. The font branch is the largest: it picks a matching font entry by weight, loads
 * it through a locked two-map cache and falls back to a platform typeface. Instances keep no state
 * between calls, since every field is final and set only by a constructor. The type of arg is
 * fixed by kind and is cast without a check, so a mismatch fails with ClassCastException.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

import androidx.compose.ui.graphics.Canvas;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ActionDispatcher's kinds other than 7 and 27, split off from it with their lines kept: each names a class or member
 * with no file yet. One class stands in for many small callbacks: kind picks the branch in dispatch, and first and
 * second hold the two captured values, whose types depend on kind.
 */
public final class ActionDispatcherCases implements Invokable {
    /**
     * Chooses the branch in invoke. Any value without its own case runs the default branch, which
     * casts first to Owner and second to CoroutineScope.
     */
    public final byte kind;
    /**
     * The casts happen only when invoke runs, so a first or second value of the wrong type for
     * kind is not caught at construction.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the values as given, with no checks; the caller must pair each kind with the types
     * its case casts to.
     */
    public ActionDispatcherCases(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 22, so invoke runs the query branch: query is prepared against the Database2
     * passed as arg, and the binder held by dispatchers binds its parameters.
     */
    public ActionDispatcherCases(final String query, final Dispatchers3 dispatchers, final ProgramRowMapper rowMapper) {
        this.kind = (byte) 22;
        this.first = query;
        this.second = dispatchers;
    }

    /**
     * Reads only the final fields and arg; the value returned is Unit.INSTANCE for plain side
     * effects, or a handle, a row list or a typeface result, depending on kind.
     */
    @Override
    public final Object invoke(Object arg) {
        List list = null;
        // Returned as is after the fail helper calls below, so those paths yield null if the
        // helper returns normally.
        Object result = null;
        switch (this.kind) {
            // Attaches the source's observer and returns a Disposable built from both captured
            // values with tag 0.
            case 0:
                LifecycleConsumer lifecycleConsumer = (LifecycleConsumer) this.first;
                ObserverSource observerSource = (ObserverSource) this.second;
                CallDispatcher callDispatcher = lifecycleConsumer.dispatcher;
                // A dispatcher already on the consumer takes the observer directly; without one,
                // the pending holder's dispatcher is used, and with neither, fail is called.
                if (callDispatcher != null) {
                    CallDispatcher.register(callDispatcher, observerSource.observer);
                } else {
                    Pending pending = lifecycleConsumer.pending;
                    if (pending == null) {
                        Preconditions2.fail("Unreachable");
                        return result;
                    }
                    Source2 source2 = observerSource.source;
                    // getClass() serves only as a null check: a null source throws
                    // NullPointerException here, before any listener is built.
                    source2.getClass();
                    Listener2 listener2 = new Listener2(source2);
                    Callback2 callback2 = new Callback2(source2, listener2);
                    // The callback goes into the source's own callback list before it is
                    // registered with the pending dispatcher, so both hold the same Callback2.
                    source2.callbacks.add(callback2);
                    CallDispatcher.register(pending.dispatcher(), callback2);
                }
                result = new Disposable(lifecycleConsumer, observerSource, (byte) 0);
                return result;
            // arg is the placement scope. The z-index is read from the modifier on each call, so a
            // change to it takes effect at the next placement.
            case 1:
                LayoutItem layoutItem = (LayoutItem) this.first;
                AnimationModifier animationModifier = (AnimationModifier) this.second;
                Canvas2.placeWithZIndex((Canvas2) arg, layoutItem, animationModifier.zIndex, 4);
                return Unit.INSTANCE;
            case 2:
                SwitchState switchState = (SwitchState) this.first;
                final BackgroundModifier backgroundModifier = (BackgroundModifier) this.second;
                final DrawScope2 drawScope2 = (DrawScope2) arg;
                drawScope2.getClass();
                final float alpha = switchState.alpha.getFloatValue();
                // Drawing is skipped when alpha is zero or below or when no background modifier is
                // captured; for example, an alpha of 0.5 draws the background at half opacity, and
                // 0 draws nothing.
                if (alpha > 0.0f && backgroundModifier != null) {
                    DrawScope2.draw$default(drawScope2, backgroundModifier, 0L, 0L, alpha, null, 0, 118);
                }
                return Unit.INSTANCE;
            // arg is the builder that receives the action; the label and the wrapped action are
            // stored together under the action key.
            case 3:
                final String label = (String) this.first;
                Supplier2 action = (Supplier2) this.second;
                Builder3 builder3 = (Builder3) arg;
                builder3.getClass();
                // The action is wrapped with tag 1 rather than stored as is; the wrapper, not the
                // raw Supplier2, ends up in the Listener3.
                Wrapper wrapper = new Wrapper(action, (byte) 1);
                KProperty[] kProperties = BuilderHelper.properties;
                builder3.set(Slot.actionKey, new Listener3(label, wrapper));
                return Unit.INSTANCE;
            case 4:
                final EventChannel eventChannel = (EventChannel) this.first;
                final Event2 event2 = (Event2) this.second;
                // The throwable is never read, so the event is emitted whether arg is a cause or
                // null.
                Throwable throwable = (Throwable) arg;
                eventChannel.tryEmit(event2);
                return Unit.INSTANCE;
            // Resolves a typeface for options3. A ListValue family goes through entry matching,
            // the cache and synthesis; a null or Placeholder family gets a platform default; any
            // other family reaches fail.
            case 5:
                final LoaderState loaderState = (LoaderState) this.first;
                final Options3 options3 = (Options3) this.second;
                // Passed on only to ListStateHolder, which is built only when the pair carries a
                // list of pending fonts.
                Invokable invokable = (Invokable) arg;
                CoroutineScopeHolder2 coroutineScopeHolder2 = loaderState.scopeHolder;
                NavInflater navInflater = loaderState.inflater;
                final TaggedLambda taggedLambda = loaderState.fallback;
                ObjectHolder objectHolder = options3.fontFamily;
                Object loaded;
                // Only a ListValue family has entries to match; for any other, loaded stays null
                // and the default handling after this block decides the result.
                if (!(objectHolder instanceof ListValue)) {
                    loaded = null;
                } else {
                    List fonts = ((ListValue) objectHolder).fonts;
                    FontWeight fontWeight = options3.fontWeight;
                    int fontStyle = options3.fontStyle;
                    // Fonts with exactly the requested weight and style come first
                    ArrayList matching = new ArrayList<>(fonts.size());
                    int size = fonts.size();
                    for (int i = 0; i < size; i++) {
                        Object font = fonts.get(i);
                        // The test reads only the requested fontStyle, so with a style other than
                        // 0 no entry passes here or in the next pass, and the weight fallback runs
                        // on the full list.
                        if (ObjectsUtil.areEqual(((Entry) font).weight, fontWeight) && fontStyle == 0) {
                            matching.add(font);
                        }
                    }
                    // An empty first pass means no exact weight match, so the closest available
                    // weight is chosen below.
                    if (matching.isEmpty()) {
                        ArrayList sameStyle = new ArrayList<>(fonts.size());
                        int size2 = fonts.size();
                        for (int i = 0; i < size2; i++) {
                            Object font = fonts.get(i);
                            ((Entry) font).getClass();
                            if (fontStyle == 0) {
                                sameStyle.add(font);
                            }
                        }
                        // The list is narrowed only when some entries passed, so the weight search
                        // below always scans a non-empty list when fonts itself has entries.
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle;
                        }
                        // Otherwise pick the closest lighter or heavier weight, depending on the requested range
                        int comparison = fontWeight.compareTo(FontWeight.LOWER_BOUND);
                        int requested = fontWeight.weight;
                        // A request below the lower bound prefers the nearest lighter weight. For
                        // example, requesting 300 with entries at 200 and 500 records 200 as
                        // lighter and 500 as heavier, and 200 wins.
                        if (comparison < 0) {
                            int count = fonts.size();
                            FontWeight lighter = null;
                            FontWeight heavier = null;
                            for (int i = 0; i < count; i++) {
                                FontWeight candidate = ((Entry) fonts.get(i)).weight;
                                int candidateWeight = candidate.weight;
                                // An exact weight ends the scan with both picks set to it;
                                // otherwise lighter keeps the largest weight under the request and
                                // heavier the smallest weight above it.
                                if (ObjectsUtil.compare(candidateWeight, requested) < 0) {
                                    if (lighter == null || ObjectsUtil.compare(candidateWeight, lighter.weight) > 0) {
                                        lighter = candidate;
                                    }
                                } else {
                                    if (ObjectsUtil.compare(candidateWeight, requested) <= 0) {
                                        lighter = candidate;
                                        heavier = lighter;
                                        break;
                                    }
                                    if (heavier == null || ObjectsUtil.compare(candidateWeight, heavier.weight) < 0) {
                                        heavier = candidate;
                                    }
                                }
                            }
                            // Falls back to the nearest heavier weight only when no entry is
                            // lighter than the request.
                            if (lighter == null) {
                                lighter = heavier;
                            }
                            // Every entry carrying the chosen weight is kept, not only the first
                            // one found, so entries that differ in other respects all stay in
                            // matching.
                            matching = new ArrayList<>(fonts.size());
                            int count2 = fonts.size();
                            for (int i = 0; i < count2; i++) {
                                Object font = fonts.get(i);
                                if (ObjectsUtil.areEqual(((Entry) font).weight, lighter)) {
                                    matching.add(font);
                                }
                            }
                        } else {
                            FontWeight upperBound = FontWeight.UPPER_BOUND;
                            // A request above the upper bound reverses the preference: the nearest
                            // heavier weight wins and the nearest lighter is used only when
                            // nothing is heavier. Requesting 800 with entries at 600 and 900 picks
                            // 900.
                            if (fontWeight.compareTo(upperBound) > 0) {
                                int count = fonts.size();
                                FontWeight lighter = null;
                                FontWeight heavier = null;
                                for (int i = 0; i < count; i++) {
                                    FontWeight candidate = ((Entry) fonts.get(i)).weight;
                                    int candidateWeight = candidate.weight;
                                    if (ObjectsUtil.compare(candidateWeight, requested) < 0) {
                                        if (lighter == null || ObjectsUtil.compare(candidateWeight, lighter.weight) > 0) {
                                            lighter = candidate;
                                        }
                                    } else {
                                        if (ObjectsUtil.compare(candidateWeight, requested) <= 0) {
                                            lighter = candidate;
                                            heavier = lighter;
                                            break;
                                        }
                                        if (heavier == null || ObjectsUtil.compare(candidateWeight, heavier.weight) < 0) {
                                            heavier = candidate;
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matching = new ArrayList<>(fonts.size());
                                int count2 = fonts.size();
                                for (int i = 0; i < count2; i++) {
                                    Object font = fonts.get(i);
                                    if (ObjectsUtil.areEqual(((Entry) font).weight, lighter)) {
                                        matching.add(font);
                                    }
                                }
                            } else {
                                // Between the bounds, only entries at or under the upper bound are
                                // scanned, and the nearest heavier of those wins over the nearest
                                // lighter.
                                int count = fonts.size();
                                FontWeight lighter = null;
                                FontWeight heavier = null;
                                for (int i = 0; i < count; i++) {
                                    FontWeight candidate = ((Entry) fonts.get(i)).weight;
                                    if (ObjectsUtil.compare(candidate.weight, upperBound.weight) <= 0) {
                                        int candidateWeight = candidate.weight;
                                        if (ObjectsUtil.compare(candidateWeight, requested) < 0) {
                                            if (lighter == null || ObjectsUtil.compare(candidateWeight, lighter.weight) > 0) {
                                                lighter = candidate;
                                            }
                                        } else {
                                            if (ObjectsUtil.compare(candidateWeight, requested) <= 0) {
                                                lighter = candidate;
                                                heavier = lighter;
                                                break;
                                            }
                                            if (heavier == null || ObjectsUtil.compare(candidateWeight, heavier.weight) < 0) {
                                                heavier = candidate;
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matching = new ArrayList<>(fonts.size());
                                int count2 = fonts.size();
                                for (int i = 0; i < count2; i++) {
                                    Object font = fonts.get(i);
                                    if (ObjectsUtil.areEqual(((Entry) font).weight, lighter)) {
                                        matching.add(font);
                                    }
                                }
                                // When no entry sits at or under the upper bound, a second scan
                                // looks only at entries at or above it, again preferring the
                                // nearest heavier weight.
                                if (matching.isEmpty()) {
                                    FontWeight lowerLimit = FontWeight.UPPER_BOUND;
                                    int count3 = fonts.size();
                                    FontWeight lighter2 = null;
                                    FontWeight heavier2 = null;
                                    for (int i = 0; i < count3; i++) {
                                        FontWeight candidate = ((Entry) fonts.get(i)).weight;
                                        if (lowerLimit == null || ObjectsUtil.compare(candidate.weight, lowerLimit.weight) >= 0) {
                                            int candidateWeight = candidate.weight;
                                            if (ObjectsUtil.compare(candidateWeight, requested) < 0) {
                                                if (lighter2 == null || ObjectsUtil.compare(candidateWeight, lighter2.weight) > 0) {
                                                    lighter2 = candidate;
                                                }
                                            } else {
                                                if (ObjectsUtil.compare(candidateWeight, requested) <= 0) {
                                                    lighter2 = candidate;
                                                    heavier2 = lighter2;
                                                    break;
                                                }
                                                if (heavier2 == null || ObjectsUtil.compare(candidateWeight, heavier2.weight) < 0) {
                                                    heavier2 = candidate;
                                                }
                                            }
                                        }
                                    }
                                    if (heavier2 != null) {
                                        lighter2 = heavier2;
                                    }
                                    matching = new ArrayList<>(fonts.size());
                                    int count4 = fonts.size();
                                    for (int i = 0; i < count4; i++) {
                                        Object font = fonts.get(i);
                                        if (ObjectsUtil.areEqual(((Entry) font).weight, lighter2)) {
                                            matching.add(font);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The cache holder keeps loaded typefaces in an LruMap in first, records of
                    // null loads in a MutableScatterMap in second, and the lock guarding both in
                    // third.
                    StateHolder cache = coroutineScopeHolder2.cache;
                    Pair3 pair;
                    // Only the first matching entry is loaded and synthesized; any others in
                    // matching are not read.
                    if (matching.size() > 0) {
                        Entry firstFont = (Entry) matching.get(0);
                        firstFont.getClass();
                        CacheLock cacheLock = (CacheLock) cache.third;
                        Object cachedTypeface;
                        // Breaking out of this block on a cache hit skips both loading and
                        // storing, so a cached entry is never loaded again.
                        lookup: {
                            // The LRU map is checked first and then the map of null results, so a
                            // load that produced null earlier is remembered and not tried again.
                            synchronized (cacheLock) {
                                CacheKey cacheKey = new CacheKey(firstFont);
                                CacheEntry cacheEntry = (CacheEntry) ((LruMap) cache.first).get(cacheKey);
                                if (cacheEntry == null) {
                                    cacheEntry = (CacheEntry) ((MutableScatterMap) cache.second).get(cacheKey);
                                }
                                if (cacheEntry != null) {
                                    cachedTypeface = cacheEntry.value;
                                    break lookup;
                                }
                            }
                            // Loading runs outside the lock; the lock is taken again only to store
                            // the outcome.
                            try {
                                Context fontContext = navInflater.context;
                                if (firstFont instanceof Entry) {
                                    cachedTypeface = TypefaceUtils.applySettings(CoroutineUtils.loadFont(firstFont, fontContext), firstFont.settings, fontContext);
                                } else {
                                    cachedTypeface = null;
                                }
                            } catch (Exception loadError) {
                                cachedTypeface = taggedLambda.apply(options3);
                            }
                            cache.getClass();
                            CacheKey storeKey = new CacheKey(firstFont);
                            synchronized ((CacheLock) cache.third) {
                                // Null outcomes are kept as entries holding null in the second
                                // map, which is what lets the lookup above tell a known null apart
                                // from a miss.
                                if (cachedTypeface == null) {
                                    ((MutableScatterMap) cache.second).set(storeKey, new CacheEntry(null));
                                } else {
                                    ((LruMap) cache.first).put(storeKey, new CacheEntry(cachedTypeface));
                                }
                            }
                        }
                        // A null from the cache or the load falls back to the typeface the
                        // fallback lambda builds from the options.
                        Object baseTypeface = cachedTypeface == null ? taggedLambda.apply(options3) : cachedTypeface;
                        // Synthesis receives both the chosen entry and the requested weight and
                        // style, so it can work from the gap between what was found and what was
                        // asked for.
                        Object synthesized = FontSynthesizer.synthesize(options3.fontSynthesis, baseTypeface, firstFont, options3.fontWeight, options3.fontStyle);
                        pair = new Pair3(null, synthesized);
                    } else {
                        Object fallbackTypeface = taggedLambda.apply(options3);
                        pair = new Pair3(null, fallbackTypeface);
                    }
                    List pendingFonts = (List) pair.first;
                    Object pairValue = pair.second;
                    // A null font list means the typeface is final and is wrapped as a ready
                    // Result. A non-null list would be handed to a ListStateHolder loaded in a
                    // coroutine, and a handle to that holder returned instead.
                    if (pendingFonts == null) {
                        loaded = new Result(pairValue, true);
                    } else {
                        ListStateHolder listStateHolder = new ListStateHolder(pendingFonts, pairValue, options3, coroutineScopeHolder2.cache, invokable, navInflater);
                        // CoroutineStart.UNDISPATCHED runs the task on the calling thread until
                        // its first suspension, so its first steps happen before the handle is
                        // returned.
                        CoroutineUtils.launch(coroutineScopeHolder2.scope, null, CoroutineStart.UNDISPATCHED, new SuspendTask(listStateHolder, null, (byte) 21), 1);
                        loaded = new ValueHandle(listStateHolder);
                    }
                }
                if (loaded == null) {
                    ObjectHolder family = options3.fontFamily;
                    Result defaultResult;
                    // A null or Placeholder family gets a platform default; any other family that
                    // is not a ListValue leaves defaultResult null and reaches fail.
                    if (family != null && !(family instanceof Placeholder)) {
                        defaultResult = null;
                    } else {
                        FontWeight fontWeight17 = options3.fontWeight;
                        int ordinal2 = options3.fontStyle;
                        Typeface typeface;
                        // With style 0, NORMAL and BOLD map to the stock default typefaces; any
                        // other weight or style is built from DEFAULT. For example, weight 500
                        // with style 1 gives Typeface.create(DEFAULT, 500, true), which is italic.
                        if (ordinal2 == 0) {
                            if (ObjectsUtil.areEqual(fontWeight17, FontWeight.NORMAL)) {
                                typeface = Typeface.DEFAULT;
                            } else if (ObjectsUtil.areEqual(fontWeight17, FontWeight.BOLD)) {
                                typeface = Typeface.DEFAULT_BOLD;
                            } else {
                                typeface = Typeface.create(Typeface.DEFAULT, fontWeight17.weight, ordinal2 == 1);
                            }
                        } else {
                            typeface = Typeface.create(Typeface.DEFAULT, fontWeight17.weight, ordinal2 == 1);
                        }
                        defaultResult = new Result(typeface, true);
                    }
                    if (defaultResult != null) {
                        result = defaultResult;
                    } else {
                        Preconditions2.fail("Could not load font");
                    }
                } else {
                    result = loaded;
                }
                return result;
            case 6:
                FrameKey frameKey = (FrameKey) this.first;
                Callback4 callback4 = (Callback4) this.second;
                // The cause is not read; the callback is removed from the handler whichever way
                // the job ended.
                Throwable cause = (Throwable) arg;
                frameKey.handler.removeCallbacks(callback4);
                return Unit.INSTANCE;
            case 8:
                final TvNavigationController tvNavigationController = (TvNavigationController) this.first;
                MutableState mutableState = (MutableState) this.second;
                Boolean bool = (Boolean) arg;
                // Only a true value moves the side to Trailing, and it does so before the value is
                // forwarded.
                if (bool.booleanValue()) {
                    tvNavigationController.side.setValue(Scope.Trailing);
                }
                ((Invokable) mutableState.getValue()).dispatch(bool);
                return Unit.INSTANCE;
            case 9:
                ContentResolver contentResolver = (ContentResolver) this.first;
                final MutableState mutableState2 = (MutableState) this.second;
                ((DataHolder) arg).getClass();
                // The observer's notifications are posted through a Handler on the main looper.
                final AnimatorScaleObserver2 animatorScaleObserver2 = new AnimatorScaleObserver2(contentResolver, mutableState2, new Handler(Looper.getMainLooper()));
                // Watches the global animator duration scale setting without descendant URIs; the
                // returned Disposable with tag 1 holds the resolver and the observer together.
                contentResolver.registerContentObserver(Settings.Global.getUriFor("animator_duration_scale"), false, animatorScaleObserver2);
                return new Disposable(contentResolver, animatorScaleObserver2, (byte) 1);
            case 10:
                final Observer observer = (Observer) this.first;
                final Object observedKey = this.second;
                // The key is added on each call; the returned Disposable with tag 3 carries the
                // observer and the same key.
                observer.store.add(observedKey);
                return new Disposable(observer, observedKey, (byte) 3);
            case 11:
                final SaveableRegistry saveableRegistry = (SaveableRegistry) this.first;
                final RegistryOwner registryOwner = (RegistryOwner) this.second;
                final Map map = (Map) arg;
                // The Map arrives as arg and is handed to the new Observer along with the registry
                // and its owner.
                return new Observer(saveableRegistry, map, registryOwner);
            case 12:
                DataSource3 dataSource3 = (DataSource3) this.first;
                LifecycleOwner delegatingHolder = (LifecycleOwner) this.second;
                Map.Entry mapEntry = (Map.Entry) arg;
                mapEntry.getClass();
                Key2 key2 = (Key2) mapEntry.getKey();
                final Event event = (Event) mapEntry.getValue();
                // Raise the observer one state at a time until it reaches the current state
                while (true) {
                    Lifecycle.State observerState = event.state;
                    Lifecycle.State targetState = dataSource3.state;
                    ArrayList parentStates = dataSource3.parentStates;
                    // Stops once the observer has reached the target state, or as soon as a newer
                    // event has been flagged, so the loop never runs ahead of that event.
                    if (observerState.compareTo(targetState) >= 0 || dataSource3.newEventOccurred) {
                        break;
                    }
                    StateHolder observers = dataSource3.observers;
                    observers.getClass();
                    key2.getClass();
                    // Stops when the observer was removed from the map, which can happen during a
                    // previous dispatch in this same loop.
                    if (!((MutableScatterMap) observers.first).containsKey(key2)) {
                        break;
                    }
                    // The observer's current state is on the parent stack only while dispatchEvent
                    // runs, and is popped right after it.
                    parentStates.add(event.state);
                    Lifecycle.Event.Companion companion = Lifecycle.Event.Companion;
                    Lifecycle.State currentState = event.state;
                    companion.getClass();
                    currentState.getClass();
                    // Lifecycle.State ordinals map INITIALIZED to ON_CREATE, CREATED to ON_START
                    // and STARTED to ON_RESUME. For example, an observer at CREATED with a target
                    // of RESUMED gets ON_START, then ON_RESUME on the next pass, as dispatchEvent
                    // moves event.state up and the loop reads it again. DESTROYED and RESUMED have
                    // no upward event and reach fail.
                    int ordinal = currentState.ordinal();
                    Lifecycle.Event lifecycleEvent;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                lifecycleEvent = null;
                            } else {
                                lifecycleEvent = Lifecycle.Event.ON_RESUME;
                            }
                        } else {
                            lifecycleEvent = Lifecycle.Event.ON_START;
                        }
                    } else {
                        lifecycleEvent = Lifecycle.Event.ON_CREATE;
                    }
                    if (lifecycleEvent == null) {
                        Errors2.failWith(event.state, "no event up from ");
                        return result;
                    }
                    event.dispatchEvent(delegatingHolder, lifecycleEvent);
                    CollectionHelpers.removeLast(parentStates);
                }
                result = Unit.INSTANCE;
                return result;
            case 13:
                final HomeViewModel homeViewModel = (HomeViewModel) this.first;
                final Context context = (Context) this.second;
                String language = (String) arg;
                // The view model is told about the language before the locale is applied to the
                // context.
                homeViewModel.onLanguageSelected(language);
                Locale locale = AppLocale.defaultLocale;
                AppLocale.apply(context, language, new ContextAction(context, (byte) 2));
                return Unit.INSTANCE;
            case 14:
                CallDispatcher callDispatcher2 = (CallDispatcher) this.first;
                final Transaction transaction = (Transaction) this.second;
                CallDispatcher.register(callDispatcher2, transaction);
                // The releaser with tag 3 carries the same transaction that was just registered.
                return new ResourceReleaser(transaction, (byte) 3);
            case 15:
                CacheState cacheState = (CacheState) this.first;
                StateCallback stateCallback = (StateCallback) this.second;
                // Nothing is registered here; the Disposable with tag 5 only pairs the state and
                // its callback.
                return new Disposable(cacheState, stateCallback, (byte) 5);
            case 16:
                NavController navController = (NavController) this.first;
                final LifecycleOwner lifecycleOwner = (LifecycleOwner) this.second;
                lifecycleOwner.getClass();
                NavControllerImpl navControllerImpl = navController.impl;
                LifecycleEventHandler lifecycleEventHandler = navControllerImpl.lifecycleObserver;
                // An owner equal to the current one changes nothing; otherwise the handler is
                // removed from the previous owner's lifecycle before it is added to the new one,
                // so it is attached to one owner at a time.
                if (!lifecycleOwner.equals(navControllerImpl.lifecycleOwner)) {
                    LifecycleOwner previousOwner = navControllerImpl.lifecycleOwner;
                    if (previousOwner != null) {
                        Lifecycle previousLifecycle = previousOwner.getLifecycle();
                        if (previousLifecycle != null) {
                            previousLifecycle.removeObserver(lifecycleEventHandler);
                        }
                    }
                    navControllerImpl.lifecycleOwner = lifecycleOwner;
                    lifecycleOwner.getLifecycle().addObserver(lifecycleEventHandler);
                }
                return new Result2();
            case 17:
                Job job2 = (CompletableJob2) this.first;
                Consumer2 consumer2 = (Consumer2) this.second;
                Event3 event3 = (Event3) arg;
                // The job is cancelled before the event is forwarded, so the consumer runs after
                // cancellation has been requested.
                job2.cancel(null);
                consumer2.accept(event3);
                return Unit.INSTANCE;
            case 18:
                MeasuringModifier measuringModifier = (MeasuringModifier) this.first;
                LayoutItem layoutItem2 = (LayoutItem) this.second;
                Canvas2 canvas2 = (Canvas2) arg;
                boolean rtlAware = measuringModifier.rtlAware;
                float offsetX = measuringModifier.x;
                // placeRelative is used when the modifier is RTL-aware; otherwise the item is
                // placed at the same rounded offsets with a z-index of 0.
                if (rtlAware) {
                    Canvas2.placeRelative(canvas2, layoutItem2, canvas2.roundToPx(offsetX), canvas2.roundToPx(measuringModifier.y));
                } else {
                    canvas2.place(layoutItem2, canvas2.roundToPx(offsetX), canvas2.roundToPx(measuringModifier.y), 0.0f);
                }
                return Unit.INSTANCE;
            case 19:
                Modifier3 modifier3 = (Modifier3) this.first;
                LayoutItem layoutItem3 = (LayoutItem) this.second;
                Canvas2 placementCanvas = (Canvas2) arg;
                boolean rtlAware2 = modifier3.rtlAware;
                float offsetX2 = modifier3.x;
                // Works as the branch above, reading rtlAware, x and y from a Modifier3 instead.
                if (rtlAware2) {
                    Canvas2.placeRelative(placementCanvas, layoutItem3, placementCanvas.roundToPx(offsetX2), placementCanvas.roundToPx(modifier3.y));
                } else {
                    placementCanvas.place(layoutItem3, placementCanvas.roundToPx(offsetX2), placementCanvas.roundToPx(modifier3.y), 0.0f);
                }
                return Unit.INSTANCE;
            case 20:
                NavController navController2 = (NavController) this.first;
                final PlayerState playerState = (PlayerState) this.second;
                ((DataHolder) arg).getClass();
                // Starts with the current back stack entry's id, when there is one, so the
                // listener can tell that entry apart from later ones.
                HashSet hashSet = new HashSet<>();
                NavBackStackEntry currentEntry = navController2.getCurrentBackStackEntry();
                if (currentEntry != null) {
                    hashSet.add(currentEntry.getId());
                }
                EventHandler eventHandler = new EventHandler(hashSet, playerState, (byte) 0);
                navController2.addOnDestinationChangedListener(eventHandler);
                // The Disposable with tag 7 pairs the controller with the listener just added.
                return new Disposable(navController2, eventHandler, (byte) 7);
            case 21:
                Holder3 holder3 = (Holder3) this.first;
                PreferenceEntity preferenceEntity = (PreferenceEntity) this.second;
                Database2 database2 = (Database2) arg;
                database2.getClass();
                // arg is the open database; the insert runs through the holder's adapter with the
                // captured entity.
                holder3.adapter.insert(database2, preferenceEntity);
                return Unit.INSTANCE;
            case 22:
                String query = (String) this.first;
                final Dispatchers3 dispatchers3 = (Dispatchers3) this.second;
                Database2 database3 = (Database2) arg;
                database3.getClass();
                // The cursor is closed in the finally block whether binding, stepping or row
                // mapping throws; a query with no rows returns an empty list.
                Cursor2 cursor2 = database3.prepare(query);
                try {
                    ((StatementBinder) dispatchers3.binder).bind(cursor2);
                    ArrayList rows = new ArrayList<>();
                    while (cursor2.step()) {
                        rows.add(ProgramRowMapper.map(cursor2));
                    }
                    return rows;
                } finally {
                    cursor2.close();
                }
            case 23:
                final Invokable invokable3 = (Invokable) this.first;
                final ScrollRect scrollRect = (ScrollRect) this.second;
                DrawScopeDelegate drawScopeDelegate = (DrawScopeDelegate) arg;
                Unit unit = Unit.INSTANCE;
                drawScopeDelegate.getClass();
                final CanvasDrawScope canvasDrawScope = drawScopeDelegate.drawScope;
                // Non-Ltr layouts always clip; in Ltr, the callback decides from the width, which
                // sits in the high 32 bits of the packed size as float bits.
                boolean shouldClip = drawScopeDelegate.getLayoutDirection() != Ltr.Ltr ? true : ((Boolean) invokable3.dispatch(Float.valueOf(Float.intBitsToFloat((int) (canvasDrawScope.getSize() >> 32))))).booleanValue();
                final Rect2 rect2 = scrollRect.bounds;
                if (!shouldClip) {
                    drawScopeDelegate.drawContent();
                } else {
                    final float fadeEnd = scrollRect.fadeEnd;
                    final float padding = scrollRect.padding;
                    float negativePadding = -padding;
                    // The content is first drawn clipped to the area from minus padding up to
                    // fadeEnd; for example, padding 8, fadeEnd 100 and height 50 clip to (-8, -8,
                    // 100, 58). A fadeEnd at or below minus padding skips this pass.
                    if (fadeEnd > negativePadding) {
                        float clipBottom = scrollRect.height + padding;
                        final StateHolder drawContext = canvasDrawScope.drawContext;
                        long savedSize = drawContext.getSize();
                        drawContext.getCanvas().save();
                        try {
                            ((ProviderHolder) drawContext.first).clipRect(negativePadding, negativePadding, fadeEnd, clipBottom, 1);
                            drawScopeDelegate.drawContent();
                        } finally {
                            StringHelpers.restore(drawContext, savedSize);
                        }
                    }
                    final Canvas layerCanvas = canvasDrawScope.drawContext.getCanvas();
                    // The layer over the bounds makes the brush below combine with the content
                    // drawn inside it, through the layer's paint.
                    layerCanvas.saveLayer(rect2, scrollRect.layerPaint);
                    final float left = rect2.left;
                    final float top = rect2.top;
                    final float right = rect2.right;
                    final float bottom = rect2.bottom;
                    final StateHolder drawContext2 = canvasDrawScope.drawContext;
                    long savedSize2 = drawContext2.getSize();
                    drawContext2.getCanvas().save();
                    try {
                        ((ProviderHolder) drawContext2.first).clipRect(left, top, right, bottom, 1);
                        // The content is drawn a second time inside the bounds, and the brush is
                        // then painted over the bounds' top-left and size.
                        drawScopeDelegate.drawContent();
                        DrawScope2.draw$default(drawScopeDelegate, scrollRect.brush, rect2.getTopLeft(), rect2.getSize(), 0.0f, null, 6, 56);
                    } catch (Throwable th) {
                        // On a throw, only the draw context is restored before rethrowing; on
                        // success, the canvas, saved size and layer are restored in the steps
                        // after this block.
                        StringHelpers.restore(drawContext2, savedSize2);
                        throw th;
                    }
                    drawContext2.getCanvas().restore();
                    drawContext2.setSize(savedSize2);
                    layerCanvas.restore();
                }
                return unit;
            case 24:
                ValueSink valueSink = (ValueSink) this.first;
                final Invokable callback5 = (Invokable) this.second;
                valueSink.setValue(arg);
                // The value is always stored first; the callback is optional and, when present, is
                // given the same value.
                if (callback5 != null) {
                    callback5.onValue(arg);
                }
                return Unit.INSTANCE;
            case 25:
                Holder5 holder5 = (Holder5) this.first;
                final Supplier2 action2 = (Supplier2) this.second;
                boolean closed;
                // Only the read of closed is locked; the choice below acts on that snapshot after
                // the lock is released.
                synchronized (holder5.lock) {
                    closed = holder5.closed;
                }
                Object releaser;
                // A closed holder gets an Empty2 with tag 3; an open one gets a releaser with tag
                // 5 wrapping a Reporter built from the holder and the action.
                if (closed) {
                    releaser = new Empty2((byte) 3);
                } else {
                    final Reporter reporter = new Reporter(holder5, action2);
                    releaser = new ResourceReleaser(reporter, (byte) 5);
                }
                return releaser;
            case 26:
                LayoutItem layoutItem4 = (LayoutItem) this.first;
                LayerModifier layerModifier = (LayerModifier) this.second;
                // Works as the z-index placement above, with the z-index read from the layer
                // modifier.
                Canvas2.placeWithZIndex((Canvas2) arg, layoutItem4, layerModifier.zIndex, 4);
                return Unit.INSTANCE;
            case 28:
                Holder4 holder4 = (Holder4) this.first;
                SystemIdInfoEntity systemIdInfoEntity = (SystemIdInfoEntity) this.second;
                Database2 database4 = (Database2) arg;
                database4.getClass();
                // Works as the insert branch above, with a SystemIdInfoEntity and this holder's
                // adapter.
                holder4.adapter.insert(database4, systemIdInfoEntity);
                return Unit.INSTANCE;
            default:
                final Owner owner = (Owner) this.first;
                final CoroutineScope coroutineScope = (CoroutineScope) this.second;
                // The thread that calls invoke is captured into the new handler along with the
                // scope; the releaser with tag 6 refers back to the owner.
                Thread thread = Thread.currentThread();
                owner.setHandler(new Consumer3(new Dispatch2(thread, coroutineScope, (byte) 1)));
                return new ResourceReleaser(owner, (byte) 6);
        }
    }
}
