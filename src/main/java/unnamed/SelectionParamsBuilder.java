package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Collections;
import java.util.List;

/**
 * A served DefaultTrackSelector parameters builder under the names CodecUtil.configureMediaItem uses: the preferred
 * audio languages, the preferred audio role flags (ignoredFlags: the audio-description roles) and whether a text track
 * of no language matches (matchUndetermined) are its fields, handed on when the parameters are built.
 */
public final class SelectionParamsBuilder {
    public final DefaultTrackSelector.Parameters.Builder builder;
    public List preferredLanguages = Collections.emptyList();
    public int ignoredFlags;
    public boolean matchUndetermined;

    public SelectionParamsBuilder(DefaultTrackSelector.Parameters.Builder builder) {
        this.builder = builder;
    }

    public final void setTypeDisabled(int trackType, boolean disabled) {
        this.builder.setTrackTypeDisabled(trackType, disabled);
    }

    public final void setPreferredTextLanguages(String... languages) {
        this.builder.setPreferredTextLanguages(languages);
    }

    public final DefaultTrackSelector.Parameters build() {
        String[] languages = (String[]) this.preferredLanguages.toArray(new String[0]);
        return this.builder.setPreferredAudioLanguages(languages)
                .setPreferredAudioRoleFlags(this.ignoredFlags)
                .setSelectUndeterminedTextLanguage(this.matchUndetermined)
                .build();
    }
}
