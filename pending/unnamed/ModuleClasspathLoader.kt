/*
 * Loads the module in dir through the loader with the given class loader. On a ModuleLoadException
 * it logs the failure when logging is enabled and runs the fallback on the host; other exceptions
 * propagate.
 */
package unnamed

internal class ModuleClasspathLoader(
    private val loader: ModuleLoader,
    private val dir: String,
    private val fallback: suspend (ModuleHost) -> Unit
) {
    suspend operator fun invoke(value: ModuleHost, classLoader: ClassLoader) {
        try {
            loader.load(dir, ClasspathModuleLoad(classLoader, dir, value, loader, null, 0))
        } catch (e: ModuleLoadException) {
            val log = value.environment.log as ModuleLog
            if (log.isEnabled()) {
                log.log("Failed to load module '$dir' by classpath reference, falling back to currently loaded value", e)
            }
            fallback(value)
        }
    }
}
