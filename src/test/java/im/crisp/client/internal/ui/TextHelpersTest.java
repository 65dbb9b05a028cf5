/*
 * Tests the UI text helpers: turning smileys into images, the StringUtils formatting and cleanup
 * functions, and theme style and color lookups driven by the color_theme setting. Before each test
 * the fixtures are reset and the SDK is configured with the test application, so any lookup with
 * no settings installed falls back to the default theme.
 */
package im.crisp.client.internal.ui;

import static im.crisp.client.internal.Fixtures.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.Fixtures;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.ui.ThemeStyles.ThemeColor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    private Application app;

    @Before
    public void configure() throws Exception {
        Fixtures.reset();
        app = RuntimeEnvironment.getApplication();
        Crisp.configure(app, "demo-website");
    }

    /**
     * Lists each ImageSpan as start..end positions in the result, for example "3..5" for the
     * smiley in "hi :) there".
     */
    private static List<String> smileys(String text) {
        Spanned smiled = Smiley.getSmiledString(text);
        List<String> ranges = new ArrayList<>();
        for (ImageSpan span : smiled.getSpans(0, smiled.length(), ImageSpan.class)) {
            ranges.add(smiled.getSpanStart(span) + ".." + smiled.getSpanEnd(span));
        }
        return ranges;
    }

    /**
     * Width of the first image span's drawable bounds; throws if no smiley was found.
     */
    private static int smileyWidth(String text) {
        Spanned smiled = Smiley.getSmiledString(text);
        return smiled.getSpans(0, smiled.length(), ImageSpan.class)[0].getDrawable().getBounds().width();
    }

    /**
     * Looks up a style resource id by name at runtime; 0 means no such style exists.
     */
    private int style(String name) {
        return app.getResources().getIdentifier(name, "style", app.getPackageName());
    }

    @Test
    public void smileyAloneBecomesOneLargeImage() {
        // A message made only of a smiley gets a 32dp image, while a smiley inside other text gets
        // a 16dp one.
        assertEquals(Arrays.asList("0..2"), smileys(":)"));
        assertEquals((int) SdkUtils.dpToPx(32), smileyWidth(":)"));
        assertEquals((int) SdkUtils.dpToPx(16), smileyWidth("hi :) there"));
    }

    @Test
    public void smileysNeedBoundariesAndKeepSurroundingText() {
        assertEquals(Arrays.asList("3..5"), smileys("hi :) there"));
        // "a:)b" has letters on both sides, so nothing is converted. In "(:)) :D" the ":)" at 1..3
        // still counts despite the parentheses around it, and ":D" after the space is at 5..7.
        assertEquals(Arrays.asList(), smileys("a:)b"));
        assertEquals(Arrays.asList("1..3", "5..7"), smileys("(:)) :D"));
    }

    @Test
    public void formatDurationPadsSecondsNotMinutes() {
        // The input is in seconds, and minutes are never carried into hours, so 3600 gives 60:00
        // and 125 gives 2:05.
        assertEquals("0:09", StringUtils.formatDuration(9));
        assertEquals("2:05", StringUtils.formatDuration(125));
        assertEquals("60:00", StringUtils.formatDuration(3600));
    }

    @Test
    public void stringChecksAndCleanups() throws Exception {
        assertTrue(StringUtils.isEmail("alice@demo.example"));
        // A domain without a dot is not accepted as an email, and null gives false instead of
        // throwing.
        assertFalse(StringUtils.isEmail("alice@demo"));
        assertFalse(StringUtils.isEmail(null));

        assertEquals("https://demo.example", StringUtils.removeTrailingSlash("https://demo.example/"));
        // Only one trailing slash is removed, so "a//" becomes "a/".
        assertEquals("a/", StringUtils.removeTrailingSlash("a//"));
        assertEquals("a/b", StringUtils.removeTrailingSlash("a/b"));

        assertEquals(new URL("https://demo.example/a"), StringUtils.toUrl("https://demo.example/a"));
        // A string with no scheme gives null, and so does null input.
        assertNull(StringUtils.toUrl("demo.example"));
        assertNull(StringUtils.toUrl(null));

        // Trims all surrounding whitespace, including newlines and tabs, and returns null when
        // nothing is left.
        assertEquals("a b", StringUtils.trimToNull("  a b \n"));
        assertNull(StringUtils.trimToNull(" \t "));
    }

    @Test
    public void underlineCoversWholeString() {
        SpannableString underlined = StringUtils.underline("abc");
        UnderlineSpan[] spans = underlined.getSpans(0, 3, UnderlineSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, underlined.getSpanStart(spans[0]));
        assertEquals(3, underlined.getSpanEnd(spans[0]));
        // Null input gives null instead of an empty span.
        assertNull(StringUtils.underline(null));
    }

    @Test
    public void themeLookupsFollowSettingsColor() {
        // The setting value blue_grey maps to resources spelled Bluegrey.
        use(Fixtures.settings(Fixtures.CHANNELS, "{'color_theme':'blue_grey'}"));
        int noActionBar = style("CrispTheme.NoActionBar.Bluegrey");
        assertNotEquals(0, noActionBar);
        assertEquals(noActionBar, ThemeStyles.getNoActionBarThemeStyle());
        assertEquals(style("CrispTheme.Dialog.Bluegrey"), ThemeStyles.getDialogThemeStyle());
        Resources resources = app.getResources();
        ThemeColor color = ThemeColor.getThemeColor();
        assertEquals(resources.getColor(R.color.crisp_theme_bluegrey_regular), color.getRegular());
        assertEquals(resources.getColor(R.color.crisp_theme_bluegrey_shade600), color.getShade600());

        Settings settings = Fixtures.settings("{}", "{}");
        use(settings);
        // Sets each ThemeColor in turn on the mutable settings and checks that both styles and all
        // five shades resolve to nonzero ids, so a constant without matching resources fails here.
        for (ThemeColor each : ThemeColor.values()) {
            settings.settings.colorTheme = each;
            assertNotEquals(each.name(), 0, ThemeStyles.getNoActionBarThemeStyle());
            assertNotEquals(each.name(), 0, ThemeStyles.getDialogThemeStyle());
            for (int shade : new int[]{each.getRegular(), each.getShade600(), each.getShade700(), each.getShade800(), each.getShade900()}) {
                assertNotEquals(each.name(), 0, shade);
            }
        }
    }

    @Test
    public void themeWithoutSettingsIsDefault() {
        // No settings are installed after the reset, so lookups fall back to DEFAULT, which uses
        // the Blue resources.
        assertEquals(ThemeColor.DEFAULT, ThemeColor.getThemeColor());
        assertEquals(style("CrispTheme.NoActionBar.Blue"), ThemeStyles.getNoActionBarThemeStyle());
        assertEquals(style("CrispTheme.Dialog.Blue"), ThemeStyles.getDialogThemeStyle());
        assertEquals(app.getResources().getColor(R.color.crisp_theme_blue_regular), ThemeColor.DEFAULT.getRegular());
    }
}
