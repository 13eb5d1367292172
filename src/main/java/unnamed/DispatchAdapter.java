package unnamed;

/**
 * type picks both the overload to run and what receiver is cast to; any value above 2 takes the
 * playback path. The types whose classes have no file yet (0, the
 * font resolve; 1, the observed query cursor; 2, the shell's player content over the zap controller's error state) are
 * split off into DispatchAdapterCases (pending/).
 */
public final class DispatchAdapter implements ChannelSource {
public final byte type;
public final Object receiver;

public DispatchAdapter(Object receiver, byte type) {
   this.type = type;
   this.receiver = receiver;
}

@Override
public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
   switch (this.type) {
      case 0:
      case 1:
      case 2:
         throw new IllegalStateException("DispatchAdapter type " + this.type + " is in DispatchAdapterCases");
      default:
         this.invoke((PlaybackItem2)p1, (Position2)p2, (StreamRequest)p3, ((Boolean)p4).booleanValue());
         return UnitValue.INSTANCE;
   }
}

public final void invoke(final PlaybackItem2 item, final Position2 player, final StreamRequest errorMsg, boolean timeout) {
   ZapEngine engine = (ZapEngine)this.receiver;
   item.getClass();
   player.getClass();
   errorMsg.getClass();
   // The host is recorded as unreachable before onPictureLost runs.
   engine.unreachableHosts.add(errorMsg.getHostName());
   engine.onPictureLost(item, player, new UnreachableInfo(errorMsg.getHostName()), timeout);
}
}
