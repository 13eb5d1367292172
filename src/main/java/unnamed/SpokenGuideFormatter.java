/*
 * Builds spoken accessibility text for a programme guide from string resources. describeCell turns
 * a guide cell into a sentence with channel, title and start and end times, and for ordinal 0 also
 * the remaining time. describeAction names what confirming at a position would do. Times are
 * formatted through the TimeFormatSettings created from the given zone, clock mode and locale.
 */
package unnamed;

import android.content.res.Resources;

import app.norverio.R;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class SpokenGuideFormatter {
    public final Resources resources;
    public final ZoneId zone;
    public final TimeFormatSettings zoneTimeFormat;
    public final GuideTextFormatter spokenDurations;
    public final DateTimeFormatter timeFormatter;

    public SpokenGuideFormatter(Resources resources, ZoneId zoneId, boolean use24Hour, Locale locale) {
        resources.getClass();
        this.resources = resources;
        this.zone = zoneId;
        this.zoneTimeFormat = new TimeFormatSettings(zoneId, use24Hour, locale);
        this.spokenDurations = new GuideTextFormatter(resources, this.zoneTimeFormat);
        // The pattern is HH:mm for a 24-hour clock and h:mm otherwise, bound to the given zone and
        // locale.
        DateTimeFormatter dateTimeFormatterWithZone = DateTimeFormatter.ofPattern(use24Hour ? "HH:mm" : "h:mm", locale).withZone(zoneId);
        dateTimeFormatterWithZone.getClass();
        this.timeFormatter = dateTimeFormatterWithZone;
    }

    public final String formatTime(Instant instant) {
        instant.getClass();
        // Formatting goes through the TimeFormatSettings formatter.
        return this.zoneTimeFormat.formatter.format(instant);
    }

    public final String describeCell(String channelName, Cell2 cell, Instant now, boolean skipName) {
        String str2;
        channelName.getClass();
        now.getClass();
        Resources resources = this.resources;
        // When there is no cell, the text is the channel name followed by the spoken terminator
        // string.
        if (cell == null) {
            String string = resources.getString(R.string.spoken_terminator);
            string.getClass();
            return channelName.concat(string);
        }
        ProgrammeEntry programmeEntry = cell.programme;
        Instant start = programmeEntry.start;
        Instant end = programmeEntry.end;
        String title = programmeEntry.title;
        String startText = formatTime(start);
        String endText = formatTime(end);
        int ordinal = cell.state.ordinal();
        // Ordinal 0 is the only state whose sentence includes the time left until the programme
        // ends.
        if (ordinal == 0) {
            // The remaining minutes are truncated and clamped at 0, so an already ended or
            // sub-minute programme uses the under-a-minute string.
            long minutes = Math.max(Duration.between(now, end).toMinutes(), 0L);
            if (minutes < 1) {
                str2 = resources.getString(R.string.a11y_guide_spoken_under_minute);
                str2.getClass();
            } else {
                // For example, 135 minutes gives 2 hours and 15 minutes, combined in one string.
                // 120 minutes gives the hours string alone, and 45 minutes gives 0 hours and so
                // the minutes string alone.
                int hours = (int) (minutes / 60);
                int restMinutes = (int) (minutes % 60);
                String quantityString = resources.getQuantityString(R.plurals.guide_spoken_hours, hours, Integer.valueOf(hours));
                quantityString.getClass();
                str2 = resources.getQuantityString(R.plurals.guide_spoken_minutes, restMinutes, Integer.valueOf(restMinutes));
                str2.getClass();
                if (hours != 0) {
                    str2 = restMinutes == 0 ? quantityString : resources.getString(R.string.guide_spoken_hours_minutes, quantityString, str2);
                    str2.getClass();
                }
            }
            str2 = resources.getString(R.string.a11y_guide_cell_now, channelName, title, startText, endText, str2);
        } else if (ordinal == 1) {
            str2 = resources.getString(R.string.a11y_guide_cell_future, channelName, title, startText, endText);
        } else if (ordinal == 2) {
            str2 = resources.getString(R.string.a11y_guide_cell_past_archive, channelName, title, startText, endText);
        } else {
            // States 1 to 3 are future, past with archive, and past. Any other ordinal goes to
            // Errors.throwUnsupported.
            if (ordinal != 3) {
                Errors.throwUnsupported();
                return null;
            }
            str2 = resources.getString(R.string.a11y_guide_cell_past, channelName, title, startText, endText);
        }
        str2.getClass();
        // With skipName set the sentence is returned alone. Otherwise it is prefixed with the
        // channel name and the spoken separator.
        return skipName ? str2 : HashUtils.concat(channelName + resources.getString(R.string.spoken_separator), str2);
    }

    public final String describeAction(ChannelUiState channelUiState, float position) {
        channelUiState.getClass();
        // The action resolved from the channel state and position decides the text. NoAction gives
        // null.
        PlayEvent channelAction = CursorUtils.resolveAction(channelUiState, position);
        if (channelAction.equals(NoAction.INSTANCE)) {
            return null;
        }
        if (channelAction.equals(PreviewAction.INSTANCE)) {
            return this.resources.getString(R.string.guide_ok_preview);
        }
        if (channelAction instanceof PlayCatchup) {
            return this.resources.getString(R.string.menu_watch_from_start);
        }
        // Both fullscreen action types share one string.
        if ((channelAction instanceof FullscreenAction) || (channelAction instanceof FullscreenAltAction)) {
            return this.resources.getString(R.string.guide_ok_full_screen);
        }
        // Any other action type goes to Errors.throwUnsupported.
        Errors.throwUnsupported();
        return null;
    }
}
