/*
 * Supplies a set of default values chosen by kind; each call rebuilds or fetches its value, and
 * any kind without a branch returns null. Kind 27 is the only branch with a side effect: it
 * empties every CacheRegistry.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

/**
 * DefaultLocalProvider2's kinds 7, 8, 9, 14, 16 to 21, 24 and 27, split off from it: each names a class that has no
 * file yet (CacheConfigBuilder, ClockSource, ServiceLocator (pending), ContentLocals, the JSON element serializers,
 * CacheRegistry...), so these lambdas can't compile.
 */
public final class DefaultLocalProvider2Cases implements Supplier2 {
   public final byte kind;

   /**
    * host is accepted but not kept, so the instance behaves exactly like one built from kind
    * alone.
    */
   public DefaultLocalProvider2Cases(ProviderHost host, byte kind) {
      this.kind = kind;
   }

   public DefaultLocalProvider2Cases(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 7: {
         // Builds a fresh CacheConfig on each call with the default interceptor, redirects and
         // retries on, and DatabaseHandle.defaultTimeoutMinutes turned into a duration in minutes.
         CacheConfigBuilder builder = new CacheConfigBuilder();
         DefaultInterceptor interceptor = DefaultInterceptor.DEFAULT;
         builder.interceptors.add(interceptor);
         builder.followRedirects = true;
         builder.followSslRedirects = true;
         builder.retryOnFailure = true;
         long minutes = DatabaseHandle.defaultTimeoutMinutes;
         DurationCompanion companion = Durations.COMPANION;
         long timeout = Durations.toDuration(minutes, DurationUnitKind.MINUTES);
         builder.timeout = new TimeoutSetting(timeout);
         return new CacheConfig(builder);
      }
      case 8: {
         ClockSource clock = FrameClock.DEFAULT;
         // Returns the dispatcher held by DispatcherHolder.INSTANCE, read anew on every call.
         return DispatcherHolder.INSTANCE.dispatcher;
      }
      case 9:
         return ServiceLocator.getService();
      case 14: {
         LocalKey local = ContentLocals.LOCAL;
         return EmptyStateHolder.VALUE;
      }
      case 16:
         // Kinds 16 to 20 each return the descriptor of the matching element serializer singleton.
         return PrimitiveElementSerializer.INSTANCE.getDescriptor();
      case 17:
         return NullElementSerializer.INSTANCE.getDescriptor();
      case 18:
         return LiteralElementSerializer.INSTANCE.getDescriptor();
      case 19:
         return ObjectElementSerializer.INSTANCE.getDescriptor();
      case 20:
         return ArrayElementSerializer.INSTANCE.getDescriptor();
      case 21:
         // A new Layout2 is built on every call.
         return new Layout2(3);
      case 24: {
         LocalKey local = ViewLocals.LOCAL;
         return ProviderDefaults.DEFAULT_VALUE;
      }
      case 27: {
         List registries;
         // The registry keys are copied to a list under the global lock. That lock is released
         // before each registry is cleared under its own lock, so no two locks are held at once.
         synchronized(CacheRegistry.LOCK) {
            Set keys = CacheRegistry.INSTANCES.keySet();
            registries = CollectionUtils.toList((Iterable)keys);
         }

         for(CacheRegistry registry : (List<CacheRegistry>)registries) {
            synchronized(registry.lock) {
               registry.entries.clear();
            }
         }

         return UnitValue.INSTANCE;
      }
      default:
         // Any kind without a branch here, including those that DefaultLocalProvider2 serves,
         // yields null.
         return null;
      }
   }
}
