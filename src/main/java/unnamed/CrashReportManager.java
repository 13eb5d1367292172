/*
 * Records uncaught crashes as report files in one directory and reads them back. recordCrash
 * stamps a report with the clock, builds its text from app, device, thread and error details and
 * saves it through CrashReportStore; listReports and readReport parse the store's files back,
 * reading content only from files whose canonical parent is the store directory. A separate
 * "since" file keeps one timestamp, written through a temp file and a rename. Errors after
 * construction are swallowed, giving empty lists, null or Long.MIN_VALUE instead of exceptions.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.collections.EmptyList;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReportManager {
    public final File directory;
    public final ReportState appInfo;
    public final CrashReportStore store;
    public final DeviceInfo deviceInfo;
    public final Supplier2 clock;
    /**
     * Set while a crash is being recorded, so a crash raised during recording, or a second thread
     * crashing at the same moment, is dropped instead of nesting.
     */
    public final AtomicBoolean crashing;
    /** appInfo, deviceInfo and store again, under the names other callers read them by. */
    public final ReportState state;
    public final ReportState context;
    public final DeviceInfo environment;
    public final DeviceInfo logStore;
    public final CrashReportStore uploader;

    public CrashReportManager(File directory, ReportState appInfo, DeviceInfo deviceInfo) {
        SystemClocks systemClock = SystemClocks.SYSTEM;
        this.directory = directory;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.clock = systemClock;
        // The store works on the same directory, which the canonical-parent checks below compare
        // against.
        this.store = new CrashReportStore(directory);
        this.crashing = new AtomicBoolean(false);
        this.state = appInfo;
        this.context = appInfo;
        this.environment = deviceInfo;
        this.logStore = deviceInfo;
        this.uploader = this.store;
    }

    /** How many saved reports there are. */
    public final int count() {
        // Re-lists and parses every file on each call; 0 when listing fails.
        return listReports().size();
    }

    /** The time of the newest process exit already recorded (the "since" file). */
    public final long lastReportedTimestamp() {
        // Long.MIN_VALUE when the file is missing or holds no valid number.
        return readSinceTimestamp();
    }

    public final void setLastReportedTimestamp(long timestamp) {
        writeSinceTimestamp(timestamp);
    }

    public final void recordCrash(Thread thread, Throwable throwable) {
        AtomicBoolean guard = this.crashing;
        if (!guard.compareAndSet(false, true)) {
            return;
        }
        try {
            long timestamp = ((Number) this.clock.get()).longValue();
            String threadName = null;
            // Guarded so a failing getName still yields a report, with a null thread name.
            try {
                threadName = thread.getName();
            } catch (Throwable ignored) {
            }

            String reportText = CoroutineUtils.buildReport(timestamp, this.appInfo, this.deviceInfo, threadName, throwable);
            this.store.saveReport(timestamp, ReportType.CRASH, reportText);
        } catch (Throwable ignored) {
        } finally {
            // Reset in finally so later crashes are recorded even when saving this one failed.
            guard.set(false);
        }
    }

    /**
     * Builds a CrashReport for each store file whose name parses, reading header and body only for
     * files inside the store directory.
     */
    public final List listReports() {
        CrashReportStore store = this.store;
        ArrayList reports;
        Iterator iterator;
        try {
            Iterable reportFiles = store.listReports();
            reports = new ArrayList();
            iterator = reportFiles.iterator();
        } catch (Throwable ignored) {
            // If the store cannot be listed, the result is empty rather than an error.
            return EmptyList.INSTANCE;
        }

        try {
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                ReportNamePattern namePattern = CrashReportStore.NAME_PATTERN;
                String name = file.getName();
                name.getClass();
                // Names that don't match the pattern give null and the file is skipped; a match
                // gives the timestamp and report type.
                Pair3 parsed = namePattern.parse(name);
                CrashReport report = null;
                if (parsed != null) {
                    long timestamp = ((Number) parsed.first).longValue();
                    ReportType type = (ReportType) parsed.second;
                    type.getClass();
                    UriFactory content;
                    try {
                        // Canonical paths resolve links and dot segments, so a file whose real
                        // parent is elsewhere is parsed from null instead of being opened, and is
                        // still listed.
                        if (!Intrinsics.areEqual(file.getCanonicalFile().getParentFile(), store.directory.getCanonicalFile())) {
                            content = ReportParser.parse(null, type);
                        } else {
                            InputStream input = CrashReportStore.openReport(file);
                            try {
                                content = ReportParser.parse(input, type);
                            } catch (Throwable e) {
                                // The stream is passed to closeFinally with the error, which is then
                                // rethrown. The outer catch lists the file without content.
                                CloseableKt.closeFinally(input, e);
                                throw e;
                            }
                            input.close();
                        }
                    } catch (Throwable e) {
                        // Unreadable files still get listed, without their content.
                        content = ReportParser.parse(null, type);
                    }
                    // The ID pairs this manager's directory with the file name; readReport later
                    // checks both.
                    report = new CrashReport(new ReportId(this.directory, Objects.requireNonNull(file.getName())), timestamp, type, content.getHeader(), content.getBody());
                }

                if (report != null) {
                    reports.add(report);
                }
            }
            return reports;
        } catch (Throwable ignored) {
            return EmptyList.INSTANCE;
        }
    }

    /** listReports under the name the problems list calls it by. */
    public final List loadAll() {
        return listReports();
    }

    public final String readReport(ReportId id) {
        // An ID from another directory returns null without touching the store.
        if (id.getDirectory().equals(this.directory)) {
            CrashReportStore store = this.store;
            String name = id.getName();
            InputStream input;
            try {
                Iterator iterator = store.listReports().iterator();
                Object found;
                // Linear search by exact name; when no file matches, found ends as null.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Intrinsics.areEqual(((File) found).getName(), name));

                File file = (File) found;
                // Same canonical-parent rule as listReports: a missing file or one outside the
                // directory gives null.
                if (file == null || !Intrinsics.areEqual(file.getCanonicalFile().getParentFile(), store.directory.getCanonicalFile())) {
                    return null;
                }
                input = CrashReportStore.openReport(file);
            } catch (Throwable ignored) {
                return null;
            }

            String text;
            try {
                // Reads one byte past the 64 KiB limit to detect oversized reports.
                byte[] buffer = new byte[65537];
                int length;
                int read;
                // read may return fewer bytes than asked, so the loop keeps filling until 65537
                // bytes or end of stream. A 70000-byte file stops at length 65537, which exceeds
                // 65536 and gives null; a 65536-byte file reaches end of stream and is decoded.
                for (length = 0; length < 65537; length += read) {
                    read = input.read(buffer, length, 65537 - length);
                    if (read < 0) {
                        break;
                    }
                }
                text = length > 65536 ? null : new String(buffer, 0, length, u11.a);
            } catch (Throwable e) {
                try {
                    // closeFinally closes the stream with the error attached; whatever it throws
                    // is swallowed and the result is null.
                    CloseableKt.closeFinally(input, e);
                } catch (Throwable ignored) {
                }
                return null;
            }

            try {
                // A failing close drops the text and falls through to null.
                input.close();
                return text;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public final long readSinceTimestamp() {
        try {
            long since;
            label65:
            {
                File sinceFile = new File(this.directory, "since");
                File existing;
                if (sinceFile.isFile()) {
                    existing = sinceFile;
                } else {
                    existing = null;
                }

                if (existing != null) {
                    // The file text, after k19.t0, is parsed as a long; text that isn't a number
                    // falls through to Long.MIN_VALUE.
                    String text = k19.t0(kotlin.io.FilesKt.readText(existing, u11.a)).toString();
                    if (text != null) {
                        Long parsed = StringOps.parseLongOrNull(text);
                        if (parsed != null) {
                            since = (long) parsed;
                            break label65;
                        }
                    }
                }

                // Long.MIN_VALUE marks no usable value, as does any error caught below.
                since = Long.MIN_VALUE;
            }

            return since;
        } catch (Throwable ignored) {
            return Long.MIN_VALUE;
        }
    }

    public final void writeSinceTimestamp(long timestamp) {
        File directory = this.directory;
        File tempFile;
        FileOutputStream output;

        try {
            // If mkdirs fails, opening the temp file throws and the method returns without
            // writing.
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }

            // The temp file sits in the same directory as the target, so the rename stays inside
            // one directory.
            tempFile = new File(directory, ".tmp-since");
            output = new FileOutputStream(tempFile);
        } catch (Throwable ignored) {
            return;
        }

        try {
            // The timestamp is stored as decimal text, so 42 is written as the two bytes of "42"
            // and read back by readSinceTimestamp.
            byte[] bytes = String.valueOf(timestamp).getBytes(u11.b);
            bytes.getClass();
            output.write(bytes);
            // sync pushes the bytes to storage before the rename, so the file that replaces
            // "since" holds the full value.
            output.getFD().sync();
        } catch (Throwable e) {
            try {
                // On a write failure the stream is closed and the old since file is left as it
                // was.
                CloseableKt.closeFinally(output, e);
            } catch (Throwable ignored) {
            }
            return;
        }

        // Written to a temporary file first, then renamed into place.
        try {
            output.close();
            // When the rename fails the temp file is deleted and any existing since file is kept.
            if (!tempFile.renameTo(new File(directory, "since"))) {
                tempFile.delete();
                return;
            }
        } catch (Throwable ignored) {
        }

    }
}
