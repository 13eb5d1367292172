/*
 * Substitutes a ConstructorKey in one of two ways chosen by kind. Kind 0 treats data as an
 * ArrayList of keys and returns a projection built from a listed key's declaration, or null for an
 * unlisted key. Any other kind treats data as a Map and looks the key up. Kind 1 is never
 * approximating and is empty when its map is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * kind=0: constructors contained in the list map to a projection of their declaration.
 * kind=1: constructors are looked up in the map.
 */
public final class ResultLookup extends ProjectionSubstitution {
    public final Object data;
    public final byte kind;

    public ResultLookup(Object data,byte kind) {
        super();
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final boolean isApproximating() {
        return (kind == 1) ? false : super.isApproximating();
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 1: {
                return ((Map)data).isEmpty();
            }
            default: {
                return super.isEmpty();
            }
        }
    }

    @Override
    public final Projection substitute(ConstructorKey typeParameter) {
        switch (kind) {
            default: {
                // Every kind other than 0 lands here, and a key absent from the map yields null.
                return (Projection)((Map)data).get(typeParameter);
            }
            case 0: {
                ArrayList<ConstructorKey> list = (ArrayList<ConstructorKey>)data;
                if (!list.contains(typeParameter)) {
                    return null;
                }
                Classifier declaration = typeParameter.declaration();
                // The getClass call throws NullPointerException for a null declaration before the
                // cast.
                declaration.getClass();
                return ProjectionUtils.projectionOf(
                        (ParamDescriptor) declaration
                );
            }
        }
    }
}
