package unnamed;

import androidx.navigation.NavDestination;

import kotlin.Unit;

public final class PlaybackEventSender
	implements SuspendFunction2
{
	public final byte kind;
	public final AppNavigator owner;
	public final PlayerState scope;

	public PlaybackEventSender(byte kind, PlayerState scope, AppNavigator owner)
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
		AppNavigator controller = this.owner;
		// param1 must be a non-null Long and param2 a String. Anything else throws on cast or
		// unboxing.
		Long timeMs = (Long) param1;
		switch (kind)
		{
			case 0:
			{
				long providerId = timeMs;
				String title = (String) param2;
				NavDestination curEntry = controller.navigator.currentEntry();
				// Cases 0 and 1 navigate only from an entry that has an OriginRoute. Otherwise
				// they do nothing and still return unit.
				if (curEntry != null && Coroutines.hasRoute(curEntry, ReflectionHolder.factory.classOf(OriginRoute.class)))
				{
					// State is cleared before navigating.
					scope.clearState();
					FilmPageRoute route = new FilmPageRoute(providerId, title);
					controller.navigateDeepLink(new NavConfig((byte) 19), route);
				}
				return unit;
			}
			case 1:
			{
				long providerId = timeMs;
				String title = (String) param2;
				NavDestination curEntry = controller.navigator.currentEntry();
				if (curEntry != null && Coroutines.hasRoute(curEntry, ReflectionHolder.factory.classOf(OriginRoute.class)))
				{
					scope.clearState();
					ItemPageRoute route = new ItemPageRoute(providerId, title, false);
					controller.navigateDeepLink(new NavConfig((byte) 17), route);
				}
				return unit;
			}
			case 2:
			{
				long providerId = timeMs;
				String title = (String) param2;
				ComposeUtilKt.handleNavEvent(controller, ReflectionHolder.factory.classOf(HostRoute.class), scope, new FilmPageRoute(
					providerId, title
				), null);
				return unit;
			}
			default:
			{
				long providerId = timeMs;
				String title = (String) param2;
				// Same as case 2 except that an OpenItemEvent is also passed.
				ComposeUtilKt.handleNavEvent(controller, ReflectionHolder.factory.classOf(HostRoute.class), scope, new FilmPageRoute(
					providerId, title
				), new OpenItemEvent(providerId, title, false));
				return unit;
			}
		}
	}
}
