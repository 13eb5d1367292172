/*
 * Stores report text files with a crash, anr or native tag in one directory. saveReport writes
 * through a temp file and a rename, then prunes; listReports returns valid reports sorted by
 * byModifiedTime. A file counts as a report only when isReport accepts both its name and its
 * attributes, and openReport repeats that check after opening a channel. Only the directory path
 * is held, so every call reads the file system again.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import kotlin.text.Regex;

public final class CrashReportStore {
    /**
     * Accepted names look like "1700-crash.txt" or "1700-anr-2.txt": up to 18 timestamp digits, a
     * tag, and an optional suffix of up to 4 digits.
     */
    public static final Regex reportNamePattern =
            new Regex("^(\\d{1,18})-(crash|anr|native)(?:-(\\d{1,4}))?\\.txt$");
    public static final ComparatorLambda byModifiedTime;
    public static final ReportNamePattern NAME_PATTERN = new ReportNamePattern();
    public final File directory;

    static {
        KeySelector selector = new KeySelector((byte) 7);
        byModifiedTime = new ComparatorLambda(selector, (byte) 6);
    }

    public CrashReportStore(File directory) {
        this.directory = directory;
    }

    // When existence cannot be determined the file is treated as present.
    public static boolean exists(File file) {
        try {
            return Files.exists(file.toPath(), LinkOption.NOFOLLOW_LINKS);
        } catch (Throwable t) {
            return true;
        }
    }

    // A report is a regular, non-symlinked file of at most 64 KiB with a matching name.
    public static boolean isReport(File file) {
        String name = file.getName();
        Regex pattern = reportNamePattern;
        if (!pattern.matches(name)) {
            return false;
        }
        BasicFileAttributes attrs;
        try {
            // NOFOLLOW_LINKS makes a symlink report its own attributes, so the symlink check can
            // reject it. Any failure to read the attributes rejects the file.
            attrs = Files.readAttributes(file.toPath(), BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        } catch (Throwable e) {
            return false;
        }
        // Size 65536 bytes passes; 65537 fails.
        return attrs.isRegularFile() && (attrs.isSymbolicLink() ^ true) && attrs.size() <= 65536L;
    }

    public static InputStream openReport(File file) throws IOException {
        // The channel is opened before the check. If the check fails or throws, the channel is
        // closed before the exception propagates. On success the caller owns the returned stream
        // and must close it.
        SeekableByteChannel channel = Files.newByteChannel(file.toPath(),
                ArrayUtil.setOf(new Object[]{StandardOpenOption.READ, LinkOption.NOFOLLOW_LINKS}));
        try {
            if (!isReport(file)) {
                throw new IOException("not a report");
            }
        } catch (Throwable th) {
            channel.close();
            throw th;
        }
        return Channels.newInputStream(channel);
    }

    public final List listReports() {
        File[] files = null;
        try {
            files = this.directory.listFiles();
        } catch (Throwable t) {
            // an unreadable directory is treated as empty
        }
        if (files == null) {
            // A null listing, for example when the path is not a directory, gives an empty list.
            return EmptyLists.EMPTY;
        }
        ArrayList reports = new ArrayList();
        for (File file : files) {
            if (isReport(file)) {
                reports.add(file);
            }
        }
        return CollectionUtils.sortedWith(reports, byModifiedTime);
    }

    public final void pruneReports() {
        try {
            // Errors anywhere in pruning are swallowed, and a null listing leaves the directory
            // untouched.
            File[] listFiles = this.directory.listFiles();
            if (listFiles == null) {
                return;
            }
            ArrayList files = new ArrayList();
            for (File file : listFiles) {
                if (isReport(file)) {
                    files.add(file);
                }
            }
            // Only the first ten reports in sort order are kept.
            for (File file2 : (List<File>) CollectionUtils.drop(CollectionUtils.sortedWith(files, byModifiedTime), 10)) {
                file2.delete();
            }
            long now = System.currentTimeMillis();
            // Any other file goes, except the "since" marker and temp files younger than a minute.
            for (File file3 : listFiles) {
                if (!ObjectsUtil.areEqual(file3.getName(), "since") && !isReport(file3)) {
                    String name = file3.getName();
                    // A ".tmp-" file modified 30 seconds ago survives; once it is 60 seconds old
                    // it is deleted.
                    if (!StringUtils.startsWith(name, ".tmp-", false) || now - file3.lastModified() >= 60000L) {
                        file3.delete();
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    // Writes the report to a temp file first and renames it into place once synced.
    public final boolean saveReport(long timestamp, ReportType type, String text) {
        File directory = this.directory;
        String tag = type.fileTag;
        boolean okay = false;
        String name;
        File tmp;
        FileOutputStream stream;
        try {
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }
            // The first candidate name has no numeric suffix.
            name = timestamp + "-" + tag + ".txt";
            int n = 1;
            // For non-CRASH types, a valid report already at the base name counts as already saved
            // and returns true. If something else holds that name, the directory is pruned, and
            // the save fails if the name is still taken.
            if (type != ReportType.CRASH && exists(new File(directory, name))) {
                if (isReport(new File(directory, name))) {
                    return true;
                }
                pruneReports();
                if (exists(new File(directory, name))) {
                    return false;
                }
            }
            // Suffixes start at 1. If "T-crash.txt" and "T-crash-1.txt" exist, the loop settles on
            // "T-crash-2.txt".
            while (exists(new File(directory, name))) {
                name = timestamp + "-" + tag + "-" + n + ".txt";
                n++;
            }
            // The ".tmp-" prefix fails the report pattern, so listReports ignores the file until
            // it is renamed.
            tmp = new File(directory, ".tmp-" + name);
            stream = new FileOutputStream(tmp);
        } catch (Throwable th) {
            // Any failure before the stream opens returns false.
            return okay;
        }
        try {
            byte[] bytes = text.getBytes(TextCharsets.UTF_8);
            stream.write(bytes);
        } catch (Throwable th) {
            try {
                // On a write failure the stream is closed and false is returned; the temp file
                // stays until a later prune finds it at least a minute old.
                BuildUtil.closeFinally(stream, th);
            } catch (Throwable ignored) {
            }
            return okay;
        }
        try {
            // A failed sync is ignored, and the file is still renamed into place.
            stream.getFD().sync();
        } catch (Throwable th) {
        }
        try {
            stream.close();
            // If the rename fails, the temp file is deleted and the method returns false. Pruning
            // runs in either case.
            boolean renamed = tmp.renameTo(new File(directory, name));
            if (!renamed) {
                tmp.delete();
            }
            pruneReports();
            okay = renamed;
        } catch (Throwable th) {
        }
        return okay;
    }

    /** saveReport under the name the exit-record upload calls it by. */
    public final boolean upload(long timestamp, ReportType type, String text) {
        return saveReport(timestamp, type, text);
    }

    /**
     * Returns the same sorted list as listReports.
     */
    public final List getReports() {
        return listReports();
    }
}
