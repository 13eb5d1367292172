/*
 * Member scope that lists functions and properties from two lazily computed caches and filters
 * them by name on request. The constructor builds both caches from storageManager and a
 * MemberProvider holding this scope. Each lookup reads its cache through LazyValues.getValue with
 * the matching PROPERTY_REFS entry. Classifier lookup yields null for any name. The descriptor
 * query returns all functions followed by all properties; it only null-checks the kind filter and
 * never consults the name filter.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import kotlin.reflect.KProperty;
import java.util.Collection;
import java.util.List;

/**
 * Holds two lists, functions and properties, each computed lazily through storageManager the first
 * time it is read.
 */
public final class LazyMemberScope extends AbstractMemberScope {
    /**
     * Index 0 describes functions and index 1 properties. Each getter pairs an index with its
     * matching cache.
     */
    public static final KProperty[] PROPERTY_REFS = new KProperty[]{new PropertyReference(LazyMemberScope.class, "functions", "getFunctions()Ljava/util/List;", 0), new PropertyReference(LazyMemberScope.class, "properties", "getProperties()Ljava/util/List;", 0)};
    public final ContainerDescriptor container;
    public final boolean isFromSource;
    public final LazyValue functionsCache;
    public final LazyValue propertiesCache;

    public LazyMemberScope(StorageManager storageManager, ContainerDescriptor classDescriptor, boolean z) {
        super();

        // getClass() serves as a null check and throws NullPointerException for a null argument.
        storageManager.getClass();
        this.container = classDescriptor;
        this.isFromSource = z;

        // Byte 0 tags the provider for the functions cache and byte 1 the one for properties.
        MemberProvider functionsProvider = new MemberProvider(this, (byte) 0);
        // The functions cache is created before the properties cache, and each owns its own
        // provider instance.
        this.functionsCache = new LazyValue(storageManager, functionsProvider);
        MemberProvider propertiesProvider = new MemberProvider(this, (byte) 1);
        this.propertiesCache = new LazyValue(storageManager, propertiesProvider);
    }

    @Override
    public final Collection getContributedFunctions(Name name, LookupLocation location) {
        // A null name throws NullPointerException here; location is passed in but not checked or
        // read.
        name.getClass();

        KProperty functionsProperty = PROPERTY_REFS[0];
        Iterable cachedFunctions = (List) LazyValues.getValue(this.functionsCache, functionsProperty);
        MutableResult matchingFunctions = new MutableResult();
        // Linear scan of the cached list: each descriptor whose name equals the requested name
        // goes into a fresh MutableResult. An unknown name therefore yields an empty result, and
        // callers never receive the cached list itself.
        for (Object descriptor : cachedFunctions) {
            if (ObjectsUtil.areEqual(((CallableDescriptor) descriptor).getName(), name)) {
                matchingFunctions.add(descriptor);
            }
        }
        return matchingFunctions;
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter descriptorKindFilter, Invokable nameFilter) {
        descriptorKindFilter.getClass();

        KProperty functionsProperty = PROPERTY_REFS[0];
        List<?> functions = (List) LazyValues.getValue(this.functionsCache, functionsProperty);

        KProperty propertiesProperty = PROPERTY_REFS[1];
        List<?> properties = (List) LazyValues.getValue(this.propertiesCache, propertiesProperty);

        // Functions come before properties in the combined collection.
        return CollectionUtils.plus(functions, properties);
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        // Both arguments are null-checked, yet this scope holds no classifiers, so the result is
        // null for any name and location.
        name.getClass();
        location.getClass();
        return null;
    }

    @Override
    public final Collection getContributedVariables(Name name, LookupLocation location) {
        name.getClass();

        KProperty propertiesProperty = PROPERTY_REFS[1];
        // Same name filter as getContributedFunctions, applied to the properties cache, with each
        // entry cast to PropertyDescriptor.
        Iterable properties = (List) LazyValues.getValue(this.propertiesCache, propertiesProperty);
        MutableResult matchingProperties = new MutableResult();
        for (Object descriptor : properties) {
            if (ObjectsUtil.areEqual(((PropertyDescriptor) descriptor).getName(), name)) {
                matchingProperties.add(descriptor);
            }
        }
        return matchingProperties;
    }
}
