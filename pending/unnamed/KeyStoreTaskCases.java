package unnamed;

/**
 * KeyStoreTask's kind 1 and its default, split off from it with their lines kept: they name ContextUtil.toKey and
 * KeyWrapper, which have no file and no other use, and no file builds these kinds.
 */
public final class KeyStoreTaskCases implements Supplier2 {
public final String getKey;
public final byte getIndexPosition;

public KeyStoreTaskCases(String key, byte indexPosition) {
   this.getIndexPosition = indexPosition;
   this.getKey = key;
}

@Override
public final Object invoke() {
   switch (this.getIndexPosition) {
         case 1:
            return ContextUtil.toKey(this.getKey);
         default:
            return new KeyWrapper(this.getKey);
   }
}
}
