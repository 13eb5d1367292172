package unnamed;

import androidx.compose.ui.focus.FocusState;

import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One function object that routes to a different bound method per opcode. The receiver is cast to
 * the class that opcode expects, so the opcode and the receiver type must be set together. The opcodes whose
 * classes or members have no file yet (1, 4, 6, 7, 9, 11 to 14) are split off into ActionDispatcher6Cases (pending/).
 */
public final class ActionDispatcher6 extends AbstractFunction implements SuspendFunction2 {
    public final byte lambdaOpcode;

    public ActionDispatcher6(int arity, Object receiver, Class owner, String name, String signature, int flags, byte opcode) {
        super(arity, receiver, owner, name, signature, flags);
        this.lambdaOpcode = opcode;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte opcode = this.lambdaOpcode;

        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object self = this.receiver;

        // Any opcode not listed below falls through to the logging branch in default.
        switch (opcode) {
            case 0:
                String channelId = (String) first;
                ResultSink sink = (ResultSink) second;
                return ((GuideLoader) self).loadChannels(channelId, sink);

            case 2:
                Integer dayOffset = (Integer) first;
                ResultSink sink4 = (ResultSink) second;
                return ((SyncScheduler) self).loadSchedule(dayOffset, sink4);

            case 3:
                boolean forceRefresh = (Boolean) first;
                ResultSink sink3 = (ResultSink) second;
                return ((PublicGuideSync) self).fetchPublicGuide(forceRefresh, sink3);

            case 5:
                long id4 = ((Number) first).longValue();
                ResultSink sink2 = (ResultSink) second;
                return ((ClockedStateViewModel) self).getBrowseRepository().switchTo(id4, false, sink2);

            case 8:
                int tabIndex = ((Number) first).intValue();
                String tabName = (String) second;
                tabName.getClass();

                HomeViewModel vm = (HomeViewModel) self;
                vm.getClass();
                // Replaces only the index and name in the current selection.
                vm.selection = TabSelection.copy(vm.selection, tabIndex, tabName);
                return unit;

            case 10:
                StreamRequest req = (StreamRequest) first;
                String resolvedStreamUrl = (String) second;

                req.getClass();
                resolvedStreamUrl.getClass();

                PlaybackLogger logger = (PlaybackLogger) self;
                logger.getClass();

                Invokable sink6 = logger.sink;
                String buildLabel = logger.label;

                StatusLabels labels = PlaybackLogger.COMPANION;

                // The channel appears in the log only as a hash prefix.
                String channelHash = StatusLabels.sha256Prefix(req.getChannel());

                Object bitrateRaw = req.getRequestedBitrate();
                // A null requested bitrate prints as "-" in both the xid field and the
                // idInFinalPath field.
                Object bitrateVal = bitrateRaw == null ? "-" : bitrateRaw;

                Number bitrateNum = req.getRequestedBitrate();
                String xidFlag = "-";
                if (bitrateNum != null) {
                    long bitrateLong = bitrateNum.longValue();
                    boolean containsId = StatusLabels.containsId(bitrateLong, resolvedStreamUrl);
                    xidFlag = containsId ? "y" : "n";
                }

                String displayName = req.getDisplayName();
                UrlSanitizer sanitizer = UrlSanitizer.INSTANCE;
                String normalizedDisplay = UrlSanitizer.normalizeHost(displayName);
                String normalizedResolved = UrlSanitizer.normalizeHost(resolvedStreamUrl);
                // Compares only the normalized hosts of the display name and the resolved URL, not
                // the full URLs.
                String sameHost = normalizedDisplay.equals(normalizedResolved) ? "y" : "n";

                // Produces, for example, "redirect build=B ch=H xid=- idInFinalPath=- sameHost=y".
                StringBuilder sb = StringHelpers.concatFiveToBuilder("redirect build=", buildLabel, " ch=", channelHash, " xid=");
                sb.append(bitrateVal);
                sb.append(" idInFinalPath=");
                sb.append(xidFlag);
                sb.append(" sameHost=");
                sb.append(sameHost);

                String message = sb.toString();
                sink6.accept(message);
                return unit;

            case 1:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
                throw new IllegalStateException("ActionDispatcher6 kind " + opcode + " is in ActionDispatcher6Cases");
            default:
                int level = ((Number) first).intValue();
                String logMsg = (String) second;

                logMsg.getClass();
                ((StatusLabels) self).getClass();

                // Level 5 and above log as warnings. For example, level 4 goes to Log.i and level
                // 5 to Log.w.
                if (level >= 5) {
                    Log.w("NorveRio/Zap", logMsg);
                } else {
                    Log.i("NorveRio/Zap", logMsg);
                }
                return unit;
        }
    }
}
