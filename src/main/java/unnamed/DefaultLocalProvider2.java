/*
 * Supplies default values keyed by kind, mostly constants: Unit, null, a route serializer, or an
 * exception when a required local has no value. Nothing is cached, so each route kind builds a new
 * serializer on every call.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

/**
 * One supplier class serves many defaults. kind picks the branch, so a kind number must keep
 * returning the same value its users expect.
 * Kinds 7, 8, 9, 14, 16 to 21, 24 and 27 are split off into DefaultLocalProvider2Cases (pending/).
 */
public final class DefaultLocalProvider2 implements Supplier2 {
   public final byte kind;

   public DefaultLocalProvider2(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // A byte kind ranges from -128 to 127, so negative values and anything above 28 reach the
      // default branch and yield the movies route serializer rather than null.
      switch(this.kind) {
      case 0:
         return UnitValue.INSTANCE;
      case 1:
         return UnitValue.INSTANCE;
      case 2:
         return UnitValue.INSTANCE;
      // Each route kind builds an AnnotatedObjectSerializer for the route's singleton, with its
      // serial name and no annotations.
      case 3: {
         HomeRoute route = HomeRoute.INSTANCE;
         Annotation[] annotations = new Annotation[0];
         return new AnnotatedObjectSerializer("app.norverio.HomeRoute", route, annotations);
      }
      case 4:
         return null;
      case 5:
         return null;
      case 6:
         // Kinds 6, 23 and 25 always throw, naming the CompositionLocal that had no provided
         // value.
         throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
      case 10: {
         ImportingRoute route = ImportingRoute.INSTANCE;
         Annotation[] annotations = new Annotation[0];
         return new AnnotatedObjectSerializer("app.norverio.ImportingRoute", route, annotations);
      }
      case 11:
         return null;
      case 12:
         return UnitValue.INSTANCE;
      case 13:
         return UnitValue.INSTANCE;
      case 15:
         return null;
      case 22:
         return null;
      case 23:
         throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
      case 25:
         throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
      case 26: {
         ManageRoute route = ManageRoute.INSTANCE;
         Annotation[] annotations = new Annotation[0];
         return new AnnotatedObjectSerializer("app.norverio.ManageRoute", route, annotations);
      }
      case 28:
         return null;
      // These kinds are served by DefaultLocalProvider2Cases. Reaching this branch throws
      // IllegalArgumentException with the kind in the message, instead of falling through to the
      // default route.
      case 7:
      case 8:
      case 9:
      case 14:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 24:
      case 27:
         throw new IllegalArgumentException("DefaultLocalProvider2 kind " + this.kind + " is in DefaultLocalProvider2Cases");
      default: {
         MoviesBrowseRoute route = MoviesBrowseRoute.INSTANCE;
         Annotation[] annotations = new Annotation[0];
         return new AnnotatedObjectSerializer("app.norverio.MoviesBrowseRoute", route, annotations);
      }
      }
   }
}
