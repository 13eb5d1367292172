/*
 * Writes an int taken from the event into target through h, chosen by mode, and returns Unit.
 * Modes 0 and 1 pass the event's Integer through unchanged. Mode 2 passes the low half of the
 * TextLayoutResult's packed size. Every other mode passes the index of the last line, clamped at
 * zero.
 */
package unnamed;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;

public final class IndexWriter implements Invokable {
   public final Counter target;
   public final byte mode;

   @Override
   public final Object invoke(Object event) {
      byte it = this.mode;
      int n;
      switch (it) {
         case 0:
            n = (Integer)event;
            this.target.h(n);
            break;
         case 1:
            n = (Integer)event;
            this.target.h(n);
            break;
         case 2:
            // The mask 4294967295L keeps the low 32 bits of the packed long before the cast to
            // int.
            this.target.h((int)(DrawScopeHelper.packedSize((TextLayoutResult)event) & 4294967295L));
            break;
         case 3:
            n = ((TextLayoutResult)event).getLineCount();
            n -= 1;
            // A layout with 3 lines gives 2; a layout with no lines gives -1, which is clamped to
            // 0.
            this.target.h(n >= 0 ? n : 0);
            break;
         case 4:
            n = ((TextLayoutResult)event).getLineCount();
            n -= 1;
            this.target.h(n >= 0 ? n : 0);
            break;
         default:
            n = ((TextLayoutResult)event).getLineCount();
            n -= 1;
            this.target.h(n >= 0 ? n : 0);
      }

      return Unit.INSTANCE;
   }

   public IndexWriter(Counter target, byte mode) {
      this.mode = mode;
      this.target = target;
   }
}
