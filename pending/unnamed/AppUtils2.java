/*
 * Gathers unrelated static helpers that keep no shared state; each method works only from its
 * arguments and the global objects it reads. One group resolves an activity's declared parent and
 * builds an Intent for it. Another group reads and builds function types from their type arguments
 * and annotations: createFunctionType lays the arguments out as context receivers, optional
 * receiver, parameters, then return type, and the getters recover those parts through the ARITY
 * and EXTENSION_FUNCTION annotations. A third group turns lists of StreamVersion groups into
 * Position2 tuples and then finds, reorders and partitions them. The rest are Compose composables
 * that choose which locals to provide, a permission and app-op check, range arithmetic, and small
 * iterator and math helpers.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import kotlin.collections.EmptyMap;
import kotlin.collections.EmptyList;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import java.math.RoundingMode;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every helper is static and needs no instance; getDescription is the only abstract member.
 */
public abstract class AppUtils2 {

    /**
     * The manifest attribute parentActivityName is read first, and the
     * "android.support.PARENT_ACTIVITY" meta-data entry is the fallback. Null means neither is
     * set. Throws NameNotFoundException when the package manager does not know the component.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName,
                Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);

        String parentActivity;
        if ((parentActivity = activityInfo.parentActivityName) != null)
            return parentActivity;
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null)
            return null;
        String parentClassName = metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentClassName == null)
            return null;
        // A relative name is made absolute with the context's package: in package "a.b", ".Home"
        // becomes "a.b.Home". Names that do not start with '.' are returned as written.
        if (parentClassName.charAt(0) == '.')
            parentClassName = context.getPackageName() + parentClassName;
        return parentClassName;
    }

    /**
     * The receiver exists only when the type carries the EXTENSION_FUNCTION annotation. It is the
     * argument right after the leading context arguments counted by the ARITY annotation. With an
     * arity of 2, argument index 2 is the receiver; with no ARITY annotation it is index 0.
     */
    public static final TypeRef getExtensionReceiverType(TypeRef i) {
        isFunctionalType(i);
        AnnotationDescriptor E2 = i.getAnnotations().lookup(ComposeStrings.EXTENSION_FUNCTION);
        TypeRef B;
        if (E2 != null) {
            int arity = AppUtils2.getAnnotatedArity(i);
            B = ((TypeProjection) i.getArguments().get(arity)).getType();
        } else {
            B = null;
        }
        return B;
    }

    /**
     * The leading ARITY-counted arguments are skipped, plus one more when an extension receiver is
     * present, and the last argument (the return type) is dropped. For arguments [C, R, P1, P2,
     * Ret] with arity 1 and an extension receiver, subList(2, 4) gives [P1, P2].
     */
    public static final List getValueParameters(TypeRef i) {
        AppUtils2.isFunctionalType(i);
        List list = i.getArguments();
        int arity = AppUtils2.getAnnotatedArity(i);
        int n = AppUtils2.isFunctionalType(i) && i.getAnnotations().lookup(ComposeStrings.EXTENSION_FUNCTION) != null ? 1 : 0;
        return list.subList(arity + n, list.size() - 1);
    }

    /**
     * True only when the type's declaration is a built-in ClassDescriptor whose resolved kind is
     * the function kind or the suspend function kind. A type with no declaration, or one whose
     * ClassId does not resolve, gives false.
     */
    public static final boolean isFunctionalType(TypeRef i) {
        DeclarationDescriptor h2 = i.getConstructor().getDeclaration();
        if (h2 != null) {
            ClassKind classKind;
            if (h2 instanceof ClassDescriptor && ModuleDescriptor.isBuiltinClass(h2)) {
                int marker = DescriptorMarkers.VALUE;
                ClassId classId = ClassIdUtils.toClassId(h2);
                classKind = AppUtils2.resolveClassDescriptor(classId);
            } else {
                classKind = null;
            }
            if (ObjectsUtil.equalsSafe(classKind, FunctionClassKind.instance) || ObjectsUtil.equalsSafe(classKind, SuspendClassKind.instance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same lookup as isFunctionalType but accepts only the suspend kind, so an ordinary
     * function type gives false.
     */
    public static final boolean isSuspendFunctionType(TypeRef i) {
        ClassKind classKind = null;
        DeclarationDescriptor h2 = i.getConstructor().getDeclaration();
        if (h2 != null && h2 instanceof ClassDescriptor && ModuleDescriptor.isBuiltinClass(h2)) {
            int marker = DescriptorMarkers.VALUE;
            ClassId classId = ClassIdUtils.toClassId(h2);
            classKind = AppUtils2.resolveClassDescriptor(classId);
        }
        return ObjectsUtil.equalsSafe(classKind, SuspendClassKind.instance);
    }

    /**
     * With t = 0 the result is a, and with t = 1 it is b. Values of t outside [0, 1] extrapolate
     * instead of clamping. For example, lerp(10, 20, 0.25) = 12.5.
     */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public static final void collectEnumNames(DescriptorContext xw) {
        EnumEntryList entries = ProviderKind.ENTRIES;
        // The capacity hint comes from collectionSizeOrDefault, with 10 as the fallback. The names
        // are collected in ProviderKind entry order.
        ArrayList names = new ArrayList<>(ComposeUtilKt.collectionSizeOrDefault(entries, 10));
        EntriesIterator iterator = new EntriesIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            names.add(((ProviderKind) iterator.next()).name);
        }
    }

    public static final LabeledType withName(LabeledType mj, String string) {
        // The copy gets the new name, and mj itself is passed as the second constructor argument.
        // The kind and suffix are carried over from mj.
        return new LabeledType(string, mj, mj.kind, mj.suffix);
    }

    /**
     * The names list follows UnsignedKind.ENTRIES order, so index i of names matches entry i. The
     * EventLogger receives the flags, the entries and the names together.
     */
    public static final EventLogger buildUnsignedTypeRefs(DescriptorContext xw) {
        EnumFlagField flags = Descriptors.UNSIGNED_FLAGS;
        EnumEntryList entries = UnsignedKind.ENTRIES;
        ArrayList names = new ArrayList<>(ComposeUtilKt.collectionSizeOrDefault(entries, 10));
        EntriesIterator iterator = new EntriesIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            names.add(((UnsignedKind) iterator.next()).name);
        }
        return new EventLogger(xw, flags, entries, names);
    }

    /**
     * When position2 is non-null and present among all tuples, it is moved to the front and every
     * other tuple keeps its order. For tuples [(0,0), (1,0), (0,1)] and position (1,0), the result
     * is [(1,0), (0,0), (0,1)]. Otherwise the tuples come back unchanged.
     */
    public static ArrayList mergeWithPosition(List list, final Position2 position2) {
        ArrayList arrayList = AppUtils2.buildPositionTuples(list);
        return position2 == null || !arrayList.contains((Object) position2) ? arrayList : CollectionUtils.concatLists(ComposeUtilKt.listOfSingle(position2), CollectionUtils.withoutElement(position2, arrayList));
    }

    /**
     * Any listener still attached to the interceptor is unlinked from its owner before the new
     * Collector replaces it. This keeps a stale listener from pointing back at an interceptor that
     * no longer holds it. The new listener is then linked both ways and registered on the target
     * before the interceptor is combined into gp.
     */
    public static final Combinable bindDisallowInterceptListener(Combinable gp, final InterceptTarget interceptTarget) {
        TouchInterceptor c = new TouchInterceptor();
        c.handler = new InterceptHandler(interceptTarget, (byte) 2);
        Collector d = new Collector();
        Collector d2 = c.activeListener;
        if (d2 != null) {
            d2.owner = null;
        }
        c.activeListener = d;
        d.owner = c;
        interceptTarget.setOnRequestDisallowInterceptTouchEvent$ui(d);
        return gp.combine(c);
    }

    public static final FunctionCall createFunctionCall(EventLogger eventLogger, Annotated e) {
        return new FunctionCall(eventLogger, e, false);
    }

    /**
     * One EnumDescriptor is built per EnumKind entry. Each one pairs the shared flag field with
     * that entry's ordinal, in declaration order.
     */
    public static final void populateEnumDescriptors(DescriptorContext xw, EnumFlagField enumFlagField) {
        EnumEntryList entries = EnumKind.ENTRIES;
        ArrayList descriptors = new ArrayList<>(ComposeUtilKt.collectionSizeOrDefault(entries, 10));
        EntriesIterator iterator = new EntriesIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            EnumKind label = (EnumKind) iterator.next();
            descriptors.add(new EnumDescriptor(enumFlagField, label.ordinal()));
        }
    }

    /**
     * A collection of zero or one element is returned as is. Otherwise the first remaining element
     * is taken repeatedly and the elements reachable from it through k are gathered, until the
     * work list is empty. The result is a CompactSet filled group by group.
     */
    public static final Collection sortByDependencies(Collection collection, Invokable k) {
        if (collection.size() <= 1) {
            return collection;
        }
        LinkedList linkedList = new LinkedList(collection);
        CompactSet bVar = new CompactSet();
        while (!linkedList.isEmpty()) {
            Object object = CollectionUtils.removeFirst(linkedList);
            CompactSet bVar2 = new CompactSet();
            ArrayList arrayList = GraphUtils.collectReachable(object, linkedList, k, new Collector(bVar2, (byte) 23));
            // A lone element with no extras recorded in bVar2 goes straight to the result. Any
            // larger group is first reduced to a representative.
            if (arrayList.size() == 1 && bVar2.isEmpty()) {
                Object e = CollectionUtils.firstOf(arrayList);
                bVar.add(e);
                continue;
            }
            Object t0 = GraphUtils.selectRepresentative(arrayList, k);
            TypeKey q22 = (TypeKey) k.invoke(t0);

            // Members whose key differs from the representative's are kept separately.
            for (Object e2 : arrayList) {
                if (GraphUtils.isEquivalentKey(q22, (TypeKey) k.invoke(e2))) continue;
                bVar2.add(e2);
            }
            // Within a group, members whose key is not equivalent to the representative's are
            // added before the representative itself. So for a group [x, y] with representative x
            // and y's key differing, the order is y, then x.
            if (!bVar2.isEmpty()) {
                bVar.addAll(bVar2);
            }
            bVar.add(t0);
        }
        return bVar;
    }

    public static SingleValueIterator wrapValue(final Object value) {
        return new SingleValueIterator(value);
    }

    /**
     * Finds the first group whose id equals source2.id, then the index of source2.format inside
     * that group's formats. For ids [5, 7], source id 7 and group 1 formats [f0, f1] with format
     * f1, the candidate is Position2(1, 1, engine). The candidate is returned only when
     * buildPositionTuples contains it; a missing id or format gives null.
     */
    public static Position2 findCallableLocation(List list, final Source2 source2) {
        Iterator iterator = list.iterator();
        int n = 0;
        while (true) {
            if (!iterator.hasNext()) {
                n = -1;
                break;
            }
            if (((StreamVersion) iterator.next()).id == source2.id) break;
            ++n;
        }
        if (n >= 0) {
            int n2 = ((StreamVersion) list.get(n)).formats.indexOf(source2.format);
            if (n2 >= 0) {
                Position2 position2 = new Position2(n, n2, source2.engine);
                ArrayList arrayList = AppUtils2.buildPositionTuples(list);
                return arrayList.contains((Object) position2) ? position2 : null;
            }
            return null;
        }
        return null;
    }

    /**
     * Emits tuples column by column: for each format index below the largest group size, every
     * group that has that index contributes Position2(group, index, EXO). Group sizes [2, 1, 3]
     * give (0,0), (1,0), (2,0), (0,1), (2,1), (2,2).
     */
    public static ArrayList buildPositionTuples(List list) {
        Iterator iterator = list.iterator();
        Integer maxSize;
        if (!iterator.hasNext()) {
            maxSize = null;
        } else {
            maxSize = ((StreamVersion) iterator.next()).formats.size();
            while (iterator.hasNext()) {
                Integer size = ((StreamVersion) iterator.next()).formats.size();
                if (maxSize.compareTo(size) < 0) {
                    maxSize = size;
                }
            }
        }
        // An empty list leaves maxSize null, which gives the range 0 until 0 and so an empty
        // result.
        IntRangeBase range = Coroutines.until(0, maxSize != null ? maxSize.intValue() : 0);
        ArrayList arrayList = new ArrayList();
        Iterator rangeIterator = range.iterator();
        while (((IteratorState) rangeIterator).hasNext) {
            int n4 = ((IntIteratorImpl) rangeIterator).nextInt();
            IntRangeBase groups = ComposeUtilKt.indices(list);
            ArrayList arrayList2 = new ArrayList();
            Iterator groupIterator = groups.iterator();
            while (((IteratorState) groupIterator).hasNext) {
                Object group = ((IntIteratorImpl) groupIterator).next();
                // Only groups that have a format at this index contribute a position.
                if (n4 < ((StreamVersion) list.get(((Number) group).intValue())).formats.size()) {
                    arrayList2.add(group);
                }
            }
            ArrayList arrayList3 = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(arrayList2, 10));
            for (Object item : arrayList2) {
                int n7 = ((Number) item).intValue();
                arrayList3.add(new Position2(n7, n4, EngineType.EXO));
            }
            CollectionHelpers.addAllInto(arrayList, arrayList3);
        }
        return arrayList;
    }

    /**
     * Passing false for initialize loads the class without running its static initializers. A
     * class the loader cannot find gives null instead of an exception.
     */
    public static final Class loadClassOrNull(ClassLoader classLoader, String string) {
        try {
            return Class.forName(string, false, classLoader);
        }
        catch (ClassNotFoundException classNotFoundException) {
            return null;
        }
    }

    /**
     * This is a stable partition. Positions whose group's uhd differs from uhdType come first and
     * matching ones come last, each keeping its input order. With group uhd values [A, B] and
     * uhdType A, the list [(0,0), (1,0), (0,1)] becomes [(1,0), (0,0), (0,1)].
     */
    public static ArrayList partitionByDescriptor(List list, List list2, final UhdType uhdType) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (Object e : list) {
            Position2 q4 = (Position2) e;
            if (((StreamVersion) list2.get(q4.groupIndex)).uhd == uhdType) {
                arrayList.add(e);
                continue;
            }
            arrayList2.add(e);
        }
        return CollectionUtils.concatLists(arrayList2, arrayList);
    }

    /**
     * Computes where range l ends up after the text in range l2 is removed. For example, with l =
     * [10, 20): removing [2, 5) gives [7, 17); removing [12, 15) gives [10, 17); removing [5, 12)
     * gives [5, 13); removing [15, 25) gives [10, 15). When l ends at or before l2's start, l is
     * unchanged.
     */
    public static final long subtractLongRange(long l, long l2) {
        int n = TextRange.getStart(l);
        int n2 = TextRange.getEnd(l);
        // The ranges overlap when each one starts before the other ends. The non-overlapping
        // branch below shifts l left by l2's length only when l lies after l2.
        int n3 = TextRange.getStart(l2) < TextRange.getEnd(l) & TextRange.getStart(l) < TextRange.getEnd(l2) ? 1 : 0;
        if (n3 != 0) {
            int n4 = TextRange.getStart(l2) <= TextRange.getStart(l) ? 1 : 0;
            int n5 = TextRange.getEnd(l) <= TextRange.getEnd(l2) ? 1 : 0;
            n4 &= n5;
            // When l2 covers all of l, both ends collapse onto l2's start, which leaves an empty
            // range there.
            if (n4 != 0) {
                n2 = n = TextRange.getStart(l2);
            } else {
                int n6 = TextRange.getStart(l) <= TextRange.getStart(l2) ? 1 : 0;
                int n7 = TextRange.getEnd(l2) <= TextRange.getEnd(l) ? 1 : 0;
                n6 &= n7;
                if (n6 != 0) {
                    n2 -= TextRange.getLength(l2);
                } else {
                    int n8 = TextRange.getStart(l2);
                    // This is a partial overlap. If l starts before l2, l is cut back to l2's
                    // start. Otherwise l starts inside l2, so its start moves to l2's start and
                    // its end shrinks by l2's length.
                    if (n >= TextRange.getEnd(l2) || n8 > n) {
                        n2 = TextRange.getStart(l2);
                    } else {
                        int n9 = TextRange.getStart(l2);
                        n = n9;
                        n2 -= TextRange.getLength(l2);
                    }
                }
            }
        } else if (n2 > TextRange.getStart(l2)) {
            n -= TextRange.getLength(l2);
            n2 -= TextRange.getLength(l2);
        }
        return RangeFactory.create(n, n2);
    }

    /**
     * Follows the same pattern as buildUnsignedTypeRefs, but uses the PrimitiveKind entries and
     * the unsigned primitive flag field.
     */
    public static final EventLogger buildUnsignedPrimitiveRefs(DescriptorContext xw) {
        EnumFlagField flags = Descriptors.UNSIGNED_PRIMITIVE_FLAGS;
        EnumEntryList entries = PrimitiveKind.ENTRIES;
        ArrayList names = new ArrayList<>(ComposeUtilKt.collectionSizeOrDefault(entries, 10));
        EntriesIterator iterator = new EntriesIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            names.add(((PrimitiveKind) iterator.next()).name);
        }
        return new EventLogger(xw, flags, entries, names);
    }

    /**
     * The mapping follows status ordinal order, so reordering that enum changes the result.
     * Unexpected ordinals go to Errors.throwUnsupported. Payload and extras lengths are
     * counted only for LOADED, and every other stage records 0.
     */
    public static final LoadState withLoadState(LoadState zc, LoadProgress jp) {
        Stage stage;
        switch (jp.status.ordinal()) {
            case 0:
                stage = Stage.LOADED;
                break;
            case 1:
                stage = Stage.MISSING;
                break;
            case 2:
                stage = Stage.CORRUPT;
                break;
            default:
                Errors.throwUnsupported();
                return null;
        }
        int n = stage == Stage.LOADED ? jp.payload.length : 0;
        int n2 = stage == Stage.LOADED ? jp.extras.length : 0;
        return LoadState.copy(zc, stage, n, n2, null, 0, 2040);
    }

    /**
     * The block runs with the frame clock taken from the continuation's context, but only when
     * that context holds no element for KIND_11. If such an element is present, Preconditions.fail
     * is called instead.
     */
    public static final Object runWithInterceptor(Invokable k, Continuation3 continuation) {
        if (continuation.getContext().get(KotlinTypeContext.KIND_11) == null) {
            return ComposeUtils.monotonicFrameClock(continuation.getContext()).invoke(continuation, k);
        }
        Preconditions.fail();
        return null;
    }

    /**
     * Null input, input that is empty after trimming, or an id that ZoneId.of rejects all give
     * null. ZoneRulesException extends DateTimeException, so unknown region ids are covered too.
     * For example, " UTC " is trimmed and parsed as the zone "UTC".
     */
    public static ZoneId parseZoneIdOrNull(String string) {
        if (string == null) {
            return null;
        }
        String string2 = StringUtils.trim(string).toString();
        if (string2 == null) {
            return null;
        }
        if ((string2 = string2.length() > 0 ? string2 : null) == null) {
            return null;
        }
        String id = string2;
        try {
            return ZoneId.of(id);
        }
        catch (DateTimeException dateTimeException) {
            return null;
        }
    }

    public static final void bindViewState(int $changed, Composer $composer, boolean canSend) {
        int n;
        $composer.startGroup(899567396);
        // When the caller's bits under mask 6 carry no information, the composer is asked
        // directly: 4 marks canSend as changed and 2 as unchanged. With 2 in the low bits, (n & 3)
        // != 2 is false, so the composer may skip the body.
        if (($changed & 6) == 0) {
            n = ($composer.changed(canSend) ? 4 : 2) | $changed;
        } else {
            n = $changed;
        }
        if ($composer.shouldExecute(n & 1, (n & 3) != 2)) {
            View view = (View) $composer.consume(AndroidCompositionLocals.LocalView);
            Boolean boxed = canSend;
            // The remembered ViewBindingBlock is rebuilt when the View instance changes or canSend
            // is marked changed, and also on first composition, when the slot is EMPTY.
            boolean invalid = $composer.changedInstance(view) | (n & 0xE) == 4;
            Object object = $composer.rememberedValue();
            if (invalid || object == ComposerConstants.EMPTY) {
                object = new ViewBindingBlock(view, canSend, (byte) 2);
                $composer.updateRememberedValue(object);
            }
            ComposeUtilKt.rememberLatestPair(view, boxed, (Invokable) object, $composer);
        } else {
            $composer.skipToGroupEnd();
        }
        // The restart scope receives a ToggleBlock holding the same arguments, so this function
        // can be recomposed on its own later.
        RestartScope pbVar = $composer.endRestartGroup();
        if (pbVar != null) {
            pbVar.block = new ToggleBlock($changed, canSend);
        }
    }

    public static final void provideLocalsAndContent(Combinable combinable, ComposeLambda g, Composer w, int i) {
        int n;
        w.startGroup(790527681);
        // Each parameter has its own bit slot: mask 6 is for combinable (4 changed, 2 unchanged)
        // and mask 0x30 is for g (32 changed, 16 unchanged). The body may be skipped only when (n
        // & 0x13) equals 18, meaning combinable reads 2 and g reads 16.
        if ((i & 6) == 0) {
            n = (w.changedObject(combinable) ? 4 : 2) | i;
        } else {
            n = i;
        }
        if ((i & 0x30) == 0) {
            n |= w.changedInstance(g) ? 32 : 16;
        }
        if (w.shouldExecute(n & 1, (n & 0x13) != 18)) {
            Object object = w.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // The state is created only when the slot is EMPTY, so one AnimatableValue survives
            // recompositions. The Owner2 built over it is remembered the same way and must be read
            // in this same slot order on every pass.
            if (object == empty) {
                CommonUtils3 defaultHolder = CommonUtils3.DEFAULT_HOLDER;
                AnimatableValue animatableValue = new AnimatableValue(null, defaultHolder);
                w.updateRememberedValue(animatableValue);
                object = animatableValue;
            }
            MutableState i2 = (MutableState) object;
            Object object1 = w.rememberedValue();
            if (object1 == empty) {
                object1 = new Owner2(i2, (byte) 25);
                w.updateRememberedValue(object1);
            }
            // SECONDARY is bound to a helper built from the remembered supplier, and PRIMARY to
            // the local read under KEY_RIGHT. The content lambda captures both, along with the
            // state and the original arguments.
            ProvidedValue[] providedValueArray = new ProvidedValue[2];
            Supplier2 aVar = (Supplier2) object1;
            Object themeLocal = ThemeLocals.LOCAL;
            LocalValue lVar2 = VodUtils.readLocal(UiTypeUtils.KEY_RIGHT, w, 6);
            TextActionModeHelper textActionModeHelper = VodUtils.rememberSupplier(aVar, w, 2);
            providedValueArray[0] = LocalProviders.SECONDARY.provides(textActionModeHelper);
            providedValueArray[1] = LocalProviders.PRIMARY.provides(lVar2);
            ComposeUtilKt.ProvideLocals(providedValueArray, ObjectsUtil.rememberComposableLambda(1070596993, new TaskDispatcher(combinable, i2, g, lVar2, aVar), w), w, 56);
        } else {
            w.skipToGroupEnd();
        }
        RestartScope pbVar = w.endRestartGroup();
        if (pbVar != null) {
            pbVar.block = new LocalsBlock(combinable, g, i, (byte) 3);
        }
    }

    public static final void chooseLayoutByLocals(Combinable combinable, ComposeLambda g, Composer j, int i) {
        j.startGroup(155925518);
        // Unlike the other composables, the bits under mask 6 are not checked first, so
        // changedObject is always asked. Only i1 & 0x7E, the two parameter slots, is passed on to
        // the branch callees.
        int i1 = (j.changedObject(combinable) ? 4 : 2) | i;
        if (j.shouldExecute(i1 & 1, (i1 & 0x13) != 18)) {
            // The branch depends on which of the two locals an ancestor already provides. Both
            // present: a box layout node is emitted here. Only PRIMARY: renderContent is used.
            // Only SECONDARY: renderTheme is used. Neither: provideLocalsAndContent supplies them.
            // Each branch opens a replace group with its own key and ends with endNode(false).
            int n = j.consume(LocalProviders.PRIMARY) != null ? 1 : 0;
            boolean bl = j.consume(LocalProviders.SECONDARY) != null;
            if (n != 0) {
                if (bl) {
                    j.startReplaceGroup(-1977187922);
                    BoxLayoutMediator boxLayoutMediator = LayoutFactory.boxLayout(CommonUtils3.TopStart, true);
                    // The node's key hash, current locals and materialized modifier are captured
                    // before startReusableNode. They are then set on the node in this order, with
                    // Updater.init placed between the key hash and the modifier.
                    int hashCode = Long.hashCode(j.compoundKeyHash);
                    CompositionLocalMap persistentMap = j.getCurrentCompositionLocalMap();
                    Combinable materialized = CoroutinesKt.materialize(j, combinable);
                    j.startReusableNode();
                    if (j.inserting) {
                        j.createNode(Layout2.CONSTRUCTOR);
                    } else {
                        j.useNode();
                    }
                    NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, j, boxLayoutMediator);
                    NodeUpdater.set(NodeUpdater.SET_CURRENT_COMPOSITION_LOCALS, j, persistentMap);
                    Integer keyHash = hashCode;
                    NodeUpdater.set(NodeUpdater.SET_COMPOSITE_KEY_HASH, j, keyHash);
                    Updater.init(j);
                    NodeUpdater.set(NodeUpdater.SET_MODIFIER, j, materialized);
                    // The content renders inside the new node. endNode(true) closes that node, and
                    // the following endNode(false) ends the branch like the others.
                    g.render(j, 6);
                    j.endNode(true);
                    j.endNode(false);
                } else {
                    j.startReplaceGroup(-1976997706);
                    VodUtils.renderContent(combinable, g, j, i1 & 0x7E);
                    j.endNode(false);
                }
            } else if (bl) {
                j.startReplaceGroup(-1976846922);
                ThemeLocals.renderTheme(combinable, g, j, i1 & 0x7E);
                j.endNode(false);
            } else {
                j.startReplaceGroup(-1976716505);
                AppUtils2.provideLocalsAndContent(combinable, g, j, i1 & 0x7E);
                j.endNode(false);
            }
        } else {
            j.skipToGroupEnd();
        }
        RestartScope pbVar = j.endRestartGroup();
        if (pbVar != null) {
            pbVar.block = new ActionDispatcher5(combinable, g, i, (byte) 0);
        }
    }

    /**
     * Every element is consumed, so the iterator is exhausted afterward. The result is true if at
     * least one add changed the collection. Adding 1 and 2 to the set {1} returns true.
     */
    public static boolean addAllFromIterator(Collection collection, Iterator iterator) {
        boolean bl = false;
        while (iterator.hasNext()) {
            bl |= collection.add(iterator.next());
        }
        return bl;
    }

    /**
     * Applies only when the element at index n exists, uses the EXO engine, and g is a
     * ListRenderer or an HttpStatus that is not a listed key. Later EXO entries from the same
     * group are then moved to sit right after index n. For EXO entries [A(g0), B(g1), C(g0),
     * D(g1)] and n = 0, the result is [A, C, B, D]. In every other case, including an out-of-range
     * n, the list comes back as is.
     */
    public static List reorderArguments(List list, int n, final Renderer g) {
        Position2 position2 = (Position2) CollectionUtils.elementAtOrNull(n, list);
        if (position2 != null && position2.engine == EngineType.EXO && (g instanceof ListRenderer || g instanceof HttpStatus && !ImportHelpers.isListedKey(g))) {
            int n2 = n + 1;
            List rest = CollectionUtils.dropFrom(list, n2);
            ArrayList arrayList2 = new ArrayList();
            Iterator iterator = rest.iterator();
            while (iterator.hasNext()) {
                Object object2 = iterator.next();
                Position2 q4 = (Position2) object2;
                if (q4.engine != EngineType.EXO || q4.groupIndex != position2.groupIndex) continue;
                arrayList2.add(object2);
            }
            if (arrayList2.isEmpty()) {
                return list;
            }
            // Moves the matching entries directly after the selected position.
            return CollectionUtils.concatLists(CollectionUtils.concatLists(CollectionUtils.takeFirst(list, n2), arrayList2), CollectionUtils.minus(rest, (Iterable) CollectionUtils.asIterable(arrayList2)));
        }
        return list;
    }

    /**
     * Both matchers go, in argument order, into a fixed-size list that is handed to
     * CompositeTypeMatcher.
     */
    public static CompositeTypeMatcher intersectionOf(TypeMatcher bundleMatcher, TypeMatcher bundleMatcher2) {
        List list = Arrays.asList(new TypeMatcher[]{bundleMatcher, bundleMatcher2});
        return new CompositeTypeMatcher(list);
    }

    public static final Painter toImagePainter(RequestTarget f, Context context) {
        Painter painter;
        if (f instanceof BitmapWrapper) {
            Bitmap bitmap = ((BitmapWrapper) f).bitmap;
            painter = UiTypeUtils.createBitmapPainter(new BitmapSource(bitmap));
        } else if (f instanceof DrawableWrapper) {
            // mutate() gives this drawable its own state, so turning on bitmap filtering does not
            // change other drawables that share the same constant state.
            Drawable drawable = ResultMapper2.toDrawable(f, context.getResources()).mutate();
            drawable.setFilterBitmap(true);
            painter = new DrawablePainter(drawable);
        } else {
            // Any other target, including a null one, is wrapped in a FallbackPainter as is.
            painter = new FallbackPainter(f);
        }
        return painter;
    }

    public static String joinWithColon(String string, String string2) {
        // For example, "a" and "b" give "a:b". A null first argument makes the StringBuilder
        // constructor throw NullPointerException, while a null second argument appends the text
        // "null".
        return new StringBuilder(string).append(":").append(string2).toString();
    }

    /**
     * The permission is checked against this process's pid and uid. The method returns -1 when the
     * permission is denied or no package can be found for the uid, 0 when it is granted and no app
     * op guards it, and -2 when the guarding app op is not in mode 0 (MODE_ALLOWED).
     */
    public static int checkOpPermission(Context context, String string) {
        int n = android.os.Process.myPid();
        int n2 = android.os.Process.myUid();
        String string2 = context.getPackageName();
        if (context.checkPermission(string, n, n2) == -1) {
            return -1;
        }
        String string4 = AppOpsManager.permissionToOp(string);
        if (string4 == null) {
            return 0;
        }
        // A null package name falls back to the first package the package manager lists for this
        // uid.
        if (string2 == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(n2);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            string2 = packagesForUid[0];
        }
        int myUid = android.os.Process.myUid();
        String ownPackageName = context.getPackageName();
        int n4 = 1;
        int n3;
        if (myUid == n2 && Objects.equals(ownPackageName, string2)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                // On API 29 and above, the op is checked first for the calling uid and then, if
                // that passes, for this uid under the op package name. A missing AppOpsManager
                // counts as mode 1, which ends in -2.
                n3 = appOpsManager == null ? n4 : appOpsManager.checkOpNoThrow(string4, callingUid, string2);
                if (n3 == 0) {
                    String string7 = AttributionHelper.getOpPackageName(context);
                    n3 = appOpsManager != null ? appOpsManager.checkOpNoThrow(string4, n2, string7) : n4;
                }
            } else {
                n3 = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(string4, string2);
            }
        } else {
            n3 = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(string4, string2);
        }
        return n3 != 0 ? -2 : 0;
    }

    /**
     * Both inputs must be positive. The result is l * 8000000 / l2, rounded half up, and is
     * returned only if it lands in (0, Integer.MAX_VALUE]. For example, l = 1 and l2 = 8 give
     * 1000000. Zero, negative or overflowing cases give -2147483647.
     */
    public static int computeRatioInt(long l, long l2) {
        if (l > 0L && l2 > 0L && (l = AudioDeviceMatcher.multiplyAndDivide(l, 8000000L, l2, RoundingMode.HALF_UP)) > 0L && l <= Integer.MAX_VALUE) {
            return (int) l;
        }
        return -2147483647;
    }

    public static float inverseLerpClamped(float a, float b, float lo, float hi, float value) {
        // A zero-width input range gives a fraction of 0, and so a. The fraction is clamped to [0,
        // 1] before lerp, so the result never leaves [a, b]. With a = 0, b = 100, lo = 10, hi =
        // 20, the value 15 gives 50 and the value 30 gives 100.
        float f = lo == hi ? 0.0f : (value - lo) / (hi - lo);
        return AppUtils2.lerp(a, b, Math.max(0.0f, Math.min(1.0f, f)));
    }

    /**
     * Returns the count of leading context-receiver arguments stored in the ARITY annotation, or 0
     * when the type has none. The value must be an IntConstant under ARITY_KEY.
     */
    public static final int getAnnotatedArity(TypeRef i) {
        AnnotationDescriptor E2 = i.getAnnotations().lookup(ComposeStrings.ARITY);
        if (E2 == null) {
            return 0;
        }
        Map map = E2.getAllValueArguments();
        ConstantValue ed = (ConstantValue) ComposeHelpers.getValueOrThrow(ArityParams.ARITY_KEY, map);
        return ((Number) ((IntConstant) ed).value).intValue();
    }

    /**
     * Type arguments are laid out as context receivers, then the optional receiver i, then the
     * parameters, then return type i2. This is the layout that getLeadingArguments,
     * getExtensionReceiverType and getValueParameters read back. With 1 context, a receiver and 2
     * parameters, n3 = 4, the class is the suspend variant or "Function4", the arguments are [C,
     * R, P1, P2, Ret], and ARITY is 1.
     */
    public static final FunctionDescriptorType createFunctionType(ModuleDescriptor xr, KeyLookup annotations, TypeRef i, List contextReceiverTypes, ArrayList parameterTypes, TypeRef i2, boolean bl) {
        KeyLookup emptyAnnotations = AnnotationsImpl.EMPTY;
        int size = parameterTypes.size();
        int count = contextReceiverTypes.size() + size;
        int receiverCount = i != null ? 1 : 0;
        ArrayList typeEntries = new ArrayList(count + receiverCount + 1);
        ArrayList contextEntries = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(contextReceiverTypes, 10));
        for (TypeRef i3 : (List<TypeRef>) contextReceiverTypes) {
            contextEntries.add(new TypeEntry(i3));
        }
        typeEntries.addAll(contextEntries);
        TypeEntry receiverEntry;
        if (i != null) {
            receiverEntry = new TypeEntry(i);
        } else {
            receiverEntry = null;
        }
        if (receiverEntry != null) {
            typeEntries.add(receiverEntry);
        }
        int index = 0;
        for (Object e : parameterTypes) {
            int nextIndex = index + 1;
            // The index only goes negative if the int counter overflows, and that case is reported
            // through throwIndexOverflow.
            if (index < 0) {
                ComposeUtilKt.throwIndexOverflow();
                throw null;
            }
            TypeRef i3 = (TypeRef) e;
            typeEntries.add(new TypeEntry(i3));
            index = nextIndex;
        }
        typeEntries.add(new TypeEntry(i2));
        int n3 = contextReceiverTypes.size() + parameterTypes.size() + (i == null ? 0 : 1);
        ClassDescriptor classDescriptor;
        if (bl) {
            classDescriptor = xr.getSuspendFunction(n3);
        } else {
            Name functionName = ArityParams.FUNCTION_NAME;
            classDescriptor = xr.getClassByName("Function" + n3);
        }
        // The EXTENSION_FUNCTION marker is added only when a receiver exists and the annotation is
        // not already there. Without it, readers would treat the receiver as a value parameter.
        if (i != null) {
            FqNameAnnotation extensionFunction = ComposeStrings.EXTENSION_FUNCTION;
            if (!annotations.hasAnnotation(extensionFunction)) {
                EmptyMap noArguments = EmptyMap.INSTANCE;
                ArrayList merged = CollectionUtils.plusElement(annotations, new BuiltInAnnotationDescriptor(xr, extensionFunction, noArguments));
                if (merged.isEmpty()) {
                    annotations = emptyAnnotations;
                } else {
                    annotations = new CompositeAnnotations(merged, (byte) 0);
                }
            }
        }
        // ARITY records how many context receivers come first. It is added only when there are
        // context receivers and no ARITY annotation is already present, so a caller-supplied ARITY
        // is kept.
        if (!contextReceiverTypes.isEmpty()) {
            int contextCount = contextReceiverTypes.size();
            FqNameAnnotation arity = ComposeStrings.ARITY;
            if (!annotations.hasAnnotation(arity)) {
                Map map = Collections.singletonMap(ArityParams.ARITY_KEY, new IntConstant(contextCount));
                ArrayList merged = CollectionUtils.plusElement(annotations, new BuiltInAnnotationDescriptor(xr, arity, map));
                annotations = !merged.isEmpty() ? new CompositeAnnotations(merged, (byte) 0) : emptyAnnotations;
            }
        }
        return ResultMapper2.createType(TypeAttributes.fromAnnotations(annotations), classDescriptor, typeEntries);
    }

    public static HandlerExecutor createHandlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    /**
     * Both iterators are consumed as far as the first difference. Elements are compared with
     * EqualityUtils.areEqual, and the sequences must also have the same length: [1, 2] against [1,
     * 2, 3] gives false, and two empty iterators give true.
     */
    public static boolean areIteratorsEqual(Iterator iterator, Iterator iterator2) {
        while (iterator.hasNext()) {
            if (!iterator2.hasNext()) {
                return false;
            }
            if (EqualityUtils.areEqual(iterator.next(), iterator2.next())) continue;
            return false;
        }
        return !iterator2.hasNext();
    }

    /**
     * Takes the last value argument of the PARAMETER_NAME annotation. It yields a Name only when
     * that value is a StringConstant whose text is a valid identifier; any other case gives null.
     */
    public static final Name getJvmName(TypeRef i) {
        AnnotationDescriptor E2 = i.getAnnotations().lookup(ComposeStrings.PARAMETER_NAME);
        if (E2 != null) {
            Object t = CollectionUtils.lastOf((Iterable) E2.getAllValueArguments().values());
            ConstantValue ed = t instanceof StringConstant ? (StringConstant) t : null;
            if (ed != null) {
                String a2 = (String) ed.value;
                if (a2 != null) {
                    String identifier = Name.isValid(a2) ? a2 : null;
                    if (identifier != null) {
                        return Name.identifier(identifier);
                    }
                }
            }
        }
        return null;
    }

    /**
     * PairKey2 parts are joined with no separator and SeparatedKey parts with '#': "a","b" gives
     * "ab" or "a#b". Other key types go to Errors.throwUnsupported.
     */
    public static QualifiedName toFullyQualifiedName(TaggedValue ga) {
        if (ga instanceof PairKey2) {
            PairKey2 key = (PairKey2) ga;
            String first = key.first;
            String second = key.second;
            return new QualifiedName(first.concat(second));
        }
        if (ga instanceof SeparatedKey) {
            SeparatedKey key = (SeparatedKey) ga;
            String first = key.first;
            String second = key.second;
            return new QualifiedName(new StringBuilder(first).append('#').append(second).toString());
        }
        Errors.throwUnsupported();
        return null;
    }

    /**
     * Returns the types of the first ARITY-counted arguments, which are the context receivers. For
     * arguments [C1, C2, P, Ret] with arity 2, the result is [C1, C2]. An arity of 0 gives the
     * shared empty list.
     */
    public static final List getLeadingArguments(TypeRef i) {
        AppUtils2.isFunctionalType(i);
        int n = AppUtils2.getAnnotatedArity(i);
        if (n == 0) {
            return EmptyList.INSTANCE;
        }
        Iterable arguments = i.getArguments().subList(0, n);
        ArrayList list = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(arguments, 10));
        for (TypeProjection projection : (Iterable<TypeProjection>) arguments) {
            list.add(projection.getType());
        }
        return list;
    }

    /**
     * Looks up a built-in entry only when isLocal() and isNested() are both false. All other ids
     * give null.
     */
    public static final ClassKind resolveClassDescriptor(ClassId j) {
        if (!j.isLocal() && !j.isNested()) {
            BuiltInsLoader rVar = BuiltInsLoader.DEFAULT;
            FqNameAnnotation fqNameAnnotation = j.getPackageFqName().toFqName();
            String string = j.getRelativeClassName().asString();
            BuiltInEntry aVar = rVar.find(fqNameAnnotation, string);
            // An id whose package and relative class name match no built-in entry also gives null.
            if (aVar != null) {
                return aVar.kind;
            }
        }
        return null;
    }

    public static void initialize() {
        // Reading the instance forces the holder class to be initialized.
        DefaultsHolder holder = DefaultsHolder.INSTANCE;
    }

    /**
     * Walks to the end of the iterator and returns the element seen last. Because next() is called
     * before hasNext(), an empty iterator throws NoSuchElementException, as the Iterator contract
     * specifies.
     */
    public static Object lastElement(Iterator iterator) {
        Object e;
        do {
            e = iterator.next();
        } while (iterator.hasNext());
        return e;
    }

    /**
     * Lazily creates one LaunchedJob per holder, stored in an AtomicReference slot without
     * locking. The fast path returns the stored job. Otherwise a candidate bound to the main
     * dispatcher is built and installed by compare-and-set.
     */
    public static final LaunchedJob getOrLaunchJob(LifecycleOwner u) {
        DataSource3 p2 = u.getHolder();
        ProviderHolder attributeKey = p2.key;
        while (true) {
            LaunchedJob launchedJob = (LaunchedJob) ((AtomicReference) attributeKey.slot).get();
            if (launchedJob != null) {
                return launchedJob;
            }
            Builder3 builder = CommonUtils2.createBuilder();
            Object defaultClock = FrameClock.DEFAULT;
            DispatcherHolder mainDispatcher = MainDispatcherLoader.mainDispatcher;
            ContextElement context = ObjectsUtil.combineContext(builder, mainDispatcher.dispatcher);
            LaunchedJob launchedJob2 = new LaunchedJob(p2, context);
            AtomicReference slot = (AtomicReference) attributeKey.slot;
            // Only the job that wins the race gets started; otherwise the stored one is returned.
            do {
                // The inner loop repeats the compare-and-set while the slot still reads null. Once
                // another thread has stored a job, the outer loop reads that job and returns it,
                // and this candidate is dropped without ever being launched.
                if (slot.compareAndSet(null, launchedJob2)) {
                    CoroutineUtils.launch(launchedJob2, mainDispatcher.dispatcher, null, new ContinuationAction(launchedJob2, null, (byte) 11), 2);
                    return launchedJob2;
                }
            } while (slot.get() == null);
        }
    }

    public static Object nextOrDefault(Iterator iterator, String t) {
        // Consumes at most one element. The default t is returned only when the iterator is
        // already exhausted.
        return iterator.hasNext() ? iterator.next() : t;
    }

    /**
     * Returns null when the activity declares no parent. If the parent has no parent of its own,
     * it is treated as a root and targeted with makeMainActivity, which adds ACTION_MAIN and
     * CATEGORY_LAUNCHER. Otherwise a plain component intent is returned. Either lookup can throw
     * NameNotFoundException, including the one for the parent.
     */
    public static Intent getLaunchIntentForParent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivity = AppUtils2.getParentActivityName(context, componentName);
        if (parentActivity == null) return null;
        ComponentName parentComponentName = new ComponentName(componentName.getPackageName(), parentActivity);
        return AppUtils2.getParentActivityName(context, parentComponentName) == null
                ? Intent.makeMainActivity(parentComponentName)
                : new Intent().setComponent(parentComponentName);
    }

    public abstract String getDescription();
}
