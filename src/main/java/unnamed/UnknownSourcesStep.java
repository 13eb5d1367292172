package unnamed;

import android.content.Intent;

/** The updater's step that opens the "install unknown apps" settings for this app before a download. */
public final class UnknownSourcesStep implements InstallAction {
    public final Intent intent;

    public UnknownSourcesStep(Intent intent) {
        this.intent = intent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnknownSourcesStep && intent.equals(((UnknownSourcesStep) other).intent);
    }

    @Override
    public int hashCode() {
        return intent.hashCode();
    }

    @Override
    public String toString() {
        return "OpenSettings(intent=" + intent + ")";
    }
}
