/*
 * Holds a one-byte kind and a state object, and on each invoke casts both the state and the
 * argument to the types that kind expects and runs that kind's action. The actions include
 * parsing, drawing, registering serial descriptor elements, reading one database row, cancelling a
 * channel, adjusting a selection and building a stamped entry. Several kinds change the object
 * they act on: kind 24 updates a clamped float, kind 6 stores into a holder field and kind 1 puts
 * into a store. A state or argument of the wrong type for its kind fails with ClassCastException
 * at the cast.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;

import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.EmptyList;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * TaggedDispatcher's kinds other than 5, 7, 11, 13, 22 and 27, split off from it with their lines kept (with the
 * ReferenceDispatcher constructor, which builds kind 23): each names a class or member with no file yet.
 * Runs one of several behaviours chosen by kind, each applied to the object held in state and the
 * argument passed to invoke. Kinds 0 to 28 are handled explicitly and any other value takes the
 * default branch.
 */
public final class TaggedDispatcherRest implements Invokable {
    /**
     * Picks the switch branch; values without a case here, including 5, 7, 11, 13, 22 and 27, take
     * the default branch.
     */
    public final byte kind;
    /**
     * Its expected type depends on kind and is only checked by the cast inside invoke.
     */
    public final Object state;

    public TaggedDispatcherRest(Object obj, byte b) {
        this.kind = b;
        this.state = obj;
    }

    /**
     * Fixes kind 23, whose branch forwards text context menu data to the given dispatcher.
     */
    public TaggedDispatcherRest(TaggedDispatcher taggedDispatcher, ReferenceDispatcher referenceDispatcher) {
        this.kind = (byte) 23;
        this.state = taggedDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 28:
                VodCategory slVodCategory = (VodCategory) this.state;
                BufferedSource openBase = (BufferedSource) obj;
                // getClass acts as a null check, so a null source throws before any parsing
                // starts.
                openBase.getClass();
                return VodParser.parseVodInfo(openBase, slVodCategory);
            case 26:
                Template template = (Template) this.state;
                DataHolder snapshot = (DataHolder) obj;
                // The snapshot is only null-checked; the returned handler depends on the template
                // alone and always uses sub-kind 11.
                snapshot.getClass();
                return new Handler2(template, (byte) 11);
            case 25:
                DescriptorTriple triple = (DescriptorTriple) this.state;
                ElementRegistry elementRegistry = (ElementRegistry) obj;
                elementRegistry.getClass();
                // Registers the three elements in the order first, second, third, which fixes
                // their element indices 0, 1 and 2 in the descriptor being built.
                ElementRegistry.register(elementRegistry, "first", triple.first.descriptor());
                ElementRegistry.register(elementRegistry, "second", triple.second.descriptor());
                ElementRegistry.register(elementRegistry, "third", triple.third.descriptor());
                return UnitValue.INSTANCE;
            case 24:
                ClampedFloat clampedFloat = (ClampedFloat) this.state;
                // The argument is a requested change; the branch clamps it so current stays within
                // 0 to limit and returns the part actually applied.
                float floatValue = (Float) obj;
                float g = clampedFloat.current.getFloat() + floatValue;
                // Example: current 0.8, limit 1.0, request 0.5 gives g 1.3, so the change becomes
                // 0.2; current 0.3 with request -0.5 gives g -0.2, so the change becomes -0.3.
                if (g > clampedFloat.limit.getFloat()) {
                    floatValue = clampedFloat.limit.getFloat() - clampedFloat.current.getFloat();
                } else if (g < 0.0f) {
                    floatValue = -clampedFloat.current.getFloat();
                }
                // Applies the clamped change, so current ends at 1.0 or 0.0 in the examples above,
                // and the caller learns how much was consumed.
                clampedFloat.current.setFloat(clampedFloat.current.getFloat() + floatValue);
                return Float.valueOf(floatValue);
            case 23:
                TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.state;
                PlacementElement placementElement = (PlacementElement) obj;
                // Stays null unless the element is a TextContextMenuDataNode, so the branch
                // returns TRUE after forwarding and null only if failState returns.
                Object valueOf = null;
                if (placementElement instanceof TextContextMenuDataNode) {
                    taggedDispatcher.invoke(((TextContextMenuDataNode) placementElement).menuData);
                    valueOf = Boolean.TRUE;
                } else {
                    Preconditions3.failState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return valueOf;
            case 21:
                Drawable drawable = (Drawable) this.state;
                DrawScope drawScope = (DrawScope) obj;
                Canvas canvas = drawScope.drawContext().canvas();
                // size packs the width into the high 32 bits and the height into the low 32 bits
                // as float bits; each is cast to int, so a width of 100.7 gives a right bound of
                // 100.
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.size() >> 32)),
                        (int) Float.intBitsToFloat((int) (drawScope.size() & 4294967295L)));
                // Draws through the platform canvas underneath the Compose canvas, using the
                // bounds just set.
                drawable.draw(AndroidCanvas_androidKt.getNativeCanvas(canvas));
                return UnitValue.INSTANCE;
            case 20:
                BorderSet borderSet = (BorderSet) this.state;
                Builder builder = (Builder) obj;
                builder.getClass();
                // Each side is passed on only when non-null, so an absent side leaves whatever the
                // builder already has for it.
                Deferred2 deferred2 = borderSet.left;
                if (deferred2 != null) {
                    builder.setLeft(deferred2);
                }
                Deferred2 deferred22 = borderSet.top;
                if (deferred22 != null) {
                    builder.setTop(deferred22);
                }
                Deferred2 deferred23 = borderSet.right;
                if (deferred23 != null) {
                    builder.setRight(deferred23);
                }
                Deferred2 deferred24 = borderSet.bottom;
                if (deferred24 != null) {
                    builder.setBottom(deferred24);
                }
                return UnitValue.INSTANCE;
            case 19:
                SyncTransfer syncTransfer = (SyncTransfer) this.state;
                Database2 database2 = (Database2) obj;
                database2.getClass();
                // ORDER BY id with LIMIT 1 selects the row with the lowest id, if any.
                DbStatement b = database2.prepare("SELECT * FROM source ORDER BY id LIMIT 1");
                try {
                    // Column indexes are resolved by name once, before the row is read; a missing
                    // column name makes the helper throw, and the finally block still closes the
                    // statement.
                    int columnIndexOrThrow = CommonUtils2.getColumnIndexOrThrow(b, "id");
                    int columnIndexOrThrow2 = CommonUtils2.getColumnIndexOrThrow(b, "type");
                    int columnIndexOrThrow3 = CommonUtils2.getColumnIndexOrThrow(b, "server");
                    int columnIndexOrThrow4 = CommonUtils2.getColumnIndexOrThrow(b, "username_enc");
                    int columnIndexOrThrow5 = CommonUtils2.getColumnIndexOrThrow(b, "password_enc");
                    int columnIndexOrThrow6 = CommonUtils2.getColumnIndexOrThrow(b, "playlist_url_enc");
                    int columnIndexOrThrow7 = CommonUtils2.getColumnIndexOrThrow(b, "epg_url_enc");
                    int columnIndexOrThrow8 = CommonUtils2.getColumnIndexOrThrow(b, "max_connections");
                    int columnIndexOrThrow9 = CommonUtils2.getColumnIndexOrThrow(b, "allowed_formats");
                    int columnIndexOrThrow10 = CommonUtils2.getColumnIndexOrThrow(b, "last_refresh_at");
                    int columnIndexOrThrow11 = CommonUtils2.getColumnIndexOrThrow(b, "catalogue_key_enc");
                    int columnIndexOrThrow12 = CommonUtils2.getColumnIndexOrThrow(b, "has_guide");
                    int columnIndexOrThrow13 = CommonUtils2.getColumnIndexOrThrow(b, "header_guide_urls_enc");
                    int columnIndexOrThrow14 = CommonUtils2.getColumnIndexOrThrow(b, "shrink_held_since");
                    int columnIndexOrThrow15 = CommonUtils2.getColumnIndexOrThrow(b, "guide_last_attempt_at");
                    int columnIndexOrThrow16 = CommonUtils2.getColumnIndexOrThrow(b, "guide_match_version");
                    int columnIndexOrThrow17 = CommonUtils2.getColumnIndexOrThrow(b, "guide_last_attempt_early");
                    int columnIndexOrThrow18 = CommonUtils2.getColumnIndexOrThrow(b, "guide_median_stop_before");
                    int columnIndexOrThrow19 = CommonUtils2.getColumnIndexOrThrow(b, "fp");
                    int columnIndexOrThrow20 = CommonUtils2.getColumnIndexOrThrow(b, "provider_tz");
                    int columnIndexOrThrow21 = CommonUtils2.getColumnIndexOrThrow(b, "film_shrink_held_since");
                    int columnIndexOrThrow22 = CommonUtils2.getColumnIndexOrThrow(b, "series_shrink_held_since");
                    int columnIndexOrThrow23 = CommonUtils2.getColumnIndexOrThrow(b, "guide_link_results");
                    int columnIndexOrThrow24 = CommonUtils2.getColumnIndexOrThrow(b, "user_agent_enc");
                    int columnIndexOrThrow25 = CommonUtils2.getColumnIndexOrThrow(b, "manual_epg_offset_minutes");
                    int columnIndexOrThrow26 = CommonUtils2.getColumnIndexOrThrow(b, "last_active_at");
                    int columnIndexOrThrow27 = CommonUtils2.getColumnIndexOrThrow(b, "live_complete");
                    int columnIndexOrThrow28 = CommonUtils2.getColumnIndexOrThrow(b, "expires_at");
                    // Stays null when the table has no rows, which is what the branch then
                    // returns.
                    SourceRecord cacheEntry3 = null;
                    if (b.moveToNext()) {
                        // Nullable columns go through isNull first; type and has_guide are read
                        // without that check.
                        Long valueOf2 = b.isNull(columnIndexOrThrow) ? null : Long.valueOf(b.getLong(columnIndexOrThrow));
                        String text = b.getString(columnIndexOrThrow2);
                        String text2 = b.isNull(columnIndexOrThrow3) ? null : b.getString(columnIndexOrThrow3);
                        byte[] blob = b.isNull(columnIndexOrThrow4) ? null : b.getBlob(columnIndexOrThrow4);
                        byte[] blob2 = b.isNull(columnIndexOrThrow5) ? null : b.getBlob(columnIndexOrThrow5);
                        byte[] blob3 = b.isNull(columnIndexOrThrow6) ? null : b.getBlob(columnIndexOrThrow6);
                        byte[] blob4 = b.isNull(columnIndexOrThrow7) ? null : b.getBlob(columnIndexOrThrow7);
                        // max_connections is stored as a long and narrowed to int here, as is
                        // manual_epg_offset_minutes further down.
                        Integer valueOf3 = b.isNull(columnIndexOrThrow8) ? null : Integer.valueOf((int) b.getLong(columnIndexOrThrow8));
                        String text3 = b.isNull(columnIndexOrThrow9) ? null : b.getString(columnIndexOrThrow9);
                        Long valueOf4 = b.isNull(columnIndexOrThrow10) ? null : Long.valueOf(b.getLong(columnIndexOrThrow10));
                        byte[] blob5 = b.isNull(columnIndexOrThrow11) ? null : b.getBlob(columnIndexOrThrow11);
                        int i2 = (int) b.getLong(columnIndexOrThrow12);
                        byte[] blob6 = b.isNull(columnIndexOrThrow13) ? null : b.getBlob(columnIndexOrThrow13);
                        PageLoader3 pageLoader = syncTransfer.backoff;
                        PageLoader3.wrapBytes(blob6);
                        Long valueOf5 = b.isNull(columnIndexOrThrow14) ? null : Long.valueOf(b.getLong(columnIndexOrThrow14));
                        Long valueOf6 = b.isNull(columnIndexOrThrow15) ? null : Long.valueOf(b.getLong(columnIndexOrThrow15));
                        Long valueOf7 = b.isNull(columnIndexOrThrow16) ? null : Long.valueOf(b.getLong(columnIndexOrThrow16));
                        Long valueOf8 = b.isNull(columnIndexOrThrow17) ? null : Long.valueOf(b.getLong(columnIndexOrThrow17));
                        Long valueOf9 = b.isNull(columnIndexOrThrow18) ? null : Long.valueOf(b.getLong(columnIndexOrThrow18));
                        byte[] blob7 = b.isNull(columnIndexOrThrow19) ? null : b.getBlob(columnIndexOrThrow19);
                        String text4 = b.isNull(columnIndexOrThrow20) ? null : b.getString(columnIndexOrThrow20);
                        Long valueOf10 = b.isNull(columnIndexOrThrow21) ? null : Long.valueOf(b.getLong(columnIndexOrThrow21));
                        Long valueOf11 = b.isNull(columnIndexOrThrow22) ? null : Long.valueOf(b.getLong(columnIndexOrThrow22));
                        String text5 = b.isNull(columnIndexOrThrow23) ? null : b.getString(columnIndexOrThrow23);
                        byte[] blob8 = b.isNull(columnIndexOrThrow24) ? null : b.getBlob(columnIndexOrThrow24);
                        Integer valueOf12 = b.isNull(columnIndexOrThrow25) ? null : Integer.valueOf((int) b.getLong(columnIndexOrThrow25));
                        Long valueOf13 = b.isNull(columnIndexOrThrow26) ? null : Long.valueOf(b.getLong(columnIndexOrThrow26));
                        // live_complete is narrowed to int, and expires_at is read as a nullable
                        // Long inline.
                        cacheEntry3 = new SourceRecord(valueOf2, text, text2, blob, blob2, blob3, blob4, valueOf3, text3, valueOf4, blob7, text4, valueOf11, text5, blob8, valueOf12, valueOf13, (int) b.getLong(columnIndexOrThrow27), b.isNull(columnIndexOrThrow28) ? null : Long.valueOf(b.getLong(columnIndexOrThrow28)));
                    }
                    return cacheEntry3;
                } finally {
                    // Runs on both the return and any exception, so the prepared statement is
                    // closed on every path.
                    b.close();
                }
            case 18:
                Closer closer = (Closer) this.state;
                Throwable th = (Throwable) obj;
                // Closes the closer whatever Throwable was passed.
                closer.close();
                return UnitValue.INSTANCE;
            case 17:
                ValueSupplier valueSupplier = (ValueSupplier) this.state;
                Builder2 builder2 = (Builder2) obj;
                builder2.getClass();
                // The supplier is read at invoke time, so the text reflects its value at that
                // moment, and the node is then marked as a heading.
                BuilderHelper.setText(builder2, valueSupplier.get());
                BuilderHelper.markHeading(builder2);
                return UnitValue.INSTANCE;
            case 16:
                ShutdownHook shutdownHook = (ShutdownHook) this.state;
                ((ResourceScopeHolder) obj).getClass();
                try {
                    // removeShutdownHook throws IllegalStateException once the VM is already
                    // shutting down; that is swallowed so the branch still returns Unit.
                    Runtime.getRuntime().removeShutdownHook(shutdownHook);
                } catch (IllegalStateException unused) {
                }
                return UnitValue.INSTANCE;
            case 15:
                StrokeConfig strokeConfig = (StrokeConfig) this.state;
                PaintBuilder paintBuilder = (PaintBuilder) obj;
                // The shadow elevation is three times the builder's density value.
                paintBuilder.setShadowElevation(paintBuilder.density.value() * 3.0f);
                paintBuilder.setShape(strokeConfig.shape);
                paintBuilder.setClip(strokeConfig.clip);
                paintBuilder.setAmbientShadowColor(strokeConfig.ambientColor);
                paintBuilder.setSpotShadowColor(strokeConfig.spotColor);
                return UnitValue.INSTANCE;
            case 14:
                PairingRequestData pairingRequestData = (PairingRequestData) this.state;
                Builder2 builder3 = (Builder2) obj;
                builder3.getClass();
                BuilderHelper.setValue(builder3, pairingRequestData.value);
                return UnitValue.INSTANCE;
            case 12:
                SeriesViewModel seriesViewModel = (SeriesViewModel) this.state;
                String str = (String) obj;
                str.getClass();
                StateBox stateBox = new StateBox((byte) 20);
                VodBrowseModel repository3 = seriesViewModel.viewModel;
                // UNDISPATCHED starts the coroutine on the calling thread and runs it until its
                // first suspension before launch returns.
                CoroutineUtils.launch(repository3.scope, null, CoroutineStart.UNDISPATCHED, new SuspendBlockLambda(stateBox, repository3, str, null, (byte) 0), 1);
                return UnitValue.INSTANCE;
            case 10:
                ContentRequest eventLogger = (ContentRequest) this.state;
                Invokable stateChange = (Invokable) obj;
                stateChange.getClass();
                // Unpacks the request's client, failure value, cancel token and tracker with casts
                // and passes the argument as the final callback; the request's result is returned
                // unchanged.
                return ContentClient.request((ContentClient) eventLogger.client, (FailureValue) eventLogger.failure, (CancelToken) eventLogger.cancelToken, (ExecutionTracker) eventLogger.tracker, stateChange);
            case 9:
                SinkDispatcher sinkDispatcher = (SinkDispatcher) this.state;
                TimedEvent timedEvent = (TimedEvent) obj;
                long j4 = timedEvent.position;
                Host host = (Host) sinkDispatcher.secondary;
                Layer layer;
                boolean adjustSelection = true;
                // The selection is adjusted only when the host is attached, its text is non-empty
                // and both its layer and the layer's current value are present.
                if (host.isAttached() && host.currentValue().annotatedText.text.length() != 0 && (layer = host.layer) != null && layer.current() != null) {
                    sinkDispatcher.adjustSelection(host.currentValue(), j4, false, SelectionAdjustment.DEFAULT);
                } else {
                    adjustSelection = false;
                }
                if (adjustSelection) {
                    // The event is consumed only when the selection was adjusted, so in any other
                    // case it stays available to other handlers.
                    timedEvent.consume();
                }
                return UnitValue.INSTANCE;
            case 8:
                // Compares by identity: the owner object itself is shown as "(this)", and any
                // other value goes through String.valueOf, which gives "null" for null.
                return obj == ((Owner) this.state) ? "(this)" : String.valueOf(obj);
            case 6:
                ZapRequestHolder zapRequestHolder = (ZapRequestHolder) this.state;
                Database3 database3 = (Database3) obj;
                database3.getClass();
                // Replaces any database the holder stored before.
                zapRequestHolder.tertiary = database3;
                return UnitValue.INSTANCE;
            case 4:
                ((Emitter) this.state).emit((Event) obj);
                return UnitValue.INSTANCE;
            case 3:
                ChannelHandle channelHandle = (ChannelHandle) this.state;
                Throwable th2 = (Throwable) obj;
                // A null throwable does nothing; a CancellationException is reused as it is, and
                // any other throwable is wrapped, keeping it as the cause.
                if (th2 != null) {
                    CancellationException channelCancellationException = th2 instanceof CancellationException ? (CancellationException) th2 : null;
                    if (channelCancellationException == null) {
                        String message = th2.getMessage();
                        if (message == null) {
                            // Used only when the throwable carries no message.
                            message = "Channel was cancelled";
                        }
                        channelCancellationException = MiscUtilsKt.createCancellationException(message, th2);
                    }
                    channelHandle.cancel(channelCancellationException);
                }
                return UnitValue.INSTANCE;
            case 2:
                FloatRangeState floatRangeState = (FloatRangeState) this.state;
                DrawScope drawScope2 = (DrawScope) obj;
                drawScope2.getClass();
                // The low 32 bits hold the height; half of it goes into both halves of a long, so
                // a height of 40 gives a 20 by 20 value.
                int e = (int) (drawScope2.size() & 4294967295L);
                float intBitsToFloat = Float.intBitsToFloat(e) / 2.0f;
                long floatToRawIntBits = (Float.floatToRawIntBits(intBitsToFloat) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat) << 32);
                DrawScope.drawRect(drawScope2, PlayerStrings.trackColor, 0L, 0L, floatToRawIntBits, null, 246);
                int e2 = (int) (drawScope2.size() >> 32);
                // The progress rectangle is a quarter of the width wide.
                float intBitsToFloat2 = Float.intBitsToFloat(e2) * 0.25f;
                // The x offset is (width minus quarter) times the state value. With width 200,
                // height 40 and value 0.5, a 50 by 40 rectangle is drawn at x 75; a value of 1
                // puts it at x 150, flush with the right edge.
                DrawScope.drawRect(drawScope2, PlayerStrings.progressColor, (long) Float.floatToRawIntBits((Float.intBitsToFloat((int) (drawScope2.size() >> 32)) - intBitsToFloat2) * ((Number) floatRangeState.state.getValue()).floatValue()) << 32, (Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope2.size() & 4294967295L))) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat2) << 32), floatToRawIntBits, null, 240);
                return UnitValue.INSTANCE;
            case 1:
                DimensionStore dimensionStore = (DimensionStore) this.state;
                Map.Entry entry = (Map.Entry) obj;
                // The entry, its key and its value are each null-checked before the casts, so a
                // null in any of them throws.
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                Object value = entry.getValue();
                value.getClass();
                // Returns whatever the store's put returns.
                return dimensionStore.put((String) key, (DimensionValue) value);
            case 0:
                PolymorphicType polymorphicType = (PolymorphicType) this.state;
                ElementRegistry unsafeUnregister = (ElementRegistry) obj;
                unsafeUnregister.getClass();
                // The "type" element is a string, and the "value" element is a contextual
                // descriptor whose name embeds the base class, e.g. base class Foo gives
                // "kotlinx.serialization.Polymorphic<Foo>".
                ElementRegistry.register(unsafeUnregister, "type", PrimitiveKind.STRING);
                ElementRegistry.register(unsafeUnregister, "value", ResourcesKt.buildDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicType.baseClass.simpleName() + ">", PolymorphicKinds.CONTEXTUAL, new SerialDescriptor[0]));
                // Sets the registry's values to the empty list after both elements are added.
                unsafeUnregister.values = EmptyList.INSTANCE;
                return UnitValue.INSTANCE;
            default:
                PrefixType entryKind = (PrefixType) this.state;
                StampedEntry previous = (StampedEntry) obj;
                String name;
                long stamp;
                // Carries name and stamp over from the previous entry and replaces only its kind
                // with the state; with no previous entry, name is null and stamp 0.
                if (previous != null) {
                    name = previous.name;
                    stamp = previous.stamp;
                } else {
                    stamp = 0L;
                    name = null;
                }
                return new StampedEntry(name, entryKind, stamp);
        }
    }
}
