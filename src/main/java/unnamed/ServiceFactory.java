package unnamed;

import androidx.room.Room;
import coil3.ImageLoader;
import app.norverio.core.data.db.NorverioDatabase;

/**
 * The singleton component's switching provider (Dagger's SwitchingProvider): get() builds the
 * binding numbered id from the registry's other providers.
 */
public final class ServiceFactory implements LazyService<Object> {
    /** The build label the start's diagnostics line names: the sideload build (its FlavorExtension is UpdatePresenter). */
    public static final String BUILD_FLAVOUR = "sideload";
    /** The database file's name; no first-commit line names it. */
    public static final String DATABASE_NAME = "norverio.db";

    public final AppGraphImpl registry;
    public final int id;

    public ServiceFactory(AppGraphImpl registry, int id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // The app's database file, opened with every migration up to version 20.
                return Room.databaseBuilder(registry.appHost.context, NorverioDatabase.class, DATABASE_NAME)
                        .addMigrations(NorverioDatabase.Companion.getMIGRATIONS())
                        .build();
            case 1:
                return new RefreshScheduler(registry.appHost.context);
            case 2:
                return new PlaybackLogger(BUILD_FLAVOUR, new LevelLogCallback((byte) 24), new MessageCallback((byte) 26));
            case 3:
                return new FillMemoryController();
            case 4:
                return new ImageLoaderHolder(new ImageLoader.Builder(registry.appHost.context).build());
            case 5:
                return new StoppedFrameCapture();
            default:
                throw new AssertionError(id);
        }
    }
}
