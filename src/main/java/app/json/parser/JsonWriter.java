/*
 * Builds JSON text into a caller-supplied StringBuilder through start, end and write calls made in
 * document order. The needsComma flag is the only state: values and closing marks set it, while
 * opening marks and names clear it. Each opening mark, name or value writes a ',' first when the
 * flag is set, so startObject, writeName("a"), writeInt(1), writeName("b"), writeInt(2), endObject
 * yields {"a":1,"b":2}. The spelling of nulls, booleans and dates comes from settings on
 * JsonResponse.
 */
package app.json.parser;

import app.json.JsonNode;
import app.json.JsonResponse;

import java.util.Date;

public class JsonWriter {
    private boolean needsComma = false;
    private StringBuilder out;

    public JsonWriter(StringBuilder out) {
        this.out = out;
    }

    public final void startObject() {
        if (needsComma) {
            out.append(',');
        }
        out.append('{');
        needsComma = false;
    }

    /**
     * Writes no comma: the closing mark follows the last member directly and turns the container
     * into a finished value.
     */
    public final void endObject() {
        out.append('}');
        needsComma = true;
    }

    public final void startArray() {
        if (needsComma) {
            out.append(',');
        }
        out.append('[');
        needsComma = false;
    }

    public final void endArray() {
        out.append(']');
        needsComma = true;
    }

    /**
     * The name is placed between quotes as given, without the escaping writeString applies.
     * Clearing needsComma keeps the value that follows from getting a comma.
     */
    public final void writeName(String name) {
        if (needsComma) {
            out.append(',');
        }
        out.append('\"');
        out.append(name);
        out.append('\"');
        out.append(':');
        needsComma = false;
    }

    private void writeSeparator() {
        if (needsComma) {
            out.append(',');
        }
    }

    public final void writeString(String value) {
        int length;
        int i;
        char c;
        writeSeparator();
        if (value == null) {
            // A null string is written as JsonResponse.nullText, without quotes.
            out.append(JsonResponse.nullText);
        } else {
            out.append('\"');
            for (i = 0, length = value.length(); i < length; ++i) {

                c = value.charAt(i);

                // Only backslash, quote and the five control escapes below are rewritten. '/' and
                // all other characters, including other control characters, are copied unchanged.
                switch (c) {
                    case '\\':
                        out.append("\\\\");
                        break;
                    case '\"':
                        out.append("\\\"");
                        break;
                    case '\r':
                        out.append("\\r");
                        break;
                    case '\n':
                        out.append("\\n");
                        break;
                    case '\b':
                        out.append("\\b");
                        break;
                    case '\t':
                        out.append("\\t");
                        break;
                    case '\f':
                        out.append("\\f");
                        break;
                    default:
                        out.append(c);
                        break;
                }
            }
            out.append('\"');
        }
        needsComma = true;
    }

    public final void writeBoolean(boolean value) {
        writeSeparator();
        // When JsonResponse.booleanAsNumber is set, booleans are written as 1 and 0.
        if (JsonResponse.booleanAsNumber) {
            out.append(value ? "1" : "0");
        } else {
            out.append(value ? "true" : "false");
        }
        needsComma = true;
    }

    public final void writeDouble(double value) {
        writeSeparator();
        // StringBuilder uses the Double.toString form, e.g. 1.0E10 for ten billion.
        out.append(value);
        needsComma = true;
    }

    public final void writeInt(int value) {
        writeSeparator();

        out.append(value);

        needsComma = true;
    }

    public final void writeLong(long value) {
        writeSeparator();
        out.append(value);
        needsComma = true;
    }

    public final void writeDate(Date value) {
        writeSeparator();
        out.append('"');
        // The date text comes from JsonResponse.dateFormatter and is quoted here.
        out.append(JsonResponse.dateFormatter.apply(value));
        out.append('"');
        needsComma = true;
    }

    public final void writeValue(JsonNode node) {
        // Tokens with no case here, such as ObjectStart, write nothing; Null goes through
        // writeString(null).
        switch (node.token) {
            case Int:
                writeInt(node.getInt());
                break;
            case Long:
                writeLong(node.getLong());
                break;
            case Double:
                writeDouble(node.getDouble());
                break;
            case String:
                writeString(node.getString());
                break;
            case Boolean:
                writeBoolean(node.getBoolean());
                break;
            case DateTime:
                writeDate(node.getDate());
                break;
            case Null:
                writeString(null);
                break;
        }
    }
}
