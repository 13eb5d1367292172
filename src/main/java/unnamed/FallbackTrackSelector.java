/*
 * Narrows audio and text track choices before the base selector picks, following the preferences
 * held in state. filterTracks builds a support table in which tracks of one renderer type that a
 * predicate rejects are marked unsupported. The two select methods try a chain of such tables,
 * moving on when filtering changes nothing or the base selection returns null, and they end with
 * the unfiltered table. state is read once per call into a local, so one selection uses a single
 * set of preferences and state must be set before selection runs.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class FallbackTrackSelector extends BaseTrackSelector {
    public static final int DEFAULT_VALUE;
    /**
     * Being volatile, a TrackPreferences replaced on another thread is seen by the next selection.
     */
    public volatile TrackPreferences state;

    static {
        DEFAULT_VALUE = 0;
    }

    // Returns a copy of the supports in which unmatched supported tracks of the given renderer type are
    // marked unsupported, or null when the filter matches either all or none of them.
    public static int[][][] filterTracks(RendererTracks tracks, int[][][] supports, int rendererType, ChannelSource filter) {
        // The first pass only counts the matched and unmatched tracks of the renderer type.
        // Unsupported tracks are never passed to the filter.
        int rendererCount = tracks.rendererCount();
        int matched = 0;
        int unmatched = 0;
        for (int renderer = 0; renderer < rendererCount; renderer++) {
            if (tracks.rendererType(renderer) == rendererType) {
                TrackGroupList groups = tracks.trackGroups(renderer);
                groups.getClass();
                int groupCount = groups.length;
                for (int group = 0; group < groupCount; group++) {
                    TrackGroupInfo trackGroup = groups.get(group);
                    int trackCount = trackGroup.length;
                    for (int track = 0; track < trackCount; track++) {
                        if (CapabilityFlags.isSupported(supports[renderer][group][track], false)) {
                            Integer rendererIndex = renderer;
                            Integer groupIndex = group;
                            Integer trackIndex = track;
                            TrackFormat format = trackGroup.formats[track];
                            format.getClass();
                            if ((Boolean) filter.invoke(rendererIndex, groupIndex, trackIndex, format)) {
                                matched++;
                            } else {
                                unmatched++;
                            }
                        }
                    }
                }
            }
        }
        // For example, 2 matched and 3 unmatched tracks produce a filtered copy, while 0 matched
        // or 0 unmatched returns null so the caller keeps its table.
        if (matched != 0 && unmatched != 0) {
            int length = supports.length;
            int[][][] filtered = new int[length][][];
            for (int renderer = 0; renderer < length; renderer++) {
                int[][] rendererSupports;
                // Renderers at or beyond rendererCount and renderers of other types reuse the
                // input's inner arrays instead of copies.
                if (renderer < rendererCount && tracks.rendererType(renderer) == rendererType) {
                    TrackGroupList groups = tracks.trackGroups(renderer);
                    groups.getClass();
                    // Group and track counts come from supports, so supports must not have more
                    // groups or tracks than tracks reports.
                    int groupCount = supports[renderer].length;
                    rendererSupports = new int[groupCount][];
                    for (int group = 0; group < groupCount; group++) {
                        TrackGroupInfo trackGroup = groups.get(group);
                        int trackCount = supports[renderer][group].length;
                        int[] groupSupports = new int[trackCount];
                        for (int track = 0; track < trackCount; track++) {
                            int support = supports[renderer][group][track];
                            if (CapabilityFlags.isSupported(support, false)) {
                                Integer rendererIndex = renderer;
                                Integer groupIndex = group;
                                Integer trackIndex = track;
                                TrackFormat format = trackGroup.formats[track];
                                format.getClass();
                                // The filter is called again here, so it must give the same answer
                                // for a track as it gave in the counting pass.
                                if (!(Boolean) filter.invoke(rendererIndex, groupIndex, trackIndex, format)) {
                                    support = CapabilityFlags.create(0, 0, 0, 0);
                                }
                            }
                            groupSupports[track] = support;
                        }
                        rendererSupports[group] = groupSupports;
                    }
                } else {
                    rendererSupports = supports[renderer];
                }
                filtered[renderer] = rendererSupports;
            }
            return filtered;
        }
        return null;
    }

    @Override
    public final Pair selectAudioTrack(RendererTracks tracks, int[][][] supports, int[] mixedSupports, DefaultTrackSelector.Parameters params) {
        params.getClass();
        TrackPreferences state = this.state;
        // With no audio override, selection goes straight to the tag-filtered stage.
        AudioOverride audio = state.overrides.audio;
        if (audio != null) {
            String language = audio.language();
            int[][][] filtered = null;
            // A blank language counts as no language, and the label is then tried instead.
            if (language == null || StringUtils.isBlank(language)) {
                language = null;
            }
            int[][][] byLanguage;
            // Renderer type 1 is audio.
            if (language != null && (byLanguage = filterTracks(tracks, supports, 1, new LanguageFilter(language, (byte) 0))) != null) {
                filtered = byLanguage;
            } else {
                String label = audio.label();
                if (label != null) {
                    String trimmed = StringUtils.trim(label).toString();
                    if (trimmed != null) {
                        if (trimmed.length() <= 0) {
                            trimmed = null;
                        }
                        // For a non-empty trimmed label, the ModeDispatcher filter is tried first
                        // when the override asks for a positive channel count. If the channel
                        // count is 0 or less, or that filter changes nothing, LanguageFilter tag 1
                        // matches on the label.
                        if (trimmed != null && (audio.channels() <= 0 || (filtered = filterTracks(tracks, supports, 1, new ModeDispatcher(trimmed, audio, (byte) 0))) == null)) {
                            filtered = filterTracks(tracks, supports, 1, new LanguageFilter(trimmed, (byte) 1));
                        }
                    }
                }
            }
            // A filtered table for which the base selector returns null falls through to the next
            // stage.
            if (filtered != null) {
                Pair pair = super.selectAudioTrack(tracks, filtered, mixedSupports, params);
                if (pair != null) {
                    return pair;
                }
            }
        }
        // Precedence is the audio override, then TagFilter unless audio description is requested, then the
        // unfiltered supports.
        if (!state.config.audioDescriptionRequested) {
            int[][][] filtered = filterTracks(tracks, supports, 1, new TagFilter((byte) 2));
            if (filtered != null) {
                Pair pair = super.selectAudioTrack(tracks, filtered, mixedSupports, params);
                if (pair != null) {
                    return pair;
                }
            }
        }
        // In the last resort, the base selector sees every supported track.
        return super.selectAudioTrack(tracks, supports, mixedSupports, params);
    }

    @Override
    public final Pair selectTextTrack(RendererTracks tracks, int[][][] supports, DefaultTrackSelector.Parameters params, String audioLanguage) {
        params.getClass();
        TrackPreferences state = this.state;
        // Renderer type 3 is text.
        if (ObjectsUtil.areEqual(state.overrides.text, NoneOption.INSTANCE)) {
            // When the text override is NoneOption, the TagFilter tag 3 table is offered first. A
            // null result then falls through to the plain selection, because the language branch
            // cannot apply.
            int[][][] filtered = filterTracks(tracks, supports, 3, new TagFilter((byte) 3));
            if (filtered != null) {
                Pair pair = super.selectTextTrack(tracks, filtered, params, audioLanguage);
                if (pair != null) {
                    return pair;
                }
            }
        }
        // A language's subtitles: that language's tracks (all of them when the filter sets none aside), with it as the
        // preferred text language.
        if (state.overrides.text instanceof LanguageSelection) {
            String language = ((LanguageSelection) state.overrides.text).language;
            int[][][] filtered = filterTracks(tracks, supports, 3, new LanguageFilter(language, (byte) 0));
            Pair pair = super.selectTextTrack(tracks, filtered != null ? filtered : supports,
                    params.buildUpon().setPreferredTextLanguage(language).build(), audioLanguage);
            if (pair != null) {
                return pair;
            }
        }
        // Reached when no text override applies or when a filtered attempt returned null. It uses
        // the caller's params.
        return super.selectTextTrack(tracks, supports, params, audioLanguage);
    }

    public FallbackTrackSelector(Context context) {
        super(context);
    }
}
