/*
 * Multi-purpose adapter that keeps two untyped slots, delegate and state, whose contents are
 * chosen by the constructor; each method casts those slots back to the types one particular
 * pairing stored. One pairing wraps an Android MediaCodec with an optional loudness helper and
 * forwards buffer, surface and parameter calls. Another serves as a type-checking context, mostly
 * forwarding to UiTypeUtils and reading the bounds of flexible types. Other pairings wrap HTTP
 * callbacks to record request progress, search a packet stream for a timestamp, read table
 * sections from transport packets, write extension fields in field-number order, read flat string
 * properties, assign indices to names, split text and post-process image loads. A method called on
 * an adapter built for a different pairing fails with ClassCastException, or with
 * NullPointerException when the slot it reads is null.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;

public final class CodecAdapter implements ClassResolver, TypeCheckerContext, ProgrammeLookup, CodecOperations, RequestCallback, TimestampSearcher, NamedArgumentsTarget, ImageSource, TypeContext, SectionReader {
    /**
     * First slot. Depending on the constructor it holds the MediaCodec, a name, a map, an iterator
     * over extension entries, a wrapped callback or loader, and so on; methods cast it without
     * checking.
     */
    public Object delegate;
    /**
     * Second slot, paired with delegate. For the extension writer it is the current map entry and
     * advances as fields are written; clearCallbacks sets it to null.
     */
    public Object state;

    @Override
    public final PlainType toUpperBound(FlexibleMarker simpleType) {
        return UiTypeUtils.upperBoundOf(simpleType);
    }

    @Override
    public final PlainType toLowerBound(FlexibleMarker simpleType) {
        return UiTypeUtils.lowerBoundOf(simpleType);
    }

    /**
     * Returns the given simple type with its nullability set to true through
     * UiTypeUtils.withNullability.
     */
    @Override
    public final PlainType toFlexibleType(SimpleMarker simpleType) {
        return UiTypeUtils.withNullability(simpleType, true);
    }

    /**
     * Pairing read by isSubtypeOfRelation: delegate is a map of constructor equivalences and may
     * be null, state is the equality check; the getClass() call rejects a null check with
     * NullPointerException.
     */
    public CodecAdapter(HashMap equalityAxioms, ConstructorEquality allowedTypes) {
        allowedTypes.getClass();
        this.delegate = equalityAxioms;
        this.state = allowedTypes;
    }

    /**
     * Pairing read by getName; only the string is kept and state stays null.
     */
    public CodecAdapter(String path) {
        this.delegate = path;
        this.state = null;
    }

    /**
     * Pairing whose state getCallbacks returns; both arguments are null-checked through
     * getClass(), so a missing one fails here rather than at first use.
     */
    public CodecAdapter(ValueSupplier normalAuthentication, ByteCounter readByteCount) {
        normalAuthentication.getClass();
        readByteCount.getClass();
        this.delegate = normalAuthentication;
        this.state = readByteCount;
    }

    /**
     * General pairing for the forwarding methods, such as the HTTP callbacks (delegate = outer
     * callback, state = wrapping call), the image loader, programme lookup, timestamp search and
     * transport packet reading; callers must pass the types those methods cast to.
     */
    public CodecAdapter(Object obj, Object obj2) {
        this.delegate = obj;
        this.state = obj2;
    }

    public CodecAdapter(MediaCodec mediaCodec, LoudnessHelper loudnessHelper) {
        this.delegate = mediaCodec;
        this.state = loudnessHelper;
        // Registration only happens on API 35 and above with a helper present. The codec joins the
        // helper's codecs set when there is no controller or the controller accepts it, and the
        // result of that add goes to Assertions.checkState, so adding the same codec twice hands
        // it false.
        if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
            LoudnessCodecController loudnessCodecController = loudnessHelper.controller;
            if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
                Assertions.checkState(loudnessHelper.codecs.add(mediaCodec));
            }
        }
    }

    /**
     * Starts delegate as CharFilter.NONE; splitSequence reads the strategy from state and passes
     * this adapter along to the iterator.
     */
    public CodecAdapter(SplitStrategy splitStrategy) {
        CharFilter wallclock = CharFilter.NONE;
        this.state = splitStrategy;
        this.delegate = wallclock;
    }

    public CodecAdapter(Map map) {
        this.delegate = map;
        // state receives the result of memoize on a StorageManager labelled for nullability
        // annotation states, applied to an IndexedFunction bound to this adapter with tag 22.
        this.state = new StorageManager("Java nullability annotation states").memoize(new IndexedFunction(this, (byte) 22));
    }

    public CodecAdapter(RequestContext y) {
        ExtensionFields extensionFields = y.extensions;
        extensionFields.getClass();
        // delegate becomes an iterator over the extension field entries and state the first entry,
        // or stays null when there are none. writeFields consumes entries from this shared
        // position, so each entry is written once across calls.
        Iterator it = ((MapView) extensionFields.fields.entrySet()).iterator();
        this.delegate = it;
        if (it.hasNext()) {
            this.state = (Map.Entry) it.next();
        }
    }

    /**
     * Pairing for addMethodEntry: state is the object whose members map receives entries, delegate
     * the class prefix put before each signature.
     */
    public CodecAdapter(JsonObject jsonObject, String str) {
        this.state = jsonObject;
        this.delegate = str;
    }

    /**
     * Tag 26 gives two HashMaps with capacity 64, tag 29 gives the name registry used by
     * getOrAssignIndex (a concurrent map plus a counter starting at 0), and any other tag gives
     * two empty ArrayLists, of which getSnapshot returns the first.
     */
    public CodecAdapter(byte b) {
        switch (b) {
            case 26:
                this.delegate = new HashMap(64);
                this.state = new HashMap(64);
                return;
            case 29:
                this.delegate = new ConcurrentHashMap();
                this.state = new AtomicInteger(0);
                return;
            default:
                this.delegate = new ArrayList(0);
                this.state = new ArrayList(0);
                return;
        }
    }

    /**
     * An empty list maps to the shared ArgumentList.EMPTY instead of a new instance.
     */
    public static ArgumentList argumentsOf(List list) {
        if (list.isEmpty()) {
            return ArgumentList.EMPTY;
        }
        return new ArgumentList(list);
    }

    @Override
    public final VarianceKind projectType(ParameterMarker parameterMarker) {
        return UiTypeUtils.getTypeVarianceKind(parameterMarker);
    }

    @Override
    public final CapturedMarker findSupertype(SimpleMarker simpleMarker) {
        // A defined type is unwrapped to its original when it has one; otherwise the marker itself
        // is used. The chosen type is then turned into a captured type with this adapter as
        // context.
        DefinedType definedType = UiTypeUtils.asDefinedTypeOrNull(simpleMarker);
        SimpleKind simpleType;
        if (definedType == null || (simpleType = definedType.original) == null) {
            simpleType = (SimpleKind) simpleMarker;
        }
        return UiTypeUtils.toCapturedType(this, simpleType);
    }

    @Override
    public final MediaFormat getOutputFormat2() {
        return ((MediaCodec) this.delegate).getOutputFormat();
    }

    @Override
    public final ByteBuffer getOutputBuffer2(int i) {
        return ((MediaCodec) this.delegate).getOutputBuffer(i);
    }

    @Override
    public final boolean isCapturedType(ConstructorMarker constructorMarker) {
        return UiTypeUtils.hasInlineClassProperty(constructorMarker);
    }

    /**
     * Prefers the lower bound of a flexible type and falls back to the simple form. A type that is
     * neither makes getSimpleOrNull return null, and getClass() then throws NullPointerException.
     */
    @Override
    public final SimpleMarker getLowerBound(TypeMarker delegated) {
        delegated.getClass();
        FlexibleKind flexibleTypeOrNull = UiTypeUtils.getFlexibleType(delegated);
        if (flexibleTypeOrNull != null) {
            PlainType lowerBound = UiTypeUtils.lowerBoundOf(flexibleTypeOrNull);
            if (lowerBound != null) {
                return lowerBound;
            }
        }
        PlainType simpleType = UiTypeUtils.getSimpleOrNull(delegated);
        simpleType.getClass();
        return simpleType;
    }

    @Override
    public final boolean isSingleClassifierType(CapturedMarker capturedMarker) {
        return UiTypeUtils.isMarkedNullableFlexible(capturedMarker);
    }

    @Override
    public final TypeMarker getArguments(CapturedMarker capturedMarker) {
        return UiTypeUtils.getDelegateType(capturedMarker);
    }

    @Override
    public final boolean isNothingType(ConstructorMarker constructorMarker) {
        return UiTypeUtils.hasValueClassProperty(constructorMarker);
    }

    @Override
    public final Collection getSupertypes(ConstructorMarker constructorMarker) {
        return UiTypeUtils.getSupertypes(constructorMarker);
    }

    @Override
    public final boolean hasMore() {
        return ((ProgrammeLookup) this.delegate).hasMore();
    }

    @Override
    public final boolean isIntersectionType(ConstructorMarker constructorMarker) {
        return UiTypeUtils.isIntersection(constructorMarker);
    }

    @Override
    public final void onFailure(HttpCall call, IOException iOException) {
        iOException.getClass();
        RequestCallback requestCallback = (RequestCallback) this.delegate;
        CancelAwareCall delegate = (CancelAwareCall) this.state;
        ProgressState progressState = delegate.state;
        // A call counts as cancelled when it reports so itself or when the exception message is
        // exactly "Canceled".
        boolean z = call.isCanceled() || ObjectsUtil.areEqual(iOException.getMessage(), "Canceled");
        HostAddress hostAddress = delegate.routeState.nextAddress(z);
        SameFeedProbe sameFeedProbe = delegate.listener;
        // If the route state offers another address, the probe records the error as not cancelled
        // and the exception handed on becomes an UnreachableException for that address. Otherwise
        // the probe gets the real cancellation flag. Either way the outer callback receives the
        // wrapping call, not the raw one.
        if (hostAddress != null) {
            if (sameFeedProbe != null && progressState != null) {
                sameFeedProbe.finishNetworkError(progressState, false);
            }
            iOException = new UnreachableException(hostAddress);
        } else if (sameFeedProbe != null && progressState != null) {
            sameFeedProbe.finishNetworkError(progressState, z);
        }
        requestCallback.onFailure(delegate, iOException);
    }

    @Override
    public final void detachSurface() {
        ((MediaCodec) this.delegate).detachOutputSurface();
    }

    @Override
    public final ArgumentMarker getTypeArgument(ArgumentListMarker argumentListMarker, int i) {
        argumentListMarker.getClass();
        // Accepts two list shapes: a simple type, read by argument index, or an ArgumentArray read
        // by position. Any other shape is passed with its class to Failures.unknownType, and null
        // is returned if that call returns.
        if (argumentListMarker instanceof SimpleKind) {
            return UiTypeUtils.getArgument((TypeMarker) argumentListMarker, i);
        } else if (argumentListMarker instanceof ArgumentArray) {
            Object obj = ((ArgumentArray) argumentListMarker).get(i);
            obj.getClass();
            return (ArgumentMarker) obj;
        } else {
            StringBuilder sb = new StringBuilder("unknown type argument list type: ");
            sb.append(argumentListMarker);
            Class cls = argumentListMarker.getClass();
            Failures.unknownType(sb, ReflectionHolder.factory.classOf(cls));
            return null;
        }
    }

    @Override
    public final ConstructorMarker getTypeConstructor(SimpleMarker simpleMarker) {
        return UiTypeUtils.getTypeConstructor(simpleMarker);
    }

    @Override
    public final boolean isDenotable(ConstructorMarker constructorMarker) {
        return UiTypeUtils.isFinalClassType(constructorMarker);
    }

    @Override
    public final TypeDescriptor getTypeParameter(CapturedMarker capturedMarker) {
        return UiTypeUtils.getTypeDescriptor(capturedMarker);
    }

    @Override
    public final ArgumentMarker getArgument(TypeMarker typeMarker, int i) {
        return UiTypeUtils.getArgument(typeMarker, i);
    }

    @Override
    public final boolean differsInNullability(TypeMarker typeMarker) {
        typeMarker.getClass();
        // True when exactly one bound is nullable. For a non-flexible type both bounds come from
        // the same simple form, so the result is false.
        return UiTypeUtils.isNullableSimple(getLowerBound(typeMarker)) != UiTypeUtils.isNullableSimple(getUpperBound(typeMarker));
    }

    @Override
    public final void subscribeVendorParams(ArrayList arrayList) {
        ((MediaCodec) this.delegate).subscribeToVendorParameters(arrayList);
    }

    @Override
    public final boolean isNullableNothing(TypeMarker delegated) {
        delegated.getClass();
        PlainType simpleOrNull = UiTypeUtils.getSimpleOrNull(delegated);
        // True only when the type has a simple form that is also a defined type.
        return (simpleOrNull != null ? UiTypeUtils.asDefinedTypeOrNull(simpleOrNull) : null) != null;
    }

    @Override
    public final boolean differsFromUpper(TypeMarker typeMarker) {
        typeMarker.getClass();
        // Compares the constructors of the two bounds; for a non-flexible type both come from the
        // same simple form, so this returns false.
        return !ObjectsUtil.areEqual(UiTypeUtils.getTypeConstructor(getLowerBound(typeMarker)), UiTypeUtils.getTypeConstructor(getUpperBound(typeMarker)));
    }

    @Override
    public final PlainType asSimpleType(TypeBase simpleType) {
        return UiTypeUtils.getSimpleOrNull(simpleType);
    }

    /**
     * Wraps the callback in a FrameRenderedListener bound to this adapter; the handler decides
     * which thread gets the events.
     */
    @Override
    public final void setFrameRenderedListener(FrameCallback log, Handler handler) {
        ((MediaCodec) this.delegate).setOnFrameRenderedListener(new FrameRenderedListener(this, log, (byte) 1), handler);
    }

    @Override
    public final boolean isNullableType(SimpleMarker simpleType) {
        simpleType.getClass();
        return UiTypeUtils.asDefinedTypeOrNull(simpleType) != null;
    }

    @Override
    public final void writeSyncBytes() {
        // Resets the packet reader to the contents of the shared AudioDeviceMatcher.bytes array
        // over its full length.
        PacketReader packetReader = (PacketReader) this.state;
        byte[] bytes = AudioDeviceMatcher.bytes;
        packetReader.resetData(bytes.length, bytes);
    }

    @Override
    public final void releaseOutput(int i, long j) {
        ((MediaCodec) this.delegate).releaseOutputBuffer(i, j);
    }

    @Override
    public final boolean isCapturedStar(TypeMarker typeMarker) {
        return UiTypeUtils.isNullableSimple(typeMarker);
    }

    @Override
    public final int dequeueInputIndex() {
        // A zero timeout makes this non-blocking: when no input buffer is free, MediaCodec returns
        // a negative status instead of an index.
        return ((MediaCodec) this.delegate).dequeueInputBuffer(0L);
    }

    @Override
    public final void recordTypeMapping(SimpleMarker type, ConstructorMarker constructor) {
    }

    @Override
    public final boolean isStubType(SimpleMarker simpleMarker) {
        return UiTypeUtils.isInlineArg(UiTypeUtils.getTypeConstructor(simpleMarker));
    }

    @Override
    public final ArgumentListMarker asTypeProjection(SimpleMarker type) {
        return UiTypeUtils.castToSimpleType(type);
    }

    @Override
    public final CaptureOutcome createCaptured(SimpleMarker type) {
        return UiTypeUtils.createCapturedType(this, type);
    }

    @Override
    public final ResolvedType createIntersection(SimpleKind left, SimpleKind right) {
        return UiTypeUtils.commonSupertype(this, left, right);
    }

    @Override
    public final ListenableFuture loadUri(Uri uri) {
        // The loaded result is post-processed by an ImageTransform bound to this adapter with tag
        // 2; load and loadBytes use the same transform.
        return FutureUtils.map(((ImageLoader) this.delegate).loadUri(uri), new ImageTransform(this, (byte) 2));
    }

    @Override
    public final TypeMarker makeNullable(TypeMarker typeMarker) {
        return UiTypeUtils.refineType(this, typeMarker);
    }

    @Override
    public final Collection getMembers(SimpleMarker simpleMarker) {
        return UiTypeUtils.getSupertypesOrNull(this, simpleMarker);
    }

    @Override
    public final void unsubscribeVendorParams(ArrayList arrayList) {
        ((MediaCodec) this.delegate).unsubscribeFromVendorParameters(arrayList);
    }

    @Override
    public final int dequeueOutputIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // Skip the "output buffers changed" notification (-3).
        do {
            // With a zero timeout the loop only repeats on -3. It returns a buffer index or
            // another negative status straight away.
            dequeueOutputBuffer = ((MediaCodec) this.delegate).dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final TypeMarker getRefinedType(TypeMarker typeMarker) {
        return UiTypeUtils.makeNotNullable(typeMarker);
    }

    /**
     * Builds a method signature key and records the collected qualifiers under it. The action
     * fills a Collector with parameters and a return entry; each entry's first part is a type
     * descriptor and its second part its qualifiers. The parameter descriptors go between
     * parentheses after the method name. Example: prefix "Foo", name "size", no parameters and
     * return "I" give the key "Foo.size()I".
     */
    public final void addMethodEntry(String str, String str2, BuilderAction action) {
        Map map = ((JsonObject) this.state).members;
        Collector collector = new Collector(this, str, str2);
        action.apply(collector);
        String str3 = (String) this.delegate;
        ArrayList arrayList = collector.parameters;
        ArrayList arrayList2 = new ArrayList(ListFactory.sizeOrDefault(arrayList, 10));
        for (Pair3 pair3 : (ArrayList<Pair3>) arrayList) {
            arrayList2.add((String) pair3.first);
        }
        String str4 = (String) collector.returnType.first;
        str4.getClass();
        // A single-character return descriptor is used as is; longer ones are first passed through
        // HashUtils.wrap with ';' and "L".
        if (str4.length() > 1) {
            str4 = HashUtils.wrap(';', "L", str4);
        }
        StringBuilder sb = new StringBuilder(str);
        sb.append('(');
        sb.append(CollectionUtils.joinToString(arrayList2, "", null, null, Formatters.PLAIN, 30));
        sb.append(')');
        sb.append(str4);
        String sb2 = sb.toString();
        String str5 = str3 + '.' + sb2;
        TypeQualifiers typeQualifiers = (TypeQualifiers) collector.returnType.second;
        ArrayList arrayList3 = new ArrayList(ListFactory.sizeOrDefault(arrayList, 10));
        for (Pair3 pair32 : (ArrayList<Pair3>) arrayList) {
            arrayList3.add((TypeQualifiers) pair32.second);
        }
        // The entry holds the return qualifiers, the parameter qualifiers in parameter order and
        // the collector's own qualifiers; a repeated key replaces the earlier entry.
        map.put(str5, new TreeNodeSnapshot(typeQualifiers, arrayList3, collector.qualifiers));
    }

    @Override
    public final void prepareType(SimpleMarker simpleMarker) {
        UiTypeUtils.prepareType(simpleMarker);
    }

    public final CodecHandle getCodecHandle() {
        return (CodecHandle) this.delegate;
    }

    @Override
    public final int getDepth(ConstructorMarker constructorMarker) {
        return UiTypeUtils.getArgumentSize(constructorMarker);
    }

    public final ValueSupplier getCallbacks() {
        return (ValueSupplier) this.state;
    }

    @Override
    public final SimpleMarker getUpperBound(TypeMarker delegated) {
        delegated.getClass();
        FlexibleKind flexibleTypeOrNull = UiTypeUtils.getFlexibleType(delegated);
        if (flexibleTypeOrNull != null) {
            PlainType upperBound = UiTypeUtils.upperBoundOf(flexibleTypeOrNull);
            if (upperBound != null) {
                return upperBound;
            }
        }
        PlainType simpleType = UiTypeUtils.getSimpleOrNull(delegated);
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Gives each distinct string a stable index, counting up from 0 in order of first request.
     * Example: "a" gets 0, then "b" gets 1, and "a" again returns 0.
     */
    public final int getOrAssignIndex(String str) {
        int intValue;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.delegate;
        Integer num = (Integer) concurrentHashMap.get(str);
        if (num != null) {
            return num.intValue();
        }
        // Known names are served by the lock-free read above. The second lookup under the lock
        // stops two threads that both missed from taking two counter values for the same name.
        synchronized (concurrentHashMap) {
            Integer num2 = (Integer) concurrentHashMap.get(str);
            if (num2 != null) {
                intValue = num2.intValue();
            } else {
                intValue = ((AtomicInteger) this.state).getAndIncrement();
                concurrentHashMap.putIfAbsent(str, Integer.valueOf(intValue));
            }
        }
        return intValue;
    }

    @Override
    public final CapturedMarker getTypeCheck(SimpleKind simpleKind) {
        return UiTypeUtils.toCapturedType(this, simpleKind);
    }

    /**
     * Reads a list stored as flat string entries under the name held in state. The count comes
     * from the key built by TypeUtils.dotJoin of the name and "size", and each item from dotJoin
     * of the name and an index counted up from 0. A missing count or item throws PlayerException.
     * A non-numeric count throws NumberFormatException, and every throwable leaves through
     * rethrowUnchecked unchanged.
     */
    public final ArrayList getPropertyList() {
        try {
            LinkedHashMap<String, String> linkedHashMap = (LinkedHashMap) this.delegate;
            String str = (String) this.state;
            String str2 = linkedHashMap.get(TypeUtils.dotJoin(str, "size"));
            if (str2 == null) {
                throw new PlayerException(StringHelpers.concatThreeStrings("Property ", str, ".size not found."), null);
            }
            IntRangeBase intRangeBase = Coroutines.until(0, Integer.parseInt(str2));
            ArrayList arrayList = new ArrayList(ListFactory.sizeOrDefault(intRangeBase, 10));
            Iterator iterator = intRangeBase.iterator();
            while (((RangeIterator) iterator).hasNextValue) {
                String key = TypeUtils.dotJoin(str, String.valueOf(((IntCursor) iterator).nextInt()));
                String str3 = linkedHashMap.get(key);
                if (str3 == null) {
                    throw new PlayerException(StringHelpers.concatThreeStrings("Property ", key, " not found."), null);
                }
                arrayList.add(str3);
            }
            return arrayList;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void release() {
        // On API 30 to 32 the codec is stopped before release. The finally block still unregisters
        // it from the loudness helper (API 35 and above) and releases it if stop throws.
        LoudnessHelper loudnessHelper = (LoudnessHelper) this.state;
        MediaCodec mediaCodec = (MediaCodec) this.delegate;
        try {
            int i = Build.VERSION.SDK_INT;
            if (i >= 30 && i < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.unregister(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    public final List getSnapshot() {
        // Returns the first list itself, so callers share later changes to it.
        return (ArrayList) this.delegate;
    }

    @Override
    public final boolean isEqualTypes(ParameterMarker p1, ConstructorMarker p2) {
        return UiTypeUtils.checkSubtype(p1, p2);
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        response.getClass();
        RequestCallback requestCallback = (RequestCallback) this.delegate;
        CancelAwareCall delegate = (CancelAwareCall) this.state;
        // Progress is recorded only when both the probe and the progress state exist; otherwise
        // the response passes through untouched.
        if (!(delegate.listener == null || delegate.state == null)) {
            ProgressState progressState = delegate.state;
            UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
            progressState.currentHost = UrlSanitizer.normalizeHost(((UrlParts) response.request.url).host);
            delegate.state.statusCode = response.code;
            ProgressState progressState2 = delegate.state;
            SameFeedProbe sameFeedProbe2 = delegate.listener;
            long j = progressState2.startMillis;
            // Header time is the probe clock's current value minus startMillis, clamped at 0.
            // Example: start 1000 and clock 1250 give 250; a clock of 900 gives 0.
            long longValue = ((Number) ((ValueSupplier) sameFeedProbe2.listener).get()).longValue() - j;
            if (longValue < 0) {
                longValue = 0;
            }
            progressState2.headerMs = longValue;
            if (!response.successful) {
                ProgressState state2 = delegate.state;
                SameFeedProbe sameFeedProbe = delegate.listener;
                sameFeedProbe.getClass();
                state2.getClass();
                // The compareAndSet marks this progress state done, so the http_error step is
                // logged at most once per state, and only while the probe has not finished.
                if (state2.done.compareAndSet(false, true) && !((AtomicBoolean) sameFeedProbe.finished).get()) {
                    sameFeedProbe.logStep(5, state2, null, "http_error");
                }
            } else if (!((AtomicBoolean) delegate.listener.finished).get()) {
                ResponseContent responseBody = response.body;
                ResponseBuilder builder = response.newBuilder();
                builder.body = new TrackedBody(responseBody, delegate.delegate, delegate.state, delegate.listener);
                response = builder.build();
            }
        }
        // Like onFailure, the outer callback receives the wrapping call.
        requestCallback.onResponse(delegate, response);
    }

    /**
     * Looks up the single key held in state; a missing key throws PlayerException, which
     * rethrowUnchecked passes on unchanged.
     */
    public final String getProperty() {
        try {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.delegate;
            String str = (String) this.state;
            String str2 = (String) linkedHashMap.get(str);
            if (str2 == null) {
                throw new PlayerException(StringHelpers.concatThreeStrings("Property ", str, " not found."), null);
            }
            return str2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads a table section. It proceeds only when the first byte is 0 and the next has its top
     * bit set, then skips 6 more bytes. The rest is read as 4-byte entries, so 14 bytes left give
     * 3 entries and the last 2 bytes are ignored.
     */
    @Override
    public final void consumeTsPacket(PacketReader input) {
        TsDemuxer tsDemuxer = (TsDemuxer) this.state;
        SparseArray sparseArray = tsDemuxer.trackPayloads;
        BitStream scratchBits = (BitStream) this.delegate;
        if (input.readUnsignedByte() == 0 && (input.readUnsignedByte() & 128) != 0) {
            input.skipBytes(6);
            int a = input.bytesLeft() / 4;
            for (int i = 0; i < a; i++) {
                input.readBytes(scratchBits.buffer, 0, 4);
                scratchBits.seekToBit(0);
                // Each entry is a 16-bit number, 3 skipped bits and a 13-bit id. Entries with
                // number 0 are skipped; for the others, an id not yet in trackPayloads gets a
                // SectionWrapper around a new ProgramMapReader, and sequenceCounter goes up once
                // per new id.
                int readBits = scratchBits.readBits(16);
                scratchBits.skipBits(3);
                if (readBits == 0) {
                    scratchBits.skipBits(13);
                } else {
                    int readBits2 = scratchBits.readBits(13);
                    if (sparseArray.get(readBits2) == null) {
                        sparseArray.put(readBits2, new SectionWrapper(new ProgramMapReader(tsDemuxer, readBits2)));
                        tsDemuxer.sequenceCounter++;
                    }
                }
            }
            // Unless streamType is 2, the reader at key 0 is removed once the section has been
            // read.
            if (tsDemuxer.streamType != 2) {
                sparseArray.remove(0);
            }
        }
    }

    @Override
    public final TypeMarker intersectTypes(ArrayList types) {
        // Empty input is rejected through Preconditions3.illegalState, and a single type is
        // returned as is.
        int size = types.size();
        if (size == 0) {
            Preconditions3.illegalState("Expected some types");
            return null;
        } else if (size != 1) {
            ArrayList arrayList = new ArrayList(ListFactory.sizeOrDefault(types, 10));
            boolean z = false;
            boolean z2 = false;
            Iterator it = types.iterator();
            while (it.hasNext()) {
                ResolvedType type = (ResolvedType) it.next();
                // Each type is reduced to a simple form: flexible types give their lower bound and
                // set the flexible flag, and any other kind goes to Errors.throwUnsupported. Any
                // error type is noted for the check after the loop.
                z = z || KotlinTypeKt.isError(type);
                PlainType plainType;
                if (type instanceof PlainType) {
                    plainType = (PlainType) type;
                } else if (type instanceof FlexibleKind) {
                    plainType = ((FlexibleKind) type).lower;
                    z2 = true;
                } else {
                    Errors.throwUnsupported();
                    return null;
                }
                arrayList.add(plainType);
            }
            // If any input was an error type, the result is an INTERSECTION_OF_ERROR_TYPES error
            // type described by the list's text, with no intersection computed.
            if (z) {
                String concatenate = types.toString();
                String[] pieces = {concatenate};
                return ErrorTypes.createType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, pieces);
            }
            Intersector intersector = Intersector.INSTANCE;
            if (!z2) {
                return intersector.intersect(arrayList);
            }
            // With at least one flexible input, the result is flexible: the lower side intersects
            // the reduced forms, the upper side intersects each input passed through
            // JsonDecoder.upperIfFlexible.
            ArrayList arrayList2 = new ArrayList(ListFactory.sizeOrDefault(types, 10));
            for (ResolvedType arg : (ArrayList<ResolvedType>) types) {
                arrayList2.add(JsonDecoder.upperIfFlexible(arg));
            }
            return ResultMapper2.flexible(intersector.intersect(arrayList), intersector.intersect(arrayList2));
        } else {
            return (ResolvedType) CollectionUtils.single(types);
        }
    }

    /**
     * Creates a checker state with three true flags and this adapter as the type context, using
     * the default refiner and preparator singletons.
     */
    public final CheckerState createCapabilityChecker() {
        DefaultRefiner refiner = DefaultRefiner.INSTANCE;
        DefaultPreparator preparator = DefaultPreparator.INSTANCE;
        return new CheckerState(true, true, true, this, refiner, preparator);
    }

    @Override
    public final void onSampleMetadata(TimeAdjuster p0, OutputSink p1, TrackIdSource p2) {
    }

    @Override
    public final void setVideoScalingMode2(int i) {
        ((MediaCodec) this.delegate).setVideoScalingMode(i);
    }

    /**
     * After this, getCallbacks returns null.
     */
    public final void clearCallbacks() {
        this.state = null;
    }

    @Override
    public final ScopeDescriptor createNotSupported() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final List getProgrammes(Integer num) {
        // The wrapped lookup is queried with null, so num is not passed to it.
        List list = ((ProgrammeLookup) this.delegate).getProgrammes(null);
        Schedule wallclock = (Schedule) this.state;
        int i = wallclock.currentIndex;
        // A negative currentIndex means the schedule adds nothing and the wrapped list is returned
        // unchanged. Otherwise a programme built from the schedule, num, the index and the entries
        // sliced at that index is combined with the list through CollectionUtils.plus.
        if (i < 0) {
            return list;
        }
        return CollectionUtils.plus(ProgrammeBuilder.build(wallclock, num, i, wallclock.slice(i, wallclock.entries)), list);
    }

    /**
     * Collects every piece SplitIterator yields for the strategy in state and returns them as an
     * unmodifiable list; a null input fails at once with NullPointerException.
     */
    public final List splitSequence(CharSequence charSequence) {
        charSequence.getClass();
        SplitStrategy splitStrategy = (SplitStrategy) this.state;
        SplitIterator splitIterator = new SplitIterator(splitStrategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splitIterator.hasNext()) {
            arrayList.add((String) splitIterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.delegate).setParameters(bundle);
    }

    /**
     * Searches a window of at most 20000 bytes from the input's current position, fewer near the
     * end, for the 4-byte marker 442 and reads each clock value after it. The TimeAdjuster in
     * delegate converts each value before it is compared with timeUs. The sentinel
     * -9223372036854775807L means no value.
     */
    @Override
    public final SearchResult seekToTimestamp(SeekInput input, long timeUs) throws IOException {
        long resetPosition = input.position;
        long resetPosition2 = input.length;
        int min = (int) Math.min(20000L, resetPosition2 - resetPosition);
        PacketReader packetReader = (PacketReader) this.state;
        packetReader.reset(min);
        input.peekFully(packetReader.data, 0, min, false);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        long j = -9223372036854775807L;
        while (packetReader.bytesLeft() >= 4) {
            int b = PacketBytes.readIntAt(packetReader.position, packetReader.data);
            if (b != 442) {
                packetReader.skipBytes(1);
            } else {
                packetReader.skipBytes(4);
                long scrValue = PsTimestamps.readScrValue(packetReader);
                if (scrValue != -9223372036854775807L) {
                    long adjustedUs = ((TimeAdjuster) this.delegate).adjust(scrValue);
                    // The first adjusted time above the target gives result -1 with that time and
                    // the window start. A later one gives result 0 at the position recorded just
                    // after the previous marker's clock field.
                    if (adjustedUs > timeUs) {
                        return j == -9223372036854775807L ? new SearchResult(-1, adjustedUs, resetPosition) : new SearchResult(0, -9223372036854775807L, lastPackStart + resetPosition);
                    }
                    lastPackStart = packetReader.position;
                    // A time within 100000 below the target counts as close enough. Example:
                    // target 1000000 and a time of 950000 give result 0 at the position just after
                    // this clock field; a time of 850000 is remembered and the scan goes on.
                    if (adjustedUs + 100000 > timeUs) {
                        return new SearchResult(0, -9223372036854775807L, lastPackStart + resetPosition);
                    }
                    j = adjustedUs;
                }
                // Whenever the bytes a header needs are missing, the position jumps to the limit,
                // which ends the scan.
                int length = packetReader.limit;
                if (packetReader.bytesLeft() < 10) {
                    packetReader.setPosition(length);
                } else {
                    packetReader.skipBytes(9);
                    // Only the low 3 bits of this byte give the number of bytes to skip next.
                    int stuffingLength = packetReader.readUnsignedByte() & 7;
                    if (packetReader.bytesLeft() < stuffingLength) {
                        packetReader.setPosition(length);
                    } else {
                        packetReader.skipBytes(stuffingLength);
                        if (packetReader.bytesLeft() >= 4) {
                            byte[] bytes = packetReader.data;
                            int b2 = PacketBytes.readIntAt(packetReader.position, bytes);
                            // An optional block marked 443 is skipped using its 16-bit length.
                            if (b2 == 443) {
                                packetReader.skipBytes(4);
                                int headerLength = packetReader.readUnsignedShort();
                                if (packetReader.bytesLeft() < headerLength) {
                                    packetReader.setPosition(length);
                                } else {
                                    packetReader.skipBytes(headerLength);
                                }
                            }
                            while (packetReader.bytesLeft() >= 4) {
                                byte[] bytes2 = packetReader.data;
                                int b3 = PacketBytes.readIntAt(packetReader.position, bytes2);
                                // Skips the packets that follow as long as each marker has its
                                // upper 24 bits equal to 1 and is neither 442 nor 441. Each packet
                                // is skipped by its 16-bit length, capped at the limit.
                                if (b3 != 442 && b3 != 441 && b3 >>> 8 == 1) {
                                    packetReader.skipBytes(4);
                                    if (packetReader.bytesLeft() < 2) {
                                        packetReader.setPosition(length);
                                        break;
                                    }
                                    int packetLength = packetReader.readUnsignedShort();
                                    int i3 = packetReader.position + packetLength;
                                    packetReader.setPosition(Math.min(packetReader.limit, i3));
                                } else {
                                    break;
                                }
                            }
                        } else {
                            packetReader.setPosition(length);
                        }
                    }
                }
                // Remembers where the last fully skipped pack ended, which is the position
                // returned when the window runs out.
                lastPackEnd = packetReader.position;
            }
        }
        // If only times at least 100000 below the target were seen, result -2 carries the last
        // such time and the end of its pack. With no time at all the result is NO_RESULT.
        return j != -9223372036854775807L ? new SearchResult(-2, j, lastPackEnd + resetPosition) : SearchResult.NO_RESULT;
    }

    /**
     * Writes the pending extension entries whose field number is below i, then leaves the next
     * entry in state so the following call resumes there. Example: entries 5, 9 and 20 with i = 10
     * write 5 and 9 and leave 20 current; a later call with i = 30 writes 20.
     */
    public final void writeFields(int i, CodedOutput codedOutput) {
        Iterator it = (Iterator) this.delegate;
        while (true) {
            Map.Entry entry = (Map.Entry) this.state;
            if (entry == null || ((ExtensionKey) entry.getKey()).number >= i) {
                return;
            }
            ExtensionKey extensionKey = (ExtensionKey) ((Map.Entry) this.state).getKey();
            Object value = ((Map.Entry) this.state).getValue();
            ExtensionFields extensionFields = ExtensionFields.EMPTY;
            WireType wireType = extensionKey.type;
            short s = extensionKey.number;
            // A non-repeated value is one element. A repeated value is a List, and each item gets
            // its own tag.
            if (!extensionKey.repeated) {
                // Group values are framed by wire types 3 and 4 around the message's own output;
                // other values use the type's wire tag and writeElement.
                if (wireType == WireType.GROUP) {
                    MessageNode messageNode = (MessageNode) value;
                    codedOutput.writeTag(s, 3);
                    messageNode.writeTo(codedOutput);
                    codedOutput.writeTag(s, 4);
                } else {
                    codedOutput.writeTag(s, wireType.wireTag);
                    ExtensionFields.writeElement(codedOutput, wireType, value);
                }
            } else {
                for (Object obj : (List) value) {
                    if (wireType == WireType.GROUP) {
                        MessageNode messageNode2 = (MessageNode) obj;
                        codedOutput.writeTag(s, 3);
                        messageNode2.writeTo(codedOutput);
                        codedOutput.writeTag(s, 4);
                    } else {
                        codedOutput.writeTag(s, wireType.wireTag);
                        ExtensionFields.writeElement(codedOutput, wireType, obj);
                    }
                }
            }
            // Advances the shared position; null in state ends this and every later call.
            if (it.hasNext()) {
                this.state = (Map.Entry) it.next();
            } else {
                this.state = null;
            }
        }
    }

    @Override
    public final void flush() {
        ((MediaCodec) this.delegate).flush();
    }

    /**
     * The offset is fixed at 0, and the framework CryptoInfo inside the CryptoHolder is passed to
     * MediaCodec.
     */
    @Override
    public final void queueSecureInput(int i, CryptoHolder cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(i, 0, cryptoInfo.frameworkInfo, presentationTimeUs, flags);
    }

    /**
     * Unlike loadUri and loadBytes, a null future from the loader is returned as null instead of
     * being mapped.
     */
    @Override
    public final ListenableFuture load(MediaDetails request) {
        ListenableFuture result = ((ImageLoader) this.delegate).load(request);
        if (result == null) {
            return null;
        }
        return FutureUtils.map(result, new ImageTransform(this, (byte) 2));
    }

    /**
     * Argument order differs from MediaCodec: i2 is the size, i3 the flags and j the presentation
     * time, with the offset fixed at 0.
     */
    @Override
    public final void queueInput(int i, int i2, int i3, long j) {
        ((MediaCodec) this.delegate).queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final ArgumentMarker getTypeArgs(TypeMarker typeMarker) {
        return UiTypeUtils.argumentOf(typeMarker);
    }

    @Override
    public final SimpleMarker makeNotNullable(SimpleMarker simpleMarker) {
        return UiTypeUtils.withNullability(simpleMarker, false);
    }

    @Override
    public final ArgumentMarker getTypeEnhancement(CapturedConstructorMarker capturedConstructorMarker) {
        return UiTypeUtils.projectionOf(capturedConstructorMarker);
    }

    @Override
    public final SimpleMarker toSimpleUpper(FlexibleMarker flexibleMarker) {
        return UiTypeUtils.upperBoundOf(flexibleMarker);
    }

    @Override
    public final boolean isSameType(SimpleMarker simpleMarker, SimpleMarker simpleMarker2) {
        return UiTypeUtils.isSameType(simpleMarker, simpleMarker2);
    }

    @Override
    public final SimpleMarker toSimpleLower(FlexibleMarker flexibleMarker) {
        return UiTypeUtils.lowerBoundOf(flexibleMarker);
    }

    @Override
    public final String getName() {
        return (String) this.delegate;
    }

    /**
     * Passes false, so the buffer is released without being rendered.
     */
    @Override
    public final void releaseOutputFrame(int i) {
        ((MediaCodec) this.delegate).releaseOutputBuffer(i, false);
    }

    @Override
    public final ParameterMarker getCapturedArgument(ConstructorMarker constructorMarker, int i) {
        return UiTypeUtils.parameterAt(constructorMarker, i);
    }

    @Override
    public final int getParameterCount(TypeMarker typeMarker) {
        return UiTypeUtils.argumentCount(typeMarker);
    }

    /**
     * Both markers must be TypeConstructor; otherwise Preconditions3.illegalArgument is called,
     * and false is returned if it returns.
     */
    @Override
    public final boolean isSubtypeOfRelation(ConstructorMarker p0, ConstructorMarker p1) {
        p0.getClass();
        p1.getClass();
        if (!(p0 instanceof TypeConstructor)) {
            Preconditions3.illegalArgument("Failed requirement.");
            return false;
        } else if (!(p1 instanceof TypeConstructor)) {
            Preconditions3.illegalArgument("Failed requirement.");
            return false;
        } else if (UiTypeUtils.constructorsEqual(p0, p1)) {
            return true;
        } else {
            TypeConstructor typeConstructor1 = (TypeConstructor) p0;
            TypeConstructor typeConstructor2 = (TypeConstructor) p1;
            HashMap map = (HashMap) this.delegate;
            // Constructors count as related when UiTypeUtils finds them equal, when the check in
            // state accepts them, or when the map in delegate maps either one to the other. A null
            // map leaves only the first two tests. Example: the map {A to B} makes both (A, B) and
            // (B, A) true.
            if (((ConstructorEquality) this.state).isEqual(typeConstructor1, typeConstructor2)) {
                return true;
            }
            if (map == null) {
                return false;
            }
            TypeConstructor typeConstructor3 = (TypeConstructor) map.get(typeConstructor1);
            TypeConstructor typeConstructor4 = (TypeConstructor) map.get(typeConstructor2);
            return typeConstructor3 != null && typeConstructor3.equals(typeConstructor2)
                    || typeConstructor4 != null && typeConstructor4.equals(typeConstructor1);
        }
    }

    @Override
    public final boolean isSimpleType(CapturedMarker p0) {
        return p0 instanceof CapturedImpl;
    }

    /**
     * True only when a simple form exists and UiTypeUtils.toCapturedType gives a non-null result
     * for it, after a defined type is unwrapped to its original.
     */
    @Override
    public final boolean hasClassifier(SimpleMarker type) {
        PlainType simpleOrNull = UiTypeUtils.getSimpleOrNull(type);
        CapturedMarker capturedMarker;
        if (simpleOrNull != null) {
            DefinedType definedType = UiTypeUtils.asDefinedTypeOrNull(simpleOrNull);
            if (definedType != null) {
                PlainType simpleType = definedType.original;
                if (simpleType != null) {
                    simpleOrNull = simpleType;
                }
            }
            capturedMarker = UiTypeUtils.toCapturedType(this, simpleOrNull);
        } else {
            capturedMarker = null;
        }
        return capturedMarker != null;
    }

    @Override
    public final boolean isDefinitelyNotNull(SimpleMarker p0) {
        return UiTypeUtils.isError(p0);
    }

    @Override
    public final boolean isInlineFlexible(TypeMarker delegated) {
        delegated.getClass();
        return delegated instanceof RawKind;
    }

    @Override
    public final boolean isStarProjection(ArgumentMarker argumentMarker) {
        return UiTypeUtils.isStarProjection(argumentMarker);
    }

    @Override
    public final void markChecked(SimpleMarker simpleMarker) {
        UiTypeUtils.markChecked(simpleMarker);
    }

    @Override
    public final int getArgumentCount(ArgumentListMarker argumentListMarker) {
        // Matches getTypeArgument's shapes: a simple type counts its arguments, an ArgumentArray
        // reports its size, and any other shape goes to Failures.unknownType, returning 0 if that
        // call returns.
        argumentListMarker.getClass();
        if (argumentListMarker instanceof SimpleMarker) {
            return UiTypeUtils.argumentCount((TypeMarker) argumentListMarker);
        } else if (argumentListMarker instanceof ArgumentArray) {
            return ((ArgumentArray) argumentListMarker).size();
        } else {
            StringBuilder sb = new StringBuilder("unknown type argument list type: ");
            sb.append(argumentListMarker);
            Class cls = argumentListMarker.getClass();
            Failures.unknownType(sb, ReflectionHolder.factory.classOf(cls));
            return 0;
        }
    }

    /**
     * Finds a class for the id in the finder source, using MetadataVersion.INSTANCE, and
     * deserializes it with the components in state; no match gives null. The components' config is
     * null-checked first.
     */
    @Override
    public final ClassData findClass(ClassIdentifier id) {
        id.getClass();
        ClassFinderSource javaClass = (ClassFinderSource) this.delegate;
        DeserializedComponents state = (DeserializedComponents) this.state;
        state.components().config.getClass();
        ClassResult findClass = TaggedValue.findKotlinClass(javaClass, id, MetadataVersion.INSTANCE);
        if (findClass == null) {
            return null;
        }
        ClassLookup.classIdOf(findClass.javaClass).equals(id);
        return state.deserialize(findClass);
    }

    @Override
    public final VarianceKind projectTypeCapture(ArgumentMarker argumentMarker) {
        return UiTypeUtils.getProjectionVariance(argumentMarker);
    }

    @Override
    public final FlexibleMarker getInner(TypeMarker delegated) {
        return UiTypeUtils.getFlexibleType(delegated);
    }

    @Override
    public final void checkEmpty(TypeMarker delegated) {
        delegated.getClass();
        UiTypeUtils.getFlexibleType(delegated);
    }

    @Override
    public final void setNamedArgs(ArgumentSink argumentSink) {
        // state must hold an Object[]; ArgumentUtils.writeAll hands all its elements to the sink.
        ArgumentUtils.writeAll(argumentSink, (Object[]) this.state);
    }

    @Override
    public final TypeMarker createTypeProjection(ArgumentMarker argumentMarker) {
        return UiTypeUtils.typeOf(this, argumentMarker);
    }

    @Override
    public final ConstructorMarker getSimpleType(TypeMarker typeMarker) {
        typeMarker.getClass();
        SimpleMarker simpleOrNull = UiTypeUtils.getSimpleOrNull(typeMarker);
        // Uses the simple form when present and otherwise the lower bound, so a flexible type
        // yields its lower bound's constructor.
        return UiTypeUtils.getTypeConstructor(simpleOrNull == null ? getLowerBound(typeMarker) : simpleOrNull);
    }

    @Override
    public final boolean isMarkedDefinitely(ConstructorMarker constructorMarker) {
        return UiTypeUtils.isMarkedDefinitely(constructorMarker);
    }

    @Override
    public final ByteBuffer getInputBuffer2(int i) {
        return ((MediaCodec) this.delegate).getInputBuffer(i);
    }

    @Override
    public final CapturedConstructorMarker getNullability(CapturedMarker capturedMarker) {
        return UiTypeUtils.constructorOf(capturedMarker);
    }

    @Override
    public final void setOutputSurface2(Surface surface) {
        ((MediaCodec) this.delegate).setOutputSurface(surface);
    }

    @Override
    public final boolean isCapturedStarType(ConstructorMarker constructorMarker) {
        return UiTypeUtils.isCapturedStar(constructorMarker);
    }

    @Override
    public final ListenableFuture loadBytes(byte[] bArr) {
        return FutureUtils.map(((ImageLoader) this.delegate).loadBytes(bArr), new ImageTransform(this, (byte) 2));
    }

    @Override
    public final boolean isTrivialType(SimpleMarker simpleMarker) {
        simpleMarker.getClass();
        // True when the constructor has the value-class property and the type is not
        // definitely-not-null.
        return UiTypeUtils.hasValueClassProperty(getSimpleType(simpleMarker)) && !UiTypeUtils.isDefinitelyNotNullType(simpleMarker);
    }

    @Override
    public final boolean isInlineArg(ConstructorMarker constructorMarker) {
        return UiTypeUtils.isInlineArg(constructorMarker);
    }

    @Override
    public final boolean getPrimaryBound(SimpleMarker p0) {
        p0.getClass();
        return UiTypeUtils.isCapturedStar(UiTypeUtils.getTypeConstructor(p0));
    }

    @Override
    public final SimpleMarker getLowerBoundOf(SimpleMarker simpleMarker) {
        return UiTypeUtils.originalOf(simpleMarker);
    }

    @Override
    public final ArgumentMarker getArgumentAt(SimpleMarker simpleMarker, int i) {
        // An index that is negative or not below the argument count gives null instead of failing.
        if (i < 0 || i >= UiTypeUtils.argumentCount(simpleMarker)) {
            return null;
        }
        return UiTypeUtils.getArgument(simpleMarker, i);
    }

    @Override
    public final SimpleMarker getSupertype(TypeMarker typeMarker) {
        return UiTypeUtils.getSimpleOrNull(typeMarker);
    }

    /**
     * Leaves both slots null, so they must be set through the public fields before any method that
     * reads them is called.
     */
    public CodecAdapter() {}

    // Lets a checked throwable pass through methods that do not declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast to T does nothing at run time and the original
        // throwable is thrown as is. The declared RuntimeException result is never returned;
        // callers write throw rethrowUnchecked(...) only to end the calling method's flow there.
        throw (T) thrown;
    }
}
