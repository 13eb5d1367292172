/*
 * Three-argument suspend function over a ZapEngine whose variant picks the work. Variant 0 and any
 * other value launch a CoroutineStep wrapping the third argument through ZapController.launch on
 * the engine's playback scope, with kind 5 or 6 respectively. Variant 1 marks a stream host
 * unreachable and reports lost picture.
 */
package unnamed;

public final class DispatchingFunction implements SuspendFunction3 {
  // Selects which of the three behaviours invoke performs
  public final byte variant;

  public final ZapEngine engine;

  public DispatchingFunction(ZapEngine zapEngine, byte b) {
    this.variant = b;
    this.engine = zapEngine;
  }

  @Override
  public final Object invoke(Object first, Object second, Object third) {
    byte b = variant;
    ZapEngine zapEngine = this.engine;
    switch (b) {
      case 0:
        String firstText = (String) first;
        String secondText = (String) second;
        Invokable block = (Invokable) third;
        // getClass() on each argument throws NullPointerException for a null argument before
        // anything is launched.
        firstText.getClass();
        secondText.getClass();
        block.getClass();
        return ZapController.launch(zapEngine.playbackScope, firstText, secondText, null, new CoroutineStep((byte) 5, null, block), 12);
      case 1:
        PlaybackItem2 item = (PlaybackItem2) first;
        Position2 position = (Position2) second;
        StreamRequest request = (StreamRequest) third;
        item.getClass();
        position.getClass();
        request.getClass();
        // The host is recorded first, so anything onPictureLost reads from unreachableHosts
        // already includes it.
        zapEngine.unreachableHosts.add(request.getHostName());
        zapEngine.onPictureLost(item, position, new UnreachableInfo(request.getHostName()), true);
        return UnitValue.INSTANCE;
      default:
        String firstValue = (String) first;
        String secondValue = (String) second;
        Invokable action = (Invokable) third;
        firstValue.getClass();
        secondValue.getClass();
        action.getClass();
        return ZapController.launch(zapEngine.playbackScope, firstValue, secondValue, null, new CoroutineStep((byte) 6, null, action), 12);
    }
  }
}
