/*
 * A URL class loader that looks for classes in its own URLs first and falls back to the given
 * parent only when they are not found there. Resources are never served from its URLs.
 * Single-resource and multi-resource lookups go straight to the parent, and its own find methods
 * return nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;

public final class ChildFirstClassLoader extends URLClassLoader {
    public final ClassLoader parent;

    public ChildFirstClassLoader(URL[] urls, ClassLoader parent) {
        // Passing null as the superclass parent sends default delegation only to the bootstrap
        // loader, so non-bootstrap classes reach findClass. The real parent is kept in the field
        // for fallback.
        super(urls, null);
        urls.getClass();
        this.parent = parent;
    }

    @Override
    public final Class findClass(String name) throws ClassNotFoundException {
        name.getClass();
        Class loaded = findLoadedClass(name);
        if (loaded != null) {
            return loaded;
        }
        try {
            Class found = super.findClass(name);
            found.getClass();
            return found;
        } catch (ClassNotFoundException e) {
            Class<?> fromParent = this.parent.loadClass(name);
            fromParent.getClass();
            return fromParent;
        }
    }

    @Override
    public final URL findResource(String name) {
        return null;
    }

    @Override
    public final Enumeration findResources(String name) {
        Enumeration emptyEnumeration = Collections.emptyEnumeration();
        emptyEnumeration.getClass();
        return emptyEnumeration;
    }

    @Override
    public final URL getResource(String name) {
        return this.parent.getResource(name);
    }

    @Override
    public final InputStream getResourceAsStream(String name) {
        return this.parent.getResourceAsStream(name);
    }

    @Override
    public final Enumeration getResources(String name) throws IOException {
        Enumeration<URL> resources = this.parent.getResources(name);
        resources.getClass();
        return resources;
    }
}
