package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.Unit;

/**
 * The update chip's callbacks, chosen by kind: 0 the DisposableEffect over the manager (the chip
 * stops counting as shown when it leaves the composition), 1 the result of the "install unknown
 * apps" settings screen (the install resumes once allowed), 2 the installer's result.
 */
public final class UpdateCallback implements Invokable {
    public final UpdatePresenter presenter;
    public final byte kind;

    public UpdateCallback(UpdatePresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        UpdateManager manager = this.presenter.state;
        switch (this.kind) {
            case 0:
                ((DisposableEffectScope) value).getClass();
                return (DisposableEffectResult) () -> manager.isObserving = false;
            case 1:
                manager.resumeInstall();
                return Unit.INSTANCE;
            default:
                manager.onInstallResult(((ActivityResult) value).getResultCode());
                return Unit.INSTANCE;
        }
    }
}
