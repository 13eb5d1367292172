package unnamed;

public final class UpdateAction implements Invokable {
    public final byte variant;
    public final VodPlaybackPresenter presenter;

    public UpdateAction(VodPlaybackPresenter vodPlaybackPresenter, byte b) {
        this.variant = b;
        this.presenter = vodPlaybackPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableStateBox mutableStateFlow;
        switch (this.variant) {
            case 0:
                // Only true acts. Both false and null fall through to return Unit.
                if ((Boolean) obj) {
                    mutableStateFlow = this.presenter.playbackState;
                    Object current;
                    SearchUiState a;
                    // Retries the copy until compareAndSet succeeds. Only the copy that was
                    // actually stored is emitted.
                    do {
                        current = mutableStateFlow.getValue();
                        SearchUiState state = (SearchUiState) current;
                        state.getClass();
                        a = SearchUiState.copy(state, null, 0L, 0L, null, false, false, false, false, false, false, null, false, false, null, null, null, null, false, 524159);
                    } while (!mutableStateFlow.compareAndSet(current, a));
                    this.presenter.stateSink.emit(a);
                }
                return UnitValue.INSTANCE;
            default:
                String str = (String) obj;
                mutableStateFlow = this.presenter.languageState;
                // A null or blank language becomes null, so whitespace clears the preference. For
                // example, " en " is stored as "en".
                String str2 = null;
                if (str != null) {
                    String trimmed = StringUtils.trim(str).toString();
                    if (trimmed != null && trimmed.length() > 0) {
                        str2 = trimmed;
                    }
                }
                // An unchanged value does nothing. The controller is updated only while currentKey
                // is non-empty.
                if (!ObjectsUtil.areEqual(str2, mutableStateFlow.getValue())) {
                    mutableStateFlow.setValue(str2);
                    if (this.presenter.currentKey.length() > 0) {
                        this.presenter.playbackController.update(LanguagePreferenceUtils.mergeLanguagePreference(this.presenter.sessionProvider.current(), this.presenter.currentItem, str2));
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
