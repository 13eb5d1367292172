/*
 * Holds a cluster's fixed integer id, a renamable name and the members list exactly as passed,
 * without copying it.
 */
package unnamed;

import java.util.ArrayList;

public final class ClusterInfo {
    public final int id;
    public String name;
    public final ArrayList members;

    public ClusterInfo(int clusterId, String name, ArrayList members) {
        this.id = clusterId;
        this.name = name;
        this.members = members;
    }
}
