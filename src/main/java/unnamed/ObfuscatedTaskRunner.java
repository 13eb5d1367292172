/*
 * Dispatches one-argument calls on kind to small tasks that use two captured values. Most kinds
 * write a captured entity or list through a database adapter on the SQLiteConnection passed as
 * input and return Unit. Other kinds register a screen-state broadcast receiver, set semantics
 * text, fill a builder's four sides, attach window insets, or run a category or live-stream
 * parser. Any Throwable from a branch is rethrown unchanged, checked ones included.
 */
package unnamed;

import okhttp3.ResponseBody;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlin.Unit;
import kotlin.sequences.Sequence;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import androidx.sqlite.SQLiteConnection;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.compose.foundation.layout.WindowInsetsHolder;

/**
 * One Invokable that carries two captured values and chooses its behaviour by kind. apply casts
 * primary, secondary and input to the types that kind expects, so a mismatched kind or argument
 * fails with ClassCastException at call time.
 * Kinds 0, 4-6, 16-18 and 20 are split off into ObfuscatedTaskRunnerCases (pending/).
 */
public final class ObfuscatedTaskRunner implements Invokable {

    /**
     * Selects the branch in invoke; kind 14 and any value outside 0 to 23 fall to the default
     * branch.
     */
    public final byte kind;

    /**
     * Its type depends on kind and is only checked by the cast in the chosen branch.
     */
    public final Object primary;

    public final Object secondary;

    /**
     * Argument order: extra1 becomes primary, extra2 becomes secondary, and kind comes last.
     */
    public ObfuscatedTaskRunner(Object extra1, Object extra2, byte kind) {
        this.kind = kind;
        primary = extra1;
        secondary = extra2;
    }

    @Override
    public final Object invoke(Object input) {
        // checked exceptions from the callees pass through undeclared
        try {
            ErrorKind unexpectedShape = ErrorKind.UNEXPECTED_SHAPE;
            ErrorKind loginRejected = ErrorKind.LOGIN_REJECTED;
            // Returned by every branch that only writes.
            Unit done = UnitValue.INSTANCE;
            switch (kind) {
                case 0: {
                    // This switch does not handle this kind; it fails with
                    // IllegalArgumentException naming the kind number.
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 1: {
                    // A new parser is built for every call and applied to the input at once.
                    return new CategoryListParser((MediaKind) primary, (CategoryFilter) secondary).invoke(input);
                }
                case 2: {
                    return new TrackedBodyReader((Invokable) primary, (ExecutionTracker) secondary).invoke(input);
                }
                case 3: {
                    FilmQueryRepository repository = (FilmQueryRepository) primary;
                    FilmDetail listener = (FilmDetail) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // Writes the captured FilmDetail through the repository's dispatcher on the
                    // caller's connection.
                    repository.getBackgroundDispatcher().insert(connection, listener);
                    return done;
                }
                case 4: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 5: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 6: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 7: {
                    Context context = (Context) primary;
                    State state = (State) secondary;
                    DisposableEffectScope scope = (DisposableEffectScope) input;
                    // Listens for the screen turning off and for dreaming starting.
                    // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    filter.addAction("android.intent.action.DREAMING_STARTED");
                    StateReceiver receiver = new StateReceiver(state, (byte) 1);
                    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                    // The returned Disposer holds the scope, context and receiver registered
                    // above.
                    return new Disposer(scope, context, receiver);
                }
                case 8: {
                    MoveRepository repository = (MoveRepository) primary;
                    Constants2 constants = (Constants2) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // Upserts, not plain inserts, the captured constants.
                    repository.getConstantsAdapter().upsert(connection, constants);
                    return done;
                }
                case 9: {
                    GenreDao store = (GenreDao) primary;
                    List picks = (List) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // Inserts the whole captured list in a single adapter call on the given
                    // connection.
                    store.trackPickAdapter.insertAll(connection, picks);
                    return done;
                }
                case 10: {
                    ChannelStore store = (ChannelStore) primary;
                    ArrayList channels = (ArrayList) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // The captured list must be an ArrayList, not just any List.
                    store.channelAdapter.insertAll(connection, channels);
                    return done;
                }
                case 11: {
                    ChannelStore store = (ChannelStore) primary;
                    ChannelQuery query = (ChannelQuery) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    store.channelAdapter.insert(connection, query);
                    return done;
                }
                case 12: {
                    PlayPositionDao store = (PlayPositionDao) primary;
                    PlayPositionEntity position = (PlayPositionEntity) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    store.playPositionAdapter.insert(connection, position);
                    return done;
                }
                case 13: {
                    GenreDao store = (GenreDao) primary;
                    VodTrackPickEntity pick = (VodTrackPickEntity) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    store.trackPickAdapter.insert(connection, pick);
                    return done;
                }
                case 15: {
                    FavouriteStore trackState = (FavouriteStore) primary;
                    WatchEventEntity event = (WatchEventEntity) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // The only write branch that returns the adapter's result instead of Unit.
                    return trackState.watchEventAdapter.insertReturning(connection, event);
                }
                case 16: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 17: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 18: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 19: {
                    State titleState = (State) primary;
                    WatchingChannel channel = (WatchingChannel) secondary;
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) input;
                    // The state must hold a non-null String, because length() is called on it.
                    String value = (String) titleState.getValue();
                    // An empty title falls back to the channel name, then to "". Example: title ""
                    // with channel name "News" gives "News"; title "" with a null channel gives
                    // "".
                    if (value.length() == 0) {
                        String name = channel != null ? channel.name : null;
                        value = name != null ? name : "";
                    }
                    Semantics.setText(receiver, value);
                    return done;
                }
                case 20: {
                    throw new IllegalArgumentException("ObfuscatedTaskRunner kind " + kind + " is in ObfuscatedTaskRunnerCases");
                }
                case 21: {
                    Deferred2 start = (Deferred2) primary;
                    Deferred2 end = (Deferred2) secondary;
                    Builder builder = (Builder) input;
                    // Start and end take the captured values, while top and bottom both take
                    // Deferred2.DEFAULT.
                    builder.setStart(start);
                    Deferred2 fallback = Deferred2.DEFAULT;
                    builder.setTop(fallback);
                    builder.setEnd(end);
                    builder.setBottom(fallback);
                    return done;
                }
                case 22: {
                    WindowInsetsHolder holder = (WindowInsetsHolder) primary;
                    View view = (View) secondary;
                    // The served holder installs its listeners on the first attachment and counts every call.
                    holder.incrementAccessors(view);
                    // The Disposer gets the same holder and view, with variant 8.
                    return new Disposer(holder, view, (byte) 8);
                }
                case 23: {
                    PlaybackRecordStore store = (PlaybackRecordStore) primary;
                    CacheEntry2 record = (CacheEntry2) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // Inserts the captured record through the object returned by getLock on the
                    // given connection.
                    store.getLock().insert(connection, record);
                    return done;
                }
                default: {
                    // Reached by kind 14 and by any kind not listed, including negative values, so
                    // a wrong kind usually fails here with ClassCastException.
                    CategoryFilter limits = (CategoryFilter) primary;
                    Invokable callback = (Invokable) secondary;
                    BufferedSource source = (BufferedSource) input;
                    return LiveStreamParser.parse(limits, callback, source);
                }
            }
        } catch (Throwable thrown) {
            // This also catches the IllegalArgumentException and ClassCastException thrown above
            // and passes them on unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions escape without a
     * throws clause. The method never returns normally; the RuntimeException return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
