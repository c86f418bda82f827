package org.brivefen.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a text: the parts between the two delimiter chars get the highlight colour, the rest the
 * normal colour, and the delimiters are dropped. For example "a{b}c" shows "abc" with b
 * highlighted.
 */
public class SpannableBuilder {
    private final String text;
    /**
     * Only the first two chars are used, the opener then the closer, so the delimiter needs at
     * least two.
     */
    private String delimiter = "{}";
    /**
     * Both colours stay 0, which is transparent, unless they are set.
     */
    private int highlightColor;
    private int normalColor;

    private SpannableBuilder(String text) {
        this.text = text;
    }

    public static SpannableBuilder from(String text) {
        return new SpannableBuilder(text);
    }

    public SpannableBuilder delimiter(String delimiter) {
        this.delimiter = delimiter;
        return this;
    }

    public SpannableBuilder highlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    public SpannableBuilder normalColor(int color) {
        this.normalColor = color;
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder out = new SpannableStringBuilder();
        boolean inside = false;
        int start = 0;
        // Runs one step past the end so that the last part, closed or not, gets appended.
        for (int i = 0; i <= text.length(); i++) {
            boolean end = i == text.length();
            char c = end ? 0 : text.charAt(i);
            // Outside a highlight only the opener splits the text, and inside one only the closer
            // does. A closer met outside stays in the text as a plain char.
            if (end || c == delimiter.charAt(inside ? 1 : 0)) {
                int from = out.length();
                out.append(text, start, i);
                // Empty parts, as in "{}" or text that starts with a delimiter, get no span.
                if (out.length() > from) {
                    out.setSpan(new ForegroundColorSpan(inside ? highlightColor : normalColor), from, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                inside = !inside;
                start = i + 1;
            }
        }
        return out;
    }
}
