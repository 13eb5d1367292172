package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Static factories that wire application services together. The image loader's and the live
 * player's factories (createRepository, createCatalogueService) wait in
 * pending/unnamed/AppModule2Cases.java: the first over copied image-library internals, the second
 * over the merged ChannelRepository3 and CallDispatcher and about twenty lost names; the graph
 * (ServiceFactory 260) builds the live player with what of it is built. createRepository's
 * StreamRepository is MainActivity's PosterLoader under another name (the graph's 4 builds it).
 */
public abstract class AppModule2 implements ModuleMarker {
    public static CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }
}
