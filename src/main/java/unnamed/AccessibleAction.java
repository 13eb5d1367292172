package unnamed;

import android.content.res.Resources;

import app.norverio.R;

/**
 * The episode overlay's spoken error (kind 0; the class's other kinds were lost): from the resources, the headline
 * and line that the error card shows for the episode's failure (an episode failure when no kind is known), with the
 * screen's subscription flag as the card has it.
 */
public final class AccessibleAction implements Invokable {
    public final EpisodePlayerContent content;
    public final boolean subscriptionEnded;
    public final byte kind;

    public AccessibleAction(EpisodePlayerContent content, boolean subscriptionEnded, byte kind) {
        this.content = content;
        this.subscriptionEnded = subscriptionEnded;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Resources resources = (Resources) value;
        LoadErrorType error = content.playerError != null ? content.playerError : LoadErrorType.EPISODE;
        return resources.getString(R.string.meta_join_2, PlaybackStrings.errorHeadline(resources, error, subscriptionEnded),
                PlaybackStrings.errorLine(resources, error, content.vpnActive, subscriptionEnded));
    }
}
