/*
 * OkHttp interceptor that checks addresses twice. Before the request proceeds it checks the
 * address addressSource returns for the chain; after a redirect response it checks every address
 * dnsLookup returns for the Location host. Both checks use the request's AddressRestriction tag,
 * or a new one built with false when no tag is present. Any exception thrown along the way leaves
 * intercept unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function1;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * Checks the connection's address against the request's address restrictions and, when a
 * response redirects, checks the addresses of the redirect target's host as well. Redirects to
 * anything other than http or https are rejected and their response is closed.
 */
public final class RedirectInterceptor implements Interceptor {
    public final Function1 dnsLookup;

    public final Function1 addressSource;

    public RedirectInterceptor(final Function1 invokable, final Function1 invokable2) {
        // Null-checks both functions, so a null argument fails at construction rather than on the
        // first request.
        invokable.getClass();
        invokable2.getClass();
        this.dnsLookup = invokable;
        this.addressSource = invokable2;
    }

    @Override
    public final Response intercept(final Chain chain) {
        try {
            final Request request = chain.request();
            AddressRestriction addressRestriction = (AddressRestriction)request.tag(AddressRestriction.class);
            if (addressRestriction == null) {
                addressRestriction = new AddressRestriction(false);
            }
            // A null address skips the pre-request check, so only a connection address that is
            // actually reported gets tested.
            final InetAddress inetAddress = (InetAddress)this.addressSource.invoke(chain);
            if (inetAddress != null) {
                ComposeUtilKt.checkAddressRestrictions(ComposeUtilKt.listOfSingle(inetAddress), addressRestriction);
            }
            final Response proceed = chain.proceed(request);
            // Only redirect responses are inspected, and a request tagged with Missing skips the
            // redirect check entirely.
            if (proceed.isRedirect() && request.tag(Missing.class) == null) {
                String location = proceed.headers().get("Location");
                String trim = null;
                if (location == null) {
                    location = null;
                }
                if (location != null) {
                    trim = StringsKt.trim(location).toString();
                }
                // An absent or blank Location header leaves the redirect response returned without
                // any target check.
                if (trim != null && trim.length() != 0) {
                    // A relative Location resolves against the request URL; a value that cannot
                    // form a URL gives null and falls through to the rejection below.
                    final HttpUrl resolve = request.url().resolve(trim);
                    if (resolve != null) {
                        final String scheme = resolve.scheme();
                        if (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https")) {
                            try {
                                ComposeUtilKt.checkAddressRestrictions((List)this.dnsLookup.invoke(resolve.host()), addressRestriction);
                                return proceed;
                            } catch (final IOException e) {
                                // The response is closed before the failure is rethrown, so its
                                // body is released when the target's addresses fail the check.
                                proceed.close();
                                throw e;
                            }
                        }
                    }
                    // Reached for a scheme other than http or https, or for a Location that does
                    // not resolve; the response is closed before throwing.
                    proceed.close();
                    throw new RedirectException("redirect-scheme");
                }
            }
            return proceed;
        } catch (final Throwable thrown) {
            // Rethrows the original exception as it is, so checked IOExceptions reach the caller
            // unwrapped even though intercept declares none.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
