/*
 * Checks whether a resource can be reached, splits URLs into path segments and query parameters,
 * and validates two-part name entries against a built-in set of known names. checkResource sends
 * URL-like specs through isUrl, opens a connection and maps each failure to a negative status
 * code; any other spec is checked as a local file path. getQueryParams runs each name and value
 * through urlDecode, which turns escapes into UTF-8 text. validateEntry and isKnownName share the
 * same splitting rules. All string constants and the knownNames set are built once during class
 * initialization by the private helpers at the end, so the static fields must stay ahead of the
 * static block that fills knownNames.
 */
package dev;

import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class UrlUtils
{
  public static final String  QUERY_SEPARATOR = QUERY_SEPARATOR_ARR();
  public static final String  PAIR_SEPARATOR   = "";
  public static final String  PATH_SEPARATOR  = "";
  public static final String  FRAGMENT_SEPARATOR = "";
  public static final String  PATH_SEPARATOR_ENCODED = "";

  /**
   * The failure codes are all negative and distinct, so a caller can compare with STATUS_OK or
   * test for a value below zero; checkResource returns exactly one of these six.
   */
  public static final int STATUS_OK          =  0;
  public static final int STATUS_UNKNOWN_HOST=  -1;
  public static final int STATUS_NOT_FOUND   =  -2;
  public static final int STATUS_MALFORMED   =  -3;
  public static final int STATUS_IO_ERROR    =  -4;
  public static final int STATUS_ERROR       =  -5;

  /**  Known name extensions */
  public static final String NAME_PATTERN    = NAME_PATTERN_ARR();
  /**
   * Each entry comes from its own helper in KNOWN_NAME_LIST_ARR. The static block further down
   * copies these entries into knownNames, so this field has to be initialized before that block
   * runs, which the textual order guarantees.
   */
  public static final String[] KNOWN_NAME_LIST = KNOWN_NAME_LIST_ARR();
  /**
   * Holds the eight strings used by main, validateEntry, isKnownName and throwInvalid by fixed
   * index: slot 5 is the split pattern for the second part, slot 7 starts the exception message,
   * and slots 1, 2, 3, 4 and 6 are the messages validateEntry returns.
   */
  private static final String[] decodedStrings = decodedStrings_ARR();

  /**
   * Returns STATUS_OK or one negative status for spec. URL specs are opened, and their reported
   * content type is compared with the one ContentTypeLookup expects; all other specs are checked
   * with File.exists. A null spec fails isUrl and reaches new File, which throws
   * NullPointerException, so callers must pass a non-null string.
   */
  public static int checkResource(String spec)
  {
    int status = STATUS_OK;    // OK

    if (isUrl(spec)) {   // external url

      InputStream in = null;
      try {

        URL url = new URL(spec);

        // getInputStream is what actually connects, so network and not-found failures surface here
        // and are turned into status codes by the catch blocks below rather than escaping.
        URLConnection conn = url.openConnection();
        in = conn.getInputStream();

        // compare the content type reported by the connection with the one expected for the url
        ContentTypeLookup ctl = ContentTypeLookup.forUrl(url);
        // The connection's type may carry parameters after a semicolon, and only the first token
        // from splitting at ';' is compared, so "text/html; charset=UTF-8" is compared as
        // "text/html".
        String openConnContentType = conn.getContentType();
        if (openConnContentType != null) {
          DelimiterStringTokenizer tokenizer =
              new DelimiterStringTokenizer(';');
          List<String> list = tokenizer.tokenize(openConnContentType);
          // An empty token list leaves the raw reported type in place for the comparison.
          if (list.size() > 0)
            openConnContentType = list.get(0);
        }

        // The check is skipped when either side is unknown, which leaves STATUS_OK. A mismatch
        // reports STATUS_NOT_FOUND even though the stream opened, and String.equals makes the
        // comparison exact and case-sensitive.
        if (ctl != null && openConnContentType != null) {
          String ctlType = ctl.getContentType();
          if (!ctlType.equals(openConnContentType))
            status = STATUS_NOT_FOUND;
        }
      }
      catch (UnknownHostException e) {
        // The three specific catches must stay ahead of the IOException catch, because
        // UnknownHostException, FileNotFoundException and MalformedURLException are all
        // IOException subclasses and Java rejects a catch that an earlier one already covers.
        status = STATUS_UNKNOWN_HOST;
      }
      catch (FileNotFoundException e) {
        status = STATUS_NOT_FOUND;
      }
      catch (MalformedURLException e) {
        status = STATUS_MALFORMED;
      }
      catch (IOException e) {
        status = STATUS_IO_ERROR;
      }
      catch (Exception e) {
	    	// Any other exception, such as a runtime exception from the lookup or the comparison,
	    	// ends as STATUS_ERROR instead of propagating.
	    	status = STATUS_ERROR;
      }

      finally {  // close the stream only if one was opened
        try {
            if (in != null) {
                in.close();
            }
        }
        catch (Exception e) {
          // A failure while closing is only printed; the status already chosen is returned
          // unchanged.
          System.out.println( e);
        }
      }

      // The URL branch returns here, so the file check below runs only for specs that isUrl
      // rejects.
      return status;
    }

    // local files
    File f = new File(spec);
    // A relative path is resolved against the working directory. A missing file reports
    // STATUS_NOT_FOUND, and an existing directory counts as found.
    if (!f.exists()) {
      status = STATUS_NOT_FOUND;
    }

    return status;
  }

  /** @return true if the relevant string looks like url, just check for protocol
   *
   * Ignored exception when no protocol is specified like http:
   */
  public static boolean isUrl(String urlStr) {

    boolean isUrl= false;

    // The java.net.URL constructor throws MalformedURLException when no protocol is given or no
    // handler exists for it, so a successful parse already implies a protocol. For example, a full
    // http address returns true, while a plain relative path such as "docs/readme.txt" is caught
    // and returns false. Null and blank input skip the parse and return false.
    if ( urlStr != null && urlStr.trim().length() > 0) try {
      URL url = new URL(urlStr);
      isUrl = url.getProtocol() != null;
    }
    catch (Exception e) {
      // not a url
    }

    return isUrl;
  }

  /**
   * Returns the path's tokens except the trailing one, which is kept only when the path ends with
   * PATH_SEPARATOR. For tokens a, b and c the result is a and b, or a, b and c when the path ends
   * with the separator. StringTokenizer never yields empty tokens, so repeated separators add no
   * empty segments, and an empty path gives an empty array.
   */
  public static String[] getPathSegments(URL url) {
    String path = url.getPath();
    StringTokenizer tokenizer = new StringTokenizer(path,
                                UrlUtils.PATH_SEPARATOR);

    // the last path segment is kept only if the path ends with the separator
    List<String> collector = new ArrayList<String>();

    while (tokenizer.hasMoreTokens()) {
      String pathSegment  = tokenizer.nextToken();
      // hasMoreTokens tells whether the current token is the last one, which singles out the final
      // segment without a second pass.
      if (tokenizer.hasMoreTokens() || path.endsWith(UrlUtils.PATH_SEPARATOR)) {
        collector.add(pathSegment);
      }
    }

    return collector.toArray(new String[collector.size()]);
  }

  /**
   * Builds a map from each query parameter name to its value, with both passed through urlDecode;
   * a URL without a query returns an empty map. When a name appears more than once, the later pair
   * overwrites the earlier one in the HashMap.
   */
  public static HashMap<String, String> getQueryParams(URL url) {
    HashMap<String, String> map = new HashMap<String, String>();
    String query = url.getQuery();
    if (query != null) {
      StringTokenizer tokenizer = new StringTokenizer(query, "");
      while (tokenizer.hasMoreTokens()) {
        String pair = tokenizer.nextToken();
        // A pair without PAIR_SEPARATOR becomes a name with an empty value. Otherwise the split
        // happens at the first occurrence, so any later occurrences stay in the value, which
        // starts one character after that position.
        if (pair.indexOf(PAIR_SEPARATOR) < 0)
          map.put(urlDecode(pair), "");
        else
          map.put(urlDecode(pair.substring(0, pair.indexOf(PAIR_SEPARATOR))),
                  urlDecode(pair.substring(pair.indexOf(PAIR_SEPARATOR)+1)));

      }
    }

    return map;
  }

  /**
   * Turns '+' into a space and each %XX escape into a byte, collecting a run of adjacent escapes
   * so that multi-byte UTF-8 characters decode as one unit; other characters are copied as they
   * are. A '%' followed by two characters that are not hex digits makes Integer.parseInt throw
   * NumberFormatException, and a null argument fails on length.
   */
  public static String urlDecode(String encoded) {
    StringBuffer buffer = new StringBuffer();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    for (int index = 0; index < encoded.length(); index++) {
      switch(encoded.charAt(index)) {
        case '%':
          // An escape needs two more characters after '%'. In "ab%4" the '%' at index 2 gives 2 +
          // 2 >= 4, so the '%' is appended and the '4' is copied on the next pass.
          if (index + 2 >= encoded.length()) {
            // an escape cut short stands as it is
            buffer.append(encoded.charAt(index));
            break;
          }
          char [] chars = new char[2];
          // The two pre-increments copy the characters at the old index + 1 and + 2 and leave
          // index on the second hex digit, so the loop's own increment lands just past the escape.
          encoded.getChars(++index, ++index + 1, chars, 0 );
          bytes.write(Integer.parseInt(new String(chars), 16));
          // the escaped bytes of one character (UTF-8) are decoded together
          if (index + 3 >= encoded.length() || encoded.charAt(index + 1) != '%') {
            // For "%C3%A9" the first escape ends at index 2 with a '%' at 3, so 0xC3 waits; the
            // second ends at index 5, where 5 + 3 >= 6, and both bytes become one character.
            // Flushing whenever the next character is not '%' or too few characters remain for
            // another escape means the byte buffer is always empty when the loop ends.
            buffer.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            // Resetting lets the next run of escapes start a fresh character.
            bytes.reset();
          }
          break;
        case '+':
          buffer.append(' ');
          break;

        default:
          buffer.append(encoded.charAt(index));
      }
    }
    return buffer.toString();
  }

  /**
   * Prints the validateEntry result for the sample entry held in decodedStrings[0]: null when it
   * passes, otherwise the message.
   */
  public static void main(String [] args)  {
    System.out.println(validateEntry(decodedStrings[0]));
  }


  /**
   * Returns null when newExt is acceptable, otherwise the message for the first failed check. The
   * checks run in order: exactly two parts after the first split, a first part with a value, a
   * second part with a value, at least two pieces when the second part is split by
   * decodedStrings[5], and a full match against NAME_PATTERN. Because the pattern test comes last,
   * a structural problem reports its own message rather than the pattern message.
   */
  public static String validateEntry(String newExt) {
    String msg = null; // null is valid
    String[] noCommas = newExt.split("");
    if (noCommas.length != 2)
      msg = decodedStrings[1];
    else if (StringUtils.noValue(noCommas [0]))
      msg = decodedStrings[4];
    else if (StringUtils.noValue(noCommas [1]))
      msg = decodedStrings[3];
    else if (noCommas [1].split(decodedStrings[5]).length < 2)
      msg = decodedStrings[6];
    else if (!newExt.matches(NAME_PATTERN))
      msg = decodedStrings[2];

    return msg;
  }
  /**
   *  @return true if a known name is found among the trailing parts of the entry
   */
  public static boolean isKnownName(String uri) {
    // Uses the same split rules as validateEntry but throws IllegalArgumentException through
    // throwInvalid when they fail, instead of returning a message. Only a well-formed entry
    // reaches the lookup, and null input fails on split.
    boolean known = false;
    String[] noCommas = uri.split("");
    if (noCommas.length == 2) {
      if (StringUtils.noValue(noCommas [1]))
        throwInvalid(uri);
      // starting at the last token, keep prepending tokens
      // until a known name matches
      String[] dotArr = noCommas [1].split(decodedStrings[5]);
      // Fewer than two pieces is rejected the same way as a wrong part count.
      if (dotArr.length >= 2) {
        String prefix = null;
        // The loop walks from the last piece toward the first, lowercasing each piece. For pieces
        // a, b and c it checks the suffix built from c, then b with c, then all three, and the
        // loop condition stops at the first hit, so a shorter matching suffix wins over a longer
        // one.
        for (int i = dotArr.length-1; i >= 0 && !known; i--) {
          if (prefix == null)
            prefix = (dotArr[i]).toLowerCase();
          else
            prefix = (dotArr[i]).toLowerCase() + "" + prefix;
          // Matching is case-insensitive only to the extent that the knownNames entries are
          // lowercase, since the candidate is always lowercased before the lookup.
          known = knownNames.contains(prefix);
        }
      }
      else
        throwInvalid(uri);
    }
    else
      throwInvalid(uri);
    return known;
  }

  /**
   * Always throws, so isKnownName never continues past a call; the message is decodedStrings[7]
   * followed by the rejected entry.
   */
  protected static void throwInvalid(String uri) {
    throw new IllegalArgumentException(decodedStrings[7] + uri);
  }
  /**
   * Set form of KNOWN_NAME_LIST for constant-time membership tests; duplicate list entries
   * collapse to one.
   */
  protected static Set knownNames;
  static {
      // This block runs after the field initializers declared above it, which guarantees
      // KNOWN_NAME_LIST is already filled; moving it above the KNOWN_NAME_LIST declaration would
      // leave the array null here.
      knownNames = new HashSet();
      for (int i = 0; i < KNOWN_NAME_LIST.length; i++) {
          knownNames.add(KNOWN_NAME_LIST[i]);
      }
  }

/**
 * Flips a one-character input with mask 91 and returns empty or longer input unchanged. The array
 * comes from toCharArray, so the change never touches the source string.
 */
private static char[] toXorChars(String aString) {
    char[] charArray = aString.toCharArray();
    char[] chars = charArray;
    if (charArray.length < 2 && charArray.length != 0) {
      chars[0] ^= 91;
    }

    return chars;
  }

/**
 * XORs each character in place with a mask picked by position modulo 5 (66, 77, 76 and 126 for
 * remainders 0 to 3, and 91 for remainder 4), then interns the resulting string. For example, the
 * character at index 7 has remainder 2 and uses mask 76. The caller's array is overwritten, and
 * applying the same cycle twice restores the original characters.
 */
private static String decodeChars(char[] someChars) {
char[] encodedChars = someChars;
                 // xor mask based on index
for(int i = 0, iterations = someChars.length; i < iterations; i++) {
      int mask = 91;
        switch (i % 5) {
          case 0: mask = 66; break;
          case 1: mask = 77; break;
          case 2: mask = 76; break;
          case 3: mask = 126; break;
        };
      encodedChars[i] = (char) (encodedChars[i] ^ mask);
    }
    return (new String(encodedChars)).intern();
  }
/**
 * Fills all 137 slots in helper order. The array size must equal the number of helper calls: an
 * extra call throws ArrayIndexOutOfBoundsException, and a missing one leaves a null slot that the
 * static block would add to knownNames.
 */
private static String[] KNOWN_NAME_LIST_ARR() {
    String[] strings = new String[137];
    int index = 0;
  strings[index++]=KNOWN_NAME_LIST_0_ARR();
  strings[index++]=KNOWN_NAME_LIST_1_ARR();
  strings[index++]=KNOWN_NAME_LIST_2_ARR();
  strings[index++]=KNOWN_NAME_LIST_3_ARR();
  strings[index++]=KNOWN_NAME_LIST_4_ARR();
  strings[index++]=KNOWN_NAME_LIST_5_ARR();
  strings[index++]=KNOWN_NAME_LIST_6_ARR();
  strings[index++]=KNOWN_NAME_LIST_7_ARR();
  strings[index++]=KNOWN_NAME_LIST_8_ARR();
  strings[index++]=KNOWN_NAME_LIST_9_ARR();
  strings[index++]=KNOWN_NAME_LIST_10_ARR();
  strings[index++]=KNOWN_NAME_LIST_11_ARR();
  strings[index++]=KNOWN_NAME_LIST_12_ARR();
  strings[index++]=KNOWN_NAME_LIST_13_ARR();
  strings[index++]=KNOWN_NAME_LIST_14_ARR();
  strings[index++]=KNOWN_NAME_LIST_15_ARR();
  strings[index++]=KNOWN_NAME_LIST_16_ARR();
  strings[index++]=KNOWN_NAME_LIST_17_ARR();
  strings[index++]=KNOWN_NAME_LIST_18_ARR();
  strings[index++]=KNOWN_NAME_LIST_19_ARR();
  strings[index++]=KNOWN_NAME_LIST_20_ARR();
  strings[index++]=KNOWN_NAME_LIST_21_ARR();
  strings[index++]=KNOWN_NAME_LIST_22_ARR();
  strings[index++]=KNOWN_NAME_LIST_23_ARR();
  strings[index++]=KNOWN_NAME_LIST_24_ARR();
  strings[index++]=KNOWN_NAME_LIST_25_ARR();
  strings[index++]=KNOWN_NAME_LIST_26_ARR();
  strings[index++]=KNOWN_NAME_LIST_27_ARR();
  strings[index++]=KNOWN_NAME_LIST_28_ARR();
  strings[index++]=KNOWN_NAME_LIST_29_ARR();
  strings[index++]=KNOWN_NAME_LIST_30_ARR();
  strings[index++]=KNOWN_NAME_LIST_31_ARR();
  strings[index++]=KNOWN_NAME_LIST_32_ARR();
  strings[index++]=KNOWN_NAME_LIST_33_ARR();
  strings[index++]=KNOWN_NAME_LIST_34_ARR();
  strings[index++]=KNOWN_NAME_LIST_35_ARR();
  strings[index++]=KNOWN_NAME_LIST_36_ARR();
  strings[index++]=KNOWN_NAME_LIST_37_ARR();
  strings[index++]=KNOWN_NAME_LIST_38_ARR();
  strings[index++]=KNOWN_NAME_LIST_39_ARR();
  strings[index++]=KNOWN_NAME_LIST_40_ARR();
  strings[index++]=KNOWN_NAME_LIST_41_ARR();
  strings[index++]=KNOWN_NAME_LIST_42_ARR();
  strings[index++]=KNOWN_NAME_LIST_43_ARR();
  strings[index++]=KNOWN_NAME_LIST_44_ARR();
  strings[index++]=KNOWN_NAME_LIST_45_ARR();
  strings[index++]=KNOWN_NAME_LIST_46_ARR();
  strings[index++]=KNOWN_NAME_LIST_47_ARR();
  strings[index++]=KNOWN_NAME_LIST_48_ARR();
  strings[index++]=KNOWN_NAME_LIST_49_ARR();
  strings[index++]=KNOWN_NAME_LIST_50_ARR();
  strings[index++]=KNOWN_NAME_LIST_51_ARR();
  strings[index++]=KNOWN_NAME_LIST_52_ARR();
  strings[index++]=KNOWN_NAME_LIST_53_ARR();
  strings[index++]=KNOWN_NAME_LIST_54_ARR();
  strings[index++]=KNOWN_NAME_LIST_55_ARR();
  strings[index++]=KNOWN_NAME_LIST_56_ARR();
  strings[index++]=KNOWN_NAME_LIST_57_ARR();
  strings[index++]=KNOWN_NAME_LIST_58_ARR();
  strings[index++]=KNOWN_NAME_LIST_59_ARR();
  strings[index++]=KNOWN_NAME_LIST_60_ARR();
  strings[index++]=KNOWN_NAME_LIST_61_ARR();
  strings[index++]=KNOWN_NAME_LIST_62_ARR();
  strings[index++]=KNOWN_NAME_LIST_63_ARR();
  strings[index++]=KNOWN_NAME_LIST_64_ARR();
  strings[index++]=KNOWN_NAME_LIST_65_ARR();
  strings[index++]=KNOWN_NAME_LIST_66_ARR();
  strings[index++]=KNOWN_NAME_LIST_67_ARR();
  strings[index++]=KNOWN_NAME_LIST_68_ARR();
  strings[index++]=KNOWN_NAME_LIST_69_ARR();
  strings[index++]=KNOWN_NAME_LIST_70_ARR();
  strings[index++]=KNOWN_NAME_LIST_71_ARR();
  strings[index++]=KNOWN_NAME_LIST_72_ARR();
  strings[index++]=KNOWN_NAME_LIST_73_ARR();
  strings[index++]=KNOWN_NAME_LIST_74_ARR();
  strings[index++]=KNOWN_NAME_LIST_75_ARR();
  strings[index++]=KNOWN_NAME_LIST_76_ARR();
  strings[index++]=KNOWN_NAME_LIST_77_ARR();
  strings[index++]=KNOWN_NAME_LIST_78_ARR();
  strings[index++]=KNOWN_NAME_LIST_79_ARR();
  strings[index++]=KNOWN_NAME_LIST_80_ARR();
  strings[index++]=KNOWN_NAME_LIST_81_ARR();
  strings[index++]=KNOWN_NAME_LIST_82_ARR();
  strings[index++]=KNOWN_NAME_LIST_83_ARR();
  strings[index++]=KNOWN_NAME_LIST_84_ARR();
  strings[index++]=KNOWN_NAME_LIST_85_ARR();
  strings[index++]=KNOWN_NAME_LIST_86_ARR();
  strings[index++]=KNOWN_NAME_LIST_87_ARR();
  strings[index++]=KNOWN_NAME_LIST_88_ARR();
  strings[index++]=KNOWN_NAME_LIST_89_ARR();
  strings[index++]=KNOWN_NAME_LIST_90_ARR();
  strings[index++]=KNOWN_NAME_LIST_91_ARR();
  strings[index++]=KNOWN_NAME_LIST_92_ARR();
  strings[index++]=KNOWN_NAME_LIST_93_ARR();
  strings[index++]=KNOWN_NAME_LIST_94_ARR();
  strings[index++]=KNOWN_NAME_LIST_95_ARR();
  strings[index++]=KNOWN_NAME_LIST_96_ARR();
  strings[index++]=KNOWN_NAME_LIST_97_ARR();
  strings[index++]=KNOWN_NAME_LIST_98_ARR();
  strings[index++]=KNOWN_NAME_LIST_99_ARR();
  strings[index++]=KNOWN_NAME_LIST_100_ARR();
  strings[index++]=KNOWN_NAME_LIST_101_ARR();
  strings[index++]=KNOWN_NAME_LIST_102_ARR();
  strings[index++]=KNOWN_NAME_LIST_103_ARR();
  strings[index++]=KNOWN_NAME_LIST_104_ARR();
  strings[index++]=KNOWN_NAME_LIST_105_ARR();
  strings[index++]=KNOWN_NAME_LIST_106_ARR();
  strings[index++]=KNOWN_NAME_LIST_107_ARR();
  strings[index++]=KNOWN_NAME_LIST_108_ARR();
  strings[index++]=KNOWN_NAME_LIST_109_ARR();
  strings[index++]=KNOWN_NAME_LIST_110_ARR();
  strings[index++]=KNOWN_NAME_LIST_111_ARR();
  strings[index++]=KNOWN_NAME_LIST_112_ARR();
  strings[index++]=KNOWN_NAME_LIST_113_ARR();
  strings[index++]=KNOWN_NAME_LIST_114_ARR();
  strings[index++]=KNOWN_NAME_LIST_115_ARR();
  strings[index++]=KNOWN_NAME_LIST_116_ARR();
  strings[index++]=KNOWN_NAME_LIST_117_ARR();
  strings[index++]=KNOWN_NAME_LIST_118_ARR();
  strings[index++]=KNOWN_NAME_LIST_119_ARR();
  strings[index++]=KNOWN_NAME_LIST_120_ARR();
  strings[index++]=KNOWN_NAME_LIST_121_ARR();
  strings[index++]=KNOWN_NAME_LIST_122_ARR();
  strings[index++]=KNOWN_NAME_LIST_123_ARR();
  strings[index++]=KNOWN_NAME_LIST_124_ARR();
  strings[index++]=KNOWN_NAME_LIST_125_ARR();
  strings[index++]=KNOWN_NAME_LIST_126_ARR();
  strings[index++]=KNOWN_NAME_LIST_127_ARR();
  strings[index++]=KNOWN_NAME_LIST_128_ARR();
  strings[index++]=KNOWN_NAME_LIST_129_ARR();
  strings[index++]=KNOWN_NAME_LIST_130_ARR();
  strings[index++]=KNOWN_NAME_LIST_131_ARR();
  strings[index++]=KNOWN_NAME_LIST_132_ARR();
  strings[index++]=KNOWN_NAME_LIST_133_ARR();
  strings[index++]=KNOWN_NAME_LIST_134_ARR();
  strings[index++]=KNOWN_NAME_LIST_135_ARR();
  strings[index++]=KNOWN_NAME_LIST_136_ARR();
  return strings;
}
/**
 * Supplies NAME_PATTERN, the regular expression validateEntry applies with String.matches, which
 * must match the entire entry and not just part of it.
 */
private static String NAME_PATTERN_ARR() {
  return decodeChars(toXorChars(""));
}
/**
 * Each KNOWN_NAME_LIST helper produces one entry by passing its literal through toXorChars and
 * then decodeChars.
 */
private static String KNOWN_NAME_LIST_0_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_1_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_2_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_3_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_4_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_5_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_6_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_7_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_8_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_9_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_10_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_11_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_12_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_13_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_14_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_15_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_16_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_17_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_18_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_19_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_20_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_21_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_22_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_23_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_24_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_25_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_26_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_27_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_28_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_29_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_30_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_31_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_32_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_33_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_34_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_35_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_36_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_37_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_38_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_39_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_40_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_41_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_42_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_43_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_44_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_45_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_46_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_47_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_48_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_49_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_50_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_51_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_52_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_53_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_54_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_55_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_56_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_57_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_58_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_59_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_60_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_61_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_62_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_63_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_64_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_65_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_66_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_67_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_68_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_69_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_70_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_71_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_72_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_73_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_74_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_75_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_76_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_77_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_78_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_79_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_80_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_81_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_82_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_83_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_84_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_85_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_86_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_87_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_88_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_89_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_90_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_91_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_92_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_93_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_94_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_95_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_96_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_97_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_98_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_99_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_100_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_101_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_102_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_103_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_104_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_105_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_106_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_107_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_108_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_109_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_110_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_111_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_112_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_113_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_114_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_115_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_116_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_117_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_118_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_119_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_120_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_121_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_122_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_123_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_124_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_125_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_126_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_127_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_128_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_129_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_130_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_131_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_132_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_133_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_134_ARR() {
  return decodeChars(toXorChars(""));
}
private static String KNOWN_NAME_LIST_135_ARR() {
  return decodeChars(toXorChars(""));
}
/**
 * The final helper supplies slot 136, the last index that the 137-element array allows.
 */
private static String KNOWN_NAME_LIST_136_ARR() {
  return decodeChars(toXorChars(""));
}
/**
 * Produces QUERY_SEPARATOR through the same two-step transform.
 */
private static String QUERY_SEPARATOR_ARR() {
  return decodeChars(toXorChars(""));
}
/**
 * Fills the eight decodedStrings slots in order; the order matters because every caller refers to
 * a slot by its index.
 */
private static String[] decodedStrings_ARR() {
  String strings[] = new String[8];
  int index = 0;
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  strings[index++]=decodeChars(toXorChars(""));
  return strings;
}
}
