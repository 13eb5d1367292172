/*
 * A function-style descriptor node tied to a storage manager, a screen owner and a StateNode. Its
 * descriptor, module, original and value-provider accessors all return the superclass's original,
 * cast to ViewportNode. Substitution runs through filterSubtree, which also rewrites the state for
 * the owner type, and createChild builds a new node that records this one as its original.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ViewportNode extends FunctionNodeBase implements ConstructorNode {
    public static final CodecParser CODEC_PARSER = new CodecParser((byte) 25);
    public final StorageManager host;
    public final ScreenOwner screen;
    public StateNode state;

    @Override
    public final Module getScreen() {
        return screen;
    }

    @Override
    public final ClassDescriptor getDescriptor() {
        Original original = super.getOriginal();
        // The cast throws ClassCastException if the superclass's original is any other node type.
        return (ViewportNode) original;
    }

    @Override
    public final Module getModule() {
        Original original = super.getOriginal();
        return (ViewportNode) original;
    }

    @Override
    public final Original getOriginal() {
        Original original = super.getOriginal();
        return (ViewportNode) original;
    }

    public ViewportNode(StorageManager host, ScreenOwner screen, StateNode state, ViewportNode original, KeyLookup kind, int mode, Visibility2 source) {
        super(mode, kind, screen, original, NodeNames.DEFAULT, source);
        this.host = host;
        this.screen = screen;
        // The loader captures this node while it is still being built, before the state field is
        // assigned below.
        v4 loader = new v4(this, state, false, (byte) 19);
        // Created only for its side effects; the instance is not kept.
        new StoredLazyValue(host, loader);
        this.state = state;
    }

    @Override
    public final ViewportNode filterSubtree(Substitutor substitutor) {
        Original original = super.filterSubtree(substitutor);
        ViewportNode result = (ViewportNode) original;
        OwnerType ownerType = result.ownerType;
        // The state is substituted with a substitutor built from the filtered result's owner type,
        // not from the argument, and the substitution starts from the state's original.
        Substitutor ownerSubstitutor = Substitutor.create(ownerType);
        StateNode substituted = state.getOriginal().filterSubtree(ownerSubstitutor);
        // If the state cannot be substituted, the whole result is discarded as null.
        if (substituted == null) {
            return null;
        }
        result.state = substituted;
        return result;
    }

    @Override
    public final ClassDescriptor copyWithArgs(Module owner, ReceiverParam dispatchReceiverParameter, KindOption kind) {
        // Copies go through a copy builder with an empty substitutor; only the owner, receiver and
        // kind come from the arguments.
        CopyBuilder builder = newCopyBuilder(Substitutor.EMPTY);
        builder.owner = owner;
        builder.receiverParam = dispatchReceiverParameter;
        builder.kindOption = kind;
        builder.copyMode = 2;
        builder.flag = false;
        FunctionNodeBase copy = builder.target.build(builder);
        return (ViewportNode) copy;
    }

    @Override
    public final ValueProvider filterProvider(Substitutor substitutor) {
        return filterSubtree(substitutor);
    }

    @Override
    public final OwnerType getOwner() {
        return ownerType;
    }

    @Override
    public final ScreenView getScreenView() {
        return screen;
    }

    @Override
    public final ValueProvider asValueProvider() {
        Original original = super.getOriginal();
        return (ViewportNode) original;
    }

    @Override
    public final FunctionNodeBase createChild(int mode, KeyLookup kind, Module newOwner, Original original, Name name, Visibility2 source) {
        // A mode of 0 is rejected with a NullPointerException. Any other mode creates a child with
        // mode 1, ignoring the passed owner, original and name and reusing this node's host,
        // screen and state.
        if (mode == 0) {
            throw null;
        }
        ScreenOwner screen = this.screen;
        StateNode state = this.state;
        return new ViewportNode(host, screen, state, this, kind, 1, source);
    }
}
