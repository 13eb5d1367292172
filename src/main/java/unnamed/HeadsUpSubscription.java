/*
 * Value pair of a key and a SubscriptionStatus. Neither is null-checked at construction, but
 * equals and hashCode call methods on both, so a null key or status throws NullPointerException
 * there. toString prints the label SubscriptionHeadsUp.
 */
package unnamed;

public final class HeadsUpSubscription {
    public final String key;
    public final SubscriptionStatus status;

    public HeadsUpSubscription(String str, SubscriptionStatus subscriptionStatus) {
        this.key = str;
        this.status = subscriptionStatus;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeadsUpSubscription)) {
            return false;
        }
        HeadsUpSubscription HeadsUpSubscription = (HeadsUpSubscription) obj;
        if (!this.key.equals(HeadsUpSubscription.key) || !this.status.equals(HeadsUpSubscription.status)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return (this.key.hashCode() * 31) + this.status.hashCode();
    }

    public final String toString() {
        return "SubscriptionHeadsUp(key=" + this.key + ", status=" + this.status + ")";
    }
}
