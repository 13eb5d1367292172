/*
 * Runs one-time start-up work on a lifecycle event, chosen by the kind byte. Kind 0 waits for
 * ON_CREATE, then reflectively builds each class listed in the restored state under the
 * androidx.savedstate.Restarter key and hands it the target provider. Kind 1 gives the activity a
 * view model store. Other kinds call recreate on ON_CREATE. Each branch unregisters itself when
 * its work is done.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import android.os.Bundle;

import app.norverio.MainActivity;

import java.lang.reflect.Constructor;
import java.util.List;

public final class SavedStateRestorer implements LifecycleEventObserver {
   /**
    * Selects the branch; target must then be a DelegatingProvider2 for 0, a MainActivity for 1 and
    * a RecreatableOwner otherwise, or the cast fails with ClassCastException.
    */
   public final byte kind;
   public final Object target;

   public SavedStateRestorer(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      switch (this.kind) {
         case 0:
            DelegatingProvider2 delegatingProvider2 = (DelegatingProvider2)this.target;
            if (event == Lifecycle.Event.ON_CREATE) {
               // Unregistered first, so the work is not repeated for later events even if a step
               // below fails.
               source.getLifecycle().removeObserver(this);
               Bundle bundle = delegatingProvider2.getDelegate().consumeRestoredState("androidx.savedstate.Restarter");
               // A null bundle means nothing was saved under that key, and the branch simply
               // returns.
               if (bundle != null) {
                  List<String> strings = bundle.getStringArrayList("classes_to_restore");
                  if (strings == null) {
                     Preconditions3.fail(
                        "SavedState with restored state for the component \""
                           + "androidx.savedstate.Restarter"
                           + "\" must contain list of strings by the key \""
                           + "classes_to_restore"
                           + '"'
                     );
                  } else {
                     // Classes are built in list order; a missing class or a failed instantiation
                     // returns early, so later names in the list are skipped.
                     for (String className : strings) {
                        try {
                           // Passing false loads the class without running its static
                           // initializers; asSubclass throws ClassCastException when the class is
                           // not an AutoRestorable.
                           Class<? extends AutoRestorable> clazz = Class.forName(
                                 className, false, SavedStateRestorer.class.getClassLoader()
                              )
                              .asSubclass(AutoRestorable.class);
                           clazz.getClass();
                           Constructor<? extends AutoRestorable> constructor = null;

                           try {
                              Constructor<?> constructor2 = clazz.getDeclaredConstructor();
                              constructor = (Constructor<? extends AutoRestorable>)constructor2;
                           } catch (NoSuchMethodException e) {
                              throw new IllegalStateException(
                                 "Class "
                                    + clazz.getSimpleName()
                                    + " must have default constructor in order to be automatically recreated",
                                 e
                              );
                           }

                           // Lets a private or package-private no-argument constructor be used.
                           constructor.setAccessible(true);

                           AutoRestorable instance;
                           try {
                              Object object = constructor.newInstance();
                              object.getClass();
                              instance = (AutoRestorable)object;
                           } catch (Exception e) {
                              Preconditions.failWith(
                                 HashUtils.concatMessage("Failed to instantiate ", className), e
                              );
                              return;
                           }

                           // The instance must also be a StateRestorer, or the cast throws; it
                           // restores itself from the provider.
                           AutoRestorable instance1 = instance;
                           ((StateRestorer)instance1).restoreState(delegatingProvider2);
                        } catch (ClassNotFoundException e) {
                           Preconditions.failWith(
                              StringHelpers.concatThreeStrings(
                                 "Class ", className, " wasn't found"
                              ),
                              e
                           );
                           return;
                        }
                     }
                  }
               }

               return;
            }

            // Any other event reaching kind 0 is an error, and the observer stays registered.
            throw new AssertionError("Next event must be ON_CREATE");
         case 1:
            MainActivity mainActivity = (MainActivity)this.target;
            // Runs on the first event of any type; an existing store is kept, otherwise one
            // carried in the last non-configuration instance is reused, and only if that is absent
            // is a new ViewModelStore created.
            if (mainActivity.viewModelStore == null) {
               NonConfigInstances nci = (NonConfigInstances) mainActivity.getLastNonConfigurationInstance();
               if (nci != null) {
                  mainActivity.viewModelStore = nci.viewModelStore;
               }

               if (mainActivity.viewModelStore == null) {
                  mainActivity.viewModelStore = new ViewModelStore();
               }
            }

            // Removes itself through the activity's lifecycleRegistry, so the store is set up
            // once.
            mainActivity.lifecycleRegistry.removeObserver(this);
            return;
         default:
            if (event == Lifecycle.Event.ON_CREATE) {
               source.getLifecycle().removeObserver(this);
               ((RecreatableOwner)this.target).recreate();
               return;
            }

            // Unlike kind 0, a wrong event is reported with the event appended to the message.
            Preconditions.failWithMessage(event, "Next event must be ON_CREATE, it was ");
      }
   }
}
