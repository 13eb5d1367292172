/*
 * Composes a screen with optional prefetching. It remembers a ScopedMemoizer around the screen
 * state and density, plus an IdHolder whose IdGenerator uses that memoizer. With a prefetch key,
 * it picks a receiver, a remembered no-op listener when the build fingerprint is robolectric and
 * otherwise one tagged on the current View, remembers a PrefetchAction built from the key,
 * memoizer, generator and receiver, and adds a PrefetchStateElement to the modifier. It ends by
 * calling ComposeScreens.Content with the generator, the modifier and a remembered lambda over the
 * memoizer and prefetch state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.os.Build;
import android.view.View;

import app.norverio.R;

public final class PrefetchContent implements SuspendFunction3 {

    public final PrefetchKey prefetchKey;
    public final Combinable modifier;
    public final PrefetchStateHolder prefetchState;
    public final MutableState density;

    public PrefetchContent(
            PrefetchKey prefetchKey,
            Combinable modifier,
            PrefetchStateHolder prefetchState,
            MutableState density
    ) {
        this.prefetchKey = prefetchKey;
        this.modifier = modifier;
        this.prefetchState = prefetchState;
        this.density = density;
    }

    @Override
    public final Object invoke(Object screenObj, Object composerObj, Object changedObj) {
        ScopeHolder screenState = (ScopeHolder) screenObj;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();

        // Created once on first composition; later passes cast this slot back, so it must keep
        // holding a ScopedMemoizer.
        Object density = composer.rememberedValue();
        Object emptyValue = ComposerConstants.EMPTY;
        if (density == emptyValue) {
            MutableState densityState = this.density;
            DensityReader densityScope = new DensityReader(densityState, (byte) 5);
            ScopedMemoizer screenMemoizer = new ScopedMemoizer(screenState, densityScope);
            composer.updateRememberedValue(screenMemoizer);
            density = screenMemoizer;
        }

        ScopedMemoizer screenMemoizer = (ScopedMemoizer) density;
        Object idProvider = composer.rememberedValue();
        // The IdGenerator is linked to that memoizer and given a fresh KindCache before the
        // IdHolder wraps it; this is also created once.
        if (idProvider == emptyValue) {
            IdGenerator idGeneratorBuilder = new IdGenerator();
            idGeneratorBuilder.memoizer = screenMemoizer;
            KindCache defaultKey = DefaultsHolder.DEFAULT;
            idGeneratorBuilder.kindCache = new KindCache();
            idProvider = new IdHolder(idGeneratorBuilder);
            composer.updateRememberedValue(idProvider);
        }

        IdHolder idGenerator = (IdHolder) idProvider;
        PrefetchKey key = this.prefetchKey;
        // Both branches open a replaceable group with its own key so the slot table stays aligned
        // when the key toggles between null and non-null.
        if (key != null) {
            composer.startReplaceableGroup(1743490539);
            composer.startReplaceableGroup(887527095);

            // Under Robolectric a no-op scheduler is used instead of the view-bound one
            String fingerprint = Build.FINGERPRINT;
            Receiver diffProvider;
            if (fingerprint != null && fingerprint.equals("robolectric")) {
                composer.startReplaceableGroup(1345548711);
                Object value = composer.rememberedValue();
                if (value == emptyValue) {
                    value = new NoOpListener();
                    composer.updateRememberedValue(value);
                }
                diffProvider = (NoOpListener) value;
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1345729441);
                View view = (View) composer.consume(AndroidCompositionLocals.LOCAL_VIEW);

                boolean viewChanged = composer.changed(view);
                Object compositionRef = composer.rememberedValue();
                // The receiver is stored as a View tag, so compositions on the same View share it;
                // a tag of another type is overwritten with a new ViewReceiver.
                if (viewChanged || compositionRef == emptyValue) {
                    Object rawTag = view.getTag(R.id.compose_prefetch_scheduler);
                    Receiver listener = rawTag instanceof Receiver ? (Receiver) rawTag : null;
                    if (listener == null) {
                        Receiver viewReceiver = new ViewReceiver(view);
                        view.setTag(R.id.compose_prefetch_scheduler, viewReceiver);
                        listener = viewReceiver;
                    }
                    compositionRef = listener;
                    composer.updateRememberedValue(compositionRef);
                }
                diffProvider = (Receiver) compositionRef;
                composer.endGroup(false);
            }
            composer.endGroup(false);

            Object[] keys = new Object[]{key, screenMemoizer, idGenerator, diffProvider};
            // The action is rebuilt when the key changes or any of the memoizer, generator or
            // receiver is a different instance.
            boolean remembered = composer.changed(key);

            boolean rs = composer.changedInstance(screenMemoizer);
            remembered |= rs;
            boolean rs1 = composer.changedInstance(idGenerator);
            remembered |= rs1;
            boolean rm2 = composer.changedInstance(diffProvider);
            remembered |= rm2;

            Object memoization = composer.rememberedValue();
            if (remembered || memoization == emptyValue) {
                PrefetchAction clip = new PrefetchAction(key, screenMemoizer, idGenerator, diffProvider, (byte) 0);
                composer.updateRememberedValue(clip);
                memoization = clip;
            }
            // rememberLatestArray gets the four dependencies as keys together with the current
            // action.
            ComposeUtilKt.rememberLatestArray(keys, (Invokable) memoization, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceableGroup(1744076749);
            composer.endGroup(false);
        }

        int diffValue = PrefetchConstants.DEFAULT;
        Combinable el = this.modifier;
        // The prefetch element is appended only when a key exists; a null result from then keeps
        // the original modifier.
        if (key != null) {
            Combinable override = el.then(new PrefetchStateElement(key));
            if (override != null) {
                el = override;
            }
        }

        boolean changedSearch = composer.changed(screenMemoizer);
        boolean changedKey = composer.changed(this.prefetchState);
        changedKey |= changedSearch;
        Object rememberedLambda = composer.rememberedValue();
        // The content lambda is rebuilt when the memoizer or the prefetch state changes.
        if (changedKey || rememberedLambda == emptyValue) {
            rememberedLambda = new ComposableLambda2(screenMemoizer, this.prefetchState, (byte) 7);
            composer.updateRememberedValue(rememberedLambda);
        }

        ComposeScreens.Content(idGenerator, el, (SuspendFunction2) rememberedLambda, composer, 8);
        return UnitValue.INSTANCE;
    }
}
