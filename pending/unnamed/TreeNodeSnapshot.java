/*
 * Tree record holding a node, its children and a label. When a label is given, it also builds
 * previous: an unlabeled record of value.snapshot() and each child's snapshot, with null entries
 * kept as null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TreeNodeSnapshot {
    public final String label;
    public final TreeNode value;
    public final TreeNodeSnapshot previous;
    public final List children;

    public TreeNodeSnapshot(TreeNode value, List children, String label) {
        this.value = value;
        this.children = children;
        this.label = label;
        TreeNodeSnapshot snapshot = null;
        if (label != null) {
            TreeNode valueSnapshot = value != null ? value.snapshot() : null;
            List<TreeNode> nodes = children;
            ArrayList arrayList = new ArrayList(ComposeUtilKt.sizeOrDefault(nodes, 10));
            for (TreeNode node : nodes) {
                arrayList.add(node != null ? node.snapshot() : null);
            }
            // The null label stops recursion here, so the inner record's own previous is null.
            snapshot = new TreeNodeSnapshot(valueSnapshot, arrayList, null);
        }
        this.previous = snapshot;
    }
}
