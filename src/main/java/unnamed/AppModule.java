/*
 * Static factories that build the app's services from their collaborators. Several wrap a
 * DatabaseLambda in a LazyHolderImpl and pass a getter reference to its value. Many pass bound
 * method references, such as endpoint lookups and licence updates, in place of the objects or
 * results themselves. The licence, update and feed builders take a LicenceManager supplied by the
 * caller.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import android.content.ContentResolver;
import android.content.Context;

import java.time.Clock;
import java.util.Objects;

public abstract class AppModule implements ModuleContract {
    public static ResolverHolder createContentStore(Context context) {
        // Reading these static tokens initializes AppDefaults and DeviceCodeGenerator before the
        // resolver is fetched.
        InitToken token = AppDefaults.TOKEN;
        InitToken generatorToken = DeviceCodeGenerator.TOKEN;
        // The holder receives only the resolver taken from the application context, not the
        // context itself.
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        return new ResolverHolder(contentResolver);
    }

    public static ApkInstaller createCache(Context context, DatabaseHandle database, ApkVerifier fileStore, CoroutineDispatcher globalScope) {
        DatabaseLambda loader = new DatabaseLambda(database, (byte) 1);
        LazyHolderImpl lazy = new LazyHolderImpl(loader);
        // Each call creates its own lazy holder, so caches built by separate calls do not share
        // it. requireNonNull throws if there is no cache directory.
        return new ApkInstaller(new GetterReference(lazy, LazyHolder.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 3),
                Objects.requireNonNull(context.getCacheDir()), globalScope, fileStore);
    }

    public static ApkVerifier createFileStore(Context context) {
        return new ApkVerifier(context);
    }

    public static RedactRule createCanonicalProvider(DeviceCodeGenerator pathBuilder) {
        InitToken token = AppDefaults.TOKEN;
        // The provider gets a bound reference to currentCanonical on pathBuilder, not a value
        // computed now.
        NoArgReference currentCanonical = new NoArgReference(0, pathBuilder, DeviceCodeGenerator.class, "currentCanonical", "currentCanonical()Ljava/lang/String;", 0, (byte) 7);
        return new RedactRule(currentCanonical);
    }

    public static LicenceManager createLicenceManager(LicenceChecker checker, SubscriptionFetcher client, DeviceCodeGenerator device, Clock clock) {
        InitToken token = AppDefaults.TOKEN;
        return new LicenceManager(checker, client, device, clock);
    }

    public static LicenceChecker createLicenceService(Context context) {
        InitToken token = AppDefaults.TOKEN;
        InitToken checkerToken = LicenceChecker.TOKEN;
        // The checker receives a combined source built from the context, a provider over this
        // key-store alias, and a reference to the alias's delete method.
        KeyStoreAlias store = new KeyStoreAlias("norverio.licence.v1");
        return new LicenceChecker(SourceUtils.combine(new LambdaSource(new CallbackDispatcher((byte) 8)), new ContextLambda(context, (byte) 1)), new ProviderHolder(store, (byte) 15),
                new ActionReference(0, store, KeyStoreAlias.class, "delete", "delete()V", 0, (byte) 21));
    }

    public static RevocationSync createFeedUpdater(DatabaseHandle database, LicenceManager manager, CoroutineDispatcher coroutineScope) {
        DatabaseLambda loader = new DatabaseLambda(database, (byte) 2);
        LazyHolderImpl lazy = new LazyHolderImpl(loader);
        // Besides the lazy database value, the sync gets the endpoint lookup and a reference to
        // the manager's suspending updateFeedRevoked, which takes a Set.
        return new RevocationSync(new GetterReference(lazy, LazyHolder.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 4),
                new NoArgReference(0, UpdateEndpoints.INSTANCE, UpdateEndpoints.class, "endpoint", "endpoint()Lapp/norverio/update/UpdateEndpoint;", 0, (byte) 8),
                coroutineScope,
                new TwoArgReference(2, manager, LicenceManager.class, "updateFeedRevoked",
                        "updateFeedRevoked(Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 24));
    }

    public static ScopedCleanup createScopedCleanup(RemoteConfigFetcher remote, ApkInstaller cache) {
        return new ScopedCleanup(remote, cache);
    }

    public static CaptioningLocaleProvider createCaptioningLocaleProvider(Context context) {
        return new CaptioningLocaleProvider(context);
    }

    public static DeviceCodeGenerator createDeviceCodeGenerator(ResolverHolder contentReader) {
        InitToken token = AppDefaults.TOKEN;
        return new DeviceCodeGenerator(contentReader);
    }

    public static UpdateChecker createUpdateRunner(DatabaseHandle database, RemoteConfigFetcher remote, InstallerChecker installerBlock, Clock clock, LicenceManager manager, CoroutineDispatcher coroutineScope) {
        DatabaseLambda loader = new DatabaseLambda(database, (byte) 0);
        LazyHolderImpl lazy = new LazyHolderImpl(loader);
        // Same shape as the feed updater, but with its own DatabaseLambda and the manager's
        // updateRevoked instead.
        return new UpdateChecker(new GetterReference(lazy, LazyHolder.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 5), remote, installerBlock, clock,
                new NoArgReference(0, UpdateEndpoints.INSTANCE, UpdateEndpoints.class, "endpoint", "endpoint()Lapp/norverio/update/UpdateEndpoint;", 0, (byte) 9),
                coroutineScope,
                new TwoArgReference(2, manager, LicenceManager.class, "updateRevoked",
                        "updateRevoked(Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 25));
    }

    public static UpdateManager createUpdateManager(RemoteConfigFetcher remoteConfigFetcher, InstallerChecker installerChecker, ApkInstaller apkInstaller, LauncherContext launcherContext, CoroutineDispatcher coroutineScope) {
        return new UpdateManager(remoteConfigFetcher, installerChecker, apkInstaller, launcherContext,
                new NoArgReference(0, UpdateEndpoints.INSTANCE, UpdateEndpoints.class, "endpoint", "endpoint()Lapp/norverio/update/UpdateEndpoint;", 0, (byte) 10),
                CoroutineScopes.create(CoroutineIntrinsics.plus(JobFactory.newJob(), coroutineScope)));
    }

    public static RemoteConfigFetcher createRemoteConfigFetcher(Context context) {
        // Built from a combined source over a SwitchingMapper and the context.
        return new RemoteConfigFetcher(SourceUtils.combine(new LambdaSource(new SwitchingMapper((byte) 23)), new ContextLambda(context, (byte) 4)));
    }
}
