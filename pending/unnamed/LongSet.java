/*
 * Stores distinct long keys in an open-addressing table, with one control byte per slot packed
 * eight to a long and the keys in the parallel slots array. The capacity field serves as the probe
 * mask, and lookups read eight control bytes at once, matching a 7-bit hash fragment before
 * comparing the stored key. allocate sizes both arrays and must run before any probe; equals,
 * hashCode and toString walk the control words to find occupied slots.
 */
package unnamed;

import java.util.Arrays;

public final class LongSet {
   public int capacity;
   public int size;
   public int growthLeft;
   /**
    * A control byte whose high bit is clear marks an occupied slot, as the iteration loops test.
    */
   public long[] control;
   public long[] slots;

   public LongSet(int capacity) {
      this.control = TableSizes.EMPTY_METADATA;
      this.slots = EmptyArrays.LONGS;
      if (capacity < 0) {
         Preconditions3.throwIllegalArgument("Capacity must be a positive value.");
         throw null;
      }

      this.allocate(TableSizes.capacityForSize(capacity));
   }

   public final boolean contains(long key) {
      // The key hash is multiplied and folded; its low 7 bits are matched against control bytes,
      // and the rest picks the first probe position.
      int hash = Long.hashCode(key) * -862048943;
      int mixed = hash ^ hash << 16;
      int h2 = mixed & 0x7f;
      int mask = this.capacity;
      int probeIndex = mixed >>> 7 & mask;
      int probeOffset = 0;

      while(true) {
         long[] control = this.control;
         int word = probeIndex >> 3;
         // A group may straddle two words. With probeIndex 3, shift is 24, so bytes 3 to 7 of word
         // 0 join bytes 0 to 2 of word 1. When shift is 0 the mask term is zero, because in Java a
         // long shift by 64 leaves the value unchanged.
         int shift = (probeIndex & 7) << 3;
         // eight control bytes starting at the probe position
         long group = control[word] >>> shift | control[word + 1] << 64 - shift & -((long)shift) >> 63;
         long matches = h2 * 72340172838076673L ^ group;
         // Each set high bit in candidates marks a control byte that may equal h2; the key
         // comparison below rules out false matches.
         long candidates = matches - 72340172838076673L & ~matches & 0x8080808080808080L;

         while(true) {
            int slot;
            if (candidates != 0L) {
               // Trailing zeros divided by 8 give the byte offset within the group, which is added
               // to the probe start and wrapped by the mask.
               slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeIndex & mask;
               if (this.slots[slot] != key) {
                  candidates &= candidates - 1L;
                  continue;
               }
            } else {
               // keep probing while the group has no empty slot
               if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  // Offsets grow by 8 each round, so the probe jumps 8, then 16, then 24 slots
                  // past the previous start.
                  probeOffset += 8;
                  probeIndex = probeIndex + probeOffset & mask;
                  break;
               }

               // -1 reports absence once a group holding an empty slot has been searched without a
               // match.
               slot = -1;
            }

            return slot >= 0;
         }
      }
   }

   public final int findEmptySlot(int hash) {
      int mask = this.capacity;
      // The caller passes the already-shifted probe hash. The scan returns the first slot whose
      // control byte passes the empty-byte test, in the first group that has one.
      int probeIndex = hash & mask;
      int probeOffset = 0;

      while(true) {
         long[] control = this.control;
         int word = probeIndex >> 3;
         int shift = (probeIndex & 7) << 3;
         long group = control[word] >>> shift | control[word + 1] << 64 - shift & -((long)shift) >> 63;
         long empty = group & ~group << 7 & 0x8080808080808080L;
         if (empty != 0L) {
            return probeIndex + (Long.numberOfTrailingZeros(empty) >> 3) & mask;
         }

         probeOffset += 8;
         probeIndex = probeIndex + probeOffset & mask;
      }
   }

   public final void allocate(int capacity) {
      int newCapacity;
      if (capacity > 0) {
         // A positive request becomes at least 7 slots after normalization; zero keeps the shared
         // empty metadata and no slots.
         newCapacity = Math.max(7, TableSizes.normalizeCapacity(capacity));
      } else {
         newCapacity = 0;
      }

      this.capacity = newCapacity;
      long[] control;
      if (newCapacity == 0) {
         control = TableSizes.EMPTY_METADATA;
      } else {
         // The extra word lets group reads near the end touch word+1 within bounds; for 7 slots
         // this gives (7 + 15 & ~7) >> 3 = 2 words.
         int length = (newCapacity + 15 & ~7) >> 3;
         control = new long[length];
         Arrays.fill(control, 0, length, -9187201950435737472L);
      }

      this.control = control;
      // mark the sentinel byte after the last slot
      int sentinelWord = newCapacity >> 3;
      long value = control[sentinelWord];
      // For 7 slots the sentinel is byte 7 of word 0: 255 shifted left by 56.
      long sentinelMask = 255L << ((newCapacity & 7) << 3);
      control[sentinelWord] = value & ~sentinelMask | sentinelMask;
      // growthLeft counts how many more keys fit under the TableSizes limit; size is still 0 when
      // this is called from the constructor.
      this.growthLeft = TableSizes.maxSizeForCapacity(this.capacity) - this.size;
      this.slots = new long[newCapacity];
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LongSet)) {
         return false;
      } else {
         LongSet otherSet = (LongSet)other;
         // Equal sizes, plus every key of this set being found in the other, prove equality
         // without comparing layouts.
         if (otherSet.size != this.size) {
            return false;
         } else {
            long[] slots = this.slots;
            long[] control = this.control;
            int lastGroup = control.length - 2;
            if (lastGroup >= 0) {
               int groupIndex = 0;

               while(true) {
                  long group = control[groupIndex];
                  // A group is skipped when the masked test equals the fill value that allocate
                  // writes.
                  if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                     // probeSize is 8 for every group before lastGroup and 7 for lastGroup, so
                     // capacity bytes are read in total. With 7 slots there are 2 words, lastGroup
                     // is 0, and only bytes 0 to 6 are read.
                     int probeSize = 8 - (~(groupIndex - lastGroup) >>> 31);

                     for(int j = 0; j < probeSize; ++j) {
                        if ((0xffL & group) < 128L && !otherSet.contains(slots[(groupIndex << 3) + j])) {
                           return false;
                        }

                        group >>= 8;
                     }

                     // Reaching the shortened last group means every slot has been checked.
                     if (probeSize != 8) {
                        return true;
                     }
                  }

                  if (groupIndex == lastGroup) {
                     return true;
                  }

                  ++groupIndex;
               }
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      long[] slots = this.slots;
      long[] control = this.control;
      int lastGroup = control.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         int hash = 0;

         while(true) {
            long group = control[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
               int probeSize = 8 - (~(groupIndex - lastGroup) >>> 31);

               for(int j = 0; j < probeSize; ++j) {
                  if ((0xffL & group) < 128L) {
                     // Summing does not depend on order, so two equal sets hash alike however
                     // their slots are laid out.
                     hash = Long.hashCode(slots[(groupIndex << 3) + j]) + hash;
                  }

                  group >>= 8;
               }

               if (probeSize != 8) {
                  return hash;
               }
            }

            if (groupIndex == lastGroup) {
               return hash;
            }

            ++groupIndex;
         }
      } else {
         return 0;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      long[] slots = this.slots;
      long[] control = this.control;
      int lastGroup = control.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         int i = 0;

         outer:
         while(true) {
            long group = control[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
               int probeSize = 8 - (~(groupIndex - lastGroup) >>> 31);

               for(int j = 0; j < probeSize; ++j) {
                  if ((0xffL & group) < 128L) {
                     long element = slots[(groupIndex << 3) + j];
                     if (i != 0) {
                        builder.append(", ");
                     }

                     if (i == -1) {
                        builder.append("...");
                        break outer;
                     }

                     builder.append(element);
                     ++i;
                  }

                  group >>= 8;
               }

               if (probeSize != 8) {
                  break;
               }
            }

            if (groupIndex == lastGroup) {
               break;
            }

            ++groupIndex;
         }
      }

      return builder.append("]").toString();
   }
}
