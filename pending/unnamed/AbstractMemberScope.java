package unnamed;

import kotlin.collections.EmptyList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base scope that contributes nothing. Subclasses that override getContributedDescriptors get the
 * name sets built from it.
 */
public abstract class AbstractMemberScope implements DescriptorScope {
  @Override
  public Collection getContributedDescriptors(KindFilter kindFilter, Invokable nameFilter) {
    kindFilter.getClass();
    return EmptyList.INSTANCE;
  }

  @Override
  public Collection getContributedFunctions(Name name, LookupSite location) {
    name.getClass();
    return EmptyList.INSTANCE;
  }

  @Override
  public Collection getContributedVariables(Name name, LookupSite location) {
    name.getClass();
    return EmptyList.INSTANCE;
  }

  @Override
  public Set<Name> getFunctionNames() {
    // Only CallableDescriptor elements count. LinkedHashSet keeps first-seen order and drops
    // repeated names.
    Iterable all = getContributedDescriptors(KindFilter.FUNCTIONS, NameFilters.ACCEPT_ALL);
    LinkedHashSet<Name> result = new LinkedHashSet<>();
    Iterator iterator = all.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (!(element instanceof CallableDescriptor)) {
        continue;
      }
      Name name = ((CallableDescriptor) element).getName();
      name.getClass();
      result.add(name);
    }
    return result;
  }

  @Override
  public Set<Name> getVariableNames() {
    // Same collection rule as getFunctionNames, using the variable filter.
    Iterable all = getContributedDescriptors(KindFilter.VARIABLES, NameFilters.ACCEPT_ALL);
    LinkedHashSet<Name> result = new LinkedHashSet<>();
    Iterator iterator = all.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (!(element instanceof CallableDescriptor)) {
        continue;
      }
      Name name = ((CallableDescriptor) element).getName();
      name.getClass();
      result.add(name);
    }
    return result;
  }

  @Override
  public Set<Name> getClassifierNames() {
    // Returns null, not an empty set, so callers must check for null.
    return null;
  }

  @Override
  public Classifier getContributedClassifier(Name name, LookupSite location) {
    // Arguments are null-checked even though the result is always null.
    name.getClass();
    location.getClass();
    return null;
  }
}
