/*
 * Prepares an insert of one source row on the connection passed to invoke. The constructor
 * captures the id, the type, an optional server text and seven optional byte arrays. invoke binds
 * them in column order, steps once and returns the last inserted row id as a Long. The statement
 * is closed in a finally block, so it is released even when binding or stepping throws.
 */
package unnamed;

public final class InsertSourceStatement implements Invokable {
   public final byte[] catalogueKeyEnc;
   public final byte[] epgUrlEnc;
   public final byte[] fingerprint;
   public final String server;
   /**
    * Bound to the id column. Under INSERT OR IGNORE, a row that would break a uniqueness
    * constraint is skipped without an error.
    */
   public final long sourceId;
   public final byte[] usernameEnc;
   public final byte[] passwordEnc;
   public final byte[] playlistUrlEnc;
   public final String type;
   public final byte[] userAgentEnc;

   public InsertSourceStatement(long sourceId, String type, String server, byte[] usernameEnc, byte[] passwordEnc, byte[] playlistUrlEnc, byte[] epgUrlEnc, byte[] catalogueKeyEnc, byte[] fingerprint, byte[] userAgentEnc) {
      this.sourceId = sourceId;
      this.type = type;
      this.server = server;
      this.usernameEnc = usernameEnc;
      this.passwordEnc = passwordEnc;
      this.playlistUrlEnc = playlistUrlEnc;
      this.epgUrlEnc = epgUrlEnc;
      this.catalogueKeyEnc = catalogueKeyEnc;
      this.fingerprint = fingerprint;
      this.userAgentEnc = userAgentEnc;
   }

   @Override
   public final Object invoke(Object connection) {
      long sourceId = this.sourceId;
      String type = this.type;
      Database2 database = (Database2)connection;
      DbStatement statement = database.prepare("INSERT OR IGNORE INTO source (id, type, server, username_enc, password_enc, playlist_url_enc, epg_url_enc, catalogue_key_enc, fp, user_agent_enc) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

      long rowId;
      try {
         statement.bindLong(1, sourceId);
         statement.bindText(2, type);
         String server = this.server;
         if(server == null) {
            statement.bindNull(3);
         } else {
            statement.bindText(3, server);
         }

         byte[] value = this.usernameEnc;
         if(value == null) {
            statement.bindNull(4);
         } else {
            statement.bindBlob(4, value);
         }

         value = this.passwordEnc;
         if(value == null) {
            statement.bindNull(5);
         } else {
            statement.bindBlob(5, value);
         }

         value = this.playlistUrlEnc;
         if(value == null) {
            statement.bindNull(6);
         } else {
            statement.bindBlob(6, value);
         }

         value = this.epgUrlEnc;
         if(value == null) {
            statement.bindNull(7);
         } else {
            statement.bindBlob(7, value);
         }

         value = this.catalogueKeyEnc;
         if(value == null) {
            statement.bindNull(8);
         } else {
            statement.bindBlob(8, value);
         }

         value = this.fingerprint;
         if(value == null) {
            statement.bindNull(9);
         } else {
            statement.bindBlob(9, value);
         }

         value = this.userAgentEnc;
         if(value == null) {
            statement.bindNull(10);
         } else {
            statement.bindBlob(10, value);
         }

         statement.step();
         rowId = ChangeCounter.lastInsertedRowId(database);
      } finally {
         statement.close();
      }

      return rowId;
   }
}
