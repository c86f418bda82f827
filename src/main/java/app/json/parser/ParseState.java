package app.json.parser;

/// <summary>
/// string or number sub state
/// </summary>
public enum ParseState {
    /**
     * String1 is single-quoted, String2 double-quoted, and String3 a bare key.
     */
    None, // 0
    String1,  // 1
    String2,  // 2
    String3,  // 3

    DateTime, // 4
    Number, // 5
    Number_Double // 6
}
