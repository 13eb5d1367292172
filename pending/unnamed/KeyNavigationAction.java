/*
 * Handles a key event for a list split into sections. The position counter picks the section, and
 * rangeStarts and windowSizes give that section's span. Up and down launch a ScrollAction that
 * moves the listSize value by viewportLimit and stays inside the section. Up at the start of
 * section 0 calls onUpAtTop.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyNavigationAction implements Invokable {
public final int[] rangeStarts;
public final int[] windowSizes;
public final ListSizeBounds listSize;
public final int rowCountHint;
public final int initialScrollRow;
public final int viewportLimit;
public final LaunchScope coroutineScope;
public final Supplier2 onUpAtTop;
public final Counter position;

public KeyNavigationAction(int[] rangeStarts, int[] windowSizes, ListSizeBounds listSize, int rowCountHint, int initialScrollRow, int viewportLimit, LaunchScope coroutineScope, Supplier2 onUpAtTop, Counter position) {
   this.rangeStarts = rangeStarts;
   this.windowSizes = windowSizes;
   this.listSize = listSize;
   this.rowCountHint = rowCountHint;
   this.initialScrollRow = initialScrollRow;
   this.viewportLimit = viewportLimit;
   this.coroutineScope = coroutineScope;
   this.onUpAtTop = onUpAtTop;
   this.position = position;
}

@Override
public final Object invoke(Object obj) {
   KeyEvent event = ((KeyEventHolder)obj).event;
   event.getClass();
   // Only events whose action code is 2 are handled; any other event returns false.
   if (ResultMapper2.actionOf(event) == 2) {
      int current = this.position.current();
      if (current >= 0) {
         int[] rangeStarts = this.rangeStarts;
         if (current < rangeStarts.length) {
            int rangeStart = rangeStarts[current];
            // Exclusive end of the section: a start of 10 and a window of 5 cover rows 10 to 14.
            int rangeEndExcl = this.windowSizes[current] + rangeStart;
            ListSizeBounds listSize = this.listSize;
            int rowCount = listSize.size.current();
            // Upper half of the unpacked key code: 19 is up, 20 is down.
            int direction = (int)(KeyCodes.unpackKey(event.getKeyCode()) >> 32);
            LaunchScope coroutineScope = this.coroutineScope;
            int num = this.viewportLimit;
            boolean handled = true;
            if (direction != 19) {
               if (direction == 20) {
                  int rowCountHint = this.rowCountHint;
                  // Down scrolls only while the end lies beyond rowCount + rowCountHint +
                  // initialScrollRow. For example, an end of 15 with rowCount 3, hint 4 and
                  // initial 2 gives 15 > 9, so it scrolls.
                  if (rangeEndExcl > rowCount + rowCountHint + this.initialScrollRow) {
                     int target = rowCount + num;
                     int lastStart = rangeEndExcl - rowCountHint;
                     if (lastStart < 0) {
                        lastStart = 0;
                     }

                     // The target is capped at lastStart: rowCount 3 and limit 5 give 8, and
                     // lastStart 11 keeps it at 8.
                     int clamped = target > lastStart ? lastStart : target;
                     CoroutineUtils.launch(coroutineScope, null, null, new ScrollAction(listSize, clamped, null, (byte)0), 3);
                  } else {
                     handled = false;
                  }
               } else {
                  handled = false;
               }
            } else if (rowCount > rangeStart) {
               int target = rowCount - num;
               int clamped = target >= rangeStart ? target : rangeStart;
               CoroutineUtils.launch(coroutineScope, null, null, new ScrollAction(listSize, clamped, null, (byte)1), 3);
            } else if (current == 0) {
               Supplier2 onUpAtTop = this.onUpAtTop;
               if (onUpAtTop != null) {
                  onUpAtTop.run();
               } else {
                  handled = false;
               }
            } else {
               handled = false;
            }

            // True only when a scroll was launched or onUpAtTop ran.
            return handled;
         }
      }

      return Boolean.FALSE;
   }

   return Boolean.FALSE;
}
}
