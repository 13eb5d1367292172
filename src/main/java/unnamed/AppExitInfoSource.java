package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * The system's records of this app's earlier process exits (API 30+), kept as ExitRecords when they
 * were an ANR or a native crash; crashes in Java code are recorded by CrashHandler as they happen.
 */
public final class AppExitInfoSource implements ExitInfoSource {
    public final Context context;
    public final short kind;

    public AppExitInfoSource(Context context, short kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Iterable<ExitRecord> readAll() {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        List<ApplicationExitInfo> exits = manager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 0);
        ArrayList<ExitRecord> records = new ArrayList<>();
        for (ApplicationExitInfo info : exits) {
            if (info.getReason() == ApplicationExitInfo.REASON_ANR) {
                records.add(new ExitRecord(info.getTimestamp(), ReportType.ANR, () -> openTrace(info), null));
            } else if (info.getReason() == ApplicationExitInfo.REASON_CRASH_NATIVE) {
                records.add(new ExitRecord(info.getTimestamp(), ReportType.NATIVE, () -> openTrace(info), info.getStatus()));
            }
        }
        return records;
    }

    private static java.io.InputStream openTrace(ApplicationExitInfo info) {
        try {
            return info.getTraceInputStream();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
