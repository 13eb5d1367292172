/*
 * Builds HTTP clients, or the interceptors they use, from a DatabaseHandle. The client branches
 * start from the builder of config's default client and set timeouts, and case 2 also sets the
 * proxy. They then append a built-in interceptor followed by one of config's held interceptors to
 * both the application and network lists, and build a new ClientInstance. The interceptor branches
 * construct fresh instances from config's context and, for two of them, its settings. The fallback
 * hands back config's shared client unchanged.
 */
package unnamed;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * kind selects what provide builds. Cases 0 to 2 and 7 to 9 build a new ClientInstance from a
 * builder, 3 to 6 return a new interceptor, and any other kind returns the shared client.
 */
public final class HttpClientProviderCases implements Supplier2 {
   /**
    * Read only in the switch; values outside 1 to 8, such as 0 or 9, reach the default branch and
    * get the shared client.
    */
   public final byte kind;
   /**
    * Supplies the default and shared clients and the four interceptors through getValue(), plus
    * the context and settings passed to new interceptors.
    */
   public final DatabaseHandle config;

   public HttpClientProviderCases(DatabaseHandle config, byte kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final Object invoke() {
      TimeUnit unit = TimeUnit.SECONDS;
      DatabaseHandle config = this.config;
      switch(this.kind) {
      // Case 1 uses the upload timeouts and the SECONDARY built-in interceptors. Each built-in
      // interceptor is added before the one from config, so it comes first in its list.
      case 1: {
         // The interceptor adds below append to the builder's existing lists, so anything the
         // default client already carried runs before the two added here.
         ClientBuilder builder = ((ClientInstance)config.defaultClient.getValue()).toBuilder();
         // Case 1 does not set followSslRedirects, so it keeps whatever value the default client's
         // builder holds, unlike cases 2, 7 and 8.
         builder.connectTimeoutMillis = ProxyLists.checkDuration(DatabaseHandle.UPLOAD_CONNECT_TIMEOUT);
         builder.readTimeoutMillis = ProxyLists.checkDuration(DatabaseHandle.UPLOAD_READ_TIMEOUT);
         BuiltinInterceptor interceptor = BuiltinInterceptor.SECONDARY_REQUEST;
         ArrayList interceptors = builder.interceptors;
         interceptors.add(interceptor);
         interceptors.add((HeaderInterceptor)config.headerInterceptor.getValue());
         interceptor = BuiltinInterceptor.SECONDARY_NETWORK;
         ArrayList networkInterceptors = builder.networkInterceptors;
         networkInterceptors.add(interceptor);
         networkInterceptors.add((StatusInterceptor)config.statusInterceptor.getValue());
         return new ClientInstance(builder);
      }
      case 2: {
         ClientBuilder builder = ((ClientInstance)config.defaultClient.getValue()).toBuilder();
         ArrayList networkInterceptors = builder.networkInterceptors;
         ArrayList interceptors = builder.interceptors;
         long timeout = DatabaseHandle.PROXY_TIMEOUT;
         // Connect, read and call timeouts all use the same PROXY_TIMEOUT.
         builder.connectTimeoutMillis = ProxyLists.checkDuration(timeout);
         builder.readTimeoutMillis = ProxyLists.checkDuration(timeout);
         builder.callTimeoutMillis = ProxyLists.checkDuration(timeout);
         Proxy proxy = Proxy.NO_PROXY;
         // a changed proxy invalidates the cached routes
         if (!Equality.areEqual(proxy, builder.proxy)) {
            builder.routeCache = null;
         }

         // Assigned only after the comparison above; comparing after this line would always find
         // the proxies equal and never clear routeCache.
         builder.proxy = proxy;
         // Cases 2, 7 and 8 turn SSL redirects on explicitly, whatever the default client used.
         builder.followSslRedirects = true;
         interceptors.add(BuiltinInterceptor.PRIMARY_REQUEST);
         interceptors.add((RequestInterceptor)config.requestInterceptor.getValue());
         networkInterceptors.add(BuiltinInterceptor.PRIMARY_NETWORK);
         networkInterceptors.add((ResponseInterceptor)config.responseInterceptor.getValue());
         return new ClientInstance(builder);
      }
      case 3:
         // Each call of invoke returns a new interceptor here, while the client branches reuse the
         // instances config holds.
         return new RequestInterceptor(config.context);
      case 4:
         // Response and status interceptors are the two kinds that also receive config.settings;
         // request and header interceptors get only the context.
         return new ResponseInterceptor(config.context, config.settings);
      case 5:
         return new HeaderInterceptor(config.context);
      case 6:
         return new StatusInterceptor(config.context, config.settings);
      // Cases 7 and 8 differ only in the interceptor pair: header and status here, request and
      // response in case 8.
      case 7: {
         ClientBuilder builder = ((ClientInstance)config.defaultClient.getValue()).toBuilder();
         // Only the connect and read timeouts are set here; the call timeout stays as the default
         // client's builder had it, unlike case 2.
         builder.connectTimeoutMillis = ProxyLists.checkDuration(DatabaseHandle.CONNECT_TIMEOUT);
         builder.readTimeoutMillis = ProxyLists.checkDuration(DatabaseHandle.READ_TIMEOUT);
         builder.followSslRedirects = true;
         BuiltinInterceptor interceptor = BuiltinInterceptor.PRIMARY_REQUEST;
         ArrayList interceptors = builder.interceptors;
         interceptors.add(interceptor);
         interceptors.add((HeaderInterceptor)config.headerInterceptor.getValue());
         interceptor = BuiltinInterceptor.PRIMARY_NETWORK;
         ArrayList networkInterceptors = builder.networkInterceptors;
         networkInterceptors.add(interceptor);
         networkInterceptors.add((StatusInterceptor)config.statusInterceptor.getValue());
         return new ClientInstance(builder);
      }
      case 8: {
         ClientBuilder builder = ((ClientInstance)config.defaultClient.getValue()).toBuilder();
         builder.connectTimeoutMillis = ProxyLists.checkDuration(DatabaseHandle.CONNECT_TIMEOUT);
         builder.readTimeoutMillis = ProxyLists.checkDuration(DatabaseHandle.READ_TIMEOUT);
         builder.followSslRedirects = true;
         BuiltinInterceptor interceptor = BuiltinInterceptor.PRIMARY_REQUEST;
         ArrayList interceptors = builder.interceptors;
         interceptors.add(interceptor);
         interceptors.add((RequestInterceptor)config.requestInterceptor.getValue());
         interceptor = BuiltinInterceptor.PRIMARY_NETWORK;
         ArrayList networkInterceptors = builder.networkInterceptors;
         networkInterceptors.add(interceptor);
         networkInterceptors.add((ResponseInterceptor)config.responseInterceptor.getValue());
         return new ClientInstance(builder);
      }
      default:
         // Returned as is, with no new builder.
         return (ClientInstance)config.sharedClient.getValue();
      }
   }
}
