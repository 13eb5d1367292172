/*
 * Handles two navigation actions, chosen by kind, as a two-argument function that takes a Long id
 * and a String title. Both check that the navigator's current entry has the OriginRoute route. If
 * it does, they clear the player state and navigate by deep link: kind 0 goes to FilmPageRoute
 * with NavConfig 19, and kind 1 goes to ItemPageRoute (flag false) with NavConfig 17. Otherwise
 * nothing changes and Unit is returned; any other kind throws.
 */
package unnamed;

import androidx.navigation.NavDestination;

import kotlin.Unit;

/**
 * PlaybackEventSender's kinds 0 and 1 (the film and item pages opened from an OriginRoute entry), split off from it
 * with their lines kept: AppNavigator, OriginRoute, NavConfig and ItemPageRoute are lost.
 */
public final class PlaybackEventSenderCases
	implements SuspendFunction2
{
	public final byte kind;
	public final AppNavigator owner;
	public final PlayerState scope;

	public PlaybackEventSenderCases(byte kind, PlayerState scope, AppNavigator owner)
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
		Long timeMs = (Long) param1;
		switch (kind)
		{
			case 0:
			{
				long providerId = timeMs;
				String title = (String) param2;
				NavDestination curEntry = controller.navigator.currentEntry();
				// A null current entry or any other route makes the call a no-op, so the player
				// state is left as it is.
				if (curEntry != null && Coroutines.hasRoute(curEntry, ReflectionHolder.factory.classOf(OriginRoute.class)))
				{
					// The state is cleared only on the navigating path, and before the navigate
					// call is made.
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
			default:
				throw new IllegalStateException("kinds 2 and 3 are built in PlaybackEventSender");
		}
	}
}
