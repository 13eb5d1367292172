/*
 * Produces text from Resources for an episode. Both kinds first build the spoken episode name from
 * series title, season, episode number and episode title. Kind 0 then formats it with the
 * position, and any other kind with the position and the duration.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceLoader implements Invokable {
  public final byte kind;
  public final EpisodePlayerContent request;

  public ResourceLoader(EpisodePlayerContent content, byte kind) {
    this.kind = kind;
    this.request = content;
  }

  @Override
  public final Object invoke(Object obj) {
    byte b = this.kind;
    EpisodePlayerContent content = this.request;
    Resources resources = (Resources) obj;
    switch (b) {
      case 0:
        // A null Resources throws NullPointerException before any formatting.
        resources.getClass();
        String str = content.seriesTitle;
        int i = content.season;
        int episode = content.episodeNumber;
        String title = content.episodeTitle;
        return Defaults3.formatPosition(resources, PlaybackStrings.spokenEpisodeName(resources, str, i, episode, title), content.positionMs);
      default:
        resources.getClass();
        return Defaults3.formatDuration(resources, PlaybackStrings.spokenEpisodeName(resources, content.seriesTitle, content.season, content.episodeNumber, content.episodeTitle), content.positionMs, content.durationMs);
    }
  }
}
