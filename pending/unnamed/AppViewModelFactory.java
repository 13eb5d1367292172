/*
 * Builds ViewModel instances. Classes that extend ApplicationViewModel get an Application through
 * their public single-Application constructor, and every other class is built by
 * FlowKt.createInstance. The Application comes from the constructor or, if that was null, from the
 * creation extras under APPLICATION_KEY. create2 prefers the stored value, and create3 works only
 * when one was stored.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

final public class AppViewModelFactory extends FactoryBase {

    /**
     * Key that create2 uses to look up the Application in the extras map when the factory holds
     * none.
     */
    public static final PageLoader3 APPLICATION_KEY = new PageLoader3((byte) 23);
    public static AppViewModelFactory instance;
    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final ViewModel create3(Class cls) {
        Application application = this.application;
        // A factory built with a null Application has no extras to fall back on here, so only
        // create2 can serve it.
        if (application == null) {
            throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        }
        return createWithApplication(cls, application);
    }

    @Override
    public final ViewModel create2(Class cls, Extras extras) {
        // A stored Application takes priority over any value in the extras.
        if (application != null) {
            return create3(cls);
        }
        PageLoader3 applicationKey = APPLICATION_KEY;
        Application application = (Application) extras.map.get(applicationKey);
        if (application != null) {
            return createWithApplication(cls, application);
        }
        // Classes that need no Application are still built without one, so only
        // ApplicationViewModel subclasses reach the failure below.
        if (!ApplicationViewModel.class.isAssignableFrom(cls)) {
            return FlowKt.createInstance(cls);
        }
        Preconditions3.failArgument("CreationExtras must have an application by `APPLICATION_KEY`");
        return null;
    }

    public final ViewModel createWithApplication(Class cls, Application application) {
        // Reflection is used only for ApplicationViewModel subclasses; other classes take the same
        // path as in create2.
        if (!ApplicationViewModel.class.isAssignableFrom(cls)) {
            return FlowKt.createInstance(cls);
        }
        ViewModel viewModel = null;
        try {
            // getConstructor finds public constructors only, and each of the four reflection
            // failures is handed to throwRuntime together with the class.
            viewModel = (ViewModel) cls.getConstructor(Application.class).newInstance(application);
        } catch (NoSuchMethodException e) {
            Preconditions2.throwRuntime("Cannot create an instance of ", cls, e);
        } catch (IllegalAccessException e) {
            Preconditions2.throwRuntime("Cannot create an instance of ", cls, e);
        } catch (InstantiationException e) {
            Preconditions2.throwRuntime("Cannot create an instance of ", cls, e);
        } catch (InvocationTargetException e) {
            Preconditions2.throwRuntime("Cannot create an instance of ", cls, e);
        }
        return viewModel;
    }
}
