package app.json;

import app.json.parser.JsonParser;
import app.json.parser.JsonWriter;
import app.json.parser.Token;
import app.json.reader.ActionChain;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object, array or value. A new instance is an empty object. A key that is missing reads as
 * an empty node: 0, "" and no items.
 */
public class JsonResponse extends JsonNode implements Iterable<JsonResponse> {
    /** Written for a null string. */
    public static String nullText = "null";
    /** When set, booleans are written as 1 and 0. */
    public static boolean booleanAsNumber = false;
    /**
     * A new SimpleDateFormat on each call, because one instance keeps mutable state while
     * formatting. getString uses this for Date values.
     */
    public static ActionChain<String, Date> dateFormatter = new ActionChain<String, Date>() {
        @Override
        public String apply(Date date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        }
    };

    /**
     * fields is set for objects and items for arrays; a plain value has neither. write checks
     * fields first.
     */
    private Map<String, JsonResponse> fields;
    private List<JsonResponse> items;

    public JsonResponse() {
        token = Token.ObjectStart;
        fields = new LinkedHashMap<String, JsonResponse>();
    }

    private JsonResponse(Token token, Object value) {
        this.token = token;
        this.value = value;
    }

    /**
     * Reads an object or an array; any other text, or text left over after it, throws.
     */
    public static JsonResponse parse(String text) throws IOException {
        JsonParser parser = new JsonParser(text);
        // The first readValue only reads the opening token; read builds the tree from it.
        parser.readValue();
        if (parser.token != Token.ObjectStart && parser.token != Token.ArrayStart) {
            throw new IOException("not a JSON object or array");
        }
        JsonResponse root = read(parser);
        // The root must be followed by End, so a second value after it throws.
        parser.readValue();
        if (parser.token != Token.End) {
            throw new IOException("text after the JSON value");
        }
        return root;
    }

    // Builds the node whose first token the parser has just read.
    private static JsonResponse read(JsonParser parser) throws IOException {
        switch (parser.token) {
            case ObjectStart:
                JsonResponse object = new JsonResponse();
                while (true) {
                    // ObjectEnd may come straight after the start or after a value. Any key token
                    // other than String throws.
                    parser.readKey();
                    if (parser.token == Token.ObjectEnd) {
                        return object;
                    }
                    if (parser.token != Token.String) {
                        throw new IOException("key expected");
                    }
                    String key = (String) parser.value;
                    // A repeated key keeps its first position but takes the last value.
                    object.fields.put(key, readValue(parser));
                }
            case ArrayStart:
                JsonResponse array = new JsonResponse(Token.ArrayStart, null);
                array.items = new ArrayList<JsonResponse>();
                while (true) {
                    // False means the input ran out inside the array.
                    if (!parser.readValue()) {
                        throw new IOException("unexpected end");
                    }
                    if (parser.token == Token.ArrayEnd) {
                        return array;
                    }
                    // read, not readValue: the item's first token was already read above.
                    array.items.add(read(parser));
                }
            case Int:
            case Long:
            case Double:
            case String:
            case Boolean:
            case DateTime:
            case Null:
                return new JsonResponse(parser.token, parser.value);
            default:
                throw new IOException("unexpected " + parser.token);
        }
    }

    /**
     * The key is already consumed, so the next token starts the value.
     */
    private static JsonResponse readValue(JsonParser parser) throws IOException {
        if (!parser.readValue()) {
            throw new IOException("unexpected end");
        }
        return read(parser);
    }

    public JsonResponse get(String key) {
        JsonResponse node = fields == null ? null : fields.get(key);
        // A missing key gives a new detached node on every call, so putting into it never changes
        // this object.
        return node == null ? new JsonResponse(Token.Null, null) : node;
    }

    public boolean has(String key) {
        return fields != null && fields.containsKey(key);
    }

    public JsonResponse put(String key, int value) {
        return put(key, new JsonResponse(Token.Int, value));
    }

    public JsonResponse put(String key, long value) {
        return put(key, new JsonResponse(Token.Long, value));
    }

    public JsonResponse put(String key, double value) {
        return put(key, new JsonResponse(Token.Double, value));
    }

    /**
     * A null string is stored as Token.Null, so getString reads it as "".
     */
    public JsonResponse put(String key, String value) {
        return put(key, new JsonResponse(value == null ? Token.Null : Token.String, value));
    }

    public JsonResponse put(String key, JsonResponse value) {
        // This turns a node that is not yet an object into one and drops its value.
        if (fields == null) {
            token = Token.ObjectStart;
            this.value = null;
            fields = new LinkedHashMap<String, JsonResponse>();
        }
        fields.put(key, value);
        return this;
    }

    public int asInt() {
        return getInt();
    }

    public long asLong() {
        return getLong();
    }

    public double asDouble() {
        return getDouble();
    }

    public String asString() {
        return getString();
    }

    /** The items of an array; other nodes have none. */
    @Override
    public Iterator<JsonResponse> iterator() {
        // Objects and plain values iterate as empty; fields are never iterated.
        return items == null ? Collections.<JsonResponse>emptyList().iterator() : items.iterator();
    }

    public String toJson() {
        StringBuilder out = new StringBuilder();
        write(new JsonWriter(out));
        return out.toString();
    }

    public String toJsonString() {
        return toJson();
    }

    /** The fields as a URL query, k=v joined by '&', each part URL-encoded. */
    public String toParams() {
        StringBuilder out = new StringBuilder();
        try {
            // Fields come in insertion order. A nested object or array has no value of its own, so
            // it is written as "".
            for (Map.Entry<String, JsonResponse> field : fields.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                // URLEncoder uses form encoding: a space becomes '+', so "a b" is sent as "a+b".
                out.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue().getString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this is not reached there.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private void write(JsonWriter writer) {
        if (fields != null) {
            writer.startObject();
            for (Map.Entry<String, JsonResponse> field : fields.entrySet()) {
                writer.writeName(field.getKey());
                field.getValue().write(writer);
            }
            writer.endObject();
        } else if (items != null) {
            writer.startArray();
            for (JsonResponse item : items) {
                item.write(writer);
            }
            writer.endArray();
        } else {
            writer.writeValue(this);
        }
    }
}
