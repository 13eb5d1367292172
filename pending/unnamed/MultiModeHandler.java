/*
 * Implements several callback interfaces in one class: owner and payload hold two captured values
 * that each method casts back to its own types, and tag picks the case where a method serves more
 * than one. The accept cases apply a track selection, surface or session step to an Output,
 * forward a media load event, or record samples; dispatchEvent forwards events to an EventSink,
 * and compose chains another provider's future into a MultiFunctionAdapter. The other methods each
 * use one fixed pair of types. An instance must be built with the tag and value types its caller's
 * method expects, or the casts throw ClassCastException.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import android.content.Context;
import android.view.Surface;

import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class MultiModeHandler implements Sink, ThrowingRunnable, KeyExtractor, AsyncFunction, Advancer, ValueProvider3, Launcher, Task {
    public final byte tag;
    public final Object owner;
    public final Object payload;

    /**
     * Stores the pair as given; accept, dispatchEvent and compose read the tag to decide how to
     * cast them.
     */
    public MultiModeHandler(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Fixes the tag at 5, which sends dispatchEvent to its default onOther branch; the long
     * argument is not stored.
     */
    public MultiModeHandler(Target eventDispatcher, Object obj, long j) {
        this.tag = (byte) 5;
        this.owner = eventDispatcher;
        this.payload = obj;
    }

    @Override
    public final Object launch(Request request) {
        Executor executor = (Executor) this.owner;
        Supplier2 supplier2 = (Supplier2) this.payload;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AbortHook callbacks = new AbortHook(atomicBoolean, (byte) 24);
        FutureNode future = request.future;
        if (future != null) {
            future.addListener(callbacks, NoopCallback.INSTANCE);
        }
        executor.execute(new EventTask(atomicBoolean, request, supplier2, (byte) 19));
        return UnitValue.INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.tag;
        Object obj2 = this.payload;
        Object value = this.owner;
        switch (b) {
            case 9:
                StreamHolder streamHolder = (StreamHolder) value;
                TrackSelection trackList = (TrackSelection) obj2;
                Output output = (Output) obj;
                TrackList source = trackList.refs;
                // With no refs, the selection reaches the output unchanged. Otherwise it is
                // rebuilt ref by ref from the builder, and setSelection receives the rebuilt copy.
                if (!source.isEmpty()) {
                    TrackBuilder config = trackList.toBuilder().reset();
                    Iterator iterator = source.elements().iterator();
                    while (iterator.hasNext()) {
                        TrackRef trackRef = (TrackRef) iterator.next();
                        // Swap in the holder's group with the same id when its type still matches
                        ef9 trackGroup = (ef9) streamHolder.tracks.map.get(trackRef.track.b);
                        if (trackGroup == null || trackRef.track.a != trackGroup.a) {
                            config.add(trackRef);
                        } else {
                            config.add(new TrackRef(trackGroup, trackRef.config));
                        }
                    }
                    trackList = config.build();
                }
                output.setSelection(trackList);
                return;
            case 10:
                StreamHolder streamHolder2 = (StreamHolder) value;
                Surface surface = (Surface) obj2;
                Output output2 = (Output) obj;
                ((Session) streamHolder2.session.get()).getClass();
                // A null surface clears both the output and the holder. Otherwise the same wrapper
                // object is stored in the holder and passed to the output.
                if (surface == null) {
                    output2.setSurface(null);
                    streamHolder2.surface = null;
                    return;
                } else {
                    SurfaceWrapper surfaceWrapper = new SurfaceWrapper(surface);
                    streamHolder2.surface = surfaceWrapper;
                    output2.setSurface(surfaceWrapper);
                    return;
                }
            case 13:
                StreamHolder streamHolder3 = (StreamHolder) value;
                SessionClient client = (SessionClient) obj2;
                Output output3 = (Output) obj;
                Session session = (Session) streamHolder3.session.get();
                // Returns without any work when the holder's session is cleared or already closed.
                if (session == null || session.isClosed()) {
                    return;
                }
                byte b2 = (byte) 1;
                ya2.e(ya2.J(Boolean.TRUE), new SessionStep(session, client, false), new ErrorHandler(session, b2));
                return;
            case 14:
                EventDispatcher eventDispatcher = (EventDispatcher) value;
                MediaLoad mediaLoad = (MediaLoad) obj2;
                ((MediaEventListener) obj).dispatch(eventDispatcher.kind, (ml5) eventDispatcher.payload, mediaLoad);
                return;
            // Records one sample and tracks the largest duration seen. The value
            // -9223372036854775807 (Long.MIN_VALUE + 1) marks unset for the duration, the atomic
            // maximum and the limit.
            default:
                Tracker tracker = (Tracker) value;
                AtomicLong atomicLong = (AtomicLong) obj2;
                SampleInfo sampleInfo = (SampleInfo) obj;
                SampleEntry sampleEntry = new SampleEntry(sampleInfo.index, TrackGrouper.serializeItems(sampleInfo.source, sampleInfo.timestamp));
                tracker.samples.add(sampleEntry);
                long j = sampleInfo.duration;
                if (j != -9223372036854775807L) {
                    // The first set duration replaces the unset marker; after that the larger one
                    // is kept. For example, 500 and then 300 leave 500.
                    atomicLong.set(atomicLong.get() == -9223372036854775807L ? j : Math.max(atomicLong.get(), j));
                }
                long j2 = tracker.limit;
                // With an unset limit, every sample flushes. Otherwise it flushes only when the
                // duration reaches the limit: with a limit of 1000, 1200 flushes and 800 does not.
                // An unset duration never reaches a set limit.
                if (j2 == -9223372036854775807L || j >= j2) {
                    tracker.flush(sampleEntry);
                    return;
                }
                return;
        }
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        Session session = (Session) this.owner;
        SessionClient client = (SessionClient) this.payload;
        Result2 result2 = (Result2) obj;
        session.update(client, result2);
        return ya2.J(result2);
    }

    /**
     * Measures the box of the key's text range in the current snapshot. A missing snapshot or an
     * unresolved key gives a 0 by 0 measurement, built with Measurer tag 29 or 28 respectively.
     * Otherwise the size is right minus left by bottom minus top of the integer bounds, so a rect
     * from (10,20) to (110,50) gives 100 by 30.
     */
    public final Measurement measure(StatusFactory measureAdapter) {
        Chain rememberLegacyTextFieldState = (Chain) this.owner;
        Key textFieldCoreModifierKt = (Key) this.payload;
        Snapshot multiParagraph = (Snapshot) rememberLegacyTextFieldState.state.getValue();
        if (multiParagraph == null) {
            Measurer fontScalingKt = new Measurer((byte) 29);
            return new Measurement(0, 0, fontScalingKt, (byte) 7);
        }
        Key textFieldCoreModifierKt2 = Chain.resolveKey(textFieldCoreModifierKt, multiParagraph);
        if (textFieldCoreModifierKt2 == null) {
            Measurer fontScalingKt2 = new Measurer((byte) 28);
            return new Measurement(0, 0, fontScalingKt2, (byte) 7);
        }
        Rect boundingBox = ComposeHelpers.toIntRect(multiParagraph.layoutFor(textFieldCoreModifierKt2.startIndex, textFieldCoreModifierKt2.endIndex).toBounds());
        int width = boundingBox.right - boundingBox.left;
        int height = boundingBox.bottom - boundingBox.top;
        ProviderDispatch length = new ProviderDispatch(boundingBox, (byte) 27);
        return new Measurement(width, height, length, (byte) 7);
    }

    @Override
    public final boolean advance() {
        Event timelineUtil = (Event) this.owner;
        Offset timelineUtil2 = (Offset) this.payload;
        boolean z = timelineUtil.finished;
        if (!z) {
            timelineUtil.prepare();
            timelineUtil2.value = Offset.computeOffset(timelineUtil.base, timelineUtil2.value);
            z = !timelineUtil.test(timelineUtil.limit, timelineUtil2.value + timelineUtil2.delta);
            timelineUtil.finished = z;
        }
        return z;
    }

    @Override
    public final int keyOf(Object obj) {
        Context context = (Context) this.owner;
        Format format = (Format) this.payload;
        Candidate capability = (Candidate) obj;
        String name = capability.name;
        return ((name.equals(format.p) || name.equals(Normalizer.normalize(format))) && capability.matches(context, format, false) && capability.accepts(format)) ? 1 : 0;
    }

    @Override
    public final void dispatchEvent(Object obj) {
        byte b = this.tag;
        Object obj2 = this.payload;
        Target eventDispatcher = (Target) this.owner;
        switch (b) {
            case 0:
                StartEvent newEvent = (StartEvent) obj2;
                ((EventSink) obj).onStart(eventDispatcher, newEvent);
                return;
            case 1:
                UpdateEvent updateEvent = (UpdateEvent) obj2;
                ((EventSink) obj).onUpdate(eventDispatcher, updateEvent);
                int mediaLoad = updateEvent.count;
                return;
            case 2:
                MediaLoad eventMediaDataSource$MediaLoadData = (MediaLoad) obj2;
                ((EventSink) obj).onStop(eventDispatcher, eventMediaDataSource$MediaLoadData);
                return;
            case 3:
                ResultEvent resultEvent = (ResultEvent) obj2;
                ((EventSink) obj).onResult(eventDispatcher, resultEvent);
                return;
            case 4:
                ErrorEvent newEvent2 = (ErrorEvent) obj2;
                ((EventSink) obj).onError(eventDispatcher, newEvent2);
                return;
            default:
                ((EventSink) obj).onOther(eventDispatcher, obj2);
                return;
        }
    }

    @Override
    public final Object compose(Session session, SessionClient client, int i) {
        byte b = this.tag;
        Object obj = this.payload;
        ValueProvider3 valueProvider3 = (ValueProvider3) this.owner;
        switch (b) {
            case 11:
                Visitor3 visitor3 = (Visitor3) obj;
                return session.isClosed() ? ya2.J(new ErrorValue(-100)) : AudioDeviceMatcher.chain((ListenableFuture) valueProvider3.compose(session, client, i), new MultiFunctionAdapter(session, client, visitor3, (byte) 1));
            default:
                Visitor2 visitor2 = (Visitor2) obj;
                return session.isClosed() ? ya2.J(new ErrorValue(-100)) : AudioDeviceMatcher.chain((ListenableFuture) valueProvider3.compose(session, client, i), new MultiFunctionAdapter(session, client, visitor2, (byte) 2));
        }
    }

    @Override
    public final void run() {
        DispatchHolder dispatchHolder = (DispatchHolder) this.owner;
        dispatchHolder.result.set(dispatchHolder.computeId((IdGenerator) this.payload, dispatchHolder.baseId, 0));
    }
}
