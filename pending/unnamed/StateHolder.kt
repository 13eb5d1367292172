/*
 * Keeps state for several unrelated jobs in one class: the chosen constructor fixes `kind` and
 * decides what the three untyped slots `first`, `second` and `third` hold, and each method casts
 * those slots to the types it expects. The jobs are media session controller bookkeeping, emoji
 * segmentation with glyph checks, saved playback positions in a database, startup initializer
 * discovery, per-thread values, locale caching, node change tracking and a block counter. For
 * controllers, `first` maps controller to key, `second` maps key to a ControllerRecord, and
 * `third` weakly holds the session; register fills these maps and remove clears them. Calling a
 * method on an instance built by a constructor for another job fails on the first cast.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.Trace
import android.view.View
import androidx.startup.StartupException
import androidx.collection.ArrayMap
import androidx.collection.LruCache
import androidx.collection.SimpleArrayMap
import androidx.compose.ui.text.intl.Locale as LocaleEntry
import androidx.compose.ui.text.intl.LocaleList as Locales
import androidx.core.graphics.PaintCompat as PaintUtils
import androidx.core.view.SoftwareKeyboardControllerCompat as ViewHelper
import androidx.emoji2.text.EmojiCompat.SpanFactory
import androidx.media3.common.audio.AudioProcessor as AudioStage
import androidx.media3.common.audio.AudioProcessor.AudioFormat as StageFormat
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.common.Player.Commands as PlayerCommands
import androidx.media3.common.TrackSelectionParameters as TrackSelection
import androidx.media3.common.Tracks as TrackInfo
import androidx.media3.session.MediaSession.ControllerInfo as Key
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.startup.Initializer as StartupInitializer
import androidx.tracing.Trace as Tracing
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import app.norverio.R
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.time.Clock
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import unnamed.CatalogQuery as PositionQuery
import unnamed.Coroutines as DatabaseRunner
import unnamed.EngineType as PlayerEngine
import unnamed.PlayMemory as PlaybackPosition
import unnamed.StreamDao as PositionDao

/**
 * These aliases fix the generic parameters of library collections so the slot casts stay short;
 * ArrayTable and BaseArrayTable are the controller maps used by the session constructor.
 */
private typealias ArrayTable = ArrayMap<Any?, Any>
private typealias BaseArrayTable = SimpleArrayMap<Any?, Any>
private typealias ImmutableItems = ImmutableList<Any>
private typealias LruStore = LruCache<Any, Any>
private typealias PendingResult = ListenableFuture<*>

/**
 * Any slot a constructor does not fill stays null, so a method may only be used on an instance
 * whose constructor stored the types that method casts to.
 */
class StateHolder : ScreenHost, ModelOwner {
    // Only toString reads this value, and only kind 19 changes its output; the other methods
    // depend on the slot casts and never check the kind.
    @JvmField
    val kind: Byte
    // These slots are public and mutable, and update, setValue and getLocales reassign them after
    // construction, so their contents can change during the object's life.
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    // toString's kind-19 output expects this constructor to receive a Uri, an action string and a
    // MIME type string, in that order.
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // PUBLICATION mode lets concurrent first reads each run the listener, but only the first value
    // returned is kept and seen by every reader.
    constructor(listener: Listener) {
        this.kind = 3
        this.first = Values.of("1.3.0")
        this.second = Values.of("71cc3ca")
        this.third = lazy(LazyThreadSafetyMode.PUBLICATION, listener)
    }

    // The binding receives this holder after `first` and `second` are already set, so it can read
    // them straight away.
    constructor(stateFetcher: StateFetcher) {
        this.kind = 20
        this.first = IntBox(0)
        this.second = Slot(2)
        this.third = Binding(this, stateFetcher, 27)
    }

    // This leaves all three slots null, so none of the slot-reading methods can be used on the
    // result.
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
    }

    // bundle.primary must be a StateBackend and bundle.secondary a ViewBackend, or the casts throw
    // here; getStateModel and getViewModel return the adapters built from them.
    constructor(bundle: ValueBundle) {
        this.kind = 5
        this.first = bundle
        this.second = StateModelAdapter(bundle.primary as StateBackend)
        this.third = ViewModelAdapter(bundle.secondary as ViewBackend)
    }

    // The block counter starts at zero and the flag in `second` starts false, so block() is open
    // from the start.
    constructor(gate: Gate) {
        this.kind = 7
        this.first = AtomicInteger(0)
        this.second = AtomicBoolean(false)
        this.third = AtomicBoolean(false)
    }

    // reload uses the three arguments in a fixed order: the notifier first, then the optional
    // cleaner, then the task.
    constructor(task: SyncTask, notifier: Notifier, cleaner: CacheCleaner?) {
        this.kind = 25
        this.first = task
        this.second = notifier
        this.third = cleaner
    }

    // NONE mode runs the producer without any locking on first access, so the lazy value must be
    // read from one thread only.
    constructor(view: View) {
        this.kind = 15
        this.first = view
        val producer = Producer(this, 21)
        this.second = lazy(LazyThreadSafetyMode.NONE, producer)
        this.third = ViewHelper(view)
    }

    // `second` stays null; the canvas, density, direction and size accessors all read and write
    // through the scope in `third`.
    constructor(scope: CanvasScope) {
        this.kind = 6
        this.third = scope
        this.first = Group(this, 10)
    }

    // The session is held weakly, so this holder does not keep it alive; once it is collected,
    // checkMainThread and every session lookup get null and skip their session work.
    constructor(session: Session) {
        this.kind = 8
        this.first = ArrayTable(0)
        this.second = ArrayTable(0)
        this.third = WeakReference(session)
    }

    // getInstance passes 0, which takes the startup branch. Kind 1 instead requires an
    // AudioManager, and checkNotNull throws IllegalStateException when the service is missing.
    constructor(context: Context, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            1 -> {
                val systemService = checkNotNull(context.applicationContext.getSystemService(AudioManager::class.java))
                this.first = systemService
                this.second = Handler(Looper.getMainLooper())
            }
            else -> {
                this.third = context.applicationContext
                this.second = HashSet<Class<*>>()
                this.first = HashMap<Class<*>, Any?>()
            }
        }
    }

    // The clock supplies the current time for the age checks in loadPosition and for the timestamp
    // savePosition writes.
    constructor(dao: PositionDao, clock: Clock, profiles: ProfileSource?) {
        this.kind = 26
        this.first = dao
        this.second = clock
        this.third = profiles
    }

    // `second` and `third` are assigned before the loop because segmentEmoji reads the trie root
    // from `second`. Each sequence is segmented with a limit of one segment and isEntityRequired
    // true, so hasGlyph is never reached during construction.
    constructor(bundle: ValueBundle, spanFactory: SpanFactory, glyphChecker: GlyphChecker, sequences: Set<IntArray>) {
        this.kind = 11
        this.first = spanFactory
        this.second = bundle
        this.third = glyphChecker
        if (!sequences.isEmpty()) {
            for (codePoints in sequences) {
                val sequence = String(codePoints, 0, codePoints.size)
                val collector = SequenceCollector(sequence, 1)
                segmentEmoji(sequence, 0, sequence.length, 1, true, collector)
            }
        }
    }

    // The result is the caller's stages followed by two added stages. For example, 3 stages give a
    // 5-slot array with the silence skipper at index 3 and the speed changer at index 4.
    constructor(stages: Array<AudioStage>) {
        this.kind = 9
        val skipper = SilenceSkipper()
        skipper.mode = 0
        skipper.bufferedSize = 0
        skipper.paddingSize = 0
        skipper.silenceBuffer = Utils.EMPTY_BYTE_ARRAY
        // Both skipper buffers start as the same empty array.
        skipper.paddingBuffer = skipper.silenceBuffer
        val speedChanger = SpeedChanger()
        // Speed and pitch of 1.0 and NOT_SET formats mean the changer does nothing until it is
        // configured.
        speedChanger.speed = 1.0f
        speedChanger.pitch = 1.0f
        val notSet = StageFormat.NOT_SET
        speedChanger.pendingInputFormat = notSet
        speedChanger.pendingOutputFormat = notSet
        speedChanger.inputFormat = notSet
        speedChanger.outputFormat = notSet
        speedChanger.buffer = AudioStage.EMPTY_BUFFER
        speedChanger.outputBuffer = speedChanger.buffer
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        this.first = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        this.second = skipper
        this.third = speedChanger
        allStages[stages.size] = skipper
        allStages[stages.size + 1] = speedChanger
    }

    // The context is held weakly. The listener's callbacks run through a handler built from the
    // watcher's clock on the watcher's looper.
    constructor(watcher: DeviceWatcher, context: Context) {
        this.kind = 12
        this.third = watcher
        this.first = WeakReference(context)
        val listener = DeviceIdListener(this)
        this.second = listener
        val handler = watcher.clock.createHandler(watcher.looper, null)
        context.registerDeviceIdChangeListener(HandlerExecutor(handler, 1), listener)
    }

    // Kinds 4 and the default branch put a lock in `third`, which is what getLocales needs. Kind
    // 10 creates the three groups used by track, isPending and hasPending. Kind 24 creates the
    // per-thread store and writer lock used by setValue and getValue.
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            4 -> {
                this.first = LruStore(16)
                this.second = ScatterTable()
                this.third = LockObject(17)
            }
            10 -> {
                this.first = Group(21)
                this.second = Group(21)
                this.third = Group(21)
            }
            13 -> this.first = ScatterTable()
            21 -> this.first = ScatterTable()
            22 -> this.first = Any()
            24 -> {
                this.first = AtomicReference(ThreadMaps.EMPTY)
                this.second = Any()
            }
            27 -> this.first = LruStore(64)
            28 -> {
                this.first = WeakHashMap<Any?, Any?>()
                this.second = WeakHashMap<Any?, Any?>()
                this.third = WeakHashMap<Any?, Any?>()
            }
            else -> this.third = LockObject(17)
        }
    }

    // Returns true only when three things hold: a record exists for the key, the record's player
    // commands allow the command, and the live session's player currently offers it. It returns
    // false once the session has been collected.
    fun isCommandEnabledAt(key: Key?, command: Int): Boolean {
        checkMainThread()
        val record = (second as ArrayTable).get(key) as ControllerRecord?
        val session = (third as WeakReference<*>).get() as Session?
        if (record != null && record.playerCommands.contains(command) && session != null) {
            session.verifyThread()
            if (session.player.availableCommands().contains(command)) {
                return true
            }
        }
        return false
    }

    // The zero-code argument check runs only when a record exists. The search is a linear scan
    // comparing each session command's code with the element.
    fun containsCommand(type: Key?, element: Int): Boolean {
        checkMainThread()
        val record = (second as ArrayTable).get(type) as ControllerRecord?
        if (record != null) {
            val sessionCommands = record.sessionCommands
            Checks.checkArgument(element != 0, "Use contains(Command) for custom command")
            val iterator = sessionCommands.commands.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as SessionCommand).commandCode == element) {
                    return true
                }
            }
        }
        return false
    }

    // A custom command passes either by exact membership in the record's session commands or when
    // CustomActions allows its action string, even if it was never granted.
    fun containsCustomCommand(type: Key?, element: SessionCommand): Boolean {
        checkMainThread()
        val record = (second as ArrayTable).get(type) as ControllerRecord?
        if (record != null) {
            val commands = record.sessionCommands.commands
            if (commands.contains(element) || CustomActions.isAllowed(element.customAction)) {
                return true
            }
        }
        return false
    }

    // Walks text from start to end one code point at a time through the EmojiNode trie held by the
    // analyzer. Each complete match is handed to output, stopping after maxSegmentCount segments
    // or when output.handle returns false. Example: if the trie has the path X→Y with metadata at
    // Y, the text X Y Z enters the match on X (depth 1), extends it on Y (depth 2), and on Z emits
    // the range covering X Y. It then restarts at Z.
    fun segmentEmoji(text: CharSequence, start: Int, end: Int, maxSegmentCount: Int, isEntityRequired: Boolean, output: ProcessCallback): Any? {
        val analyzer = EmojiMatcher((second as ValueBundle).primary as EmojiNode)
        var i = start
        // start must be a valid index into text even when it equals end, because this first code
        // point is read before the loop checks the range.
        var charCode = Character.codePointAt(text, i)
        var count = 0
        var success = true
        var segmentStart: Int
        outer@ while (true) {
            // every restart begins a new candidate segment at the current position
            segmentStart = i
            // The loop ends when the range is used up, when count reaches maxSegmentCount, or when
            // output.handle has returned false.
            while (i < end && count < maxSegmentCount && success) {
                val node = analyzer.node.children.get(charCode) as EmojiNode?
                val action: Int
                // State 2 means a match is in progress. Outside a match, a code point with no
                // child in the trie means nothing can start at segmentStart.
                if (analyzer.state != 2) {
                    if (node != null) {
                        analyzer.state = 2
                        analyzer.node = node
                        analyzer.depth = 1
                        action = 2
                    } else {
                        analyzer.reset()
                        action = 1
                    }
                } else if (node != null) {
                    analyzer.node = node
                    analyzer.depth++
                    action = 2
                } else if (charCode == 65038) {
                    analyzer.reset()
                    action = 1
                } else if (charCode == 65039) {
                    action = 2
                } else {
                    // The current code point does not extend the match, so the match counts only
                    // if the node reached so far carries metadata.
                    val current = analyzer.node
                    if (current.metadata != null) {
                        // A single-code-point match is accepted only when prefersEmoji returns
                        // true. Longer matches with metadata are always accepted.
                        if (analyzer.depth == 1) {
                            if (!analyzer.prefersEmoji()) {
                                analyzer.reset()
                                action = 1
                            } else {
                                analyzer.matchedNode = analyzer.node
                                analyzer.reset()
                                action = 3
                            }
                        } else {
                            analyzer.matchedNode = current
                            analyzer.reset()
                            action = 3
                        }
                    } else {
                        analyzer.reset()
                        action = 1
                    }
                }

                analyzer.lastCodePoint = charCode
                when (action) {
                    1 -> {
                        // When nothing matches, scanning restarts one code point after
                        // segmentStart, not at i. A failed multi-code-point attempt is therefore
                        // retried from its second code point.
                        i = Character.charCount(Character.codePointAt(text, segmentStart)) + segmentStart
                        if (i < end) {
                            charCode = Character.codePointAt(text, i)
                        }
                        continue@outer
                    }
                    2 -> {
                        // charCode is only re-read while i is inside the range. At the end, the
                        // stale value is never used because the loop condition stops first.
                        i += Character.charCount(charCode)
                        if (i < end) {
                            charCode = Character.codePointAt(text, i)
                        }
                    }
                    3 -> {
                        // Here i still points at the code point that ended the match, and charCode
                        // is not advanced. The restart therefore re-examines that code point as
                        // the start of the next candidate.
                        if (!isEntityRequired && hasGlyph(text, segmentStart, i, analyzer.matchedNode.metadata)) {
                            continue@outer
                        }
                        // A sequence that the font already draws is skipped without counting when
                        // entities are optional; otherwise, the range from segmentStart to i is
                        // reported and counted.
                        success = output.handle(text, segmentStart, i, analyzer.matchedNode.metadata)
                        count++
                        continue@outer
                    }
                }
            }
            break
        }
        // A match that runs to the very end of the range leaves the loop still in state 2, so it
        // is emitted here. It goes through the same metadata, depth, count and glyph checks as an
        // in-loop match.
        if (analyzer.state == 2 && analyzer.node.metadata != null && (analyzer.depth > 1 || analyzer.prefersEmoji())
            && count < maxSegmentCount && success
            && (isEntityRequired || !hasGlyph(text, segmentStart, i, analyzer.node.metadata))
        ) {
            output.handle(text, segmentStart, i, analyzer.node.metadata)
        }
        // Returns whatever the callback has gathered; the constructor ignores this value.
        return output.result()
    }

    // Returns null when there is no current profile, no stored row, or the row is unusable. A row
    // that is too old, has a negative age, or has an unknown engine is removed before returning
    // null.
    suspend fun loadPosition(itemId: Long?, url: String): SavedPosition? {
        val dao = first as PositionDao
        val profileId: Long = (third as ProfileSource).currentId() ?: return null
        val position = DatabaseRunner.perform(dao.database, true, false, PositionQuery(profileId, url, 12)) as PlaybackPosition?
        if (position != null) {
            // Example: a row written two days ago has an age of 172800000 ms. That is kept for the
            // same item because it is under 604800000, but removed for any other item because it
            // is over 86400000.
            val age = (second as Clock).millis() - position.workedAt
            val engineName = position.engine
            // Only the engine names "exo" and "vlc" are accepted, and both map to EXO; any other
            // name makes the row unusable.
            val engine = if (engineName != "exo" && engineName != "vlc") null else PlayerEngine.EXO
            val storedItemId = position.streamId
            // a week for the requested item, a day for any other
            val maxAge = if (itemId != null && storedItemId == itemId) 604800000L else 86400000L
            if (engine != null && 0L <= age && age < maxAge) {
                return SavedPosition(position.streamId, engine, position.format, position.workedAt)
            }
            // This runs the same query kind that deletePosition uses.
            DatabaseRunner.perform(dao.database, false, true, PositionQuery(profileId, url, 11))
        }
        return null
    }

    // Stores an outcome and a key snapshot only when the report has public entries or removals.
    // With changes the outcome is "ok" with the summary; without changes it is "failed" only if
    // some public entry is not clean.
    fun update(keySource: KeySource, report: SyncReport) {
        val entries = report.entries()
        val publicEntries = ArrayList<Any?>()
        for (entry in entries as ArrayList<*>) {
            if ((entry as ReportItem).visibility() == Visibility.PUBLIC) {
                publicEntries.add(entry)
            }
        }
        // Non-public entries are ignored entirely. A report whose only entries are non-public and
        // that has no removals changes nothing.
        if (!publicEntries.isEmpty() || !report.removed().isEmpty()) {
            val outcome: Outcome
            if (report.changes().isEmpty()) {
                // without changes only a public entry that did not complete cleanly is reported
                var failure: Outcome? = null
                for (entry in publicEntries) {
                    val item = entry as ReportItem
                    if (item.error() == null && item.status() == ItemStatus.COMPLETE && item.isVerified() && !item.isStale() && item.warning() == null) {
                        continue
                    }
                    failure = Outcome("failed", null)
                    break
                }
                // If every public entry is clean, or the report holds only removals, no failure is
                // found and the method returns without touching the stored state.
                outcome = failure ?: return
            } else {
                outcome = Outcome("ok", report.summary())
            }
            // `first` serves as the lock and must be non-null. The bytes and the outcome are
            // replaced together so a reader holding the same lock sees a matching pair.
            synchronized(first!!) {
                val bytes = keySource.bytes()
                // The bytes are copied, so later changes to the key source's array do not affect
                // the stored value.
                second = if (bytes != null) bytes.copyOf() else null
                third = outcome
            }
        }
    }

    // The order matters: listeners are told first, the optional cache is cleared next, and the
    // task then runs against the cleared cache.
    suspend fun reload() {
        (second as Notifier).notifyStart()
        val cleaner = third as CacheCleaner?
        if (cleaner != null) {
            cleaner.clear()
        }
        (first as SyncTask).run()
    }

    // Removes both directions of the controller mapping and releases the record's futures. A
    // disconnect task is posted to the session's handler only while the session is alive and not
    // released.
    fun remove(key: Key) {
        checkMainThread()
        val record = (second as ArrayTable).remove(key) as ControllerRecord?
        if (record != null) {
            (first as ArrayTable).remove(record.controller)
            record.futureManager.release()
            val session = (third as WeakReference<*>).get() as Session?
            if (session != null && !session.isReleased()) {
                Utils.postOrRun(session.handler, DisconnectTask(session, key, 0))
            }
        }
    }

    fun setValue(value: Any?) {
        // The main thread bypasses the lock and the map and writes `third` directly; getValue
        // reads it back the same way.
        val threadId = Platform.currentThreadId()
        if (threadId == Threads.mainThreadId) {
            third = value
            return
        }
        // `second` serializes writers from other threads. A thread seen for the first time gets a
        // new map published through the reference, while a known thread's slot is overwritten in
        // place.
        synchronized(second!!) {
            val reference = first as AtomicReference<ThreadValueMap>
            val map = reference.get()
            val index = map.indexOf(threadId)
            if (index < 0) {
                reference.set(map.withValue(threadId, value))
            } else {
                map.items[index] = value
            }
        }
    }

    // The canvas, density, direction and size accessors all read or write the parameters of the
    // scope in `third`.
    var callback: DrawSurface
        get() = (third as CanvasScope).params.canvas
        set(value) {
            (third as CanvasScope).params.canvas = value
        }

    fun setHandler(handler: DensityInfo) {
        (third as CanvasScope).params.density = handler
    }

    fun setDirection(direction: Direction) {
        (third as CanvasScope).params.direction = direction
    }

    fun setSize(size: Long) {
        (third as CanvasScope).params.size = size
    }

    // The counter shares this holder's lock with block(). Example: two successful block() calls
    // raise it to 2, two unblock() calls return it to 0, and a third unblock() throws.
    fun unblock() {
        synchronized(this) {
            (first as AtomicInteger).decrementAndGet()
            if ((first as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    // Removes the listener in `third` from the list stored under the key in `second`. The list is
    // put back only while it still has listeners.
    fun detach() {
        val table = first as ScatterTable
        val key = second as String
        val listeners = table.find(key) as MutableList<Any?>?
        if (listeners != null) {
            listeners.remove(third as Listener)
            if (!listeners.isEmpty()) {
                table.put(key, listeners)
            }
        }
    }

    // This asserts that the caller runs on the looper of the session's handler. The check is
    // skipped when the session has been collected, and the controller methods call it first.
    fun checkMainThread() {
        val session = (third as WeakReference<*>).get() as Session?
        if (session != null) {
            Checks.checkState(Looper.myLooper() == session.handler.looper)
        }
    }

    // Does nothing without a current profile; otherwise it inserts a row with engine "exo" and the
    // current time.
    suspend fun savePosition(url: String, current: SavedPosition, previous: SavedPosition?, itemId: Long?) {
        val profileId: Long? = (third as ProfileSource).currentId()
        if (profileId != null) {
            val millis = (second as Clock).millis()
            // A position matching the previous one is skipped unless it belongs to the requested
            // item and the previous save is at least 86400000 ms (one day) old. Example: the same
            // item saved 2 hours earlier is skipped, while one saved 25 hours earlier is written
            // again.
            if (current.matches(previous)) {
                val currentItemId = current.itemId()
                if (itemId == null || currentItemId != itemId) {
                    return
                }
                val age = millis - previous!!.updatedAt()
                if (0L <= age && age < 86400000L) {
                    return
                }
            }
            val dao = first as PositionDao
            val position = PlaybackPosition(profileId, url, current.itemId(), "exo", current.position(), millis)
            DatabaseRunner.perform(dao.database, false, true, InsertTask(dao, position, 22))
        }
    }

    // Sorts a node into the three groups by change kind. Kinds 0 and 1 go to the first or second
    // group and always to the third. Kinds 2 and 3 go only to the third group when the node has a
    // parent, and otherwise to the first or second group.
    fun track(node: TreeNode, change: NodeChange) {
        val firstGroup = first as Group
        val secondGroup = second as Group
        val thirdGroup = third as Group
        when (change.ordinal) {
            0 -> {
                firstGroup.add(node)
                thirdGroup.add(node)
            }
            1 -> {
                secondGroup.add(node)
                thirdGroup.add(node)
            }
            2 -> {
                if (node.parent != null) {
                    thirdGroup.add(node)
                } else {
                    firstGroup.add(node)
                }
            }
            3 -> {
                if (node.parent != null) {
                    thirdGroup.add(node)
                } else {
                    secondGroup.add(node)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // A new controller is mapped to its key and gets a fresh record holding the player's current
    // tracks and selection, or defaults when the session is gone. A known controller keeps its
    // original key and record, and only its command sets are replaced.
    fun register(controller: Any?, key: Key, sessionCommands: SessionCommands, playerCommands: PlayerCommands) {
        val records = second as BaseArrayTable
        checkMainThread()
        val existingKey = findKey(controller)
        if (existingKey == null) {
            (first as ArrayTable).put(controller, key)
            var tracks = TrackInfo.EMPTY
            var trackSelection = TrackSelection.DEFAULT
            val session = (third as WeakReference<*>).get() as Session?
            if (session != null) {
                session.verifyThread()
                val player = session.player
                tracks = player.currentTracks()
                if (player.isCommandAvailable(30)) {
                    trackSelection = player.trackSelection()
                }
            }
            records.put(key, ControllerRecord(controller, FutureManager(), sessionCommands, playerCommands, tracks, trackSelection))
            return
        }
        val record = records.get(existingKey) as ControllerRecord
        record.sessionCommands = sessionCommands
        record.playerCommands = playerCommands
    }

    // The record's queued command set is rebuilt with the code added, and the command is queued.
    // Nothing is sent until resetPlayerCommands starts processing the queue.
    fun addCommandMask(key: Key?, commandCode: Int, command: QueuedCommand) {
        checkMainThread()
        val record = (second as ArrayTable).get(key) as ControllerRecord?
        if (record != null) {
            val queued = record.queuedCommands
            val builder = CommandsBuilder(queued)
            builder.flags.add(commandCode)
            record.queuedCommands = builder.build()
            record.commandQueue.add(command)
        }
    }

    // Counts a block only while the flag in `second` is false, and returns whether it counted, so
    // only a true result should be paired with unblock().
    fun block(): Boolean {
        synchronized(this) {
            if (!(second as AtomicBoolean).get()) {
                (first as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    // True only for a node that has a parent and sits in the first or second group; detached nodes
    // are never pending.
    fun isPending(node: TreeNode): Boolean {
        val detached = node.parent == null
        val queued = ((first as Group).items as ItemSet).contains(node) || ((second as Group).items as ItemSet).contains(node)
        return !detached && queued
    }

    // A null bundle does nothing. Otherwise, keys whose value equals the startup string and whose
    // class implements Initializer are collected, and each collected class is initialized.
    fun discoverAndInitialize(bundle: Bundle?) {
        val discovered = second as HashSet<Class<*>>
        val startup = (third as Context).getString(R.string.androidx_startup)
        if (bundle != null) {
            try {
                val initializing = HashSet<Class<*>>()
                for (key in bundle.keySet()) {
                    // The discovered set persists in `second`, so a later call also re-visits
                    // earlier classes; they return their cached results from doInitialize.
                    if (startup == bundle.getString(key, null)) {
                        val initializerClass = StartupInitializer::class.java
                        val component = Class.forName(key)
                        if (initializerClass.isAssignableFrom(component)) {
                            discovered.add(component)
                        }
                    }
                }
                for (component in discovered) {
                    doInitialize(component, initializing)
                }
            } catch (e: ClassNotFoundException) {
                throw StartupException(e)
            }
        }
    }

    // Creates a component after recursively creating its dependencies, and caches each result in
    // `first` so later requests return the same object. Example: if A depends on B and B depends
    // on A, A and B are both in the initializing set when B asks for A, so the cycle error is
    // thrown. A's catch then wraps it in StartupException.
    fun doInitialize(component: Class<*>, initializing: HashSet<Class<*>>): Any? {
        val initialized = first as HashMap<Class<*>, Any?>
        val tracing = Tracing.isEnabled()
        try {
            if (tracing) {
                val simpleName = component.simpleName
                // section names are limited to 127 characters
                Trace.beginSection(if (simpleName.length > 127) simpleName.substring(0, 127) else simpleName)
            }
            if (initializing.contains(component)) {
                val message = "Cannot initialize " + component.name + ". Cycle detected."
                throw IllegalStateException(message)
            }
            // On success, the component leaves the initializing set before it is cached. A failure
            // leaves it in the set, but the exception ends the whole run.
            if (!initialized.containsKey(component)) {
                initializing.add(component)
                try {
                    val initializer = component.getDeclaredConstructor().newInstance() as StartupInitializer<*>
                    val dependencies = initializer.dependencies() as List<Class<*>>
                    if (!dependencies.isEmpty()) {
                        for (dependency in dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing)
                            }
                        }
                    }
                    val result = initializer.create(third as Context)
                    initializing.remove(component)
                    initialized.put(component, result)
                    return result
                } catch (e: Throwable) {
                    throw StartupException(e)
                }
            } else {
                return initialized.get(component)
            }
        } finally {
            // endSection runs in finally, so it runs on failures and cache hits too.
            Trace.endSection()
        }
    }

    // Runs queued commands in order on the session thread. It returns early when the session is
    // gone, and that path leaves isFlushing unchanged.
    fun processQueue(record: ControllerRecord) {
        val session = (third as WeakReference<*>).get() as Session? ?: return
        checkMainThread()
        var future: PendingResult
        // Commands whose futures are already done let the loop continue at once. The first pending
        // future ends the loop, and isFlushing stays true so resetPlayerCommands does not start a
        // second run.
        do {
            val command = record.commandQueue.poll() as QueuedCommand?
            if (command == null) {
                // An empty queue ends the run, so the next resetPlayerCommands starts processing
                // again.
                record.isFlushing = false
                return
            }
            val result = AtomicReference<Any?>()
            val key = findKey(record.controller)
            val task = CommandRunner(result, command, 7)
            CommandRunner(session, key, task).run()
            future = result.get() as PendingResult
        } while (future.isDone)
        // the rest of the queue continues once the pending command completes
        future.addListener(QueueContinuation(this, session, record, 5), SameThreadExecutor.INSTANCE)
    }

    override fun getStateModel(): StateModel {
        return second as StateModelAdapter
    }

    // Clears the record's queued command set and queues a flush task that carries the old set.
    // Processing starts only if no run is already in progress.
    fun resetPlayerCommands(key: Key) {
        checkMainThread()
        val record = (second as ArrayTable).get(key) as ControllerRecord?
        if (record != null) {
            val queued = record.queuedCommands
            record.queuedCommands = PlayerCommands.EMPTY
            record.commandQueue.add(FlushTask(this, key, queued))
            if (!record.isFlushing) {
                record.isFlushing = true
                processQueue(record)
            }
        }
    }

    // Without a current profile nothing is deleted.
    suspend fun deletePosition(url: String) {
        val profileId: Long? = (third as ProfileSource).currentId()
        if (profileId != null) {
            val longValue: Long = profileId
            val dao = first as PositionDao
            DatabaseRunner.perform(dao.database, false, true, PositionQuery(longValue, url, 11))
        }
    }

    // Threads other than the main thread read the map without the writer lock. A thread that never
    // called setValue gets null.
    fun getValue(): Any? {
        val threadId = Platform.currentThreadId()
        if (threadId == Threads.mainThreadId) {
            return third
        }
        val map = (first as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.items[index]
        }
        return null
    }

    fun getAllEntries(): ImmutableItems {
        checkMainThread()
        // Returns an immutable copy of the mapped keys, so later registrations or removals do not
        // change the returned list.
        return ImmutableItems.copyOf((first as ArrayTable).values)
    }

    fun findKey(controller: Any?): Key? {
        checkMainThread()
        return (first as ArrayTable).get(controller) as Key?
    }

    // The cache is keyed on the identity of the default LocaleList object. Two calls that receive
    // the same instance return the same Locales, and a different instance rebuilds the cache from
    // the language tags.
    fun getLocales(): Locales {
        val localeList = LocaleList.getDefault()
        synchronized(third as LockObject) {
            var cached = second as Locales?
            if (cached == null || localeList !== first as LocaleList?) {
                val size = localeList.size()
                val localeEntries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    localeEntries.add(LocaleEntry(localeList.get(i).toLanguageTag()))
                }
                cached = Locales(localeEntries)
                first = localeList
                second = cached
            }
            return cached
        }
    }

    fun getHandler(): DensityInfo {
        return (third as CanvasScope).params.density
    }

    fun getDirection(): Direction {
        return (third as CanvasScope).params.direction
    }

    fun findPending(key: Key?): PendingCommand? {
        checkMainThread()
        (second as ArrayTable).get(key)
        return null
    }

    override fun toString(): String {
        // Only kind 19 has a custom format, built from `first`, `second` and `third`. Example:
        // with only the action "view" set it yields "NavDeepLinkRequest{ action=view }". Every
        // other kind falls back to Object's format.
        when (kind.toInt()) {
            19 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    // Returns the record's future manager, or null for an unknown key.
    fun getSnapshot(key: Key?): FutureManager? {
        checkMainThread()
        val record = (second as ArrayTable).get(key) as ControllerRecord?
        return if (record != null) {
            record.futureManager
        } else {
            null
        }
    }

    override fun getViewModel(): ViewModelSource {
        return third as ViewModelAdapter
    }

    fun getSize(): Long {
        return (third as CanvasScope).params.size
    }

    // The glyph test runs at most once per metadata object; later calls only read the cached bits.
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // the two low bits cache the result: 0 unknown, 1 missing, 2 present
        if ((metadata.state and 3) == 0) {
            val checker = third as GlyphChecker
            val entry = metadata.entry()
            val offset = entry.fieldOffset(8)
            if (offset != 0) {
                (entry.buffer as ByteBuffer).getShort(offset + entry.position)
            }
            // Each thread reuses its own StringBuilder, cleared before use, to copy the chars from
            // start up to end.
            val builders = GlyphChecker.BUILDER
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            var i = start
            while (i < end) {
                builder.append(sequence[i])
                i++
            }
            val found = PaintUtils.hasGlyph(checker.paint, builder.toString())
            // Bit 4 is kept while the two low bits are replaced. Example: state 4 with a glyph
            // found becomes 6, and 6 and 3 is 2, so the method returns true.
            val kept = metadata.state and 4
            metadata.state = if (found) kept or 2 else kept or 1
        }
        return (metadata.state and 3) == 2
    }

    // True when a record exists for the key, which register creates and remove deletes.
    fun hasEntry(key: Key?): Boolean {
        checkMainThread()
        return (second as ArrayTable).get(key) != null
    }

    fun hasPending(): Boolean {
        // True while any of the three groups holds a node.
        return !(((first as Group).items as ItemSet).isEmpty() && ((third as Group).items as ItemSet).isEmpty() && ((second as Group).items as ItemSet).isEmpty())
    }

    companion object {
        @Volatile
        @JvmField
        var instance: StateHolder? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): StateHolder? {
            // Double-checked locking: the volatile field lets the unlocked fast path see a fully
            // built instance, and the second check under the lock stops two threads from both
            // creating one.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        // Kind 0 takes the startup branch of the context constructor, so the
                        // shared instance serves discoverAndInitialize and doInitialize.
                        instance = StateHolder(context, 0)
                    }
                }
            }
            return instance
        }
    }
}
