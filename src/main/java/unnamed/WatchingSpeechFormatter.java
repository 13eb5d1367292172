/*
 * Builds the on-screen and spoken strings for a channel being watched from string resources:
 * connection status, position labels, now-playing details, navigation hints and error messages.
 * Spoken pieces go through joinSpoken, which uses a separator and terminator read once in the
 * constructor. nowPlaying picks one of three layouts by connection status, the type of search hit
 * and the load state, and takes its label line from label or labelWithDefaults. errorText combines
 * errorHeadline and errorLine, both keyed by the queue-state ordinal.
 */
package unnamed;

import android.content.res.Resources;

import app.norverio.R;

import java.util.Arrays;
import java.util.List;

public final class WatchingSpeechFormatter
{
    public final Resources resources;
    public final GuideTextFormatter formatter;
    /**
     * These are read once in the constructor, and every joinSpoken call uses them.
     */
    public final String separator, terminator;

    public WatchingSpeechFormatter(Resources resources, GuideTextFormatter formatter)
    {
        this.resources = resources;
        this.formatter = formatter;
        String str = resources.getString(R.string.spoken_separator);
        // getClass() here and below works as a null check on each resource lookup.
        str.getClass();
        separator = str;
        str = resources.getString(R.string.spoken_terminator);
        str.getClass();
        terminator = str;
    }

    public final String stillWatchingText()
    {
        String str = resources.getString(R.string.watching_still);
        str.getClass();
        return str;
    }

    public final String errorHeadline(QueueState queueState, boolean subscriptionEnded)
    {
        int resId;

        // Ordinals 0 to 6 each pick a headline, and ordinal 1 also depends on subscriptionEnded;
        // any other ordinal calls Errors.unexpectedCase and returns null if that call returns.
        switch (queueState.ordinal())
        {
            case 0:
                resId = R.string.error_offline_headline;
                break;
            case 1:
                resId = subscriptionEnded ? R.string.error_sub_ended_headline : R.string.error_login_headline;
                break;
            case 2:
                resId = R.string.error_blocked_headline;
                break;
            case 3:
                resId = R.string.error_in_use_headline;
                break;
            case 4:
                resId = R.string.error_unreachable_headline;
                break;
            case 5:
                resId = R.string.error_same_feed_headline;
                break;
            case 6:
                resId = R.string.error_channel_headline;
                break;
            default:
                Errors.unexpectedCase();
                return null;
        }

        String str = resources.getString(resId);
        str.getClass();
        return str;
    }

    public final NowPlayingInfo nowPlaying(String channelName, ChannelPosition position, SearchHit hit, ConnectionStatus status, String spokenPrefix, LoadState5 loadState)
    {
        TimeFormatSettings timeFormatter = formatter.timeFormatter;
        channelName.getClass();
        ConnectionStatus stopped = ConnectionStatus.STOPPED;

        // When stopped, the method calls itself with null status and prefix so that the inner call
        // takes the other branch, then keeps its fields but swaps in a new label and the stopped
        // text for all three spoken strings.
        if (status == stopped)
        {
            Object[] arr = {channelName};
            String stoppedText = resources.getString(R.string.watching_stopped_spoken, arr);
            stoppedText.getClass();

            NowPlayingInfo info = nowPlaying(channelName, position, hit, null, null, loadState);

            // The name is left out of the label when the inner result has no start time, and the
            // fallback branch below always leaves the start time null.
            LabelLine label = label(channelName, position, status, !(info.startTime != null));

            String title = info.title;
            String start = info.startTime;
            String end = info.endTime;
            Float progress = info.progress;
            String detail = info.detail;
            ProgrammeEntry programme = info.programme;
            boolean compact = info.compact;

            title.getClass();
            return new NowPlayingInfo(label, title, start, end, progress, detail, programme, stoppedText, stoppedText, stoppedText, compact);
        }

        else
        {
            // statusText is null when there is no status, and spokenStatus joins it with the
            // channel name for the second spoken field.
            String statusText = status != null ? connectionStatusText(status) : null;
            String spokenStatus = joinSpoken(channelName, statusText);

            boolean onNow = hit instanceof OnNowProgress;
            LoadState5 none = LoadState5.NONE;

            // The on-now layout needs an OnNowProgress hit and a load state other than NONE;
            // anything else takes the fallback.
            if (onNow && loadState != none)
            {
                OnNowProgress progressHit = (OnNowProgress)hit;
                ProgrammeEntry programme = progressHit.programme;
                String timeText = formatter.formatSpokenLeft(progressHit.minutesLeft);

                // spoken holds the name, title, time left and status, and headline holds the same
                // pieces with spokenPrefix in front.
                String[] spoken = new String[4];
                spoken[0] = channelName;
                String[] headline = new String[5];
                headline[0] = spokenPrefix;
                headline[1] = channelName;

                // Mask 8 keeps withoutName false, so the label includes the channel name, and it
                // leaves bit 4 clear, so the status is kept.
                LabelLine label = labelWithDefaults(this, channelName, position, status, 8);

                String title = headline[2] = programme.title;
                headline[3] = timeText;
                headline[4] = statusText;
                String headlineText = joinSpoken(headline);

                String start = timeFormatter.formatter.format(programme.start);
                String end = timeFormatter.formatter.format(programme.end);
                Float progress = progressHit.progress;
                String duration = formatter.formatProgramTime(progressHit);
                ProgrammeEntry next = progressHit.next;

                spoken[1] = title;
                spoken[2] = timeText;
                spoken[3] = statusText;
                String description = joinSpoken(spoken);

                return new NowPlayingInfo(label, title, start, end, progress, duration, next, headlineText, spokenStatus, description, false);
            }

            else
            {
                LoadState5 read = LoadState5.READ;
                // Guide detail is formatted only when the state is READ, and otherwise it is the
                // empty string.
                String detail = loadState == read ? formatter.formatGuideItem(hit) : "";

                LabelLine label = label(channelName, position, status, true);

                String description = joinSpoken(spokenPrefix, channelName, detail, statusText);
                String description2 = joinSpoken(channelName, detail, statusText);
                // The final flag is true when the state is NONE, or READ with a NoMatch hit, and a
                // READ hit of any other type gives false.
                boolean reading = loadState == none || (loadState == read && hit instanceof NoMatch);

                return new NowPlayingInfo(label, channelName, null, null, null, detail, null, description, spokenStatus, description2, reading);
            }
        }
    }

    public final String navigationHint(String up, String down, boolean holdHint)
    {
        Resources resources = this.resources;
        // Each part is null when its input is absent, and all three go through joinSpoken
        // together.
        return joinSpoken(up != null ? resources.getString(R.string.watching_up_spoken, up) : null,
            down != null ? resources.getString(R.string.watching_down_spoken, down) : null,
            holdHint ? resources.getString(R.string.watching_hint_hold_spoken) : null);
    }

    public final String joinSpoken(String... strArr)
    {
        // Arrays.asList wraps the varargs array without copying it, so null entries reach
        // SpokenText.join unchanged.
        List list = Arrays.asList(strArr);
        list.getClass();

        return SpokenText.join(separator, terminator, list);
    }

    public final String connectionStatusText(ConnectionStatus status)
    {
        status.getClass();
        int resId;

        // Only ordinals 0 to 2 have text: connecting, reconnecting and stopped.
        switch (status.ordinal()) {
            case 0:
                resId = R.string.watching_connecting;
                break;
            case 1:
                resId = R.string.watching_reconnecting;
                break;
            case 2:
                resId = R.string.watching_stopped;
                break;
            default:
                Errors.unexpectedCase();
                return null;
        }

        String text = resources.getString(resId);
        text.getClass();
        return text;
    }

    /**
     * The flag in each LabelLine is true only when a status is shown; status takes precedence over
     * position, and withoutName puts an empty string in the name slot.
     */
    public final LabelLine label(String channelName, ChannelPosition position, ConnectionStatus status, boolean withoutName)
    {
        channelName.getClass();

        Resources resources = this.resources;
        if (withoutName)
        {
            if (status != null)
            {
                String s = connectionStatusText(status);
                return new LabelLine("", s, true);
            }
            else if (position == null) return new LabelLine("", "", false);
            else
            {
                // The position index and count are formatted first and then embedded with the list
                // name in the outer string.
                String s = resources.getString(R.string.watching_position, position.index, position.count);
                s.getClass();

                Object[] spoken = new Object[2];
                spoken[0] = position.listName;
                spoken[1] = s;

                s = resources.getString(R.string.watching_label_no_name, spoken);
                s.getClass();

                return new LabelLine("", s, false);
            }
        }
        else if (status != null)
        {
            String uiStatus = connectionStatusText(status);
            String s = resources.getString(R.string.watching_channel_status, channelName, uiStatus);
            s.getClass();
            // formatLabel runs only on labels that include the channel name.
            s = StringUtils.formatLabel(channelName, s);

            return new LabelLine(channelName, s, true);
        }
        else if (position == null) return new LabelLine(channelName, "", false);
        else
        {
            String s = resources.getString(R.string.watching_position, position.index, position.count);
            s.getClass();
            Object[] spoken = new Object[3];
            spoken[0] = channelName;
            spoken[1] = position.listName;
            spoken[2] = s;
            s = resources.getString(R.string.watching_label, spoken);
            s.getClass();
            s = StringUtils.formatLabel(channelName, s);

            return new LabelLine(channelName, s, false);
        }
    }

    /**
     * Bit 4 of mask drops the status, and a clear bit 8 hides the name, so mask 12 gives a named
     * label with no status.
     */
    public static LabelLine labelWithDefaults(WatchingSpeechFormatter formatter, String s, ChannelPosition position, ConnectionStatus status, int mask)
    {
        if ((mask & 4) != 0)
        {
            status = null;
        }
        return formatter.label(s, position, status, (mask & 8) == 0);
    }

    public final String errorLine(QueueState queueState, boolean onVpn, boolean subscriptionEnded)
    {
        int resId;

        // Uses the same ordinals as errorHeadline: onVpn picks a variant for ordinals 2 and 4,
        // subscriptionEnded for ordinal 1, and unknown ordinals return null after
        // Errors.unexpectedCase.
        switch (queueState.ordinal())
        {
            case 0:
                resId = R.string.error_offline_line;
                break;
            case 1:
                resId = subscriptionEnded ? R.string.error_sub_ended_line_phone : R.string.error_login_line_phone;
                break;
            case 2:
                resId = onVpn ? R.string.error_blocked_line_vpn : R.string.error_blocked_line;
                break;
            case 3:
                resId = R.string.error_in_use_line;
                break;
            case 4:
                resId = onVpn ? R.string.error_unreachable_line_watching_vpn : R.string.error_unreachable_line_watching;
                break;
            case 5:
                resId = R.string.error_same_feed_line;
                break;
            case 6:
                resId = R.string.error_channel_line;
                break;
            default:
                Errors.unexpectedCase();
                return null;
        }

        String s = resources.getString(resId);
        s.getClass();
        return s;
    }

    public final ErrorMessage errorText(String channelName, QueueState queueState, boolean onVpn, boolean subscriptionEnded)
    {
        channelName.getClass();

        String headline = errorHeadline(queueState, subscriptionEnded);
        String line = errorLine(queueState, onVpn, subscriptionEnded);
        // The spoken form reads the channel name, then the headline, then the line.
        String spoken = joinSpoken(channelName, headline, line);

        return new ErrorMessage(headline, line, spoken);
    }
}
