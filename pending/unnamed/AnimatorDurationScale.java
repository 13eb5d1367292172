/*
 * Keeps a coroutine-context element's scale factor in step with the global
 * "animator_duration_scale" setting. The first getScaleFactor call takes a state flow from
 * ScaleStore.store for this Context, or builds one and caches it there. That flow is fed by a
 * content observer on the setting's URI and seeded with the current setting value, which defaults
 * to 1.0. The call copies the flow's value into scaleState and launches a CoroutineStepper, given
 * the flow and this instance, on recomposer; later calls only read scaleState. The context-element
 * operations are delegated to ObjectsUtil.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Follows the system animator duration scale setting.
 */
public final class AnimatorDurationScale
	implements DurationScale
{
	/**
	 * Scope the stepper job is launched in; it must be assigned before the first getScaleFactor
	 * call, or that call reports an error and returns 0.
	 */
	public AppScope recomposer;
	/**
	 * Stays null until the stepper is launched, and so marks whether getScaleFactor still has
	 * setup to do.
	 */
	public Job scaleJob;
	public final Context context;
	/**
	 * Starts at 1.0; getScaleFactor sets it from the shared flow's current value.
	 */
	public final FloatStateHolder scaleState;

	public AnimatorDurationScale(Context context)
	{
		this.context = context;
		this.scaleState = new FloatStateHolder(1.0F);
	}

	@Override
	public final Object fold(SuspendFunction2 operation, Object initial)
	{
		return operation.invoke(initial, this);
	}

	@Override
	public final CoroutineContext minusKey(ContextKey key)
	{
		return ObjectsUtil.minusKey(this, key);
	}

	@Override
	public final float getScaleFactor()
	{
		// After the early return below, scaleJob is still null, so the next call repeats this
		// block and reuses the flow already cached for the context.
		if (scaleJob == null)
		{
			Context context = this.context;
			PropertyMap store = ScaleStore.store;
			ValueFlow scaleFactorFlow;
			// One shared setting flow per context.
			synchronized (store)
			{
				Object cachedFlow = store.get(context);
				if (cachedFlow == null)
				{
					ContentResolver contentResolver = context.getContentResolver();
					Uri setting = Settings.Global.getUriFor("animator_duration_scale");
					RefreshSignal configChanges = BundleUtils.newChannel(-1, null, null, 6);
					// Observer callbacks are posted through a handler on the main looper.
					Handler handler = Handler.createAsync(Looper.getMainLooper());
					WatchContentObserver observer = new WatchContentObserver(configChanges, handler);
					AnimatorScaleObserver producer = new AnimatorScaleObserver(contentResolver,
						setting, observer, configChanges, context, null
					);
					ObserverFlow changes = new ObserverFlow(producer, (byte) 7);
					SupervisorHandle supervisor = CommonUtils2.newSupervisor();
					CoroutineContext scopeContext = ObjectsUtil.plus(supervisor, MainDispatcherLoader.mainDispatcher);
					// The seed value is read directly from Settings.Global, with 1.0 when the
					// setting is absent, so the flow holds a value before any change is observed.
					cachedFlow = CoroutineLauncher.toState(
						changes, new AppScope(scopeContext), new SubscriptionStart(0L),
						Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F)
					);
					store.put(context, cachedFlow);
				}
				scaleFactorFlow = (ValueFlow) cachedFlow;
			}
			float currentScale = ((Number) scaleFactorFlow.getValue()).floatValue();
			// This store happens before the recomposer check, so the state holds the setting's
			// value even when this call returns 0.
			scaleState.set(currentScale);
			AppScope recomposer = this.recomposer;
			if (recomposer == null)
			{
				ErrorReporter.report("MotionDurationScale scale factor requested before recomposer loop start");
				return 0.0F;
			}

			scaleJob = CoroutineUtils.launch(
				recomposer, null, null, new CoroutineStepper((byte) 17, null, scaleFactorFlow, this), 3
			);
		}
		return scaleState.get();
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context)
	{
		return ObjectsUtil.plus(this, context);
	}

	@Override
	public final ContextElement get(ContextKey key)
	{
		return ObjectsUtil.get(this, key);
	}
}
