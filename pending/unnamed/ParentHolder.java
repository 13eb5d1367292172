/*
 * Keeps an optional parent callback. notifyParent passes this holder to whatever getParent
 * returns, and does nothing while that is null.
 */
package unnamed;

public abstract class ParentHolder {
    public ILambda parent;

    public abstract void bindTo(IVariable variable);

    public Invokable getParent() {
        return this.parent;
    }

    public final void notifyParent() {
        Invokable parent = getParent();
        if (parent != null) {
            parent.invoke(this);
        }
    }

    public void setParent(ILambda iLambda) {
        this.parent = iLambda;
    }
}
