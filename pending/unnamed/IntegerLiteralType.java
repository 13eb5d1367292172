package unnamed;

import kotlin.collections.EmptyList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Type constructor for an integer literal whose possible types are the given set. It has no
 * parameters, is not denotable and has no declaration.
 */
public final class IntegerLiteralType implements TypeConstructor {
    public final Set arguments;
    public final LazyHolder lazyTypes;

    public IntegerLiteralType(Set arguments) {
        BuiltInsProvider.INSTANCE.getClass();
        BuiltInsProvider builtIns = BuiltInsProvider.builtIns;
        builtIns.getClass();
        String[] details = {"unknown integer literal type"};
        ResultMapper2.register(ErrorScopes.createErrorScope(ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, details), builtIns, this, EmptyList.INSTANCE, false);
        ComputeTask computeTask = new ComputeTask(this);
        // Supertypes are computed by ComputeTask on first request, not in the constructor.
        this.lazyTypes = new LazyHolder(computeTask);
        this.arguments = arguments;
    }

    @Override
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final ClassifierDescriptor getBuiltIns() {
        throw null;
    }

    @Override
    public final Collection getSupertypes() {
        return (List) this.lazyTypes.getValue();
    }

    @Override
    public final DeclarationDescriptor getDeclarationDescriptor() {
        return null;
    }

    /**
     * Shows the arguments comma-joined in brackets, for example IntegerLiteralType[Int,Long].
     */
    @Override
    public final String toString() {
        Set set = this.arguments;
        Transformers transformers = Transformers.TO_STRING;
        String strJoinToString = CollectionUtils.joinToString((Iterable) set, ",", null, null, transformers, 30);
        String strConcat = "[" + strJoinToString + "]";
        return "IntegerLiteralType".concat(strConcat);
    }

    @Override // unnamed.TypeConstructor
    public final boolean isDenotable() {
        return false;
    }
}
