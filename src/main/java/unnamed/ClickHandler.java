package unnamed;

import kotlin.jvm.functions.Function5;
import androidx.navigation.NavHostController;

import kotlin.Unit;

/**
 * The series browse's open action (ContentSlot2's series mode remembers it over the app's navigation; the class was
 * lost, written from that call and CapturingLambda's): a series' page (ContentPageRoute: source, series key, title),
 * opened from the series browse only (ComposeUtilKt.handleNavEvent, as the film browse's PlaybackEventSender 2). A
 * function of five arguments by its callers' type; no surviving line says what the last two carry, and none are read.
 * (ClickSoundEffect's ClickHandler, a view's click sound, is another class.)
 */
public final class ClickHandler implements Function5 {
    public final NavHostController owner;
    public final PlayerState scope;

    public ClickHandler(NavHostController owner, PlayerState scope) {
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object sourceId, Object seriesKey, Object title, Object fourth, Object fifth) {
        ComposeUtilKt.handleNavEvent(this.owner, ReflectionHolder.factory.classOf(SeriesBrowseRouteSerializer.class), this.scope,
                new ContentPageRoute((Long) sourceId, (String) seriesKey, (String) title), null);
        return Unit.INSTANCE;
    }
}
