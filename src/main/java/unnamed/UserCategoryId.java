/*
 * Key for a user category with a positive id. Construction fails for zero or negative ids, and
 * equality and hashing use only the id.
 */
package unnamed;

public final class UserCategoryId implements KeyProvider {
public final long categoryId;

public UserCategoryId(long categoryId) {
   this.categoryId = categoryId;
   if (categoryId <= 0L) {
      Preconditions3.failArgument("user category id must be positive");
      throw null;
   }
}

@Override
public final String getKey() {
   return CategoryKeys.userCategoryKey(this.categoryId);
}

@Override
public final boolean equals(Object it) {
   if (this == it) {
      return true;
   } else if (!(it instanceof UserCategoryId)) {
      return false;
   } else {
      return this.categoryId == ((UserCategoryId)it).categoryId;
   }
}

@Override
public final int hashCode() {
   return Long.hashCode(this.categoryId);
}

@Override
public final String toString() {
   // Prints as User(id=42) for id 42.
   return "User(id=" + this.categoryId + ')';
}
}
