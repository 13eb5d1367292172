package unnamed;

/**
 * Keyframe carrying a playback speed at a time in microseconds; only the speed is copied between
 * keyframes.
 */
public final class SpeedKeyframe extends Keyframe {
   public float speed;

   public SpeedKeyframe(float speed, long timeUs) {
      super(timeUs);
      this.speed = speed;
   }

   @Override
   public final Keyframe withTimeUs(long timeUs) {
      // A retimed copy keeps the same speed.
      return new SpeedKeyframe(this.speed, timeUs);
   }

   @Override
   public final void copyFrom(Keyframe source) {
      source.getClass();
      // The cast throws ClassCastException if the source is another Keyframe subtype; a null
      // source fails first at getClass.
      this.speed = ((SpeedKeyframe) source).speed;
   }
}
