/*
 * Keeps a concurrent map from long keys to non-empty strings, backed by a text file. load reads
 * the file at most once, using the volatile loaded flag checked again under lock. save writes
 * every entry, sorted, to a temporary file and renames it over the target. With no file supplier
 * the cache starts out loaded and neither method touches a file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FileCache {
   public final Supplier2 fileSupplier;
   public final Object lock;
   public volatile boolean loaded;
   public final ConcurrentHashMap entries;

   public FileCache(DeviceInfoProvider fileSupplier, int mask) {
      // Bit 0 of mask drops the given supplier, leaving an in-memory cache.
      if((mask & 1) != 0) {
         fileSupplier = null;
      }

      java.util.Map initial = EmptyMap.INSTANCE;
      this.fileSupplier = fileSupplier;
      this.lock = new Object();
      this.entries = new ConcurrentHashMap(initial);
      this.loaded = fileSupplier == null;
   }

   public final void load() {
      if(!this.loaded) {
         Supplier2 supplier = this.fileSupplier;
         if(supplier != null) {
            synchronized(this.lock) {
               // Checked again inside the lock so two threads racing past the outer check read the
               // file only once.
               if(!this.loaded) {
                  try {
                     File file = (File)supplier.invoke();
                     if(file.isFile()) {
                        // Each line holds a numeric key and its value, separated by a tab
                        for(String line : (ArrayList<String>)FileUtil.readLines(file, TextCharsets.DEFAULT)) {
                           // Only a tab after position 0 counts, so lines with no tab or starting
                           // with a tab are skipped. A line "42\tfoo " gives key 42 and value
                           // "foo". Non-numeric keys and empty values are dropped, and a repeated
                           // key keeps its last value.
                           int tab = StringUtils.indexOfChar(line, '\t', 0, 6);
                           if(tab > 0) {
                              Long key = NumberParser2.toLongOrNull(line.substring(0, tab));
                              if(key != null) {
                                 String value = StringUtils.trim(line.substring(tab + 1)).toString();
                                 if(value.length() > 0) {
                                    this.entries.put(key, value);
                                 }
                              }
                           }
                        }
                     }
                  } catch (IOException e) {
                  }

                  // Also set after an IOException, so a failed read is not retried and the map
                  // keeps whatever was parsed.
                  this.loaded = true;
               }
            }
         }
      }
   }

   public final void save() {
      // save neither calls load nor takes the lock, so it writes only what entries holds at that
      // moment.
      Supplier2 supplier = this.fileSupplier;
      if(supplier != null) {
         try {
            File file = (File)supplier.invoke();
            File parent = file.getParentFile();
            if(parent != null) {
               parent.mkdirs();
            }

            Set entrySet = this.entries.entrySet();
            // Entries are sorted with ComparatorLambda before joining, so each save writes the
            // same order for the same contents.
            String text = ListUtils.joinToString(ListUtils.sortedWith((Iterable)entrySet, new ComparatorLambda((byte)28)), "\n", (CharSequence)null, (CharSequence)null, new MappingFunction((byte)0), 30);
            // Write to a temporary file first and move it over the target
            File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
            Charset charset = TextCharsets.DEFAULT;
            FileUtil.writeText(tempFile, text, charset);
            // If the rename fails, the text is written straight to the target and the temporary
            // file is deleted. Any IOException ends the save silently.
            if(!tempFile.renameTo(file)) {
               FileUtil.writeText(file, text, charset);
               tempFile.delete();
            }
         } catch (IOException e) {
         }
      }

   }
}
