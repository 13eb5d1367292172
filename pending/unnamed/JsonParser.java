package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JsonParser {
    public int position;
    public final String input;

    public JsonParser(String input) {
        input.getClass();
        this.input = input;
    }

    public final void skipWhitespace() {
        while (this.position < this.input.length() && StringUtils.containsChar(" \t\r\n", this.input.charAt(this.position))) {
            this.position++;
        }
    }

    public final char peek() {
        if (this.position < this.input.length()) {
            return this.input.charAt(this.position);
        }
        return '\u0000';
    }

    public final void expect(char ch) throws JsonException {
        if (this.position >= this.input.length() || this.input.charAt(this.position) != ch) {
            throw new JsonException();
        }
        this.position++;
    }

    public final void expectLiteral(String str) throws JsonException {
        if (!StringOps.regionMatches(this.position, this.input, str, false)) {
            throw new JsonException();
        }
        this.position += str.length();
    }

    // A lone 0 or 1 is read as a boolean; any other value is skipped and yields null.
    public final Boolean readFlag(int depth) {
        char first = peek();
        if (first == '0' || first == '1') {
            char next;
            if (this.position + 1 < this.input.length()) {
                next = this.input.charAt(this.position + 1);
            } else {
                next = '\u0000';
            }
            if (('0' > next || next >= ':') && next != '.' && next != 'e' && next != 'E') {
                this.position++;
                return first == '1';
            }
        }
        parseValue(depth);
        return null;
    }

    public final void parseValue(int depth) {
        try {
            if (depth > 8) {
                throw new JsonException();
            }
            skipWhitespace();
            char firstChar = peek();
            if (firstChar == '\"') {
                parseString();
            } else {
                if (firstChar == '{') {
                    parseObject(new DispatchAction4(this, depth, (byte) 1));
                    return;
                }
                if (firstChar == '[') {
                    parseArray(new ArrayValueParser(this, depth, (byte) 1));
                } else if (firstChar == 't') {
                    expectLiteral("true");
                } else if (firstChar == 'f') {
                    expectLiteral("false");
                } else if (firstChar == 'n') {
                    expectLiteral("null");
                } else {
                    if (firstChar == '-' || ('0' <= firstChar && firstChar < ':')) {
                        if (peek() == '-') {
                            this.position++;
                        }
                        char currentChar = peek();
                        if (currentChar == '0') {
                            this.position++;
                        } else if ('1' <= currentChar && currentChar < ':') {
                            while (true) {
                                char charAt = peek();
                                if (!('0' <= charAt && charAt < ':')) {
                                    break;
                                } else {
                                    this.position++;
                                }
                            }
                        } else {
                            throw new JsonException();
                        }
                        if (peek() == '.') {
                            this.position++;
                            char fraction = peek();
                            if (!('0' <= fraction && fraction < ':')) {
                                throw new JsonException();
                            }
                            while (true) {
                                char charAt2 = peek();
                                if (!('0' <= charAt2 && charAt2 < ':')) {
                                    break;
                                }
                                this.position++;
                            }
                        }
                        if (peek() == 'e' || peek() == 'E') {
                            this.position++;
                            if (peek() == '+' || peek() == '-') {
                                this.position++;
                            }
                            char exponent = peek();
                            if (!('0' <= exponent && exponent < ':')) {
                                throw new JsonException();
                            }
                            while (true) {
                                char charAt3 = peek();
                                if ('0' <= charAt3 && charAt3 < ':') {
                                    this.position++;
                                } else {
                                    return;
                                }
                            }
                        }
                    } else {
                        throw new JsonException();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String parseString() {
        try {
            expect('\"');
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                if (this.position >= this.input.length()) {
                    throw new JsonException();
                }
                int position2 = this.position;
                this.position = position2 + 1;
                char ch = this.input.charAt(position2);
                if (ch != '\"') {
                    if (ch == '\\') {
                        if (this.position >= this.input.length()) {
                            throw new JsonException();
                        }
                        int position3 = this.position;
                        this.position = position3 + 1;
                        char escapeChar = this.input.charAt(position3);
                        switch (escapeChar) {
                            case '\"':
                            case '/':
                            case '\\':
                                stringBuilder.append(escapeChar);
                                break;
                            case 'n':
                                stringBuilder.append('\n');
                                break;
                            case 'r':
                                stringBuilder.append('\r');
                                break;
                            case 't':
                                stringBuilder.append('\t');
                                break;
                            case 'u':
                                if (this.position + 4 > this.input.length()) {
                                    throw new JsonException();
                                }
                                int unicodeValue = 0;
                                int i = 0;
                                while (i < 4) {
                                    int position4 = this.position;
                                    this.position = position4 + 1;
                                    char hexItem = this.input.charAt(position4);
                                    int digitValue = '0' <= hexItem && hexItem < ':' ? hexItem - '0' : ('a' <= hexItem && hexItem < 'g' ? (hexItem - 'a') + 10 : ('A' <= hexItem && hexItem < 'G' ? (hexItem - 'A') + 10 : -1));
                                    if (digitValue >= 0) {
                                        unicodeValue = (unicodeValue << 4) | digitValue;
                                        i++;
                                    } else {
                                        throw new JsonException();
                                    }
                                }
                                stringBuilder.append((char) unicodeValue);
                                break;
                            case 'f':
                                stringBuilder.append('\f');
                                break;
                            case 'b':
                                stringBuilder.append('\b');
                                break;
                            default:
                                throw new JsonException();
                        }
                    } else if (ch < ' ') {
                        throw new JsonException();
                    } else {
                        stringBuilder.append(ch);
                    }
                } else {
                    return stringBuilder.toString();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void parseObject(Invokable consumer) {
        try {
            expect('{');
            skipWhitespace();
            if (peek() == '}') {
                this.position++;
                return;
            }
            while (true) {
                skipWhitespace();
                String key = parseString();
                skipWhitespace();
                expect(':');
                skipWhitespace();
                consumer.invoke(key);
                skipWhitespace();
                char ch = peek();
                if (ch == '}') {
                    this.position++;
                    return;
                } else if (ch == ',') {
                    this.position++;
                } else {
                    throw new JsonException();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void parseArray(Supplier2 action) {
        try {
            expect('[');
            skipWhitespace();
            if (peek() == ']') {
                this.position++;
                return;
            }
            while (true) {
                skipWhitespace();
                action.onElement();
                skipWhitespace();
                char ch = peek();
                if (ch == ']') {
                    this.position++;
                    return;
                } else if (ch == ',') {
                    this.position++;
                } else {
                    throw new JsonException();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Map parseMap(SuspendFunction2 valueExtractor) throws JsonException {
        skipWhitespace();
        if (peek() != '{') {
            return Alignment.EMPTY_MAP;
        }
        LinkedHashMap entries = new LinkedHashMap();
        parseObject(new MapEntryParser(this, valueExtractor, entries, (byte) 12));
        skipWhitespace();
        if (this.position != this.input.length()) {
            throw new JsonException();
        }
        if (entries.size() <= 10) {
            return entries;
        }
        LinkedHashMap result = new LinkedHashMap(10);
        Set entrySet = entries.entrySet();
        entrySet.getClass();
        List list = CollectionUtils.toList(entrySet);
        int size = list.size() - 10;
        List listToProcess = list.subList(size, list.size());

        for (Object entry : listToProcess) {
            entry.getClass();
            Map.Entry mapEntry = (Map.Entry) entry;
            result.put(mapEntry.getKey(), mapEntry.getValue());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
