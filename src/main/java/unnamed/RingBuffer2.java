/*
 * Synchronized FIFO of values tagged with times, stored in two parallel circular arrays that
 * double when full. push clears the buffer when the new time is not later than the last.
 * drainUntil removes every entry due at or before a given time and returns the last one removed.
 */
package unnamed;

import java.util.Arrays;

public final class RingBuffer2 {
public long[] times = new long[10];
public Object[] values = new Object[10];
public int head;
public int size;

public final synchronized void push(long value, Object values) {
   if (this.size > 0) {
      int tail = (this.head + this.size - 1) % this.values.length;
      if (value <= this.times[tail]) {
         this.clear();
      }
   }

   this.grow();
   int index = (this.head + this.size) % this.values.length;
   this.times[index] = value;
   this.values[index] = values;
   ++this.size;
}

public final synchronized Object poll() {
   return this.size == 0 ? null : this.removeHead();
}

public final synchronized Object drainUntil(long value) {
   Object head = null;

   // The difference is tested rather than the two times compared directly. Returns null when
   // nothing is due.
   while(this.size > 0 && value - this.times[this.head] >= 0L) {
      head = this.removeHead();
   }

   return head;
}

public final synchronized int count() {
   return this.size;
}

public final synchronized void clear() {
   this.head = 0;
   this.size = 0;
   // Only values are cleared; times keep their old entries, which are overwritten later.
   Arrays.fill(this.values, null);
}

/**
 * Not synchronized itself; push calls it while holding the lock. With 10 full slots and head 4,
 * slots 4 to 9 move to 0 to 5 and slots 0 to 3 move to 6 to 9.
 */
public final void grow() {
   int length = this.values.length;
   if (this.size < length) {
      return;
   }

   int newCapacity = length << 1;
   long[] newTimes = new long[newCapacity];
   Object[] newValues = new Object[newCapacity];
   int firstPart = length - this.head;
   System.arraycopy(this.times, this.head, newTimes, 0, firstPart);
   System.arraycopy(this.values, this.head, newValues, 0, firstPart);
   if (this.head > 0) {
      System.arraycopy(this.times, 0, newTimes, firstPart, this.head);
      System.arraycopy(this.values, 0, newValues, firstPart, this.head);
   }

   this.times = newTimes;
   this.values = newValues;
   this.head = 0;
}

public final Object removeHead() {
   Preconditions.check(this.size > 0);
   Object value = this.values[this.head];
   // Clears the freed slot so the buffer no longer holds the value.
   this.values[this.head] = null;
   this.head = (this.head + 1) % this.values.length;
   --this.size;
   return value;
}
}
