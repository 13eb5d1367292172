package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import kotlin.collections.MapsKt;

import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import app.norverio.R;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.time.Clock;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * MiscUtilKt's functions that the film and episode players' overlays do not call, split off the facade
 * (WatchingStatusBar, resetAndLaunch, isTrue, formatPercent and UpdateBanner stay in MiscUtilKt). Their first-commit
 * lines, unchanged.
 */
public abstract class MiscUtilKtCases {
    /**
     * Tries a definitely-not-null form first, then simplifying an intersection. If neither
     * applies, returns the type with nullability false.
     */
    public static UnwrappedType approximateType(UnwrappedType type) {
        DefinitelyNotNullType notNull = NotNullTypes.makeDefinitelyNotNull(type, false);
        if (notNull != null) {
            return notNull;
        }
        SimpleType simplified = simplifyIntersectionType(type);
        if (simplified != null) {
            return simplified;
        }
        return type.makeNullableAsSpecified(false);
    }

    /**
     * Returns null when type is not an intersection or none of its components is nullable.
     * Otherwise returns a new intersection whose nullable components and alternative are
     * approximated. Recursion through approximateType handles nested intersections.
     */
    public static final SimpleType simplifyIntersectionType(UnwrappedType type) {
        TypeConstructor constructor = type.constructor();
        IntersectionTypeConstructor intersection;
        if (constructor instanceof IntersectionTypeConstructor) {
            intersection = (IntersectionTypeConstructor) constructor;
        } else {
            intersection = null;
        }
        if (intersection != null) {
            Iterable types = intersection.types;
            ArrayList components = new ArrayList<>(ListFactory.sizeOrDefault(types, 10));
            boolean changed = false;
            for (KotlinType component : (Iterable<KotlinType>) types) {
                if (NullabilityChecks.isNullableType(component)) {
                    component = approximateType(component.unwrap());
                    changed = true;
                }
                components.add(component);
            }
            IntersectionTypeConstructor result;
            if (!changed) {
                result = null;
            } else {
                KotlinType alternative = intersection.alternative;
                if (alternative != null) {
                    if (NullabilityChecks.isNullableType(alternative)) {
                        alternative = approximateType(alternative.unwrap());
                    }
                }
                components.isEmpty();
                // The set drops components that became equal after approximation, keeping
                // first-seen order.
                LinkedHashSet componentSet = new LinkedHashSet<>(components);
                componentSet.hashCode();
                result = new IntersectionTypeConstructor(componentSet);
                result.alternative = alternative;
            }
            if (result != null) {
                return result.createType();
            }
        }
        return null;
    }

    /**
     * Returns ids in three groups. First comes the first entry whose id equals key. Then come the
     * filtered matches without that id. Last comes every other entry, sorted by comparator over
     * (entry, cached value). An empty allEntries gives an empty list.
     */
    public static ArrayList mergeSortedEntries(List allEntries, String key, String str, Map localById, List pendingIds, LocalCache localCache, Comparator comparator) {
        Iterator it = allEntries.iterator();
        Object fallback;
        // Finds the first entry with id key. If none is found, fallback is null and the head group
        // is empty.
        do {
            if (!it.hasNext()) {
                fallback = null;
                break;
            }
            fallback = it.next();
        } while (!ObjectsUtil.areEqual(((ResultItem) fallback).id, key));
        List pendingEntries = ListFactory.listOfNotNull(fallback);
        Iterable searchResults = CommonUtils3.filterEntries(allEntries, new CheckLambda((byte) 24), str, localById, pendingIds);
        ArrayList arrayList = new ArrayList<>();
        for (Object next : searchResults) {
            if (!ObjectsUtil.areEqual(((ResultItem) next).id, key)) {
                arrayList.add(next);
            }
        }
        ArrayList combined = CollectionUtils.plus(pendingEntries, arrayList);
        // Holds every id already placed. Remaining entries sharing one of them, including further
        // copies of key, are left out.
        HashSet hashSet = new HashSet<>();
        for (ResultItem resultItem : (ArrayList<ResultItem>) combined) {
            hashSet.add(resultItem.id);
        }
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it2 = allEntries.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (!hashSet.contains(((ResultItem) next).id)) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList<>(ListFactory.sizeOrDefault(arrayList2, 10));
        for (ResultItem item : (ArrayList<ResultItem>) arrayList2) {
            // Each cached value is fetched once per entry, before sorting, rather than on every
            // comparison.
            Object cached = localCache.get(item);
            arrayList3.add(new Pair3(item, cached));
        }
        ComparatorBridge bridge = new ComparatorBridge(comparator, (byte) 15);
        Iterable iterable = CollectionUtils.sortedWith(arrayList3, new ComparatorAdapter(bridge, (byte) 2));
        ArrayList arrayList4 = new ArrayList<>(ListFactory.sizeOrDefault(iterable, 10));
        for (Pair3 pair3 : (Iterable<Pair3>) iterable) {
            arrayList4.add((ResultItem) pair3.first);
        }
        ArrayList ordered = CollectionUtils.plus(CollectionUtils.plus(pendingEntries, arrayList), arrayList4);
        ArrayList ids = new ArrayList<>(ListFactory.sizeOrDefault(ordered, 10));
        for (ResultItem entry : (ArrayList<ResultItem>) ordered) {
            ids.add(entry.id);
        }
        return ids;
    }

    /**
     * Opens zipPath read-only and finds the end of central directory record. If a zip64 directory
     * is present, it is used instead. Every central directory entry is read, and the returned
     * archive holds only the entries that predicate accepts. The file handle is closed before
     * returning on both success and failure. Checked exceptions leave unchecked through
     * sneakyThrow.
     */
    public static final ZipArchive openZipFile(FilePath zipPath, FileStore fileStore, Invokable predicate) {
        try {
            FileAccess fileAccess = fileStore.openReadOnly(zipPath);
            Throwable failure;
            outer: {
                BufferedSource2 eocdSource;
                Throwable eocdFailure;
                eocdFailed: {
                    long scanOffset;
                    long index;
                    int diskNumber;
                    int centralDirectoryDisk;
                    long entryCount;
                    long totalEntryCount;
                    found: {
                        try {
                            long size = fileAccess.size();
                            // 22 bytes is the smallest end record: its fixed fields with an empty
                            // comment. A 21-byte file gives -1 here and is rejected as not a zip.
                            scanOffset = size - 22L;
                            // Counter for the central directory loop further down; it starts at 0
                            // on every open.
                            index = 0L;
                            if (scanOffset < 0L) {
                                throw new IOException("not a zip: size=" + fileAccess.size());
                            }
                            // The end record may be followed by a comment of up to 65535 bytes, so
                            // 65558 is 22 + 65535. For a 100,000-byte file the probe runs from
                            // offset 99,978 down to 34,442. For files shorter than 65558 bytes it
                            // runs down to 0.
                            long stopOffset = Math.max(size - 65558L, 0L);
                            // Scan backwards for the end of central directory record.
                            do {
                                // Each candidate offset gets its own source. On a mismatch the
                                // source is closed and the probe moves one byte back. On a match
                                // the source stays open, positioned right after the signature for
                                // the reads below.
                                ByteSource source = fileAccess.source(scanOffset);
                                eocdSource = new BufferedSource2(source);
                                try {
                                    if (eocdSource.readIntLe() == 101010256) {
                                        // All four counts are unsigned 16-bit values, masked so
                                        // that 0xffff reads as 65535 rather than -1. Their order
                                        // follows the record layout and must not change.
                                        diskNumber = eocdSource.readShortLe() & 0xffff;
                                        centralDirectoryDisk = eocdSource.readShortLe() & 0xffff;
                                        entryCount = eocdSource.readShortLe() & 0xffff;
                                        totalEntryCount = eocdSource.readShortLe() & 0xffff;
                                        break found;
                                    }
                                } catch (Throwable thrown) {
                                    eocdFailure = thrown;
                                    break eocdFailed;
                                }
                                eocdSource.close();
                                scanOffset += -1L;
                            } while (scanOffset >= stopOffset);
                            throw new IOException("not a zip: end of central directory signature not found");
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break outer;
                        }
                    }
                    int commentLength;
                    CentralDirectory directory;
                    try {
                        // Archives split over several disks are rejected. Both disk numbers must
                        // be 0, and this disk's entry count must equal the total.
                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                            throw new IOException("unsupported zip: spanned");
                        }
                        // Skips the 4-byte central directory size; entries are read by count, so
                        // the size is not needed.
                        eocdSource.skip(4L);
                        // Masked to an unsigned 32-bit value so offsets past 2 GiB stay positive;
                        // 0xfffffff0 reads as 4294967280.
                        long directoryOffset = eocdSource.readIntLe() & 0xffffffffL;
                        commentLength = eocdSource.readShortLe() & 0xffff;
                        directory = new CentralDirectory(commentLength, entryCount, directoryOffset);
                        // Consumes the archive comment. Only its length is kept, not its text.
                        eocdSource.readUtf8(commentLength);
                    } catch (Throwable thrown) {
                        eocdFailure = thrown;
                        break eocdFailed;
                    }
                    ZipArchive archive;
                    try {
                        eocdSource.close();
                        // The zip64 locator is 20 bytes long and must end exactly where the end
                        // record starts. When the end record sits at offset 20 or less, no locator
                        // is probed.
                        long locatorOffset = scanOffset - 20L;
                        if (locatorOffset > 0L) {
                            ByteSource source = fileAccess.source(locatorOffset);
                            BufferedSource2 locatorSource = new BufferedSource2(source);
                            Throwable locatorFailure;
                            locator: {
                                try {
                                    // Zip64 end of central directory locator.
                                    if (locatorSource.readIntLe() == 117853008) {
                                        int disk = locatorSource.readIntLe();
                                        long zip64Offset = locatorSource.readLongLe();
                                        // The locator is read as disk (4 bytes), record offset (8)
                                        // and total disk count (4). Anything other than a single
                                        // disk numbered 0 is rejected as spanned.
                                        if (locatorSource.readIntLe() != 1 || disk != 0) {
                                            throw new IOException("unsupported zip: spanned");
                                        }
                                        // The locator gives an absolute offset within the file.
                                        ByteSource zip64Source = fileAccess.source(zip64Offset);
                                        BufferedSource2 zip64Reader = new BufferedSource2(zip64Source);
                                        Throwable zip64Failure;
                                        zip64: {
                                            CentralDirectory zip64Directory;
                                            try {
                                                int signature = zip64Reader.readIntLe();
                                                if (signature != 101075792) {
                                                    throw new IOException("bad zip: expected " + toHexLiteral(101075792)
                                                            + " but was " + toHexLiteral(signature));
                                                }
                                                // Skips the 8-byte record size and the two 2-byte
                                                // version fields.
                                                zip64Reader.skip(12L);
                                                int diskIndex = zip64Reader.readIntLe();
                                                int directoryDiskIndex = zip64Reader.readIntLe();
                                                long zip64EntryCount = zip64Reader.readLongLe();
                                                // Same rule as the 32-bit check: both disk indices
                                                // must be 0 and the two 64-bit entry counts must be
                                                // equal.
                                                if (zip64EntryCount != zip64Reader.readLongLe() || diskIndex != 0 || directoryDiskIndex != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the 8-byte central directory size.
                                                zip64Reader.skip(8L);
                                                long zip64DirectoryOffset = zip64Reader.readLongLe();
                                                // The zip64 record has no comment length, so the one
                                                // from the 32-bit record is kept.
                                                zip64Directory = new CentralDirectory(commentLength, zip64EntryCount, zip64DirectoryOffset);
                                            } catch (Throwable thrown) {
                                                // A failure while closing is attached as suppressed,
                                                // so the original error is the one that surfaces.
                                                try {
                                                    zip64Reader.close();
                                                } catch (Throwable closeFailure) {
                                                    kotlin.ExceptionsKt.addSuppressed(thrown, closeFailure);
                                                }
                                                zip64Failure = thrown;
                                                break zip64;
                                            }
                                            try {
                                                zip64Reader.close();
                                                zip64Failure = null;
                                            } catch (Throwable thrown) {
                                                zip64Failure = thrown;
                                            }
                                            // The 32-bit directory is replaced only after the
                                            // zip64 record was read and closed without error.
                                            directory = zip64Directory;
                                        }
                                        if (zip64Failure != null) {
                                            throw zip64Failure;
                                        }
                                    }
                                } catch (Throwable thrown) {
                                    try {
                                        locatorSource.close();
                                    } catch (Throwable closeFailure) {
                                        kotlin.ExceptionsKt.addSuppressed(thrown, closeFailure);
                                    }
                                    locatorFailure = thrown;
                                    break locator;
                                }
                                try {
                                    locatorSource.close();
                                    locatorFailure = null;
                                } catch (Throwable thrown) {
                                    locatorFailure = thrown;
                                }
                            }
                            if (locatorFailure != null) {
                                throw locatorFailure;
                            }
                        }
                        ArrayList entries = new ArrayList<>();
                        // Reads from whichever directory was accepted last, which is the zip64 one
                        // when a locator was found.
                        ByteSource source = fileAccess.source(directory.offset);
                        BufferedSource2 entrySource = new BufferedSource2(source);
                        Throwable entryFailure;
                        entriesRead: {
                            try {
                                long count = directory.entryCount;
                                // Entries are read back to back from one source. Each call leaves
                                // the source at the start of the next header.
                                for (; index < count; index += 1L) {
                                    ZipEntryInfo entry = readCentralDirectoryEntry(entrySource);
                                    // Every local header must lie before the central directory.
                                    // One entry pointing at or past it fails the whole open.
                                    if (entry.offset >= directory.offset) {
                                        throw new IOException("bad zip: local file header offset >= central directory offset");
                                    }
                                    // Rejected entries are still parsed and checked; they are only
                                    // left out of the tree.
                                    if ((Boolean) predicate.invoke(entry)) {
                                        entries.add(entry);
                                    }
                                }
                            } catch (Throwable thrown) {
                                entryFailure = thrown;
                                try {
                                    entrySource.close();
                                    break entriesRead;
                                } catch (Throwable closeFailure) {
                                    kotlin.ExceptionsKt.addSuppressed(entryFailure, closeFailure);
                                    break entriesRead;
                                }
                            }
                            try {
                                entrySource.close();
                                entryFailure = null;
                            } catch (Throwable thrown) {
                                entryFailure = thrown;
                            }
                        }
                        if (entryFailure != null) {
                            throw entryFailure;
                        }
                        // Parent directories missing from the kept entries are synthesized here.
                        LinkedHashMap tree = buildEntryTree(entries);
                        archive = new ZipArchive(zipPath, fileStore, tree);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break outer;
                    }
                    // The archive is already built, so a failure to close the file is dropped.
                    try {
                        fileAccess.close();
                    } catch (Throwable ignored) {}
                    return archive;
                }
                // Closes the end-record reader and hands its failure to the common failure path
                // below.
                try {
                    eocdSource.close();
                    throw eocdFailure;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
            }
            // Closes the file on every failure path. A close failure is attached to the original
            // error.
            if (fileAccess != null) {
                try {
                    fileAccess.close();
                } catch (Throwable closeFailure) {
                    kotlin.ExceptionsKt.addSuppressed(failure, closeFailure);
                }
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads one central directory header and leaves source at the start of the next one. Encrypted
     * entries, names containing NUL and missing zip64 data go to Preconditions.fail.
     */
    public static final ZipEntryInfo readCentralDirectoryEntry(BufferedSource2 source) throws IOException {
        int signature = source.readIntLe();
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + toHexLiteral(33639248) + " but was " + toHexLiteral(signature));
        }
        // Skips the two 2-byte version fields.
        source.skip(4L);
        short flags = source.readShortLe();
        int flagBits = flags & 0xffff;
        // Bit 0 of the general purpose flags marks an encrypted entry, and any entry with it set
        // is rejected.
        if ((flags & 1) == 0) {
            int compressionMethod = source.readShortLe() & 0xffff;
            int lastModifiedTime = source.readShortLe() & 0xffff;
            int lastModifiedDate = source.readShortLe() & 0xffff;
            // CRC, both sizes and the local header offset are unsigned 32-bit fields, masked so
            // they stay non-negative longs.
            long crc = source.readIntLe() & 0xffffffffL;
            SerializableLong compressedSize = new SerializableLong();
            compressedSize.value = source.readIntLe() & 0xffffffffL;
            SerializableLong size = new SerializableLong();
            size.value = source.readIntLe() & 0xffffffffL;
            int nameLength = source.readShortLe() & 0xffff;
            int extraLength = source.readShortLe() & 0xffff;
            int commentLength = source.readShortLe() & 0xffff;
            // Skips disk start number (2 bytes), internal attributes (2) and external attributes
            // (4).
            source.skip(8L);
            SerializableLong localHeaderOffset = new SerializableLong();
            localHeaderOffset.value = source.readIntLe() & 0xffffffffL;
            String name = source.readUtf8(nameLength);
            if (!StringUtils.containsChar(name, '\0')) {
                // Each field saturated at 0xffffffff needs 8 bytes in the zip64 extra field.
                long extraSize;
                if (size.value == 4294967295L) {
                    extraSize = 8L;
                } else {
                    extraSize = 0L;
                }
                if (compressedSize.value == 4294967295L) {
                    extraSize += 8L;
                }
                // Worked example: saturated size and compressed size with a normal offset need 16
                // bytes. All three saturated need 24.
                long requiredZip64Size = localHeaderOffset.value == 4294967295L ? extraSize + 8L : extraSize;
                Holder2 ntfsModified = new Holder2();
                Holder2 ntfsAccessed = new Holder2();
                Holder2 ntfsCreated = new Holder2();
                BooleanHolder hasZip64 = new BooleanHolder();
                // The reader replaces saturated sizes and offset with their 64-bit values and sets
                // hasZip64 when that field is seen. It also collects NTFS timestamps; the three
                // holders stay null when those are absent.
                readExtraFields(source, extraLength, new CentralExtraFieldReader(hasZip64, requiredZip64Size, size, source,
                        compressedSize, localHeaderOffset, ntfsModified, ntfsAccessed, ntfsCreated));
                // An entry with no saturated field never needs the zip64 field, even when it is
                // absent.
                if (requiredZip64Size > 0L && !hasZip64.value) {
                    Preconditions.fail("bad zip: zip64 extra required but absent");
                    return null;
                }
                // The comment follows the extra fields in the record, so it must be read after
                // them.
                String comment = source.readUtf8(commentLength);
                // Names are resolved under the root, so "a/b.txt" becomes "/a/b.txt".
                FilePath path = Policy.toPath("/").resolve(name);
                // Whether an entry is a directory comes only from a trailing slash in its name.
                boolean isDirectory = StringParsing.endsWith(name, "/", false);
                return new ZipEntryInfo(path, isDirectory, comment, crc, compressedSize.value, size.value, compressionMethod,
                        localHeaderOffset.value, lastModifiedDate, lastModifiedTime, (Long) ntfsModified.value,
                        (Long) ntfsAccessed.value, (Long) ntfsCreated.value, 57344);
            }
            Preconditions.fail("bad zip: filename contains 0x00");
            return null;
        }
        Preconditions.fail("unsupported zip: general purpose bit flag=".concat(toHexLiteral(flagBits)));
        return null;
    }

    /**
     * Walks exactly extraLength bytes of records made of a 2-byte id, a 2-byte size and the data.
     * It calls block with each id and data size. Whatever part of a record the block leaves unread
     * is skipped, and reading past a record fails. An extraLength of 0 reads nothing.
     */
    public static final void readExtraFields(BufferedSource2 source, int extraLength, SuspendFunction2 block) {
        DataBuffer buffer = source.buffer;
        long remaining = extraLength;
        while (remaining != 0L) {
            // Fewer than 4 remaining bytes cannot hold a header and count as truncation.
            if (remaining >= 4L) {
                int headerId = source.readShortLe() & 0xffff;
                long dataSize = source.readShortLe() & 0xffffL;
                long afterHeader = remaining - 4L;
                // The declared data size must fit in what remains of the extra area.
                if (afterHeader >= dataSize) {
                    // The whole record is buffered before the block runs, so the buffer size
                    // difference below measures exactly what the block consumed.
                    source.require(dataSize);
                    long sizeBefore = buffer.size;
                    block.invoke(headerId, dataSize);
                    // Bytes of this field the block left unread.
                    long unread = buffer.size + dataSize - sizeBefore;
                    if (unread >= 0L) {
                        if (unread > 0L) {
                            buffer.skip(unread);
                        }
                        remaining = afterHeader - dataSize;
                        continue;
                    }
                    Preconditions.fail(StringHelpers.appendNumber(headerId, "unsupported zip: too many bytes processed for "));
                    return;
                }
                Preconditions.fail("bad zip: truncated value in extra field");
                return;
            }
            Preconditions.fail("bad zip: truncated header in extra field");
            break;
        }
    }

    /**
     * Validates a local file header and leaves source at the start of the file data. With a null
     * centralEntry it only skips past the header and returns null. Otherwise it returns a copy of
     * centralEntry with the timestamps from the local extra field added.
     */
    public static final ZipEntryInfo readLocalFileHeader(BufferedSource2 source, ZipEntryInfo centralEntry) {
        try {
            int signature = source.readIntLe();
            if (signature != 67324752) {
                throw new IOException("bad zip: expected " + toHexLiteral(67324752) + " but was " + toHexLiteral(signature));
            }
            // Skips the 2-byte version needed.
            source.skip(2L);
            short flags = source.readShortLe();
            int flagBits = flags & 0xffff;
            if ((flags & 1) == 0) {
                // Skips method, time, date, CRC and both sizes (2+2+2+4+4+4 = 18 bytes); the
                // central directory copies of these are used instead.
                source.skip(18L);
                long nameLength = source.readShortLe() & 0xffffL;
                int extraLength = source.readShortLe() & 0xffff;
                // The local name is skipped, not compared with the central directory name.
                source.skip(nameLength);
                if (centralEntry == null) {
                    source.skip(extraLength);
                    return null;
                }
                Holder2 modified = new Holder2();
                Holder2 accessed = new Holder2();
                Holder2 created = new Holder2();
                readExtraFields(source, extraLength, new LocalExtraFieldReader(source, modified, accessed, created));
                Integer modifiedAt = (Integer) modified.value;
                Integer accessedAt = (Integer) accessed.value;
                Integer createdAt = (Integer) created.value;
                return new ZipEntryInfo(centralEntry.path, centralEntry.isDirectory, centralEntry.comment, centralEntry.crc,
                        centralEntry.compressedSize, centralEntry.size, centralEntry.compressionMethod, centralEntry.offset,
                        centralEntry.dosLastModifiedDate, centralEntry.dosLastModifiedTime, centralEntry.ntfsModified,
                        centralEntry.ntfsAccessed, centralEntry.ntfsCreated, modifiedAt, accessedAt, createdAt);
            }
            Preconditions.fail("unsupported zip: general purpose bit flag=".concat(toHexLiteral(flagBits)));
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null for a detached node. When the node's coordinator is not the outermost, topLeft
     * is moved into the outer coordinator's space and bottomRight is recomputed from the
     * coordinator size. The bottomRight passed in is then ignored.
     */
    public static final TransformedBounds applyTransformToBounds(long topLeft, long bottomRight, long contentOffset, long contentSize,
            long containerSize, RenderNodeRef renderNode, float[] matrix) {
        LayoutCoordinator sourceCoordinates = ObjectsUtil.requireCoordinator(renderNode, 2);
        Layout2 layoutNode = ObjectsUtil.requireLayoutNode(renderNode);
        boolean attached = layoutNode.isAttached();
        NodeChain nodes = layoutNode.nodes;
        if (!attached) {
            return null;
        }
        if ((LayoutCoordinator) nodes.outerCoordinator != sourceCoordinates) {
            // topLeft packs x in the high 32 bits and y in the low 32 as ints. This repacks both
            // as float bits, so (10, -3) becomes the bits of 10.0 and -3.0.
            long position = (long) Float.floatToRawIntBits((int) (topLeft >> 32)) << 32
                    | Float.floatToRawIntBits((int) (topLeft & 0xffffffffL)) & 0xffffffffL;
            long coordinatorSize = sourceCoordinates.size;
            LayoutCoordinator outer = (LayoutCoordinator) nodes.outerCoordinator;
            long rootPosition = CoroutinesKt.roundOffset(outer.localPositionOf(sourceCoordinates, position));
            // Adds the size per 32-bit half: position (5, 7) with size (100, 40) gives (105, 47).
            return new TransformedBounds(rootPosition,
                    (long) ((int) (rootPosition >> 32) + (int) (coordinatorSize >> 32)) << 32
                    | (int) (rootPosition & 0xffffffffL) + (int) (coordinatorSize & 0xffffffffL) & 0xffffffffL,
                    contentOffset, contentSize, containerSize, renderNode, matrix);
        }
        return new TransformedBounds(topLeft, bottomRight, contentOffset, contentSize, containerSize, renderNode, matrix);
    }

    /**
     * Returns the same instance when neither the type nor annotations has any annotations.
     */
    public static final KotlinType withAnnotations(KotlinType type, Annotations annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.unwrap().replaceAttributes(IptvUtils.composeAnnotations(type.attributes(), annotations));
    }

    /**
     * Rebuilds each bound with one Projection per declared type parameter of its constructor.
     * Bounds without parameters or without a declaration descriptor stay as they are. Only
     * flexible and simple types are accepted, and the result keeps the enhancement of the input.
     */
    public static final UnwrappedType simplifyFlexibleBounds(KotlinType type) {
        UnwrappedType unwrapped = type.unwrap();
        UnwrappedType result;
        if (unwrapped instanceof FlexibleType2) {
            FlexibleType2 flexible = (FlexibleType2) unwrapped;
            SimpleType lower = flexible.lowerBound;
            if (!lower.constructor().parameters().isEmpty() && lower.constructor().declarationDescriptor() != null) {
                Iterable parameters = lower.constructor().parameters();
                ArrayList projections = new ArrayList<>(ListFactory.sizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                    projections.add(new Projection(parameter));
                }
                lower = MiscUtils.replaceArguments(lower, projections, null, 2);
            }
            SimpleType upper = flexible.upperBound;
            if (!upper.constructor().parameters().isEmpty() && upper.constructor().declarationDescriptor() != null) {
                Iterable parameters = upper.constructor().parameters();
                ArrayList projections = new ArrayList<>(ListFactory.sizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                    projections.add(new Projection(parameter));
                }
                upper = MiscUtils.replaceArguments(upper, projections, null, 2);
            }
            result = ResultMapper2.flexibleType(lower, upper);
        } else {
            if (!(unwrapped instanceof SimpleType)) {
                Errors.throwUnsupported();
                return null;
            }
            SimpleType simple = (SimpleType) unwrapped;
            result = simple;
            if (!result.constructor().parameters().isEmpty() && result.constructor().declarationDescriptor() != null) {
                Iterable parameters = result.constructor().parameters();
                ArrayList projections = new ArrayList<>(ListFactory.sizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                    projections.add(new Projection(parameter));
                }
                result = MiscUtils.replaceArguments(simple, projections, null, 2);
            }
        }
        return RuStub.inheritEnhancement(result, unwrapped);
    }

    /**
     * Trims, then keeps only letters, digits, '-' and '_' by Character rules, so non-ASCII letters
     * survive. " pt BR/2 " gives "ptBR2", and a string with none of these chars gives "".
     */
    public static String sanitizeId(String str) {
        String trimmed = StringUtils.trim(str).toString();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < trimmed.length(); i++) {
            char charAt = trimmed.charAt(i);
            if (Character.isLetterOrDigit(charAt) || charAt == '-' || charAt == '_') {
                builder.append(charAt);
            }
        }
        return builder.toString();
    }

    /**
     * UTF-8 uses getBytes directly. Any other charset goes through a fresh encoder over the whole
     * string.
     */
    public static final byte[] encodeString(String text, Charset charset) {
        Charset utf8 = TextCharsets.UTF_8;
        if (charset.equals(utf8)) {
            return text.getBytes(utf8);
        }
        return SharedHelpers.encodeWith(charset.newEncoder(), text, 0, text.length());
    }

    public static final TypeDescriptor getTypeDescriptor(ScalarType type) {
        TypeDescriptor descriptor = (TypeDescriptor) DescriptorRegistry.cache.get(type);
        return descriptor == null ? DescriptorFactory.create(type) : descriptor;
    }

    /**
     * Lower case, two digits per byte, high nibble first: {0x0f, (byte) 0xa0} gives "0fa0".
     */
    public static final String toHexString(byte[] bytes) {
        if (bytes.length == 0) {
            return "";
        }
        char[] chars = new char[bytes.length << 1];
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte value = bytes[i];
            int position = i << 1;
            // Masking with 0xff before the shift stops negative bytes from sign-extending, so
            // (byte) -1 gives "ff".
            chars[position] = "0123456789abcdef".charAt((value & 0xff) >>> 4);
            chars[position + 1] = "0123456789abcdef".charAt(value & 0xf);
        }
        return new String(chars);
    }

    public static LabeledBox createEmptyDescriptor(int i, String str) {
        return new LabeledBox(new IntBox(0, 0, 0, 0), str);
    }

    /**
     * Error types are returned as they are; any other type is wrapped together with abbreviation.
     */
    public static final SimpleType intersectIfNeeded(SimpleType type, SimpleType abbreviation) {
        if (KotlinTypeKt.isError(type)) {
            return type;
        }
        return new AbbreviatedSimpleType(type, abbreviation);
    }

    /**
     * Encodes the chars of text before endIndex as UTF-8 into buffer. Bit 4 of mask replaces
     * endIndex with text.length(). Unpaired surrogates become '?'.
     */
    public static void writeUtf8(WriteBuffer buffer, CharSequence text, int endIndex, int mask) {
        if ((mask & 4) != 0) {
            endIndex = text.length();
        }
        String string = text.toString();
        // endIndex must lie within the string.
        RangeChecks.checkOffsetAndCount(string.length(), 0L, endIndex);
        int index = 0;
        while (index < endIndex) {
            char ch = string.charAt(index);
            if (ch < '\u0080') {
                // Copy a run of ASCII characters straight into the segment.
                DataSegment segment = buffer.writableSegment(1);
                byte[] data = segment.data;
                // shift is minus the run's start, so index + shift is the position inside the run.
                // For a run starting at index 5 with segment.limit 100, char 5 goes to data[100]
                // and char 6 to data[101].
                int shift = -index;
                // A run never crosses segments. It stops at endIndex, at the segment's free space
                // or at the first non-ASCII char, and the outer loop fetches a new segment for the
                // rest.
                int runLimit = Math.min(endIndex, segment.writableBytes() + index);
                int next = index + 1;
                data[segment.limit + (index + shift)] = (byte) ch;
                while (true) {
                    index = next;
                    if (index >= runLimit) {
                        break;
                    }
                    char following = string.charAt(index);
                    if (following >= '\u0080') {
                        break;
                    }
                    next = index + 1;
                    data[segment.limit + (index + shift)] = (byte) following;
                }
                // Number of chars in the run. It equals the number of bytes, since each char is
                // below 0x80.
                int written = shift + index;
                if (written == 1) {
                    segment.limit += written;
                    buffer.size += (long) written;
                    continue;
                }
                if (written < 0 || written > segment.writableBytes()) {
                    String message = TextBuilders.builderWith(written, "Invalid number of bytes written: ", ". Should be in 0..")
                            .append(segment.writableBytes()).toString();
                    throw new IllegalStateException(message.toString());
                }
                if (written != 0) {
                    segment.limit += written;
                    buffer.size += (long) written;
                    continue;
                }
                if (Segments.isEmpty(segment)) {
                    buffer.removeTail();
                }
                continue;
            }
            long size;
            long added;
            // Two-byte form for U+0080..U+07FF: 'é' (U+00E9) becomes 0xC3 0xA9.
            if (ch < '\u0800') {
                DataSegment segment = buffer.writableSegment(2);
                byte[] data = segment.data;
                int limit = segment.limit;
                data[limit] = (byte) (ch >> 6 | 0xc0);
                data[limit + 1] = (byte) (ch & 0x3f | 0x80);
                segment.limit = limit + 2;
                size = buffer.size;
                added = 2L;
            } else {
                if (ch >= '\ud800' && ch <= '\udfff') {
                    int nextIndex = index + 1;
                    char low;
                    // At the end of the range there is no low surrogate. '\0' then fails the range
                    // test below, and the high surrogate becomes '?'.
                    if (nextIndex < endIndex) {
                        low = string.charAt(nextIndex);
                    } else {
                        low = '\0';
                    }
                    if (ch <= '\udbff' && '\udc00' <= low && low < '\ue000') {
                        // Worked example: U+1F600 is the pair D83D DE00. (0x03D << 10 | 0x200) +
                        // 0x10000 = 0x1F600, which is written as F0 9F 98 80.
                        int codePoint = ((ch & 0x3ff) << 10 | low & 0x3ff) + 65536;
                        DataSegment segment = buffer.writableSegment(4);
                        byte[] data = segment.data;
                        int limit = segment.limit;
                        data[limit] = (byte) (codePoint >> 18 | 0xf0);
                        data[limit + 1] = (byte) (codePoint >> 12 & 0x3f | 0x80);
                        data[limit + 2] = (byte) (codePoint >> 6 & 0x3f | 0x80);
                        data[limit + 3] = (byte) (codePoint & 0x3f | 0x80);
                        segment.limit = limit + 4;
                        buffer.size += 4L;
                        index += 2;
                        continue;
                    }
                    // Unpaired surrogate: write '?'.
                    buffer.writeByte((byte) 63);
                    // Advances only past the lone surrogate, so a following char, even another
                    // high surrogate, is encoded on its own.
                    index = nextIndex;
                    continue;
                }
                // Three-byte form for the rest of the basic plane: '€' (U+20AC) becomes E2 82 AC.
                DataSegment segment = buffer.writableSegment(3);
                byte[] data = segment.data;
                int limit = segment.limit;
                data[limit] = (byte) (ch >> 12 | 0xe0);
                data[limit + 1] = (byte) (ch >> 6 & 0x3f | 0x80);
                data[limit + 2] = (byte) (ch & 0x3f | 0x80);
                segment.limit = limit + 3;
                size = buffer.size;
                added = 3L;
            }
            buffer.size = size + added;
            index++;
        }
    }

    /**
     * Always throws IllegalArgumentException naming a parameter and a method chosen by index. For
     * example, 5 gives 'subtype' of assertSubtype; unlisted indices fall back to "a" and
     * assertEqualTypes.
     */
    public static void throwNotNullArgument(int i) {
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
            case 4:
                objArr[0] = "b";
                break;
            case 2:
            case 7:
                objArr[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                objArr[0] = "subtype";
                break;
            case 6:
            case 11:
                objArr[0] = "supertype";
                break;
            case 8:
                objArr[0] = "type";
                break;
            case 9:
                objArr[0] = "typeProjection";
                break;
            default:
                objArr[0] = "a";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (i) {
            case 3:
            case 4:
                objArr[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                objArr[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                objArr[2] = "capture";
                break;
            case 10:
            case 11:
                objArr[2] = "noCorrespondingSupertype";
                break;
            default:
                objArr[2] = "assertEqualTypes";
                break;
        }
        String str = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(str);
    }


    /**
     * Registers a back handler, enabled while visible. Its callback object is rebuilt whenever any
     * of the other nine arguments changed.
     */
    public static final void VisibilityEffect(boolean visible, Supplier2 showControls, Supplier2 resetHideTimer,
            Supplier2 setShowControls, boolean paused, boolean casting, Supplier2 setIsTracking, Supplier2 getVisibilityRefs,
            Supplier2 updateVisibilityRefs, Supplier2 updateCastingState, Composer composer, int changed) {
        composer.startRestartGroup(-2031185645);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(showControls) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(resetHideTimer) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(setShowControls) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(paused) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedBoolean(casting) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(setIsTracking) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(getVisibilityRefs) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(updateVisibilityRefs) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(updateCastingState) ? 536870912 : 268435456;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            // Each test reads one slot as changed, meaning its value is 4 << 3k. visible is not
            // among them because it only toggles the handler.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0)
                    | ((0x380000 & dirty) == 1048576 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0)
                    | ((0x1c00000 & dirty) == 8388608 ? 1 : 0) | ((0x70000 & dirty) == 131072 ? 1 : 0)
                    | ((0xe000000 & dirty) == 67108864 ? 1 : 0) | ((0x70000000 & dirty) != 536870912 ? 0 : 1);
            Object callbacks = composer.rememberedValue();
            if (invalid != 0 || callbacks == ComposerConstants.EMPTY) {
                VisibilityCallbacks created = new VisibilityCallbacks(showControls, resetHideTimer, setShowControls, setIsTracking,
                        paused, getVisibilityRefs, casting, updateVisibilityRefs, updateCastingState);
                composer.updateRememberedValue(created);
                callbacks = created;
            }
            ComposeUtils.backHandler(visible, (Supplier2) callbacks, composer, dirty & 0xe, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new VisibilityEffectRestart(visible, showControls, resetHideTimer, setShowControls, paused, casting,
                    setIsTracking, getVisibilityRefs, updateVisibilityRefs, updateCastingState, changed);
        }
    }

    /**
     * Returns the largest (findMax) or smallest pixel value among points, or fallback when points
     * is empty. In min mode, ties take the later point; in max mode, the earlier one.
     */
    public static final float findExtremum(Canvas2 density, boolean findMax, Dimension[] points, float fallback) {
        float extremum = Float.NaN;
        for (Dimension point : points) {
            float value = density.toPx(point);
            if (Float.isNaN(extremum) || findMax == value > extremum) {
                extremum = value;
            }
        }
        if (Float.isNaN(extremum)) {
            return fallback;
        }
        return extremum;
    }

    /**
     * Builds a path-to-entry map rooted at "/". Every kept entry is linked into its parent's
     * children, and missing parent directories are synthesized. Insertion order is the root, then
     * the sorted entries with synthesized parents placed between them.
     */
    public static final LinkedHashMap buildEntryTree(ArrayList entries) {
        Pair3[] pairs = new Pair3[1];
        FilePath root = Policy.toPath("/");
        ZipEntryInfo rootEntry = new ZipEntryInfo(root, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
        pairs[0] = new Pair3(root, rootEntry);
        LinkedHashMap tree = new LinkedHashMap<>(MapHelpers.mapCapacity(1));
        MapHelpers.putAll(tree, pairs);
        for (ZipEntryInfo entry : (List<ZipEntryInfo>) CollectionUtils.sortedWith(entries, new SortComparator((byte) 10))) {
            // Only a path added for the first time is linked to a parent. A repeated path replaces
            // the stored entry and is not linked again.
            if ((ZipEntryInfo) tree.put(entry.path, entry) == null) {
                // Create missing parent directories up to the first one already present.
                while (true) {
                    FilePath path = entry.path;
                    FilePath parentPath = path.parent();
                    if (parentPath == null) {
                        break;
                    }
                    ZipEntryInfo parentEntry = (ZipEntryInfo) tree.get(parentPath);
                    if (parentEntry != null) {
                        parentEntry.children.add(path);
                        break;
                    }
                    // For "/a/b/c.txt" with only the root present, this creates "/a/b" holding
                    // c.txt, then "/a" holding "/a/b", and the root receives "/a".
                    entry = new ZipEntryInfo(parentPath, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
                    tree.put(parentPath, entry);
                    entry.children.add(path);
                }
            }
        }
        return tree;
    }

    /**
     * True when type's constructor equals target, or when some argument reaches it recursively.
     * Star projections and arguments whose parameter is in visited are not followed. A non-target
     * type without arguments gives false.
     */
    public static final boolean isSupertypeReachable(KotlinType type, TypeConstructor target, Set visited) {
        if (!ObjectsUtil.areEqual(type.constructor(), target)) {
            ClassifierDescriptor classifier = type.constructor().declarationDescriptor();
            ClassifierWithTypeParameters withParameters;
            if (classifier instanceof ClassifierWithTypeParameters) {
                withParameters = (ClassifierWithTypeParameters) classifier;
            } else {
                withParameters = null;
            }
            List parameters;
            if (withParameters != null) {
                parameters = withParameters.declaredTypeParameters();
            } else {
                parameters = null;
            }
            IndexedIterable indexed = CollectionUtils.withIndex(type.arguments());
            if (!((Object) indexed instanceof Collection) || !((Collection) (Object) indexed).isEmpty()) {
                Iterator iterator = indexed.iterator();
                boolean reachable;
                do {
                    IndexingIterator indexing = (IndexingIterator) iterator;
                    if (!indexing.source.hasNext()) {
                        return false;
                    }
                    IndexedItem item = (IndexedItem) indexing.next();
                    int index = item.index;
                    TypeProjection projection = (TypeProjection) item.value;
                    TypeParameterDescriptor parameter;
                    if (parameters != null) {
                        parameter = (TypeParameterDescriptor) CollectionUtils.getOrNull(index, parameters);
                    } else {
                        parameter = null;
                    }
                    if (parameter != null && visited != null && visited.contains(parameter) || projection.isStarProjection()) {
                        reachable = false;
                    } else {
                        KotlinType argumentType = projection.type();
                        reachable = isSupertypeReachable(argumentType, target, visited);
                    }
                } while (!reachable);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A variance equal to the parameter's declared variance is redundant and becomes INVARIANT.
     */
    public static final Projection createProjection(KotlinType type, VarianceKind variance, TypeParameterDescriptor parameter) {
        return new Projection(type, (parameter != null ? parameter.variance() : null) == variance ? VarianceKind.INVARIANT : variance);
    }

    /**
     * Keeps one cache per View in a shared weak map, so a dropped View releases its cache. Map
     * access is synchronized on the map. The disposable effect is rebuilt when the view or the
     * cache changes.
     */
    public static ViewInsetsCache rememberViewCache(Composer composer) {
        View view = (View) composer.consume(PlatformLocals.view);
        WeakHashMap cache = ViewInsetsCache.cache;
        ViewInsetsCache viewCache;
        synchronized (cache) {
            Object existing = cache.get(view);
            if (existing == null) {
                existing = new ViewInsetsCache(view);
                cache.put(view, existing);
            }
            viewCache = (ViewInsetsCache) existing;
        }
        boolean invalid = composer.changedInstance(viewCache) | composer.changedInstance(view);
        Object effect = composer.rememberedValue();
        if (invalid || effect == ComposerConstants.EMPTY) {
            effect = new ObfuscatedTaskRunner(viewCache, view, (byte) 22);
            composer.updateRememberedValue(effect);
        }
        ListFactory.disposableEffect(viewCache, (Invokable) effect, composer);
        return viewCache;
    }

    /**
     * Parses one pick per line. Fields are tab-separated: channel id, audio as "language" or
     * "language/index", subtitle id and a non-negative timestamp. Null or blank text gives an
     * empty map. A later line for the same channel replaces the earlier pick but keeps its first
     * position.
     */
    public static Map parseTextTracks(String text) {
        if (text != null && !StringUtils.isBlank(text)) {
            LinkedHashMap picks = new LinkedHashMap<>();
            LineIterator lines = new LineIterator(text);
            while (true) {
                boolean hasNext = lines.hasNext();
                // Reset on every line, so a missing or bad index means 0.
                int audioIndex = 0;
                if (!hasNext) {
                    break;
                }
                String line = (String) lines.next();
                if (!StringUtils.isBlank(line)) {
                    // Each line: channel id, audio "language[/index]", subtitle, timestamp.
                    List fields = StringUtils.split(line, new char[]{'\t'}, 6);
                    // With limit 6, a line with more than four fields comes back with more than
                    // four parts and is dropped, instead of its tail being merged into the last
                    // field.
                    if (fields.size() == 4) {
                        String channelId = (String) fields.get(0);
                        if (!StringUtils.isBlank(channelId)) {
                            Long timestamp = StringParsing.toLongOrNull((String) fields.get(3));
                            if (timestamp != null) {
                                long parsed = timestamp.longValue();
                                SubtitlePick subtitlePick = null;
                                // A negative timestamp drops the line.
                                if (parsed < 0L) {
                                    timestamp = null;
                                }
                                if (timestamp != null) {
                                    long updatedAt = timestamp;
                                    String audioField = (String) fields.get(1);
                                    AudioTrackPick audioPick;
                                    if (!StringUtils.isBlank(audioField)) {
                                        int slash = StringUtils.indexOf(audioField, '/', 0, 6);
                                        if (slash < 0) {
                                            String language = sanitizeId(audioField);
                                            if (language.length() != 0) {
                                                audioPick = new AudioTrackPick(language, 0);
                                            } else {
                                                audioPick = null;
                                            }
                                        } else {
                                            String language = sanitizeId(audioField.substring(0, slash));
                                            slash++;
                                            // "en/2" gives index 2, while "en/x" and "en/-1" keep
                                            // 0. "/2" yields an empty language and no audio pick.
                                            Integer parsedIndex = StringParsing.toIntOrNull(10, audioField.substring(slash));
                                            if (parsedIndex != null) {
                                                if (parsedIndex.intValue() < 0) {
                                                    parsedIndex = null;
                                                }
                                                if (parsedIndex != null) {
                                                    audioIndex = parsedIndex;
                                                }
                                            }
                                            if (language.length() != 0) {
                                                audioPick = new AudioTrackPick(language, audioIndex);
                                            } else {
                                                audioPick = null;
                                            }
                                        }
                                    } else {
                                        audioPick = null;
                                    }
                                    String subtitleField = sanitizeId((String) fields.get(2));
                                    if (subtitleField.length() != 0) {
                                        Locale locale = Locale.ROOT;
                                        // "off" and "cc608" match in any case; other ids keep
                                        // their sanitized spelling.
                                        String normalized = TextBuilders.lowercase(locale, subtitleField, locale);
                                        if (normalized.equals("off")) {
                                            subtitlePick = SubtitlesOff.INSTANCE;
                                        } else if (normalized.equals("cc608")) {
                                            subtitlePick = ClosedCaptions.INSTANCE;
                                        } else {
                                            subtitlePick = new SubtitleLanguage2(subtitleField);
                                        }
                                    }
                                    // A line with neither an audio nor a subtitle pick is skipped,
                                    // and an earlier pick for that channel stays.
                                    if (audioPick == null && subtitlePick == null) {
                                        continue;
                                    }
                                    picks.put(channelId, new ChannelTrackPick(audioPick, subtitlePick, updatedAt));
                                }
                            }
                        }
                    }
                }
            }
            Iterable entries = (Iterable) picks.entrySet();
            ArrayList valid = new ArrayList<>();
            for (Object item : entries) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                ChannelTrackPick pick = (ChannelTrackPick) entry.getValue();
                // Keys must be non-blank and free of tab, CR and LF.
                if (isSafeKey(key) && (pick.audio != null || pick.subtitle != null)) {
                    valid.add(item);
                }
            }
            if (valid.size() <= 200) {
                AbstractMap result = new LinkedHashMap<>(valid.size());
                for (Map.Entry entry : (ArrayList<Map.Entry>) valid) {
                    result.put((String) entry.getKey(), (ChannelTrackPick) entry.getValue());
                }
                return result;
            }
            // Keep 200 entries chosen by the primary order, then restore their order.
            IndexedIterable indexed = CollectionUtils.withIndex(valid);
            SortComparator primaryOrder = new SortComparator((byte) 0);
            List kept = CollectionUtils.sortedWith(CollectionUtils.take(CollectionUtils.sortedWith(indexed,
                    new ComparatorWrapper(primaryOrder, (byte) 29)), 200), new SortComparator((byte) 1));
            AbstractMap result = new LinkedHashMap<>(kept.size());
            for (IndexedItem item : (List<IndexedItem>) kept) {
                result.put(((Map.Entry) item.value).getKey(), ((Map.Entry) item.value).getValue());
            }
            return result;
        }
        return MapsKt.emptyMap();
    }

    /**
     * Collects type parameters reached from type, other than baseType's own. When type is
     * baseType's own parameter, its upper bounds are searched instead. Star projections, visited
     * parameters, already collected classifiers and baseType itself are not followed, which also
     * stops cycles.
     */
    public static final void collectNonTrivialTypeVars(KotlinType type, SimpleType baseType, LinkedHashSet result, Set visited) {
        ClassifierDescriptor classifier = type.constructor().declarationDescriptor();
        if (classifier instanceof TypeParameterDescriptor) {
            if (!ObjectsUtil.areEqual(type.constructor(), baseType.constructor())) {
                result.add(classifier);
                return;
            }
            for (KotlinType upperBound : (List<KotlinType>) ((TypeParameterDescriptor) classifier).getUpperBounds()) {
                collectNonTrivialTypeVars(upperBound, baseType, result, visited);
            }
        } else {
            ClassifierDescriptor descriptor = type.constructor().declarationDescriptor();
            ClassifierWithTypeParameters withParameters;
            if (descriptor instanceof ClassifierWithTypeParameters) {
                withParameters = (ClassifierWithTypeParameters) descriptor;
            } else {
                withParameters = null;
            }
            List parameters;
            if (withParameters != null) {
                parameters = withParameters.declaredTypeParameters();
            } else {
                parameters = null;
            }
            Iterator iterator = type.arguments().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                TypeProjection projection = (TypeProjection) iterator.next();
                TypeParameterDescriptor parameter;
                if (parameters != null) {
                    parameter = (TypeParameterDescriptor) CollectionUtils.getOrNull(index, parameters);
                } else {
                    parameter = null;
                }
                if ((parameter == null || visited == null || !visited.contains(parameter)) && !projection.isStarProjection()
                        && !CollectionUtils.contains(result, projection.type().constructor().declarationDescriptor())
                        && !ObjectsUtil.areEqual(projection.type().constructor(), baseType.constructor())) {
                    KotlinType argumentType = projection.type();
                    collectNonTrivialTypeVars(argumentType, baseType, result, visited);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * The sequence starts at the view's parent, so the view itself is not part of it.
     */
    public static final LazySequence findViewTree(View view) {
        ViewParent parent = view.getParent();
        return Sequences.generate(ParentFunctions.GET_PARENT, parent);
    }

    public static final MemberScope2 getOwnScope(KotlinType type) {
        return type.constructor().memberScope();
    }

    /**
     * The cursor is 2 density units wide, rounded to pixels. With thickness 4, width 300 and left
     * 40, LTR gives 40..44 and RTL mirrors this to 256..260. Without a layout, the zero rect is
     * used.
     */
    public static final Rect2 computeCursorRect(Canvas2 density, int offset, TextFieldState2 state, TextLayoutResult2 layout,
            boolean rtl, int width) {
        Rect2 cursor;
        if (layout != null) {
            cursor = layout.cursorRect(state.offsetMapping.originalToTransformed(offset));
        } else {
            cursor = Rect2.ZERO;
        }
        int thickness = density.roundToPx(2.0F);
        float left = cursor.left;
        float right;
        if (rtl) {
            right = width - left;
            left = right - thickness;
        } else {
            right = left + thickness;
        }
        float top = cursor.top;
        float bottom = cursor.bottom;
        return new Rect2(left, top, right, bottom);
    }

    /**
     * 255 gives "0xff". Negatives keep their sign after the prefix, so -1 gives "0x-1".
     */
    public static final String toHexLiteral(int value) {
        AtomicHelper.checkRadix(16);
        String digits = Integer.toString(value, 16);
        return "0x".concat(digits);
    }

    /**
     * Falls back to the first bound when no bound is a class other than an interface or
     * annotation.
     */
    public static final KotlinType pickPrimaryUpperBound(TypeParameterDescriptor parameter) {
        Collection upperBounds = parameter.getUpperBounds();
        upperBounds.isEmpty();
        Iterable bounds = parameter.getUpperBounds();
        Iterator iterator = bounds.iterator();
        Object found;
        // The first bound whose classifier is a class that is neither an interface nor an annotation.
        while (true) {
            boolean hasNext = iterator.hasNext();
            ClassDescriptor2 classDescriptor = null;
            found = null;
            if (!hasNext) {
                break;
            }
            Object candidate = iterator.next();
            ClassifierDescriptor classifier = ((KotlinType) candidate).constructor().declarationDescriptor();
            if (classifier instanceof ClassDescriptor2) {
                classDescriptor = (ClassDescriptor2) classifier;
                found = classDescriptor;
            }
            if (found != null && classDescriptor.kind() != DeclarationKind.INTERFACE
                    && classDescriptor.kind() != DeclarationKind.ANNOTATION_CLASS) {
                found = candidate;
                break;
            }
        }
        KotlinType bound = (KotlinType) found;
        if (bound == null) {
            List allBounds = parameter.getUpperBounds();
            Object first = CollectionUtils.first(allBounds);
            return (KotlinType) first;
        }
        return bound;
    }

    /**
     * Uses the bidi run direction when offset shares a line with a neighbouring offset. Empty text
     * and single-char lines use the paragraph direction.
     */
    public static final TextDirection2 getTextSelectionAt(TextLayoutResult2 layout, int offset) {
        LayoutInput input = layout.layoutInput;
        MultiParagraph2 paragraphs = layout.multiParagraph;
        if (input.text.content.length() != 0) {
            int line = paragraphs.lineForOffset(offset);
            if (offset != 0 && line == paragraphs.lineForOffset(offset - 1)
                    || offset != input.text.content.length() && line == paragraphs.lineForOffset(offset + 1)) {
                return layout.bidiRunDirection(offset);
            }
        }
        return layout.paragraphDirection(offset);
    }

    /**
     * True when some upper bound reaches parameter's own type through its arguments and, if target
     * is given, that bound's constructor equals target. No bounds gives false.
     */
    public static final boolean hasMatchingUpperBound(TypeParameterDescriptor parameter, TypeConstructor target, Set visited) {
        List upperBounds = parameter.getUpperBounds();
        if (!upperBounds.isEmpty()) {
            for (KotlinType bound : (List<KotlinType>) upperBounds) {
                if (isSupertypeReachable(bound, parameter.defaultType().constructor(), visited)
                        && (target == null || ObjectsUtil.areEqual(bound.constructor(), target))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rectangles are half-open: left and top are inclusive, right and bottom exclusive. Rounded
     * rectangles use the same bounds first, then corner ellipses, or an exact path test when the
     * radii do not fit. Other shape kinds go to throwUnsupported.
     */
    public static boolean isPointInShape(CursorUtils shape, float x, float y) {
        if (!(shape instanceof RectOutline)) {
            if (shape instanceof RoundedOutline) {
                RoundRect2 roundRect = ((RoundedOutline) shape).roundRect;
                float right = roundRect.right;
                float top = roundRect.top;
                float bottom = roundRect.bottom;
                float left = roundRect.left;
                long topRightRadius = roundRect.topRightRadius;
                long bottomLeftRadius = roundRect.bottomLeftRadius;
                long bottomRightRadius = roundRect.bottomRightRadius;
                long topLeftRadius = roundRect.topLeftRadius;
                if (!(x < left) && !(x >= right) && !(y < top) && !(y >= bottom)) {
                    // Each radius packs x in the high 32 bits and y in the low 32, as float bits.
                    int topLeftXBits = (int) (topLeftRadius >> 32);
                    float topLeftX = Float.intBitsToFloat(topLeftXBits);
                    int topRightXBits = (int) (topRightRadius >> 32);
                    // Corner ellipse checks only apply when the radii fit inside the rectangle.
                    if (Float.intBitsToFloat(topRightXBits) + topLeftX <= right - left) {
                        int bottomLeftXBits = (int) (bottomLeftRadius >> 32);
                        float bottomLeftX = Float.intBitsToFloat(bottomLeftXBits);
                        int bottomRightXBits = (int) (bottomRightRadius >> 32);
                        if (Float.intBitsToFloat(bottomRightXBits) + bottomLeftX <= right - left) {
                            int topLeftYBits = (int) (topLeftRadius & 0xffffffffL);
                            float topLeftY = Float.intBitsToFloat(topLeftYBits);
                            int bottomLeftYBits = (int) (bottomLeftRadius & 0xffffffffL);
                            if (Float.intBitsToFloat(bottomLeftYBits) + topLeftY <= bottom - top) {
                                int topRightYBits = (int) (topRightRadius & 0xffffffffL);
                                float topRightY = Float.intBitsToFloat(topRightYBits);
                                int bottomRightYBits = (int) (bottomRightRadius & 0xffffffffL);
                                if (Float.intBitsToFloat(bottomRightYBits) + topRightY <= bottom - top) {
                                    float topLeftCenterX = Float.intBitsToFloat(topLeftXBits) + left;
                                    float topLeftCenterY = Float.intBitsToFloat(topLeftYBits) + top;
                                    float topRightCenterX = right - Float.intBitsToFloat(topRightXBits);
                                    float topRightCenterY = Float.intBitsToFloat(topRightYBits) + top;
                                    float bottomRightCenterX = right - Float.intBitsToFloat(bottomRightXBits);
                                    float bottomRightCenterY = bottom - Float.intBitsToFloat(bottomRightYBits);
                                    float bottomLeftCenterY = bottom - Float.intBitsToFloat(bottomLeftYBits);
                                    float bottomLeftCenterX = Float.intBitsToFloat(bottomLeftXBits) + left;
                                    // Only a point inside a corner's own square region is tested
                                    // against that corner's ellipse. Every other point within the
                                    // bounds is a hit.
                                    if (x < topLeftCenterX && y < topLeftCenterY) {
                                        return isInsideEllipse(x, y, topLeftCenterX, topLeftCenterY, roundRect.topLeftRadius);
                                    }
                                    if (x < bottomLeftCenterX && y > bottomLeftCenterY) {
                                        return isInsideEllipse(x, y, bottomLeftCenterX, bottomLeftCenterY, roundRect.bottomLeftRadius);
                                    }
                                    if (x > topRightCenterX && y < topRightCenterY) {
                                        return isInsideEllipse(x, y, topRightCenterX, topRightCenterY, roundRect.topRightRadius);
                                    }
                                    if (x > bottomRightCenterX && y > bottomRightCenterY) {
                                        return isInsideEllipse(x, y, bottomRightCenterX, bottomRightCenterY, roundRect.bottomRightRadius);
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    // Radii too large for the rectangle fall back to this exact path test.
                    PathWrapper path = PathFactory.create();
                    PathWrapper.addRoundRect(path, roundRect);
                    return containsPointInPath(x, y, path);
                }
                return false;
            }
            if (shape instanceof PathOutline) {
                return containsPointInPath(x, y, ((PathOutline) shape).path);
            }
            Errors.throwUnsupported();
            return false;
        }
        Rect2 rect = ((RectOutline) shape).rect;
        return rect.left <= x && x < rect.right && rect.top <= y && y < rect.bottom;
    }

    public static final boolean containsPointInPath(float x, float y, PathWrapper shape) {
        // Intersect the shape with a tiny square around the point.
        float left = x - 0.005F;
        float top = y - 0.005F;
        float right = x + 0.005F;
        float bottom = y + 0.005F;
        PathWrapper probe = PathFactory.create();
        // Any NaN coordinate reaches PathFactory.fail.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            PathFactory.fail("Invalid rectangle, make sure no value is NaN");
        }
        RectF rect = probe.rect;
        if (rect == null) {
            rect = new RectF();
            probe.rect = rect;
        }
        rect.set(left, top, right, bottom);
        Path path = probe.path;
        RectF bounds = probe.rect;
        path.addRect(bounds, Path.Direction.CCW);
        PathWrapper intersection = PathFactory.create();
        intersection.op(shape, probe, 1);
        // The point counts as inside when the intersection with the 0.01-wide square is non-empty.
        // Both temporary paths are reset before returning.
        boolean empty = intersection.path.isEmpty();
        intersection.reset();
        probe.reset();
        return !empty;
    }

    public static final boolean areEqualTypes(KotlinType first, KotlinType second) {
        return TypeCheckerHolder.DEFAULT.equalTypes(first, second);
    }

    /**
     * Rejects blank keys and the same separators parseTextTracks splits lines and fields on.
     */
    public static boolean isSafeKey(String str) {
        if (!StringUtils.isBlank(str)) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (charAt == '\t' || charAt == '\n' || charAt == '\r') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Standard ellipse inequality; points on the boundary count as inside. A zero radius makes a
     * term infinite or NaN, so the result is false.
     */
    public static final boolean isInsideEllipse(float x, float y, float centerX, float centerY, long radius) {
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = Float.intBitsToFloat((int) (radius >> 32));
        float radiusY = Float.intBitsToFloat((int) (radius & 0xffffffffL));
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0F;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
