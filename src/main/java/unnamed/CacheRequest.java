package unnamed;

/**
 * A cache request's state: two optional parts, the optional key it was made for, a flag and a
 * count. A fresh request carries none of them.
 */
public final class CacheRequest {
    public final Object first;
    public final Object second;
    public final CacheRequestKey key;
    public final boolean flag;
    public final int count;

    public CacheRequest(Object first, Object second, CacheRequestKey key, boolean flag, int count) {
        this.first = first;
        this.second = second;
        this.key = key;
        this.flag = flag;
        this.count = count;
    }
}
