/*
 * Describes a class for messages: describe gives "Class '" plus the qualified name that
 * ClassLookup finds for classInfo.type, closed by a single quote.
 */
package unnamed;

public final class ClassRef implements ContainerSource {
  public final ClassInfo classInfo;

  public ClassRef(final ClassInfo classInfo, final ClassFinder classFinder, final ClassSink classSink) {
    this.classInfo = classInfo;
  }

  @Override
  public final String describe() {
    return BuilderUtils.appendAndBuild(new StringBuilder("Class '"), ClassLookup.lookup(this.classInfo.type).classId().qualifiedName.text, '\'');
  }

  @Override
  public final String toString() {
    // Prints the simple class name, a colon and the string form of classInfo.
    return new StringBuilder(ClassRef.class.getSimpleName()).append(": ").append(this.classInfo).toString();
  }
}
