/*
 * Lazily creates one rg9 entry for the ah9 in c and keeps it in the value holder b. b() builds the
 * entry when d() finds none, registers its wg9 wrapper in c.j, and on every call refreshes the
 * selectors and calls the entry's b with c.f(); a() and c() both route through b(). e() pushes
 * values derived from c.f() into the existing wrapper.
 */
package unnamed;

public final class sg9 {
    public final ah9 c;
    public final lj6 b;
    public final kq7 a;

    public sg9(ah9 session, kq7 source, String category) {
        this.c = session;
        this.a = source;
        this.b = bu7.r(null);
    }

    public static rg9 c(sg9 cache, Invokable specSelector, Object obj, Invokable valueSelector) {
        return cache.b(specSelector, obj, null, valueSelector);
    }

    public final rg9 a(Invokable specSelector, Invokable valueSelector) {
        return this.b(specSelector, null, null, valueSelector);
    }

    public final rg9 b(Invokable specSelector, Object obj, vj vector, Invokable valueSelector) {
        rg9 current = this.d();
        ah9 transition = this.c;
        if (current == null) {
            // Both the initial and the target value come from the same c.a.Y() result, so a new
            // entry starts with them equal.
            Object initialValue = valueSelector.invoke(transition.a.Y());
            Object targetValue = valueSelector.invoke(transition.a.Y());
            kq7 spec = this.a;
            // The spec's r field is used as a function that maps the target value to a vj vector,
            // and d() is called on that vector before wrapping.
            vj initialVector = (vj) ((Invokable) spec.r).invoke(targetValue);
            initialVector.d();
            wg9 wrapper = new wg9(transition, initialValue, initialVector, spec);
            current = new rg9(this, wrapper, specSelector, valueSelector);
            this.b.setValue(current);
            transition.j.add(wrapper);
        }
        current.t = valueSelector;
        current.s = specSelector;
        current.b(transition.f(), obj, vector);
        return current;
    }

    public final rg9 d() {
        return (rg9) this.b.getValue();
    }

    public final void e() {
        rg9 current = this.d();
        if (current != null) {
            wg9 wrapper = current.r;
            Invokable valueSelector = current.t;
            wrapper.o(valueSelector.invoke(this.c.f().a()), current.t.e(this.c.f().c()), (ev2) current.s.e(this.c.f()));
        }
    }
}
