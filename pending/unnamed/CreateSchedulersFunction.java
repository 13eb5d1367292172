/*
 * Builds the two work schedulers as a six-argument function object. The shared REFERENCE passes
 * AbstractFunction its arity, owning class, name and JVM signature. invoke casts and null-checks
 * all six arguments, then creates a SystemJobScheduler. It enables the SystemJobService component
 * and logs, then adds a BackgroundScheduler fed by the processor and task runner. The list goes
 * back through ComposeUtilKt.makeImmutable.
 */
package unnamed;

import kotlin.jvm.functions.Function6;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;
import java.util.List;

public final class CreateSchedulersFunction extends AbstractFunction implements Function6 {
    /**
     * The signature string lists the six parameter types in the order invoke casts p1 to p6, and
     * ends with the List return type.
     */
    public static final CreateSchedulersFunction REFERENCE = new CreateSchedulersFunction(6,
            CoroutineUtils.class,
            "createSchedulers",
            "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;",
            1);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        // Each cast throws ClassCastException if the caller passes arguments in a different order
        // than the signature describes.
        Context context = (Context) p1;
        Configuration configuration = (Configuration) p2;
        TaskRunner taskExecutor = (TaskRunner) p3;
        WorkDatabase workDatabase = (WorkDatabase) p4;
        Trackers trackers = (Trackers) p5;
        Processor processor = (Processor) p6;
        // These getClass calls throw NullPointerException on any null argument before any
        // scheduler is created or any component is changed.
        context.getClass();
        configuration.getClass();
        taskExecutor.getClass();
        workDatabase.getClass();
        trackers.getClass();
        processor.getClass();
        List list = ComposeUtilKt.createSparseList();
        String TAG = SchedulerUtils.TAG;
        // Added first, so the system job scheduler sits at index 0 of the returned list.
        SystemJobScheduler scheduler = new SystemJobScheduler(context, workDatabase, configuration);
        String TAG3 = PackageManagerHelper.TAG;
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        // The component is set to enabled (true) before the scheduler is added, so it is on before
        // the list is returned.
        PackageManagerHelper.setComponentEnabled(packageManager, new ComponentName(context, SystemJobService.class), true, ComponentFilter.INSTANCE);
        Logger.get().info(SchedulerUtils.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        list.add(scheduler);
        Processor processor2 = processor;
        TaskRunner taskExecutor2 = taskExecutor;
        // The same task runner goes both into AnimationSpec with the processor and, directly, as
        // the last argument.
        list.add(new BackgroundScheduler(context, configuration, trackers, processor, new AnimationSpec(processor2, taskExecutor2), taskExecutor2));
        return ComposeUtilKt.makeImmutable(list);
    }

    public CreateSchedulersFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
