package unnamed;

/** Marks a class of static service factories (AppModule2). */
public interface ModuleMarker {
}
