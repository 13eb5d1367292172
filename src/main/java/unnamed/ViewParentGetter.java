/*
 * Function object that calls getParent on the ViewParent passed in. It describes itself to its
 * base class as arity 1, owner ViewParent, name getParent and the matching JVM signature.
 */
package unnamed;

import android.view.ViewParent;

public final class ViewParentGetter extends AbstractFunction implements Invokable {
   public static final ViewParentGetter GET_PARENT = new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

   public ViewParentGetter(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object view) {
      return ((ViewParent) view).getParent();
   }
}
