package unnamed;

/** What the app's Hilt modules (AppModule) implement: a marker with no members. */
public interface ModuleContract {
}
