/*
 * Writes content to the file via SortOrder and syncs the descriptor before closing, rethrowing
 * FileNotFoundException as a missing-parent error.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream

class ScopeBlock(private val file: ClosableFile, private val content: Any) {
	suspend operator fun invoke(): Unit = try {
		FileOutputStream(file.file).use { fos -> SortOrder.writeTo(content, NonClosingOutputStream(fos)); fos.fd.sync() }
	} catch (ex: FileNotFoundException) { throw FileErrors.missingParent(file.file.parent, ex) }
}
