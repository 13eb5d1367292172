/*
 * Builds guide texts by filling Android string and plural resources with durations and with
 * programme start and end instants. The instants are rendered through the shared DateTimeFormatter
 * held by TimeFormatSettings. formatTimeRange and formatLeftDuration are the building blocks that
 * formatProgramTime and formatGuideItem join into one time line. formatProgramLine and
 * formatSpokenLeft format the remaining time in their own ways.
 */
package unnamed;

import android.content.res.Resources;

import app.norverio.R;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/**
 * Formats programme guide strings from programme instants.
 */
public final class GuideTextFormatter {
    public final Resources resources;
    public final TimeFormatSettings timeFormatter;

    public GuideTextFormatter(Resources resources, TimeFormatSettings timeFormatter) {
        // resources is checked for null through getClass, while timeFormatter is stored as given
        // and only dereferenced when a time is formatted.
        resources.getClass();
        this.resources = resources;
        this.timeFormatter = timeFormatter;
    }

    /**
     * Returns the full time line together with the remaining-time text on its own. Unlike
     * formatLeftDuration it never splits hours, so 125 minutes stays 125 minutes, and the long is
     * narrowed to int.
     */
    public final Pair3<String, String> formatProgramLine(OnNowProgress onNowProgress) {
        long left = onNowProgress.minutesLeft;
        Resources resources = this.resources;
        String leftResourceId;
        // Zero or negative minutes use the under-a-minute text.
        if (left < 1L) {
            leftResourceId = resources.getString(R.string.guide_left_under_minute);
        } else {
            leftResourceId = resources.getString(R.string.guide_left_minutes, Integer.valueOf((int)left));
        }
        leftResourceId.getClass();
        return new Pair3<>(Objects.requireNonNull(resources.getString(R.string.guide_time_line, formatTimeRange(onNowProgress.programme), leftResourceId)), leftResourceId);
    }

    public final String formatOffAirShort(ItemHit rh) {
        Resources resources = this.resources;
        Object[] objArr = new Object[1];
        Instant instant = rh.programme.start;
        DateTimeFormatter dateTimeFormatter = this.timeFormatter.formatter;
        objArr[0] = dateTimeFormatter.format(instant);
        String result = resources.getString(R.string.guide_off_air_short, objArr);
        result.getClass();
        return result;
    }

    public final String formatSpokenLeft(long j) {
        String quantityString;
        Resources resources = this.resources;
        // Values below 1, including negatives, return the plain under-a-minute text without the
        // spoken wrapper.
        if (j < 1) {
            String text = resources.getString(R.string.guide_left_under_minute);
            text.getClass();
            return text;
        } else {
            // Each part comes from a plural resource, so it agrees with its count. For example,
            // 125 gives 2 hours and 5 minutes joined; 120 gives the hours part alone; 45 gives the
            // minutes part alone.
            int hours = (int) (j / 60);
            int minutes = (int) (j % 60);
            Object[] objArrHours = {Integer.valueOf(hours)};
            String hoursPart = resources.getQuantityString(R.plurals.guide_spoken_hours, hours, objArrHours);
            hoursPart.getClass();
            String minutesPart = resources.getQuantityString(R.plurals.guide_spoken_minutes, minutes, Integer.valueOf(minutes));
            minutesPart.getClass();
            if (hours == 0) {
                quantityString = minutesPart;
            } else if (minutes == 0) {
                quantityString = hoursPart;
            } else {
                quantityString = resources.getString(R.string.guide_spoken_hours_minutes, hoursPart, minutesPart);
                quantityString.getClass();
            }
            String text = resources.getString(R.string.guide_spoken_left, quantityString);
            text.getClass();
            return text;
        }
    }

    /**
     * Off-air hits show the programme's start time, and NoMatch yields an empty text. Any
     * other SearchHit type reaches unreachable.
     */
    public final String formatGuideItem(SearchHit th) {
        String empty;
        if (th instanceof OnNowProgress) {
            empty = formatProgramTime((OnNowProgress) th);
        } else if (th instanceof ItemHit) {
            Resources resources = this.resources;
            Object[] objArr = new Object[1];
            Instant instant = ((ItemHit) th).programme.start;
            DateTimeFormatter dateTimeFormatter = this.timeFormatter.formatter;
            objArr[0] = dateTimeFormatter.format(instant);
            empty = resources.getString(R.string.guide_off_air, objArr);
            empty.getClass();
        } else if (th.equals(NoMatch.INSTANCE)) {
            empty = "";
        } else {
            Preconditions.unreachable();
            empty = null;
        }
        return empty;
    }

    /**
     * Picks one of four texts: below 1 the under-a-minute text, otherwise minutes only, whole
     * hours only, or both. For example, 90 gives hours 1 and minutes 30; 60 gives hours 1 alone;
     * 45 gives minutes 45.
     */
    public final String formatLeftDuration(long minutesLeft) {
        int hours = (int) (minutesLeft / 60L);
        int minutes = (int) (minutesLeft % 60L);
        Resources resources = this.resources;
        if (minutesLeft < 1L) {
            String text = resources.getString(R.string.guide_left_under_minute);
            text.getClass();
            return text;
        } else if (hours == 0) {
            String text = resources.getString(R.string.guide_left_minutes, Integer.valueOf(minutes));
            text.getClass();
            return text;
        } else if (minutes == 0) {
            String text = resources.getString(R.string.guide_left_hours, Integer.valueOf(hours));
            text.getClass();
            return text;
        } else {
            String text = resources.getString(R.string.guide_left_hours_minutes, Integer.valueOf(hours), Integer.valueOf(minutes));
            text.getClass();
            return text;
        }
    }

    /**
     * Combines formatTimeRange with formatLeftDuration in the same guide_time_line resource that
     * formatProgramLine fills with its simpler remaining-time text.
     */
    public final String formatProgramTime(OnNowProgress rh) {
        String leftPart = formatLeftDuration(rh.minutesLeft);

        Object[] objArr = {formatTimeRange(rh.programme), leftPart};
        String text = resources.getString(R.string.guide_time_line, objArr);

        text.getClass();
        return text;
    }

    /**
     * Start and end go through the same formatter and fill the two placeholders of
     * guide_time_range in that order.
     */
    public final String formatTimeRange(ProgrammeEntry programmeEntry) {
        programmeEntry.getClass();
        Resources resources = this.resources;
        Object[] objArr = new Object[2];
        Instant epgStartTime = programmeEntry.start;
        DateTimeFormatter dateTimeFormatter = this.timeFormatter.formatter;
        objArr[0] = dateTimeFormatter.format(epgStartTime);
        objArr[1] = dateTimeFormatter.format(programmeEntry.end);
        String formatTimeRange = resources.getString(R.string.guide_time_range, objArr);
        formatTimeRange.getClass();
        return formatTimeRange;
    }
}
