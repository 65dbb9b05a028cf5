package im.crisp.client.internal.ui;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Helper class to handle string operations.
 */
public final class StringUtils {

  /**
   * Converts given `duration` to a formatted M:ss string.
   *
   * @param duration Duration in seconds.
   * @return Formatted duration.
   */
  public static String formatDuration(long duration) {
    // Example: 125 gives minutes 2 and seconds 5, which formats as "2:05". Minutes are not capped,
    // so 3600 gives "60:00". Negative input gives odd output, such as "-1:0-5" for -65.
    long minutes = duration / 60;
    long seconds = duration % 60;
    // The capacity of 4 is only a hint. The builder grows for longer values.
    StringBuilder formattedBuilder = new StringBuilder(4);
    formattedBuilder.append(minutes).append(':');
    if (seconds < 10) {
      formattedBuilder.append('0');
    }
    formattedBuilder.append(seconds);
    return formattedBuilder.toString();
  }

  /**
   * Checks a string against any valid e-mail.
   *
   * @param string String to be checked.
   * @return `true` in case it is a valid e-mail.
   */
  public static boolean isEmail(String string) {
    return string != null && Patterns.EMAIL_ADDRESS.matcher(string).matches();
  }

  /**
   * Checks a string against any valid phone.
   *
   * @param string String to be checked.
   * @return `true` in case it is a valid phone.
   */
  public static boolean isPhone(String string) {
    return string != null && Patterns.PHONE.matcher(string).matches();
  }

  /**
   * Removes an eventual trailing slash (`/`) found at the end of the string.
   *
   * @param string String to parse.
   * @return String without the trailing slash.
   */
  public static String removeTrailingSlash(String string) {
    // Only one trailing slash is removed, so "a//" becomes "a/". A null string throws.
    return string.endsWith("/") ? string.substring(0, string.lastIndexOf('/')) : string;
  }

  /**
   * Parses the string into an {@link URL}.
   *
   * @param string String URL to transform.
   * @return {@link URL} object, or `null` in case of failure.
   */
  public static URL toUrl(String string) {
    URL url;
    try {
      // A null string also throws MalformedURLException and so returns null.
      url = new URL(string);
    } catch (MalformedURLException e) {
      url = null;
    }
    return url;
  }

  /**
   * Trims provided string and returns `null` in case the result is empty.
   *
   * @param string String to trim.
   * @return Trimmed string.
   */
  public static String trimToNull(String string) {
    // A null string throws NullPointerException. It is not mapped to null.
    String trimmedString = string.trim();
    return trimmedString.isEmpty() ? null : trimmedString;
  }

  /**
   * Generates a {@link SpannableString} out of provided string and underlines it.
   *
   * @param string String to transform.
   * @return {@link SpannableString} instance.
   */
  public static SpannableString underline(String string) {
    SpannableString spannableString = null;
    if (string != null) {
      spannableString = new SpannableString(string);
      UnderlineSpan underlineSpan = new UnderlineSpan();
      // Flags of 0 mean the span covers the whole string as it stands now.
      spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
    }
    return spannableString;
  }
}
