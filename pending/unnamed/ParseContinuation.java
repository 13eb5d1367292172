/*
 * Resumption record for PhoneSourceManager.parse. Its fields hold values that parse keeps across
 * suspensions: lists, a key iterator, counters, a current group and item, a tag and collected
 * results. invokeSuspend saves the resumed value, sets the sign bit of state and re-enters
 * owner.parse with itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParseContinuation extends Continuation3 {
   public SourceItem current;
   public ArrayList collected;
   public int index;
   public int count;
   public int total;
   public Object result;
   public int state;
   public List items;
   public ArrayList results;
   public Iterator keys;
   public SourceGroup group;
   public SourceItem item;
   public String tag;
   public final PhoneSourceManager owner;

   public ParseContinuation(PhoneSourceManager owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.parse(this);
   }
}
