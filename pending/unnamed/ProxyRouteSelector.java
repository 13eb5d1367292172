/*
 * Picks the list of proxies a call may try and tracks progress through it. The constructor
 * resolves the list once, reporting onProxySelectStart before and onProxySelectEnd after to the
 * call's events; hasNextProxy then reports whether untried proxies or failed routes remain.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class ProxyRouteSelector {
   public final ClientSettings config;
   public final CallListener listener;
   public final CallContext callContext;
   public final boolean allowRetry;
   public List proxies;
   public final ArrayList failedRoutes;
   public int nextProxyIndex;

   public ProxyRouteSelector(ClientSettings config, CallListener listener, CallContext callContext, boolean allowRetry) {
      // Throws NullPointerException on a null listener before any field is set.
      listener.getClass();
      this.config = config;
      this.listener = listener;
      this.callContext = callContext;
      this.allowRetry = allowRetry;
      this.proxies = EmptyList.INSTANCE;
      this.failedRoutes = new ArrayList<>();
      ServerUrl url = config.url;
      Proxy proxy = config.proxy;
      callContext.events.onProxySelectStart(callContext, url);
      List list;
      // An explicit proxy in the settings wins; otherwise a URL without a host gets a direct
      // connection, and any other URL asks the configured ProxySelector, falling back to NO_PROXY
      // when it throws IllegalArgumentException or returns null or an empty list.
      if (proxy != null) {
         list = MiscUtils.singletonList(proxy);
      } else {
         URI uri = url.toUri();
         if (uri.getHost() == null) {
            list = ImmutableLists.of(new Proxy[]{Proxy.NO_PROXY});
         } else {
            List<Proxy> selected = null;
            try {
               selected = config.proxySelector.select(uri);
            } catch (IllegalArgumentException e) {
               // a rejected URI falls back to a direct connection
            }
            list = selected != null && !selected.isEmpty() ? ImmutableLists.copyOf(selected) : ImmutableLists.of(new Proxy[]{Proxy.NO_PROXY});
         }
      }
      this.proxies = list;
      this.nextProxyIndex = 0;
      this.callContext.events.onProxySelectEnd(this.callContext, url, this.proxies);
   }

   public final boolean hasNextProxy() {
      boolean hasNext;
      if (this.nextProxyIndex >= this.proxies.size() && this.failedRoutes.isEmpty()) {
         hasNext = false;
      } else {
         hasNext = true;
      }

      return hasNext;
   }
}
