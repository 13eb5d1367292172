package unnamed;

import android.content.res.Resources;

import app.norverio.R;

/**
 * The film overlay's spoken error (kind 4; the class's other kinds were lost): from the resources, the headline and
 * line that the error card shows for the film's failure (a film failure when no kind is known), with the screen's
 * subscription flag as the card has it.
 */
public final class ToggleHandler implements Invokable {
    public final VodPlayerContent content;
    public final boolean subscriptionEnded;
    public final byte kind;

    public ToggleHandler(VodPlayerContent content, boolean subscriptionEnded, byte kind) {
        this.content = content;
        this.subscriptionEnded = subscriptionEnded;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Resources resources = (Resources) value;
        ContentCategory error = content.error != null ? content.error : ContentCategory.FILM;
        return resources.getString(R.string.meta_join_2, TextResolver.headline(resources, error, subscriptionEnded),
                TextResolver.line(resources, error, content.vpnActive, subscriptionEnded));
    }
}
