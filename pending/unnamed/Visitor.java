/*
 * Visitor with thirteen visit overloads, one per node type, each taking an extra data value and
 * returning an Object. The overload used is chosen by the node's static type at the call site.
 */
package unnamed;

public interface Visitor {
    Object visit(d05 node, Object data);

    Object visit(ef6 node, Object data);

    Object visit(f32 node, Object data);

    Object visit(gx4 node, Object data);

    Object visit(it9 node, Object data);

    Object visit(m77 node, Object data);

    Object visit(mp5 node, Object data);

    Object visit(n77 node, Object data);

    Object visit(o63 node, Object data);

    Object visit(pp5 node, Object data);

    Object visit(r77 node, Object data);

    Object visit(s21 node, Object data);

    Object visit(x4 node, Object data);
}
