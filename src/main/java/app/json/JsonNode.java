package app.json;

import app.json.parser.Token;

import java.util.Date;

/**
 * One value of a JSON tree: its kind in token and what was read for it in value. The getters
 * convert between kinds, and a value that does not convert reads as 0, "" or false.
 */
public class JsonNode {
    public Token token = Token.Null;
    protected Object value;

    /**
     * The cast keeps only the low 32 bits, so 4294967297 reads as 1.
     */
    public int getInt() {
        return (int) getLong();
    }

    public long getLong() {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        // A string that is not a whole number goes through getDouble and is cut toward zero: " 1.9
        // " reads as 1, "abc" as 0.
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return (long) getDouble();
            }
        }
        return 0;
    }

    public double getDouble() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return getBoolean() ? 1 : 0;
    }

    public String getString() {
        if (value instanceof Date) {
            return JsonResponse.dateFormatter.apply((Date) value);
        }
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        // Only "true" in any case or exactly "1" is true; "1.0" and "yes" are false.
        return "true".equalsIgnoreCase(getString()) || "1".equals(getString());
    }

    /**
     * A date is never parsed from a string; anything but a stored Date gives null.
     */
    public Date getDate() {
        return value instanceof Date ? (Date) value : null;
    }
}
