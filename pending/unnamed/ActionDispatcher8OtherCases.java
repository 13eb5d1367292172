/*
 * Maps a kind byte, fixed at construction, to one small action applied to invoke's argument. Each
 * case casts arg to the type it needs, so a wrong type throws ClassCastException, and calls
 * getClass() on it, so a null arg throws NullPointerException before any other work. Many cases
 * configure a SemanticsScope, some also adding a tag. Others read ids off a NavNode, reset
 * EdgeSettings or reset a SelectionCursor. Side-effect cases return Unit.INSTANCE, lookup cases
 * return a value or null, and kinds with no case throw.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

// kind selects one of several unrelated actions. ActionDispatcher8's kinds other than 9, 11, 16,
// 17, 23, 24, 26 and the default, split off from it with their lines kept: each names a class with
// no file (NavNode, NavNodeGroup, NodeRegistry, IdSource, PrimaryDestination, SecondaryDestination,
// SemanticsScope, EdgeSettings).
public final class ActionDispatcher8OtherCases implements Invokable {
   /**
    * Read on every invoke; cases exist for 0 to 8, 10, 12 to 15, 18 to 22, 25, 27 and 28.
    */
   public final byte kind;

   public ActionDispatcher8OtherCases(byte kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object arg) {
      // Shared null answer for the lookup cases 13, 14 and 15 when no node matches; only case 15
      // ever assigns it.
      NavNode result = null;
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 1: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 2: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            // Cases 2, 7 and 8 run the same configure as the plain cases, then set a tag string on
            // the scope after it.
            Semantics.setTag(scope, "multiscreen.ring");
            return unit;
         }
         case 3: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 4: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 5: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 6: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 7: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            Semantics.setTag(scope, "multiscreen.dip");
            return unit;
         }
         case 8: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            Semantics.setTag(scope, "multiscreen.seams");
            return unit;
         }
         case 10: {
            Long value = (Long) arg;
            value.longValue();
            // Case 10 returns the Long as given; the counter is only read into a local and is not
            // changed.
            AtomicLong counter = IdSource.COUNTER;
            return value;
         }
         case 12: {
            NavNode node = (NavNode) arg;
            node.getClass();
            return node.info.id;
         }
         case 13: {
            NavNode node = (NavNode) arg;
            node.getClass();
            NavNodeGroup parent = node.parent;
            // The parent group is returned only when its registry id equals the node's own info
            // id: with node.info.id 5, a parent whose registry.id is 5 is returned, while one with
            // 7 gives null, as does a node with no parent. Case 14 does the same.
            return parent != null && parent.registry.id == node.info.id ? parent : result;
         }
         case 14: {
            NavNode node = (NavNode) arg;
            node.getClass();
            NavNodeGroup parent = node.parent;
            return parent != null && parent.registry.id == node.info.id ? parent : result;
         }
         case 15: {
            NavNode node = (NavNode) arg;
            node.getClass();
            // Only a NavNodeGroup can answer, by asking its registry to find the entry under the
            // registry's own id; any other node type yields null.
            if (node instanceof NavNodeGroup) {
               NodeRegistry registry = ((NavNodeGroup) node).registry;
               result = registry.find(registry.id);
            }
            return result;
         }
         case 18: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 19: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 20: {
            ((SemanticsScope) arg).getClass();
            return unit;
         }
         case 21: {
            EdgeSettings settings = (EdgeSettings) arg;
            settings.getClass();
            // All four edges (start, top, end and bottom) get the same EdgeValue.DEFAULT.
            EdgeValue value = EdgeValue.DEFAULT;
            settings.setStart(value);
            settings.setTop(value);
            settings.setEnd(value);
            settings.setBottom(value);
            return unit;
         }
         case 22: {
            SemanticsScope scope = (SemanticsScope) arg;
            scope.getClass();
            Semantics.configure(scope);
            return unit;
         }
         case 25: {
            SelectionCursor cursor = (SelectionCursor) arg;
            cursor.getClass();
            // Cases 25 and 27 point the listener at PrimaryDestination's class, and case 28 points
            // it at SecondaryDestination's. Each then runs setPosition(-1) with closed false, and
            // only afterwards sets closed true, ready false and dirty true.
            cursor.listener = ReflectionHolder.INSTANCE.classOf(PrimaryDestination.class);
            cursor.closed = false;
            cursor.setPosition(-1);
            cursor.closed = true;
            cursor.ready = false;
            cursor.dirty = true;
            return unit;
         }
         case 27: {
            SelectionCursor cursor = (SelectionCursor) arg;
            cursor.getClass();
            cursor.listener = ReflectionHolder.INSTANCE.classOf(PrimaryDestination.class);
            cursor.closed = false;
            cursor.setPosition(-1);
            cursor.closed = true;
            cursor.ready = false;
            cursor.dirty = true;
            return unit;
         }
         case 28: {
            SelectionCursor cursor = (SelectionCursor) arg;
            cursor.getClass();
            cursor.listener = ReflectionHolder.INSTANCE.classOf(SecondaryDestination.class);
            cursor.closed = false;
            cursor.setPosition(-1);
            cursor.closed = true;
            cursor.ready = false;
            cursor.dirty = true;
            return unit;
         }
         default:
            // Kinds with no case here, such as 9, 11, 16, 17, 23, 24 and 26, end in
            // IllegalArgumentException naming the kind.
            throw new IllegalArgumentException("ActionDispatcher8 kind " + this.kind + " is built in ActionDispatcher8");
      }
   }
}
