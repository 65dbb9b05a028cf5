/*
 * Holds support channel handles that Gson reads from JSON keys such as helpdesk, email and phone,
 * and turns each non-null handle into a Channel. A Channel can pick its icon, build a Uri or
 * launch an Android intent. getChannels lists the contact channels in a fixed order, while the
 * status handle is reachable only through getStatus. A Channel's prefer flag decides whether a
 * helpdesk opens the in-app chat or a web page. EMAIL targets are built from the current session
 * and settings in SdkContext, not from the stored value.
 */
package im.crisp.client.internal.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.Crisp;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.controller.ChatController;

import java.util.ArrayList;

public final class Channels {

    /**
     * Each field is null when its JSON key is absent, and a null field produces no Channel in
     * getChannels.
     */
    @SerializedName("helpdesk")
    private String helpdesk;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("messenger")
    private String messenger;
    @SerializedName("telegram")
    private String telegram;
    @SerializedName("twitter")
    private String twitter;
    @SerializedName("status")
    private String status;

    /**
     * Builds the helpdesk with prefer false, so open() on it goes to the in-app chat; returns null
     * when there is no helpdesk handle.
     */
    public final Channel getHelpdesk() {
        return findHelpdesk(false);
    }

    /**
     * With prefer true, open() treats the helpdesk like a status page and browses to it over https
     * instead of opening the chat.
     */
    public final Channel findHelpdesk(boolean prefer) {
        if (hasHelpdesk()) {
            return new Channel(ChannelType.HELPDESK, helpdesk, prefer);
        }
        return null;
    }

    /**
     * Unlike the helpdesk getters this never returns null: with no status handle it gives a
     * Channel whose null value makes open do nothing and getUri return null.
     */
    public final Channel getStatus() {
        return new Channel(ChannelType.STATUS, status);
    }

    public final boolean hasHelpdesk() {
        return helpdesk != null;
    }

    /**
     * Uses the fixed order helpdesk, email, phone, messenger, telegram, twitter and skips null
     * handles, so the list has at most six entries and never includes status. Example: with only
     * email and twitter set, the result is [EMAIL, TWITTER].
     */
    public final ArrayList<Channel> getChannels() {
        ArrayList<Channel> channels = new ArrayList<>(6);

        if (helpdesk != null) {
            channels.add(new Channel(ChannelType.HELPDESK, helpdesk, false));
        }

        if (email != null) {
            channels.add(new Channel(ChannelType.EMAIL, email));
        }

        if (phone != null) {
            channels.add(new Channel(ChannelType.PHONE, phone));
        }

        if (messenger != null) {
            channels.add(new Channel(ChannelType.MESSENGER, messenger));
        }

        if (telegram != null) {
            channels.add(new Channel(ChannelType.TELEGRAM, telegram));
        }

        if (twitter != null) {
            channels.add(new Channel(ChannelType.TWITTER, twitter));
        }

        return channels;
    }

    /**
     * Describes support channel entry point.
     */
    public static final class Channel {

        private final ChannelType type;
        private final String value;
        private final boolean prefer;

        /**
         * Channels built without a prefer argument get prefer true, which changes behavior only
         * for HELPDESK in open().
         */
        private Channel(ChannelType type, String value) {
            this.type = type;
            this.value = value;
            this.prefer = true;
        }

        private Channel(ChannelType type, String value, boolean prefer) {
            this.type = type;
            this.value = value;
            this.prefer = prefer;
        }

        /**
         * Returns channel's icon resource id
         * @return resource id
         */
        public int getIconRes() {
            // Looks up a drawable whose name comes from the type's value, so EMAIL resolves
            // crisp_channel_email in the app package. Resources.getIdentifier returns 0 when no
            // such drawable exists, and 0 is also returned when there is no Crisp context or the
            // type is STATUS.
            Context context = Crisp.getContext();
            if (context == null || type == ChannelType.STATUS) {
                return 0;
            }
            return context.getResources().getIdentifier("crisp_channel_" + type.value, "drawable", context.getPackageName());
        }

        /**
         * Opens current channel in a proper way, i.e.
         * <li><i>HELPDESK</i> with chat open intent;</li>
         * <li><i>PHONE</i> with dial intent;</li>
         * <li><i>EMAIL</i> with mail intent;</li>
         * <li><i>CRISP channel</i> with browsing intent
         * </li>.
         * @param context — application context to start an intent from
         */
        public final void open(Context context) {
            // A null value ends the call here for every type, including EMAIL, even though its
            // address comes from the session.
            if (value == null) {
                return;
            }

            Intent intent = null;
            String uriString = null;

            switch (type) {
                case HELPDESK:
                    // A helpdesk with prefer false opens the in-app chat and returns. With prefer
                    // true there is no break, so control falls into the STATUS case and browses to
                    // the value over https.
                    if (!prefer) {
                        ChatController.getInstance().openChat();
                        return;
                    }
                case STATUS:
                    uriString = "https://" + value;
                    break;
                case EMAIL:
                    // The address is built from the session hash and the settings' mailer domain,
                    // as s.<hash>.i@<mailer>; without a session or settings nothing is opened.
                    SdkContext sdkContext = SdkContext.getInstance();
                    SessionJoined session = sdkContext.getSession();
                    Settings settings = sdkContext.getSettings();
                    if (session == null || settings == null) {
                        return;
                    }
                    String sessionHash = session.getSessionHash();
                    String mailAddress = "s" + '.' + sessionHash + ".i@" + settings.mailer;
                    intent = new Intent(Intent.ACTION_SENDTO); // Only email apps should handle this
                    intent.setData(Uri.parse("mailto:")); // Only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ mailAddress });
                    break;
                case PHONE:
                    String tel = "tel:" + value;
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(tel));
                    break;
                case MESSENGER:
                    uriString = "https://m.me/" + value;
                    break;
                case TELEGRAM:
                    uriString = "https://telegram.me/" + value;
                    break;
                case TWITTER:
                    uriString = "https://twitter.com/" + value;
                    break;
            }

            // The web-style cases only set uriString, and it becomes an ACTION_VIEW intent here;
            // EMAIL and PHONE have already built their own intent.
            if (intent == null && uriString != null) {
                Uri uri = Uri.parse(uriString);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }

            if (intent != null) {
                // If no installed activity can handle the intent, the call ends quietly without
                // starting anything.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        }

        public final ChannelType getType() {
            return type;
        }

        /**
         * Builds the same targets as open(), but as a Uri. HELPDESK always maps to https here,
         * whatever prefer is. For EMAIL with no session or settings, null is returned.
         */
        public final Uri getUri() {
            if (value == null) {
                return null;
            }

            String uriString = null;

            switch (type) {
                case HELPDESK:
                case STATUS:
                    uriString = "https://" + value;
                    break;
                // Builds the same s.<hash>.i@<mailer> address as open(), but returns it as a
                // mailto Uri.
                case EMAIL:
                    SdkContext sdkContext = SdkContext.getInstance();
                    SessionJoined session = sdkContext.getSession();
                    Settings settings = sdkContext.getSettings();
                    if (session == null || settings == null) {
                        break;
                    }
                    String sessionHash = session.getSessionHash();
                    String mailAddress = "s" + '.' + sessionHash + ".i@" + settings.mailer;
                    uriString = "mailto:" + mailAddress;
                    break;
                case PHONE:
                    uriString = "tel:" + value;
                    break;
                case MESSENGER:
                    uriString = "https://m.me/" + value;
                    break;
                case TELEGRAM:
                    uriString = "https://telegram.me/" + value;
                    break;
                case TWITTER:
                    uriString = "https://twitter.com/" + value;
                    break;
            }

            return uriString != null ? Uri.parse(uriString) : null;
        }

    }

    public enum ChannelType {

        HELPDESK("helpdesk"),
        EMAIL("email"),
        PHONE("phone"),
        TWITTER("twitter"),
        MESSENGER("messenger"),
        TELEGRAM("telegram"),
        STATUS("status");

        /**
         * Lower-case key used to build the drawable name in getIconRes; it matches the JSON key of
         * the corresponding field in Channels.
         */
        public String value;

        ChannelType(String value) {
            this.value = value;
        }

    }

}
