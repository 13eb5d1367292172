/*
 * Defines one shared OrderedItem instance, PRIVATE_TO_THIS, with internal name "private_to_this"
 * and false as its second flag. getName returns a display form with an embedded comment.
 */
package unnamed;

public final class PrivateToThisVisibility extends OrderedItem {
    public static final PrivateToThisVisibility PRIVATE_TO_THIS = new PrivateToThisVisibility("private_to_this", false);

    @Override
    public final String getName() {
        return "private/*private to this*/";
    }

    public PrivateToThisVisibility(String internalName, boolean isInvisible) {
        super(internalName, isInvisible);
    }
}
