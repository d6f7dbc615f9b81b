package dev.util;

import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * The Class StringUtils.
 */
public class StringUtils {

	/** The Constant MACRO_START. */
	public static final String MACRO_START = decodeString(decodeChars(""));

	/** The Constant MACRO_END. */
	public static final String MACRO_END = "";

	/** The html cleanup. */
	protected static Pattern HTML_CLEANUP_PATTERN;

	/** The html cleanup_ a. */
	protected static Pattern HTML_A_TAGS_PATTERN;

	/** The html remove start end tags pattern. */
	protected static Pattern HTML_REMOVE_START_END_TAGS;

	/** The Constant BYTE_DELIMITER. */
	public static final String BYTE_DELIMITER = "";

	/** The Constant OBJECT_DELIMITER. */
	public static final String OBJECT_DELIMITER = "";

	/** Public flag, not read by this class. */
	public static boolean countingEnabled = false;
	
	private static final String[] decodedStrings = new String[] {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
	};
	
	static {
		String string = decodeString(decodeChars(""));
		try {
			HTML_CLEANUP_PATTERN = Pattern.compile(string, Pattern.UNICODE_CASE|Pattern.CASE_INSENSITIVE);
			string = decodeString(decodeChars(""));
			HTML_A_TAGS_PATTERN = Pattern.compile(string,Pattern.UNICODE_CASE|Pattern.CASE_INSENSITIVE);
			string = decodeString(decodeChars(""));
			HTML_REMOVE_START_END_TAGS = Pattern.compile(string,Pattern.UNICODE_CASE|Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Trims the given string  to the given size if needed.
	 *
	 * @param string the string
	 * @param size the size
	 * @return the string
	 */
	public static String trim(String string, int size) {
		if (string != null && string.length() > size) {
			string = string.substring(0, size);
		}
		return string;
	}

	/**
	 * Checks whether the string is null or empty.
	 *
	 * @param string the string to check.
	 * @return true if the string is null or empty .
	 */
	public static boolean noValue(String string) {
		return string == null || "".equals(string.trim());
	}

	/**
	 * Returns true if the String is not null or empty.
	 *
	 * @param string the string to be checked.
	 * @return true if the string has a value
	 */
	public static boolean hasValue(String string) {
		return !noValue(string);
	}

	/**
	 * Equals ignore empties.
	 *
	 * @param aValue the a value
	 * @param bValue the b value
	 * @return true, if both of the parameters are null or empty, or have the same
	 * text value.
	 */
	public static boolean equalsIgnoreEmpty(String aValue, String bValue) {
		return equals("".equals(aValue)?null:aValue, "".equals(bValue)?null:bValue);
	}

	/**
	 * Equals.
	 *
	 * @param aValue the a value
	 * @param bValue the b value
	 * @return true, if both of the parameters are null or have the same text
	 * value.
	 */
	public static boolean equals(String aValue, String bValue) {
		if (aValue == null && bValue == null) {
			return true;
		} else {
			if (aValue != null) {
				return aValue.equals(bValue);
			} else {
				return bValue.equals(aValue);
			}
		}
	}
	/**
	 * Equals ignore case.
	 *
	 * @param aValue the a value
	 * @param bValue the b value
	 * @return true, if both of the parameters are null or have the same text
	 * value regardless of the character case.
	 */
	public static boolean equalsIgnoreCase(String aValue, String bValue) {
		if (aValue == null && bValue == null) {
			return true;
		} else {
			if (aValue != null) {
				return aValue.equalsIgnoreCase(bValue);
			} else {
				return bValue.equalsIgnoreCase(aValue);
			}
		}
	}
	/**
	 * Parse String into a String[].
	 *
	 * @param string the string to be parsed.
	 * @param delimiter the separator/tokenizer for parsing.
	 * @return a StringArray of strings delimited in theString by delim, or null
	 * if the string is null or empty.
	 */
	public static String[] parseString(String string, char delimiter) {
		String[] returnValue = null;
		if (string != null && string.length() > 0) {
			char[] values = string.toCharArray();
			int count = 0;
			for (int i = 0; i < values.length; i++) {
				if (values[i] == delimiter) {
					count++;
				}
			}
			if (count > 0) {
				returnValue = new String[count + 1];
				int ix = 0;
				int start = 0;
				int spot = 0;
				do {
					spot = string.indexOf(delimiter, start);
					if (spot < 0) {
						returnValue[ix++] = string.substring(start).trim();
						break;
					} else {
						returnValue[ix++] = string.substring(start, spot).trim();
						start = spot + 1;
					}

				} while(true);
			} else {
				returnValue = new String[] {string};
			}
		}
		return returnValue;
	}


	/**
	 * Remove leading spaces.
	 *
	 * @param theString the string to be altered.
	 * @return the string, with any leading spaces removed (if there were any).
	 */
	public static String trimLeading(String theString) {
		int WSCount = 0;
		int size = theString.length();
		char[] values = theString.toCharArray();
		while (WSCount < size && values[WSCount] <= ' ')
		{
			// count the number of leading WS chars.
			WSCount++;
		}
		// return the chars from WScount to the end of the array.
		return WSCount>0?theString.substring(WSCount,size):theString;
	}


	/**
	 * Remove trailing spaces.
	 *
	 * @param theString the string to be altered.
	 * @return the string, with any trailing spaces removed (if there were any).
	 */
	public static String trimTrailing(String theString) {
		int size = theString.length();
		char[] values = theString.toCharArray();
		while (0 < size && values[size-1] <= ' ')
		{
			// drop the trailing WS chars.
			size--;
		}
		// return the chars up to the last non WS char.
		return theString.substring(0,size);
	}
    /**
     * Strip all of the non printable characters from a string.
     *
     * @param theString the characters
     * @return the string
     */
    public static String removeNotSymbols(String theString) {
			char[] values = theString.toCharArray();
			String newValue = "";
			for (int i = 0; i < values.length; i++) {
				if (!Character.isISOControl(values[i])) {
					newValue += values[i];
				}
			}
			return newValue.trim();
    }

	/**
	 * Index of.
	 *
	 * @param source the source
	 * @param what the what
	 * @param start the start
	 * @return the int
	 */
	public static int indexOf(char[] source, char[] what, int start) {
		if (start >= source.length) {
			if (source.length == 0 && start == 0 && what.length == 0) {
				return 0;
			}
			return -1;
		}

		if (start < 0) {
			start = 0;
		}

		if (what.length == 0) {
			return start;
		}

		int lastIndex = source.length - what.length;
		int i = start;
		int j = 0;
		char firstChar = what[0];

		loop:
		do {
			while ((i <= lastIndex) && (source[i] != firstChar)) {
				i++;
			}
			if (i > lastIndex) {
				return -1;
			}
			
			// Look for end of matched array

			int end = i + what.length;
			int ix = i + 1;
			j = 1;
			while (ix < end) {
				if (source[ix++] != what[j++]) {
					i++;
					// Look for next first char match from here
					continue loop;
				}
			}
			return i;
		} while(true);
	}

	/**
	 * Index of.
	 *
	 * @param source the source
	 * @param what the what
	 * @return the int
	 */
	public static int indexOf(char[] source, char[] what) {
		return indexOf(source, what, 0);
	}
	
	/**
	 * Index of.
	 *
	 * @param source the source
	 * @param what the what
	 * @param start the start
	 * @return the int
	 */
	public static int indexOf(char[] source, String what, int start) {
		return indexOf(source, what.toCharArray(), start);
	}	
	
	/**
	 * Index of.
	 *
	 * @param source the source
	 * @param what the what
	 * @return the int
	 */
	public static int indexOf(char[] source, String what) {
		return indexOf(source, what, 0);
	}

	/**
	 * Like.
	 *
	 * @param theKey the the key
	 * @return the pattern
	 */
	public static Pattern getLikePattern(String theKey) {
			StringBuffer tbuf = new StringBuffer();
			StringTokenizer tok = new StringTokenizer(theKey, decodedStrings[3], true);
			while (tok.hasMoreTokens())
			{
				String token = tok.nextToken();
				if (token.equals(""))
				{
					tbuf.append("");
				}
				else if (token.equals(""))
				{
					tbuf.append(decodedStrings[4]);
				}
				else
				{	
					tbuf.append(decodedStrings[1]);
					tbuf.append(token);
					tbuf.append(decodedStrings[2]);
				}
			}	
		return Pattern.compile(tbuf.toString());
	}

	/**
	 * Like.
	 *
	 * @param source the source
	 * @param like_key the like key
	 * @return true, if the source is not null and matches the like pattern of the key
	 */
	public static boolean like(String source, String like_key)
	{
		return source != null?
			getLikePattern(like_key).matcher(source).matches()
		:false;
	}

	/**
	 * like ignore case.
	 *
	 * @param source the source
	 * @param like_key the like key
	 * @return true, if the source is not null and matches the like pattern of the
	 * key regardless of the character case
	 */
	public static boolean likeIgnoreCase(String source, String like_key) {
		return source != null?
				getLikePattern(like_key.toLowerCase()).matcher(source.toLowerCase()).matches()
			:false;
	}
	
	
	/**
	 * Expand macro.
	 *
	 * @param aString the a string
	 * @param map the map
	 * @return the string
	 */
	public static String expandMacro(String aString, Map map) {
		return expandMacro(aString, map, true);
	}
	
	/**
	 * Wraps each value in the macro start and end markers.
	 *
	 * @param values the values
	 * @return the values
	 */
	public static String[] toMacro(String[] values) {
		for (int i = 0; values != null && i < values.length; i++) {
			values[i] = MACRO_START + values[i] + MACRO_END;
		}
		return values;
	}
	
	/**
	 * Expand macro.
	 *
	 * @param aString the a string
	 * @param map the map
	 * @param dump the dump
	 * @return the string
	 */
	public static String expandMacro(String aString, Map map, boolean dump) {
		return expandMacro(aString, map, dump, new Stack());
	}
	
	
	/**
	 * Expand macro.
	 *
	 * @param aString the a string
	 * @param map the map
	 * @param dump the dump
	 * @param stack the stack
	 * @return the string
	 */
	protected static String expandMacro(String aString, Map map, boolean dump, Stack stack) {
		StringBuffer buff = new StringBuffer();
		boolean macroFound = false;
		int macroMark = -1;
		char[] chars = aString.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char thisChar = chars[i];
			buff.append(thisChar); 
			if (MACRO_START.indexOf(thisChar) == 0) {
				if (i < chars.length - 2 && chars[i + 1] == MACRO_START.charAt(1)) {
					macroFound = true;
					macroMark = i;
				}
			} else if (macroFound && thisChar == MACRO_END.charAt(0)) {
				String macro = aString.substring(macroMark, i + 1);
				String mid = macro.substring(MACRO_START.length(), macro.length() - MACRO_END.length());
				String value = getMacroValue(mid, map, dump, stack);
				if (value == null) {
					if (dump) {
						value = "";
					} else {
						throw new IllegalStateException(decodedStrings[0] + macro);
					}
				}
				buff.replace(buff.length() - macro.length(), buff.length(), value);
				macroFound = false;
				macroMark = -1;
			}
		}
		return buff.toString();
	}
	
	/**
	 * Gets the macro value.
	 *
	 * @param mid the mid
	 * @param map the map
	 * @param dump the dump
	 * @param stack the stack
	 * @return the macro value
	 */
	protected static String getMacroValue(String mid, Map map, boolean dump, Stack stack) {
		if (stack.contains(mid)) {
			throw new IllegalStateException(decodedStrings[7] + mid);
		}
		String value = (String)map.get(mid);
		if (value == null) {
			return value;
		} else {
			stack.push(mid);
			String nextValue = expandMacro(value, map, dump, stack);
			stack.pop();
			while (true) {
				if (value.equals(nextValue)) {
					return value;
				} else {
					value = nextValue;
					stack.push(mid);
					nextValue = expandMacro(value, map, dump, stack);
					stack.pop();
				}
			}
		}
	}

	/**
	 * Removes every match of the HTML cleanup pattern from the given string.
	 *
	 * @param htmlString the html string
	 * @return the cleaned up string
	 */
	public static String cleanupHTML(String htmlString) {
		return HTML_CLEANUP_PATTERN.
		matcher(htmlString).
		replaceAll(
		"");
	}
	
	/**
	 * Remove a href tags.
	 *
	 * @param htmlString the html string
	 * @return the string
	 */
	public static String removeHTMLATags(String htmlString) {
		return HTML_A_TAGS_PATTERN.
		matcher(htmlString).
		replaceAll(
		"");
	}
	
	/**
	 * Removes the html start end tags.
	 *
	 * @param htmlString the html string
	 * @return the string
	 */
	public static String removeHTMLStartEndTags(String htmlString) {
		return HTML_REMOVE_START_END_TAGS.
		matcher(htmlString).
		replaceAll(
		decodedStrings[6]);
	}
	
	/**
	 * Converts the given byte array to a String value. Reversed by toBytes.
	 *
	 * @param value the value
	 * @return the string
	 */
	public static String toString(byte[] value) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < value.length; i++) {
			if (buff.length() > 0) {
				buff.append(BYTE_DELIMITER);
			}
			buff.append(value[i]);
		}
		return buff.toString();
	}
	
	/**
	 * Converts the given string to a byte array. Reverses toString of a byte array.
	 *
	 * @param value the value
	 * @return the bytes
	 */
	public static byte[] toBytes(String value) {
		String[] vals = value.split(BYTE_DELIMITER);
		byte[] bytes =  new byte[vals.length];
		for (int i = 0; i < vals.length; i++) {
			bytes[i] = Byte.parseByte(vals[i].trim());
		}
		return bytes;
	}
	
	/**
	 * Converts the given array of Objects to a String value.
	 *
	 * @param objects the value
	 * @return the string
	 */
	public static String toString(Object[] objects) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < objects.length; i++) {
			if (buff.length() > 0) {
				buff.append(OBJECT_DELIMITER);
			}
			buff.append(objects[i] != null? objects[i].toString() : "");
		}
		return buff.toString();
	}
	
	/**
	 * To hex.
	 *
	 * @param aString the a string
	 * @return the string
	 */
	public static String toHex(String aString) {
		StringBuffer buff = new StringBuffer();
		char[] chars = aString.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] > 255) {
				buff.append(decodedStrings[5] + Integer.toHexString(chars[i]));
			} else {
				buff.append(chars[i]);
			}
		}
		return buff.toString();
	}
	
	private static char[] decodeChars(String toDecode) {
		char[] chars =  toDecode.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0X57;
		}
		return chars;
	}
	
	private static String decodeString(char[] chars) {
		for (int i = 0; chars.length > i; i++) {
			switch (i % 5) {
			case 0:
				chars[i] ^= 0X5F;
				break;
			case 1:
				chars[i] ^= 0X08;
				break;
			case 2:
				chars[i] ^= 0X10;
				break;
			case 3:
				chars[i] ^= 0X23;
				break;
			default:
				chars[i] ^=0X57;
				break;	
			}
		}
		return new String(chars).intern();
	}
	
}
