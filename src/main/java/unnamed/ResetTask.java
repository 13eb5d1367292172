/*
 * Runs one of several actions on a ZapController, chosen by kind. Kinds 0 and 1 reset watching and
 * stop playback, and kind 4 pauses as the viewer. Kind 2 clears the lineup's current and previous
 * entries and then releases the player, or defers the release. Kind 3 and any unknown kind return
 * the controller's watching value.
 */
package unnamed;

public final class ResetTask implements Supplier2
{
	@Override
	public final Object invoke()
	{
		byte kind = this.kind;
		ZapController targetSink = this.target;
		switch (kind)
		{
			case 0:
				targetSink.resetWatching();
				targetSink.stopPlayback();
				return UnitValue.INSTANCE;
			case 1:
				targetSink.resetWatching();
				targetSink.stopPlayback();
				return UnitValue.INSTANCE;
			case 2:
			{
				LineupState lineup = targetSink.lineupStore;
				if (lineup != null)
				{
					lineup.current = null;
					lineup.previous = null;
				}
				PlayerController player = targetSink.player;
				// A player that is inactive but still has a deferred release gets another try
				// here: it is released once no surface is attached, otherwise pendingRelease stays
				// true.
				if (player.active || player.pendingRelease)
				{
					player.active = false;
					// Release now unless a surface is still attached; then release later.
					if (player.surface == null)
					{
						player.pendingRelease = false;
						player.release();
					}
					else
					{
						player.pendingRelease = true;
					}
				}
				return UnitValue.INSTANCE;
			}
			case 3:
				return targetSink.watching;
			case 4:
				targetSink.pauseByViewer(true);
				return UnitValue.INSTANCE;
			default:
				return targetSink.watching;
		}
	}

	public final byte kind;
	public final ZapController target;

	public ResetTask(ZapController target, byte kind)
	{
		this.kind = kind;
		this.target = target;
	}
}
