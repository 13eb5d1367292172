package unnamed

/** Hands the scope and class loader of each call to [host] under [key]. */
fun classLoadingStep(host: ClassLoaderHost, key: String): suspend (ResourceScopeHolder, ClassLoader) -> Unit =
    { scope, classLoader ->
        host.runForKey(key, TaskLambda(classLoader, key, scope, host, null))
    }
