/*
 * One supplier class that runs one of eight actions chosen by kind, reading its three untyped
 * fields as that action's arguments. Most kinds update Compose state or call an interactor and
 * return UnitValue.INSTANCE; kinds 4 and 5 compute a float, and kind 6 applies an update policy to
 * a named periodic work request and returns kotlin Unit. Field roles differ per kind, so the
 * constructor used and the argument order must match the kind.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class TaskRunner2 implements Supplier2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunner2(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Note the swap: obj2 is stored as third and mutableState as second, so the state a kind reads
     * from second is passed as the third argument.
     */
    public TaskRunner2(Object obj, Object obj2, MutableState mutableState, byte b) {
        this.kind = b;
        this.first = obj;
        this.third = obj2;
        this.second = mutableState;
    }

    @Override
    public final Object invoke() {
        // Starts true and is cleared in kind 6 only when the processor holds no active or queued
        // work for the spec id.
        boolean hadPreviousRequest = true;
        Object result = null;
        Float value = null;
        float v;
        switch (this.kind) {
            case 0:
                ModelPair validData = (ModelPair) this.first;
                MutableState isErrorMessageVisible = (MutableState) this.second;
                MutableState errorMessage = (MutableState) this.third;
                isErrorMessageVisible.setValue(validData.first);
                errorMessage.setValue(validData.second);
                return UnitValue.INSTANCE;
            case 1:
                Runner schedulerInteractor = (Runner) this.first;
                WatchingChannel channel = (WatchingChannel) this.second;
                ProgrammeEntry program = (ProgrammeEntry) this.third;
                schedulerInteractor.schedule(channel.id, program);
                return UnitValue.INSTANCE;
            case 2:
                MoveState none = MoveState.NONE; final MutableState moveState = (MutableState) this.second; final Supplier2 showDialog = (Supplier2) this.third; final List categories = (List) this.first;
                // With zero or one category the move state is reset to NONE and the dialog is
                // shown; otherwise the current state's ordinal picks the step: 0 shows the dialog,
                // 4 switches to MOVE_CATEGORY and any other resets to NONE.
                if (categories.size() <= 1) {
                    moveState.setValue(none);
                    showDialog.call();
                } else {
                    switch (((MoveState) moveState.getValue()).ordinal()) {
                        case 0:
                            showDialog.call();
                            break;
                        case 4:
                            moveState.setValue(MoveState.MOVE_CATEGORY);
                            break;
                        default:
                            moveState.setValue(none);
                            break;
                    }
                }
                return UnitValue.INSTANCE;
            case 3:
                PlaybackViewModel viewModel = (PlaybackViewModel) this.first; final MutableState controlsVisible = (MutableState) this.second; final PlayerHolder controller = (PlayerHolder) this.third;
                viewModel.dismissControls();
                controlsVisible.setValue(Boolean.FALSE);
                controller.setEnabled(false);
                return UnitValue.INSTANCE;
            case 4:
                FloatSource source = (FloatSource) this.first; final MutableState allowSpeedup = (MutableState) this.second; final MutableState keyPressed = (MutableState) this.third;
                // The source's current value is used while speedup is allowed; otherwise a pressed
                // key yields 1 and no key 0, and the float is boxed as the return value.
                v = ((Boolean) allowSpeedup.getValue()).booleanValue() ? ((Number) source.currentValue()).floatValue() : ((Boolean) keyPressed.getValue()).booleanValue() ? 1.0f : 0.0f;
                break;
            case 5:
                OverrideInfo info = (OverrideInfo) this.first; final Supplier2 onDefault = (Supplier2) this.third; final MutableState allowOverride = (MutableState) this.second;
                // info.value wins only when it is non-null and allowOverride is true; in every
                // other case onDefault supplies the value, e.g. a null value or a false flag both
                // call onDefault.
                Float f = info.value;
                if (f != null) {
                    if (((Boolean) allowOverride.getValue()).booleanValue()) {
                        value = f;
                        result = value;
                    }
                    if (result != null) {
                        v = value;
                        break;
                    }
                }
                v = ((Number) onDefault.call()).floatValue();
                break;
            case 6:
                WorkHost host = (WorkHost) this.first; String name = (String) this.second; WorkRequestModel builder = (PeriodicWorkModel) this.third;
                final Unit unit = Unit.INSTANCE;
                final WorkSpecStore workSpecDao = host.workDatabase.y();
                List states = workSpecDao.getIdsAndStates(name);
                // More than one work spec under the name means a chain, which the update policy
                // rejects.
                if (states.size() > 1) {
                    throw new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.");
                }
                IdAndState idAndState = (IdAndState) CollectionHelpers.firstOrNull(states);
                // With no existing spec the request is enqueued fresh as a unique chain under the
                // name with KEEP policy.
                if (idAndState == null) {
                    List requests = ListHelpers.listOf(builder);
                    EnqueueHelper.enqueue(new UniqueWorkChain(host, name, UniqueWorkPolicy.KEEP, requests, 0));
                } else {
                    String workSpecId = idAndState.id;
                    final LoadRequest oldWorkSpec = workSpecDao.getSpec(workSpecId);
                    // If failWith returns rather than throwing, the call returns null here.
                    if (oldWorkSpec == null) {
                        Checks.failWith(StringHelpers.concatFiveStrings("WorkSpec with ", workSpecId, ", that matches a name \"", name, "\", wasn't found"));
                        return result;
                    }
                    if (!oldWorkSpec.isPeriodic()) {
                        throw new UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                    }
                    // A cancelled spec is deleted and the request enqueued anew, as if none
                    // existed.
                    if (idAndState.state == StateKind.CANCELLED) {
                        workSpecDao.delete(workSpecId);
                        List requests = ListHelpers.listOf(builder);
                        EnqueueHelper.enqueue(new UniqueWorkChain(host, name, UniqueWorkPolicy.KEEP, requests, 0));
                    } else {
                        // Copies the new request's spec under the existing id so the update
                        // targets the same work.
                        LoadRequest newWorkRequest = LoadRequest.copyDefault(builder.spec, idAndState.id, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                        ProcessorRegistry workProcessor = host.processor;
                        workProcessor.getClass();
                        WorkDatabase workDatabase = host.workDatabase;
                        workDatabase.getClass();
                        WorkConfiguration configuration = host.configuration;
                        configuration.getClass();
                        List schedulers = host.schedulers;
                        schedulers.getClass();
                        LinkedHashSet tags = builder.tags;
                        final String prerequisiteId = newWorkRequest.id;
                        // Re-reads the spec by that id; a finished spec is left untouched and the
                        // call still returns Unit.
                        final LoadRequest currentWorkSpec = workDatabase.y().getSpec(prerequisiteId);
                        if (currentWorkSpec == null) {
                            Checks.failMissing(StringHelpers.concatThreeStrings("Worker with ", prerequisiteId, " doesn't exist"));
                            return result;
                        }
                        if (!currentWorkSpec.state.isFinished()) {
                            // Exactly one of the two being periodic means the type would change,
                            // which is rejected.
                            if (currentWorkSpec.isPeriodic() ^ newWorkRequest.isPeriodic()) {
                                throw new UnsupportedOperationException("Can't update " + (currentWorkSpec.isPeriodic() ? "Periodic" : "OneTime") + " Worker to " + (newWorkRequest.isPeriodic() ? "Periodic" : "OneTime") + " Worker. Update operation must preserve worker's type.");
                            }
                            // Under the processor lock, looks in active work first and then queued
                            // work; only when neither holds the id is hadPreviousRequest cleared.
                            synchronized (workProcessor.lock) {
                                WorkRunner runner = (WorkRunner) workProcessor.activeWork.get(prerequisiteId);
                                if ((runner == null ? (WorkRunner) workProcessor.queuedWork.get(prerequisiteId) : runner) == null) {
                                    hadPreviousRequest = false;
                                }
                            }
                            // Work that is neither running nor queued is cancelled in every
                            // scheduler before the update and scheduled again afterwards.
                            if (!hadPreviousRequest) {
                                Iterator iterator = schedulers.iterator();
                                while (iterator.hasNext()) {
                                    ((WorkScheduler) iterator.next()).cancel(prerequisiteId);
                                }
                            }
                            PeriodicUpdateTask updateTask = new PeriodicUpdateTask(workDatabase, prerequisiteId, currentWorkSpec, newWorkRequest, schedulers, tags, hadPreviousRequest, host);
                            // The update is handed to the database's q method as a
                            // PeriodicUpdateTask wrapped with kind 12.
                            workDatabase.q(new WrappedTask(updateTask, (byte) 12));
                            if (!hadPreviousRequest) {
                                SchedulerUtils.schedule(configuration, workDatabase, schedulers);
                            }
                        }
                    }
                }
                result = unit;
                return result;
            default:
                PlaybackItem2 schedule = (PlaybackItem2) this.first; ImportSession schedulerInteractor2 = (ImportSession) this.second; final ExErrorHolder error = (ExErrorHolder) this.third;
                // Clears attempts and the active flag before finishing the item with REFUSED and
                // the given error.
                schedule.attempts = 0;
                schedule.active = false;
                schedulerInteractor2.finish(schedule, error, PhaseState.REFUSED);
                return UnitValue.INSTANCE;
        }
        // Only kinds 4 and 5 break out of the switch; their float is boxed here.
        return v;
    }
}
