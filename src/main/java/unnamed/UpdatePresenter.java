/*
 * Ties sideload update checks to the app lifecycle and supplies the update chip and banner for the
 * UI. start runs the scheduler's setup and records in controller.scheduled whether the policy
 * allows updates. It then either cancels the three unique work names or enqueues the daily
 * periodic check plus the on-start check. onStart reads that flag and reschedules only when start
 * allowed it. A stop during a launched install marks a retry on the UpdateManager, and the next
 * onStart clears those flags. topBarSlot and eventBanner turn the manager's install-state and
 * event flows into UI entries.
 */
package unnamed;

import kotlin.time.DurationUnit;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.State;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import app.norverio.R;
import app.norverio.update.UpdateCheckWorker;

import java.time.Duration;
import java.util.Locale;

public final class UpdatePresenter implements FlavorExtension {
    public final UpdateScheduler controller;
    public final UpdateManager state;

    public UpdatePresenter(UpdateScheduler controller, UpdateManager state) {
        // Both arguments must be non-null; getClass throws NullPointerException otherwise.
        controller.getClass();
        state.getClass();

        this.controller = controller;
        this.state = state;
    }

    @Override
    public final void start() {
        UpdateScheduler controller = this.controller;
        // Setup runs on every start, before the policy check, whether or not updates end up
        // scheduled.
        controller.setup.run();

        WorkScheduler jobs = WorkScheduler.getInstance(controller.context);
        jobs.getClass();

        controller.scheduled = controller.policy.isAllowed();
        // When updates are not allowed, all three unique work names are cancelled so no earlier
        // schedule keeps running, and nothing new is enqueued.
        if (!controller.scheduled) {
            jobs.cancelUnique("sideload-update-daily");
            jobs.cancelUnique("sideload-update-on-start");
            jobs.cancelUnique("sideload-update-due");
            return;
        }

        // UPDATE keeps an already enqueued periodic request under the same name and applies the
        // new spec to it instead of replacing it.
        ExistingPeriodicWorkPolicy group = ExistingPeriodicWorkPolicy.UPDATE;
        long interval = UpdateScheduler.CHECK_INTERVAL;

        // The interval is split into whole seconds and a nanosecond remainder to build an exact
        // java.time Duration.
        Duration duration = Duration.ofSeconds(
            DurationMath.toLong(interval, DurationUnit.SECONDS), DurationMath.nanosComponent(interval));
        duration.getClass();

        WorkRequestBuilder builder = new PeriodicRequestBuilder(UpdateCheckWorker.class, duration);

        long delay = 0L;
        Long firstInstallTime = null;

        PackageInfo info = PackageUtils.getPackageInfo(controller.context);
        if (info != null) {
            long time = info.firstInstallTime;
            // A zero or negative install time counts as unknown, which falls back to a
            // full-interval delay.
            if (time > 0L) {
                firstInstallTime = Long.valueOf(time);
            }
        }

        long nowUtcMs = controller.clock.millis();

        long intervalMs = DurationMath.toMillis(interval);
        if (firstInstallTime == null) {
            delay = intervalMs;
        } else {
            // Aligns the first run to the install time within the interval. floorMod keeps the
            // result in [0, intervalMs) even when the install time is in the past. With a 24 h
            // interval, an install at 10:00 and now 15:00, -5 h becomes 19 h, so the check lands
            // at 10:00.
            delay = Math.floorMod(firstInstallTime - nowUtcMs, intervalMs);
            // A zero delay would run at once, so a full interval is used instead.
            if (delay == 0L) {
                delay = intervalMs;
            }
        }

        builder = (PeriodicRequestBuilder) builder.setInitialDelay(delay);

        Constraints constraints = UpdateScheduler.constraints();
        // Constraints are written straight into the builder's spec before build.
        builder.spec.constraints = constraints;

        jobs.enqueueUnique("sideload-update-daily", group, (PeriodicWorkRequest) builder.build());
        // The on-start check is scheduled only on this allowed path.
        UpdateScheduler.scheduleOnStart(jobs);
    }

    @Override
    public final void onStart() {
        UpdateManager state = this.state;
        // A retry marked by onStop while an install was launched is cleared here, and all three
        // install flags are reset together.
        if (state.isInstallLaunched && state.isRetryPending) {
            state.isInstallLaunched = false;
            state.isRetryPending = false;
            state.isInstallPending = false;
        }

        UpdateScheduler controller = this.controller;
        // Any value other than TRUE skips the reschedule, so onStart enqueues nothing unless start
        // found updates allowed.
        if (!Equality.areEqual(controller.scheduled, Boolean.TRUE)) {
            return;
        }

        WorkScheduler jobs = WorkScheduler.getInstance(controller.context);
        jobs.getClass();

        UpdateScheduler.scheduleOnStart(jobs);
    }

    @Override
    public final void onStop() {
        UpdateManager manager = this.state;
        MutableStateFlow stateFlow = manager.mutableInstallState;

        // While an install is pending, only a launched one is marked for retry. A pending but
        // unlaunched install is left as is, and the download handling below is skipped.
        if (manager.isInstallPending) {
            if (manager.isInstallLaunched) {
                manager.isRetryPending = true;
                return;
            }
        } else {
            InstallState current = (InstallState) stateFlow.getValue();
            // Stopping during a download or an event state cancels the download job and cleans up
            // the installer. The state then falls back to Available with the known update info, or
            // to Idle when there is none. Other states are left unchanged.
            if (current instanceof DownloadingState || current instanceof EventState) {
                kotlinx.coroutines.Job job = manager.downloadJob;
                if (job != null) {
                    job.cancel(null);
                }
                manager.downloadJob = null;

                manager.apkInstaller.cleanUp();

                UpdateManifest info = (UpdateManifest) manager.mutableUpdateInfo
                    .getValue();
                stateFlow.setValue(info != null ? new Available(info) : IdleState.INSTANCE);
            }
        }
    }

    @Override
    public final TopBarTrailingSlot topBarSlot(
        boolean isTV,
        boolean visible,
        boolean enabled,
        boolean showMenuBadge,
        Composer composer,
        int changed
    ) {
        // Every startReplaceGroup must be matched by an endGroup on every path. The two calls before the
        // return close this group and the one opened at 2104582810.
        composer.startReplaceGroup(-1467073616);
        UpdateManager manager = this.state;
        // Collected before the TV branch; its value is read only after the TV effects are
        // registered.
        State installStateValue = CoroutineIntrinsics.collectAsState(manager.installState, composer, 0);
        Object marker = ComposerConstants.EMPTY;

        // Only TV compositions register the effects and activity launchers. The other branch still
        // opens and closes its own group, so every path keeps its groups balanced.
        if (isTV) {
            composer.startReplaceGroup(-2563697);
            Boolean vBool = visible;
            Boolean showBool = enabled;
            Boolean showMenuBool = showMenuBadge;
            // Each boolean parameter has a three-bit slot in changed, at masks 0x70, 0x380 and
            // 0x1c00. For visible, slot 0x20 counts as changed, 0x10 and 0x30 as unchanged, and
            // any other value asks composer.changedBoolean. The other two follow the same pattern
            // at 0x100 and 0x800.
            boolean needUpdate = composer.changedInstance(this)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.changedBoolean(visible) || (changed & 0x30) == 32)
                | ((changed & 0x380 ^ 0x180) > 256 && composer.changedBoolean(enabled) || (changed & 0x180) == 256)
                | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(showMenuBadge) || (changed & 0xc00) == 2048);

            Object rememberObj = composer.rememberedValue();
            // A remembered object is rebuilt when its inputs changed or when the slot still holds
            // ComposerConstants.EMPTY from a first composition; each remembered object below
            // follows the same pattern.
            if (needUpdate || rememberObj == marker) {
                rememberObj = new UpdateFlagsEffect(this, visible, enabled, showMenuBadge, null);
                composer.updateRememberedValue(rememberObj);
            }
            ComposeUtilKt.rememberEffectTriple(vBool, showBool, showMenuBool, (SuspendFunction2) rememberObj, composer);

            boolean managerChanged = composer.changedInstance(this);
            // Remembered slots are matched by call order, so these rememberedValue calls must stay
            // in this sequence; moving one would hand it another slot's object.
            Object handleObj = composer.rememberedValue();
            if (managerChanged || handleObj == marker) {
                handleObj = new UpdateCallback(this, (byte) 0);
                composer.updateRememberedValue(handleObj);
            }
            ComposeUtilKt.rememberLatest(manager, (Invokable) handleObj, composer);

            ActivityResultContracts.StartActivityForResult contract1 = new ActivityResultContracts.StartActivityForResult();
            boolean handler = composer.changedInstance(this);
            Object handlerObj = composer.rememberedValue();
            if (handler || handlerObj == marker) {
                // The byte 1 or 2 gives each launcher its own UpdateCallback, so the two activity
                // results reach distinct callbacks.
                handlerObj = new UpdateCallback(this, (byte) 1);
                composer.updateRememberedValue(handlerObj);
            }
            ActivityResultLauncher launcher1 = UiTypeUtils.rememberActivityResultLauncher(contract1, (Invokable) handlerObj, composer);

            ActivityResultContracts.StartActivityForResult contract2 = new ActivityResultContracts.StartActivityForResult();
            boolean handler2 = composer.changedInstance(this);
            Object handlerObj2 = composer.rememberedValue();
            if (handler2 || handlerObj2 == marker) {
                handlerObj2 = new UpdateCallback(this, (byte) 2);
                composer.updateRememberedValue(handlerObj2);
            }
            ActivityResultLauncher launcher2 = UiTypeUtils.rememberActivityResultLauncher(contract2, (Invokable) handlerObj2, composer);

            // The effects task is rebuilt when this presenter or either launcher instance changes,
            // so it never holds a launcher from an earlier composition.
            boolean launcherChanged = composer.changedInstance(this) | composer.changedInstance(launcher1) | composer.changedInstance(launcher2);
            Object launcherObj = composer.rememberedValue();
            if (launcherChanged || launcherObj == marker) {
                launcherObj = new UpdateEffectsTask(this, launcher1, launcher2, null);
                composer.updateRememberedValue(launcherObj);
            }
            ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) launcherObj, composer, manager);

            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-654190);
            composer.endGroup(false);
        }

        InstallState installState = (InstallState) installStateValue.getValue();
        UpdateManager managerRef = this.state;
        boolean managerChanged2 = composer.changedInstance(managerRef);
        Object onChipClickObj = composer.rememberedValue();
        // StateAction2 wraps a reference to UpdateManager.onChipClick bound to managerRef, and is
        // rebuilt only when the manager instance changes.
        if (managerChanged2 || onChipClickObj == marker) {
            onChipClickObj = new StateAction2(
                    0,
                    managerRef,
                    UpdateManager.class,
                    "onChipClick",
                    "onChipClick()V",
                    0,
                    (byte) 6
            );
            composer.updateRememberedValue(onChipClickObj);
        }
        Supplier2 onChipClick = (Supplier2) onChipClickObj;

        installState.getClass();
        onChipClick.getClass();

        composer.startReplaceGroup(2104582810);
        TopBarTrailingSlot result = null;

        // An Idle state leaves result null, so no trailing slot is returned.
        if (!(installState instanceof IdleState)) {
            Configuration config = (Configuration) composer.consume(AndroidCompositionLocals.configuration);
            // The first configured locale is used, falling back to Locale.ROOT when the list has
            // none.
            Locale locale = config.getLocales().get(0);
            if (locale == null) {
                locale = Locale.ROOT;
            }

            if (installState.equals(IdleState.INSTANCE)) {
                composer.startReplaceGroup(-305769571);
                composer.endGroup(false);
            } else {
                String labelText;
                // The label follows the state: Available, DownloadingState and EventState each
                // have their own string, and any other state throws through
                // BuilderUtils.unexpectedBranch.
                if (installState instanceof Available) {
                    labelText = HashUtils.groupedString(composer, -425503901, R.string.update_available, composer, false);
                } else if (installState instanceof DownloadingState) {
                    composer.startReplaceGroup(-305634132);
                    // The percent text is remembered per locale and formatted again only when the
                    // locale changes; it is built from the value 100.
                    boolean localeChanged = composer.changed(locale);
                    Object percentObj = composer.rememberedValue();
                    if (localeChanged || percentObj == marker) {
                        locale.getClass();
                        percentObj = MiscUtilKt.formatPercent(100, locale);
                        composer.updateRememberedValue(percentObj);
                    }
                    labelText = ResourcesKt.stringResource(
                        R.string.update_downloading,
                        new Object[]{(String) percentObj},
                        composer
                    );
                    composer.endGroup(false);
                } else {
                    if (!(installState instanceof EventState)) {
                        throw BuilderUtils.unexpectedBranch(-425506631, composer, false);
                    }
                    labelText = HashUtils.groupedString(composer, -425495167, R.string.update_install, composer, false);
                }

                Supplier2 onClickCallback = onChipClick;
                // Pairs the label with composable chip content that captures the state, locale, TV
                // flag and chip click action.
                result = new TopBarTrailingSlot(
                    labelText,
                    Equality.composableLambda(
                        1818464725,
                        new UpdateChipContent(installState, locale, isTV, onClickCallback),
                        composer
                    )
                );
            }
        }
        composer.endGroup(false);
        composer.endGroup(false);
        return result;
    }

    @Override
    public final BannerEntry eventBanner(Composer composer) {
        composer.startReplaceGroup(-592544490);

        State eventValue = CoroutineIntrinsics.collectAsState(this.state.events, composer, 0);
        EventWrapper event = (EventWrapper) eventValue.getValue();

        // With no event there is no banner; the group is closed before this early return as well,
        // keeping starts and ends paired.
        if (event == null) {
            composer.endGroup(false);
            return null;
        }

        String title;
        UpdateEvent action = event.kind;
        if (action == null) {
            throw null;
        }
        // Ordinals 0, 1 and 2 map to the failed, not-installed and allow strings, and any other
        // ordinal throws. A null kind has already thrown NullPointerException.
        switch (action.ordinal()) {
            case 0:
                title = HashUtils.groupedString(composer, 1738636236, R.string.update_failed, composer, false);
                break;
            case 1:
                title = HashUtils.groupedString(composer, 1738638643, R.string.update_not_installed, composer, false);
                break;
            case 2:
                title = HashUtils.groupedString(composer, 1738641259, R.string.update_allow, composer, false);
                break;
            default:
                throw BuilderUtils.unexpectedBranch(1738634782, composer, false);
        }

        long id = event.id;
        Object marker = ComposerConstants.EMPTY;

        // The tap action is rebuilt when this presenter or the event instance changes, so a new
        // event never reuses the previous event's action.
        boolean changed = composer.changedInstance(this) | composer.changedInstance(event);
        Object clickAction = composer.rememberedValue();

        if (changed || clickAction == marker) {
            clickAction = new LoadJob(this, event, (byte) 15);
            composer.updateRememberedValue(clickAction);
        }

        Supplier2 onTap = (Supplier2) clickAction;

        title.getClass();
        onTap.getClass();

        BannerEntry result = new BannerEntry();
        result.id = id;
        result.message = title;
        result.action = onTap;

        composer.endGroup(false);
        return result;
    }
}
