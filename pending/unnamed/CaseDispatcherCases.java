package unnamed;

import androidx.compose.ui.graphics.Canvas;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import android.text.Layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * CaseDispatcher's case 0, split off from it with their lines kept: it reads MultiViewController
 * (MultiViewController.kt, pending) to clear that session's pending job when the job completes
 */
public final class CaseDispatcherCases implements Invokable {
    public final byte $case;
    public final long $key_;
    public final Object $onAdd;
    public final Object $onFocus;

    /**
     * Always builds a case 4 dispatcher. The view model argument is not stored.
     */
    public CaseDispatcherCases(SeriesViewModel seriesViewModel, long j, String str, SeriesPageKey cacheKey) {
        this.$case = (byte) 4;
        this.$key_ = j;
        this.$onAdd = str;
        this.$onFocus = cacheKey;
    }

    public CaseDispatcherCases(Object obj, long j, Object obj2, byte b) {
        this.$case = b;
        this.$onAdd = obj;
        this.$key_ = j;
        this.$onFocus = obj2;
    }

    public CaseDispatcherCases(Object obj, Object obj2, long j, byte b) {
        this.$case = b;
        this.$onAdd = obj;
        this.$onFocus = obj2;
        this.$key_ = j;
    }

    /**
     * Always builds a case 3 dispatcher.
     */
    public CaseDispatcherCases(long j, IndexedFlags indexedFlags, PaintHolder paintSource) {
        this.$case = (byte) 3;
        this.$key_ = j;
        this.$onAdd = indexedFlags;
        this.$onFocus = paintSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        long j = this.$key_;
        Object obj3 = this.$onFocus;
        Object obj4 = this.$onAdd;
        switch (this.$case) {
            case 0:
                MultiViewController multiViewController = (MultiViewController) obj4;
                kotlinx.coroutines.Job continuation2 = (kotlinx.coroutines.Job) obj3;
                Throwable th = (Throwable) obj;
                // The pending job is cleared only while it still belongs to session j and is the
                // same job. Otherwise a newer session or job that replaced it would be dropped.
                if (multiViewController.sessionId == j && multiViewController.pendingJob == continuation2) {
                    multiViewController.pendingJob = null;
                }
                if (!continuation2.isActive()) {
                    continuation2.cancel(CancelCause.INSTANCE);
                    return obj2;
                }
                return obj2;
            default:
                return null;
        }
    }
}
