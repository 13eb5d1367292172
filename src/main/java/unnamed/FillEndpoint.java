package unnamed;

import okhttp3.HttpUrl;

public final class FillEndpoint {
   /**
    * The app's fill settings host; the graph hands it to the fill repository.
    */
   public static final FillEndpoint INSTANCE = new FillEndpoint("https://service.example/config/fill.json", "service.example", true, 443);

   public final String url;
   public final String allowedHost;
   public final boolean requireHttps;
   public final int allowedPort;

   public FillEndpoint(String url, String allowedHost, boolean requireHttps, int allowedPort) {
      this.url = url;
      this.allowedHost = allowedHost;
      this.requireHttps = requireHttps;
      this.allowedPort = allowedPort;
   }

   /**
    * Only the allowed host on the allowed port (https when required), compared ignoring case, with an empty
    * username and password, is allowed. Anything else gives false.
    */
   public final boolean allows(HttpUrl url) {
      return (url.scheme().equals("https") || !requireHttps) && url.host().equalsIgnoreCase(allowedHost)
            && url.port() == allowedPort && url.username().isEmpty() && url.password().isEmpty();
   }

   @Override
   public final boolean equals(Object other) {
      return this == other ? true : other instanceof FillEndpoint && url.equals(((FillEndpoint) other).url)
            && allowedHost.equals(((FillEndpoint) other).allowedHost) && requireHttps == ((FillEndpoint) other).requireHttps
            && allowedPort == ((FillEndpoint) other).allowedPort;
   }

   @Override
   public final int hashCode() {
      return ((url.hashCode() * 31 + allowedHost.hashCode()) * 31 + Boolean.hashCode(requireHttps)) * 31 + allowedPort;
   }

   @Override
   public final String toString() {
      return "FillEndpoint(url=" + url + ", allowedHost=" + allowedHost + ", requireHttps=" + requireHttps + ", allowedPort=" + allowedPort + ")";
   }
}
