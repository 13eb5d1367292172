/*
 * Applies updates to a VodPlaybackPresenter. Variant 0 takes a Boolean and rewrites the
 * presenter's UI state, then reports the result. Any other variant normalises a language string
 * and, when it differs from the stored override, stores it and may hand the playback controller a
 * rebuilt session.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/** VodPlaybackPresenter's setting followers: 0 the hold hint once seen, 1 the app's language for the tracks. */
public final class UpdateAction implements Invokable {
    public final byte variant;
    public final VodPlaybackPresenter presenter;

    public UpdateAction(VodPlaybackPresenter vodPlaybackPresenter, byte b) {
        this.variant = b;
        this.presenter = vodPlaybackPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableStateFlow mutableStateFlow;
        switch (this.variant) {
            case 0:
                // Only true changes anything; false returns the unit value without touching state,
                // and a null argument throws on unboxing.
                if ((Boolean) obj) {
                    mutableStateFlow = this.presenter._state;
                    Object current;
                    SearchUiState a;
                    // The copy is retried until compareAndSet succeeds, so concurrent writers
                    // cannot overwrite this update, and the callback receives the value that was
                    // actually stored.
                    do {
                        current = mutableStateFlow.getValue();
                        SearchUiState state = (SearchUiState) current;
                        state.getClass();
                        a = SearchUiState.copy(state, null, 0L, 0L, null, false, false, false, false, false, false, false, null, false, false, null, null, null, null, false, 524159);
                    } while (!mutableStateFlow.compareAndSet(current, a));
                    // The callback runs only after the new state has been published.
                    this.presenter.onCallback.invoke(a);
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                mutableStateFlow = this.presenter._languageOverride;
                String str2 = null;
                // A null, empty or all-whitespace string becomes null; for example " en " is
                // stored as "en" and "   " as null.
                if (str != null) {
                    String trimmed = str.trim();
                    if (trimmed != null && trimmed.length() > 0) {
                        str2 = trimmed;
                    }
                }
                // No work is done when the normalised value matches the current override, so
                // repeated values never trigger a session rebuild.
                if (!ObjectsUtil.areEqual(str2, mutableStateFlow.getValue())) {
                    mutableStateFlow.setValue(str2);
                    // The session is rebuilt only when a current key is set; with an empty key the
                    // new override is only stored.
                    if (this.presenter.currentKey.length() > 0) {
                        this.presenter.playbackController.setCallback(VodSessionUtils.toVodPlaybackSession(this.presenter.sessionProvider.current(), this.presenter.currentContent, str2));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
