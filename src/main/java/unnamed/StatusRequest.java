/*
 * A plain value pair of two strings. Equality, hash and text all use both fields, so two requests
 * with the same code and name are interchangeable, including as map keys.
 */
package unnamed;

/**
 * A country picked in a channel's move menu: its code (groupId) and shown name (groupName).
 */
public final class StatusRequest {
    public final String groupId;
    public final String groupName;

    public StatusRequest(String groupId, String groupName) {
        // getClass on each argument throws NullPointerException for null, so both fields are never
        // null and equals and hashCode need no null checks.
        groupId.getClass();
        groupName.getClass();
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusRequest)) {
            return false;
        }
        StatusRequest that = (StatusRequest) other;
        return this.groupId.equals(that.groupId) && this.groupName.equals(that.groupName);
    }

    @Override
    public final int hashCode() {
        // Example: groupId "a" and groupName "b" hash to 31 * 97 + 98 = 3105.
        return 31 * this.groupId.hashCode() + this.groupName.hashCode();
    }

    @Override
    public final String toString() {
        return "StatusRequest(groupId=" + this.groupId + ", groupName=" + this.groupName + ")";
    }
}
