package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * kind selects what provide builds. Kinds 0 and 9 are built here; the others, whose classes or members have
 * no file yet, are split off into HttpClientProviderCases (pending/).
 * Cases 0 to 2 and 7 to 9 build a new ClientInstance from a
 * builder, 3 to 6 return a new interceptor, and any other kind returns the shared client.
 */
public final class HttpClientProvider implements Supplier2 {
   public final byte kind;
   public final DatabaseHandle config;

   public HttpClientProvider(DatabaseHandle config, byte kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final Object invoke() {
      TimeUnit unit = TimeUnit.SECONDS;
      DatabaseHandle config = this.config;
      switch(this.kind) {
      // Case 0 turns off both kinds of redirect and uses 10 s read and write timeouts with a 20 s
      // call timeout.
      case 0: {
         ClientBuilder builder = new ClientBuilder(config.client());
         builder.followRedirects = false;
         builder.followSslRedirects = false;
         builder.readTimeoutSeconds(10L);
         builder.writeTimeoutSeconds(10L);
         builder.callTimeoutMillis = ProxyLists.toMillis(20L, unit);
         return new ClientInstance(builder);
      }
      // Same as case 0 except that the write and call timeouts end at 10 s.
      case 9: {
         config.getClass();
         ClientBuilder builder = new ClientBuilder(config.client());
         builder.followRedirects = false;
         builder.followSslRedirects = false;
         builder.readTimeoutSeconds(10L);
         builder.writeTimeoutSeconds(10L);
         builder.writeTimeoutMillis = ProxyLists.toMillis(10L, unit);
         builder.callTimeoutMillis = ProxyLists.toMillis(10L, unit);
         return new ClientInstance(builder);
      }
      default:
         throw new IllegalArgumentException("HttpClientProvider kind " + this.kind + " is in HttpClientProviderCases");
      }
   }
}
