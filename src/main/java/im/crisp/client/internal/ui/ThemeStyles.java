package im.crisp.client.internal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.Crisp;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;

/**
 * Helper class to generate the appropriate Crisp style based on the current theme preference.
 */
public final class ThemeStyles {

  /**
   * Returns the appropriate `CrispTheme.Dialog` style.
   *
   * @return Dialog theme style resource id.
   */
  public static int getDialogThemeStyle() {
    Context context = Crisp.getContext();
    if (context == null) {
      return 0;
    }
    String key = ThemeColor.getThemeColor().getKey();
    String style = "CrispTheme.Dialog.";
    // This capitalises the first letter of key to form names like "CrispTheme.Dialog.Lightblue".
    // An empty key would throw here.
    style += key.substring(0, 1).toUpperCase();
    style += key.substring(1);
    // Returns 0 when no such style resource exists.
    return context.getResources().getIdentifier(style, "style", context.getPackageName());
  }

  /**
   * Returns the appropriate `CrispTheme.NoActionBar` style.
   *
   * @return No ActionBar theme style resource id.
   */
  public static int getNoActionBarThemeStyle() {
    Context context = Crisp.getContext();
    if (context == null) {
      return 0;
    }
    String key = ThemeColor.getThemeColor().getKey();
    String style = "CrispTheme.NoActionBar.";
    style += key.substring(0, 1).toUpperCase();
    style += key.substring(1);
    return context.getResources().getIdentifier(style, "style", context.getPackageName());
  }

  /**
   * Enum representing supported theme colors.
   */
  public enum ThemeColor {

    /**
     * Relative to `default`.
     */
    @SerializedName("default")
    DEFAULT("blue"),

    /**
     * Relative to `amber` color.
     */
    @SerializedName("amber")
    AMBER("amber"),

    /**
     * Relative to `black` color.
     */
    @SerializedName("black")
    BLACK("black"),

    /**
     * Relative to `blue` color.
     */
    @SerializedName("blue")
    BLUE("blue"),

    /**
     * Relative to `blue_grey` color.
     */
    @SerializedName("blue_grey")
    BLUE_GREY("bluegrey"),

    /**
     * Relative to `light_blue` color.
     */
    @SerializedName("light_blue")
    LIGHT_GLUE("lightblue"),

    /**
     * Relative to `brown` color.
     */
    @SerializedName("brown")
    BROWN("brown"),

    /**
     * Relative to `cyan` color.
     */
    @SerializedName("cyan")
    CYAN("cyan"),

    /**
     * Relative to `green` color.
     */
    @SerializedName("green")
    GREEN("green"),

    /**
     * Relative to `light_green` color.
     */
    @SerializedName("light_green")
    LIGHT_GREEN("lightgreen"),

    /**
     * Relative to `grey` color.
     */
    @SerializedName("grey")
    GREY("grey"),

    /**
     * Relative to `indigo` color.
     */
    @SerializedName("indigo")
    INDIGO("indigo"),

    /**
     * Relative to `orange` color.
     */
    @SerializedName("orange")
    ORANGE("orange"),

    /**
     * Relative to `deep_orange` color.
     */
    @SerializedName("deep_orange")
    DEEP_ORANGE("deeporange"),

    /**
     * Relative to `pink` color.
     */
    @SerializedName("pink")
    PINK("pink"),

    /**
     * Relative to `purple` color.
     */
    @SerializedName("purple")
    PURPLE("purple"),

    /**
     * Relative to `deep_purple` color.
     */
    @SerializedName("deep_purple")
    DEEP_PURPLE("deeppurple"),

    /**
     * Relative to `red` color.
     */
    @SerializedName("red")
    RED("red"),

    /**
     * Relative to `teal` color.
     */
    @SerializedName("teal")
    TEAL("teal");

    private static final String REGULAR = "_regular";
    private static final String SHADE_600 = "_shade600";
    private static final String SHADE_700 = "_shade700";
    private static final String SHADE_800 = "_shade800";
    private static final String SHADE_900 = "_shade900";

    /**
     * Color resource names follow the form crisp_theme_<key><suffix>, for example
     * "crisp_theme_bluegrey_shade700".
     */
    private static final String THEME = "crisp_theme_";

    /**
     * Theme color key.
     */
    private final String key;

    /**
     * Instantiates a new {@link ThemeColor} object.
     *
     * @param key Theme color key.
     */
    private ThemeColor(String key) {
      this.key = key;
    }

    /**
     * Add Alpha to a given color
     *
     * @param bgColor Background color.
     * @param opacity Alpha Opacity.
     * @return Color with alpha.
     */
    public static int addAlpha(int bgColor, float opacity) {
      // Opacity 0..1 maps to alpha 0..255, so 0.5 rounds to 128. The original alpha of bgColor is
      // discarded.
      return Color.argb(
          Math.round(opacity * 255), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
    }

    /**
     * Retrieves associated theme color based on provided color key.
     *
     * @param key Color key.
     * @return Color.
     */
    private int getColor(String key) {
      // 0 is returned both without a context and for an unknown resource name, which makes it
      // fully transparent black.
      int color = 0;
      Context context = Crisp.getContext();
      if (context == null) {
        return 0;
      }
      Resources resources = context.getResources();
      int colorId = resources.getIdentifier(key, "color", context.getPackageName());
      if (colorId != 0) {
        // Uses the theme-less getColor(int), so theme attributes in colour state are not applied.
        color = resources.getColor(colorId);
      }
      return color;
    }

    /**
     * Retrieves related {@link ThemeColor} enum value.
     *
     * @return Current theme color preference.
     */
    public static ThemeColor getThemeColor() {
      // DEFAULT is the fallback when there is no SDK context or no settings.
      ThemeColor themeColor = DEFAULT;
      SdkContext sdkContext = SdkContext.getInstance();
      if (sdkContext != null) {
        Settings settings = sdkContext.getSettings();
        if (settings != null) {
          // This assumes the website settings are non-null. The resulting color may still be null,
          // and callers such as the style getters would then fail on getKey().
          themeColor = settings.settings.colorTheme;
        }
      }
      return themeColor;
    }

    /**
     * Gets theme color key.
     *
     * @return Theme color key.
     */
    public final String getKey() {
      return key;
    }

    /**
     * Retrieves regular color.
     *
     * @return Color.
     */
    public final int getRegular() {
      String colorKey = THEME + key + REGULAR;
      return getColor(colorKey);
    }

    /**
     * Retrieves 600-shade color.
     *
     * @return Color.
     */
    public final int getShade600() {
      String colorKey = THEME + key + SHADE_600;
      return getColor(colorKey);
    }

    /**
     * Retrieves 700-shade color.
     *
     * @return Color.
     */
    public final int getShade700() {
      String colorKey = THEME + key + SHADE_700;
      return getColor(colorKey);
    }

    /**
     * Retrieves 800-shade color.
     *
     * @return Color.
     */
    public final int getShade800() {
      String colorKey = THEME + key + SHADE_800;
      return getColor(colorKey);
    }

    /**
     * Retrieves 900-shade color.
     *
     * @return Color.
     */
    public final int getShade900() {
      String colorKey = THEME + key + SHADE_900;
      return getColor(colorKey);
    }
  }
}
