package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated actions chosen by tag against the single target object. Each tag
 * fixes the type target is cast to, so a mismatched pair fails with ClassCastException. The tags whose
 * classes or members have no file yet are split off into TaggedSupplierCases (pending/).
 */
public final class TaggedSupplier implements Supplier2 {
    public final byte tag;

    public final Object target;

    public TaggedSupplier(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    /** Returns the action's value. */
    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.tag) {
            case 0:
                return new ArrayCursor((Object[]) target);
            case 3:
                return ((Iterable) target).iterator();
            // The billing client's listener: a purchase change re-reads the entitlement (the file's stop is refresh).
            case 6:
                ((SubscriptionManager) target).refresh(true);
                return UnitValue.INSTANCE;
            case 9:
                return (ClientInstance) ((FillRepository) target).getProvider().invoke();
            case 16:
                return (List) target;
            case 18: {
                ClientBuilder builder = new ClientBuilder(((SharedResourceHolder) target).database.client());
                // Redirects are disabled and timeouts tightened: 10 s connect, 15 s read, and a 30
                // s limit on the whole call, which ProxyLists turns into 30000 ms.
                builder.followRedirects = false;
                builder.followSslRedirects = false;
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(10L);
                builder.readTimeout(15L);
                builder.callTimeoutMillis = ProxyLists.toMillis(30L, unit);
                return new ClientInstance(builder);
            }
            default:
                throw new IllegalArgumentException("TaggedSupplier tag " + this.tag + " is in TaggedSupplierCases");
        }
    }
}
