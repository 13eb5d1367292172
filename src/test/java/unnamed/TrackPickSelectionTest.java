/*
 * Builds a PlayerController, calls player() first, and then queries its trackSelector directly
 * with two single-track AAC audio groups: English carries the default selection flag and German
 * carries no flags. With no preference applied, the default-flagged English track is picked. After
 * applyTrackPreferences with an audio override for German, the same selectTracks call picks the
 * German track. The stub renderer reports every format as handled, so only language and flags
 * decide between the two groups.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audio track chosen for what plays is the one the live player's selector selects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackPickSelectionTest {

    @Test
    public void chosenAudioLanguageIsSelectedOverTheDefaultTrack() throws Exception {
        PlayerController controller = new PlayerController(ApplicationProvider.getApplicationContext(), null, null, null, null, null);
        controller.player();
        // The order matters: English is first and flagged default, so it is the pick when no
        // preference is set.
        TrackGroupArray groups = new TrackGroupArray(audio("en", C.SELECTION_FLAG_DEFAULT), audio("de", 0));
        RendererCapabilities[] renderers = {new AudioRenderer()};
        MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId(new Object());

        assertEquals("en", selectedLanguage(controller.trackSelector.selectTracks(renderers, groups, period, Timeline.EMPTY)));

        // The override names "deu" while the format carries "de", yet the next assertion expects
        // the German track.
        controller.applyTrackPreferences(new TrackPreferences(new TrackPick(new AudioOverride(2, "deu", null), null), Snapshot.DEFAULT));
        assertEquals("de", selectedLanguage(controller.trackSelector.selectTracks(renderers, groups, period, Timeline.EMPTY)));
        controller.release();
    }

    private static TrackGroup audio(String language, int flags) {
        // Each group's id equals its language, and each group holds exactly one format.
        return new TrackGroup(language, new Format.Builder().setId(language).setSampleMimeType(MimeTypes.AUDIO_AAC)
                .setChannelCount(2).setSampleRate(48000).setLanguage(language).setSelectionFlags(flags).build());
    }

    private static String selectedLanguage(TrackSelectorResult result) {
        // Index 0 is the only renderer's slot, since the renderers array has one entry.
        return result.selections[0].getSelectedFormat().language;
    }

    private static final class AudioRenderer implements RendererCapabilities {
        @Override
        public String getName() {
            return "audio";
        }

        @Override
        public int getTrackType() {
            return C.TRACK_TYPE_AUDIO;
        }

        @Override
        public int supportsFormat(Format format) {
            // Every format is reported as handled, so neither language can be skipped for being
            // unsupported.
            return RendererCapabilities.create(C.FORMAT_HANDLED);
        }

        @Override
        public int supportsMixedMimeTypeAdaptation() {
            return ADAPTIVE_NOT_SUPPORTED;
        }
    }
}
