/*
 * Reads one JSON element by peeking at the lexer's next token and handing off to the parser. Token
 * bytes 1 and 0 go to readValue with true and false, 6 goes to readObject, 8 goes to readArray,
 * and any other token is passed to lexer.fail. Both containers raise the parser's shared depth
 * counter before descending and lower it afterwards.
 */
package unnamed

internal class JsonArrayReader(
    private val reader: JsonTreeParser,
) {
    suspend fun read(scope: DeepRecursiveScope<Unit, Any>): Any {
        val maxDepth = reader.maxDepth
        val lexer = reader.lexer
        val token = lexer.peekToken()
        if (token == 1.toByte()) {
            return reader.readValue(true)
        }
        if (token == 0.toByte()) {
            return reader.readValue(false)
        }
        if (token != 6.toByte()) {
            if (token != 8.toByte()) {
                lexer.fail("Can't begin reading element, unexpected token")
            }
            // Nested arrays count against the depth limit.
            if (++reader.depth >= maxDepth) {
                JsonDepthLimit.exceeded(maxDepth)
            }
            val array = reader.readArray()
            reader.depth--
            return array
        }
        // Nested objects count against the depth limit.
        if (++reader.depth >= maxDepth) {
            JsonDepthLimit.exceeded(maxDepth)
        }
        val obj = reader.readObject(scope)
        reader.depth--
        return obj
    }
}
