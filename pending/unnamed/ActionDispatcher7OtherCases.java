/*
 * Acts as one function object whose behaviour is picked by classId: invoke casts the captured
 * value in previous, and usually the argument, to the types its branch expects, then returns a
 * string, a new object, a Boolean, a traversal signal or Unit. The second constructor fixes
 * classId at 27 and stores only the command. Calls share nothing except what a branch writes into
 * its captured object, such as the border node's cache in kind 14. Any id without a case,
 * including 11, 20, 21, 22 and values above 28, runs the default branch as a playback update for
 * EpisodePlayerViewModel.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.CancellationSignal;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ActionDispatcher7's kinds other than 11, 20, 21 and 22, split off from it with their lines kept:
 * each names a class or member with no file (Compose internals, EpisodePlayerViewModel's
 * PlaybackUpdate, ...).
 */
public final class ActionDispatcher7OtherCases implements Invokable {
    /**
     * Picks the branch in invoke. Ids 0 to 10, 12 to 19 and 23 to 28 have their own cases, and
     * every other value runs the default branch.
     */
    public final byte classId;
    /**
     * Holds the selected branch's captured value. Each branch casts it to its own type, so a
     * classId paired with the wrong capture throws ClassCastException.
     */
    public final Object previous;

    public ActionDispatcher7OtherCases(Object captured, byte classId) {
        this.classId = classId;
        this.previous = captured;
    }

    /**
     * Builds the kind-27 formatter for edit commands. The processor argument is accepted but not
     * stored.
     */
    public ActionDispatcher7OtherCases(ta2 command, s64 processor) {
        this.classId = 27;
        this.previous = command;
    }

    @Override
    public final Object invoke(Object arg) {
        // flag stays true unless the default branch clears it. Kind 26 returns it unchanged for
        // any element that is not a w72.
        boolean flag = true;
        byte id = this.classId;
        Object captured = this.previous;
        Unit unitValue = Unit.INSTANCE;
        switch (id) {
            case 0:
                // Kind 0 formats one element of a collection. The collection itself is matched by
                // reference and printed as a placeholder, so a collection that contains itself
                // does not format itself again.
                if (arg == ((v1) captured)) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
            // Kind 1 formats a map entry as key=value. A key or value that is the map itself,
            // matched by reference, becomes the placeholder: a key k mapped to the map prints
            // k=(this Map).
            case 1: {
                em6 map = (em6) captured;
                Map.Entry entry = (Map.Entry) arg;
                // A null entry throws NullPointerException here, before any key is read.
                entry.getClass();
                Object key = entry.getKey();
                if (key == map) {
                    key = "(this Map)";
                }
                StringBuilder sb = new StringBuilder(String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                if (value == map) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
            }
            case 2:
                ((f81) captured).m0(l7.a);
                return unitValue;
            case 3: {
                i9 node = (i9) captured;
                node.H.L((z89) arg, be5.k(node, gc.b));
                return unitValue;
            }
            // Kind 4 adds alignment-line values to the captured y9 lines. Owners whose m() is
            // Integer.MAX_VALUE are skipped entirely.
            case 4: {
                y9 lines = (y9) captured;
                z9 owner = (z9) arg;
                if (owner.m() != Integer.MAX_VALUE) {
                    // When owner.a().b is set, owner.H() runs before the entries of owner.a().i
                    // are read. Each entry is then added with its int value against owner.f().
                    if (owner.a().b) {
                        owner.H();
                    }
                    for (Map.Entry lineEntry : (Set<Map.Entry>) owner.a().i.entrySet()) {
                        lines.a((sw3) lineEntry.getKey(), ((Number) lineEntry.getValue()).intValue(), owner.f());
                    }
                    b66 coordinator = owner.f().N;
                    coordinator.getClass();
                    // Walks the N chain from owner.f().N up to lines.a.f(), re-adding every line
                    // known at each coordinator. The getClass call throws if the chain reaches
                    // null first.
                    while (!coordinator.equals(lines.a.f())) {
                        for (sw3 line : (Set<sw3>) lines.c(coordinator).keySet()) {
                            lines.a(line, lines.d(coordinator, line), coordinator);
                        }
                        coordinator = coordinator.N;
                        coordinator.getClass();
                    }
                }
                return unitValue;
            }
            case 5: {
                qb view = (qb) captured;
                CoroutineScope scope = (CoroutineScope) arg;
                bb9 textInputService = view.getTextInputService();
                // Kind 5 builds a gf from the view, the view's text input service and the given
                // coroutine scope.
                return new gf(view, textInputService, scope);
            }
            case 6: {
                h03 holder = (h03) captured;
                return ((w13) arg).Y0(holder.a);
            }
            case 7:
                return ((w74) captured).a(((a68) arg).f);
            case 8: {
                Resources resources = (Resources) captured;
                return be5.u((a68) arg, resources);
            }
            case 9: {
                j96 source = (j96) captured;
                h68 receiver = (h68) arg;
                g68 key = s58.a;
                long position = source.a();
                q58 anchor = q58.Middle;
                um3 handle = um3.Cursor;
                // Kind 9 stores an r58 under s58.a. It carries the source's current position, the
                // Cursor handle, the Middle anchor and the flag true.
                receiver.c(key, new r58(handle, position, anchor, true));
                return unitValue;
            }
            case 10: {
                kv1 target = (kv1) captured;
                // Only values of 3 or more call l() on the target. Smaller values return Unit and
                // leave it untouched.
                if (((Integer) arg).intValue() >= 3) {
                    target.l();
                    return unitValue;
                }
                return unitValue;
            }
            case 12:
                ((lw4) captured).c0((Density) arg);
                return unitValue;
            case 13:
                return new Handler2((r40) captured, (byte) 4);
            // Kind 14 builds the cached draw result for a border node from its width I, brush J
            // and shape K, choosing a drawing method by the outline type K produces.
            case 14: {
                y70 borderNode = (y70) captured;
                wg0 cacheScope = (wg0) arg;
                float width = borderNode.I;
                e82 result;
                // A border is built only when the scaled width is not negative and yn8.b of the
                // size is positive. Otherwise the result is a Request of kind 4.
                if (cacheScope.b() * width >= 0.0f && yn8.b(cacheScope.r.e()) > 0.0f) {
                    float ceil;
                    // A width that BoxedDp.equal equates with zero becomes 1, so a hairline still shows.
                    // Otherwise the scaled width rounds up: 1.5 at scale 2 gives 3. It is then
                    // capped at half of yn8.b, rounded up, so 5 caps it at 3.
                    if (BoxedDp.equal(borderNode.I, 0.0f)) {
                        ceil = 1.0f;
                    } else {
                        ceil = (float) Math.ceil(cacheScope.b() * borderNode.I);
                    }
                    float min = Math.min(ceil, (float) Math.ceil(yn8.b(cacheScope.r.e()) / 2.0f));
                    // A stroke spreads half its width to each side of its line, so insetting by
                    // halfStroke keeps it inside the bounds. A min of 3 gives 1.5.
                    float halfStroke = min / 2.0f;
                    // Packs halfStroke as raw float bits into both halves of a long, x in the high
                    // 32 bits and y in the low 32. The reads below unpack sizes the same way, with
                    // >> 32 and & 0xffffffffL.
                    long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                    // The inner size is the full size less one whole stroke. For 100 by 40 with
                    // min 3 it is 97 by 37.
                    float innerWidth = Float.intBitsToFloat((int) (cacheScope.r.e() >> 32)) - min;
                    float innerHeight = Float.intBitsToFloat((int) (cacheScope.r.e() & 0xffffffffL)) - min;
                    long innerSize = (long) Float.floatToRawIntBits(innerWidth) << 32 | Float.floatToRawIntBits(innerHeight) & 0xffffffffL;
                    float doubleStroke = min * 2.0f;
                    // fillsShape is set when two strokes are wider than yn8.b of the size. For
                    // example, min 3 against 5 gives 6 > 5, and each outline branch below then
                    // takes its filled path.
                    boolean fillsShape = doubleStroke > yn8.b(cacheScope.r.e());
                    // Asks the shape K for an outline at the current size and layout direction,
                    // with cacheScope supplying the density.
                    te5 outline = borderNode.K.a(cacheScope.r.e(), cacheScope.r.getLayoutDirection(), cacheScope);
                    // A path outline is drawn into a cached bitmap, and the result replays that
                    // bitmap.
                    if (outline instanceof wd6) {
                        pq8 brush = borderNode.J;
                        wd6 genericOutline = (wd6) outline;
                        af outlinePath = genericOutline.m;
                        if (fillsShape) {
                            result = cacheScope.c(new Filter(genericOutline, brush, (byte) 12));
                        } else {
                            f70 colorFilter;
                            int config;
                            // A brush yields a colour filter from l61.b(1.0f, brush.a) and config
                            // 1. No brush leaves the filter null and config 0. config is then both
                            // the config requested for a new bitmap and the value compared with
                            // the cached one.
                            if (brush != null) {
                                long color = l61.b(1.0f, brush.a);
                                colorFilter = new f70(color, 5);
                                config = 1;
                            } else {
                                colorFilter = null;
                                config = 0;
                            }
                            bg7 bounds = outlinePath.c();
                            float top = bounds.b;
                            float left = bounds.a;
                            u70 cache = borderNode.H;
                            // The node's u70 cache and its path are created on first use and kept
                            // on the node. Later calls reuse them, which is why e() runs on the
                            // path before new content goes in.
                            if (cache == null) {
                                cache = new u70();
                                borderNode.H = cache;
                            }
                            af borderPath = cache.d;
                            if (borderPath == null) {
                                borderPath = cf.a();
                                cache.d = borderPath;
                            }
                            borderPath.e();
                            float rectLeft = bounds.a;
                            float rectBottom = bounds.d;
                            float rectRight = bounds.c;
                            float rectTop = bounds.b;
                            // Any NaN bound is reported through cf.b before the rectangle is set.
                            if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                cf.b("Invalid rectangle, make sure no value is NaN");
                            }
                            RectF rectF = borderPath.b;
                            if (rectF == null) {
                                rectF = new RectF();
                                borderPath.b = rectF;
                            }
                            rectF.set(rectLeft, rectTop, rectRight, rectBottom);
                            Path path = borderPath.a;
                            RectF pathRect = borderPath.b;
                            pathRect.getClass();
                            // The reused path gets the bounds rectangle, then d combines it with
                            // the outline path using mode 0.
                            path.addRect(pathRect, Path.Direction.CCW);
                            borderPath.d(borderPath, outlinePath, 0);
                            ng7 bitmapRef = new ng7();
                            // The bitmap size is the bounds' width and height rounded up to whole
                            // pixels and packed as ints. Bounds from 0.5 to 10.2 give a width of
                            // ceil(9.7) = 10.
                            long bitmapSize = (long) (int) (float) Math.ceil(bounds.c - left) << 32
                                    | (int) (float) Math.ceil(bounds.d - top) & 0xffffffffL;
                            u70 cache2 = borderNode.H;
                            cache2.getClass();
                            wd bitmap = cache2.a;
                            ta canvas = cache2.b;
                            g14 currentConfig;
                            if (bitmap != null) {
                                int bitmapConfig = bitmap.a();
                                currentConfig = new g14(bitmapConfig);
                            } else {
                                currentConfig = null;
                            }
                            int configMatches;
                            // configMatches is 1 when the cached bitmap's config is 0 or equals
                            // config. It is 0 when the two differ or there is no bitmap.
                            if (currentConfig == null || currentConfig.a != 0) {
                                g14 currentConfig2;
                                if (bitmap != null) {
                                    int bitmapConfig = bitmap.a();
                                    currentConfig2 = new g14(bitmapConfig);
                                } else {
                                    currentConfig2 = null;
                                }
                                if (currentConfig2 == null || config != currentConfig2.a) {
                                    configMatches = 0;
                                } else {
                                    configMatches = 1;
                                }
                            } else {
                                configMatches = 1;
                            }
                            // The cached bitmap and canvas are reused only when both exist, the
                            // scope's width and height fit inside the bitmap and configMatches is
                            // 1. Otherwise a new bitmap of bitmapSize and config is made, wrapped
                            // in a fresh Canvas, and both replace the cache.
                            reuse: {
                                if (bitmap != null && canvas != null) {
                                    float scopeWidth = Float.intBitsToFloat((int) (cacheScope.r.e() >> 32));
                                    Bitmap androidBitmap = bitmap.a;
                                    if (!(scopeWidth > androidBitmap.getWidth())
                                            && (!(Float.intBitsToFloat((int) (cacheScope.r.e() & 0xffffffffL)) > androidBitmap.getHeight())
                                            && configMatches != 0)) {
                                        break reuse;
                                    }
                                }
                                bitmap = c80.b((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config);
                                cache2.a = bitmap;
                                Canvas emptyCanvas = ua.a;
                                canvas = new ta();
                                Bitmap target = fc.p(bitmap);
                                canvas.a = new Canvas(target);
                                cache2.b = canvas;
                            }
                            // The jj0 draw scope is also created once and kept in the cache.
                            jj0 drawScope = cache2.c;
                            if (drawScope == null) {
                                drawScope = new jj0();
                                cache2.c = drawScope;
                            }
                            cp drawContext = drawScope.s;
                            ij0 drawParams = drawScope.r;
                            long drawSize = f61.p0(bitmapSize);
                            sv4 layoutDirection = cacheScope.r.getLayoutDirection();
                            // The draw scope's density, direction, canvas and size are saved here
                            // and put back after drawing, so the shared scope returns to its
                            // earlier settings once the bitmap is done.
                            Density previousDensity = drawParams.a;
                            sv4 previousDirection = drawParams.b;
                            f82 scope = drawScope;
                            hj0 previousCanvas = drawParams.c;
                            long previousSize = drawParams.d;
                            drawParams.a = cacheScope;
                            drawParams.b = layoutDirection;
                            drawParams.c = canvas;
                            drawParams.d = drawSize;
                            // canvas.h() is paired with canvas.q() after drawing, so everything in
                            // between runs inside that pair.
                            canvas.h();
                            f82.i0(scope, l61.b, 0L, drawSize, 0.0f, null, 0, 58);
                            // Shifting by minus the bounds' left and top puts the outline's bounds
                            // at the bitmap's origin. The outer finally shifts back even if
                            // drawing throws.
                            float translateX = -left;
                            float translateY = -top;
                            ((b9) drawContext.s).C(translateX, translateY);
                            try {
                                // Strokes the outline with width doubleStroke, then draws
                                // borderPath scaled by the ratios below.
                                f82.s0(scope, genericOutline.m, brush, 0.0f, new v19(doubleStroke, 0.0f, 0, 0, 30), 52);
                                // Each scale grows the drawn size by one pixel around pivot. A
                                // scope 100 wide gives 101 / 100 = 1.01.
                                float scaleX = (Float.intBitsToFloat((int) (scope.e() >> 32)) + 1.0f)
                                        / Float.intBitsToFloat((int) (scope.e() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (scope.e() & 0xffffffffL)) + 1.0f)
                                        / Float.intBitsToFloat((int) (scope.e() & 0xffffffffL));
                                long pivot = scope.q0();
                                long savedSize = drawContext.w();
                                // m().h() and the finally's m().q() with M(savedSize) bracket the
                                // scaled drawing, so the scale and size are undone even on
                                // failure.
                                drawContext.m().h();
                                try {
                                    ((b9) drawContext.s).y(scaleX, scaleY, pivot);
                                    f82.s0(scope, borderPath, brush, 0.0f, null, 28);
                                } finally {
                                    drawContext.m().q();
                                    drawContext.M(savedSize);
                                }
                            } finally {
                                ((b9) drawContext.s).C(-translateX, -translateY);
                            }
                            canvas.q();
                            drawParams.a = previousDensity;
                            drawParams.b = previousDirection;
                            drawParams.c = previousCanvas;
                            drawParams.d = previousSize;
                            // Bitmap.prepareToDraw lets Android prepare the finished bitmap before
                            // first use. The bitmap is then placed in bitmapRef for the
                            // ReplaceBlock result.
                            bitmap.a.prepareToDraw();
                            bitmapRef.r = bitmap;
                            result = cacheScope.c(new ReplaceBlock(bounds, bitmapRef, bitmapSize, colorFilter, (byte) 0));
                        }
                    } else if (outline instanceof yd6) {
                        pq8 brush = borderNode.J;
                        zr7 roundRect = ((yd6) outline).m;
                        // When as7.m accepts the round rect, the result is a w70 given only its e
                        // corner radius, the stroke sizes, topLeft, innerSize and a stroke of
                        // width min. Other round rects are built as paths.
                        if (as7.m(roundRect)) {
                            long cornerRadius = roundRect.e;
                            v19 stroke = new v19(min, 0.0f, 0, 0, 30);
                            result = cacheScope.c(new w70(fillsShape, brush, cornerRadius, halfStroke, min, topLeft, innerSize, stroke));
                        } else {
                            u70 cache = borderNode.H;
                            if (cache == null) {
                                cache = new u70();
                                borderNode.H = cache;
                            }
                            af borderPath = cache.d;
                            if (borderPath == null) {
                                borderPath = cf.a();
                                cache.d = borderPath;
                            }
                            borderPath.e();
                            af.b(borderPath, roundRect);
                            // Unless fillsShape, an inner round rect is combined with the outer
                            // path through d with mode 0. It runs from (min, min) to the width and
                            // height less min, so 100 wide with min 3 spans 3 to 97, and each
                            // corner radius is passed through cm9.T with min.
                            if (!fillsShape) {
                                af innerPath = cf.a();
                                float innerRight = roundRect.c - roundRect.a - min;
                                float innerBottom = roundRect.d - roundRect.b - min;
                                long topLeftRadius = cm9.T(min, roundRect.e);
                                long topRightRadius = cm9.T(min, roundRect.f);
                                long bottomLeftRadius = cm9.T(min, roundRect.h);
                                long bottomRightRadius = cm9.T(min, roundRect.g);
                                af.b(innerPath, new zr7(min, min, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                borderPath.d(borderPath, innerPath, 0);
                            }
                            result = cacheScope.c(new Filter(borderPath, brush, (byte) 11));
                        }
                    } else if (outline instanceof xd6) {
                        pq8 brush = borderNode.J;
                        cpa style;
                        // When fillsShape, the rectangle is drawn over the full size from offset 0
                        // with the hp2.n style. Otherwise a stroke of width min is drawn at
                        // topLeft with innerSize.
                        if (fillsShape) {
                            innerSize = cacheScope.r.e();
                            hp2 fill = hp2.n;
                            topLeft = 0L;
                            style = fill;
                        } else {
                            style = new v19(min, 0.0f, 0, 0, 30);
                        }
                        result = cacheScope.c(new DeferredAction3(brush, topLeft, innerSize, style, (byte) 0));
                    } else {
                        // Any other outline type reaches Unreachable.fail() and yields null.
                        Unreachable.fail();
                        result = null;
                    }
                } else {
                    result = cacheScope.c(new Request((byte) 4));
                }
                return result;
            }
            case 15: {
                fp5 node = (g90) captured;
                bg7 rect = (bg7) arg;
                if (node.E) {
                    // Kind 15 launches its coroutine only while node.E is set. Otherwise it just
                    // returns Unit.
                    CoroutineUtils.launch(node.E0(), null, null, new ActionCoroutine2((byte) 7, null, node, rect), 3);
                    return unitValue;
                }
                return unitValue;
            }
            case 16: {
                xf0 holder = (xf0) captured;
                Throwable cause = (Throwable) arg;
                // Kind 16 passes only a non-null cause on, first to j.A0 and then to i.z0. A null
                // cause returns Unit.
                if (cause != null) {
                    holder.j.A0(cause);
                    holder.i.z0(cause);
                    return unitValue;
                }
                return unitValue;
            }
            case 17: {
                ig0 provider = (ig0) captured;
                int index = (Integer) arg;
                return new hg0(provider, index);
            }
            case 18: {
                Float fraction = (Float) captured;
                f82 scope = (f82) arg;
                scope.getClass();
                // Kind 18 draws a vertical line at fraction of the width, clamped to the width.
                // For fraction 0.25 and width 200 it is at x 50; for fraction 1.5 it stays at 200.
                float fullWidth = Float.intBitsToFloat((int) (scope.e() >> 32));
                float x = ClampsAndEffects.coerceIn(fraction * fullWidth, 0.0f, Float.intBitsToFloat((int) (scope.e() >> 32)));
                long color = wa4.b;
                // start has y 0 because its low 32 bits stay zero, and end sits at the same x and
                // full height. The stroke width is a0(2.0f).
                long start = (long) Float.floatToRawIntBits(x) << 32;
                float height = Float.intBitsToFloat((int) (scope.e() & 0xffffffffL));
                long end = (long) Float.floatToRawIntBits(x) << 32
                        | Float.floatToRawIntBits(height) & 0xffffffffL;
                dl9 defaultStyle = va4.a;
                scope.C(color, start, end, scope.a0(2.0f));
                return unitValue;
            }
            case 19: {
                HashSet groups = (HashSet) captured;
                NormalisedEntry normalisedEntry = (NormalisedEntry) arg;
                normalisedEntry.getClass();
                String name = normalisedEntry.name;
                List keywords = FeedSectionsKt.infoKeywords;
                // Kind 19 adds the entry's group to the set only if two keyword checks pass. An
                // empty keyword list adds nothing.
                if (!keywords.isEmpty()) {
                    Iterator iterator = keywords.iterator();
                    // The first pass returns at once unless some keyword passes k19.D against the
                    // raw name with true.
                    do {
                        if (!iterator.hasNext()) {
                            return unitValue;
                        }
                    } while (!k19.D(name, (String) iterator.next(), true));
                    if (!keywords.isEmpty()) {
                        Iterator iterator2 = keywords.iterator();
                        String keyword;
                        do {
                            if (!iterator2.hasNext()) {
                                return unitValue;
                            }
                            keyword = (String) iterator2.next();
                        } while (!k19.D(bu7.D(name), keyword, false));
                        String group = normalisedEntry.group;
                        groups.add(group == null ? "" : group);
                    }
                }
                return unitValue;
            }
            case 23:
                ((y42) captured).C = true;
                return unitValue;
            case 24: {
                b6 visitor = (b6) captured;
                z62 node = (z62) arg;
                // Kind 24 makes the traversal skip the subtree of any node whose r.E is false.
                if (!node.r.E) {
                    return fh9.SkipSubtreeAndContinueTraversal;
                }
                z62 child = node.G;
                if (child != null) {
                    // Visits the G child first with a new kind-24 function over the same visitor,
                    // then clears G and F before the traversal continues.
                    v57.l(child, new ActionDispatcher7OtherCases(visitor, (byte) 24));
                }
                node.G = null;
                node.F = null;
                return fh9.ContinueTraversal;
            }
            case 25:
                ((ka5) captured).l();
                return unitValue;
            case 26: {
                nj1 predicate = (nj1) captured;
                wa3 element = (wa3) arg;
                // Kind 26 sends only w72 elements through the predicate. Any other element counts
                // as true.
                if (element instanceof w72) {
                    return Boolean.valueOf(((Boolean) predicate.e(element)).booleanValue());
                }
                return Boolean.valueOf(flag);
            }
            case 27: {
                ta2 current = (ta2) captured;
                ta2 command = (ta2) arg;
                // Kind 27 marks the command that is the captured one, matched by reference, with "
                // > ". Others get three spaces, so the descriptions line up.
                String prefix = current == command ? " > " : "   ";
                String description;
                if (!(command instanceof s71)) {
                    if (!(command instanceof gh8)) {
                        if (command instanceof fh8) {
                            description = ((fh8) command).toString();
                        } else if (command instanceof cz1) {
                            description = ((cz1) command).toString();
                        } else if (command instanceof dz1) {
                            description = ((dz1) command).toString();
                        } else if (command instanceof hh8) {
                            description = ((hh8) command).toString();
                        } else if (command instanceof dv2) {
                            description = "FinishComposingTextCommand()";
                        } else {
                            if (command instanceof bz1) {
                                description = "DeleteAllCommand()";
                            } else {
                                // A command of no listed type shows its Kotlin class name, or the
                                // anonymous placeholder when there is none.
                                String className = Reflection.getOrCreateKotlinClass(command.getClass()).C();
                                if (className == null) {
                                    className = "{anonymous EditCommand}";
                                }
                                description = "Unknown EditCommand: " + className;
                            }
                        }
                    } else {
                        gh8 composing = (gh8) command;
                        // Composing and commit commands show only their text length, read from
                        // a.s, and their cursor position b, not the text itself.
                        description = HashUtils.concat("SetComposingTextCommand(text.length=", composing.a.s.length(), ", newCursorPosition=", composing.b, ")");
                    }
                } else {
                    s71 commit = (s71) command;
                    description = HashUtils.concat("CommitTextCommand(text.length=", commit.a.s.length(), ", newCursorPosition=", commit.b, ")");
                }
                return prefix.concat(description);
            }
            case 28: {
                g55 image = (g55) captured;
                // Kind 28 draws the captured image with the remaining parameters left to defaults
                // selected by mask 126.
                f82.B((f82) arg, image, 0L, 0L, 0.0f, null, 0, 126);
                return unitValue;
            }
            default: {
                EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) captured;
                PlaybackUpdate update = (PlaybackUpdate) arg;
                update.getClass();
                // The update keeps flag true when it is forced or when MiscUtilsKt.isDelayTooLong
                // accepts its start and end times. Only if both fail is it false.
                if (!update.forced && !MiscUtilsKt.isDelayTooLong(update.startTime, update.endTime)) {
                    flag = false;
                }
                // Passes the event, that flag and a PlaybackEventBlock over the view model and
                // update to emitPlaybackEvent.
                viewModel.emitPlaybackEvent(update.event, flag, new PlaybackEventBlock(viewModel, update, null, (byte) 0));
                return unitValue;
            }
        }
    }
}
