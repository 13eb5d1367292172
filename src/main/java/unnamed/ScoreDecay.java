package unnamed;

import java.util.Iterator;
import java.util.List;

/** Watch-score decay: a weight halves every 14 days of age. */
public final class ScoreDecay {
   // Each event's weight halves every 14 days of age.
   static public double decayedSum(long now, List events) {
      Iterator iterator = events.iterator();
      double sum = 0.0;
      while(iterator.hasNext()) {
         WeightedEvent event = (WeightedEvent) iterator.next();
         double weight = event.weight;
         long age = now - event.timestamp;
         // 8.64E07 is milliseconds per day, so ages are in milliseconds. An event 28 days old
         // counts at 0.25 of its weight, and zero or negative ages count in full.
         sum += (age <= 0L ? 1.0 : Math.pow(0.5, age / 8.64E07 / 14.0)) * weight;
      }
      return sum;
   }
   
   static public double decayedValue(double value, Long timestamp, long now) {
      // A missing timestamp leaves the value undecayed.
      if(timestamp == null) {
         return value;
      }
      long age = now - timestamp;
      return (age <= 0L ? 1.0 : Math.pow(0.5, age / 8.64E07 / 14.0)) * value;
   }
}
