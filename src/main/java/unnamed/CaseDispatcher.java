/*
 * One Invokable that captures a long and two objects and, on invoke, runs one of seven unrelated
 * actions picked by $case. Each action casts the captured objects and the invoke argument to the
 * types it needs. Cases 0, 1, 5 and the default handle a coroutine job, database work and a
 * playback launch. Cases 2 and 3 draw in Compose scopes, and case 4 rewrites a series page load.
 * The constructors taking a SeriesViewModel or a PaintHolder fix the case at 4 or 3, and the other
 * two take it as an argument.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Canvas;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import android.text.Layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CaseDispatcher implements Invokable {
    public final byte $case;
    public final long $key_;
    public final Object $onAdd;
    public final Object $onFocus;

    public CaseDispatcher(SeriesViewModel seriesViewModel, long j, String str, SeriesPageKey cacheKey) {
        this.$case = (byte) 4;
        this.$key_ = j;
        this.$onAdd = str;
        this.$onFocus = cacheKey;
    }

    public CaseDispatcher(Object obj, long j, Object obj2, byte b) {
        this.$case = b;
        this.$onAdd = obj;
        this.$key_ = j;
        this.$onFocus = obj2;
    }

    public CaseDispatcher(Object obj, Object obj2, long j, byte b) {
        this.$case = b;
        this.$onAdd = obj;
        this.$onFocus = obj2;
        this.$key_ = j;
    }

    public CaseDispatcher(long j, IndexedFlags indexedFlags, PaintHolder paintSource) {
        this.$case = (byte) 3;
        this.$key_ = j;
        this.$onAdd = indexedFlags;
        this.$onFocus = paintSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        long j = this.$key_;
        Object obj3 = this.$onFocus;
        Object obj4 = this.$onAdd;
        switch (this.$case) {
            case 0:
                MultiViewController multiViewController = (MultiViewController) obj4;
                kotlinx.coroutines.Job continuation2 = (kotlinx.coroutines.Job) obj3;
                Throwable th = (Throwable) obj;
                // The pending job is cleared only if the controller is still on session $key_ and
                // still holds this same job, so a callback from an older job leaves a newer one in
                // place. The job is then cancelled if it is still active.
                if (multiViewController.sessionId == j && multiViewController.pendingJob == continuation2) {
                    multiViewController.pendingJob = null;
                }
                if (continuation2.isActive()) {
                    continuation2.cancel(CancelCause.INSTANCE);
                    return obj2;
                }
                return obj2;
            case 1:
                Database2 database2 = (Database2) obj;
                Set set = (Set) obj3;
                ProgrammeRepository programmeRepository = (ProgrammeRepository) obj4;
                database2.getClass();
                set.getClass();
                // Channels of source $key_ that are missing from the kept set are deleted in
                // chunks of 500, so 1,200 such channels give three deleteProgrammes calls of 500,
                // 500 and 200. The result counts channels dropped, not programmes.
                Iterable channelsForSource = programmeRepository.getChannelsForSource(j);
                ArrayList arrayList = new ArrayList();
                for (Object obj5 : channelsForSource) {
                    if (!set.contains((String) obj5)) {
                        arrayList.add(obj5);
                    }
                }
                for (List chunk : (ArrayList<List>) CollectionsKt.chunked(arrayList, 500)) {
                    programmeRepository.deleteProgrammes(j, chunk);
                }
                return Integer.valueOf(arrayList.size());
            case 2:
                ContentDrawScope drawScopeDelegate = (ContentDrawScope) obj;
                drawScopeDelegate.getClass();
                TextLayoutResult paragraphHolder = (TextLayoutResult) ((MutableState) obj4).getValue();
                AnnotatedString annotatedText;
                // length is the index of the last character, or -1 when there is no layout or the
                // text is empty.
                int length = (paragraphHolder == null || (annotatedText = paragraphHolder.getLayoutInput().getText()) == null) ? -1 : annotatedText.getText().length() - 1;
                if (paragraphHolder != null && length >= 0 && paragraphHolder.getLayoutInput().getText().getText().charAt(length) == '\u2026') {
                    // A trailing ellipsis that the layout did not add itself is replaced by animated dots
                    if (!paragraphHolder.isLineEllipsized(0)) {
                        Rect2 boundsAt = Rect2.of(paragraphHolder.getBoundingBox(length));
                        float f = boundsAt.left;
                        float f2 = boundsAt.right;
                        ContentDrawScope canvasDrawScope = drawScopeDelegate;
                        float intBitsToFloat = Float.intBitsToFloat((int) (DrawScopeHelper.packedSize(canvasDrawScope) & 4294967295L));
                        DrawContext stateHolder = canvasDrawScope.getDrawContext();
                        long timeout = DrawContexts.size(stateHolder);
                        stateHolder.getCanvas().save();
                        try {
                            // Clips content to the left edge of the ellipsis box over the full
                            // height, so the ellipsis glyph itself is not drawn. On a throw, the
                            // context size is reset before rethrowing.
                            DrawContexts.clipRect(stateHolder, 0.0f, 0.0f, f, intBitsToFloat, 1);
                            drawScopeDelegate.drawContent();
                        } catch (Throwable error) {
                            StringHelpers.resetAndSeek(stateHolder, timeout);
                            throw error;
                        }
                        stateHolder.getCanvas().restore();
                        DrawContexts.setSize(stateHolder, timeout);
                        float f3 = f2 - f;
                        // The vertical position is half the spare height between the draw area and
                        // the text height, plus the last baseline. The dots are raised by their
                        // radius f5, which is a tenth of the ellipsis width.
                        float intBitsToFloat2 = ((Float.intBitsToFloat((int) (4294967295L & DrawScopeHelper.packedSize(canvasDrawScope))) - ((int) (DrawScopeHelper.packedSize(paragraphHolder) & 4294967295L))) / 2.0f) + paragraphHolder.getLastBaseline();
                        float f5 = (f3 * 0.2f) / 2.0f;
                        float f6 = intBitsToFloat2 - f5;
                        for (int i = 0; i < 3; i++) {
                            // Dot i is centered at 1/6, 3/6 or 5/6 of the ellipsis width, packed
                            // with x in the high 32 bits and y in the low 32.
                            long floatToRawIntBits = ((long) Float.floatToRawIntBits(((i * 2) + 1) * f3 / 6.0f + f) << 32) | (Float.floatToRawIntBits(f6) & 4294967295L);
                            // Each dot's phase lags the animated value by i/6 and is wrapped into
                            // [0, 1). Brightness peaks at phase 0.25, is 0 at phases 0 and 0.5 and
                            // above, and maps to alpha 0.28 to 1.0. Example: value 0.25 gives dot
                            // 0 alpha 1.0, and dot 1 phase 0.083, brightness 0.33, alpha 0.52.
                            float floatValue = (((Number) ((State) obj3).getValue()).floatValue() - (i / 6.0f)) % 1.0f;
                            if (floatValue != 0.0f && Math.signum(floatValue) != 1.0f) {
                                floatValue += 1.0f;
                            }
                            float abs = 1.0f - (Math.abs(floatValue - 0.25f) / 0.25f);
                            if (abs < 0.0f) {
                                abs = 0.0f;
                            }
                            DrawScopeHelper.drawWithDefaults(drawScopeDelegate, j, f5, floatToRawIntBits, (abs * 0.72f) + 0.28f, null, 112);
                        }
                        return obj2;
                    }
                }
                drawScopeDelegate.drawContent();
                return obj2;
            case 3:
                IndexedFlags indexedFlags = (IndexedFlags) obj4;
                PaintHolder paintSource = (PaintHolder) obj3;
                DrawScope drawScopeHelper = (DrawScope) obj;
                drawScopeHelper.getClass();
                // Draws the background with $key_, then draws the flags as an index-by-index grid
                // stored row by row.
                DrawScopeHelper.drawBackground(drawScopeHelper, j, 0L, 0L, 0.0f, null, 0, 126);
                if (indexedFlags != null) {
                    boolean[] zArr = indexedFlags.flags;
                    int i2 = indexedFlags.index;
                    // Cells are square, sized as the smaller side divided by index and rounded
                    // down, and the grid is centered. Example: a 200 by 300 area with index 25
                    // gives 8-pixel cells, a 200-pixel grid, x offset 0 and y offset 50. A side
                    // smaller than index gives cell size 0, so nothing is drawn.
                    int min = (int) Math.min(Float.intBitsToFloat((int) (DrawScopeHelper.packedSize(drawScopeHelper) >> 32)), Float.intBitsToFloat((int) (DrawScopeHelper.packedSize(drawScopeHelper) & 4294967295L)));
                    int i3 = min / i2;
                    if (i3 > 0) {
                        int i4 = i3 * i2;
                        int intBitsToFloat3 = (((int) Float.intBitsToFloat((int) (DrawScopeHelper.packedSize(drawScopeHelper) >> 32))) - i4) / 2;
                        int intBitsToFloat4 = (((int) Float.intBitsToFloat((int) (DrawScopeHelper.packedSize(drawScopeHelper) & 4294967295L))) - i4) / 2;
                        Canvas canvas = drawScopeHelper.getDrawContext().getCanvas();
                        for (int i5 = 0; i5 < i2; i5++) {
                            float f8 = (i5 * i3) + intBitsToFloat4;
                            float f9 = i3 + f8;
                            int i6 = 0;
                            while (i6 < i2) {
                                // A run of consecutive true cells in row i5 is drawn as one
                                // rectangle. The step after the run skips cell i7, which is false
                                // or past the end of the row.
                                if (zArr[(i5 * i2) + i6]) {
                                    int i7 = i6;
                                    while (i7 < i2 && zArr[(i5 * i2) + i7]) {
                                        i7++;
                                    }
                                    canvas.drawRect((i6 * i3) + intBitsToFloat3, f8, (i7 * i3) + intBitsToFloat3, f9, paintSource);
                                    i6 = i7;
                                }
                                i6++;
                            }
                        }
                    }
                }
                return obj2;
            case 4:
                String str = (String) obj4;
                SeriesPageKey cacheKey = (SeriesPageKey) obj3;
                SeriesPageLoad loadResult = (SeriesPageLoad) obj;
                SeriesPageKey cacheKey2 = loadResult.key;
                // If the load belongs to series $key_ with name $onAdd, it is copied with its key
                // replaced by $onFocus. Any other load, or one with a null key, is returned
                // unchanged.
                if (cacheKey2 != null && cacheKey2.id == j && ObjectsUtil.equal(cacheKey2.name, str)) {
                    SeriesPageKey request = loadResult.request;
                    Series payload = loadResult.payload;
                    boolean loading = loadResult.loading;
                    boolean refreshing = loadResult.refreshing;
                    boolean failed = loadResult.failed;
                    request.getClass();
                    loadResult = new SeriesPageLoad(cacheKey, request, payload, loading, refreshing, failed);
                }
                return loadResult;
            case 5:
                DaoHolder sourceStore = (DaoHolder) obj4;
                AddressRequest addressRequest = (AddressRequest) obj3;
                Database2 database22 = (Database2) obj;
                database22.getClass();
                // The bytes from Backoff.toByteArray are stored as a blob, or as SQL NULL when
                // null. The statement is closed in finally even when binding or stepping throws.
                DbStatement prepare = database22.prepare("UPDATE source SET header_guide_urls_enc = ? WHERE id = ?");
                try {
                    Backoff pageLoader = sourceStore.getConverters();
                    byte[] byteArray = Backoff.toByteArray(addressRequest);
                    if (byteArray == null) {
                        prepare.bindNull(1);
                    } else {
                        prepare.bindBlob(1, byteArray);
                    }
                    prepare.bindLong(2, j);
                    prepare.moveToNext();
                    return obj2;
                } finally {
                    prepare.close();
                }
            default:
                Verdict verdict = (Verdict) obj;
                verdict.getClass();
                ZapEngine zapEngine = (ZapEngine) obj4;
                // Launches SameFeedAction for the captured item, $key_ and the verdict in the
                // engine's playbackScope, labeled "same feed".
                ZapController.launch(zapEngine.playbackScope, "same feed", "same_feed", null, new SameFeedAction(zapEngine, (PlaybackItem2) obj3, j, verdict, null), 12);
                return obj2;
        }
    }
}
