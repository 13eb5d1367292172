/*
 * Reports focus moves between autofillable nodes to the autofill manager obtained from the host,
 * with one view acting as the autofill host view. The constructor marks that view important for
 * autofill and requires it to have an autofill id. onFocusChange sends an exit event for the old
 * node and an enter event, with bounds read from the node tree's packed bounds store, for the new
 * node. Each event is sent only when its node resolves to a layout node whose semantics config
 * counts as autofillable.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillDelegate extends AutofillNode implements AutofillHook {

   public final IdGenerator host;
   public final FieldRegistry fieldRegistry;
   public final Handler3 view;
   public final NodeTree nodeTree;
   public final String tag;
   public final Rect bounds;
   public final AutofillId autofillId;
   public final IdSet visibleIds;
   public boolean pending;

   public AutofillDelegate(IdGenerator host,
                           FieldRegistry fieldRegistry,
                           Handler3 view,
                           NodeTree nodeTree,
                           String tag) {
      this.host = host;
      this.fieldRegistry = fieldRegistry;
      this.view = view;
      this.nodeTree = nodeTree;
      this.tag = tag;
      this.bounds = new Rect();
      this.view.setImportantForAutofill(1);
      AutofillId autofillId = view.getAutofillId();
      // A null id makes construction throw, so autofillId is never null once the object exists.
      if (autofillId == null) {
         throw StringHelpers.requireNonNullStringHolder("Required value was null.");
      } else {
         this.autofillId = autofillId;
         this.visibleIds = new IdSet();
      }
   }

   @Override
   public final void onFocusChange(FocusTargetNode oldNode, FocusTargetNode newNode) {
      Handler3 autofillView = this.view;
      IdGenerator host = this.host;
      // Exit is handled before enter, so the manager sees the old node leave first; either node
      // may be null, and a null node simply sends no event.
      if (oldNode != null) {
         Layout2 oldAutofillNode = ObjectsUtil.findLayoutNode(oldNode);
         if (oldAutofillNode != null) {
            SemanticsConfig oldConfig = oldAutofillNode.getSemanticsConfig();
            if (oldConfig != null && CoroutineIntrinsics.isAutofillable(oldConfig)) {
               host.getAutofillManager().notifyViewExited(autofillView, oldAutofillNode.nodeId);
            }
         }
      }

      if (newNode != null) {
         Layout2 newAutofillNode = ObjectsUtil.findLayoutNode(newNode);
         if (newAutofillNode != null) {
            SemanticsConfig newConfig = newAutofillNode.getSemanticsConfig();
            if (newConfig != null && CoroutineIntrinsics.isAutofillable(newConfig)) {
               int newId = newAutofillNode.nodeId;
               NodeTree nodeTree = this.nodeTree;
               // The node is looked up again by id in the tree's map so its index in the bounds
               // store can be found; a missing node or one of type -4 gets no enter event.
               newAutofillNode = (Layout2) nodeTree.nodeMap.get(newId);
               if (newAutofillNode != null && newAutofillNode.type != -4) {
                  BoundsStore boundsStore = nodeTree.boundsStore;
                  int index = nodeTree.indexOf(newAutofillNode);
                  // each node's bounds are packed into two longs: (left, top) and (right, bottom)
                  long[] data = (long[]) boundsStore.values;
                  long topLeft = data[index];
                  long bottomRight = data[index + 1];
                  // For example topLeft 0x0000000A00000014 gives left 10 and top 20: the shift
                  // keeps the high 32 bits, the int cast keeps the low 32.
                  Rect bounds = new Rect((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight);
                  host.getAutofillManager().notifyViewEntered(autofillView, newId, bounds);
               }
            }
         }
      }
   }
}
