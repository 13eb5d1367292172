/*
 * Gathers static helpers for several layers of an Android Compose app: route path building, a
 * quadratic least-squares fit, byte reading and byte searching over segmented buffers, UTF-8
 * validation, series-screen state assembly, category and tab labels, and conversion between saved
 * filter codes and filter tags. The static helpers share no fields. The composable ones keep their
 * state in the composer's remembered slots, so they must claim those slots in a fixed order.
 * Filter parsing and encoding work in pairs: every code the encode methods write is one the parse
 * methods read back. The single instance path checks a heap ByteBuffer and hands it to the
 * subclass's decodeBufferContents.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import kotlin.collections.EmptyList;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.style.TtsSpan;

import app.norverio.R;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Holds stateless static helpers. The only instance behaviour is decodeHeapBuffer, which validates
 * a buffer before delegating to the abstract decodeBufferContents.
 */
public abstract class AppHelpers {
    /**
     * Builds a route's path by recursing up the parent chain first, so the root's segment ends up
     * leftmost. A router whose selector is not a PathSegment adds nothing and passes its parent's
     * path up, or "" at the root.
     */
    public static final String buildRoutePath(Router router) {
        Router parent = router.parent;
        String parentPath = parent != null ? buildRoutePath(parent) : null;
        RouteSelector selector = router.selector;
        PathSegment pathSelector = (selector instanceof PathSegment) ? (PathSegment) selector : null;
        if (pathSelector == null) {
            return parentPath != null ? parentPath : "";
        }

        String segmentPath;
        // Token matchers and the root selector render themselves through toString, and the slash
        // separator becomes "/". Any other PathSegment type reaches Errors.fail().
        if ((pathSelector instanceof LiteralTokenMatcher) || (pathSelector instanceof RegexTokenMatcher) ||
                (pathSelector instanceof GlobTokenMatcher) || pathSelector.equals(EmptyTokenMatcher.INSTANCE) ||
                (pathSelector instanceof WildcardTokenMatcher) || (pathSelector instanceof RootPathSelector)) {
            segmentPath = pathSelector.toString();
        } else if (pathSelector.equals(SlashSeparatorStrategy.INSTANCE)) {
            segmentPath = "/";
        } else {
            Errors.fail();
            return null;
        }

        // Joining inserts one '/' only when neither side supplies it. Parent "a" with segment "b"
        // gives "a/b", parent "a/" with "b" also gives "a/b", and an empty segment leaves the
        // parent unchanged.
        if (parentPath == null) {
            return segmentPath;
        }
        if (segmentPath.length() == 0) {
            return parentPath;
        }
        if (!StringExtensions.endsWith(parentPath, '/') && !StringExtensions.startsWith(segmentPath, '/')) {
            return parentPath + '/' + segmentPath;
        }
        return parentPath.concat(segmentPath);
    }

    /**
     * Fits y ≈ c0 + c1·x + c2·x² by least squares over the first pointCount points and writes the
     * coefficients into coeffs. The degree drops to pointCount - 1 when fewer than three points
     * exist, so one point gives a constant and two give a line. Entries of coeffs above the degree
     * used are left untouched.
     */
    public static final void fitPolynomial(float[] x, float[] y, int pointCount, float[] coeffs) {
        if (pointCount == 0) {
            ArgumentChecks.throwIllegalArgument("At least one point must be provided");
        }
        int degUsed = Math.min(2, pointCount - 1);
        float[][] vandermonde = new float[degUsed + 1][];
        for (int i = 0; i <= degUsed; i++) {
            vandermonde[i] = new float[pointCount];
        }
        // Row j of the Vandermonde matrix holds x^j for each point. Each row is built by
        // multiplying the previous row by x, so row 0 is all ones.
        for (int i = 0; i < pointCount; i++) {
            vandermonde[0][i] = 1.0f;
            for (int j = 1; j <= degUsed; j++) {
                vandermonde[j][i] = vandermonde[j - 1][i] * x[i];
            }
        }

        float[][] basis = new float[degUsed + 1][];
        for (int i = 0; i <= degUsed; i++) {
            basis[i] = new float[pointCount];
        }
        float[][] r = new float[degUsed + 1][];
        for (int i = 0; i <= degUsed; i++) {
            r[i] = new float[degUsed + 1];
        }

        // Gram-Schmidt orthonormalisation of the Vandermonde rows (QR decomposition).
        for (int i = 0; i <= degUsed; i++) {
            // Each basis row starts as a copy of its Vandermonde row. Its projections onto the
            // earlier, already normalised basis rows are then subtracted.
            float[] v = basis[i];
            float[] row = vandermonde[i];
            row.getClass();
            v.getClass();
            System.arraycopy(row, 0, v, 0, pointCount);
            for (int j = 0; j < i; j++) {
                float[] q = basis[j];
                float dot = dotProduct(v, q);
                for (int k = 0; k < pointCount; k++) {
                    v[k] = v[k] - q[k] * dot;
                }
            }
            float sqNorm = dotProduct(v, v);
            float norm = (float) Math.sqrt(sqNorm);
            // The norm is floored at 1e-6, so a row that is nearly dependent on earlier rows (for
            // example when all x are equal) divides by that constant instead of by zero.
            float divisor = norm < 1.0E-6f ? 1.0E-6f : norm;
            float invNorm = 1.0f / divisor;
            for (int k = 0; k < pointCount; k++) {
                v[k] = v[k] * invNorm;
            }
            float[] rRow = r[i];
            // r becomes upper triangular. For j >= i, r[i][j] is Vandermonde row j projected onto
            // basis row i; below the diagonal it is zero. Vandermonde row j is therefore the sum
            // over i of r[i][j] times basis row i.
            for (int j = 0; j <= degUsed; j++) {
                rRow[j] = j < i ? 0.0f : dotProduct(v, vandermonde[j]);
            }
        }

        // Back substitution.
        for (int i = degUsed; i >= 0; i--) {
            // Solves r·c = basis·y from the last coefficient upwards. Each coeffs[i] subtracts the
            // contributions of the already solved coeffs[i+1..degUsed] before dividing by the
            // diagonal entry.
            float val = dotProduct(basis[i], y);
            float[] rRow = r[i];
            if (i + 1 <= degUsed) {
                for (int j = degUsed; j >= i + 1; j--) {
                    val -= rRow[j] * coeffs[j];
                }
            }
            coeffs[i] = val / rRow[i];
        }
    }

    /**
     * Public entry that reads exactly byteCount bytes. Negative counts are rejected with a message
     * naming the value, so the -1 read-all mode of readByteArrayBody cannot be reached from here.
     */
    public static final byte[] readByteArray(ByteSource source, int byteCount) {
        long count = byteCount;
        if (count >= 0L) {
            return readByteArrayBody(source, byteCount);
        }
        Preconditions2.illegalArgument(StringHelpers.wrap(count, "byteCount (", ") < 0"));
        return null;
    }

    /**
     * Reads byteCount bytes from the source's buffer into a new array after making sure enough
     * data is buffered. A count of -1 instead buffers everything the source offers and reads all
     * of it.
     */
    public static final byte[] readByteArrayBody(ByteSource source, int byteCount) {
        try {
            int size = byteCount;
            if (size == -1) {
                // Read-all mode asks the source for ever larger amounts, starting at
                // Integer.MAX_VALUE and doubling. It stops when a request fails or the buffer
                // reaches the largest possible array size.
                for (long limit = 2147483647L; source.buffer().size < 2147483647L && source.request(limit); limit <<= 1) {
                }
                // A buffer of Integer.MAX_VALUE bytes or more cannot fit in a Java array, so
                // read-all fails with the buffered size in the message.
                if (source.buffer().size >= 2147483647L) {
                    String msg = "Can't create an array of size " + source.buffer().size;
                    throw new IllegalStateException(msg.toString());
                }
                size = (int) source.buffer().size;
            } else {
                source.require(size);
            }

            byte[] bytes = new byte[size];
            FrameBuffer buffer = source.buffer();
            buffer.getClass();
            long count = size;
            CommonUtils.checkRange(count, 0L, count);

            int read;
            // The copy loop advances by the count each read returns and stops at size. A -1 from
            // the buffer becomes an EOFException.
            for (int arrayOffset = 0; arrayOffset < size; arrayOffset += read) {
                read = buffer.read(bytes, arrayOffset, size);
                if (read == -1) {
                    throw new EOFException(StringHelpers.join("Source exhausted before reading ",
                            size, " bytes. Only ", read, " bytes were read."));
                }
            }
            return bytes;
        } catch (Throwable throwable) {
            // rethrow passes any failure through unchanged, including the checked EOFException,
            // without this method declaring it.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the localized religion tab title. getCategoryLabel uses the same resource for the
     * religion key.
     */
    public static String getReligionTabName(Resources resources) {
        resources.getClass();
        String str = resources.getString(R.string.vod_tab_religion);
        str.getClass();
        return str;
    }

    /**
     * Assembles everything the series screen needs in one composition: state holders, focus
     * borders, effects that react to loading and selection, and the error texts, all returned as
     * one SeriesScreenState. Each rememberedValue/updateRememberedValue pair claims the next slot
     * in composition order. Steps must therefore not be reordered or skipped conditionally.
     */
    public static final SeriesScreenState buildSeriesScreenState(SeriesInfo info, SuspendFunction2 onLoad,
                                                                 Supplier2 onToggleOpen, Supplier2 onToggleFavorite,
                                                                 Supplier2 onPrimaryPlay, Supplier2 onPrimaryLongPress,
                                                                 boolean isVisible, Supplier2 onPrimaryUnavailable,
                                                                 int bgColor, boolean showTimer,
                                                                 Options options, Composer composer,
                                                                 int changed, int changed1) {
        info.getClass();
        SeriesPrimaryTarget primary = info.primary;
        UnavailableReason unavailableReason = info.episodesErrorKind;
        EpisodesLoadState episodesState = info.episodesState;
        String showKey = info.key;
        onLoad.getClass();
        onToggleFavorite.getClass();
        onPrimaryPlay.getClass();
        onPrimaryLongPress.getClass();
        onPrimaryUnavailable.getClass();
        // Resources, the first configured locale and the density are read from composition locals,
        // so they follow configuration changes. Locale.ROOT is used when no locale is configured.
        Resources resources = ((Context) composer.consume(AndroidCompositionLocals.LocalContext)).getResources();
        Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals.LocalConfiguration)).getLocales().get(0);
        if (locale == null) {
            locale = Locale.ROOT;
        }
        Density density = (Density) composer.consume(CompositionLocals.LocalDensity);

        // The coroutine scope is created on the first composition and reused from its slot
        // afterwards.
        Object scopeObj = composer.rememberedValue();
        Object empty = ComposerConstants.EMPTY;
        if (scopeObj == empty) {
            scopeObj = ComposeUtilKt.createScope(composer);
            composer.updateRememberedValue(scopeObj);
        }
        CoroutineScope scope = (CoroutineScope) scopeObj;

        // Callbacks are kept in MutableState holders through rememberUpdatedState. These holders,
        // not the raw lambdas, are what the effects and the result receive.
        MutableState currentOnLoad = TextNormalizer.rememberUpdatedState(onLoad, composer);
        MutableState currentOnToggleOpen = TextNormalizer.rememberUpdatedState(onToggleOpen, composer);
        MutableState currentOnToggleFavorite = TextNormalizer.rememberUpdatedState(onToggleFavorite, composer);
        MutableState currentOnPrimaryPlay = TextNormalizer.rememberUpdatedState(onPrimaryPlay, composer);
        int shiftedChanged = changed >> 15;
        MutableState currentOnPrimaryLongPress = TextNormalizer.rememberUpdatedState(onPrimaryLongPress, composer);
        MutableState currentOnPrimaryUnavailable = TextNormalizer.rememberUpdatedState(onPrimaryUnavailable, composer);

        List seasons = info.seasons;
        // Without a primary target, the screen assumes season 1, episode 1 with
        // PlaybackAction.PLAY.
        SeriesPrimaryTarget primaryTarget = primary != null ? primary
                : new SeriesPrimaryTarget(1, 1, PlaybackAction.PLAY, null);
        int episodeNumber = primaryTarget.episodeNumber;
        int seasonNumber = primaryTarget.seasonNumber;

        EpisodesLoadState loading = EpisodesLoadState.LOADING;
        EpisodesLoadState loaded = EpisodesLoadState.LOADED;

        // hasSeasonsState covers both loading and loaded. The pager needs at least two loaded
        // seasons and the single-season layout exactly one, so an empty loaded list shows neither.
        boolean hasSeasonsState = episodesState == loaded || episodesState == loading;
        boolean showSeasonPager = episodesState == loaded && seasons.size() >= 2;
        boolean showSingleSeason = episodesState == loaded && seasons.size() == 1;

        // Index of the season that holds the primary target.
        boolean seasonKeyChanged = composer.changed(showKey) | composer.changed(seasons) | composer.changedInt(seasonNumber);
        Object seasonIndexObj = composer.rememberedValue();
        // The search stops at the first season whose number matches, and no match yields 0. For
        // season numbers [1, 2, 4], seasonNumber 4 gives index 2 and seasonNumber 3 gives 0. It
        // reruns only when the show key, the season list or the target season changes.
        if (seasonKeyChanged || seasonIndexObj == empty) {
            Iterator seasonIterator = seasons.iterator();
            int foundSeason = 0;
            while (true) {
                if (!seasonIterator.hasNext()) {
                    foundSeason = -1;
                    break;
                }
                if (((GroupInfo) seasonIterator.next()).number == seasonNumber) {
                    break;
                }
                foundSeason++;
            }
            seasonIndexObj = foundSeason < 0 ? 0 : foundSeason;
            composer.updateRememberedValue(seasonIndexObj);
        }
        int initialSeasonIndex = ((Number) seasonIndexObj).intValue();

        Object seasonPickedObj = composer.rememberedValue();
        if (seasonPickedObj == empty) {
            seasonPickedObj = new Factory((byte) 13);
            composer.updateRememberedValue(seasonPickedObj);
        }
        // This holder and the other rememberSaveable holders below are keyed by showKey, so a
        // different show starts from fresh values.
        MutableState seasonPickedState = (MutableState) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) seasonPickedObj, composer, 48);

        // The season index holder is created from initialSeasonIndex. Its factory object is
        // replaced whenever that index changes.
        boolean initialSeasonChanged = composer.changedInt(initialSeasonIndex);
        Object seasonHolderObj = composer.rememberedValue();
        if (initialSeasonChanged || seasonHolderObj == empty) {
            seasonHolderObj = new CountFactory(initialSeasonIndex, (byte) 3);
            composer.updateRememberedValue(seasonHolderObj);
        }
        Counter seasonIndexHolder = (Counter) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) seasonHolderObj, composer, 0);

        int seasonIndex;
        // Until a season has been picked, the computed initial index is shown; afterwards the
        // holder's value is shown. Both are clamped into the list, so with three seasons a stored
        // 5 shows index 2, and an empty list always uses 0.
        if (seasons.isEmpty()) {
            seasonIndex = 0;
        } else if (!(Boolean) seasonPickedState.getValue()) {
            seasonIndex = Coroutines.coerceIn(initialSeasonIndex, 0, seasons.size() - 1);
        } else {
            seasonIndex = Coroutines.coerceIn(seasonIndexHolder.getIntValue(), 0, seasons.size() - 1);
        }

        Integer seasonIndexKey = seasonIndex;
        Integer seasonCountKey = seasons.size();
        boolean syncChanged = composer.changedInstance(seasons) | composer.changed(seasonIndexHolder)
                | composer.changedInt(seasonIndex);
        Object syncObj = composer.rememberedValue();
        if (syncChanged || syncObj == empty) {
            syncObj = new ItemsEffect(seasons, seasonIndexHolder, seasonIndex, null);
            composer.updateRememberedValue(syncObj);
        }
        // ItemsEffect is relaunched whenever the shown index or the season count changes. It
        // receives the list, the holder and the index.
        ComposeUtilKt.launchedEffect2(seasonIndexKey, seasonCountKey, (SuspendFunction2) syncObj, composer);

        // An out-of-range index, or an empty season list, makes episodes an empty list, so
        // size-based code below never sees null.
        GroupInfo season = (GroupInfo) ListUtils.getOrNull(seasonIndex, seasons);
        List seasonItems = season != null ? season.items : null;
        List episodes = seasonItems == null ? EmptyList.INSTANCE : seasonItems;

        Object episodesOpenObj = composer.rememberedValue();
        if (episodesOpenObj == empty) {
            episodesOpenObj = new Factory((byte) 14);
            composer.updateRememberedValue(episodesOpenObj);
        }
        MutableState episodesOpenState = (MutableState) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) episodesOpenObj, composer, 48);

        Object episodeIndexObj = composer.rememberedValue();
        if (episodeIndexObj == empty) {
            episodeIndexObj = new Factory((byte) 15);
            composer.updateRememberedValue(episodeIndexObj);
        }
        Counter episodeIndexHolder = (Counter) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) episodeIndexObj, composer, 48);

        Object pendingScrollObj = composer.rememberedValue();
        if (pendingScrollObj == empty) {
            pendingScrollObj = new Factory((byte) 16);
            composer.updateRememberedValue(pendingScrollObj);
        }
        MutableState pendingScrollState = (MutableState) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) pendingScrollObj, composer, 48);

        Object pendingFocusObj = composer.rememberedValue();
        if (pendingFocusObj == empty) {
            pendingFocusObj = new Factory((byte) 17);
            composer.updateRememberedValue(pendingFocusObj);
        }
        MutableState pendingFocusState = (MutableState) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) pendingFocusObj, composer, 48);

        boolean expandedKey = composer.changed(showKey);
        Object expandedObj = composer.rememberedValue();
        if (expandedKey || expandedObj == empty) {
            // expandedState starts from isVisible and is recreated with the current isVisible only
            // when showKey changes. Later changes to isVisible alone do not reset it.
            expandedObj = TextNormalizer.mutableStateOf(isVisible);
            composer.updateRememberedValue(expandedObj);
        }
        MutableState expandedState = (MutableState) expandedObj;
        Object expandedValue = expandedState.getValue();
        // infoChangedBits reads the caller's change bits for info. Uncertain bits (0, giving 6)
        // let composer.changed(info) decide. (changed & 6) == 4 counts as changed. Unchanged bits
        // (2, giving 4) skip the comparison. The same pattern tests info and bgColor below.
        int infoChangedBits = changed & 0xe ^ 6;
        boolean loadChanged = composer.changed(expandedState)
                | (infoChangedBits > 4 && composer.changed(info) || (changed & 6) == 4)
                | composer.changedInstance(seasons) | composer.changed(currentOnLoad);
        Object loadObj = composer.rememberedValue();
        if (loadChanged || loadObj == empty) {
            loadObj = new LaunchedSuspendLambda(expandedState, info, seasons, currentOnLoad, null);
            composer.updateRememberedValue(loadObj);
        }
        // The load effect restarts on a new episodesState, primary target or expanded value. It
        // receives the expanded state, info, seasons and the current onLoad holder.
        ComposeUtilKt.launchedEffect3(episodesState, primary, expandedValue, (SuspendFunction2) loadObj, composer);

        boolean sheetKey = composer.changed(showKey);
        Object sheetObj = composer.rememberedValue();
        if (sheetKey || sheetObj == empty) {
            sheetObj = TextNormalizer.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(sheetObj);
        }
        MutableState sheetState = (MutableState) sheetObj;
        // The sheet counts as visible when its own state is true or when the caller forces it with
        // showTimer.
        boolean sheetVisible = (Boolean) sheetState.getValue() || showTimer;

        boolean playingKey = composer.changed(showKey);
        Object playingObj = composer.rememberedValue();
        if (playingKey || playingObj == empty) {
            playingObj = TextNormalizer.mutableStateOf(null);
            composer.updateRememberedValue(playingObj);
        }
        MutableState playingState = (MutableState) playingObj;

        boolean focusKindKey = composer.changed(showKey);
        Object focusKindObj = composer.rememberedValue();
        if (focusKindKey || focusKindObj == empty) {
            focusKindObj = TextNormalizer.mutableStateOf(AgeRatingKind.PRIMARY);
            composer.updateRememberedValue(focusKindObj);
        }
        MutableState focusKindState = (MutableState) focusKindObj;

        boolean counterKey = composer.changed(showKey);
        Object counterObj = composer.rememberedValue();
        Counter counterHolder = (Counter) (counterKey || counterObj == empty
                ? StringHelpers.rememberIntState(0, composer) : counterObj);

        boolean selectionKey = composer.changed(showKey);
        Object selectionObj = composer.rememberedValue();
        if (selectionKey || selectionObj == empty) {
            selectionObj = TextNormalizer.mutableStateOf(null);
            composer.updateRememberedValue(selectionObj);
        }
        MutableState selectionState = (MutableState) selectionObj;

        Options defaultOptions = IntValueHolder2.rememberOptions(0, composer, (Boolean) sheetState.getValue());
        // Caller options win only when they are non-null and either showTimer is set or the
        // options are active. In every other case, including options == null, the remembered
        // defaults are used.
        Options activeOptions = !showTimer && (options == null || !options.isActive()) || options == null
                ? defaultOptions : options;

        // The three shared borders are created on the first composition and kept for the life of
        // their slots, whatever showKey becomes.
        Object primaryBorderObj = composer.rememberedValue();
        Deferred2 primaryBorder = (Deferred2) (primaryBorderObj == empty ? SharedHelpers.rememberBorder(composer) : primaryBorderObj);
        Object secondaryBorderObj = composer.rememberedValue();
        Deferred2 secondaryBorder = (Deferred2) (secondaryBorderObj == empty ? SharedHelpers.rememberBorder(composer) : secondaryBorderObj);
        Object errorBorderObj = composer.rememberedValue();
        Deferred2 errorBorder = (Deferred2) (errorBorderObj == empty ? SharedHelpers.rememberBorder(composer) : errorBorderObj);

        // One Deferred2 per season, rebuilt when the season count changes, so seasonBorders.get(i)
        // always exists for every season index.
        boolean seasonCountChanged = composer.changedInt(seasons.size());
        Object seasonBordersObj = composer.rememberedValue();
        if (seasonCountChanged || seasonBordersObj == empty) {
            int count = seasons.size();
            ArrayList borders = new ArrayList<>(count);
            seasonBordersObj = borders;
            for (int i = 0; i < count; i++) {
                borders.add(new Deferred2());
            }
            composer.updateRememberedValue(seasonBordersObj);
        }
        List seasonBorders = (List) seasonBordersObj;

        Integer seasonNumberKey = season != null ? Integer.valueOf(season.number) : null;
        int episodeCount = episodes.size();
        // Episode borders are rebuilt when the shown season or its episode count changes, keeping
        // one Deferred2 per episode.
        boolean episodeBordersChanged = composer.changed(seasonNumberKey) | composer.changedInt(episodeCount);
        Object episodeBordersObj = composer.rememberedValue();
        if (episodeBordersChanged || episodeBordersObj == empty) {
            int count = episodes.size();
            ArrayList borders = new ArrayList<>(count);
            episodeBordersObj = borders;
            for (int i = 0; i < count; i++) {
                borders.add(new Deferred2());
            }
            composer.updateRememberedValue(episodeBordersObj);
        }
        List episodeBorders = (List) episodeBordersObj;

        PickerShape listState = ListStates.rememberListState(0, composer, 3);
        boolean timerKey = composer.changed(showKey);
        Object timerObj = composer.rememberedValue();
        if (timerKey || timerObj == empty) {
            timerObj = TextNormalizer.mutableStateOf(showTimer);
            composer.updateRememberedValue(timerObj);
        }
        MutableState timerState = (MutableState) timerObj;
        Boolean showTimerKey = showTimer;
        boolean expandSyncChanged = composer.changed(timerState)
                | ((changed1 & 0x70 ^ 0x30) > 32 && composer.changedBoolean(showTimer) || (changed1 & 0x30) == 32)
                | composer.changed(sheetState) | composer.changed(episodesOpenState);
        Object expandSyncObj = composer.rememberedValue();
        if (expandSyncChanged || expandSyncObj == empty) {
            expandSyncObj = new ExpandedSyncEffect(showTimer, sheetState, episodesOpenState, primaryBorder, timerState, null);
            composer.updateRememberedValue(expandSyncObj);
        }
        ComposeUtilKt.launchedEffect1((SuspendFunction2) expandSyncObj, composer, showTimerKey);

        Object sizeObj = composer.rememberedValue();
        if (sizeObj == empty) {
            // Poster sizes are converted with the density at the first composition and are not
            // recomputed later.
            sizeObj = new float[]{density.getDensity() * 225.4F, density.getDensity() * 300.5F};
            composer.updateRememberedValue(sizeObj);
        }
        float[] posterSizes = (float[]) sizeObj;

        ImageState image = RailContent2.rememberImage(info.background, true, composer, shiftedChanged & 0x70);

        // An ERROR state caused by UnavailableReason.CAPPED does not set showError. Any other
        // reason, including null, does.
        boolean showError = episodesState == EpisodesLoadState.ERROR && unavailableReason != UnavailableReason.CAPPED;

        Object retryObj = composer.rememberedValue();
        if (retryObj == empty) {
            retryObj = new Factory((byte) 18);
            composer.updateRememberedValue(retryObj);
        }
        MutableState retryState = (MutableState) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) retryObj, composer, 48);

        Object restoreObj = composer.rememberedValue();
        if (restoreObj == empty) {
            restoreObj = new Factory((byte) 19);
            composer.updateRememberedValue(restoreObj);
        }
        MutableState restoreState = (MutableState) LazyFactory.rememberSaveable(new Object[]{showKey},
                (Supplier2) restoreObj, composer, 48);

        Object[] colorKeys = {showKey};
        int colorChangedBits = changed1 & 0xe ^ 6;
        boolean colorChanged = colorChangedBits > 4 && composer.changedInt(bgColor) || (changed1 & 6) == 4;
        Object colorObj = composer.rememberedValue();
        // colorHolder's factory is rebuilt from bgColor when the changed1 bits report that bgColor
        // changed. This uses the same rule as info, but on the second mask.
        if (colorChanged || colorObj == empty) {
            colorObj = new CountFactory(bgColor, (byte) 4);
            composer.updateRememberedValue(colorObj);
        }
        Counter colorHolder = (Counter) LazyFactory.rememberSaveable(colorKeys, (Supplier2) colorObj, composer, 0);

        // Index of the primary episode inside the shown season.
        boolean episodeIndexChanged = composer.changed(season) | composer.changedInt(seasonNumber)
                | composer.changedInt(episodeNumber);
        Object initialEpisodeObj = composer.rememberedValue();
        if (episodeIndexChanged || initialEpisodeObj == empty) {
            int episodeIndex = -1;
            // The primary episode is searched only when the shown season is the primary's season.
            // Otherwise, or when no episode number matches, index 0 is used. For episode numbers
            // [1, 2, 5], episodeNumber 5 gives 2.
            if (season != null && season.number == seasonNumber) {
                Iterator episodeIterator = season.items.iterator();
                int position = 0;
                while (episodeIterator.hasNext()) {
                    if (((EpisodeInfo) episodeIterator.next()).number == episodeNumber) {
                        episodeIndex = position;
                        break;
                    }
                    position++;
                }
                if (episodeIndex < 0) {
                    episodeIndex = 0;
                }
            } else {
                episodeIndex = 0;
            }
            initialEpisodeObj = episodeIndex;
            composer.updateRememberedValue(initialEpisodeObj);
        }
        int initialEpisodeIndex = ((Number) initialEpisodeObj).intValue();

        // RenderContent restarts whenever the show, the load state, the shown season number or the
        // computed initial episode changes.
        Object[] episodeKeys = {showKey, episodesState, season != null ? Integer.valueOf(season.number) : null,
                initialEpisodeIndex};
        boolean episodeEffectChanged = (infoChangedBits > 4 && composer.changed(info) || (changed & 6) == 4)
                | composer.changedInstance(season) | composer.changed(restoreState);
        episodeEffectChanged = episodeEffectChanged | composer.changed(seasonPickedState) | composer.changed(episodeIndexHolder)
                | composer.changedInt(initialEpisodeIndex) | composer.changed(listState);
        Object episodeEffectObj = composer.rememberedValue();
        if (episodeEffectChanged || episodeEffectObj == empty) {
            episodeEffectObj = new RenderContent(info, season, seasonPickedState, episodeIndexHolder, initialEpisodeIndex,
                    listState, restoreState, null);
            composer.updateRememberedValue(episodeEffectObj);
        }
        ComposeUtilKt.launchedEffectKeys(episodeKeys, (SuspendFunction2) episodeEffectObj, composer);

        Integer colorKey = bgColor;
        boolean colorEffectChanged = (colorChangedBits > 4 && composer.changedInt(bgColor) || (changed1 & 6) == 4)
                | composer.changed(colorHolder) | composer.changed(seasonPickedState) | composer.changed(pendingScrollState)
                | composer.changed(episodesOpenState);
        colorEffectChanged = colorEffectChanged | composer.changed(pendingFocusState);
        Object colorEffectObj = composer.rememberedValue();
        if (colorEffectChanged || colorEffectObj == empty) {
            colorEffectObj = new SearchPageEffect(bgColor, seasonPickedState, pendingScrollState, episodesOpenState,
                    pendingFocusState, colorHolder, null);
            composer.updateRememberedValue(colorEffectObj);
        }
        // SearchPageEffect is keyed only by bgColor, so a colour change relaunches it. The state
        // holders it receives are the same instances given to the other effects.
        ComposeUtilKt.launchedEffect1((SuspendFunction2) colorEffectObj, composer, colorKey);

        // The focus keys hold the pending-focus value, the load state, both initial indexes and
        // the season count. A change in any of them restarts LoadingPage with the current borders
        // and indexes.
        Object[] focusKeys = new Object[5];
        focusKeys[0] = pendingFocusState.getValue();
        Integer initialSeasonKey = initialSeasonIndex;
        Integer initialEpisodeKey = initialEpisodeIndex;
        Integer seasonSizeKey = seasons.size();
        focusKeys[1] = episodesState;
        focusKeys[2] = initialSeasonKey;
        focusKeys[3] = initialEpisodeKey;
        focusKeys[4] = seasonSizeKey;
        boolean focusChanged = composer.changed(pendingFocusState)
                | (infoChangedBits > 4 && composer.changed(info) || (changed & 6) == 4)
                | composer.changedInstance(seasons);
        focusChanged = focusChanged | composer.changed(seasonIndexHolder);
        focusChanged = focusChanged | composer.changedInt(initialSeasonIndex) | composer.changed(episodeIndexHolder)
                | composer.changedInt(initialEpisodeIndex) | composer.changed(listState) | composer.changed(episodesOpenState)
                | composer.changedBoolean(showError);
        focusChanged = focusChanged | composer.changedBoolean(hasSeasonsState);
        focusChanged = focusChanged | composer.changedInt(seasonIndex) | composer.changedInstance(episodes)
                | composer.changedInstance(seasonBorders) | composer.changedInstance(episodeBorders);
        Object focusObj = composer.rememberedValue();
        if (focusChanged || focusObj == empty) {
            focusObj = new LoadingPage(pendingFocusState, info, seasons, seasonIndexHolder, initialSeasonIndex,
                    episodeIndexHolder, initialEpisodeIndex, listState, episodesOpenState, showError, hasSeasonsState,
                    seasonIndex, episodes, primaryBorder, secondaryBorder, errorBorder, seasonBorders, episodeBorders, null);
            composer.updateRememberedValue(focusObj);
        }
        ComposeUtilKt.launchedEffectKeys(focusKeys, (SuspendFunction2) focusObj, composer);

        boolean stateKey = composer.changed(showKey);
        Object lastStatesObj = composer.rememberedValue();
        if (stateKey || lastStatesObj == empty) {
            // lastStates is a one-element array seeded with the load state from the show's first
            // composition and recreated only when showKey changes. Every EpisodeFocusEffect built
            // for that show receives this same array instance.
            EpisodesLoadState[] states = new EpisodesLoadState[1];
            states[0] = episodesState;
            lastStatesObj = states;
            composer.updateRememberedValue(lastStatesObj);
        }
        EpisodesLoadState[] lastStates = (EpisodesLoadState[]) lastStatesObj;
        boolean stateEffectChanged = ((changed & 0x70000000 ^ 0x30000000) > 536870912 && composer.changedBoolean(false)
                || (changed & 0x30000000) == 536870912) | composer.changedInstance(lastStates);
        stateEffectChanged = stateEffectChanged | (infoChangedBits > 4 && composer.changed(info) || (changed & 6) == 4);
        boolean colorKeyChanged = colorChangedBits > 4 && composer.changedInt(bgColor) || (changed1 & 6) == 4;
        stateEffectChanged = stateEffectChanged | colorKeyChanged | composer.changed(colorHolder)
                | composer.changed(pendingFocusState) | composer.changedBoolean(showError);
        stateEffectChanged = stateEffectChanged | composer.changed(retryState) | composer.changed(episodesOpenState)
                | composer.changed(episodeIndexHolder) | composer.changedBoolean(hasSeasonsState)
                | composer.changedInt(seasonIndex) | composer.changedInstance(episodes)
                | composer.changedInstance(seasonBorders) | composer.changedInstance(episodeBorders);
        Object stateEffectObj = composer.rememberedValue();
        if (stateEffectChanged || stateEffectObj == empty) {
            stateEffectObj = new EpisodeFocusEffect(lastStates, info, bgColor, pendingFocusState, showError,
                    episodesOpenState, colorHolder, retryState, episodeIndexHolder, hasSeasonsState, seasonIndex,
                    episodes, primaryBorder, secondaryBorder, errorBorder, seasonBorders, episodeBorders, null);
            composer.updateRememberedValue(stateEffectObj);
        }
        // EpisodeFocusEffect relaunches when the show, the load state or the unavailable reason
        // changes.
        ComposeUtilKt.launchedEffect3(showKey, episodesState, unavailableReason, (SuspendFunction2) stateEffectObj, composer);

        boolean wasLoadingKey = composer.changed(showKey);
        Object wasLoadingObj = composer.rememberedValue();
        if (wasLoadingKey || wasLoadingObj == empty) {
            // wasLoading records whether the show was loading when first composed. It keeps that
            // value until showKey changes, whatever episodesState becomes later.
            wasLoadingObj = episodesState == loading;
            composer.updateRememberedValue(wasLoadingObj);
        }
        boolean wasLoading = (Boolean) wasLoadingObj;

        boolean announcementKey = composer.changed(showKey);
        Object announcementObj = composer.rememberedValue();
        if (announcementKey || announcementObj == empty) {
            announcementObj = TextNormalizer.mutableStateOf(null);
            composer.updateRememberedValue(announcementObj);
        }
        MutableState announcementState = (MutableState) announcementObj;
        boolean announceChanged = composer.changedBoolean(wasLoading)
                | (infoChangedBits > 4 && composer.changed(info) || (changed & 6) == 4)
                | composer.changedInstance(season) | composer.changed(announcementState);
        announceChanged = announceChanged | composer.changedInstance(resources);
        announceChanged = announceChanged | composer.changed(locale);
        Object announceObj = composer.rememberedValue();
        if (announceChanged || announceObj == empty) {
            announceObj = new SeriesPageTrigger(wasLoading, info, season, resources, locale, announcementState, null);
            composer.updateRememberedValue(announceObj);
        }
        // The announcement effect reruns when the load state or the shown season changes. The
        // result exposes announcementState's current value, which may be null.
        ComposeUtilKt.launchedEffect2(episodesState, season, (SuspendFunction2) announceObj, composer);

        boolean canTempVpn = info.vpnActive;
        // A null reason is treated as PROVIDER. The message is picked by ordinal, so it depends on
        // the enum's declaration order. Ordinals 1 and 2 switch to their VPN wording when
        // info.vpnActive is set, and any other ordinal past 3 reaches Errors.fail().
        UnavailableReason resolvedReason = unavailableReason == null ? UnavailableReason.PROVIDER : unavailableReason;
        int reasonOrdinal = resolvedReason.ordinal();
        int supportingMessageResId;
        switch (reasonOrdinal) {
            case 0:
                supportingMessageResId = R.string.error_offline_line;
                break;
            case 1:
                supportingMessageResId = canTempVpn ? R.string.error_blocked_line_vpn : R.string.error_blocked_line;
                break;
            case 2:
                supportingMessageResId = canTempVpn ? R.string.error_unreachable_line_watching_vpn : R.string.error_unreachable_line_watching;
                break;
            case 3:
                supportingMessageResId = R.string.series_error_capped_line;
                break;
            default:
                Errors.fail();
                return null;
        }

        // The combined error text depends on the load state's ordinal. Ordinal 2 joins the empty
        // headline and line with ". ", ordinal 3 joins the error headline with the supporting
        // message chosen above, and any other ordinal gives null. Each branch runs in its own
        // replace group with a distinct key.
        int stateOrdinal = episodesState.ordinal();
        String topErrorText;
        switch (stateOrdinal) {
            case 2:
                composer.startReplaceGroup(-877113117);
                topErrorText = ResourceStrings.stringResource(R.string.series_empty_headline, composer) + ". "
                        + ResourceStrings.stringResource(R.string.series_empty_line, composer);
                composer.endGroup(false);
                break;
            case 3:
                composer.startReplaceGroup(-877117163);
                topErrorText = ResourceStrings.stringResource(R.string.series_error_headline, composer) + ". "
                        + ResourceStrings.stringResource(supportingMessageResId, composer);
                composer.endGroup(false);
                break;
            default:
                composer.startReplaceGroup(-1420591684);
                composer.endGroup(false);
                topErrorText = null;
                break;
        }

        return new SeriesScreenState(info, seasons, primaryTarget, hasSeasonsState, showSeasonPager, showSingleSeason,
                seasonIndex, season, episodes, sheetVisible, defaultOptions, activeOptions, primaryBorder,
                secondaryBorder, errorBorder, seasonBorders, episodeBorders, listState, posterSizes, image,
                supportingMessageResId, (String) announcementState.getValue(), topErrorText, scope,
                seasonPickedState, seasonIndexHolder, episodesOpenState, episodeIndexHolder, pendingScrollState,
                pendingFocusState, expandedState, sheetState, playingState, focusKindState, counterHolder,
                selectionState, currentOnLoad, currentOnToggleOpen, currentOnToggleFavorite, currentOnPrimaryPlay,
                currentOnPrimaryLongPress, currentOnPrimaryUnavailable);
    }

    /**
     * Returns a remembered ElementInfo built from resources and time-format settings: the clock's
     * zone, the 24-hour preference and the first locale. It is rebuilt when the clock,
     * configuration, resources, locale or 24-hour setting changes; otherwise the same instance is
     * returned.
     */
    public static final ElementInfo getAdultCountry(Clock clock, Composer composer) {
        clock.getClass();
        Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
        Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals.LocalConfiguration);
        Locale locale = configuration.getLocales().get(0);
        boolean is24Hour = DateFormat.is24HourFormat(context);
        Resources resources = context.getResources();

        boolean keyChange = composer.changed(clock) | composer.changed(configuration) | composer.changed(resources)
                | composer.changed(locale) | composer.changedBoolean(is24Hour);
        Object cacheObj = composer.rememberedValue();
        if (keyChange || cacheObj == ComposerConstants.EMPTY) {
            cacheObj = new ElementInfo(Objects.requireNonNull(resources), new HelperPair(resources,
                    new TimeFormatSettings(Objects.requireNonNull(clock.getZone()), is24Hour, Objects.requireNonNull(locale))));
            composer.updateRememberedValue(cacheObj);
        }
        return (ElementInfo) cacheObj;
    }

    /**
     * Picks the Deferred2 for the given kind, by kind's ordinal. The mapping depends on the enum's
     * declaration order.
     */
    public static final Deferred2 resolveItemForKind(AgeRatingKind kind, int selectedDepth, EpisodesLoadState loadState,
                                                  boolean hasDynamicImage, boolean selected, int selectedResultCount,
                                                  int episodeCount, Deferred2 fallback, Deferred2 defaultBackground,
                                                  Deferred2 selectedResultBackground, List episodeBackgrounds,
                                                  List selectedResult) {
        switch (kind.ordinal()) {
            case 0:
                return fallback;
            case 1:
                // For kind ordinal 1, the load state's ordinal decides. Ordinal 2 gives fallback,
                // ordinal 3 gives selectedResultBackground only when hasDynamicImage is set, and
                // anything else gives defaultBackground.
                int stateOrdinal = loadState.ordinal();
                if (stateOrdinal == 2) {
                    return fallback;
                }
                if (stateOrdinal == 3) {
                    if (hasDynamicImage) {
                        return selectedResultBackground;
                    }
                    return fallback;
                }
                return defaultBackground;
            case 2:
                // Ordinal 2 looks up episodeBackgrounds at selectedResultCount. It falls back to
                // defaultBackground when that index is out of range.
                Deferred2 seasonItem = (Deferred2) ListUtils.getOrNull(selectedResultCount, episodeBackgrounds);
                return seasonItem != null ? seasonItem : defaultBackground;
            case 3:
                // Ordinal 3 clamps selectedDepth into [0, episodeCount - 1], using 0 as the upper
                // bound when there are no episodes; episodeCount 4 with selectedDepth 9 picks
                // index 3. If selectedResult has no entry there, an unselected item gets fallback
                // and a selected one gets defaultBackground.
                int searchIndex = episodeCount - 1;
                int coercedIndex = Coroutines.coerceIn(selectedDepth, 0, searchIndex < 0 ? 0 : searchIndex);
                Deferred2 episodeItem = (Deferred2) ListUtils.getOrNull(coercedIndex, selectedResult);
                if (episodeItem != null) return episodeItem;
                if (!selected) return fallback;
                return defaultBackground;
            case 4:
                if (hasDynamicImage) {
                    return selectedResultBackground;
                }
                return fallback;
            default:
                Errors.fail();
                return null;
        }
    }

    /**
     * Finds the item whose key (from keyOf) equals selectedKey and reports it with false. If none
     * matches, it uses the first item matching fallbackKey, or 0, flagged true when a selectedKey
     * was given and the list is non-empty. For keys [a, b, c], selectedKey x with fallbackKey b
     * gives (1, true).
     */
    public static final CollectionResult findIndexOfKey(Object selectedKey, List items, Object fallbackKey,
                                                        Invokable keyOf) {
        items.getClass();
        int fallbackIndex = -1;
        boolean preserved = false;
        int selectedIndex;
        search:
        {
            if (selectedKey != null) {
                selectedIndex = 0;
                for (Object item : items) {
                    if (!Equality.areEqual(keyOf.invoke(item), selectedKey)) {
                        selectedIndex++;
                        continue;
                    }
                    break search;
                }
            }
            selectedIndex = -1;
        }
        if (selectedIndex >= 0) {
            Integer index = selectedIndex;
            Boolean moved = Boolean.FALSE;
            return new CollectionResult(index, moved);
        }
        int position = 0;
        for (Object item : items) {
            if (Equality.areEqual(keyOf.invoke(item), fallbackKey)) {
                fallbackIndex = position;
                break;
            }
            position++;
        }
        Integer found = fallbackIndex;
        if (fallbackIndex < 0) {
            found = null;
        }
        Integer resolved = found != null ? found.intValue() : 0;
        Boolean moved = selectedKey != null && !items.isEmpty() ? true : preserved;
        return new CollectionResult(resolved, moved);
    }

    /**
     * Resolves the label for a category key. Genres and the religion key use string resources, the
     * classic key uses the normalized country code, custom keys look up translations by id, and
     * any other key gets the generic "other" label.
     */
    public static String getCategoryLabel(Resources resources, CategoryKeyProvider key, String normalizedCountryCode,
                                          Map translations) {
        resources.getClass();
        key.getClass();
        normalizedCountryCode.getClass();
        translations.getClass();

        if (key instanceof GenreCategoryKey) {
            String string = resources.getString(Defaults3.getGenreStringRes(((GenreCategoryKey) key).genre));
            string.getClass();
            return string;
        } else if (key.equals(ClassicCategoryKey.INSTANCE)) {
            // The classic label is the normalized code itself, with two exceptions:
            // "vod_tab_classic_tr" maps to its localized resource, and a blank code or any other
            // "vod_tab_" code yields "". getTabTitle applies the same rule without normalizing.
            String normalized = LanguageUtils.normalize(normalizedCountryCode);
            if (!normalized.equals("vod_tab_classic_tr")) {
                return (StringExtensions.isBlank(normalized) || NumberParser2.startsWith(normalized, "vod_tab_", false)) ? "" : normalized;
            } else {
                String string = resources.getString(R.string.vod_tab_classic_tr);
                string.getClass();
                return string;
            }
        } else if (key.equals(ReligionCategoryKey.INSTANCE)) {
            String string = resources.getString(R.string.vod_tab_religion);
            string.getClass();
            return string;
        } else if (key instanceof CustomCategoryKey) {
            String id = ((CustomCategoryKey) key).id;
            String category = (String) translations.get(id);
            // A custom key with no translation, or an empty one, produces an empty label rather
            // than its id.
            if (category == null || TextChecks.isEmptyText(category)) return "";
            return category;
        } else {
            Marker defaultCategory = Categories.DEFAULT;
            String string = resources.getString(R.string.category_other);
            string.getClass();
            return string;
        }
    }

    /**
     * Turns saved filter codes into film filter entries while keeping input order. Each entry
     * carries selectedTab and its saved count.
     */
    public static final List parseMovieFilters(String selectedTab, List filterGroups) {
        FilterScope scope = FilterScope.FILM;
        selectedTab.getClass();
        filterGroups.getClass();
        if (filterGroups.isEmpty()) {
            return EmptyList.INSTANCE;
        }

        HashSet seenIds = new HashSet(filterGroups.size());
        ArrayList result = new ArrayList(filterGroups.size());
        for (SavedFilter filterGroup : (List<SavedFilter>) filterGroups) {
            int count = filterGroup.count;
            String id = filterGroup.code;
            // Entries with a non-positive count are skipped before their code is recorded, so a
            // zero-count "n" does not block a later positive "n". Among positive entries, only the
            // first of each code is kept.
            if (count <= 0 || !seenIds.add(id)) {
                continue;
            }

            FilterTag tag = null;
            // Single-letter codes map to fixed tags. "cl" becomes a classic tag for the normalized
            // selectedTab, or no tag when that is blank.
            switch (id.hashCode()) {
                case 97:
                    if (id.equals("a")) {
                        tag = AllTag.INSTANCE;
                        break;
                    }
                    break;
                case 98:
                    if (id.equals("b")) {
                        tag = CodeBTag.INSTANCE;
                        break;
                    }
                    break;
                case 99:
                    if (id.equals("c")) {
                        tag = CodeCTag.INSTANCE;
                        break;
                    }
                    break;
                case 110:
                    if (id.equals("n")) {
                        tag = NewTag.INSTANCE;
                        break;
                    }
                    break;
                case 111:
                    if (id.equals("o")) {
                        tag = OtherTag.INSTANCE;
                        break;
                    }
                    break;
                case 114:
                    if (id.equals("r")) {
                        tag = ReligionCategory.INSTANCE;
                        break;
                    }
                    break;
                case 3177:
                    if (id.equals("cl")) {
                        String normalizedTab = LanguageUtils.normalize(selectedTab);
                        if (StringExtensions.isBlank(normalizedTab)) normalizedTab = null;
                        tag = normalizedTab != null ? new ClassicTag(normalizedTab) : null;
                        break;
                    }
                    break;
            }
            // Codes the switch did not claim are tried as genre codes. Codes that still give no
            // tag are dropped. For example, "g12" becomes a GenreTag only if GenreLookup knows 12
            // and that genre supports films.
            if (tag == null) {
                Genre genre = parseGenreCode(id, ContentKind.FILM);
                tag = genre != null ? new GenreTag(genre) : null;
            }
            if (tag != null) {
                result.add(new FilterEntry(tag, selectedTab, filterGroup.count, scope, null, null, 48));
            }
        }
        return result;
    }

    /**
     * Applies the same rules as parseMovieFilters, but builds series tags and entries and accepts
     * only genres that support series.
     */
    public static final List parseSeriesFilters(String selectedTab, List filterGroups) {
        FilterScope scope = FilterScope.SERIES;
        selectedTab.getClass();
        filterGroups.getClass();
        if (filterGroups.isEmpty()) {
            return EmptyList.INSTANCE;
        }

        HashSet seenIds = new HashSet(filterGroups.size());
        ArrayList result = new ArrayList(filterGroups.size());
        for (SavedFilter filterGroup : (List<SavedFilter>) filterGroups) {
            int count = filterGroup.count;
            String id = filterGroup.code;
            if (count <= 0 || !seenIds.add(id)) {
                continue;
            }

            SeriesFilterTag tag = null;
            switch (id.hashCode()) {
                case 97:
                    if (id.equals("a")) {
                        tag = SeriesAllTag.INSTANCE;
                        break;
                    }
                    break;
                case 98:
                    if (id.equals("b")) {
                        tag = SeriesCodeBTag.INSTANCE;
                        break;
                    }
                    break;
                case 99:
                    if (id.equals("c")) {
                        tag = SeriesCodeCTag.INSTANCE;
                        break;
                    }
                    break;
                case 110:
                    if (id.equals("n")) {
                        tag = SeriesNewTag.INSTANCE;
                        break;
                    }
                    break;
                case 111:
                    if (id.equals("o")) {
                        tag = SeriesOtherTag.INSTANCE;
                        break;
                    }
                    break;
                case 114:
                    if (id.equals("r")) {
                        tag = SeriesReligionTag.INSTANCE;
                        break;
                    }
                    break;
                case 3177:
                    if (id.equals("cl")) {
                        String normalizedTab = LanguageUtils.normalize(selectedTab);
                        if (StringExtensions.isBlank(normalizedTab)) normalizedTab = null;
                        tag = normalizedTab != null ? new SeriesClassicTag(normalizedTab) : null;
                        break;
                    }
                    break;
            }
            if (tag == null) {
                Genre genre = parseGenreCode(id, ContentKind.SERIES);
                tag = genre != null ? new SeriesGenreTag(genre) : null;
            }
            if (tag != null) {
                result.add(new SeriesFilterEntry(tag, selectedTab, filterGroup.count, scope, null, null, 48));
            }
        }
        return result;
    }

    /**
     * Builds a verbatim TTS span from the annotation's text. A null annotation fails the
     * instanceof test and reaches Errors.fail().
     */
    public static final TtsSpan toVerbatimSpan(VerbatimAnnotation annotation) {
        if (annotation instanceof VerbatimAnnotation) {
            return new TtsSpan.VerbatimBuilder(annotation.verbatim).build();
        }
        Errors.fail();
        return null;
    }

    /**
     * Keeps the range's start, end and tag but replaces the item with its StringAnnotation's
     * value. Any other item type fails the cast.
     */
    public static final AnnotatedRange convertToStringValue(AnnotatedRange source) {
        Object item = source.item;
        item.getClass();
        String value = ((StringAnnotation) item).value;
        int textStart = source.start;
        int textEnd = source.end;
        String textDirection = source.tag;
        return new AnnotatedRange(textStart, textEnd, value, textDirection);
    }

    /**
     * Restartable wrapper that renders the tab through tn.render. It skips the call when nothing
     * it depends on has changed and registers itself to rerun with the same arguments.
     */
    public static final void renderContent(boolean showBackground, Supplier2 showCategoryName, Supplier2 selectAction,
                                           Supplier2 backAction, Supplier2 menuAction, Supplier2 playAction,
                                           Supplier2 optionalAction, TabDefinition tn,
                                           Composer composer, int changed) {
        showCategoryName.getClass();
        selectAction.getClass();
        backAction.getClass();
        menuAction.getClass();
        playAction.getClass();
        tn.getClass();

        composer.startRestartGroup(741805492);
        // Each parameter gets its own group of bits in the mask. The higher bit (4, 32, 256, ...)
        // marks the parameter as changed and the lower one (2, 16, 128, ...) as unchanged. If only
        // showBackground changed, the mask gets 4, plus 16, 128 and so on for the rest.
        int newKeyBit = changed | (composer.changedBoolean(showBackground) ? 4 : 2);
        newKeyBit |= composer.changedInstance(showCategoryName) ? 32 : 16;
        newKeyBit |= composer.changedInstance(selectAction) ? 256 : 128;
        newKeyBit |= composer.changedInstance(backAction) ? 2048 : 1024;
        newKeyBit |= composer.changedInstance(menuAction) ? 16384 : 8192;
        newKeyBit |= composer.changedInstance(playAction) ? 131072 : 65536;
        newKeyBit |= composer.changedInstance(optionalAction) ? 1048576 : 524288;
        newKeyBit |= composer.changed(tn) ? 8388608 : 4194304;

        // The masked value equals 4793490 only when bit 0 is clear and every parameter carries its
        // unchanged bit; then the composer may skip rendering. Bit 0 and bits above 24 are
        // stripped before the mask is passed on.
        if (composer.shouldExecute(newKeyBit & 1, (newKeyBit & 0x492493) != 4793490)) {
            tn.render(showBackground, showCategoryName, selectAction, backAction, menuAction, playAction,
                    optionalAction, composer, newKeyBit & 0x1FFFFFE);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original changed value, not the computed mask, so a
            // rerun redoes every comparison.
            scope.updateBlock = new ContentRestarter(showBackground, showCategoryName, selectAction, backAction,
                    menuAction, playAction, optionalAction, tn, changed);
        }
    }

    /**
     * Feeds one pointer change into a two-axis velocity tracker. The tracker is reset at the start
     * of a gesture and when an up event arrives after a pause.
     */
    public static final void updateTimeWindow(VelocityTrackerHolder timeWindow, PointerChange event) {
        VelocityPair tracker = (VelocityPair) timeWindow.tracker;
        AxisVelocity velocity = (AxisVelocity) tracker.yAxis;
        AxisVelocity lastEvent = (AxisVelocity) tracker.xAxis;
        boolean canDispatch = PointerChanges.isDown(event);
        long newEventTime = event.uptime;
        // A down event starts a new gesture: both axes and lastTime are cleared before any
        // position is added.
        if (canDispatch) {
            lastEvent.reset();
            velocity.reset();
            tracker.lastTime = 0L;
        }
        // Moves add their historical samples in order before the current sample, so the tracker
        // sees every intermediate position. An up event adds no position.
        if (!PointerChanges.isUp(event)) {
            List historicalBatches = event.historical();
            int count = historicalBatches.size();
            for (int i = 0; i < count; i++) {
                HistoricalPoint historicalBatch = (HistoricalPoint) historicalBatches.get(i);
                tracker.addPosition(historicalBatch.uptime, Offsets.offsetBy(historicalBatch.position, 0L));
            }
            tracker.addPosition(newEventTime, Offsets.offsetBy(event.position, 0L));
        }
        // An up event arriving more than 40 after the last recorded time clears the tracker, so
        // movement from before the pause leaves no velocity.
        if (PointerChanges.isUp(event) && newEventTime - tracker.lastTime > 40L) {
            lastEvent.reset();
            velocity.reset();
            tracker.lastTime = 0L;
        }
        tracker.lastTime = newEventTime;
    }

    public static String getAdultCategoryName(Resources resources) {
        resources.getClass();
        Marker defaultCategory = Categories.DEFAULT;
        String string = resources.getString(R.string.category_adult);
        string.getClass();
        return string;
    }

    /**
     * Builds a chain of FilterContext links from a class outwards to its enclosing classes,
     * splitting the receiver's type arguments among them. Each class takes as many arguments as it
     * declares, starting at seen, and the outermost non-inner class takes the rest. Arguments [A,
     * B, C] for a one-parameter inner class inside a two-parameter class give [A], then [B, C].
     */
    public static final FilterContext buildPageChain(TypeReference receiver, ClassDecl linkedList, int seen) {
        // A null or error class ends the chain with null. An inner class whose container is not a
        // ClassDecl also gets null as its outer link.
        if (linkedList == null || ErrorTypes.isError(linkedList)) {
            return null;
        }
        // index marks the end of this class's slice: its own parameter count added to the
        // arguments already used by inner classes.
        int index = linkedList.getTypeParameters().size() + seen;
        if (!linkedList.isInner()) {
            int previousCount = receiver.getArguments().size();
            // A non-inner class must end exactly at the argument count. A mismatch is reported
            // through Diagnostics, but the link is still built from the remaining arguments.
            if (index != previousCount) {
                Diagnostics.report(linkedList);
            }
            return new FilterContext(linkedList, receiver.getArguments().subList(seen, receiver.getArguments().size()), null);
        }
        List paramSubList = receiver.getArguments().subList(seen, index);
        Declaration container = linkedList.getContainer();
        return new FilterContext(linkedList, paramSubList,
                buildPageChain(receiver, container instanceof ClassDecl ? (ClassDecl) container : null, index));
    }

    /**
     * Maps a raw tab id to its title. "vod_tab_classic_tr" gives the localized resource, blank ids
     * and other "vod_tab_" ids give "", and anything else is shown as is.
     */
    public static String getTabTitle(Resources resources, String selectedTab) {
        resources.getClass();
        selectedTab.getClass();
        if (selectedTab.equals("vod_tab_classic_tr")) {
            String string = resources.getString(R.string.vod_tab_classic_tr);
            string.getClass();
            return string;
        } else {
            return (StringExtensions.isBlank(selectedTab) || NumberParser2.startsWith(selectedTab, "vod_tab_", false)) ? "" : selectedTab;
        }
    }

    /**
     * Traverses source from the root, collecting items and predicates into a SeriesFilterBuilder.
     * It then copies items into a fresh buffer: other items must pass every predicate, and
     * separators are tidied so none lead, trail or repeat.
     */
    public static final FlowBuilder buildFilteredSequence(FilterSource source) {
        SeriesFilterBuilder builder = new SeriesFilterBuilder();
        MethodRef addFilter = new MethodRef(1, builder, SeriesFilterBuilder.class, "addFilter",
                "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 19);
        ChainedCallback collect = new ChainedCallback(builder, (byte) 22);
        ChainedCallback visitor = new ChainedCallback(collect, addFilter);
        Traversal.traverse(source, TraversalKeys.ROOT, visitor);

        ItemBuffer buffer = new ItemBuffer();
        ItemBuffer items = builder.items;
        Object[] results = items.content;
        int resultCount = items.size;
        // atStart stays true until the first non-separator item is seen, whether or not a
        // predicate accepts that item.
        boolean atStart = true;
        FilterItem prev = null;
        FilterItem separator = FilterItems.SEPARATOR;
        for (int i = 0; i < resultCount; i++) {
            FilterItem result = (FilterItem) results[i];
            // Leading separators are dropped.
            if (atStart && result == separator) {
                continue;
            }
            atStart = false;
            // Consecutive separators collapse into one.
            if (result == separator && prev == separator) {
                continue;
            }
            // prev changes only when an item is accepted, so a rejected item between two
            // separators still lets them collapse. With x rejected, [a, SEP, x, SEP, b] gives [a,
            // SEP, b].
            boolean accepted = true;
            if (result != separator) {
                ItemBuffer filters = builder.filters;
                Object[] predicates = filters.content;
                int count = filters.size;
                for (int j = 0; j < count; j++) {
                    // Predicates run in registration order, and the first one that rejects ends
                    // the check.
                    if (!(Boolean) ((Invokable) predicates[j]).invoke(result)) {
                        accepted = false;
                        break;
                    }
                }
            }
            if (accepted) {
                buffer.add(result);
                prev = result;
            }
        }
        // A trailing separator is dropped.
        if ((FilterItem) (!buffer.isEmpty() ? buffer.content[buffer.size - 1] : null) == separator) {
            buffer.removeAt(buffer.size - 1);
        }

        // The list view over the buffer is created once and cached on the buffer.
        ItemListView view = buffer.view;
        if (view == null) {
            view = new ItemListView(buffer);
            buffer.view = view;
        }
        return new FlowBuilder(view);
    }

    /**
     * Returns the class's declared type parameters. When the class is inner or sits inside a
     * ClassMarker, captured copies of parameters visible from its enclosing declarations follow
     * them.
     */
    public static final List mergeChildLists(ClassDecl descriptor) {
        List declared = descriptor.getTypeParameters();
        declared.getClass();
        if (!descriptor.isInner() && !(descriptor.getContainer() instanceof ClassMarker)) {
            return declared;
        }
        int marker = DescriptorMarkers.MARKER;
        ParentSteps parents = ParentSteps.NEXT;
        // The container sequence starts at the parent, because drop(1) removes the descriptor
        // itself. It passes through the take, filter and children selectors to gather parameters
        // from enclosing declarations.
        Seq containing = CollectionUtils.drop(CollectionUtils.generateSequence(parents, descriptor), 1);
        Selectors takeCondition = Selectors.TAKE_CONDITION;
        MappedIterable taken = new MappedIterable(containing, takeCondition);
        Selectors filterCondition = Selectors.FILTER_CONDITION;
        TransformingIterable filtered = new TransformingIterable(taken, true, filterCondition);
        Selectors children = Selectors.CHILDREN;
        List fromContainers = CollectionUtils.toList(new FilteredIterable(filtered, children, IteratorFactories.ITERATOR));

        // Type parameters of the nearest enclosing class.
        Iterator iterator = CollectionUtils.drop(CollectionUtils.generateSequence(parents, descriptor), 1).iterator();
        List outerParameters;
        Object element;
        // The loop walks containers until it reaches the first ClassDescriptorHolder. If there is
        // none, outerParameters stays null and later becomes an empty list.
        do {
            boolean hasNext = iterator.hasNext();
            outerParameters = null;
            if (!hasNext) {
                element = null;
                break;
            }
            element = iterator.next();
        } while (!(element instanceof ClassDescriptorHolder));
        TypeParameterOwner owner = (ClassDescriptorHolder) element;
        if (owner != null) {
            TypeShape constructor = owner.getTypeConstructor();
            if (constructor != null) {
                outerParameters = constructor.getParameters();
            }
        }
        if (outerParameters == null) {
            outerParameters = EmptyList.INSTANCE;
        }
        if (fromContainers.isEmpty() && outerParameters.isEmpty()) {
            List list1 = descriptor.getTypeParameters();
            list1.getClass();
            return list1;
        }
        // Container parameters come before the outer class's parameters. Every CapturedParam is
        // built with declared.size() as its index base, and the result keeps the declared
        // parameters first.
        ArrayList flatList = ListUtils.plus(fromContainers, outerParameters);
        ArrayList parameterList = new ArrayList<>(ComposeUtilKt.collectionSizeOrDefault(flatList, 10));
        for (TypeParam parameter : (ArrayList<TypeParam>) flatList) {
            parameter.getClass();
            int size = declared.size();
            parameterList.add(new CapturedParam(parameter, descriptor, size));
        }
        return ListUtils.plus(declared, parameterList);
    }

    /**
     * Adds elements to a while keeping first-seen order and dropping duplicates. Empty elements
     * returns a as it is, even when null. A null a returns elements itself, a LinkedHashSet a is
     * extended in place, and any other collection is copied into a new LinkedHashSet first.
     */
    public static final Collection unionCollections(Collection a, Collection elements) {
        elements.getClass();
        if (elements.isEmpty()) {
            return a;
        }
        if (a == null) {
            return elements;
        }
        if (a instanceof LinkedHashSet) {
            ((LinkedHashSet) a).addAll(elements);
            return a;
        }
        LinkedHashSet iterable = new LinkedHashSet(a);
        iterable.addAll(elements);
        return iterable;
    }

    /**
     * Sums col[i]·result[i] over col's length, so result must be at least as long. fitPolynomial
     * uses it for projections and, passing the same array twice, for squared norms.
     */
    public static final float dotProduct(float[] col, float[] result) {
        int n = col.length;
        float sumOfSquares = 0.0f;
        for (int i = 0; i < n; i++) {
            sumOfSquares = sumOfSquares + col[i] * result[i];
        }
        return sumOfSquares;
    }

    /**
     * Turns film filter entries back into saved codes, the inverse of parseMovieFilters. It is all
     * or nothing: it returns null as soon as one positive-count entry cannot be encoded.
     */
    public static ArrayList encodeMovieFilters(ArrayList filters) {
        ArrayList encoded = new ArrayList(filters.size());
        for (FilterEntry item : (ArrayList<FilterEntry>) filters) {
            int count = item.count;
            FilterTag tag = item.tag;
            if (count <= 0) {
                continue;
            }

            String encodedValue;
            // A tag id starting with "~user:" makes the whole list impossible to encode.
            if (NumberParser2.startsWith(tag.getId(), "~user:", false)) {
                return null;
            }
            if (tag.equals(AllTag.INSTANCE)) {
                encodedValue = "a";
            } else if (tag.equals(NewTag.INSTANCE)) {
                encodedValue = "n";
            } else if (tag.equals(CodeCTag.INSTANCE)) {
                encodedValue = "c";
            } else if (tag.equals(CodeBTag.INSTANCE)) {
                encodedValue = "b";
            } else if (tag instanceof GenreTag) {
                Genre genre = ((GenreTag) tag).genre;
                // Genre codes are built from the genre id through SharedHelpers.prefixed with "g".
                // A genre that does not support films cannot be encoded.
                encodedValue = genre.supports(ContentKind.FILM) ? SharedHelpers.prefixed(genre.id, "g") : null;
            } else if (tag instanceof ClassicTag) {
                // Only the "cl" code is stored, not the tab; parsing restores the tab from the
                // selectedTab it is given.
                encodedValue = !StringExtensions.isBlank(((ClassicTag) tag).tab) ? "cl" : null;
            } else if (tag.equals(ReligionCategory.INSTANCE)) {
                encodedValue = "r";
            } else if (tag.equals(OtherTag.INSTANCE)) {
                encodedValue = "o";
            } else {
                // User and none tags have no code and lead to the null result. Any other unknown
                // tag reaches Errors.fail().
                if (!((tag instanceof UserTag) || tag.equals(NoneTag.INSTANCE))) {
                    Errors.fail();
                    return null;
                }
                encodedValue = null;
            }

            if (encodedValue != null) {
                SavedFilter encodedFilter = new SavedFilter(encodedValue, item.count);
                encoded.add(encodedFilter);
            } else {
                return null;
            }
        }
        return encoded;
    }

    /**
     * Mirrors encodeMovieFilters for series entries, accepting only genres that support series.
     */
    public static ArrayList encodeSeriesFilters(ArrayList filters) {
        ArrayList encoded = new ArrayList(filters.size());
        for (SeriesFilterEntry item : (ArrayList<SeriesFilterEntry>) filters) {
            int count = item.count;
            SeriesFilterTag tag = item.tag;
            if (count <= 0) {
                continue;
            }

            String encodedValue;
            if (NumberParser2.startsWith(tag.getId(), "~user:", false)) {
                return null;
            }
            if (tag.equals(SeriesAllTag.INSTANCE)) {
                encodedValue = "a";
            } else if (tag.equals(SeriesNewTag.INSTANCE)) {
                encodedValue = "n";
            } else if (tag.equals(SeriesCodeCTag.INSTANCE)) {
                encodedValue = "c";
            } else if (tag.equals(SeriesCodeBTag.INSTANCE)) {
                encodedValue = "b";
            } else if (tag instanceof SeriesGenreTag) {
                Genre genre = ((SeriesGenreTag) tag).genre;
                encodedValue = genre.supports(ContentKind.SERIES) ? SharedHelpers.prefixed(genre.id, "g") : null;
            } else if (tag instanceof SeriesClassicTag) {
                encodedValue = !StringExtensions.isBlank(((SeriesClassicTag) tag).tab) ? "cl" : null;
            } else if (tag.equals(SeriesReligionTag.INSTANCE)) {
                encodedValue = "r";
            } else if (tag.equals(SeriesOtherTag.INSTANCE)) {
                encodedValue = "o";
            } else {
                if (!((tag instanceof SeriesUserTag) || tag.equals(SeriesNoneTag.INSTANCE))) {
                    Errors.fail();
                    return null;
                }
                encodedValue = null;
            }

            if (encodedValue != null) {
                SavedFilter encodedFilter = new SavedFilter(encodedValue, item.count);
                encoded.add(encodedFilter);
            } else {
                return null;
            }
        }
        return encoded;
    }

    /**
     * Checks the first two bytes of a cut-off multi-byte UTF-8 sequence and combines them, lead
     * byte lowest, into one int; -1 means invalid. As signed bytes, continuation bytes 0x80..0xBF
     * are -128..-65, and no lead byte above -12 (0xF4) starts a valid sequence.
     */
    public static int combineUtf8Bytes(int b0, int b1) {
        if (b0 > -12 || b1 > -65) {
            return -1;
        }
        return b0 ^ (b1 << 8);
    }

    /**
     * Combines the bytes of a sequence cut off at the end of the range. start is the index just
     * after the lead byte and srcRead is the end, so their difference counts the continuation
     * bytes present, 0 to 2. Each case returns -1 if the bytes present cannot begin a valid
     * sequence.
     */
    public static int decodeUtf8Tail(byte[] array, int start, int srcRead) {
        byte b0 = array[start - 1];
        switch (srcRead - start) {
            case 0:
                if (b0 > -12) {
                    return -1;
                }
                return b0;
            case 1:
                return combineUtf8Bytes(b0, array[start]);
            case 2:
                int b1 = array[start];
                int b2 = array[start + 1];
                // Three present bytes are each checked and then combined with shifts of 0, 8 and
                // 16 bits.
                return (b0 > -12 || b1 > -65 || b2 > -65) ? -1 : b0 ^ (b1 << 8) ^ (b2 << 16);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Finds b within the segment's bytes [start, end), counted from the segment's pos, and returns
     * that relative position or -1. start must lie in [0, size) and end in [start, size]; other
     * values are reported with the offending value.
     */
    public static final int segmentIndexOf(BufferSegment segment, byte b, int start, int end) {
        if (start < 0 || start >= segment.size()) {
            Preconditions2.illegalArgument(String.valueOf(start));
            return 0;
        }
        if (start > end || end > segment.size()) {
            Preconditions2.illegalArgument(String.valueOf(end));
            return 0;
        }
        int offset = segment.pos;
        byte[] array = segment.data;
        for (int i = start; i < end; i++) {
            byte current = array[offset + i];
            if (current == b) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the absolute position of the first b in the source, reading more data as needed,
     * searching up to endIndex (exclusive), or -1 if not found. Bit 4 of mask means no endIndex
     * was supplied, so Long.MAX_VALUE is used. A negative endIndex is rejected.
     */
    public static long indexOfByte(ByteSource source, byte b, long endIndex, int mask) {
        if ((mask & 4) != 0) {
            endIndex = Long.MAX_VALUE;
        }
        source.getClass();
        if (0L <= endIndex) {
            if (0L != endIndex) {
                // Each pass requests at least one byte beyond fromIndex and searches the available
                // part. fromIndex then moves to the buffer size, so bytes already searched are not
                // scanned again. The loop ends when a request fails or endIndex is reached, and
                // endIndex 0 returns -1 without reading.
                for (long fromIndex = 0L; fromIndex < endIndex && source.request(1L + fromIndex); fromIndex = source.buffer().size) {
                    FrameBuffer buffer = source.buffer();
                    long minSize = Math.min(endIndex, source.buffer().size);
                    buffer.getClass();
                    long toIndex = Math.min(minSize, buffer.size);
                    CommonUtils.checkRange(buffer.size, fromIndex, toIndex);
                    long found;
                    search:
                    {
                        BufferSegment head;
                        if (fromIndex != toIndex && (head = buffer.head) != null) {
                            long offset = buffer.size;
                            notFound:
                            {
                                int index;
                                // The start segment is found from whichever end is nearer. With
                                // 100 bytes buffered and fromIndex 70, 30 < 70, so the walk starts
                                // at the tail; with fromIndex 20 it starts at the head.
                                if (offset - fromIndex < fromIndex) {
                                    // Closer to the end: walk backwards from the tail.
                                    BufferSegment segment;
                                    for (segment = buffer.tail; segment != null && offset > fromIndex; segment = segment.prev) {
                                        // Subtracting segment lengths from the total until offset
                                        // is at or before fromIndex leaves segment as the one
                                        // containing fromIndex and offset as its first position.
                                        offset -= (long) (segment.limit - segment.pos);
                                        if (offset <= fromIndex) {
                                            break;
                                        }
                                    }
                                    hit:
                                    {
                                        if (offset != -1L) {
                                            // Segments are then scanned forwards, each clipped to
                                            // [fromIndex, toIndex) in its own coordinates. A hit
                                            // gives offset plus the index within the segment.
                                            while (toIndex > offset) {
                                                segment.getClass();
                                                index = segmentIndexOf(segment, b, Math.max((int) (fromIndex - offset), 0),
                                                        Math.min(segment.size(), (int) (toIndex - offset)));
                                                if (index != -1) {
                                                    break hit;
                                                }
                                                offset += (long) segment.size();
                                                segment = segment.next;
                                                if (segment == null || offset >= toIndex) {
                                                    break notFound;
                                                }
                                            }
                                            Preconditions2.illegalState("Check failed.");
                                            return 0L;
                                        }
                                        break notFound;
                                    }
                                } else {
                                    // Closer to the start: walk forwards from the head.
                                    offset = 0L;
                                    while (head != null) {
                                        // In the forward walk, offset is the position of head's
                                        // first byte. It advances until head's end passes
                                        // fromIndex.
                                        long next = head.limit - head.pos + offset;
                                        if (next > fromIndex) {
                                            break;
                                        }
                                        head = head.next;
                                        offset = next;
                                    }
                                    hit:
                                    {
                                        if (offset != -1L) {
                                            while (toIndex > offset) {
                                                head.getClass();
                                                index = segmentIndexOf(head, b, Math.max((int) (fromIndex - offset), 0),
                                                        Math.min(head.size(), (int) (toIndex - offset)));
                                                if (index != -1) {
                                                    break hit;
                                                }
                                                offset += (long) head.size();
                                                head = head.next;
                                                if (head == null || offset >= toIndex) {
                                                    break notFound;
                                                }
                                            }
                                            Preconditions2.illegalState("Check failed.");
                                            return 0L;
                                        }
                                        break notFound;
                                    }
                                }
                                found = offset + index;
                                break search;
                            }
                            found = -1L;
                        } else {
                            found = -1L;
                        }
                    }
                    if (found != -1L) {
                        return found;
                    }
                }
            }
            return -1L;
        }
        String prefix;
        String suffix;
        if (endIndex < 0L) {
            prefix = "startIndex (0) and endIndex (";
            suffix = ") should be non negative";
        } else {
            prefix = "startIndex (0) is not within the range [0..endIndex(";
            suffix = "))";
        }
        Preconditions2.illegalArgument(StringHelpers.wrap(endIndex, prefix, suffix));
        return 0L;
    }

    public static final boolean isEmptySegment(BufferSegment segment) {
        segment.getClass();
        return segment.size() == 0;
    }

    /**
     * Keeps every entry except null and the Entries.NONE marker, preserving order.
     */
    public static final ItemList filterNonNullItems(ArrayList items) {
        ItemList result = new ItemList();
        for (Object item : items) {
            ListEntry entry = (ListEntry) item;
            if (entry != null && entry != Entries.NONE) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * A positive identifier is hashed under the "tmdb" tag; otherwise the hash comes from the
     * normalized provider and the item id. A hash of 0 is replaced by 1, so the result is never 0.
     */
    public static long hashIdentifier(Long identifier, Category item) {
        long hash;
        if (identifier != null && identifier > 0L) {
            hash = TagBytes.hash("tmdb", identifier);
        } else {
            byte[] table = TagBytes.TABLE;
            hash = TagBytes.hash(TextNormalizer.normalize(item.provider), item.id);
        }
        return (hash == 0L) ? 1L : hash;
    }

    public static String getOtherCategoryName(Resources resources) {
        resources.getClass();
        Marker defaultCategory = Categories.DEFAULT;
        String string = resources.getString(R.string.category_other);
        string.getClass();
        return string;
    }

    /**
     * Accepts "g" followed by a decimal integer: "g12" looks up genre 12, while "g", "gx" and
     * "x12" give null. A known genre is returned only when it supports the requested kind.
     */
    public static Genre parseGenreCode(String value, ContentKind type) {
        if (value.length() < 2 || value.charAt(0) != 'g') return null;
        String numberString = value.substring(1);
        Integer id = NumberParser2.toIntOrNull(10, numberString);
        if (id == null) return null;
        Genre.Companion.getClass();
        Genre genre = GenreLookup.fromId(id);
        return (genre != null && genre.supports(type)) ? genre : null;
    }

    /**
     * Checks the range for valid UTF-8 and returns a state, not an index. It gives 0 when every
     * sequence is complete and valid, and -1 on an invalid sequence. When the range ends inside a
     * sequence, it returns a nonzero value built from the trailing bytes.
     */
    public static int findMalformedUtf8Index(byte[] bytes, int startOffset, int endOffset) {
        int index = startOffset;
        // ASCII bytes, which are non-negative, are skipped before entering the general loop.
        while (index < endOffset) {
            if (bytes[index] >= 0) {
                index++;
                continue;
            }
            while (index < endOffset) {
                int next = index + 1;
                byte lead = bytes[index];
                if (lead < 0) {
                    // For two-byte leads, values below -62 are rejected: stray continuation bytes
                    // and the overlong leads 0xC0 and 0xC1. The following byte must be a
                    // continuation byte.
                    if (lead < -32) {
                        if (next >= endOffset) {
                            return lead;
                        }
                        if (lead >= -62) {
                            index += 2;
                            if (bytes[next] <= -65) {
                                continue;
                            }
                        }
                    } else if (lead < -16) {
                        // Three-byte leads need two more bytes; if fewer remain, the partial tail
                        // is returned. After 0xE0 the second byte must be at least 0xA0, to rule
                        // out overlong forms. After 0xED it must be below 0xA0, to rule out
                        // surrogate code points.
                        if (next >= endOffset - 1) {
                            return decodeUtf8Tail(bytes, next, endOffset);
                        }
                        int third = index + 2;
                        byte second = bytes[next];
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            index += 3;
                            if (bytes[third] <= -65) {
                                continue;
                            }
                        }
                    } else {
                        // Four-byte leads need three more bytes. The shifted sum of the lead and
                        // second byte rejects combinations outside the four-byte range before the
                        // last two continuation bytes are checked.
                        if (next >= endOffset - 2) {
                            return decodeUtf8Tail(bytes, next, endOffset);
                        }
                        int third = index + 2;
                        int second = bytes[next];
                        if (second <= -65) {
                            second += 112;
                            if (second + (lead << 28) >> 30 == 0) {
                                int fourth = index + 3;
                                if (bytes[third] <= -65) {
                                    index += 4;
                                    if (bytes[fourth] <= -65) {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // Any failed check in the branches above ends here with -1.
                    return -1;
                }
                index = next;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Requires a heap buffer with position 0 and data starting at array index 0, then hands it to
     * the subclass's decodeBufferContents. Any other buffer fails BufferChecks.checkArgument.
     */
    public final DecodedResult decodeHeapBuffer(DecodeRequest request) {
        ByteBuffer buffer = request.buffer;
        buffer.getClass();
        boolean isHeap = buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0;
        BufferChecks.checkArgument(isHeap);
        return decodeBufferContents(request, buffer);
    }

    public abstract DecodedResult decodeBufferContents(DecodeRequest request, ByteBuffer byteBuffer);

    /**
     * Throws any Throwable through an unchecked cast to the type variable, so checked exceptions
     * reach callers unwrapped and undeclared. The RuntimeException return type only exists so
     * callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
