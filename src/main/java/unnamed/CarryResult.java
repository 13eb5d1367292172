package unnamed;

import java.util.Set;

/**
 * What carrying per-version state over to a new import found: the version keys whose state was
 * carried ({@code first}, read by BranchTask as versionKeys) and the new keys that adopted an old
 * key's state ({@code second}).
 */
public final class CarryResult {
    public final Set first;
    public final Set second;
    public final Set versionKeys;

    public CarryResult(Set carriedKeys, Set adoptedKeys) {
        this.first = carriedKeys;
        this.second = adoptedKeys;
        this.versionKeys = carriedKeys;
    }
}
