package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;

/**
 * The film browse's open actions (ContentSlot2 kind 0 remembers kinds 2 and 3 over the app's navigation): kind 2 opens
 * a film's page (FilmPageRoute: source and film key), kind 3 opens it and plays the film from where it was left (the
 * film player's route, ToggleRoute). Kinds 0 and 1 wait in PlaybackEventSenderCases (pending).
 */
public final class PlaybackEventSender
	implements SuspendFunction2
{
	public final byte kind;
	public final NavHostController owner;
	public final PlayerState scope;

	public PlaybackEventSender(byte kind, PlayerState scope, NavHostController owner)
	{
		this.kind = kind;
		this.owner = owner;
		this.scope = scope;
	}

	@Override
	public final Object invoke(Object param1, Object param2)
	{
		byte kind = this.kind;
		Unit unit = Unit.INSTANCE;
		PlayerState scope = this.scope;
		NavHostController controller = this.owner;
		// param1 must be a non-null Long and param2 a String. Anything else throws on cast or
		// unboxing.
		Long timeMs = (Long) param1;
		switch (kind)
		{
			case 2:
			{
				long providerId = timeMs;
				String title = (String) param2;
				ComposeUtilKt.handleNavEvent(controller, ReflectionHolder.factory.classOf(MoviesBrowseRoute.class), scope, new FilmPageRoute(
					providerId, title
				), null);
				return unit;
			}
			case 3:
			{
				long providerId = timeMs;
				String title = (String) param2;
				// Same as case 2 except that the film player's route is also passed.
				ComposeUtilKt.handleNavEvent(controller, ReflectionHolder.factory.classOf(MoviesBrowseRoute.class), scope, new FilmPageRoute(
					providerId, title
				), new ToggleRoute(providerId, title, false));
				return unit;
			}
			default:
				throw new IllegalStateException("PlaybackEventSender kind " + kind + " is not built");
		}
	}
}
