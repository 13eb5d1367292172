/*
 * Stack action that applies pending node insertions to a separate GroupTable and then copies the
 * result into the target writer. It reads the table, an anchor key and a PreloadHolder from stack
 * slots 1, 0 and 2. It runs the holder's primary operations on a writer opened for that table and
 * closes it with false on failure or true on success. Finally it writes the table's group at the
 * anchor into pc between begin and end.
 */
package unnamed;

public final class NodeInsertAction extends BaseStackAction {
    public static final NodeInsertAction INSTANCE = new NodeInsertAction(0, 3, 1);

    @Override
    public final void execute(ExecutionStack stack, Slot frame, Writer pc, Scope immutableNodes, ProgrammeLookup extFixups) {
        GroupTable source = (GroupTable) stack.get(1);
        Key debugParentPath = (Key) stack.get(0);
        PreloadHolder insertAnchorStack = (PreloadHolder) stack.get(2);
        Writer insertionEditor = source.openWriter();
        try {
            // fixupList stays null when no ProgrammeLookup is given.
            FlowReference fixupList = extFixups != null ? TypeUtils.toType(extFixups, pc) : null;
            if (!insertAnchorStack.pending.isEmpty()) {
                Diagnostics.warn("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            insertAnchorStack.primary.apply(frame, insertionEditor, immutableNodes, fixupList);
        } catch (Throwable failure) {
            // The table writer is closed with false before the failure propagates, so nothing
            // below runs.
            insertionEditor.close(false);
            throw failure;
        }
        insertionEditor.close(true);
        pc.begin();
        pc.write(source, source.indexOf(debugParentPath));
        pc.end();
    }

    public NodeInsertAction(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
