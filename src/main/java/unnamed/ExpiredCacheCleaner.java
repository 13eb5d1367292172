/*
 * Uploads app exit records that were not reported yet. On Android R and later it reads them from
 * an AppExitInfoSource, keeps those newer than the manager's last reported timestamp, sorts them,
 * and uploads each one with a report built from its trace or its description. invoke makes a fresh
 * copy bound to the result sink and runs invokeSuspend on it directly; the body calls no
 * suspending function, so it finishes in that one call. The stored timestamp moves forward only to
 * the newest record uploaded before the first failure.
 */
package unnamed;

import kotlin.Unit;
import android.os.Build;

import android.app.Application;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ExpiredCacheCleaner extends SuspendLambda2 implements Invokable {
    /**
     * Supplies the device info, report state, uploader and last reported timestamp that each run
     * uses.
     */
    public final CrashReportManager cleanupConfig;
    public final Application application;

    public ExpiredCacheCleaner(CrashReportManager crashReportManager, Application norveRioApplication, ResultSink resultSink) {
        super(1, resultSink);
        this.cleanupConfig = crashReportManager;
        this.application = norveRioApplication;
    }

    @Override
    public final ResultSink create(ResultSink resultSink) {
        return new ExpiredCacheCleaner(this.cleanupConfig, this.application, resultSink);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke runs on a new instance, so the same lambda can be invoked again later.
        ExpiredCacheCleaner expiredCacheCleaner = (ExpiredCacheCleaner) create((ResultSink) obj);
        Unit unit = Unit.INSTANCE;
        expiredCacheCleaner.runCleanup(unit);
        return unit;
    }

    /** One run of the upload: invokeSuspend, under the name invoke calls it by. */
    public final Object runCleanup(Object $result) {
        return invokeSuspend($result);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The incoming result is checked with throwOnFailure before any work starts.
        ResultChecks.throwOnFailure($result);
        CrashReportManager crashReportManager = this.cleanupConfig;
        DeviceInfo networkUtils = crashReportManager.environment;
        ReportState stateHolder = crashReportManager.state;
        ExitInfoSource keyValueStore;
        // Below Android R there is no exit info source, so ExitInfoSource.NONE is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            keyValueStore = new AppExitInfoSource(Objects.requireNonNull(this.application.getApplicationContext()), (short) 0);
        } else {
            keyValueStore = ExitInfoSource.NONE;
        }
        try {
            long lastReported = crashReportManager.lastReportedTimestamp();
            Iterable records;
            try {
                records = keyValueStore.readAll();
            } catch (Throwable readError) {
                records = EmptyLists.EMPTY;
            }
            ArrayList tmpList = new ArrayList();
            for (Object obj : records) {
                // Only strictly newer records are kept, so a record stamped exactly lastReported
                // is skipped.
                if (((ExitRecord) obj).timestamp() > lastReported) {
                    tmpList.add(obj);
                }
            }
            // The order SortOrders(4) gives decides which records the break below leaves for a
            // later run.
            Iterator expiredEntries = CollectionUtils.sortedWith(tmpList, new SortOrders((byte) 4)).iterator();
            Long latestTimestamp = null;
            while (expiredEntries.hasNext()) {
                ExitRecord storedValue = (ExitRecord) expiredEntries.next();
                String reportId;
                // Mapped kind 1 selects the trace-based report; every other kind is reported with
                // its description.
                int i = SwitchMaps.$SwitchMap$unnamed$ExitKind[storedValue.kind().ordinal()];
                if (i == 1) {
                    long timestamp = storedValue.timestamp();
                    // A missing or unreadable trace is reported without its contents.
                    ArrayList traceLines;
                    try {
                        InputStream readStream = (InputStream) storedValue.traceSupplier().invoke();
                        if (readStream != null) {
                            try {
                                traceLines = StreamReads.readAll(readStream);
                            } catch (Throwable readError) {
                                // On a read error the stream is closed through closeWithCause and
                                // the error is rethrown. The outer catch then sets traceLines to
                                // null.
                                CursorUtils.closeWithCause(readStream, readError);
                                throw readError;
                            }
                            // The stream is closed here only on success; the failure path closes
                            // it inside the catch.
                            readStream.close();
                        } else {
                            traceLines = null;
                        }
                    } catch (Throwable traceError) {
                        traceLines = null;
                    }
                    reportId = CoroutineUtils.formatWithTrace(timestamp, stateHolder, networkUtils, traceLines);
                } else {
                    reportId = CoroutineUtils.formatWithDescription(storedValue.timestamp(), stateHolder, networkUtils, storedValue.description());
                }
                // Stop at the first record that could not be reported.
                if (!crashReportManager.uploader.upload(storedValue.timestamp(), storedValue.kind(), reportId)) {
                    break;
                }
                // The timestamp is recorded only after a successful upload. For example, records
                // at 10, 20 and 30 with the upload at 30 failing leave 20 stored.
                latestTimestamp = Long.valueOf(storedValue.timestamp());
            }
            if (latestTimestamp != null) {
                // When nothing was uploaded, the stored timestamp stays as it was.
                crashReportManager.setLastReportedTimestamp(latestTimestamp.longValue());
            }
        } catch (Throwable th) {
            // Failures are ignored.
        }
        // Unit is returned whether or not anything was uploaded or an error was swallowed.
        return UnitValue.INSTANCE;
    }
}
