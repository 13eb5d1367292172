/*
 * Runs one of several small actions chosen by the kind byte. The actions set a semantics tag and
 * value, insert one row through a SyncRunner adapter, hand a frame-copier setter to a player
 * holder, forward or stop a player command, apply a layout to the selected channel, or place a
 * layout item. primary and secondary are fixed when the object is built, while input arrives with
 * each invoke call. Every throwable raised inside invoke, checked or not, leaves through
 * rethrowUnchecked as the same object.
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
 * ObfuscatedTaskRunner's kinds 0, 4-6, 16-18 and 20, split off from it with their lines kept: each names a class
 * with no file yet (CustomProperties/SemanticValue, SyncRunner, WatchingViewModel.kt's members,
 * CommandSink/PlayerCommand, ChannelSelection/WatchingUiState, Position)
 */
public final class ObfuscatedTaskRunnerCases implements Invokable {

    /**
     * Branches exist only for kinds 0, 4, 5, 6, 16, 17, 18 and 20. Any other value reaches the
     * default branch, which throws IllegalArgumentException naming the kind.
     */
    public final byte kind;

    /**
     * The type expected here depends on kind. For example, kind 0 expects a String tag, kinds 4 to
     * 6 a SyncRunner, and kind 16 a PlayerHolder.
     */
    public final Object primary;

    /**
     * The second captured value, cast per kind: the SemanticValue for kind 0, the entity to insert
     * for kinds 4 to 6, and the WatchingViewModel for kinds 16 and 18.
     */
    public final Object secondary;

    /**
     * kind selects the branch in apply. Any value outside 0 to 23 runs the default branch, the
     * live-stream parser.
     */
    public ObfuscatedTaskRunnerCases(Object extra1, Object extra2, byte kind) {
        this.kind = kind;
        primary = extra1;
        secondary = extra2;
    }

    /**
     * input is cast per kind: a semantics receiver for 0, an SQLiteConnection for 4 to 6, a
     * PlayerCommand for 17, a LayoutInfo for 18 and a placement scope for 20. Kind 16 does not
     * read input. Every branch returns Unit except kind 16, which returns a Disposer.
     */
    @Override
    public final Object invoke(Object input) {
        // checked exceptions from the callees pass through undeclared
        try {
            ErrorKind unexpectedShape = ErrorKind.UNEXPECTED_SHAPE;
            ErrorKind loginRejected = ErrorKind.LOGIN_REJECTED;
            Unit done = UnitValue.INSTANCE;
            // Each branch casts without checking, so values of the wrong type for a kind raise
            // ClassCastException, which passes through the catch unchanged.
            switch (kind) {
                case 0: {
                    String tag = (String) primary;
                    SemanticValue value = (SemanticValue) secondary;
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) input;
                    // The tag and the custom value are both written to the same receiver on this
                    // one call.
                    Semantics.setTag(receiver, tag);
                    SemanticsPropertyKey key = CustomProperties.VALUE_KEY;
                    receiver.set(key, value);
                    return done;
                }
                case 4: {
                    SyncRunner runner = (SyncRunner) primary;
                    GenreQuery query = (GenreQuery) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // Kinds 4 to 6 each insert exactly one entity on the connection passed in as
                    // input, so the insert runs wherever the caller's connection is.
                    runner.repositoryQueryAdapter.insert(connection, query);
                    return done;
                }
                case 5: {
                    SyncRunner runner = (SyncRunner) primary;
                    VodGenreTextEntity genreText = (VodGenreTextEntity) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    runner.vodGenreTextAdapter.insert(connection, genreText);
                    return done;
                }
                case 6: {
                    SyncRunner runner = (SyncRunner) primary;
                    VodEnrichEntity enrichment = (VodEnrichEntity) secondary;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    runner.vodEnrichAdapter.insert(connection, enrichment);
                    return done;
                }
                case 16: {
                    PlayerHolder holder = (PlayerHolder) primary;
                    WatchingViewModel viewModel = (WatchingViewModel) secondary;
                    // The holder receives a reference to the view model's setFrameCopier. The
                    // Disposer returned below is built from the same holder and view model.
                    holder.frameCopierSetter = new PlayerActionFunction(1, viewModel, WatchingViewModel.class, "setFrameCopier",
                            "setFrameCopier(Lapp/norverio/feature/player/FrameCopier;)V", 0, (byte) 11);
                    return new Disposer(holder, viewModel, (byte) 7);
                }
                case 17: {
                    CommandSink sink = (CommandSink) primary;
                    State stoppableState = (State) secondary;
                    PlayerCommand command = (PlayerCommand) input;
                    // A cancelled command stops the Stoppable held in the state instead of being
                    // forwarded to the sink.
                    if (command.cancelled) {
                        ((Stoppable) stoppableState.getValue()).stop();
                    } else {
                        // The command's own two values are forwarded to the sink unchanged.
                        sink.submit(command.primary, command.secondary);
                    }
                    return done;
                }
                case 18: {
                    State uiState = (State) primary;
                    WatchingViewModel viewModel = (WatchingViewModel) secondary;
                    LayoutInfo layout = (LayoutInfo) input;
                    // A layout is applied only when a channel is selected and its details carry a
                    // non-null id. Otherwise the layout is ignored.
                    ChannelSelection selection = ((WatchingUiState) uiState.getValue()).selection;
                    if (selection != null) {
                        String id = selection.details.id;
                        if (id != null) {
                            viewModel.updateLayout(layout, id);
                        }
                    }
                    return done;
                }
                case 20: {
                    LayoutItem item = (LayoutItem) primary;
                    Position position = (Position) secondary;
                    Canvas2 placement = (Canvas2) input;
                    // The item is placed at the position's x and y with a z-index of 0.
                    placement.place(item, position.x, position.y, 0.0F);
                    return done;
                }
                default:
                    throw new IllegalArgumentException("ObfuscatedTaskRunnerCases has no kind " + kind);
            }
        } catch (Throwable thrown) {
            // This also catches the IllegalArgumentException from the default branch and rethrows
            // that same object, so callers see the original exception type rather than a wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so checked throwables are rethrown unwrapped and
     * undeclared. The return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
