package unnamed;

import kotlin.text.Charsets;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.reflect.KClass;
import android.database.Cursor;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public abstract class CacheUtils {

    /**
     * Base case of the argument chain: a plain CacheUtils holds no arguments, so lookups end here
     * with null.
     */
    public Object getArgument(final KClass route) {
        return null;
    }

    /**
     * A non-null value returns a new ArgumentNode that links back to this one. A null value leaves
     * the chain unchanged and returns this, so nulls are never stored.
     */
    public CacheUtils withArgument(final KClass route, final Object value) {
        if (value != null) {
            return new ArgumentNode(route, value, this);
        }
        return this;
    }

    /**
     * Depth-first visit of the attached modifier nodes under node's head, calling block for each
     * PlacementElement whose getTag() equals tag. Block returns a TraversalControl:
     * CancelTraversal ends the whole walk, SkipSubtreeAndContinueTraversal drops the rest of the
     * current item and its children, and any other result continues. Mask bit 262144 is checked on
     * aggregateMask to pass over items with no matching node in their chain, and on kindMask to
     * filter single nodes.
     */
    public static final void visitSubtreeIfTag(final ModifierNode node, final String tag, final Invokable block) {
        // The walk follows head and child links, so the head must be attached; otherwise
        // Preconditions.fail is reached.
        if (!node.head.isAttached) {
            Preconditions.fail("visitSubtreeIf called on an unattached node");
        }

        final MutableNodeList stack = new MutableNodeList(new ModifierNode[16]);
        final ModifierNode head = node.head;
        final ModifierNode child = head.child;
        // Seed the stack with the head's direct child when there is one, else with whatever
        // pushChildren adds for the head.
        if (child == null) {
            Equality.pushChildren(stack, head);
        } else {
            stack.add(child);
        }

        OUTER:
        while (stack.size != 0) {
            final ModifierNode item = Equality.popNext(stack);
            // aggregateMask lets a whole item be passed over cheaply when no node in its chain
            // carries bit 262144; its children are still pushed below.
            if ((item.aggregateMask & 262144) != 0) {
                // Follow the child chain from item, stopping at the first detached node.
                for (ModifierNode currentSubtreeRoot = item; currentSubtreeRoot != null && currentSubtreeRoot.isAttached; currentSubtreeRoot = currentSubtreeRoot.child) {
                    if ((currentSubtreeRoot.kindMask & 262144) == 0) {
                        continue;
                    }

                    ModifierNode nodeInSubtree = currentSubtreeRoot;
                    MutableNodeList stack2 = null;
                    while (nodeInSubtree != null) {
                        if (nodeInSubtree instanceof PlacementElement) {
                            final PlacementElement element = (PlacementElement) nodeInSubtree;
                            TraversalControl action;
                            if (tag.equals(element.getTag())) {
                                action = (TraversalControl) block.invoke(element);
                            } else {
                                action = TraversalControl.ContinueTraversal;
                            }
                            // Cancel returns at once without pushing any more children. Skip jumps
                            // to the next stack item, so pushChildren is not run for this item.
                            if (action == TraversalControl.CancelTraversal) {
                                return;
                            }
                            if (action == TraversalControl.SkipSubtreeAndContinueTraversal) {
                                continue OUTER;
                            }
                        } else if ((nodeInSubtree.kindMask & 262144) != 0) {
                            // For an AggregateNode, the first child with the bit becomes the next
                            // node directly, so the single-match case never allocates stack2. From
                            // the second match on, the pending first node and each later match go
                            // onto stack2, which is created on first use with room for 16.
                            // Example: children A, B and C all match, giving count 3 with A, B and
                            // C on stack2 and nodeInSubtree null.
                            if (nodeInSubtree instanceof AggregateNode) {
                                ModifierNode delegate = ((AggregateNode) nodeInSubtree).children;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.kindMask & 262144) != 0) {
                                        count++;
                                        if (count == 1) {
                                            nodeInSubtree = delegate;
                                        } else {
                                            if (stack2 == null) {
                                                stack2 = new MutableNodeList(new ModifierNode[16]);
                                            }
                                            if (nodeInSubtree != null) {
                                                stack2.add(nodeInSubtree);
                                                nodeInSubtree = null;
                                            }
                                            stack2.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                // With exactly one matching child, loop straight back to examine
                                // it instead of popping.
                                if (count == 1) {
                                    continue;
                                }
                            }
                        }
                        // The next node comes from stack2, and the inner loop ends once this
                        // yields null.
                        nodeInSubtree = Equality.popNext(stack2);
                    }
                }
            }
            // Push the item's children after its own chain is done, unless a Skip result jumped
            // past this line.
            Equality.pushChildren(stack, item);
        }
    }

    /**
     * Same traversal as visitSubtreeIfTag, starting from knownNode's own head. An element matches
     * only when its tag equals knownNode's tag under Equality.areEqual and its runtime class is
     * exactly knownNode's class, so subclasses do not match.
     */
    public static final void visitSubtreeIfSameClass(PlacementElement knownNode, final Invokable block) {
        if (!((ModifierNode) knownNode).head.isAttached) {
            Preconditions.fail("visitSubtreeIf called on an unattached node");
        }

        final MutableNodeList stack = new MutableNodeList(new ModifierNode[16]);
        final ModifierNode head = ((ModifierNode) knownNode).head;
        final ModifierNode child = head.child;
        if (child == null) {
            Equality.pushChildren(stack, head);
        } else {
            stack.add(child);
        }

        OUTER:
        while (stack.size != 0) {
            final ModifierNode item = Equality.popNext(stack);
            if ((item.aggregateMask & 262144) != 0) {
                for (ModifierNode currentSubtreeRoot = item; currentSubtreeRoot != null && currentSubtreeRoot.isAttached; currentSubtreeRoot = currentSubtreeRoot.child) {
                    if ((currentSubtreeRoot.kindMask & 262144) == 0) {
                        continue;
                    }

                    ModifierNode nodeInSubtree = currentSubtreeRoot;
                    MutableNodeList stack2 = null;
                    while (nodeInSubtree != null) {
                        if (nodeInSubtree instanceof PlacementElement) {
                            final PlacementElement element = (PlacementElement) nodeInSubtree;
                            TraversalControl action;
                            if (Equality.areEqual(knownNode.getTag(), element.getTag()) && knownNode.getClass().equals(element.getClass())) {
                                action = (TraversalControl) block.invoke(element);
                            } else {
                                action = TraversalControl.ContinueTraversal;
                            }
                            if (action == TraversalControl.CancelTraversal) {
                                return;
                            }
                            if (action == TraversalControl.SkipSubtreeAndContinueTraversal) {
                                continue OUTER;
                            }
                        } else if ((nodeInSubtree.kindMask & 262144) != 0) {
                            if (nodeInSubtree instanceof AggregateNode) {
                                ModifierNode delegate = ((AggregateNode) nodeInSubtree).children;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.kindMask & 262144) != 0) {
                                        count++;
                                        if (count == 1) {
                                            nodeInSubtree = delegate;
                                        } else {
                                            if (stack2 == null) {
                                                stack2 = new MutableNodeList(new ModifierNode[16]);
                                            }
                                            if (nodeInSubtree != null) {
                                                stack2.add(nodeInSubtree);
                                                nodeInSubtree = null;
                                            }
                                            stack2.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                        }
                        nodeInSubtree = Equality.popNext(stack2);
                    }
                }
            }
            Equality.pushChildren(stack, item);
        }
    }

    /**
     * Length-prefixed UTF-8 encoding that readNullableString reads back: -1 marks null, otherwise
     * the int byte count comes first. Example: "ab" writes 2 and then two bytes, and an empty
     * string writes only 0.
     */
    public static void writeNullableString(DataOutputStream dos, String value) throws IOException {
        if (value == null) {
            dos.writeInt(-1);
        } else {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = value.getBytes(charset);
            bytes.getClass();
            dos.writeInt(bytes.length);
            dos.write(bytes);
        }
    }

    /**
     * Binary search over an array sorted in ascending order. It returns the index of value or,
     * when value is absent, -(insertion point + 1), so any negative result means not found.
     * Example: [10, 20, 30] and 25: mid 1 (20) moves low to 2, mid 2 (30) moves high to 1, and -3
     * is returned. With duplicates, any matching index may be returned.
     */
    public static final int binarySearchIndex(long[] array, long value) {
        int mid;
        int highIndex = array.length - 1;
        int lowIndex = 0;
        while (lowIndex <= highIndex) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            mid = (lowIndex + highIndex) >>> 1;
            long midVal = array[mid];
            if (value > midVal) {
                lowIndex = mid + 1;
            } else if (value >= midVal) {
                return mid;
            } else {
                highIndex = mid - 1;
            }
        }
        return -(lowIndex + 1);
    }

    /**
     * Returns an absolute next-run time, taking the first case that applies: an explicit
     * backoffTimeMillis when created, a computed backoff when backoffEnabled, a created offset
     * case, or plain currentTime + nextBackoffDelay. Long.MAX_VALUE means no run.
     */
    public static long computeRetryDelay(boolean backoffEnabled, int backoffExponent, BackoffPolicy defaultBackoffPolicy, long defaultBackoffDelay, long currentTime, int stopReason, boolean created, long nextBackoffDelay, long backoffDelayDuration, long constraintsTimeMillis, long backoffTimeMillis) {
        long calculatedPeriod;
        // Throws NullPointerException on a null policy, even on paths that never read it.
        defaultBackoffPolicy.getClass();
        // An explicit backoffTimeMillis wins when created. With a non-zero stopReason it is raised
        // to at least currentTime + 900000. Example: currentTime 1000, backoffTimeMillis 5000 and
        // stopReason 2 give 901000.
        if (backoffTimeMillis != Long.MAX_VALUE && created) {
            if (stopReason != 0) {
                long earliest = currentTime + 900000L;
                if (backoffTimeMillis < earliest) {
                    return earliest;
                }
            }
            return backoffTimeMillis;
        }
        if (backoffEnabled) {
            // LINEAR multiplies the delay by the exponent. Any other policy gives delay *
            // 2^(exponent - 1). Both are then capped at 18000000. Example: delay 30000 and
            // exponent 3 give 90000 for LINEAR and 120000 otherwise.
            if (defaultBackoffPolicy == BackoffPolicy.LINEAR) {
                calculatedPeriod = backoffExponent * defaultBackoffDelay;
            } else {
                calculatedPeriod = (long) Math.scalb(defaultBackoffDelay, backoffExponent - 1);
            }
            if (calculatedPeriod > 18000000L) {
                calculatedPeriod = 18000000L;
            }
            return currentTime + calculatedPeriod;
        }
        if (created) {
            // The base is currentTime plus nextBackoffDelay, or plus constraintsTimeMillis when
            // stopReason is non-zero. With stopReason 0 and differing durations,
            // constraintsTimeMillis - backoffDelayDuration is added. Example: currentTime 1000,
            // nextBackoffDelay 5000, constraintsTimeMillis 600 and backoffDelayDuration 400 give
            // 6000 + 600 - 400 = 6200.
            long calculatedOffset = stopReason == 0 ? currentTime + nextBackoffDelay : currentTime + constraintsTimeMillis;
            return (backoffDelayDuration == constraintsTimeMillis || stopReason != 0) ? calculatedOffset : (calculatedOffset + constraintsTimeMillis) - backoffDelayDuration;
        }
        // A currentTime of -1 gives Long.MAX_VALUE instead of a computed time.
        if (currentTime == -1) {
            return Long.MAX_VALUE;
        }
        return currentTime + nextBackoffDelay;
    }

    /**
     * Decodes one entry payload. Byte 0 is the frame type and is skipped; the rest is a deflate
     * stream holding an int count and then that many entries. Each entry is an int order, name and
     * title, four nullable strings, and two more only when hasExtraFields. Each StageEntry goes to
     * onAppend. Returns the count, or -1 when the payload is under 2 bytes, the count lies outside
     * 0..10000 (then no entry is read), or cancellation reports true.
     */
    public static int readEntries(byte[] payload, boolean hasExtraFields, Supplier2 cancellation, Invokable onAppend) throws IOException {
        if (payload.length < 2) {
            return -1;
        }
        InflaterInputStream inflater = new InflaterInputStream(new ByteArrayInputStream(payload, 1, payload.length - 1));
        int count;
        try {
            DataInputStream input = new DataInputStream(inflater);
            count = input.readInt();
            if (count < 0 || count > 10_000) {
                count = -1;
            }
            for (int i = 0; i < count; i++) {
                // Cancellation is polled before each entry, so entries already passed to onAppend
                // stay appended even when -1 is returned.
                if ((Boolean) cancellation.get()) {
                    count = -1;
                    break;
                }

                final int order = input.readInt();
                final String name = readString(input);
                final String title = readString(input);
                final String category = readNullableString(input);
                final String language = readNullableString(input);
                final String country = readNullableString(input);
                final String source = readNullableString(input);
                final String extraA = hasExtraFields ? readNullableString(input) : null;
                final String extraB = hasExtraFields ? readNullableString(input) : null;
                onAppend.invoke(new StageEntry(name, title, category, language, country, source, extraA, extraB, order));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CursorUtils.closeSuppressed(inflater, th);
            }
        }
        inflater.close();
        return count;
    }

    /**
     * Encodes entries in the layout readEntries expects with hasExtraFields true: a raw type byte
     * 4, then a deflate stream with the int count and each entry's order, name, title and six
     * nullable strings. Name and title are written without a null marker, so they must not be
     * null. Checked exceptions are rethrown unchecked through sneakyThrow.
     */
    public static byte[] serializeEntries(final List<? extends StageEntry> entries) {
        try {
            // Initial capacity is 64 bytes per entry, so 10 entries start at 640 bytes; the buffer
            // grows as needed.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(entries.size() << 6);
            // The type byte stays outside the compressed stream so a reader can check it before
            // inflating.
            outputStream.write(4);
            // Level 1 favours speed over size. The Deflater is passed in explicitly, so it is
            // ended here on both the success and the failure path.
            Deflater deflater = new Deflater(1);
            try {
                DeflaterOutputStream dos = new DeflaterOutputStream(outputStream, deflater);
                try {
                    DataOutputStream output = new DataOutputStream(dos);
                    output.writeInt(entries.size());
                    for (StageEntry entry : entries) {
                        output.writeInt(entry.getOrder());
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = entry.getName().getBytes(charset);
                        bytes.getClass();
                        output.writeInt(bytes.length);
                        output.write(bytes);
                        byte[] titleBytes = entry.getTitle().getBytes(charset);
                        titleBytes.getClass();
                        output.writeInt(titleBytes.length);
                        output.write(titleBytes);
                        writeNullableString(output, entry.getCategory());
                        writeNullableString(output, entry.getLanguage());
                        writeNullableString(output, entry.getCountry());
                        writeNullableString(output, entry.getSource());
                        writeNullableString(output, entry.getExtraA());
                        writeNullableString(output, entry.getExtraB());
                    }
                    output.flush();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } catch (Throwable th3) {
                        CursorUtils.closeSuppressed(dos, th2);
                        throw th3;
                    }
                }
                // Closing the DeflaterOutputStream finishes the compressed data into outputStream,
                // so toByteArray must come after this.
                dos.close();
            } catch (Throwable th4) {
                deflater.end();
                throw th4;
            }
            deflater.end();

            byte[] bytes2 = outputStream.toByteArray();
            bytes2.getClass();
            return bytes2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Linear search returning the first controller whose getId() equals controllerId. It returns
     * null when none matches or the list is empty; i and i2 advance together.
     */
    public static final Controller findById(int controllerId, ArrayList<Controller> controllers) {
        int i = 0;
        int i2 = 0;
        int groupsSize = controllers.size();
        while (true) {
            if (i2 >= groupsSize) {
                return null;
            }
            if (controllers.get(i).getId() == controllerId) {
                return controllers.get(i);
            }
            i++;
            i2++;
        }
    }

    /**
     * One read cannot tell a stored Integer.MIN_VALUE from a missing key, so a second read uses
     * Integer.MAX_VALUE as the default. A missing key yields MIN_VALUE and then MAX_VALUE and
     * reaches throwMissingSavedState. A stored MIN_VALUE gives MIN_VALUE twice and is returned.
     */
    public static final int getIntOrThrow(String key, Bundle bundle) {
        // key.getClass() throws NullPointerException for a null key before the bundle is touched.
        key.getClass();
        int i = bundle.getInt(key, Integer.MIN_VALUE);
        if (i != Integer.MIN_VALUE || bundle.getInt(key, Integer.MAX_VALUE) != Integer.MAX_VALUE) {
            return i;
        }
        AppUtils.throwMissingSavedState(key);
        // If throwMissingSavedState returns, throw null raises a NullPointerException, so this
        // path never returns normally.
        throw null;
    }

    /**
     * A missing key and a stored null are handled the same way: both end in
     * throwMissingSavedState.
     */
    public static final Bundle getBundleOrThrow(String key, Bundle bundle) {
        Bundle bundle2 = bundle.getBundle(key);
        if (bundle2 == null) {
            AppUtils.throwMissingSavedState(key);
            throw null;
        }
        return bundle2;
    }

    /**
     * Reads the ActionHolder stored under SemanticsKeys.key, invokes its action with an empty list
     * to fill, and returns the first element the action added when it reports true. No holder, no
     * action or a false result gives null.
     */
    public static final ValueItem findFirstMatch(SemanticsConfig semanticsConfig) {
        ArrayList<ValueItem> foundNodes = new ArrayList<>();

        SemanticsPropertyKey key = SemanticsKeys.key;
        Object value2 = semanticsConfig.values.get(key);
        if (value2 == null) {
            value2 = null;
        }
        ActionHolder holder = (ActionHolder) value2;

        if (holder != null) {
            Invokable action = (Invokable) holder.action;
            if (action != null && (Boolean) action.invoke(foundNodes)) {
                return foundNodes.get(0);
            }
        }
        return null;
    }

    /**
     * As with the bundle getter, a missing key and a stored null both end in
     * throwMissingSavedState.
     */
    public static final String getStringOrThrow(String key, Bundle bundle) {
        key.getClass();
        String s = bundle.getString(key);
        if (s == null) {
            AppUtils.throwMissingSavedState(key);
            throw null;
        }
        return s;
    }

    public static final String[] getStringArrayOrThrow(String key, Bundle bundle) {
        key.getClass();
        String[] stringArray = bundle.getStringArray(key);
        if (stringArray == null) {
            AppUtils.throwMissingSavedState(key);
            throw null;
        }
        return stringArray;
    }

    /**
     * True only when key is present and mapped to null. An absent key gives false, so callers can
     * tell an explicit null from a missing entry.
     */
    public static final boolean containsNullValue(String key, Bundle bundle) {
        key.getClass();
        return bundle.containsKey(key) && bundle.get(key) == null;
    }

    /**
     * Compares names after CategoryKeys.normalizeName on both sides.
     * Settings2.instance.reservedNames is checked first and returns true at once on a hit.
     * Otherwise each predefined name is normalized and compared in turn.
     */
    public static boolean containsNormalized(String name, ArrayList<String> predefined) {
        name.getClass();
        final String normalized = CategoryKeys.normalizeName(name);
        boolean containsKey = Settings2.instance.reservedNames.containsKey(normalized);
        if (containsKey) {
            return true;
        }
        if (predefined.isEmpty()) {
            return false;
        }
        Iterator<String> it = predefined.iterator();
        while (it.hasNext()) {
            if (CategoryKeys.normalizeName(it.next()).equals(normalized)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a stage file frame by frame through IptvUtils.readFrame. Returns true only for a
     * complete file: a valid version header equal to expectedVersion, every data frame accepted,
     * and a final type 3 frame whose count matches the entries appended, followed by end of file.
     * An open or read failure, unknown frame type, bad sequence number or cancellation yields
     * false. Entries already passed to onAppend stay appended.
     */
    public static boolean readStageFile(File file, long expectedVersion, SealedValueCodec frameCodec, Supplier2 shouldCancel, Invokable onAppend) {
        if (!file.isFile()) {
            return false;
        }
        BufferedInputStream input;
        try {
            input = new BufferedInputStream(new FileInputStream(file), 32768);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        boolean success = false;
        try {
            // The first frame must decode as a QueryResultOk; anything else leaves success false.
            QueryResult start = IptvUtils.readFrame(input, frameCodec, TaskDispatcher.VOD_STAGE);
            QueryResultOk versionFrame = start instanceof QueryResultOk ? (QueryResultOk) start : null;

            if (versionFrame != null) {
                byte[] versionPayload = versionFrame.getPayload();
                long version = 0L;
                boolean hasSeq = false;
                boolean validHeader = true;
                // Header is either [sequence 0][1][version] or [1][version]
                if (versionPayload.length == 13 && IptvUtils.readInt(versionPayload) == 0 && versionPayload[4] == 1) {
                    version = ByteBuffer.wrap(versionPayload, 5, 8).getLong();
                    hasSeq = true;
                } else if (versionPayload.length == 9 && versionPayload[0] == 1) {
                    version = ByteBuffer.wrap(versionPayload, 1, 8).getLong();
                } else {
                    validHeader = false;
                }

                // A header for a different version appends nothing and returns false.
                if (validHeader && version == expectedVersion) {
                    long entryIndex = 0;
                    // With a sequenced header, each data frame must start with an int counting up
                    // from 1, and that prefix is removed before the type byte is read. Example:
                    // the third data frame must start with an int reading 3.
                    int expectedSeq = 1;
                    while (!(Boolean) shouldCancel.get()) {
                        QueryResult frame = IptvUtils.readFrame(input, frameCodec, TaskDispatcher.VOD_STAGE);
                        QueryResultOk frameOk = frame instanceof QueryResultOk ? (QueryResultOk) frame : null;

                        if (frameOk == null) {
                            break;
                        }

                        byte[] payload = frameOk.getPayload();
                        if (hasSeq) {
                            if (payload.length < 4 || IptvUtils.readInt(payload) != expectedSeq) {
                                break;
                            }
                            expectedSeq++;
                            payload = CollectionUtils2.copyRange(payload, 4, payload.length);
                        }
                        if (payload.length == 0) {
                            break;
                        }
                        byte type = payload[0];
                        // Type 2 payloads carry the base entry fields, and type 4 adds the two
                        // extra strings. A -1 from readEntries ends the read as a failure.
                        // entryIndex keeps the running total for the trailer check.
                        if (type == 2 || type == 4) {
                            int appended = readEntries(payload, type == 4, shouldCancel, onAppend);
                            if (appended < 0) {
                                break;
                            }
                            entryIndex += appended;
                        } else {
                            // A type 3 frame holds the total entry count and must be the last data in the file
                            if (type == 3 && payload.length == 9 && ByteBuffer.wrap(payload, 1, 8).getLong() == entryIndex) {
                                // Success also needs the stream to end right after the trailer;
                                // any extra byte makes the read fail.
                                success = input.read() == -1;
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                try {
                    CursorUtils.closeSuppressed(input, th);
                    throw th2;
                } catch (IOException | RuntimeException e) {
                    return false;
                }
            }
        }
        // The normal path closes the stream, and a close failure turns even a complete read into
        // false.
        try {
            input.close();
            return success;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Reads with a ValueFactory-built cancellation check and a ResultCollector that shares seen,
     * the two counters and result. The list is returned only if the whole read succeeded,
     * otherwise null, even when some entries were appended.
     */
    public static ArrayList collectStageEntries(File file, long expectedVersion, SealedValueCodec frameCodec) {
        frameCodec.getClass();
        final HashSet<String> seen = new HashSet<>();
        ArrayList result = new ArrayList();
        final ValueHolder3 readCount = new ValueHolder3();
        final ValueHolder3 appendedCount = new ValueHolder3();
        boolean readSuccess = readStageFile(file, expectedVersion, frameCodec, new ValueFactory((byte) 18), new ResultCollector(seen, readCount, appendedCount, result, (byte) 16));
        return readSuccess ? result : null;
    }

    /**
     * Reverses writeNullableString: -1 gives null, 0 gives an empty string, and lengths from 1 to
     * 262,144 read exactly that many UTF-8 bytes. Any other length goes to Unreachable.report and
     * null is returned. readFully throws EOFException if the stream ends early.
     */
    public static String readNullableString(DataInputStream dis) throws IOException {
        int length = dis.readInt();
        if (length == -1) {
            return null;
        }
        if (length < 0 || length > 262_144) {
            Unreachable.report("Invalid stage nullable string length");
            return null;
        }
        if (length == 0) {
            return "";
        }
        byte[] bytes = new byte[length];
        dis.readFully(bytes);
        return new String(bytes, Charsets.UTF_8);
    }

    public static final long getPragmaLong(Database3 database3, String str) {
        Cursor cursorQuery = database3.query("PRAGMA ".concat(str));
        long j;
        try {
            j = cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CursorUtils.closeSuppressed(cursorQuery, th);
                throw th2;
            }
        }
        cursorQuery.close();
        return j;
    }

    /**
     * Like readNullableString but with no null marker: -1 counts as an invalid length, so any
     * negative or over-262,144 length is reported and null is returned.
     */
    public static String readString(DataInputStream dis) throws IOException {
        int length = dis.readInt();
        if (length < 0 || length > 262_144) {
            Unreachable.report("Invalid stage string length");
            return null;
        }
        if (length == 0) {
            return "";
        }
        byte[] bytes = new byte[length];
        dis.readFully(bytes);
        return new String(bytes, Charsets.UTF_8);
    }

    /**
     * Scans the registry's layout-node-to-holder map for the first key whose layoutId equals
     * nodeId and returns its holder, or null if none matches. If several share an id, the map's
     * iteration order decides which one wins.
     */
    public static final LayoutHolder findHolderById(final HolderRegistry registry, final int nodeId) {
        Iterator<Map.Entry<LayoutNode2, LayoutHolder>> it = ((Iterable) registry.getLayoutNodeToHolder().entrySet()).iterator();
        Object next = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next2 = it.next();
            if (((LayoutNode2) ((Map.Entry) next2).getKey()).layoutId == nodeId) {
                next = next2;
                break;
            }
        }
        Map.Entry entry = (Map.Entry) next;
        if (entry != null) {
            return (LayoutHolder) entry.getValue();
        }
        return null;
    }

    /**
     * Runs readStageFile with a StageCollector built with flag 1 that shares counter. The result
     * carries counter.value, with COMPLETE when the read succeeded and TRUNCATED otherwise.
     */
    public static SyncResult2 readStageFileWithLast(File file, long expectedVersion, SealedValueCodec frameCodec, Supplier2 shouldCancel, Invokable onAppend) {
        // These getClass() calls throw NullPointerException for a null argument before the file is
        // opened.
        file.getClass();
        frameCodec.getClass();
        shouldCancel.getClass();
        onAppend.getClass();
        final ValueHolder3 counter = new ValueHolder3();
        final boolean readSuccess = readStageFile(file, expectedVersion, frameCodec, shouldCancel, new StageCollector(onAppend, counter, (byte) 1));
        return new SyncResult2(counter.value, 0, readSuccess ? SyncStatus.COMPLETE : SyncStatus.TRUNCATED);
    }

    /**
     * Same as readStageFileWithLast except that the StageCollector flag is 0.
     */
    public static SyncResult2 readStageFileSimple(File file, long expectedVersion, SealedValueCodec frameCodec, Supplier2 shouldCancel, Invokable onAppend) {
        file.getClass();
        frameCodec.getClass();
        shouldCancel.getClass();
        onAppend.getClass();
        final ValueHolder3 counter = new ValueHolder3();
        final boolean readSuccess = readStageFile(file, expectedVersion, frameCodec, shouldCancel, new StageCollector(onAppend, counter, (byte) 0));
        return new SyncResult2(counter.value, 0, readSuccess ? SyncStatus.COMPLETE : SyncStatus.TRUNCATED);
    }

    /**
     * Returns normally only while the closed flag is false; once it is set, Preconditions2.fail is
     * called.
     */
    public static final void throwIfClosed(Database database) {
        if (!((AtomicBoolean) database.state.closed).get()) {
            return;
        }
        Preconditions2.fail("Database is closed");
    }

    /**
     * Maps a role code to an Android widget class name: 0 Button, 1 CheckBox, 3 RadioButton, 5
     * ImageView, 6 Spinner, 7 NumberPicker. Every other code, including 2 and 4, gives null.
     */
    public static final String getWidgetClassName(int role) {
        if (role != 0) {
            if (role != 1) {
                if (role != 3) {
                    if (role != 5) {
                        if (role != 6) {
                            if (role == 7) {
                                return "android.widget.NumberPicker";
                            }
                            return null;
                        }
                        return "android.widget.Spinner";
                    }
                    return "android.widget.ImageView";
                }
                return "android.widget.RadioButton";
            }
            return "android.widget.CheckBox";
        }
        return "android.widget.Button";
    }

    /**
     * Walks upward from the node's head: first the modifier parents in its own layout node, then
     * those of each ancestor layout node, starting at its link.parent. The callback runs for each
     * PlacementElement whose tag equals value and returns a Boolean; false stops the whole walk.
     * value must be non-null, since value.equals is called on it.
     */
    public static final void visitAncestorsIfTag(final TraversalNode traversalNode, final Object value, final Invokable suspendFunction1) {
        if (!((ModifierNode) traversalNode).head.isAttached) {
            Preconditions.fail("visitAncestors called on an unattached node");
        }
        ModifierNode parentNode = ((ModifierNode) traversalNode).head.parent;
        LayoutNode2 layoutNodeForVisuals = Equality.layoutNodeOf(traversalNode);
        while (layoutNodeForVisuals != null) {
            // If the layout node's head lacks bit 262144 in aggregateMask, no node in it can
            // match, and its parent chain is skipped.
            if ((((ModifierNode) layoutNodeForVisuals.link.headNode).aggregateMask & 262144) != 0) {
                while (parentNode != null) {
                    if ((parentNode.kindMask & 262144) != 0) {
                        ModifierNode node = parentNode;
                        MutableNodeList mutableNodeList = null;
                        while (node != null) {
                            // Non-matching elements leave z true, so only the callback can stop
                            // the walk.
                            boolean z = true;
                            if (node instanceof PlacementElement) {
                                PlacementElement placementElement = (PlacementElement) node;
                                if (value.equals(placementElement.getTag())) {
                                    z = (Boolean) suspendFunction1.invoke(placementElement);
                                }
                                if (!z) {
                                    return;
                                }
                            } else if ((node.kindMask & 262144) != 0 && (node instanceof AggregateNode)) {
                                ModifierNode child = ((AggregateNode) node).children;
                                int i = 0;
                                while (child != null) {
                                    if ((child.kindMask & 262144) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node = child;
                                        } else {
                                            if (mutableNodeList == null) {
                                                mutableNodeList = new MutableNodeList(new ModifierNode[16]);
                                            }
                                            if (node != null) {
                                                mutableNodeList.add(node);
                                                node = null;
                                            }
                                            mutableNodeList.add(child);
                                        }
                                    }
                                    child = child.child;
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node = Equality.popNext(mutableNodeList);
                        }
                    }
                    parentNode = parentNode.parent;
                }
            }
            // Move up to the parent layout node and resume at its link's parent; the loop ends
            // once parentLayout returns null.
            LayoutNode2 layoutNode2Parent = layoutNodeForVisuals.parentLayout();
            if (layoutNode2Parent != null && layoutNode2Parent.link != null) {
                parentNode = (ParentNode) layoutNode2Parent.link.parent;
                layoutNodeForVisuals = layoutNode2Parent;
            } else {
                layoutNodeForVisuals = layoutNode2Parent;
                parentNode = null;
            }
        }
    }

    /**
     * Same upward walk as visitAncestorsIfTag, but an element matches when its tag equals
     * placementElement's tag under Equality.areEqual and its runtime class is exactly the same.
     */
    public static final void visitAncestorsIfSameClass(final PlacementElement placementElement, final Invokable suspendFunction1) {
        if (!((ModifierNode) placementElement).head.isAttached) {
            Preconditions.fail("visitAncestors called on an unattached node");
        }
        ModifierNode parentNode = ((ModifierNode) placementElement).head.parent;
        LayoutNode2 layoutNodeForVisuals = Equality.layoutNodeOf(placementElement);
        while (layoutNodeForVisuals != null) {
            if ((((ModifierNode) layoutNodeForVisuals.link.headNode).aggregateMask & 262144) != 0) {
                while (parentNode != null) {
                    if ((parentNode.kindMask & 262144) != 0) {
                        ModifierNode node = parentNode;
                        MutableNodeList mutableNodeList = null;
                        while (node != null) {
                            boolean z = true;
                            if (node instanceof PlacementElement) {
                                PlacementElement placementElement2 = (PlacementElement) node;
                                if (Equality.areEqual(placementElement.getTag(), placementElement2.getTag()) && placementElement.getClass().equals(placementElement2.getClass())) {
                                    z = (Boolean) suspendFunction1.invoke(placementElement2);
                                }
                                if (!z) {
                                    return;
                                }
                            } else if ((node.kindMask & 262144) != 0 && (node instanceof AggregateNode)) {
                                ModifierNode child = ((AggregateNode) node).children;
                                int i = 0;
                                while (child != null) {
                                    if ((child.kindMask & 262144) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node = child;
                                        } else {
                                            if (mutableNodeList == null) {
                                                mutableNodeList = new MutableNodeList(new ModifierNode[16]);
                                            }
                                            if (node != null) {
                                                mutableNodeList.add(node);
                                                node = null;
                                            }
                                            mutableNodeList.add(child);
                                        }
                                    }
                                    child = child.child;
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node = Equality.popNext(mutableNodeList);
                        }
                    }
                    parentNode = parentNode.parent;
                }
            }
            LayoutNode2 layoutNode2Parent = layoutNodeForVisuals.parentLayout();
            if (layoutNode2Parent != null && layoutNode2Parent.link != null) {
                parentNode = (ParentNode) layoutNode2Parent.link.parent;
                layoutNodeForVisuals = layoutNode2Parent;
            } else {
                layoutNodeForVisuals = layoutNode2Parent;
                parentNode = null;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
