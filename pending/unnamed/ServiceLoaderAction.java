/*
 * Wraps a ServiceLoader.load call for LoadableService with the given class loader as a
 * PrivilegedAction, so it can be passed to AccessController.doPrivileged.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
   public final ClassLoader loader;

   public ServiceLoaderAction(ClassLoader loader) {
      this.loader = loader;
   }

   @Override public final Object run() {
      return ServiceLoader.load(LoadableService.class, loader);
   }
}
