/*
 * Holds the website's widget settings as Gson maps them from JSON, one public field per key, and
 * createDefault builds a complete fallback set. The email and phone visitor flags drive the
 * identity helpers: getIdentityTypes lists which contact kinds are on, hasIdentityChannel reports
 * whether any is on, and requiresIdentify also needs forceIdentify. IdentityType labels come from
 * Android string resources when an app context is available.
 */
package im.crisp.client.internal.model;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.ui.ThemeStyles;

import com.google.gson.annotations.SerializedName;

import java.net.URL;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class WebsiteSettings {

    /**
     * The labels are computed once, when the enum constants are initialized; if Crisp.getContext()
     * is null at that moment, the English fallbacks remain for the life of the process.
     */
    public enum IdentityType {
        EMAIL(
                Crisp.getContext() != null ?
                        Crisp.getContext().getResources().getString(
                                R.string.crisp_chat_chat_message_text_identity_pick_email
                        ) : "Email"
        ),
        PHONE(
                Crisp.getContext() != null ?
                        Crisp.getContext().getResources().getString(
                                R.string.crisp_chat_chat_message_text_identity_pick_phone
                        ) : "Phone"
        );

        private final String label;

        IdentityType(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return this.label;
        }
    }

    /**
     * createDefault uses this value for both textTheme and welcomeMessage.
     */
    public static final String DEFAULT_THEME = "default";

    @SerializedName("activity_metrics")
    public boolean activityMetrics;

    @SerializedName("allowed_pages")
    public List<String> allowedPages;

    @SerializedName("availability_tooltip")
    public boolean availabilityTooltip;

    @SerializedName("blocked_countries")
    public List<String> blockedCountries;

    @SerializedName("blocked_ips")
    public List<String> blockedIps;

    @SerializedName("blocked_locales")
    public List<String> blockedLocales;

    @SerializedName("blocked_pages")
    public List<String> blockedPages;

    @SerializedName("check_domain")
    public boolean checkDomain;

    @SerializedName("color_theme")
    public ThemeStyles.ThemeColor colorTheme;

    @SerializedName("email_visitors")
    public boolean emailVisitors;

    @SerializedName("enrich")
    public boolean enrich;

    @SerializedName("file_transfer")
    public boolean fileTransfer;

    @SerializedName("force_identify")
    public boolean forceIdentify;

    @SerializedName("helpdesk_link")
    public boolean helpdeskLink;

    @SerializedName("hide_on_away")
    public boolean hideOnAway;

    @SerializedName("hide_on_mobile")
    public boolean hideOnMobile;

    @SerializedName("hide_vacation")
    public boolean hideVacation;

    @SerializedName("ignore_privacy")
    public boolean ignorePrivacy;

    @SerializedName("junk_filter")
    public boolean junkFilter;

    @SerializedName("last_operator_face")
    public boolean lastOperatorFace;

    @SerializedName("locale")
    public String locale;

    @SerializedName("logo")
    public URL logo;

    @SerializedName("ongoing_operator_face")
    public boolean ongoingOperatorFace;

    @SerializedName("operator_privacy")
    public boolean operatorPrivacy;

    @SerializedName("phone_visitors")
    public boolean phoneVisitors;

    @SerializedName("position_reverse")
    public boolean positionReverse;

    @SerializedName("rating")
    public boolean rating;

    @SerializedName("status_health_dead")
    public boolean statusHealthDead;

    @SerializedName("text_theme")
    public String textTheme;

    @SerializedName("tile")
    public String tile;

    @SerializedName("transcript")
    public boolean transcript;

    @SerializedName("visitor_compose")
    public boolean visitorCompose;

    @SerializedName("wait_game")
    public boolean waitGame;

    @SerializedName("welcome_message")
    public String welcomeMessage;

    /**
     * Sets every field explicitly for use when no settings have been received; the lists are
     * immutable empty lists, so adding to them throws UnsupportedOperationException.
     */
    public static WebsiteSettings createDefault () {
        WebsiteSettings defaults = new WebsiteSettings();
        defaults.activityMetrics = true;
        defaults.allowedPages = Collections.emptyList();
        defaults.availabilityTooltip = false;
        defaults.blockedCountries = Collections.emptyList();
        defaults.blockedIps = Collections.emptyList();
        defaults.blockedLocales = Collections.emptyList();
        defaults.blockedPages = Collections.emptyList();
        defaults.checkDomain = false;
        defaults.colorTheme = ThemeStyles.ThemeColor.DEFAULT;
        defaults.emailVisitors = true;
        defaults.enrich = true;
        defaults.fileTransfer = true;
        defaults.forceIdentify = false;
        defaults.helpdeskLink = true;
        defaults.hideOnAway = false;
        defaults.hideOnMobile = false;
        defaults.hideVacation = false;
        defaults.ignorePrivacy = false;
        defaults.junkFilter = true;
        defaults.lastOperatorFace = false;
        // The default locale is empty and the logo null, so readers must allow for both.
        defaults.locale = "";
        defaults.logo = null;
        defaults.ongoingOperatorFace = true;
        defaults.operatorPrivacy = false;
        defaults.phoneVisitors = false;
        defaults.positionReverse = false;
        defaults.rating = true;
        defaults.statusHealthDead = true;
        defaults.textTheme = DEFAULT_THEME;
        defaults.tile = "volcano-lamp";
        defaults.transcript = true;
        defaults.visitorCompose = true;
        defaults.waitGame = true;
        defaults.welcomeMessage = DEFAULT_THEME;
        return defaults;
    }

    public EnumSet<IdentityType> getIdentityTypes() {
        // Starts empty, so with both visitor flags off the result is an empty set; iteration
        // follows declaration order, EMAIL before PHONE.
        EnumSet types = EnumSet.noneOf(IdentityType.class);
        if (this.emailVisitors) {
            types.add(IdentityType.EMAIL);
        }
        if (this.phoneVisitors) {
            types.add(IdentityType.PHONE);
        }
        return types;
    }

    public boolean requiresIdentify() {
        // forceIdentify only counts when a channel exists: forceIdentify true with both visitor
        // flags false returns false.
        return hasIdentityChannel() && this.forceIdentify;
    }

    public boolean hasIdentityChannel() {
        // Boolean keys missing from the JSON stay false under Gson, so those channels count as
        // off.
        return this.emailVisitors || this.phoneVisitors;
    }
}
