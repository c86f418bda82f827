/*
 * Pulls one JSON token at a time from a string. Each readValue or readKey call resets the public
 * token and value fields, then scans the shared StringCharReader until one token is complete,
 * leaving the reader just past it for the next call. Both methods share a small state machine:
 * token == ValueStart means the scan is inside a string or number, so braces, brackets and other
 * quotes seen there are kept as text. Besides standard JSON it accepts single-quoted strings, bare
 * object keys, and dates written as /.../ or new Date(...). Numbers become Int, Long or Double
 * tokens by size and form.
 */
package app.json.parser;

import app.json.reader.StringCharReader;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonParser {
    /**
     * Shared by readValue and readKey, so each call continues from where the previous one stopped;
     * keys and values must be read in document order.
     */
    StringCharReader reader;

    /**
     * Kind of item found by the last read call; set to None at the start of each call and to End
     * once input runs out.
     */
    public Token token;
    /**
     * Payload of the last token: a String, Integer, Long, Double, Boolean or Date, and null for
     * Null, End and structural tokens.
     */
    public Object value;

    public JsonParser(String json) {
        reader = new StringCharReader(json);
    }

    // Outside a value the character becomes the token; inside a value it is kept as text.
    private boolean consumeStructural(StringBuilder str, int ch, Token token) {
        if (this.token != Token.ValueStart) {
            this.token = token;
            // Returning true stops the caller's loop, so a brace or bracket is reported as a token
            // of its own.
            return true;
        } else {
            str.append((char) ch);
            return false;
        }
    }

    /**
     * Returns true once a token is complete, including End at end of input, and returns false only
     * when input ends inside a new Date(...) form. While no value has started, characters such as
     * ',', ':' and whitespace fall to the default branch and are skipped, so the caller need not
     * consume separators.
     */
    public boolean readValue() throws IOException {
        boolean success = false;
        token = Token.None;
        value = null;

        ParseState parseState = ParseState.None;
        StringBuilder str = new StringBuilder();

        while (true) {
            int ch = reader.read();
            if (ch == -1) {
                // End of input also ends an unterminated string: the partial text is dropped,
                // value stays null and the call still succeeds.
                token = Token.End;
                success = true;
                break;
            }

            switch ((char) ch) {
                case '{':
                    success = consumeStructural(str, ch, Token.ObjectStart);
                    break;

                case '}':
                    success = consumeStructural(str, ch, Token.ObjectEnd);
                    break;

                case '[':
                    success = consumeStructural(str, ch, Token.ArrayStart);
                    break;

                case ']':
                    success = consumeStructural(str, ch, Token.ArrayEnd);
                    break;

                case '"':
                    // The opening quote only switches into string mode. parseState records which
                    // quote opened the string, so a single quote inside a double-quoted string is
                    // kept as text, and the reverse.
                    if (token != Token.ValueStart) {
                        token = Token.ValueStart;
                        parseState = ParseState.String2;
                    } else {
                        if (parseState == ParseState.String2) {
                            token = Token.String;
                            value = str.toString();
                            success = true;
                        } else {
                            str.append((char) ch);
                        }
                    }
                    break;

                case '\'':
                    if (token != Token.ValueStart) {
                        token = Token.ValueStart;
                        parseState = ParseState.String1;
                    } else {
                        if (parseState == ParseState.String1) {
                            token = Token.String;
                            value = str.toString();
                            success = true;
                        } else {
                            str.append((char) ch);
                        }
                    }
                    break;

                case '/':
                    // Outside a value, a slash starts a date that runs to the next slash, e.g.
                    // /Date(1000)/ passes "Date(1000)" to parseDate. Characters are taken raw,
                    // with no escape handling; if input ends first, the token is DateTime with a
                    // null value.
                    if (token != Token.ValueStart) {
                        token = Token.DateTime;
                        while (true) {
                            ch = reader.read();
                            if (ch == '/') {
                                parseDate(str.toString());
                                success = true;
                                break;
                            }
                            if (ch >= 0)
                                str.append((char) ch);
                            else {
                                success = true;
                                break;
                            }
                        }
                    } else {
                        str.append((char) ch);
                    }
                    break;

                case '\\':
                    // Escapes are decoded only inside a string; a backslash outside a value is
                    // dropped.
                    if (token == Token.ValueStart) {
                        ch = reader.read();
                        switch (ch) {
                            case '"':
                                str.append('"');
                                break;
                            case '\\':
                                str.append('\\');
                                break;
                            case '/':
                                str.append('/');
                                break;
                            case 'b':
                                str.append('\b');
                                break;
                            case 'f':
                                str.append('\f');
                                break;
                            case 'n':
                                str.append('\n');
                                break;
                            case 'r':
                                str.append('\r');
                                break;
                            case 't':
                                str.append('\t');
                                break;
                            case '\'':
                                str.append('\'');
                                break;
                            case 'u':
                                char[] hex = new char[4];
                                // The next four characters are read as hex, so the digits 0041
                                // append 'A'. Non-hex characters make Integer.parseInt throw
                                // NumberFormatException.
                                reader.read(hex, 0, 4);
                                str.append((char) Integer.parseInt(new String(hex), 16));
                                break;
                            default:
                                // An unknown escape keeps both the backslash and the character, so
                                // \q stays as two characters.
                                str.append('\\');
                                str.append((char) ch);
                                break;
                        }
                        break;
                    }
                    break;

                case 'n':
                    str.append((char) ch);
                    // Outside a value, 'n' starts either null or new Date(...). Three more
                    // characters are read; a fourth character of 'l' means null. Otherwise reading
                    // continues to the closing parenthesis, and the whole text, e.g. "new
                    // Date(1000)", goes to parseDate. Inside a value, the 'n' appended above is
                    // just text.
                    if (token != Token.ValueStart) {
                        str.append((char) reader.read());
                        str.append((char) reader.read());
                        ch = reader.read();
                        str.append((char) ch);
                        if (ch == 'l') {
                            value = null;
                            token = Token.Null;
                            success = true;
                            break;
                        }
                        while (true) {
                            ch = reader.read();
                            str.append((char) ch);
                            if (ch == ')') {
                                token = Token.DateTime;
                                parseDate(str.toString());
                                success = true;
                                break;
                            }
                            if (ch < 0) {
                                return false;
                            }
                        }
                        break;
                    }
                    break;

                case 't':
                    // The next three characters are consumed without checking, to step past "rue".
                    // Inside a value, 't' is ordinary text.
                    if (token != Token.ValueStart) {
                        token = Token.Boolean;
                        reader.read();
                        reader.read();
                        reader.read();
                        value = true;
                        success = true;
                        break;
                    } else {
                        str.append((char) ch);
                        break;
                    }

                case 'f':
                    // Works as for true, stepping over the four characters of "alse".
                    if (token != Token.ValueStart) {
                        token = Token.Boolean;
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        value = false;
                        success = true;
                        break;
                    } else {
                        str.append((char) ch);
                        break;
                    }

                default:
                    if (token != Token.ValueStart) {
                        if ((ch >= '0' && ch <= '9') || ch == '-') {
                            str.append((char) ch);
                            token = Token.ValueStart;
                            parseState = ParseState.Number;
                            while (true) {
                                // peek is used so the character that ends the number, such as ','
                                // or '}', is left unread for the next call.
                                ch = reader.peek();
                                // Any '.', 'e' or 'E' marks a double, and '+' or '-' are accepted
                                // anywhere after the first character. For example, -12.5e+3 reads
                                // as the Double -12500.0.
                                if (ch == '.' || ch == 'e' || ch == 'E') {
                                    parseState = ParseState.Number_Double;
                                    str.append((char) reader.read());
                                } else if (ch >= '0' && ch <= '9') {
                                    str.append((char) reader.read());
                                } else if (ch == '-' || ch == '+') {
                                    str.append((char) reader.read());
                                } else {
                                    break;
                                }
                            }

                            // A malformed run such as 1-2 reaches Long.parseLong or
                            // Double.parseDouble and throws NumberFormatException.
                            setNumber(str, parseState);
                            success = true;
                            break;
                        }
                    } else {
                        // Only reached inside a value, where commas, colons, spaces and any other
                        // characters belong to the string.
                        str.append((char) ch);
                        break;
                    }
                    break;
            }
            // Unfinished steps, such as an opening quote or a skipped separator, keep the loop
            // reading.
            if (success) {
                break;
            }
        }
        return success;
    }

    // Reads an object key, quoted or bare.
    public boolean readKey() throws IOException {
        // Uses readValue's state machine, but with no escape decoding, numbers, literals or dates.
        // A bare key starts at '$', '_' or an ASCII letter and ends at a ':' or space, which is
        // consumed, so abc: gives the String abc. After a quoted key the ':' stays unread, and the
        // next readValue skips it. Braces and brackets outside a key come back as structural
        // tokens, so '}' signals the end of an object.
        boolean ret = false;
        token = Token.None;
        value = null;

        ParseState parseState = ParseState.None;
        StringBuilder str = new StringBuilder();

        while (true) {
            int ch = reader.read();
            if (ch == -1) {
                token = Token.End;
                ret = true;
                break;
            }

            switch ((char) ch) {
                case '{':
                    ret = consumeStructural(str, ch, Token.ObjectStart);
                    break;

                case '}':
                    ret = consumeStructural(str, ch, Token.ObjectEnd);
                    break;

                case '[':
                    ret = consumeStructural(str, ch, Token.ArrayStart);
                    break;

                case ']':
                    ret = consumeStructural(str, ch, Token.ArrayEnd);
                    break;

                case '"':
                    if (token != Token.ValueStart) {
                        token = Token.ValueStart;
                        parseState = ParseState.String2;
                    } else {
                        if (parseState == ParseState.String2) {
                            token = Token.String;
                            value = str.toString();
                            ret = true;
                        } else {
                            str.append((char) ch);
                        }
                    }
                    break;

                case '\'':
                    if (token != Token.ValueStart) {
                        token = Token.ValueStart;
                        parseState = ParseState.String1;
                    } else {
                        if (parseState == ParseState.String1) {
                            token = Token.String;
                            value = str.toString();
                            ret = true;
                        } else {
                            str.append((char) ch);
                        }
                    }
                    break;

                case ':':
                case ' ':
                    if (parseState == ParseState.String3) {
                        token = Token.String;
                        value = str.toString();
                        ret = true;
                    } else if (token == Token.ValueStart) {
                        str.append((char) ch);
                    }
                    break;

                default:
                    if (token != Token.ValueStart) {
                        // Characters that cannot start a bare key, such as ',' or digits, are
                        // ignored until one that can appears, so 1a: gives the key a.
                        if (ch == '$' || ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
                            token = Token.ValueStart;
                            parseState = ParseState.String3;
                        }
                    }
                    // Inside a key, quoted or bare, every other character is appended as is,
                    // including a backslash.
                    if (token == Token.ValueStart) {
                        str.append((char) ch);
                    }
                    break;
            }
            if (ret) {
                break;
            }
        }
        return ret;
    }

    /**
     * Integer-form text becomes Int when it fits in 32 bits and Long otherwise: 2147483647 gives
     * Int and 2147483648 gives Long. Digits beyond the long range make Long.parseLong throw
     * NumberFormatException. Text containing '.' or an exponent becomes Double.
     */
    private void setNumber(StringBuilder str, ParseState parseState) {
        if (parseState == ParseState.Number) {
            long lval = Long.parseLong(str.toString());
            if (lval > Integer.MAX_VALUE || lval < Integer.MIN_VALUE) {
                // long
                token = Token.Long;
                value = lval;
            } else {
                // int
                token = Token.Int;
                value = (int) lval;
            }

        } else if (parseState == ParseState.Number_Double) {
            // double
            token = Token.Double;
            value = Double.parseDouble(str.toString());
        }
    }

    /**
     * The first run of digits is read as milliseconds since the epoch, so "/1000/" and
     * "new Date(1000)" give one second after the epoch. Text without digits gives the current time.
     */
    private void parseDate(String text) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(text);
        if (m.find()) {
            // The digits are taken without their sign, so new Date(-1000) gives 1000 ms after the
            // epoch. A digit run beyond the long range throws NumberFormatException.
            long val = Long.parseLong(m.group());
            Date date = new Date(val);
            if (m.groupCount() > 1) {
                int offset = Integer.parseInt(m.group(1));
                if (text.indexOf('+') > 0) {
                }
            }
            value = date;
        } else {
            value = new Date();
        }
    }
}
