package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okio.Buffer
import okio.BufferedSource

/**
 * A pull reader of one JSON document read from [source] a byte at a time, so a provider's reply
 * never has to fit in memory. [position] counts the bytes read; no byte past [limit] is read (a
 * caller narrows [limit] to cap one value and restores it after). Commas between values are
 * consumed by [hasNext] and [peek].
 */
class JsonReader @JvmOverloads constructor(
    @JvmField val source: BufferedSource,
    /** The document being read, named in the errors; a series info reply unless said otherwise. */
    private val stage: Stage2 = Stage2.SERIES_INFO,
) {
    /** The kinds of the next value; [END] is a closing bracket, [END_DOCUMENT] the end of input. */
    enum class Token { BEGIN_OBJECT, BEGIN_ARRAY, STRING, NUMBER, BOOLEAN, NULL, END, END_DOCUMENT }

    @JvmField
    var position: Long = 0L

    @JvmField
    var limit: Long = Long.MAX_VALUE

    fun peek(): Token {
        skipSeparators()
        if (exhausted()) return Token.END_DOCUMENT
        return when (nextByte().toInt().toChar()) {
            '{' -> Token.BEGIN_OBJECT
            '[' -> Token.BEGIN_ARRAY
            '"' -> Token.STRING
            't', 'f' -> Token.BOOLEAN
            'n' -> Token.NULL
            '}', ']' -> Token.END
            else -> Token.NUMBER
        }
    }

    /** Reads [ch], after any whitespace; anything else is malformed. */
    fun expect(ch: Char) {
        skipWhitespace()
        val read = readByte().toInt().toChar()
        if (read != ch) throw malformed("expected '$ch' but was '$read'")
    }

    /** Whether the open object or array has another member. */
    fun hasNext(): Boolean {
        skipSeparators()
        if (exhausted()) return false
        val next = nextByte().toInt().toChar()
        return next != '}' && next != ']'
    }

    /** The next member's name, with its ':' consumed. */
    fun nextName(): String {
        skipSeparators()
        if (exhausted() || nextByte().toInt().toChar() != '"') throw malformed("expected a name")
        readByte()
        val name = readStringBody()
        expect(':')
        return name
    }

    fun readName(): String = nextName()

    /** Reads past the next value, whatever it is. */
    fun skipValue() {
        when (peek()) {
            Token.BEGIN_OBJECT, Token.BEGIN_ARRAY -> {
                var depth = 0
                do {
                    val b = readByte().toInt().toChar()
                    when (b) {
                        '{', '[' -> depth++
                        '}', ']' -> depth--
                        '"' -> readStringBody()
                    }
                } while (depth > 0)
            }
            Token.STRING -> {
                readByte()
                readStringBody()
            }
            Token.END, Token.END_DOCUMENT -> throw malformed("expected a value")
            else -> readLiteral()
        }
    }

    /**
     * Reads the next value. An object gives the members named in [fields] with a primitive or
     * null value, and each member named in [nested] read the same way with the fields given there;
     * other members are skipped. Any value other than an object is skipped and gives null.
     */
    fun readObject(fields: Set<*>, nested: Map<*, *>): JsonObject? {
        if (peek() != Token.BEGIN_OBJECT) {
            skipValue()
            return null
        }
        expect('{')
        val members = LinkedHashMap<String, JsonElement>()
        while (hasNext()) {
            val name = nextName()
            val nestedFields = nested[name] as Set<*>?
            if (nestedFields != null) {
                val inner = readObject(nestedFields, emptyMap<Any?, Any?>())
                if (inner != null) members[name] = inner
                continue
            }
            if (!fields.contains(name)) {
                skipValue()
                continue
            }
            when (peek()) {
                Token.STRING -> {
                    readByte()
                    members[name] = JsonPrimitive(readStringBody())
                }
                Token.NULL -> {
                    readLiteral()
                    members[name] = JsonNull
                }
                Token.NUMBER, Token.BOOLEAN -> members[name] = JsonPrimitive(readLiteral())
                else -> skipValue()
            }
        }
        expect('}')
        return JsonObject(members)
    }

    private fun readLiteral(): String {
        val text = StringBuilder()
        while (!exhausted()) {
            val ch = nextByte().toInt().toChar()
            if (ch == ',' || ch == '}' || ch == ']' || ch == ':' || ch.isWhitespace()) break
            text.append(readByte().toInt().toChar())
        }
        if (text.isEmpty()) throw malformed("expected a value")
        val literal = text.toString()
        // true, false and null stand for themselves; a number is kept as its text.
        return if (literal == "true" || literal == "false" || literal == "null") literal else literal.also {
            if (it.toDoubleOrNull() == null) throw malformed("bad literal $it")
        }
    }

    /** Reads a string's characters after its opening quote, through the closing quote. */
    private fun readStringBody(): String {
        val text = StringBuilder()
        val raw = Buffer()
        while (true) {
            val b = readByte()
            when (b.toInt().toChar()) {
                '"' -> {
                    text.append(raw.readUtf8())
                    return text.toString()
                }
                '\\' -> {
                    text.append(raw.readUtf8())
                    when (val escaped = readByte().toInt().toChar()) {
                        'b' -> text.append('\b')
                        'f' -> text.append('\u000C')
                        'n' -> text.append('\n')
                        'r' -> text.append('\r')
                        't' -> text.append('\t')
                        'u' -> {
                            var code = 0
                            repeat(4) {
                                val digit = Character.digit(readByte().toInt().toChar(), 16)
                                if (digit < 0) throw malformed("bad unicode escape")
                                code = code * 16 + digit
                            }
                            text.append(code.toChar())
                        }
                        else -> text.append(escaped)
                    }
                }
                else -> raw.writeByte(b.toInt())
            }
        }
    }

    private fun skipWhitespace() {
        while (!exhausted() && nextByte().toInt().toChar().isWhitespace()) readByte()
    }

    private fun skipSeparators() {
        skipWhitespace()
        if (!exhausted() && nextByte().toInt().toChar() == ',') {
            readByte()
            skipWhitespace()
        }
    }

    private fun exhausted(): Boolean = !source.request(1L)

    private fun nextByte(): Byte {
        if (position >= limit) throw ErrorWithLocation(null, ErrorKind.TOO_LARGE, stage)
        return source.buffer[0L]
    }

    private fun readByte(): Byte {
        if (position >= limit) throw ErrorWithLocation(null, ErrorKind.TOO_LARGE, stage)
        if (!source.request(1L)) throw malformed("unexpected end of input")
        position++
        return source.readByte()
    }

    private fun malformed(message: String): Exception = ErrorWithLocation(null, ErrorKind.NOT_JSON, stage).also {
        it.initCause(SerializationException(message))
    }
}
