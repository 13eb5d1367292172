/*
 * Holds the state for many unrelated roles in one class. Most constructors write a numeric kind
 * tag and place their collaborators in the untyped slots first, second and third, and each
 * instance method casts those slots back to the types one particular constructor stored. A method
 * therefore works only on an instance built by its matching constructor. The roles include a
 * load-task runner, a per-player allocator front, an operation recorder that is later replayed, a
 * QR segment planner, artwork keys, a DRM manager cache, staged file reading and writing, catalog
 * sync and a translator from reflected types. Only toString and owner look at the tag.
 */
package unnamed;

import androidx.media3.common.util.Log;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.FunctionReferenceImpl;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import app.norverio.core.data.db.NorverioDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class FilterContext implements ErrorThrower, DrmManagerProvider, BufferAllocator, ChangeListener, NodeApplier, DataSourceFactory, PayloadReader, ScopeOwner, ListState, GridState
{
    /**
     * Shared retry decisions that differ only in their integer code, 0, 2 or 3. All three carry
     * the same long sentinel as second argument, the same sentinel that consume tests timestamps
     * against.
     */
    public static final RetryDecision RETRY = new RetryDecision(0, -9223372036854775807L);
    public static final RetryDecision DONT_RETRY = new RetryDecision(2, -9223372036854775807L);
    public static final RetryDecision DONT_RETRY_FATAL = new RetryDecision(3, -9223372036854775807L);
    /**
     * A shared zero-length array that callers can return instead of allocating a new empty one
     * each time.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Set by the constructor. Only toString and owner read it; every other method relies on the
     * caller having built the matching kind.
     */
    public byte kind;
    /**
     * Untyped slots whose meaning depends on kind. For kind 4, first holds artwork bytes, second
     * the artwork Uri and third the bitmap future. For kind 13, first is the result-node list,
     * second the chosen QrVersion and third the encoder state.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Grid accessors such as this one forward to the GridState that the kind 26 constructor puts
     * in third. When third is not a GridState, the cast throws ClassCastException.
     */
    @Override
    public final GridLayoutInfo gridLayout()
    {
        return ((GridState)third).gridLayout();
    }

    /**
     * List accessors such as this one forward to the ListState stored in third by the kind 25
     * constructor.
     */
    @Override
    public final ItemMeasurer measurer()
    {
        return ((ListState)third).measurer();
    }

    /**
     * Sets every slot and the tag exactly as given, with no null checks. The caller must match the
     * slot types to the methods it will call.
     */
    public FilterContext(Object first, Object second, Object third, byte kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 28. store.getClass() throws NullPointerException on a null store. third normalizes the
     * type name: "film" stays "film" and any other value, for example "episode", becomes "series".
     * A null typeName throws at equals.
     */
    public FilterContext(ContentStore store, String typeName)
    {
        kind = 28;
        store.getClass();
        first = store;
        second = typeName;
        third = !typeName.equals("film") ? "series" : "film";
    }

    /**
     * Kind 19. third starts as an empty ConcurrentHashMap, so several threads can read and write
     * it without extra locking.
     */
    public FilterContext(CacheSource source, EntryLoader loader)
    {
        kind = 19;
        first = source;
        second = loader;
        third = new ConcurrentHashMap<>();
    }

    /**
     * Kind 24, used by sync. first is the CatalogSync, second the database whose catalogDao
     * supplies the content store, and third the holder of pending ids and values.
     * database.getClass() rejects null early.
     */
    public FilterContext(CatalogSync sync, NorverioDatabase database, StateHolder pending)
    {
        kind = 24;
        SyncDefaults defaults = SyncDefaults.INSTANCE;
        database.getClass();
        first = sync;
        second = database;
        third = pending;
    }

    /**
     * Kind 10, the translator used by transformType, computeSimpleType and arrayType. first gives
     * access to the ResolveContext, second resolves type variables, and third is the eraser passed
     * to ProjectionHelper.computeProjection.
     */
    public FilterContext(StateHolder context, TypeParameterResolver parameterResolver)
    {
        kind = 10;
        first = context;
        second = parameterResolver;
        third = new UpperBoundEraser(new ProjectionHelper((byte)12));
    }

    /**
     * Kind 5, the DRM cache for managerFor. first is a private lock object; second and third stay
     * null until the first item with a DRM config arrives.
     */
    public FilterContext()
    {
        kind = 5;
        first = new Object();
    }

    /**
     * Kind 8. second is a Throttle created with 0 and 127. third is a function reference to
     * PlaceholderChecker.isPlaceholder, which takes a String and returns a boolean.
     */
    public FilterContext(ItemRepository repository)
    {
        kind = 8;
        Throttle throttle = new Throttle(0L, 127);
        FunctionReferenceImpl checker = new FunctionReferenceImpl(1, PlaceholderChecker.INSTANCE, PlaceholderChecker.class, "isPlaceholder", "isPlaceholder(Ljava/lang/String;)Z", 0, (byte)1);
        first = repository;
        second = throttle;
        third = checker;
    }

    /**
     * Kind 1, used by writeStage, deleteStage and purgeTempFiles. second is a bound reference to
     * files.usableSpaceBytes, which writeStage invokes before each write. third turns a stage file
     * into the OutputStream that the frame writer wraps.
     */
    public FilterContext(StageFiles files)
    {
        kind = 1;
        files.getClass();
        PropertyRef usableSpace = new PropertyRef(0, files, StageFiles.class, "usableSpaceBytes", "usableSpaceBytes()J", 0, (byte)14);
        first = files;
        second = usableSpace;
        third = new StageLambda((byte)8);
    }

    /**
     * Kind 22. node and list are null-checked through getClass, while parent may be null.
     */
    public FilterContext(ChainNode node, List list, FilterContext parent)
    {
        kind = 22;
        node.getClass();
        list.getClass();
        first = node;
        second = list;
        third = parent;
    }

    /**
     * Kind 25. owner() returns owner, and settings() and currentSettings() return settings; the
     * list accessors forward to state, which must not be null.
     */
    public FilterContext(ScopeOwnerNode owner, ScopeSettings settings, ListState state)
    {
        kind = 25;
        state.getClass();
        first = owner;
        second = settings;
        third = state;
    }

    /**
     * Kind 27. Only third is set, so first and second remain null.
     */
    public FilterContext(TargetNode target)
    {
        kind = 27;
        third = target;
    }

    /**
     * Kind 26, the grid counterpart of the kind 25 constructor. state must not be null.
     */
    public FilterContext(ScopeOwnerNode owner, ScopeSettings settings, GridState state)
    {
        kind = 26;
        state.getClass();
        first = owner;
        second = settings;
        third = state;
    }

    /**
     * Kind 18, used by createDataSource. first is a fresh header-value set shared by every source
     * created. third, the transfer observer, stays null here.
     */
    public FilterContext(CallFactory callFactory)
    {
        kind = 18;
        first = new HeaderValues((byte)16);
        second = callFactory;
    }

    /**
     * Kind 4 key made from bytes alone. second stays null, so matchesUri never reports a match for
     * it.
     */
    public FilterContext(byte[] data, BitmapFuture future)
    {
        kind = 4;
        first = data;
        second = null;
        third = future;
    }

    /**
     * Kind 4 key made from a Uri alone. first stays null, so matchesData never reports a match for
     * it.
     */
    public FilterContext(Uri uri, BitmapFuture future)
    {
        kind = 4;
        first = null;
        second = uri;
        third = future;
    }

    /**
     * Kind 16. value must not be null; mapper() and supplier() later return the mapper and
     * supplier unchanged.
     */
    public FilterContext(Object value, ItemMapper mapper, ItemSupplier supplier)
    {
        kind = 16;
        value.getClass();
        first = value;
        second = mapper;
        third = supplier;
    }

    /**
     * Kind 4 key that keeps both the artwork bytes and the artwork Uri from the metadata. Either
     * may be null, and matchesMetadata accepts a match on either one.
     */
    public FilterContext(TrackMetadata metadata, BitmapFuture future)
    {
        kind = 4;
        first = metadata.artworkData;
        second = metadata.artworkUri;
        third = future;
    }

    /**
     * Stores only the value and tag. With kind 0 this yields the same loader state that the
     * default branch of the next constructor builds.
     */
    public FilterContext(Object value, byte kind)
    {
        this.kind = kind;
        first = value;
    }

    /**
     * Only kinds 15 and 20 keep their tag; any other kind builds a loader and ends with kind 0.
     */
    public FilterContext(String name, byte kind)
    {
        this.kind = kind;
        switch(kind)
        {
        case 15:
            // The same empty head link goes into second and third, so the list starts empty with
            // head and tail on one node. toString begins reading at head.next.
            ValueLink head = new ValueLink();
            second = head;
            third = head;
            first = name;
            break;

        case 20:
            StreamFormatBuilder builder = new StreamFormatBuilder();
            // The container type is fixed to MPEG transport stream, while name supplies the sample
            // MIME type. Both are normalized before the format is built.
            builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypeUtil.normalize(name);
            first = new StreamFormat(builder);
            break;

        default:
            // Each loader gets one single-thread executor whose thread name ends in name, so jobs
            // submitted to it run one at a time in submission order.
            String threadName = "ExoPlayer:Loader:".concat(name);
            String deviceInfo = PlatformUtil.DEVICE_INFO;
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName, (byte)1));
            ShutdownAction shutdown = new ShutdownAction((byte)19);
            // same state as FilterContext(Object, byte) with kind 0
            this.kind = 0;
            first = new TaskExecutor(service, shutdown);
            break;
        }
    }

    /**
     * Kind 29. third snapshots the state's value at construction so that hasChanged can compare
     * the live value against it.
     */
    public FilterContext(ValueState state, FilterContext parent)
    {
        kind = 29;
        first = state;
        second = parent;
        third = state.getValue();
    }

    /**
     * Kind 23, the operation recorder. first collects opcodes and int operands, second collects
     * object operands, and third is the target that delegate() returns. The recording methods push
     * 0 for up, 1 down, 2 remove, 3 move, 5 insertTopDown, 6 insertBottomUp, 7 apply, 8 clear and
     * 9 no-op, and replay reads both lists back in step.
     */
    public FilterContext(Object target)
    {
        kind = 23;
        first = new OpCodeList();
        second = new ArgumentList();
        third = target;
    }

    /**
     * Kind 2. The callback is built before registration and kept in second. Its events are
     * delivered through an executor on the handler kept in first.
     */
    public FilterContext(AudioOutput output)
    {
        kind = 2;
        third = output;
        Handler handler = (Handler)(first = PlatformUtil.createHandler(null));
        StreamEventCallback callback = new StreamEventCallback(this);
        second = callback;
        output.audioTrack.registerStreamEventCallback(new HandlerExecutor(handler, (byte)0), callback);
    }

    /**
     * Kind 12, used by onSuccess and onFailure. first is the session key that identifies the
     * pending work, second the controller, and third the manager owning the pending maps.
     */
    public FilterContext(ConnectionManager manager, SessionKey key, SessionRequest request, ControllerInfo controller)
    {
        kind = 12;
        third = manager;
        first = key;
        second = controller;
    }

    /**
     * Kind 6, a per-player front to a shared allocator pool. first maps each outstanding
     * allocation to the player in second, so that releases can decrement that player's stats.
     */
    public FilterContext(SharedAllocatorPool pool, PlayerKey player)
    {
        kind = 6;
        third = pool;
        first = new HashMap<>();
        second = player;
    }

    /**
     * Kind 9, the line reader. first is the reader and second a queue of lines served before any
     * are read. third holds the one-line lookahead and is null when empty.
     */
    public FilterContext(ArrayDeque pendingLines, BufferedReader reader)
    {
        kind = 9;
        second = pendingLines;
        first = reader;
    }

    // Builds the result node list by walking the edge chain backwards, then picks the smallest fitting version.
    public FilterContext(DataBundle encoderState, QrVersion version, Edge edge)
    {
        // Kind 13. third keeps the encoder state: its flag selects the GS1 marker, and its content
        // is the charset encoder set used when checking fit.
        this.kind = 13;
        third = encoderState;
        first = new ArrayList<>();
        EncodingMode eci = EncodingMode.ECI;
        Edge current = edge;
        int length = 0;
        boolean containsEci = false;
        // The edge chain is walked from its last edge back to the first, and each node is inserted
        // at index 0, so the final list is in forward order. length sums character lengths across
        // a run of edges and resets each time a node is emitted.
        while(current != null)
        {
            int charsetIndex = current.charsetIndex;
            length += current.characterLength;
            Edge previous = current.previous;
            EncodingMode mode = current.mode;
            boolean needsEci;
            // An ECI is needed when the very first edge is BYTE mode with a non-zero charset
            // index, or when an edge's charset index differs from its predecessor's. Example: a
            // BYTE edge with charset 0 followed by a BYTE edge with charset 3 gives the second
            // edge its own node, preceded by an ECI node.
            if(mode == EncodingMode.BYTE && previous == null && charsetIndex != 0 || previous != null && charsetIndex != previous.charsetIndex)
            {
                needsEci = true;
            } else
            {
                needsEci = false;
            }
            if(needsEci)
            {
                containsEci = true;
            }
            // A node is emitted at the first edge of each run of equal mode, or wherever a charset
            // change splits the run. Example: three ALPHANUMERIC edges of lengths 2, 3 and 1 yield
            // one node of length 6, created when the walk reaches the earliest of them.
            if(previous == null || previous.mode != mode || needsEci)
            {
                ((ArrayList)first).add(0, new ResultNode(this, mode, current.fromPosition, charsetIndex, length));
                length = 0;
            }
            // The ECI node is inserted after the data node, so after both index-0 inserts it sits
            // directly in front of it, with a character length of 0.
            if(needsEci)
            {
                ((ArrayList)first).add(0, new ResultNode(this, eci, current.fromPosition, current.charsetIndex, 0));
            }
            current = previous;
        }
        boolean gs1 = encoderState.flag;
        CharsetEncoderSet encoders = (CharsetEncoderSet)encoderState.content;
        // With the flag set, an FNC1 first-position node goes at the very front, or right after a
        // leading ECI. If charsets changed somewhere but the list does not already start with ECI,
        // an ECI with charset 0 is prepended first. A null edge leaves the list empty, and get(0)
        // then throws IndexOutOfBoundsException.
        if(gs1)
        {
            ResultNode head = (ResultNode)((ArrayList)first).get(0);
            if(head != null && head.mode != eci && containsEci)
            {
                ((ArrayList)first).add(0, new ResultNode(this, eci, 0, 0, 0));
            }
            ResultNode newHead = (ResultNode)((ArrayList)first).get(0);
            ((ArrayList)first).add(newHead.mode == eci ? 1 : 0, new ResultNode(this, EncodingMode.FNC1_FIRST_POSITION, 0, 0, 0));
        }
        // The search stays inside one size class. EnumIndex.of on the class number picks the
        // bounds: a result of 0 gives lower 1 and upper 9, a result of 1 gives 10 and 26, and any
        // other result gives 27 and 40.
        int versionNumber = version.number;
        int upper = 26;
        int lower = 1;
        int sizeClass = EnumIndex.of(versionNumber <= 9 ? 1 : versionNumber <= 26 ? 2 : 3);
        if(sizeClass != 0)
        {
            if(sizeClass != 1)
            {
                lower = 27;
                upper = 40;
            } else
            {
                lower = 10;
            }
        } else
        {
            upper = 9;
        }
        // Bits are counted once, with the given version. QR character-count field widths change
        // only between these classes, so the count holds for every version searched.
        int bits = sizeInBits(version);
        // The first loop steps up until a version fits or upper is reached. The second steps down
        // while the next smaller version also fits. Example: starting at 5 where versions 3 and up
        // fit, the first loop stays at 5, and the second drops to 4 and then 3, stopping because 2
        // does not fit.
        for(; versionNumber < upper && !EncodingChecks.willFit(bits, QrVersion.of(versionNumber), encoders); versionNumber++) { }
        for(; versionNumber > lower && EncodingChecks.willFit(bits, QrVersion.of(versionNumber - 1), encoders); versionNumber--) { }
        second = QrVersion.of(versionNumber);
    }

    /**
     * Byte keys match only when the key holds bytes equal element by element to data. A key
     * without bytes never matches, even for a null argument.
     */
    public static boolean matchesData(FilterContext key, byte[] data)
    {
        byte[] stored = (byte[])key.first;
        return stored != null && Arrays.equals(stored, data);
    }

    /**
     * Returns the future of a kind 4 key. A null future throws NullPointerException from getClass.
     */
    public static BitmapFuture requireFuture(FilterContext key)
    {
        BitmapFuture future = (BitmapFuture)key.third;
        future.getClass();
        return future;
    }

    /**
     * Uri keys match through Uri.equals, and a key without a Uri never matches.
     */
    public static boolean matchesUri(FilterContext key, Uri uri)
    {
        Uri stored = (Uri)key.second;
        return stored != null && stored.equals(uri);
    }

    /**
     * Matches when the Uris are equal, and otherwise falls back to comparing the byte arrays.
     * Metadata that shares either the Uri or the exact bytes therefore counts as the same artwork.
     */
    public static boolean matchesMetadata(FilterContext key, TrackMetadata metadata)
    {
        Uri stored = (Uri)key.second;
        if(stored == null || !stored.equals(metadata.artworkUri))
        {
            byte[] data = (byte[])key.first;
            if(data == null || !Arrays.equals(data, metadata.artworkData))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a fresh DRM manager from one config. The license callback gets the license Uri as a
     * string (null when absent), the force-default flag and an HTTP source factory. Then every
     * license header is added, followed by the track-type and key-set settings.
     */
    public static DrmManager createDrmManager(DrmConfig config)
    {
        HttpSourceFactory sourceFactory = new HttpSourceFactory((byte)16);
        byte[] noKeySetId = null;
        Uri licenseUri;
        DataBundle callback = new DataBundle((licenseUri = config.licenseUri) == null ? null : licenseUri.toString(), config.forceDefaultLicenseUri, sourceFactory);
        HeaderMap headers = config.licenseHeaders;
        EntryView entries = headers.cachedEntries;
        // The header map builds its entry view lazily and caches it on itself, so later calls
        // reuse the same view.
        if(entries == null)
        {
            entries = headers.createEntries();
            headers.cachedEntries = entries;
        }
        Iterator iterator = entries.entryIterator();
        while(iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            key.getClass();
            value.getClass();
            // Each header is put while holding the callback's property map itself as the lock.
            HashMap properties = (HashMap)callback.content;
            synchronized(properties)
            {
                ((HashMap)callback.content).put(key, value);
            }
        }
        HashMap map = new HashMap<>();
        int defaultFlags = DrmDefaults.FLAGS;
        ErrorPolicy policy = new ErrorPolicy(-1);
        UUID scheme = config.schemeUuid;
        scheme.getClass();
        boolean multiSession = config.multiSession;
        boolean playClearContent = config.playClearContent;
        int[] trackTypes = Conversions.toIntArray(config.trackTypes);
        // Only track types 1 and 2 pass checkArgument. Any other value fails before the manager is
        // built.
        for(int trackType : trackTypes)
        {
            boolean valid = true;
            if(trackType != 2 && trackType != 1)
            {
                valid = false;
            }
            Checks.checkArgument(valid);
        }
        // The manager receives a clone of the track types and a copy of the key set id, so
        // changing the config's arrays afterwards does not reach it.
        int[] trackTypesCopy = (int[])trackTypes.clone();
        DrmManager manager = new DrmManager(scheme, callback, map, multiSession, trackTypesCopy, playClearContent, policy);
        byte[] keySetId = config.keySetId;
        byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : noKeySetId;
        // The offline key set id may be set only while the new manager has no sessions.
        Checks.checkState(manager.sessions.isEmpty());
        manager.offlineKeySetId = keySetIdCopy;
        return manager;
    }

    /**
     * Reads a film stage file through readStage. The film and series variants differ only in the
     * StageLambda and StageParser codes and the ContentType passed along.
     */
    public static StageResult readFilmStage(FilterContext context, File file, long sourceId, CancelToken token, Func1 reader)
    {
        FrameDecoder decoder = new FrameDecoder(7);
        file.getClass();
        token.getClass();
        StageLambda shouldDrain = new StageLambda((byte)10);
        StageParser parser = new StageParser(decoder, reader, (byte)3);
        return (StageResult)context.readStage(file, sourceId, ContentType.FILM, token, shouldDrain, parser);
    }

    public static StageResult readSeriesStage(FilterContext context, File file, long sourceId, CancelToken token, Func1 reader)
    {
        FrameDecoder decoder = new FrameDecoder(7);
        file.getClass();
        token.getClass();
        StageLambda shouldDrain = new StageLambda((byte)9);
        StageParser parser = new StageParser(decoder, reader, (byte)2);
        return (StageResult)context.readStage(file, sourceId, ContentType.SERIES, token, shouldDrain, parser);
    }

    /**
     * Remembers which player took each allocation, so that release and releaseChain can decrement
     * the right player's count. The stats object lives in the shared pool and takes its own lock
     * in addition to this front's monitor. A player without stats is simply not counted.
     */
    @Override
    public final synchronized BufferAllocation allocate()
    {
        BufferAllocation allocation = ((SharedAllocatorPool)third).allocator.allocate();
        ((HashMap)first).put(allocation, (PlayerKey)second);
        AllocationStats stats = (AllocationStats)((SharedAllocatorPool)third).statsByPlayer.get((PlayerKey)second);
        if(stats != null)
        {
            synchronized(stats)
            {
                stats.allocatedCount++;
            }
        }
        return allocation;
    }

    @Override
    public final synchronized void trim()
    {
        ((SharedAllocatorPool)third).allocator.trim();
    }

    @Override
    public final void onBeginChanges()
    {
    }

    /**
     * Records opcode 6 with the index as an int operand and the node as one object operand; replay
     * reads them back in the same order.
     */
    @Override
    public final void insertBottomUp(int index, Object node)
    {
        OpCodeList ops = (OpCodeList)first;
        ops.push(6);
        ops.push(index);
        ((ArgumentList)second).push(node);
    }

    /**
     * On a failed connection, drops both the pending future and the queued commands for this
     * session key, so none of those commands ever runs.
     */
    @Override
    public final void onFailure(Throwable error)
    {
        ConnectionManager manager = (ConnectionManager)third;
        KeyedTasks pending = manager.pendingFutures;
        SessionKey key = (SessionKey)first;
        Future future = (Future)pending.remove(key);
        manager.pendingCommands.remove(key);
    }

    @Override
    public final EdgeInsets contentInsets()
    {
        return ((ListState)third).contentInsets();
    }

    /**
     * Each call builds a new network source over the same call factory and header values. The
     * observer is attached only when third is non-null, which the kind 18 constructor never sets.
     */
    @Override
    public final ReadableSource createDataSource()
    {
        AbstractSource source = new NetworkSource((CallFactory)second, (HeaderValues)first);
        TransferObserver observer = (TransferObserver)third;
        if(observer != null)
        {
            source.addObserver(observer);
        }
        return source;
    }

    @Override
    public final ScopeSettings settings()
    {
        return (ScopeSettings)second;
    }

    /**
     * Opcode 7 takes two object operands, the block followed by the value; replay checks that the
     * block has arity 2.
     */
    @Override
    public final void apply(Func2 block, Object value)
    {
        ((OpCodeList)first).push(7);
        ArgumentList args = (ArgumentList)second;
        args.push(block);
        args.push(value);
    }

    @Override
    public final boolean isScrolling()
    {
        return ((GridState)third).isScrolling();
    }

    /**
     * Always returns 65536, whatever the allocator. The allocator reference is only null-checked
     * under this front's lock.
     */
    @Override
    public final int individualAllocationLength()
    {
        synchronized(this)
        {
            ((SharedAllocatorPool)third).allocator.getClass();
        }
        return 65536;
    }

    /**
     * Requires a running task; with none, getClass throws NullPointerException. The task is
     * cancelled with false as its argument, whereas releaseLoader passes true.
     */
    public final void cancelLoading()
    {
        LoadTask task = (LoadTask)second;
        task.getClass();
        task.cancel(false);
    }

    /**
     * Syncs one catalog type. fetch drives a SyncItemHandler that fills three holders: the batch,
     * and the ids and values still to store. Afterwards the batch's grouped values are merged into
     * the per-type cache and the pending changes are either buffered or sent to a sink. Finally
     * the current generation is marked completed and progress records success or failure.
     */
    public final void sync(ContentType type, String typeName, Set ids, long sourceId, List items, Func1 onItem, Func1 onProgress, Func0 isCancelled)
    {
        SyncSession session = ((CatalogSync)first).sessionFor(typeName);
        FilterContext store = new FilterContext(((NorverioDatabase)second).catalogDao().contentStore(), typeName);
        // The id and value holders start as the empty set and the empty map, so the checks after
        // fetch never see null even if the handler stores nothing.
        ObjectHolder batchRef = new ObjectHolder();
        ObjectHolder pendingIdsRef = new ObjectHolder();
        pendingIdsRef.element = EmptySet.INSTANCE;
        ObjectHolder pendingValuesRef = new ObjectHolder();
        pendingValuesRef.element = EmptyMapValue.INSTANCE;
        boolean success = ((CatalogSync)first).fetch(type, ids, new SyncItemHandler(this, sourceId, typeName, items, onItem, pendingIdsRef, pendingValuesRef, batchRef, type, session, store, onProgress, isCancelled));
        SyncBatch batch = (SyncBatch)batchRef.element;
        if(batch != null)
        {
            CatalogSync sync = (CatalogSync)first;
            if(!batch.groupedValues.isEmpty())
            {
                SyncGeneration generation = sync.currentGeneration;
                // Merging happens under the cacheByType lock. A cache entry stamped with an older
                // generation is emptied and re-stamped before new values go in.
                synchronized(sync.cacheByType)
                {
                    CacheEntry cacheEntry = (CacheEntry)MapLookups.getRequired(typeName, sync.cacheByType);
                    // values cached for an older generation are dropped
                    if(cacheEntry.generation != generation)
                    {
                        cacheEntry.values.clear();
                        cacheEntry.generation = generation;
                    }
                    for(Map.Entry entry : (Set<Map.Entry>)batch.groupedValues.entrySet())
                    {
                        String key = (String)entry.getKey();
                        Map value = (Map)entry.getValue();
                        HashMap values = cacheEntry.values;
                        // Inner maps are created lazily per key and filled with putAll, so a later
                        // value replaces an earlier one under the same inner key.
                        Object existing = values.get(key);
                        if(existing == null)
                        {
                            existing = new HashMap<>(2);
                            values.put(key, existing);
                        }
                        ((HashMap)existing).putAll(value);
                    }
                }
            }
        }
        StateHolder pending = (StateHolder)third;
        Set pendingIds = (Set)pendingIdsRef.element;
        Map pendingValues = (Map)pendingValuesRef.element;
        pendingIds.getClass();
        pendingValues.getClass();
        // Nothing is recorded when both the ids and the values are empty.
        if(!pendingIds.isEmpty() || !pendingValues.isEmpty())
        {
            SyncSink sink = (SyncSink)pending.first;
            // Without a sink, changes are buffered in the pending holder's maps, with its second
            // slot as the lock, keyed by source id and type. Ids go into a LinkedHashSet that
            // drops duplicates and keeps first-seen order. Values go into a LinkedHashMap where a
            // later value replaces an earlier one. With a sink, a task is launched to deliver
            // them.
            if(sink == null)
            {
                Long boxedSourceId = sourceId;
                SyncKey syncKey = new SyncKey(boxedSourceId, type);
                synchronized(pending.second)
                {
                    if(!((Collection)pendingIds).isEmpty())
                    {
                        HashMap idsByKey = (HashMap)pending.third;
                        Object storedIds = idsByKey.get(syncKey);
                        if(storedIds == null)
                        {
                            storedIds = new LinkedHashSet<>();
                            idsByKey.put(syncKey, storedIds);
                        }
                        ((LinkedHashSet)storedIds).addAll((Collection)pendingIds);
                    }
                    if(!pendingValues.isEmpty())
                    {
                        HashMap valuesByKey = (HashMap)pending.fourth;
                        Object storedValues = valuesByKey.get(syncKey);
                        if(storedValues == null)
                        {
                            storedValues = new LinkedHashMap<>();
                            valuesByKey.put(syncKey, storedValues);
                        }
                        ((LinkedHashMap)storedValues).putAll(pendingValues);
                    }
                }
            } else
            {
                Tasks.launch(new PendingChangesTask((byte)0, sourceId, null, sink, type, pendingIds, pendingValues));
            }
        }
        // The generation is marked completed whether fetch succeeded or not; only the progress
        // call depends on success.
        SyncGeneration generation = ((CatalogSync)first).currentGeneration;
        if(generation != null)
        {
            generation.completed = true;
        }
        SyncProgress progress = ((CatalogSync)first).progress;
        if(success)
        {
            progress.markSuccess();
            return;
        }
        progress.markFailure();
    }

    /**
     * Builds one simple type for a reflected class type. First the classifier becomes a type
     * constructor. Then arguments come from the constructor's own parameters, from the actual
     * arguments when the counts match, or are built as error types. Returns null when a type
     * variable cannot be resolved.
     */
    public final PlainType computeSimpleType(ReflectClassType type, TypeAttributes attributes, PlainType lowerResult)
    {
        UsageKind usage = attributes.usage;
        FlexibilityKind flexibility = attributes.flexibility;
        boolean forAnnotation = attributes.forAnnotationParameter;
        StateHolder context = (StateHolder)first;
        ResolveContext resolveContext = (ResolveContext)context.first;
        TypeAttrs typeAttrs;
        // When a lower-bound result is given, its attributes are reused, so the lower and upper
        // bounds of a flexible type share one set of annotations. Otherwise the attributes are
        // read from the type's annotations.
        if(lowerResult == null || (typeAttrs = lowerResult.attributes()) == null)
        {
            typeAttrs = AttributeFactory.fromAnnotations(new LazyAnnotations(context, type, false));
        }
        ReflectClassifier classifier = type.classifier;
        boolean isClass = classifier instanceof ReflectClass;
        ProjectionKind outVariance = ProjectionKind.OUT_VARIANCE;
        UsageKind supertype = UsageKind.SUPERTYPE;
        FlexibilityKind lowerBound = FlexibilityKind.FLEXIBLE_LOWER_BOUND;
        TypeCtor constructor;
        if(isClass)
        {
            ReflectClass javaClass = (ReflectClass)classifier;
            QualifiedName fqName = javaClass.fqName();
            if(fqName == null)
            {
                String message = "Class type should have a FQ name: " + classifier;
                throw new AssertionError(message);
            }
            ClassDesc descriptor;
            // Inside an annotation parameter, java.lang.Class maps to a reflection class named
            // after the capitalized name of the first reflection property. If the reflection scope
            // lacks that class, the module finds or creates it with one type parameter.
            if(forAnnotation && fqName.equals(KnownNames.JAVA_LANG_CLASS))
            {
                ReflectTypesTable reflectionTypes = resolveContext.reflectionTypes;
                PropertyHandle property = ReflectTypesTable.PROPERTIES[0];
                property.getClass();
                SimpleName className = SimpleName.identifier(NameStrings.capitalize(property.getName()));
                ClassifierDesc found = ((ClassScope)reflectionTypes.scope.getValue()).findClassifier(className, LookupSource.FROM_REFLECTION);
                if(found instanceof ClassDesc)
                {
                    descriptor = (ClassDesc)found;
                } else
                {
                    descriptor = null;
                }
                if(descriptor == null)
                {
                    StateHolder module = reflectionTypes.module;
                    QualifiedName reflectPackage = ReflectNames.KOTLIN_REFLECT;
                    descriptor = module.findOrCreateClass(new ClassKey(reflectPackage, className), CollectionUtils.listOfInt(1));
                }
            } else
            {
                BuiltInTypes builtIns = resolveContext.components.builtIns;
                builtIns.getClass();
                ClassKey classKey = ClassMapping.mapJavaToKotlin(fqName);
                if(classKey != null)
                {
                    descriptor = builtIns.classByName(classKey.asSingleFqName());
                } else
                {
                    descriptor = null;
                }
                if(descriptor != null)
                {
                    RawQualifiedName rawName = Descriptors.fqNameUnsafe(descriptor);
                    // A mutable collection becomes read-only outright for a flexible lower bound
                    // or for supertype usage. Otherwise it becomes read-only only when two things
                    // hold: the first argument is a bounded wildcard whose sole upper bound is
                    // Object, and the read-only class's first parameter has a declared variance
                    // other than out.
                    if(ClassMapping.MUTABLE_TO_READ_ONLY.containsKey(rawName))
                    {
                        if(flexibility != lowerBound && usage != supertype)
                        {
                            ReflectType firstArgument = (ReflectType)ListOps.firstOrNull(type.arguments());
                            ReflectWildcardType wildcard;
                            if(firstArgument instanceof ReflectWildcardType)
                            {
                                wildcard = (ReflectWildcardType)firstArgument;
                            } else
                            {
                                wildcard = null;
                            }
                            if(wildcard != null && wildcard.bound() != null)
                            {
                                Type[] upperBounds = wildcard.wildcard.getUpperBounds();
                                upperBounds.getClass();
                                if(KotlinChecks.areEqual(ArrayOps.singleOrNull(upperBounds), Object.class))
                                {
                                    RawQualifiedName mutableName = Descriptors.fqNameUnsafe(descriptor);
                                    String prefix = ClassMapping.PREFIX;
                                    QualifiedName readOnlyName = ClassMapping.mutableToReadOnly(mutableName);
                                    if(readOnlyName == null)
                                    {
                                        Errors.failWithValue("Given class ", descriptor, " is not a read-only collection");
                                        return null;
                                    }
                                    List parameters = BuiltInsLookup.of(descriptor).classByName(readOnlyName).typeConstructor().parameters();
                                    parameters.getClass();
                                    TypeParam parameter = (TypeParam)ListOps.firstOrNull(parameters);
                                    if(parameter != null)
                                    {
                                        ProjectionKind variance = parameter.variance();
                                        if(variance != null && variance != outVariance)
                                        {
                                            descriptor = DescriptorHelpers.toReadOnly(descriptor);
                                        }
                                    }
                                }
                            }
                        } else
                        {
                            descriptor = DescriptorHelpers.toReadOnly(descriptor);
                        }
                    }
                }
            }
            if(descriptor == null)
            {
                // Classes without a built-in mapping are resolved through the resolver, which must
                // be set by then; otherwise throwUninitialized fails.
                ClassResolver resolver = (ClassResolver)resolveContext.resolverHolder.resolver;
                if(resolver == null)
                {
                    KotlinChecks.throwUninitialized("resolver");
                    throw null;
                }
                descriptor = resolver.resolveClass(javaClass);
            }
            // If a class resolves to no descriptor, or to one without a type constructor, the
            // whole translation aborts with UnsupportedOperationException naming the reflected
            // type.
            if(descriptor == null || (constructor = descriptor.typeConstructor()) == null)
            {
                Object root = QualifiedName.ROOT;
                String message = "Type not found: " + type.reflectType;
                throw new UnsupportedOperationException(message);
            }
        } else
        {
            if(!(classifier instanceof ReflectTypeVariable))
            {
                Errors.failUnknown(classifier, "Unknown classifier kind: ");
                return null;
            }
            // Type variables are resolved by the parameter resolver in second. An unknown variable
            // leads to a null return below rather than an exception.
            TypeParam parameter = ((TypeParameterResolver)second).resolveParameter((ReflectTypeVariable)classifier);
            if(parameter != null)
            {
                constructor = parameter.typeConstructor();
            } else
            {
                constructor = null;
            }
        }
        if(constructor == null)
        {
            return null;
        }
        boolean notRaw;
        // notRaw is true only when the use is not a flexible lower bound, not an annotation
        // parameter and not a supertype. It gates the reuse shortcut and is passed as the last
        // argument to simpleType.
        if(flexibility != lowerBound && !forAnnotation && usage != supertype)
        {
            notRaw = true;
        } else
        {
            notRaw = false;
        }
        // When the lower bound already uses the same constructor and the type is not raw, the
        // upper bound is simply the lower bound made nullable.
        if(KotlinChecks.areEqual(lowerResult != null ? lowerResult.constructor() : null, constructor) && !type.isRaw() && notRaw)
        {
            return lowerResult.makeNullable(true);
        }
        // parameters are projected directly for raw types and for missing arguments
        boolean useParameters = true;
        // Examples: a raw List projects its parameters, and List<String> uses its given argument.
        // A non-raw reference with no arguments to a class that declares parameters projects them,
        // while one to a class with none uses the empty argument list.
        if(!type.isRaw())
        {
            if(type.arguments().isEmpty())
            {
                Collection typeParameters = constructor.parameters();
                typeParameters.getClass();
                if(typeParameters.isEmpty())
                {
                    useParameters = false;
                }
            } else
            {
                useParameters = false;
            }
        }
        List parameters = constructor.parameters();
        parameters.getClass();
        List arguments;
        if(useParameters)
        {
            ArrayList projections = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
            arguments = projections;
            for(TypeParam parameter : (List<TypeParam>)parameters)
            {
                TypeArgument argument;
                // A parameter whose bounds lead back to a type already being visited becomes a
                // star projection, which stops the recursion. Any other parameter gets a
                // projection over a lazily computed erased bound.
                if(TypeOps.hasCycle(parameter, null, attributes.visited))
                {
                    argument = Projections.starProjection(parameter, attributes);
                } else
                {
                    Storage storage = resolveContext.storage;
                    ErasedBoundLambda erasedBound = new ErasedBoundLambda(this, parameter, attributes, constructor, type);
                    LazyType lazyType = new LazyType(storage, erasedBound);
                    argument = ProjectionHelper.computeProjection(parameter, TypeAttributes.copy(attributes, null, type.isRaw(), null, null, 59), (UpperBoundEraser)third, lazyType);
                }
                projections.add(argument);
            }
        } else if(parameters.size() == type.arguments().size())
        {
            IndexingIterable indexed = ListOps.withIndex(type.arguments());
            ArrayList projections = new ArrayList<>(CollectionUtils.sizeOrDefault(indexed, 10));
            Iterator iterator = indexed.iterator();
            while(true)
            {
                IndexingIterator indexing = (IndexingIterator)iterator;
                if(!indexing.source.hasNext())
                {
                    break;
                }
                IndexedItem item = (IndexedItem)indexing.next();
                int index = item.index;
                ReflectType argumentType = (ReflectType)item.value;
                parameters.size();
                TypeParam parameter = (TypeParam)parameters.get(index);
                UsageKind common = UsageKind.COMMON;
                TypeAttributes commonAttributes = Conversions.typeAttributes(common, false, null, 7);
                parameter.getClass();
                boolean isWildcard = argumentType instanceof ReflectWildcardType;
                ProjectionKind invariant = ProjectionKind.INVARIANT;
                TypeArgument argument;
                if(isWildcard)
                {
                    ReflectWildcardType wildcard = (ReflectWildcardType)argumentType;
                    ReflectType bound = wildcard.bound();
                    Type[] upperBounds = wildcard.wildcard.getUpperBounds();
                    upperBounds.getClass();
                    ProjectionKind variance;
                    if(!KotlinChecks.areEqual(ArrayOps.singleOrNull(upperBounds), Object.class))
                    {
                        variance = outVariance;
                    } else
                    {
                        variance = ProjectionKind.IN_VARIANCE;
                    }
                    if(bound != null && (parameter.variance() == invariant || variance == parameter.variance()))
                    {
                        if(wildcard.bound() == null)
                        {
                            Failures.unsupported("Nullability annotations on unbounded wildcards aren't supported");
                            return null;
                        }
                        Iterator annotations = new LazyAnnotations(context, wildcard, false).iterator();
                        Object found;
                        // The labeled break leaves both loops with found holding the first
                        // wildcard annotation whose name is in NULLABLE. found is null when none
                        // matches.
                        search: while(true)
                        {
                            AnnotationIterator annotationIterator = (AnnotationIterator)annotations;
                            if(!annotationIterator.hasNext())
                            {
                                found = null;
                                break;
                            }
                            found = annotationIterator.next();
                            AnnotationDesc annotation = (AnnotationDesc)found;
                            for(QualifiedName name : NullabilityNames.NULLABLE)
                            {
                                if(KotlinChecks.areEqual(annotation.qualifiedName(), name))
                                {
                                    break search;
                                }
                            }
                        }
                        AnnotationDesc nullability = (AnnotationDesc)found;
                        // The bound is translated with common attributes. A nullable annotation
                        // found on the wildcard is appended to the bound's own annotations before
                        // the projection is made.
                        TypeRef boundType = transformType(bound, Conversions.typeAttributes(common, false, null, 7));
                        if(nullability != null)
                        {
                            ArrayList merged = ListOps.plus(boundType.getAnnotations(), nullability);
                            boundType = TypeOps.replaceAnnotations(boundType, merged.isEmpty() ? DescriptorHelpers.EMPTY : new CompositeAnnotations(merged, (byte)0));
                        }
                        argument = TypeOps.createProjection(boundType, variance, parameter);
                    } else
                    {
                        argument = Projections.starProjection(parameter, commonAttributes);
                    }
                } else
                {
                    TypeRef transformed = transformType(argumentType, commonAttributes);
                    argument = new ProjectionImpl(transformed, invariant);
                }
                projections.add(argument);
            }
            arguments = ListOps.toList(projections);
        } else
        {
            // When the counts differ, every parameter gets an error type naming it. Example: Map
            // given one argument against parameters K and V yields two error arguments, one for K
            // and one for V.
            ArrayList errors = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
            Iterator iterator = parameters.iterator();
            while(iterator.hasNext())
            {
                NamedDeclaration parameter = (TypeParam)iterator.next();
                String[] names = new String[1];
                (names[0] = parameter.getName().asString()).getClass();
                ErrorType errorType = ErrorTypes.create(ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, names);
                errors.add(new ProjectionImpl(errorType));
            }
            arguments = ListOps.toList(errors);
        }
        return TypeFactory.simpleType(typeAttrs, constructor, arguments, notRaw);
    }

    /**
     * A null file is ignored; otherwise the file is deleted through StageFiles.deleteQuietly.
     */
    public final void deleteStage(File file)
    {
        if(file != null)
        {
            ((StageFiles)first).getClass();
            StageFiles.deleteQuietly(file);
        }
    }

    /**
     * Deletes leftover stage files: regular files in the stage directory whose names start with
     * "xtream-" and end with ".tmp". listFiles returns null when the directory cannot be listed,
     * and then nothing happens.
     */
    public final void purgeTempFiles()
    {
        File[] files = ((StageFiles)first).directory().listFiles();
        if(files != null)
        {
            for(File file : files)
            {
                file.getClass();
                if(file.isFile())
                {
                    String name = file.getName();
                    name.getClass();
                    if(StringOps.startsWith(name, "xtream-", false))
                    {
                        String fileName = file.getName();
                        fileName.getClass();
                        if(StringOps.endsWith(fileName, ".tmp", false))
                        {
                            StageFiles.deleteQuietly(file);
                        }
                    }
                }
            }
        }
    }

    public final String label()
    {
        return (String)first;
    }

    /**
     * Returns -1 until openExtractor has created an input, and the input's current position after
     * that.
     */
    public final long inputPosition()
    {
        PositionedInput input = (PositionedInput)third;
        if(input != null)
        {
            return input.position;
        }
        return -1L;
    }

    public final Func0 supplier()
    {
        return (ItemSupplier)third;
    }

    public final Func1 mapper()
    {
        return (ItemMapper)second;
    }

    @Override
    public final ItemLayout itemLayout()
    {
        return ((ListState)third).itemLayout();
    }

    public final String typeName()
    {
        return (String)second;
    }

    @Override
    public final ClassResolver resolver()
    {
        return ((GridState)third).resolver();
    }

    /**
     * Each node costs a 4-bit mode indicator plus its character-count bits plus data bits chosen
     * by mode ordinal. Ordinal 1 packs 10 bits per three characters, adding 4 for one leftover or
     * 7 for two. Ordinal 2 packs 11 bits per pair, adding 6 for an odd one. Ordinal 4 spends 8
     * bits per encoded byte, ordinal 6 spends 13 bits per character, and ordinal 5 adds a flat 8
     * on top of the indicator and count bits. Other ordinals add no data bits. Example: ordinal 1
     * with length 7 costs 4 + countBits + 2 × 10 + 4.
     */
    public final int sizeInBits(QrVersion version)
    {
        int size = 0;
        for(ResultNode node : (ArrayList<ResultNode>)first)
        {
            int length = node.characterLength;
            EncodingMode mode = node.mode;
            int countBits = mode.characterCountBits(version);
            int bits = countBits + 4;
            int ordinal = mode.ordinal();
            int remainderBits = 4;
            if(ordinal != 1)
            {
                int oddBits = 6;
                if(ordinal != 2)
                {
                    if(ordinal != 4)
                    {
                        if(ordinal != 5)
                        {
                            if(ordinal == 6)
                            {
                                bits += length * 13;
                            }
                        } else
                        {
                            bits = countBits + 12;
                        }
                    } else
                    {
                        bits += node.encodedByteLength() << 3;
                    }
                } else
                {
                    int pairBits = length / 2 * 11 + bits;
                    if(length % 2 != 1)
                    {
                        oddBits = 0;
                    }
                    bits = pairBits + oddBits;
                }
            } else
            {
                int groupBits = length / 3 * 10 + bits;
                int remainder = length % 3;
                if(remainder != 1)
                {
                    remainderBits = remainder == 2 ? 7 : 0;
                }
                bits = groupBits + remainderBits;
            }
            size += bits;
        }
        return size;
    }

    /**
     * Writes the whole remaining buffer as one sample. The time is the tracker's last timestamp
     * plus its offset, or its first timestamp while no last one is set. No sample is written while
     * either the time or the offset equals the sentinel. A changed offset first rebuilds the
     * format and announces it to the output, so the output sees the new offset before the sample.
     */
    @Override
    public final void consume(ParsableBytes data)
    {
        ((TimeOffsetTracker)second).getClass();
        String deviceInfo = PlatformUtil.DEVICE_INFO;
        TimeOffsetTracker tracker = (TimeOffsetTracker)second;
        long timeUs;
        synchronized(tracker)
        {
            long lastTimestampUs = tracker.lastTimestampUs;
            timeUs = lastTimestampUs != -9223372036854775807L ? lastTimestampUs + tracker.offsetUs : tracker.firstTimestampUs();
        }
        TimeOffsetTracker sameTracker = (TimeOffsetTracker)second;
        long offsetUs;
        synchronized(sameTracker)
        {
            offsetUs = sameTracker.offsetUs;
        }
        if(timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L)
        {
            StreamFormat format = (StreamFormat)first;
            if(offsetUs != format.subsampleOffsetUs)
            {
                StreamFormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                StreamFormat updated = new StreamFormat(builder);
                first = updated;
                ((SampleOutput)third).format(updated);
            }
            int size = data.bytesLeft();
            ((SampleOutput)third).sampleData(size, data);
            ((SampleOutput)third).sampleMetadata(timeUs, 1, size, 0, null);
        }
    }

    public final Object firstValue()
    {
        return first;
    }

    /**
     * Must run before consume. It stores the tracker, generates and checks the track id, obtains a
     * track of type 5 and announces the initial format held in first.
     */
    @Override
    public final void init(TimeOffsetTracker tracker, TrackOutputProvider output, TrackIdSource idSource)
    {
        second = tracker;
        idSource.generateNewId();
        idSource.checkInitialized();
        SampleOutput track = output.track(idSource.trackId, 5);
        third = track;
        track.format((StreamFormat)first);
    }

    /**
     * Throws NullPointerException when no typeface is stored in third.
     */
    public final Typeface typeface()
    {
        Object value = third;
        value.getClass();
        return (Typeface)value;
    }

    /**
     * A stored fatal error wins. Otherwise the current task's error is thrown only once its error
     * count exceeds the task's minimum retry count. Example: with minRetryCount 3, the third error
     * is held back and the fourth is thrown. sneakyThrow lets the checked IOException leave this
     * method, which declares none.
     */
    @Override
    public final void maybeThrowError()
    {
        try
        {
            IOException fatalError = (IOException)third;
            if(fatalError != null)
            {
                throw fatalError;
            }
            LoadTask task = (LoadTask)second;
            if(task != null)
            {
                int minRetryCount = task.minRetryCount;
                IOException error = task.currentError;
                if(error != null && task.errorCount > minRetryCount)
                {
                    throw error;
                }
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean hasFatalError()
    {
        return (IOException)third != null;
    }

    /**
     * Returns first as the owner for kinds 25 and 26 alike.
     */
    @Override
    public final ScopeNode owner()
    {
        switch(kind)
        {
        case 25:
            return (ScopeOwnerNode)first;

        default:
            return (ScopeOwnerNode)first;
        }
    }

    /**
     * third is a one-line lookahead. Queued lines are taken as they are, even if blank, while
     * lines from the reader are trimmed and blank ones skipped. At end of input third stays null
     * and false is returned. While a lookahead is held, repeated calls keep returning true without
     * consuming it.
     */
    public final boolean hasNextLine()
        throws IOException
    {
        ArrayDeque pendingLines = (ArrayDeque)second;
        if((String)third == null)
        {
            if(!pendingLines.isEmpty())
            {
                String line = (String)pendingLines.poll();
                line.getClass();
                third = line;
                return true;
            }
            String trimmed;
            do
            {
                String line = ((BufferedReader)first).readLine();
                third = line;
                if(line == null)
                {
                    return false;
                }
                trimmed = line.trim();
                third = trimmed;
            } while(trimmed.isEmpty());
        }
        return true;
    }

    @Override
    public final Object delegate()
    {
        return third;
    }

    /**
     * Every call wraps a fresh positioned input. Once an extractor has been chosen it is kept and
     * not initialized again. A sole candidate is taken without sniffing; with several, each sniffs
     * in order and the first success wins. Zero candidates, or all failing, throw
     * UnknownStreamException listing every candidate and the recorded failures.
     */
    public final void openExtractor(ByteReader reader, Uri uri, Map headers, long position, long length, OutputSink output)
        throws IOException
    {
        PositionedInput input = new PositionedInput(reader, position, length);
        third = input;
        if((StreamExtractor)second != null)
        {
            return;
        }
        StreamExtractor[] extractors = ((ExtractorSource)first).createExtractors(uri, headers);
        int count = extractors.length;
        EmptyFrozenList empty = FrozenLists.EMPTY;
        SizeChecks.checkNonNegative(count, "expectedSize");
        FrozenListBuilder sniffFailures = new FrozenListBuilder(count);
        StreamExtractor extractor;
        if(extractors.length != 1)
        {
            for(StreamExtractor candidate : extractors)
            {
                try
                {
                    if(candidate.sniff(input))
                    {
                        second = candidate;
                        break;
                    }
                    // Candidates that return false are recorded by name. One that hits
                    // EOFException is skipped without being recorded.
                    sniffFailures.add(candidate.implementationName());
                }
                catch(EOFException e)
                {
                    // the stream ended while sniffing; try the next extractor
                }
                finally
                {
                    // Sniffing may only peek, so the read position must still equal the start
                    // unless an extractor was chosen. The peek position is reset before the next
                    // candidate.
                    Checks.checkState((StreamExtractor)second != null || input.position == position);
                    input.peekPosition = 0;
                }
            }
            extractor = (StreamExtractor)second;
            if(extractor == null)
            {
                TextJoiner joiner = new TextJoiner(", ");
                FrozenList candidates = FrozenLists.copyOf(extractors);
                String message = "None of the available extractors (" + joiner.join(Helpers.mapList(new NameFunction((byte)0), candidates))
                        + ") could read the stream.";
                uri.getClass();
                FrozenList failures = sniffFailures.build();
                throw new UnknownStreamException(message, failures);
            }
        } else
        {
            extractor = extractors[0];
            second = extractor;
        }
        extractor.init(output);
    }

    @Override
    public final void insertTopDown(int index, Object node)
    {
        OpCodeList ops = (OpCodeList)first;
        ops.push(5);
        ops.push(index);
        ((ArgumentList)second).push(node);
    }

    public final boolean isLoading()
    {
        return (LoadTask)second != null;
    }

    /**
     * Hands the whole chain back to the allocator first, then untracks every allocation in it.
     */
    @Override
    public final synchronized void releaseChain(AllocationChain chain)
    {
        ((SharedAllocatorPool)third).allocator.releaseChain(chain);
        for(; chain != null; chain = chain.next())
        {
            BufferAllocation allocation = (BufferAllocation)chain.allocation;
            allocation.getClass();
            untrack(allocation);
        }
    }

    /**
     * Compares the live value with the snapshot by reference. Returns true when they differ;
     * otherwise returns true only if some ancestor in the parent chain reports a change.
     */
    public final boolean hasChanged()
    {
        if(((ValueState)first).getValue() == third)
        {
            FilterContext parent = (FilterContext)second;
            if(parent == null || !parent.hasChanged())
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void down(Object node)
    {
        ((OpCodeList)first).push(1);
        ((ArgumentList)second).push(node);
    }

    public final void recordNoOp()
    {
        ((OpCodeList)first).push(9);
    }

    @Override
    public final ItemProvider itemProvider()
    {
        return ((ListState)third).itemProvider();
    }

    /**
     * Consumes the lookahead so that the next call reads a new line. When no line remains,
     * failNoElement reports it.
     */
    public final String nextLine()
        throws IOException
    {
        if(hasNextLine())
        {
            String line = (String)third;
            third = null;
            return line;
        }
        Errors.failNoElement();
        return null;
    }

    /**
     * Items without a DRM config share DrmSessions.NONE. Otherwise one manager is cached for the
     * last config seen, under the lock in first. A config that is not equal to the cached one
     * replaces both the config and the manager.
     */
    @Override
    public final DrmSessions managerFor(PlayableItem item)
    {
        item.playback.getClass();
        DrmConfig config = item.playback.drmConfig;
        if(config == null)
        {
            return DrmSessions.NONE;
        }
        DrmManager manager;
        synchronized(first)
        {
            if(!config.equals((DrmConfig)second))
            {
                second = config;
                third = createDrmManager(config);
            }
            manager = (DrmManager)third;
            manager.getClass();
        }
        return manager;
    }

    // Replays the recorded operations against the applier, then clears the recording.
    public final void replay(TrackingApplier applier, ReplayContext context)
    {
        // Opcodes and their int operands are read from ops, and object operands from args, in the
        // order they were pushed. argIndex must end equal to the number of pushed arguments.
        OpCodeList ops = (OpCodeList)first;
        int size = ops.size;
        ArgumentList args = (ArgumentList)second;
        ArgumentList released = new ArgumentList();
        int index = 0;
        int argIndex = 0;
        try
        {
            while(index < size)
            {
                // Unknown opcodes fall through to default and are skipped; the 9 pushed by
                // recordNoOp is consumed this way.
                switch(ops.get(index++))
                {
                case 0:
                    applier.up();
                    break;

                case 1:
                    applier.down(args.get(argIndex));
                    argIndex++;
                    break;

                case 2:
                    applier.remove(ops.get(index++), ops.get(index++));
                    break;

                case 3:
                    applier.move(ops.get(index++), ops.get(index++), ops.get(index++));
                    break;

                case 4:
                    applier.reuse();
                    break;

                case 5:
                    applier.insertTopDown(ops.get(index++), args.get(argIndex));
                    argIndex++;
                    break;

                case 6:
                    {
                        int insertIndex = ops.get(index++);
                        NodeHandle handle = (NodeHandle)args.get(argIndex);
                        argIndex++;
                        applier.insertBottomUp(insertIndex, handle);
                        break;
                    }

                case 7:
                    {
                        int valueIndex = argIndex + 1;
                        Object block = args.get(argIndex);
                        block.getClass();
                        CollectionUtils.checkArity(2, block);
                        Func2 function = (Func2)block;
                        argIndex += 2;
                        applier.apply(function, args.get(valueIndex));
                        break;
                    }

                case 8:
                    {
                        // Opcode 8 releases the current node only if removing it from the
                        // abandoned set succeeds. Every cleared node is kept in released for error
                        // reporting.
                        Object current = applier.current;
                        if(current instanceof ReleasableNode)
                        {
                            ReleasableNode node = (ReleasableNode)current;
                            if(((TrackedSet)context.abandoned).removeEntry(node))
                            {
                                node.release();
                            }
                        }
                        released.push(current);
                        applier.clear();
                        break;
                    }

                default:
                    break;
                }
            }
            // Recordings are cleared only after a full replay. On an exception they stay intact
            // and are handed to ReplayException together with index - 1.
            if(argIndex != args.size)
            {
                RuntimeErrors.report("Applier operation size mismatch");
            }
            args.clear();
            ops.size = 0;
        }
        catch(Exception e)
        {
            throw new ReplayException(args, released, ops, index - 1, e);
        }
        finally
        {
            // finishChanges runs whether the replay finished or failed.
            applier.finishChanges();
        }
    }

    @Override
    public final void clear()
    {
        ((OpCodeList)first).push(8);
    }

    /**
     * Cancels the current task with true as argument and passes the callback to the executor as a
     * ReleaseTask. Then it shuts down the underlying ExecutorService, which lets already-submitted
     * jobs finish but refuses new ones.
     */
    public final void releaseLoader(ReleaseCallback callback)
    {
        TaskExecutor executor = (TaskExecutor)first;
        LoadTask task = (LoadTask)second;
        if(task != null)
        {
            task.cancel(true);
        }
        if(callback != null)
        {
            executor.execute(new ReleaseTask(callback, (byte)1));
        }
        ((ExecutorService)executor.service).shutdown();
    }

    @Override
    public final void setFocusTarget(FocusTarget target)
    {
        target.getClass();
        ((GridState)third).setFocusTarget(target);
    }

    /**
     * Forgets which player took the allocation; an allocation not recorded by allocate throws
     * NullPointerException. The player's count drops only if stats exist for that player.
     */
    public final void untrack(BufferAllocation allocation)
    {
        PlayerKey player = (PlayerKey)((HashMap)first).remove(allocation);
        player.getClass();
        AllocationStats stats = (AllocationStats)((SharedAllocatorPool)third).statsByPlayer.get(player);
        if(stats != null)
        {
            synchronized(stats)
            {
                stats.allocatedCount--;
            }
            return;
        }
    }

    /**
     * Opcode 3 carries three int operands and no object operand.
     */
    @Override
    public final void move(int from, int to, int count)
    {
        OpCodeList ops = (OpCodeList)first;
        ops.push(3);
        ops.push(from);
        ops.push(to);
        ops.push(count);
    }

    /**
     * Reads one stage file; a missing file throws StageException. Otherwise a 32768-byte buffered
     * stream feeds a frame reader built with 65536, and reader turns its frames into the result.
     * Every failure is caught, the streams are closed with it, and it is rethrown unchecked.
     */
    public final Object readStage(File file, long sourceId, ContentType type, CancelToken token, Func1 shouldDrain, Func1 reader)
    {
        try
        {
            file.getClass();
            token.getClass();
            if(!file.isFile())
            {
                throw new StageException("Xtream stage file missing", null);
            }
            BufferedInputStream stream = new BufferedInputStream(new FileInputStream(file), 32768);
            Throwable failure;
            block:
            {
                StageFrameReader frames;
                try
                {
                    frames = new StageFrameReader(stream, sourceId, type, token, 65536);
                }
                catch(Throwable thrown)
                {
                    failure = thrown;
                    break block;
                }
                Object result;
                try
                {
                    FrameSequence sequence = FrameSequences.of(frames);
                    result = reader.invoke(new FrameSource(sequence));
                    // When shouldDrain accepts the result, the remaining frames are skipped up to
                    // the end marker. A file that ends without the marker throws StageException.
                    if((Boolean)shouldDrain.invoke(result))
                    {
                        // skip the remaining frames up to the end marker
                        while(!frames.reachedEnd && frames.readFrame())
                        {
                            frames.position = frames.nextPosition;
                        }
                        if(!frames.reachedEnd)
                        {
                            throw new StageException("Xtream stage missing EOF frame", null);
                        }
                    }
                }
                catch(Throwable thrown)
                {
                    // A failure while reading closes the frame reader with that failure passed
                    // along. If the close itself fails, its error replaces the original.
                    try
                    {
                        Helpers.closeFinally(frames, thrown);
                        failure = thrown;
                    }
                    catch(Throwable closeError)
                    {
                        failure = closeError;
                    }
                    break block;
                }
                try
                {
                    frames.close();
                }
                catch(Throwable thrown)
                {
                    failure = thrown;
                    break block;
                }
                stream.close();
                return result;
            }
            // Reaching here means a failure was captured. It is thrown after the finally block
            // closes the stream with it.
            try
            {
                throw failure;
            }
            finally
            {
                Helpers.closeFinally(stream, failure);
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void remove(int index, int count)
    {
        OpCodeList ops = (OpCodeList)first;
        ops.push(2);
        ops.push(index);
        ops.push(count);
    }

    @Override
    public final EdgeInsets scrollInsets()
    {
        return ((ListState)third).scrollInsets();
    }

    @Override
    public final void onSuccess(Object value)
    {
        ConnectionResult result = (ConnectionResult)value;
        Future future = (Future)((ConnectionManager)third).pendingFutures.remove((SessionKey)first);
        List commands = (List)((ConnectionManager)third).pendingCommands.remove((SessionKey)first);
        if(!((ConnectionManager)third).host.isReleased() && result != null)
        {
            ControllerRegistry registry = ((ConnectionManager)third).registry;
            ControllerInfo controller = (ControllerInfo)second;
            registry.addController(controller.userKey, controller, result.sessionCommands, result.playerCommands);
            SessionHost host = ((ConnectionManager)third).host;
            ControllerInfo connected = (ControllerInfo)second;
            if(!host.restricted || !SessionHost.isSystemController(connected))
            {
                host.session.getClass();
            }
            ConnectionManager manager = (ConnectionManager)third;
            Handler handler = manager.handler;
            ControllerInfo timeoutTarget = (ControllerInfo)second;
            long timeoutMs = manager.timeoutMs;
            handler.removeMessages(1001, timeoutTarget);
            handler.sendMessageDelayed(handler.obtainMessage(1001, timeoutTarget), timeoutMs);
            if(commands != null)
            {
                for(PendingCommand command : (List<PendingCommand>)commands)
                {
                    try
                    {
                        // keeps the checked catch below valid
                        if(false)
                        {
                            throw (RemoteException)null;
                        }
                        command.run((ControllerInfo)second);
                    }
                    catch(RemoteException e)
                    {
                        Log.w("MediaSessionLegacyStub", "Exception in " + (ControllerInfo)second, e);
                    }
                }
            }
        }
    }

    /**
     * Writes one stage either to a file or in memory; memory is used when space is short or the
     * file cannot be opened. The producer receives a StageCollector over the writer, file and
     * in-memory holders, through which items are emitted and counted.
     */
    public final StageWriteResult writeStage(ContentType type, long sourceId, CancelToken token, Func1 onItem, Func1 onCount, Func2 emit, Func1 producer)
    {
        StageFiles files = (StageFiles)first;
        ItemTally tally = new ItemTally();
        TallyingCallback tallying = new TallyingCallback(tally, onItem, onCount, (byte)2);
        long usableBytes = ((Number)((PropertyRef)second).invoke()).longValue();
        int committed = 0;
        // a stage file is only written when enough disk space is left
        boolean enoughSpace;
        // 157286400 bytes is 150 × 1024 × 1024; below that, nothing is written to disk.
        if(usableBytes >= 157286400L)
        {
            enoughSpace = true;
        } else
        {
            enoughSpace = false;
        }
        ObjectHolder fileRef = new ObjectHolder();
        ObjectHolder writerRef = new ObjectHolder();
        BooleanHolder inMemory = new BooleanHolder();
        inMemory.element = !enoughSpace;
        if(enoughSpace)
        {
            try
            {
                // keeps the checked catch below valid
                if(false)
                {
                    throw (IOException)null;
                }
                File file = (File)(fileRef.element = files.createStageFile(type.key));
                writerRef.element = new StageFrameWriter((OutputStream)((StageLambda)third).invoke(file), sourceId, type, token);
            }
            catch(IOException e)
            {
                // Opening failed: any writer is aborted, the file is deleted, both holders are
                // cleared and the stage falls back to memory.
                StageFrameWriter writer = (StageFrameWriter)writerRef.element;
                if(writer != null)
                {
                    try
                    {
                        writer.abort();
                    }
                    catch(Throwable ignored)
                    {
                    }
                }
                writerRef.element = null;
                File file = (File)fileRef.element;
                if(file != null)
                {
                    files.getClass();
                    StageFiles.deleteQuietly(file);
                }
                fileRef.element = null;
                inMemory.element = true;
            }
        }
        try
        {
            StageResult result = (StageResult)producer.invoke(new StageCollector(writerRef, emit, tallying, fileRef, this, inMemory, (byte)7));
            // Counts are reported only for a COMPLETE stage; any other status reports
            // ItemCounts.EMPTY.
            ItemCounts counts = result.status == StageStatus.COMPLETE ? tally.snapshot() : ItemCounts.EMPTY;
            StageFrameWriter writer = (StageFrameWriter)writerRef.element;
            if(writer != null)
            {
                try
                {
                    // If finishing throws IOException, the writer is aborted and the file deleted,
                    // and the result still comes back with a null file and inMemory true. The
                    // writer holder is cleared in every case, so the catch below cannot abort a
                    // finished writer.
                    writer.finish();
                }
                catch(IOException e)
                {
                    try
                    {
                        writer.abort();
                    }
                    catch(Throwable ignored)
                    {
                    }
                    File file = (File)fileRef.element;
                    if(file != null)
                    {
                        files.getClass();
                        StageFiles.deleteQuietly(file);
                    }
                    fileRef.element = null;
                    inMemory.element = true;
                }
                finally
                {
                    writerRef.element = null;
                }
            }
            committed = 1;
            return new StageWriteResult(type, sourceId, (File)fileRef.element, counts, result, inMemory.element);
        }
        catch(Throwable e)
        {
            // Any failure before the result is built aborts the writer and deletes the partial
            // file, then the failure is rethrown.
            if(committed == 0)
            {
                StageFrameWriter writer = (StageFrameWriter)writerRef.element;
                if(writer != null)
                {
                    try
                    {
                        writer.abort();
                    }
                    catch(Throwable ignored)
                    {
                    }
                }
                File file = (File)fileRef.element;
                if(file != null)
                {
                    files.getClass();
                    StageFiles.deleteQuietly(file);
                }
            }
            throw e;
        }
    }

    /**
     * Applies upserts before deletions. Each is timed as a WRITE even when the store call throws,
     * and an empty list skips its store call. Only after both does third receive the whole change
     * set.
     */
    @Override
    public final void onChanges(ChangeSet changes)
    {
        ChangeStore store = (ChangeStore)first;
        List deletions = changes.deletions;
        ClockSource clock = (ClockSource)second;
        List upserts = changes.upserts;
        boolean empty = upserts.isEmpty();
        TimingKind write = TimingKind.WRITE;
        if(!empty)
        {
            long start = clock.now();
            try
            {
                store.upsert(upserts);
            }
            finally
            {
                Timings.record(clock, start, write);
            }
        }
        if(!deletions.isEmpty())
        {
            long start = clock.now();
            try
            {
                store.delete(deletions);
            }
            finally
            {
                Timings.record(clock, start, write);
            }
        }
        ((FunctionReferenceImpl)third).invoke(changes);
    }

    /**
     * Must be called on a thread with a Looper, or getClass throws. It clears any stored fatal
     * error and allows only one task at a time: starting while a task is held fails checkState.
     */
    public final void startLoading(LoadJob job, LoadListener listener, int retryCount)
    {
        Looper looper = Looper.myLooper();
        looper.getClass();
        this.third = null;
        long startTimeMs = SystemClock.elapsedRealtime();
        LoadTask task = new LoadTask(this, looper, job, listener, retryCount, startTimeMs);
        Checks.checkState((LoadTask)second == null);
        second = task;
        task.start();
    }

    @Override
    public final void onEndChanges()
    {
    }

    /**
     * A primitive element type other than void gives the built-in primitive array with the array's
     * annotations merged in. For object arrays the element type is translated first. In an
     * annotation parameter the plain type is returned, with vararg object arrays out-projected.
     * Elsewhere the result is flexible between the invariant array and the nullable out-projected
     * one.
     */
    public final ResolvedType arrayType(ReflectArrayType arrayType, TypeAttributes attributes, boolean isVararg)
    {
        StateHolder context = (StateHolder)first;
        ResolveContext resolveContext = (ResolveContext)context.first;
        boolean forAnnotation = attributes.forAnnotationParameter;
        ReflectType component = arrayType.componentType;
        ReflectPrimitiveType primitive;
        if(component instanceof ReflectPrimitiveType)
        {
            primitive = (ReflectPrimitiveType)component;
        } else
        {
            primitive = null;
        }
        Class javaClass;
        PrimitiveKind primitiveKind;
        if(primitive != null && !(javaClass = primitive.javaClass).equals(void.class))
        {
            primitiveKind = PrimitiveTypes.byName(javaClass.getName()).kind();
        } else
        {
            primitiveKind = null;
        }
        LazyAnnotations annotations = new LazyAnnotations(context, arrayType, true);
        if(primitiveKind != null)
        {
            TypeRef type = resolveContext.components.builtIns.primitiveArrayType(primitiveKind);
            AnnotationSet[] annotationSets = {type.getAnnotations(), annotations};
            TypeRef annotated = TypeOps.replaceAnnotations(type, new CompositeAnnotations(annotationSets));
            annotated.getClass();
            PlainType plain = (PlainType)annotated;
            if(forAnnotation)
            {
                return plain;
            }
            return TypeFactory.flexibleType(plain, plain.makeNullable(true));
        }
        TypeRef componentType = transformType(component, Conversions.typeAttributes(UsageKind.COMMON, forAnnotation, null, 6));
        ProjectionKind invariant = ProjectionKind.INVARIANT;
        ProjectionKind out = ProjectionKind.OUT_VARIANCE;
        if(forAnnotation)
        {
            ProjectionKind variance = isVararg ? out : invariant;
            return resolveContext.components.builtIns.arrayType(variance, componentType, annotations);
        }
        return TypeFactory.flexibleType(resolveContext.components.builtIns.arrayType(invariant, componentType, annotations), resolveContext.components.builtIns.arrayType(out, componentType, annotations).makeNullable(true));
    }

    @Override
    public final String toString()
    {
        // Kind 13 lists its nodes separated by commas, kind 15 prints its name and its values in
        // braces, and every other kind uses Object.toString.
        switch(this.kind)
        {
        case 13:
            {
                StringBuilder builder = new StringBuilder();
                ResultNode previous = null;
                for(ResultNode node : (ArrayList<ResultNode>)this.first)
                {
                    if(previous != null)
                    {
                        builder.append(",");
                    }
                    builder.append(node.toString());
                    previous = node;
                }
                return builder.toString();
            }

        case 15:
            {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String)this.first);
                builder.append('{');
                ValueLink link = (ValueLink)this.second;
                String separator = "";
                // Reading starts after the head link. Arrays print through deepToString with the
                // outer brackets cut off, so name "Foo" holding 1 and int[]{2, 3} prints Foo{1,
                // [2, 3]}. A null value prints as null.
                while(true)
                {
                    link = (ValueLink)link.next;
                    if(link == null)
                    {
                        return builder.append('}').toString();
                    }
                    Object value = link.value;
                    builder.append(separator);
                    if(value != null && value.getClass().isArray())
                    {
                        String text = Arrays.deepToString(new Object[] {
                            value
                        });
                        builder.append(text, 1, text.length() - 1);
                    } else
                    {
                        builder.append(value);
                    }
                    separator = ", ";
                }
            }

        default:
            return super.toString();
        }
    }

    @Override
    public final boolean isEnabled()
    {
        return ((GridState)third).isEnabled();
    }

    /**
     * Dispatches on the reflected kind. Primitives map to built-in types, with void becoming the
     * unit type. Class types become simple or flexible types, arrays go to arrayType as
     * non-vararg, and a wildcard or a null type becomes its bound or nullable Any.
     */
    public final TypeRef transformType(ReflectType javaType, TypeAttributes attributes)
    {
        ResolveContext resolveContext = (ResolveContext)((StateHolder)first).first;
        boolean isPrimitive = javaType instanceof ReflectPrimitiveType;
        PrimitiveKind primitiveKind = null;
        if(isPrimitive)
        {
            Class javaClass = ((ReflectPrimitiveType)javaType).javaClass;
            if(!javaClass.equals(void.class))
            {
                primitiveKind = PrimitiveTypes.byName(javaClass.getName()).kind();
            }
            if(primitiveKind != null)
            {
                return resolveContext.components.builtIns.primitiveType(primitiveKind);
            }
            return resolveContext.components.builtIns.unitType();
        }
        boolean isClassType = javaType instanceof ReflectClassType;
        int notFlexible = 0;
        if(isClassType)
        {
            ReflectClassType classType = (ReflectClassType)javaType;
            Type reflectType = classType.reflectType;
            // A non-raw class type in an annotation parameter or supertype position becomes one
            // simple type. All others get a lower and an upper bound, with the lower passed in
            // when computing the upper so it can be reused. Raw types yield a RawFlexibleType. Any
            // bound that fails to resolve yields an UNRESOLVED_JAVA_CLASS error type.
            int flexible = !attributes.forAnnotationParameter && attributes.usage != UsageKind.SUPERTYPE ? 1 : notFlexible;
            boolean raw = classType.isRaw();
            ErrorKind unresolved = ErrorKind.UNRESOLVED_JAVA_CLASS;
            if(!raw && flexible == 0)
            {
                PlainType plain = computeSimpleType(classType, attributes, null);
                if(plain != null)
                {
                    return plain;
                }
                return ErrorTypes.create(unresolved, reflectType.toString());
            }
            PlainType lower = computeSimpleType(classType, TypeAttributes.copy(attributes, FlexibilityKind.FLEXIBLE_LOWER_BOUND, false, null, null, 61), null);
            if(lower == null)
            {
                return ErrorTypes.create(unresolved, reflectType.toString());
            }
            PlainType upper = computeSimpleType(classType, TypeAttributes.copy(attributes, FlexibilityKind.FLEXIBLE_UPPER_BOUND, false, null, null, 61), lower);
            if(upper == null)
            {
                return ErrorTypes.create(unresolved, reflectType.toString());
            }
            if(raw)
            {
                RawFlexibleType rawType = new RawFlexibleType(lower, upper, 0);
                TypeChecker.DEFAULT.isSubtype(lower, upper);
                return rawType;
            }
            return TypeFactory.flexibleType(lower, upper);
        }
        if(javaType instanceof ReflectArrayType)
        {
            return arrayType((ReflectArrayType)javaType, attributes, false);
        }
        if(javaType instanceof ReflectWildcardType)
        {
            ReflectType bound = ((ReflectWildcardType)javaType).bound();
            if(bound != null)
            {
                return transformType(bound, attributes);
            }
            return resolveContext.components.builtIns.nullableAnyType();
        }
        if(javaType == null)
        {
            return resolveContext.components.builtIns.nullableAnyType();
        }
        TypeErrors.unsupported(javaType, "Unsupported type: ");
        return null;
    }

    @Override
    public final DensityInfo density()
    {
        return ((ListState)third).density();
    }

    @Override
    public final void up()
    {
        ((OpCodeList)first).push(0);
    }

    @Override
    public final FocusTarget focusTarget()
    {
        return ((GridState)third).focusTarget();
    }

    @Override
    public final ScopeSettings currentSettings()
    {
        return (ScopeSettings)second;
    }

    /**
     * Returns the allocation to the shared allocator before dropping its player record.
     */
    @Override
    public final synchronized void release(BufferAllocation allocation)
    {
        ((SharedAllocatorPool)third).allocator.release(allocation);
        untrack(allocation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so any throwable, checked or not, is thrown as is. Callers
        // write throw sneakyThrow(...) so that their own code is seen to end at that point.
        throw (T)thrown;
    }
}
