/*
 * Every target takes one argument, and the other AbstractFunction fields describe the bound
 * method. invoke casts the argument and this.receiver without checks, so a wrong pairing fails
 * only when it is called, with ClassCastException. Most branches first call getClass() on the
 * argument or receiver, which throws NullPointerException on null before any work. Branches for
 * void targets return UnitValue.INSTANCE. Branches 7 to 11 hand back the receiver call's own
 * result. No state is kept between calls beyond what the receivers hold.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.text.Regex;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import android.util.Log;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One Invokable serves many single-argument targets. variant picks the branch in invoke, and each
 * constructor pairs its receiver with the variant whose branch casts to that receiver's type. FunctionDispatcher's
 * variants other than 12, 13 (the channel name parser's stemKey) and 23 to 27 (the episode overlay's awaitPendingSaves, stepEpisode, its accessibility choice and track choices, built), split off from it: no built caller uses
 * them yet.
 */
public final class FunctionDispatcherCases extends AbstractFunction implements Invokable {
    /**
     * Set once in the constructor. A value with no case of its own in invoke falls through to the
     * default branch, which checks URLs.
     */
    public final byte variant;

    /**
     * Lets a caller choose any receiver and variant. Only variant decides the branch, and the five
     * descriptive arguments never affect dispatch.
     */
    public FunctionDispatcherCases(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    public FunctionDispatcherCases(CanvasPainter canvasPainter) {
        super(1, canvasPainter, CanvasPainter.class, "paint", "paint(Landroidx/compose/ui/graphics/Canvas;)V", 0);
        variant = 2;
    }

    public FunctionDispatcherCases(MultiViewController multiViewController) {
        super(1, multiViewController, MultiViewController.class, "onCoordinatorVolume", "onCoordinatorVolume(F)V", 0);
        variant = 20;
    }

    public FunctionDispatcherCases(FillEndpoint fillEndpoint) {
        super(1, fillEndpoint, FillEndpoint.class, "allows", "allows(Lokhttp3/HttpUrl;)Z", 0);
        variant = 29;
    }

    public FunctionDispatcherCases(RedactRule redactRule) {
        // The owner recorded is RedactChecker.class. Branch 5 casts the receiver through
        // RedactChecker and then RedactRule, so it must be both.
        super(1, redactRule, RedactChecker.class, "shouldRedact", "shouldRedact(Ljava/lang/String;)Z", 0);
        variant = 5;
    }

    /**
     * Takes any Object. Branch 11 casts it to SyncRepository only when invoked, so a receiver of
     * the wrong type is caught late.
     */
    public FunctionDispatcherCases(Object obj) {
        super(1, obj, SyncRepository.class, "activeSourceIdStrict", "activeSourceIdStrict(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        variant = 11;
    }

    public FunctionDispatcherCases(LinkedHashMap linkedHashMap) {
        super(1, linkedHashMap, Map.class, "get", "get(Ljava/lang/Object;)Ljava/lang/Object;", 0);
        variant = 18;
    }

    /**
     * Binds the shared UrlSanitizer.INSTANCE, so every instance built by this constructor uses the
     * same sanitizer.
     */
    public FunctionDispatcherCases() {
        super(1, UrlSanitizer.INSTANCE, UrlSanitizer.class, "redact", "redact(Ljava/lang/String;)Ljava/lang/String;", 0);
        variant = 6;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            // A null annotation name gives null, and so does a name in neither set.
            // READ_ONLY_NAMES is tested first, so a name in both sets is read-only.
            case 0: {
                obj.getClass();
                QualifierResolver resolver = (QualifierResolver) this.receiver;
                resolver.getClass();
                QualifiedName name = QualifierResolver.annotationName(obj);
                if (name != null) {
                    MutabilityQualifier qualifier;
                    if (MutabilityAnnotations.READ_ONLY_NAMES.contains(name)) {
                        qualifier = MutabilityQualifier.READ_ONLY;
                    } else {
                        if (!MutabilityAnnotations.MUTABLE_NAMES.contains(name)) {
                            return null;
                        }
                        qualifier = MutabilityQualifier.MUTABLE;
                    }
                    // The report level is looked up by annotation name from the resolver's
                    // settings. The getClass() after it rejects a null level.
                    ReportLevel level = (ReportLevel) ((LevelLookup) resolver.settings.levels).levelFor(name);
                    level.getClass();
                    // A result is built for every level other than IGNORE, and the flag passed
                    // along says whether that level is a warning.
                    if (level != ReportLevel.IGNORE) {
                        return new QualifierResult(qualifier, level.isWarning());
                    }
                }
                return null;
            }
            // true activates the node and returns at once. false launches cancel tasks for the
            // stored presses and the current press, but only when interactionSource is set. It
            // then always clears the map, drops pressInteraction and deactivates.
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                InteractionNode node = (InteractionNode) this.receiver;
                SlotMap pressedKeys = node.keyPressInteractions;
                if (booleanValue) {
                    node.onActivated();
                    return UnitValue.INSTANCE;
                }
                if (node.interactionSource != null) {
                    Object[] values = pressedKeys.values;
                    long[] metadata = pressedKeys.metadata;
                    // Metadata shorter than two words gives a negative lastGroup, and the scan is
                    // skipped.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // a group whose slots are all empty or deleted is skipped
                            if ((((~slots) << 7) & slots & (-9187201950435737472L)) != -9187201950435737472L) {
                                // For groups before the last, the term is 0 and eight slots are
                                // scanned. For the last group it is 1, so seven are scanned and
                                // the loop then stops. With four metadata words, lastGroup is 2:
                                // groups 0 and 1 scan 8 slots and group 2 scans 7.
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 255L) < 128L) {
                                        // Each metadata word packs eight one-byte slot entries,
                                        // low byte first. Slot s of group g maps to values[g*8 +
                                        // s], and the shift below moves to the next entry.
                                        PressEvent press = (PressEvent) values[(group << 3) + slot];
                                        // Each stored press gets its own PressCancelTask with flag
                                        // 0, launched on the node's coroutine scope. The current
                                        // press below uses flag 1.
                                        CoroutineUtils.launch(node.getCoroutineScope(), null, null, new PressCancelTask(node, press, null, (byte) 0), 3);
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    PressEvent currentPress = node.pressInteraction;
                    if (currentPress != null) {
                        CoroutineUtils.launch(node.getCoroutineScope(), null, null, new PressCancelTask(node, currentPress, null, (byte) 1), 3);
                    }
                }
                pressedKeys.clear();
                node.pressInteraction = null;
                node.onDeactivated();
                return UnitValue.INSTANCE;
            }
            case 2: {
                Canvas canvas3 = (Canvas) obj;
                ((CanvasPainter) this.receiver).paint(canvas3);
                return UnitValue.INSTANCE;
            }
            case 3: {
                String text = (String) obj;
                text.getClass();
                ((TextFilter) this.receiver).getClass();
                return TextFilter.filter(text);
            }
            case 4: {
                String text = (String) obj;
                text.getClass();
                ((TextFilter) this.receiver).getClass();
                return TextFilter.filterAlternate(text);
            }
            // The fixed checks come first: the "IPT1." prefix, the TOKEN and SECRET tests, or a
            // full IDENTIFIER match each redact at once. Otherwise the cached sensitive value
            // decides. With no value stored, nothing is redacted. With one, text that starts with
            // the value, or with its formatTvCode form, is redacted.
            case 5: {
                String text = (String) obj;
                text.getClass();
                CachedValue sensitiveValue = ((RedactRule) (RedactChecker) this.receiver).sensitiveValue;
                boolean redact;
                if (!StringOps.startsWith(text, "IPT1.", false) && !RedactPatterns.TOKEN.test(text) && !RedactPatterns.SECRET.test(text) && !RedactPatterns.IDENTIFIER.matches(text)) {
                    String value = (String) sensitiveValue.get();
                    if (value == null) {
                        redact = false;
                    } else if (StringOps.startsWith(text, value, true)) {
                        redact = true;
                    } else {
                        Regex hexPattern = DeviceCodeGenerator.HEX_PATTERN;
                        redact = StringOps.startsWith(text, TvAppUtils.formatTvCode(value), true);
                    }
                } else {
                    redact = true;
                }
                return Boolean.valueOf(redact);
            }
            case 6: {
                String text = (String) obj;
                ((UrlSanitizer) this.receiver).getClass();
                return UrlSanitizer.redact(text);
            }
            case 7:
                return ((CoroutineHandle) this.receiver).awaitSuspend((ResultSink) obj);
            case 8:
                return ((CoroutineHandle) this.receiver).awaitSuspend((ResultSink) obj);
            case 9:
                return ((ForeverDelayRunner) this.receiver).run((ResultSink) obj);
            case 10:
                return ((ForeverDelayRunner) this.receiver).run((ResultSink) obj);
            case 11:
                return ((SyncRepository) this.receiver).activeSourceIdStrict((ResultSink) obj);
            case 14: {
                String text = (String) obj;
                text.getClass();
                ((SyncSettingsCodec) this.receiver).getClass();
                return SyncSettingsCodec.isValidKey(text);
            }
            case 15: {
                String text = (String) obj;
                text.getClass();
                ((SyncSettingsCodec) this.receiver).getClass();
                return SyncSettingsCodec.isValidKey(text);
            }
            // Returns null when the key is invalid, or when neither the audio nor the subtitle
            // value matches KEY_PATTERN. A failing value is dropped, not rejected. The index is
            // clamped to 0..32 (40 becomes 32, -3 becomes 0), but is forced to 0 when only the
            // subtitle value survives.
            case 16: {
                BackupTrackPick setting = (BackupTrackPick) obj;
                setting.getClass();
                ((SyncSettingsCodec) this.receiver).getClass();
                Regex valuePattern = SyncSettingsCodec.KEY_PATTERN;
                String key = setting.name;
                if (SyncSettingsCodec.isValidKey(key)) {
                    String value = setting.audio;
                    if (value == null || !valuePattern.matches(value)) {
                        value = null;
                    }
                    String alternate = setting.subs;
                    if (alternate == null || !valuePattern.matches(alternate)) {
                        alternate = null;
                    }
                    int position;
                    if (value == null) {
                        if (alternate == null) {
                            return null;
                        }
                        position = 0;
                    } else {
                        position = Coroutines.coerceIn(setting.index, 0, 32);
                    }
                    return new BackupTrackPick(position, key, value, alternate);
                }
                return null;
            }
            // Same filtering as branch 16, but the subtitle mode that StringOps.equalsText matches
            // to "off" is stored as exactly "off". kind is copied unchanged. A pick with neither
            // value left gives null.
            case 17: {
                ConfigBackupVodTrackPick setting = (ConfigBackupVodTrackPick) obj;
                setting.getClass();
                ((SyncSettingsCodec) this.receiver).getClass();
                Regex valuePattern = SyncSettingsCodec.KEY_PATTERN;
                String key = setting.key;
                if (SyncSettingsCodec.isValidKey(key)) {
                    String value = setting.audioTrack;
                    if (value == null || !valuePattern.matches(value)) {
                        value = null;
                    }
                    String mode = setting.subsTrack;
                    String normalizedMode;
                    if (mode != null && valuePattern.matches(mode)) {
                        normalizedMode = StringOps.equalsText(mode, "off", true) ? "off" : mode;
                    } else {
                        normalizedMode = null;
                    }
                    if (value != null || normalizedMode != null) {
                        return new ConfigBackupVodTrackPick(setting.kind, key, value, normalizedMode);
                    }
                }
                return null;
            }
            // The receiver is the map given to the LinkedHashMap constructor. A missing key yields
            // null, per Map.get.
            case 18: {
                String text = (String) obj;
                text.getClass();
                return ((Map) this.receiver).get(text);
            }
            case 19: {
                float floatValue = ((Number) obj).floatValue();
                ((LayoutDimens) this.receiver).getClass();
                // Interpolates linearly from 278.5 down to 248.5 as the input goes from 1.0 to
                // 1.3, clamped outside that range. Input 1.15 gives 0.5 of the way: -30 * 0.5 +
                // 278.5 = 263.5. Input 0.8 stays at 278.5, and 2.0 gives 248.5.
                float width = (248.5f - 278.5f) * Coroutines.coerceIn((floatValue - 1.0f) / 0.29999995f, 0.0f, 1.0f) + 278.5f;
                return new ObjectsEquality(width);
            }
            case 20: {
                // The volume is stored even when no tile is active. It reaches a tile's callback
                // only when activeIndex is set and getOrNull finds a tile at that index.
                float volume = ((Number) obj).floatValue();
                MultiViewController multiViewController = (MultiViewController) this.receiver;
                multiViewController.volume = volume;
                Number activeIndex = multiViewController.activeIndex;
                if (activeIndex != null) {
                    ItemState itemState = (ItemState) CollectionUtils.getOrNull(activeIndex.intValue(), multiViewController.tiles);
                    if (itemState != null) {
                        itemState.callback.setVolume(volume);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                String text = (String) obj;
                text.getClass();
                return ((KeyResolver) this.receiver).resolve(text);
            }
            case 22: {
                InputEntry entry = (InputEntry) obj;
                entry.getClass();
                // A new OwnedEntry is built on each call, with the receiver as the entry's owner.
                return new OwnedEntry((EntryOwner) this.receiver, entry);
            }
            case 28: {
                SearchUiState searchUiState = (SearchUiState) obj;
                searchUiState.getClass();
                MutableStateFlow uiStateFlow = ((EpisodePlayerViewModel) this.receiver).uiStateFlow;
                // This is a compare-and-set loop. It reads the current state, builds a copy from
                // the search state and swaps it in only if the flow still holds the value read. If
                // another writer got in first, it retries with the fresh value, so that writer's
                // update is not lost.
                while (true) {
                    Object value = uiStateFlow.getValue();
                    PlayerUiState uiState = (PlayerUiState) value;
                    ConnectionKind connectionState = searchUiState.connectionState;
                    long positionMs = searchUiState.positionMs;
                    long durationMs = searchUiState.durationMs;
                    Long seekPositionMs = searchUiState.seekPositionMs;
                    boolean isPlaying = searchUiState.isPlaying;
                    boolean isBuffering = searchUiState.isBuffering;
                    // Controls stay hidden while the current state carries an error, whatever the
                    // incoming flag says.
                    boolean showControls = searchUiState.showControls && uiState.error == null;
                    boolean isEnded = searchUiState.isEnded;
                    boolean canSeek = searchUiState.canSeek;
                    boolean hasNext = searchUiState.hasNext;
                    boolean hasPrevious = searchUiState.hasPrevious;
                    PlaybackFailure failure = searchUiState.failure;
                    LoadErrorType loadErrorType;
                    if (failure != null) {
                        LoadErrorType.COMPANION.getClass();
                        // Ordinals 0 and 6 keep EPISODE, and 1 to 5 map to specific error types.
                        // Any other ordinal goes to Unreachable.fail, and null is returned.
                        int ordinal = failure.ordinal();
                        loadErrorType = LoadErrorType.EPISODE;
                        switch (ordinal) {
                            case 0:
                            case 6:
                                break;
                            case 1:
                                loadErrorType = LoadErrorType.PROVIDER_UNREACHABLE;
                                break;
                            case 2:
                                loadErrorType = LoadErrorType.IN_USE;
                                break;
                            case 3:
                                loadErrorType = LoadErrorType.LOGIN;
                                break;
                            case 4:
                                loadErrorType = LoadErrorType.BLOCKED;
                                break;
                            case 5:
                                loadErrorType = LoadErrorType.OFFLINE;
                                break;
                            default:
                                Unreachable.fail();
                                return null;
                        }
                    } else {
                        loadErrorType = null;
                    }
                    if (uiStateFlow.compareAndSet(value, PlayerUiState.copy(uiState, 0L, null, null, null, null, null, null, 0, 0, null, connectionState, positionMs, durationMs, seekPositionMs, isPlaying, isBuffering, showControls, isEnded, false, canSeek, hasNext, hasPrevious, loadErrorType, searchUiState.message, false, null, searchUiState.audioTracks, searchUiState.subtitleTracks, searchUiState.selectedAudioTrack, searchUiState.selectedSubtitleTrack, searchUiState.playbackSpeed, 50594815))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }
            // Variant 29, and any variant without its own case, runs this branch. A URL is allowed
            // only when all of these hold: the scheme is https, StringOps.equalsText matches the
            // host to "service.example", the port is 443, and both username and password are
            // empty.
            default: {
                HttpUrl httpRequest = (HttpUrl) obj;
                httpRequest.getClass();
                ((FillEndpoint) this.receiver).getClass();
                if (ObjectsUtil.areEqual(httpRequest.scheme(), "https") && StringOps.equalsText(httpRequest.host(), "service.example", true) && httpRequest.port() == 443 && httpRequest.username().length() == 0 && httpRequest.password().length() == 0) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
    }
}
