package dev.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text at a delimiter character. Each token is trimmed; empty tokens are kept, so that
 * "a,,b" gives three tokens.
 */
public class DelimiterStringTokenizer {
    protected char fDelimiter;

    public DelimiterStringTokenizer(char delimiter) {
        fDelimiter = delimiter;
    }

    /**
     * @return the tokens of the text, none for a null or empty text
     */
    public List<String> tokenize(String text) {
        List<String> tokens = new ArrayList<String>();
        if (text == null || text.length() == 0)
            return tokens;
        int start = 0;
        int end;
        while ((end = text.indexOf(fDelimiter, start)) >= 0) {
            tokens.add(text.substring(start, end).trim());
            start = end + 1;
        }
        tokens.add(text.substring(start).trim());
        return tokens;
    }
}
