/*
 * Supplies a client plugin keyed "shutdown.url". create lets the caller fill a ShutdownConfig,
 * builds a ShutdownHandler from it, and hooks that handler into the pipeline's send phase.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class ShutdownUrlFactory implements ClientPluginFactory {

    public static final ShutdownUrlFactory INSTANCE = new ShutdownUrlFactory();

    public static final PluginKey key;

    static {
        KClass routeKClass = ReflectionHolder.factory.classOf(ShutdownHandler.class);
        KType classMetadata = null;
        // If type reflection fails, the error is dropped and the key carries null type metadata,
        // keeping only the class.
        try {
            classMetadata = ReflectionHolder.typeOf(ShutdownHandler.class);
        } catch (Throwable ignored) {
        }
        key = new PluginKey("shutdown.url", new ReceiveType(routeKClass, false, classMetadata));
    }

    @Override
    public PluginKey getKey() {
        return key;
    }

    @Override
    public Object create(ReceiveTransform create, Invokable block) {
        // The receiver must be a ClientPipeline; any other type throws ClassCastException, and
        // null throws at getClass.
        ClientPipeline pipeline = (ClientPipeline) create;
        pipeline.getClass();
        ShutdownConfig config = new ShutdownConfig();
        block.invoke(config);
        ShutdownHandler shutdownHandler = new ShutdownHandler(config.handler, config.options, RequestChecks.DEFAULT);
        PhaseInterceptor interceptor = new PhaseInterceptor(shutdownHandler, null, (byte) 3);
        pipeline.intercept(ClientPipeline.SEND_PHASE, interceptor);
        return shutdownHandler;
    }
}
