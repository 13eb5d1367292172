/*
 * invoke unpacks first, second and the argument for the case selected by tag, then either performs
 * a side effect and returns Unit or builds and returns a value. The two fixed constructors set tag
 * 15 or 14, and the three-argument one takes the tag from the caller. A mismatch between the
 * stored objects and the tag shows up only as a ClassCastException inside invoke. Calls to
 * getClass on an argument act as null checks, throwing NullPointerException before the case does
 * any work. Any throwable from a case, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * TaskFunction's tags other than 8, 9, 13, 22 and 25, split off from it with their lines kept: each
 * names a class or member with no file yet. One k53 function whose behaviour is picked by tag. Each case casts first, second and the
 * argument to its own types, so the tag must match the values passed to the constructor.
 */
public final class TaskFunctionCases implements Invokable {
    public final byte tag;
    public final Object second;
    public final Object first;

    /**
     * Builds tag 15 with range as first and link as second; case 15 tests the bits of link's b
     * counter.
     */
    public TaskFunctionCases(lb9 scope, bk range, m55 link) {
        this.tag = (byte) 15;
        this.first = range;
        this.second = link;
    }

    @Override // unnamed.k53
    public final Object invoke(Object obj) {
        try {
            byte b = this.tag;
            // These locals are shared defaults for several cases. f is case 16's x offset when the
            // two ends differ under d, j counts bytes in case 21, and i is the loop index in cases
            // 15 and 17. z keeps case 14 closing the resource when no condition is given, and
            // shape, pressedStyle and obj3 start out null.
            float f = 0.0f;
            long j = 0;
            int i = 0;
            kb9 shape = null;
            yu8 pressedStyle = null;
            Object obj3 = null;
            boolean z = true;
            Unit unit = Unit.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (b) {
                // Case 0 calls fallback each time it runs, so g receives whatever the supplier
                // returns now rather than a value fixed when this object was built; that result
                // must be a j13 or the cast throws.
                case 0: {
                    Dispatcher3 target = (Dispatcher3) first;
                    Supplier2 fallback = (Supplier2) second;
                    c13 properties = (c13) obj;
                    properties.getClass();
                    j13 defaultFocus = j13.c;
                    properties.i(defaultFocus);
                    properties.b(defaultFocus);
                    properties.h(target.requester);
                    properties.g((j13) fallback.invoke());
                    return unit;
                }
                // Case 1 looks up an override by channel name. When there is no entry, or the
                // entry's name is null, both be5.J and resolver.displayName receive the channel
                // name twice. Example: name "News" with an override named "World" passes ("News",
                // "World") to each.
                case 1: {
                    Resolver resolver = (Resolver) first;
                    ResultsPage page = (ResultsPage) second;
                    Config config = (Config) obj;
                    config.getClass();
                    LinkedHashMap overrides = page.overrides;
                    resolver.getClass();
                    ChannelInfo2 channel = config.channel;
                    String str = channel.name;
                    AgeRating ageRating = channel.ageRating;
                    ResultItem resultItem = (ResultItem) overrides.get(str);
                    String str2 = channel.id;
                    String str3 = channel.title();
                    List items = config.items;
                    String fallbackName = channel.name;
                    String overrideName;
                    if (resultItem == null || (overrideName = resultItem.name) == null) {
                        overrideName = fallbackName;
                    }
                    String label = be5.J(fallbackName, overrideName);
                    String overrideName2;
                    if (resultItem == null || (overrideName2 = resultItem.name) == null) {
                        overrideName2 = fallbackName;
                    }
                    String displayName = resolver.displayName(fallbackName, overrideName2);
                    // The result is marked adult when either the channel flag is set or its age
                    // rating is ADULT.
                    boolean adult = channel.adult || ageRating == AgeRating.ADULT;
                    String rating = resolver.ratingLabel(ageRating, channel.ratingText);
                    return new SearchResult(str2, str3, items, label, displayName, adult, rating);
                }
                // Case 2 maps the tapped index to an option. An index outside the list gives null,
                // which maps to -1, so no pending action is set and Unit is returned.
                case 2: {
                    s55 options = (s55) first;
                    MutableState pending = (MutableState) second;
                    ActionOption option = (ActionOption) CollectionsKt.getOrNull(options, (Integer) obj);
                    int i2 = option == null ? -1 : SwitchMaps.$SwitchMap$unnamed$cz7[option.ordinal()];
                    if (i2 != -1) {
                        if (i2 == 1) {
                            pending.setValue(PendingAction.REMOVE_CONTINUE);
                        } else if (i2 == 2) {
                            pending.setValue(PendingAction.HIDE);
                        } else if (i2 == 3) {
                            pending.setValue(PendingAction.MOVE);
                        } else {
                            // Any other switch-map value goes to Errors.throwUnsupported, and this
                            // case then returns null instead of Unit.
                            Errors.throwUnsupported();
                            return null;
                        }
                    }
                    return unit;
                }
                // Cases 3, 23 and 24 each hand their stored entity and the given connection to an
                // adapter method; the connection must not be null.
                case 3: {
                    PageDao dao = (PageDao) first;
                    SeriesDetail detail = (SeriesDetail) second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    dao.queries.I(connection, detail);
                    return unit;
                }
                // Case 4 sets c to the inverse of disabled, then chooses g's target by section
                // ordinal. Ordinal 2 keeps j13.c, ordinal 3 uses secondaryFocus only when
                // hasSecondary() is true and otherwise keeps j13.c, and every other ordinal uses
                // primaryFocus. Example: ordinal 0 gives primaryFocus; ordinal 3 without a
                // secondary gives j13.c.
                case 4: {
                    SeriesPageState state = (SeriesPageState) first;
                    SeriesInfo info = (SeriesInfo) second;
                    c13 properties = (c13) obj;
                    properties.getClass();
                    properties.c(!state.disabled);
                    j13 target = j13.c;
                    properties.i(target);
                    properties.h(target);
                    properties.b(target);
                    int ordinal = info.section.ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            target = state.primaryFocus;
                        } else if (state.hasSecondary()) {
                            target = state.secondaryFocus;
                        }
                    }
                    properties.g(target);
                    return unit;
                }
                case 5:
                    return new RefreshState((CacheKey) first, (LoadState) second, null, false, 60);
                // Case 6 wraps stop in one rj8 hook and hands it to owner.b.V inside a w07. It
                // also registers the same instance with Runtime, so the JVM runs it at shutdown.
                case 6: {
                    jb2 owner = (jb2) first;
                    h0 stop = (h0) second;
                    ((bu) obj).getClass();
                    boolean flag = sj8.a;
                    rj8 shutdownHook = new rj8(stop);
                    owner.b.V(v57.i, new w07(shutdownHook, (byte) 16));
                    Runtime.getRuntime().addShutdownHook(shutdownHook);
                    return unit;
                }
                case 7: {
                    ClassFinderKey key = (ClassFinderKey) first;
                    String text = (String) second;
                    h68 receiver = (h68) obj;
                    receiver.getClass();
                    // Case 7 writes text to the receiver only when the key carries a message;
                    // otherwise the receiver is left untouched.
                    if (key.message != null) {
                        f68.g(receiver, text);
                    }
                    return unit;
                }
                // Case 10 forwards the typed string to the handler with its fixed target; a null
                // string throws before onInput runs.
                case 10: {
                    InputHandler handler = (InputHandler) first;
                    Target target = (Target) second;
                    String value = (String) obj;
                    value.getClass();
                    handler.onInput(target, value);
                    return unit;
                }
                case 14: {
                    Supplier2 action = (Supplier2) second;
                    ActionRunnable condition = (ActionRunnable) first;
                    Resource resource = (Resource) obj;
                    // Case 14 runs action before deciding about the resource, so the action's
                    // effects happen even when the resource stays open.
                    action.invoke();
                    // The resource is closed when there is no condition or when condition.l()
                    // returns true; a false result leaves it open.
                    if (condition != null) {
                        z = ((Boolean) condition.l()).booleanValue();
                    }
                    if (z) {
                        resource.close();
                    }
                    return unit;
                }
                // Case 15 builds one style by layering styles from link.a(). It starts from the
                // base a, then adds b when bit 1 of interactions.g() is set, c for bit 2 and d for
                // bit 4. Each later layer is applied over the earlier one through c(), and
                // link.a() is fetched again for each layer. Example: g() == 3 with all styles
                // present gives a.c(b).c(c).c(null).
                case 15: {
                    bk range = (bk) first;
                    Counter interactions = ((m55) second).b;
                    i89 annotator = (i89) obj;
                    l55 link = (l55) range.a;
                    mb9 styles = link.a();
                    yu8 style;
                    if (styles != null) {
                        style = styles.a;
                    } else {
                        style = null;
                    }
                    mb9 focusedStyles;
                    yu8 merged;
                    if ((interactions.g() & 1) != 0 && (focusedStyles = link.a()) != null) {
                        merged = focusedStyles.b;
                    } else {
                        merged = null;
                    }
                    // With no base style, the bit-1 layer, or null, carries forward unchanged.
                    if (style != null) {
                        merged = style.c(merged);
                    }
                    mb9 hoveredStyles;
                    yu8 merged2;
                    if ((interactions.g() & 2) != 0 && (hoveredStyles = link.a()) != null) {
                        merged2 = hoveredStyles.c;
                    } else {
                        merged2 = null;
                    }
                    if (merged != null) {
                        merged2 = merged.c(merged2);
                    }
                    if ((interactions.g() & 4) != 0) {
                        mb9 pressedStyles = link.a();
                        if (pressedStyles != null) {
                            pressedStyle = pressedStyles.d;
                            obj3 = pressedStyle;
                        }
                    }
                    // When both earlier layers are null, the bit-4 style alone, or null, becomes
                    // finalStyle.
                    Object finalStyle = merged2 != null ? merged2.c(pressedStyle) : obj3;
                    jg7 mutated = new jg7();
                    ck text = annotator.a;
                    ph transform = new ph(mutated, range, finalStyle, (byte) 23);
                    ak builder = new ak(text);
                    // Every annotation range in a builder copied from the annotator's text goes
                    // through transform. Each is replaced in place with a new zj built from the
                    // returned start, end, item and tag, and the rebuilt text then replaces
                    // annotator.b.
                    ArrayList ranges = builder.t;
                    int size = ranges.size();
                    while (i < size) {
                        bk updated = (bk) transform.e(((zj) ranges.get(i)).a(Integer.MIN_VALUE));
                        Object item = updated.a;
                        int start = updated.b;
                        int end = updated.c;
                        String tag = updated.d;
                        ranges.set(i, new zj(start, end, item, tag));
                        i++;
                    }
                    annotator.b = builder.f();
                    return unit;
                }
                // Case 16 builds an outline only when the current layout was made for the same
                // text as scope.b. A stale or absent layout, or a range that lb9.c cannot map,
                // leaves the layer unchanged.
                case 16: {
                    lb9 scope = (lb9) first;
                    bk range = (bk) second;
                    sn7 layer = (sn7) obj;
                    ck text = scope.b;
                    lj6 layoutState = scope.a;
                    hb9 layout = (hb9) layoutState.getValue();
                    af path;
                    if (text.equals(layout != null ? layout.a.a : null)) {
                        hb9 currentLayout = (hb9) layoutState.getValue();
                        if (currentLayout != null) {
                            fv5 multiParagraph = currentLayout.b;
                            bk bounds = lb9.c(range, currentLayout);
                            if (bounds != null) {
                                int i3 = bounds.c;
                                int i4 = bounds.b;
                                // path covers offsets from bounds.b up to bounds.c, and the last
                                // included offset is bounds.c - 1, so both ends are measured with
                                // b(). Example: b 3 and c 8 measure offsets 3 and 7.
                                path = currentLayout.i(i4, i3);
                                bg7 boundingBox = currentLayout.b(i4);
                                int lastOffset = i3 - 1;
                                bg7 boundingBox2 = currentLayout.b(lastOffset);
                                // The x coordinate is the smaller a of the two boxes only when
                                // multiParagraph.d matches at both ends; otherwise it stays 0. The
                                // y coordinate always comes from the first box.
                                float f2 = multiParagraph.d(i4) == multiParagraph.d(lastOffset) ? Math.min(boundingBox2.a, boundingBox.a) : f;
                                float f3 = boundingBox.b;
                                // Packs the top-left corner into one long and negates both coordinates.
                                long offset = ((long) Float.floatToRawIntBits(f2) << 32
                                        | Float.floatToRawIntBits(f3) & 0xffffffffL) ^ 0x8000000080000000L;
                                Matrix matrix = path.d;
                                // The path's matrix is created on first use and reset afterwards,
                                // so earlier translations do not pile up.
                                if (matrix == null) {
                                    path.d = new Matrix();
                                } else {
                                    matrix.reset();
                                }
                                Matrix matrix2 = path.d;
                                matrix2.getClass();
                                matrix2.setTranslate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
                                Path outline = path.a;
                                Matrix matrix3 = path.d;
                                matrix3.getClass();
                                // Translating by the negated corner moves that corner of the
                                // outline to the origin.
                                outline.transform(matrix3);
                            } else {
                                path = null;
                            }
                        } else {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                    if (path != null) {
                        shape = new kb9(path);
                        obj3 = shape;
                    }
                    // shape and obj3 are set together, so the layer receives a non-null kb9 and
                    // f(true) only when an outline was built.
                    if (obj3 != null) {
                        layer.k(shape);
                        layer.f(true);
                    }
                    return unit;
                }
                // Case 17 places each entry of placements at the fixed offset stored in its y74.
                // It then places each entry of lazyPlacements at an offset its supplier computes
                // at this moment, using 0 when the supplier is null. Either list may be null and
                // is then skipped.
                case 17: {
                    ArrayList placements = (ArrayList) first;
                    ArrayList lazyPlacements = (ArrayList) second;
                    bt6 scope = (bt6) obj;
                    if (placements != null) {
                        int size2 = placements.size();
                        for (int i5 = 0; i5 < size2; i5++) {
                            Pair3 entry = (Pair3) placements.get(i5);
                            bt6.i(scope, (ct6) entry.first, ((y74) entry.second).a);
                        }
                    }
                    // i still holds 0 from the shared locals here, because the first loop uses its
                    // own counter.
                    if (lazyPlacements != null) {
                        int size3 = lazyPlacements.size();
                        while (i < size3) {
                            Pair3 node = (Pair3) lazyPlacements.get(i);
                            ct6 placeable = (ct6) node.first;
                            Supplier2 position = (Supplier2) node.second;
                            bt6.i(scope, placeable, position != null ? ((y74) position.invoke()).a : 0L);
                            i++;
                        }
                    }
                    return unit;
                }
                // Case 18 starts a coroutine on scope with gh1.UNDISPATCHED for the strip and
                // returns a DisposeResult of kind 4 without waiting for it.
                case 18: {
                    CoroutineScope scope = (CoroutineScope) first;
                    MeshStrip strip = (MeshStrip) second;
                    Continuation2Holder continuation2Holder = new Continuation2Holder(strip, null);
                    CoroutineUtils.launch(scope, null, gh1.UNDISPATCHED, continuation2Holder, 1);
                    return new DisposeResult((byte) 4);
                }
                // Case 19 only pairs the strip with the cache as a kind-4 Pair5; nothing runs.
                case 19: {
                    MeshStrip strip = (MeshStrip) first;
                    RequestCache cache = (RequestCache) second;
                    return new Pair5(strip, cache, (byte) 4);
                }
                // Case 20 takes the pending amount and zeroes it before calling callback, so each
                // accumulated amount is delivered once and later additions start from 0; the Long
                // argument is only null-checked.
                case 20: {
                    ZeroAnimator zeroAnimator = (ZeroAnimator) first;
                    Invokable callback = (Invokable) second;
                    ((Long) obj).getClass();
                    float f4 = zeroAnimator.pending;
                    zeroAnimator.pending = 0.0f;
                    callback.invoke(f4);
                    return unit;
                }
                // Case 21 reads the body into a byte array with a 65536-byte ceiling, checked
                // twice. The declared length from body.c() is rejected up front, and the running
                // count j is checked after every read of up to 4096 bytes, so a body that
                // understates its length still stops. Exactly 65536 bytes is accepted. Example: a
                // declared 60000 that streams 70000 fails during the read that passes 65536.
                case 21: {
                    KindHolder holder = (KindHolder) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    dm7 body = (dm7) obj;
                    long length = body.c();
                    holder.getClass();
                    if (length > 65536L) {
                        throw new ConfigException("manifest_size");
                    }
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    InputStream input = body.b();
                    try {
                        while (true) {
                            // This runs before every read, so a throw from it stops the loop
                            // between chunks, and the handler below closes the stream.
                            jt1.u(scope.O());
                            int read = input.read(chunk);
                            if (read < 0) {
                                break;
                            }
                            j += (long) read;
                            if (j > 65536L) {
                                throw new ConfigException("manifest_size");
                            }
                            output.write(chunk, 0, read);
                        }
                    } catch (Throwable th) {
                        // On failure, closeFinally receives the stream together with the original
                        // throwable. On success the stream is closed after the loop.
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(input, th);
                        }
                    }
                    // Closing here covers only the normal path; when a read or the size check
                    // throws, the catch above has already closed the stream.
                    input.close();
                    return output.toByteArray();
                }
                case 23: {
                    PlaybackRecordStore store = (PlaybackRecordStore) first;
                    CacheEntry2 entry = (CacheEntry2) second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    store.insertAdapter.I(connection, entry);
                    return unit;
                }
                case 24: {
                    LoadJobHolder holder = (LoadJobHolder) first;
                    UserMoveEntity entity = (UserMoveEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    holder.adapter.C(connection, entity);
                    return unit;
                }
                // Case 26 ignores the index while the host is disabled or when it falls outside
                // tabs. An action item runs onAction; any other item passes its value to onSelect.
                case 26: {
                    ModeSwitcher tabHost = (ModeSwitcher) first;
                    List tabs = (List) second;
                    int intValue = (Integer) obj;
                    if (tabHost.enabled) {
                        IndexedItem item = (IndexedItem) CollectionsKt.getOrNull(tabs, intValue);
                        if (item != null) {
                            if (item.isAction) {
                                tabHost.onAction.l();
                            } else {
                                tabHost.onSelect.e(item.value);
                            }
                        }
                    }
                    return unit;
                }
                case 27: {
                    ModeSwitcher tabHost2 = (ModeSwitcher) first;
                    State onMode = (MutableState) second;
                    Boolean checked = (Boolean) obj;
                    // Only true moves the anchor to Trailing; the callback is read from the state
                    // at call time and gets the value either way.
                    if (checked) {
                        tabHost2.anchor.setValue(Side.Trailing);
                    }
                    ((Invokable) onMode.getValue()).e(checked);
                    return unit;
                }
                case 28: {
                    ModeSwitcher tabHost3 = (ModeSwitcher) first;
                    Mode current = (Mode) second;
                    Mode mode = (Mode) obj;
                    mode.getClass();
                    // Reselecting the current mode shows CONTENT unless the host is locked. A
                    // different mode collapses the host first and then reports the new mode.
                    if (mode == current) {
                        if (!tabHost3.locked) {
                            tabHost3.show(PageLayout.CONTENT);
                        }
                    } else {
                        tabHost3.collapse();
                        tabHost3.onModeChange.e(mode);
                    }
                    return unit;
                }
                // Every tag without its own case lands here, so first must be an ArrayList and
                // second a j13. With a non-empty list, h and g receive focus; with an empty one,
                // both receive j13.c. i and b always receive j13.c.
                default: {
                    ArrayList hitGroups = (ArrayList) first;
                    j13 focus = (j13) second;
                    c13 properties = (c13) obj;
                    properties.getClass();
                    j13 defaultFocus = j13.c;
                    properties.i(defaultFocus);
                    properties.b(defaultFocus);
                    properties.h(!hitGroups.isEmpty() ? focus : defaultFocus);
                    properties.g(hitGroups.isEmpty() ? defaultFocus : focus);
                    return unit;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * General constructor: the caller picks the tag and must pass first and second of the types
     * that tag's case casts to.
     */
    public TaskFunctionCases(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Builds tag 14; the runnable goes into first and the supplier into second, the reverse of the
     * parameter order.
     */
    public TaskFunctionCases(Supplier2 t, ActionRunnable s) {
        this.tag = (byte) 14;
        this.second = t;
        this.first = s;
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked ones included, be
     * thrown from a method that declares none. It always throws; the RuntimeException return type
     * only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
