/*
 * Kinds of item JsonParser reports: end of input, structural marks, the in-scan ValueStart state,
 * and value types.
 */
package app.json.parser;

/// <summary>
/// json token
/// </summary>
public enum Token {
    None, // 0
    End, // 1
    ObjectStart, // 2
    ObjectEnd, // 3
    ArrayStart, // 4
    ArrayEnd, // 5
    ValueStart, // 6

    Int, // 7
    Long, // 8
    Double, // 9
    String, // 10
    Boolean, // 11

    DateTime, // 12
    Null // 13
}
