/*
 * Declares three constants naming a parameter's shape: a single collection, or an object that is
 * non-generic or generic.
 */
package unnamed;

public enum ParameterShape {
  ONE_COLLECTION_PARAMETER,

  OBJECT_PARAMETER_NON_GENERIC,

  OBJECT_PARAMETER_GENERIC;
}
