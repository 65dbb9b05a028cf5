/*
 * Overlays emoticon character sequences in plain chat text with bitmap image spans, and maps each
 * smiley to a canonical text form. Each constant carries a Gson JSON name and a key that builds
 * the drawable resource name "crisp_smiley_<key>". getSmiledString walks getList, runs each
 * constant's pattern from getRegex over the original text, and spans a bitmap from getDrawable
 * over every match it finds. getDrawable relies on getDrawableResId, and both resolve resources
 * through Crisp.getContext(). When that context is null, no bitmaps are created and the text comes
 * back without spans.
 */
package im.crisp.client.internal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.Crisp;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Enum representing smiley data.
 */
public enum Smiley {

    @SerializedName("angry")
    ANGRY("angry"),

    @SerializedName("blushing")
    BLUSHING("blushing"),

    @SerializedName("confused")
    CONFUSED("confused"),

    @SerializedName("cool")
    COOL("cool"),

    @SerializedName("crying")
    CRYING("crying"),

    @SerializedName("embarrased")
    EMBARRASED("embarrased"),

    @SerializedName("heart")
    HEART("heart"),

    @SerializedName("laughing")
    LAUGHING("laughing"),

    @SerializedName("sad")
    SAD("sad"),

    @SerializedName("sick")
    SICK("sick"),

    @SerializedName("big-smile")
    BIG_SMILE("bigsmile"),

    @SerializedName("small-smile")
    SMALL_SMILE("smallsmile"),

    @SerializedName("surprised")
    SURPRISED("surprised"),

    @SerializedName("thumbs-up")
    THUMBS_UP("thumbsup"),

    @SerializedName("tongue")
    TONGUE("tongue"),

    @SerializedName("winking")
    WINKING("winking");

    /**
     * Each pattern has three groups: a leading boundary (start, whitespace or "("), the emoticon,
     * and a trailing boundary (end, whitespace or ")"). In "ok :-) bye", group 1 is " ", group 2
     * is ":-)" and group 3 is " ". Matching is case-sensitive, so ":p" is not TONGUE and "X)" is
     * not CONFUSED.
     */
    private static final Pattern REGEX_ANGRY = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?@)($|\\s|\\))");

    private static final Pattern REGEX_BLUSHING = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?\\$)($|\\s|\\))");

    private static final Pattern REGEX_CONFUSED = Pattern.compile("(^|\\s|\\()(x(?:-)?\\))($|\\s|\\))");

    private static final Pattern REGEX_COOL = Pattern.compile("(^|\\s|\\()(8(?:-)?\\))($|\\s|\\))");

    /**
     * The quote may be a straight apostrophe or U+2019, so both ":'(" and ":’(" count as crying.
     */
    private static final Pattern REGEX_CRYING = Pattern.compile("(^|\\s|\\()((?:=|:)(?:'|\u2019)(?:-)?\\()($|\\s|\\))");

    private static final Pattern REGEX_EMBARRASED = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?\\/)($|\\s|\\))");

    private static final Pattern REGEX_HEART = Pattern.compile("(^|\\s|\\()(<3)($|\\s|\\))");

    /**
     * Here the quote comes after the optional hyphen, as in ":-'D", unlike CRYING where it comes
     * first.
     */
    private static final Pattern REGEX_LAUGHING = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?(?:'|\u2019)D)($|\\s|\\))");

    /**
     * A vertical bar is also accepted, so ":|" and ":-|" render as SAD.
     */
    private static final Pattern REGEX_SAD = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?(?:\\(|\\|))($|\\s|\\))");

    private static final Pattern REGEX_SICK = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?S)($|\\s|\\))");

    private static final Pattern REGEX_BIG_SMILE = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?D)($|\\s|\\))");

    private static final Pattern REGEX_SMALL_SMILE = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?\\))($|\\s|\\))");

    private static final Pattern REGEX_SURPRISED = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?o)($|\\s|\\))");

    private static final Pattern REGEX_THUMBS_UP = Pattern.compile("(^|\\s|\\()(\\+1)($|\\s|\\))");

    private static final Pattern REGEX_TONGUE = Pattern.compile("(^|\\s|\\()((?:=|:)(?:-)?P)($|\\s|\\))");

    private static final Pattern REGEX_WINKING = Pattern.compile("(^|\\s|\\()(;(?:-)?\\))($|\\s|\\))");

    /**
     * The key to assemble the drawable name.
     */
    private final String key;

    /**
     * Instantiates a new {@link Smiley} object.
     *
     * @param key The key to assemble the drawable name.
     */
    Smiley(String key) {
        // BIG_SMILE and SMALL_SMILE keys drop the hyphen of their JSON name, so BIG_SMILE resolves
        // to crisp_smiley_bigsmile.
        this.key = key;
    }

    /**
     * Gets list of supported smileys.
     *
     * @return List of smileys.
     */
    public static List<Smiley> getList() {
        // This order is the order getSmiledString applies patterns in, and it differs from
        // declaration order. A new list is built on each call.
        return Arrays.asList(
                ANGRY,
                BLUSHING,
                CONFUSED,
                COOL,
                CRYING,
                EMBARRASED,
                HEART,
                LAUGHING,
                SAD,
                SICK,
                SMALL_SMILE,
                BIG_SMILE,
                THUMBS_UP,
                SURPRISED,
                TONGUE,
                WINKING
        );
    }

    /**
     * Gets a {@link SpannableStringBuilder} object from provided plain-text filling its inner content with possible
     * `emoticons`.
     *
     * @param text Plain text.
     * @return Smiley string.
     */
    public static SpannableStringBuilder getSmiledString(String text) {
        // Spans are added to this copy while matching runs on the unchanged String, so match
        // offsets stay valid because no characters are ever inserted or removed.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        Context context = Crisp.getContext();
        if (context != null) {
            List<Smiley> smileys = Smiley.getList();
            for (Smiley smiley : smileys) {
                // Bitmap to be reused in case of multiple occurrences
                Bitmap appliedDrawable = null;
                // Iterate over all matches for current smiley
                Pattern regex = smiley.getRegex();
                Matcher regexMatch = regex.matcher(text);
                while (regexMatch.find()) {
                    // The full match includes the boundary characters, which matters for the size
                    // check below.
                    String smileyFullMatch = regexMatch.group();
                    // Group 2 bounds keep the surrounding space or parenthesis out of the image
                    // span.
                    int smileyMatchStart = regexMatch.start(2);
                    int smileyMatchEnd = regexMatch.end(2);
                    // A bitmap is decoded once per smiley, at its first match. LARGE is chosen
                    // only when the whole text is one match: ":)" gives a full match of length 2
                    // equal to the text length, while "hi :)" gives " :)" of length 3 against 5,
                    // so SMALL. A LARGE match covers the whole text, so no second match can reuse
                    // a bitmap of the wrong size.
                    if (appliedDrawable == null) {
                        appliedDrawable = smiley.getDrawable(
                                smileyFullMatch.length() == text.length()
                                        ? SmileySize.LARGE
                                        : SmileySize.SMALL
                        );
                    }
                    // A null bitmap (missing resource or failed decode) leaves the match as plain
                    // text, and the next match retries the load.
                    if (appliedDrawable != null) {
                        // Every match gets its own ImageSpan but shares the same Bitmap.
                        // INCLUSIVE_INCLUSIVE makes text inserted at either edge join the span.
                        spannableString.setSpan(
                                new ImageSpan(context, appliedDrawable),
                                smileyMatchStart,
                                smileyMatchEnd,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        );
                    }
                }
            }
        }
        return spannableString;
    }

    /**
     * Attempts to retrieve the smiley bitmap depending on the provided size.
     *
     * @param size The desired size.
     * @return Bitmap, or `null`.
     */
    public final Bitmap getDrawable(SmileySize size) {
        Bitmap drawable = null;
        Context context = Crisp.getContext();
        if (context == null) {
            return null;
        }
        // Zero means no drawable resource by that name exists, so nothing is decoded.
        int drawableId = getDrawableResId();
        if (drawableId == 0) {
            return null;
        }
        // decodeResource returns null if the resource cannot be decoded, which leaves the result
        // null.
        Bitmap smallDrawable = BitmapFactory.decodeResource(context.getResources(), drawableId);
        if (smallDrawable != null) {
            // The bitmap is scaled to a square whose side is the size in dp converted to pixels
            // and truncated to int. Filtering is off, so no smoothing is applied.
            drawable = Bitmap.createScaledBitmap(
                    smallDrawable,
                    (int) SdkUtils.dpToPx(size.size),
                    (int) SdkUtils.dpToPx(size.size),
                    false
            );
        }
        return drawable;
    }

    /**
     * Gets the drawable resource ID for current smiley instance.
     *
     * @return Drawable resource ID, or `0` in case of failure.
     */
    public final int getDrawableResId() {
        Context context = Crisp.getContext();
        if (context == null) {
            return 0;
        }
        String drawableName = "crisp_smiley_" + key;
        // getIdentifier returns 0 when no drawable of that name exists in the app package.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * Retrieves the regex pattern for current smiley instance.
     *
     * @return Regex pattern.
     */
    public final Pattern getRegex() {
        Pattern regex = null;
        // Every current constant has a case, so the result is non-null. A constant added without a
        // case would return null and make getSmiledString fail when it calls matcher.
        switch (this) {
            case ANGRY:
                regex = REGEX_ANGRY;
                break;
            case BLUSHING:
                regex = REGEX_BLUSHING;
                break;
            case CONFUSED:
                regex = REGEX_CONFUSED;
                break;
            case COOL:
                regex = REGEX_COOL;
                break;
            case CRYING:
                regex = REGEX_CRYING;
                break;
            case EMBARRASED:
                regex = REGEX_EMBARRASED;
                break;
            case HEART:
                regex = REGEX_HEART;
                break;
            case LAUGHING:
                regex = REGEX_LAUGHING;
                break;
            case SAD:
                regex = REGEX_SAD;
                break;
            case SICK:
                regex = REGEX_SICK;
                break;
            case SMALL_SMILE:
                regex = REGEX_SMALL_SMILE;
                break;
            case BIG_SMILE:
                regex = REGEX_BIG_SMILE;
                break;
            case THUMBS_UP:
                regex = REGEX_THUMBS_UP;
                break;
            case SURPRISED:
                regex = REGEX_SURPRISED;
                break;
            case TONGUE:
                regex = REGEX_TONGUE;
                break;
            case WINKING:
                regex = REGEX_WINKING;
                break;
        }
        return regex;
    }

    /**
     * Converts current smiley instance to a fancy-textual equivalent.
     *
     * @return String representation.
     */
    public final String toText() {
        String text = "";
        // Each returned form has no hyphen and matches its own constant's pattern when it stands
        // alone, so text built from these strings renders back as the same smiley.
        switch (this) {
            case ANGRY:
                text = ":@";
                break;
            case BLUSHING:
                text = ":$";
                break;
            case CONFUSED:
                text = "x)";
                break;
            case COOL:
                text = "8)";
                break;
            case CRYING:
                text = ":'(";
                break;
            case EMBARRASED:
                text = ":/";
                break;
            case HEART:
                text = "<3";
                break;
            case LAUGHING:
                text = ":'D";
                break;
            case SAD:
                text = ":(";
                break;
            case SICK:
                text = ":S";
                break;
            case SMALL_SMILE:
                text = ":)";
                break;
            case BIG_SMILE:
                text = ":D";
                break;
            case THUMBS_UP:
                text = "+1";
                break;
            case SURPRISED:
                text = ":o";
                break;
            case TONGUE:
                text = ":P";
                break;
            case WINKING:
                text = ";)";
                break;
        }
        return text;
    }

    /**
     * Enum representing available smiley sizes.
     */
    public enum SmileySize {

        /**
         * Smiley size to be used when surrounded by text-dense content.
         */
        SMALL(16),

        /**
         * Smiley size to be used when rendered on its own.
         */
        LARGE(32);

        /**
         * Size indicator.
         */
        private final int size;

        /**
         * Instantiates a new {@link SmileySize} object.
         *
         * @param size Size indicator.
         */
        SmileySize(int size) {
            // The value is in dp and is converted to pixels by getDrawable: 16 for SMALL, 32 for
            // LARGE.
            this.size = size;
        }
    }
}
