/*
 * Declares a final BuilderBase subclass that adds no members.
 */
package unnamed;

public final class ResultBuilder extends BuilderBase { }
