package unnamed;

/**
 * Writes one block reason and deadline to the source's vod_fill rows.
 */
public final class SetBlockedTask implements Invokable {
   public final byte blocked;
   public final Long blockedUntil;
   public final long sourceId;

   public SetBlockedTask(int blocked, Long blockedUntil, long sourceId) {
      // The int is narrowed to a byte, so values outside -128..127 wrap.
      this.blocked = (byte)blocked;
      this.blockedUntil = blockedUntil;
      this.sourceId = sourceId;
   }

   @Override
   public final Object invoke(Object db) {
      Database2 connection = (Database2)db;
      byte blocked = this.blocked;
      long sourceId = this.sourceId;
      DbStatement st = connection.prepare("UPDATE vod_fill SET block_reason = ?, blocked_until = ? WHERE source_id = ?");

      try {
         st.bindLong(1, (long)blocked);
         Long until = this.blockedUntil;
         // A null deadline is stored as SQL NULL rather than 0.
         if (until == null) {
            st.bindNull(2);
         } else {
            st.bindLong(2, until);
         }

         st.bindLong(3, sourceId);
         // A source with no vod_fill rows is left unchanged.
         st.step();
      } finally {
         st.close();
      }

      return UnitValue.INSTANCE;
   }
}
