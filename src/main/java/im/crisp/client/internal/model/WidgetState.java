/*
 * Holds per-session widget UI state read by Gson: alert visibility, the pending identity intent,
 * scroll position, draft text and operator. Identity choices are written through setIdentity,
 * reset and markResolved and read back through getIntentType, which treats a missing intent or
 * identity as PROVIDED_OR_NOT_REQUIRED. The Alerts setters take a flag where true means hide,
 * while the Alerts constructors take flags where true means show.
 */
package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;

public final class WidgetState {

    @SerializedName("alert")
    private Alerts alert;
    @SerializedName("intent")
    private Intent intent;
    @SerializedName("maximized")
    private boolean maximized;
    @SerializedName("scroll")
    private float scrollPosition;
    @SerializedName("textarea")
    private String textarea;
    @SerializedName("operator")
    private AuthorInfo operator;
    @SerializedName("isBottomScrollPosition")
    private transient boolean atBottom;
    @SerializedName("showGame")
    private transient boolean gameVisible;

    public final Alerts getAlert() {
        return alert;
    }

    public final void setAlert(Alerts alert) {
        this.alert = alert;
    }

    /**
     * Creates the intent on first use, which also sets its game state to
     * ALREADY_PLAYED_OR_DECLINED; later calls change only the identity and keep the game state.
     */
    public final void setIdentity(Intent.IntentType type) {
        if (this.intent == null) {
            this.intent = new Intent(type);
        } else {
            this.intent.identity = type;
        }
    }

    /**
     * Replaces both alert and intent; the new alerts show warn_reply only when warnReply is true
     * and hide every other alert.
     */
    public final void reset(boolean warnReply, Intent.IntentType intent) {
        this.alert = new Alerts(warnReply);
        this.intent = new Intent(intent);
    }

    /**
     * A null intent or identity counts as PROVIDED_OR_NOT_REQUIRED, so needsIntent is false for
     * fresh state.
     */
    public final Intent.IntentType getIntentType() {
        return this.intent == null || this.intent.identity == null ?
                Intent.IntentType.PROVIDED_OR_NOT_REQUIRED :
                this.intent.identity;
    }

    public final boolean needsIntent() {
        return this.getIntentType() != Intent.IntentType.PROVIDED_OR_NOT_REQUIRED;
    }

    public final boolean hasEmailInvalidAlert() {
        return alert != null && alert.isEmailInvalid();
    }

    public final boolean hasWarnReplyAlert() {
        return alert != null && alert.isWarnReply();
    }

    public final boolean hasAlertAndIntent() {
        return alert != null && intent != null;
    }

    /**
     * Fresh alerts are created with every state hidden. Existing alerts get warn_reply and
     * email_invalid hidden, while new_messages and wait_reply are left as they were. In either
     * case the identity ends as PROVIDED_OR_NOT_REQUIRED.
     */
    public final void markResolved() {
        if (alert == null) {
            this.alert = new Alerts(false);
        } else {
            alert.setWarnReply(true);
            alert.setEmailInvalid(true);
        }
        if (intent == null) {
            this.intent = new Intent(Intent.IntentType.PROVIDED_OR_NOT_REQUIRED);
        } else {
            intent.identity = Intent.IntentType.PROVIDED_OR_NOT_REQUIRED;
        }
    }

    public final void showEmailInvalid() {
        if (this.alert == null) {
            this.alert = new Alerts(false, true);
        } else {
            // false means the "email invalid" alert is shown
            this.alert.setEmailInvalid(false);
        }
    }

    public static final class Alerts {

        @SerializedName("new_messages")
        private AlertState newMessages;
        @SerializedName("warn_reply")
        private AlertState warnReply;
        @SerializedName("wait_reply")
        private AlertState waitReply;
        @SerializedName("email_invalid")
        private AlertState emailInvalid;

        private Alerts(boolean warnReply) {
            this(warnReply, false);
        }

        /**
         * Here true means SHOW, and new_messages and wait_reply always start hidden.
         */
        private Alerts(boolean warnReply, boolean emailInvalid) {
            this.newMessages = AlertState.HIDE;
            this.warnReply = warnReply ?
                    AlertState.SHOW :
                    AlertState.HIDE;
            this.waitReply = AlertState.HIDE;
            this.emailInvalid = emailInvalid ?
                    AlertState.SHOW :
                    AlertState.HIDE;
        }

        /**
         * isEmailInvalid reads a null state as not shown.
         */
        public final void clearEmailInvalid() {
            this.emailInvalid = null;
        }

        /**
         * Inverted flag: true stores HIDE and false stores SHOW, so setWarnReply(true) makes
         * isWarnReply false.
         */
        public final void setWarnReply(boolean state) {
            this.warnReply = state ?
                    AlertState.HIDE :
                    AlertState.SHOW;
        }

        public final void setEmailInvalid(boolean state) {
            this.emailInvalid = state ?
                    AlertState.HIDE :
                    AlertState.SHOW;
        }

        public final boolean isEmailInvalid() {
            return emailInvalid != null && emailInvalid == AlertState.SHOW;
        }

        public final boolean isWarnReply() {
            return warnReply != null && warnReply == AlertState.SHOW;
        }

        public enum AlertState {

            @SerializedName("show")
            SHOW,
            @SerializedName("hide")
            HIDE

        }

    }

    public static final class Intent {

        @SerializedName("identity")
        private IntentType identity;
        @SerializedName("game")
        private GameState game;

        /**
         * Every new intent starts with game ALREADY_PLAYED_OR_DECLINED, and no method in this
         * class sets POSSIBLE.
         */
        private Intent(IntentType type) {
            this.identity = type;
            this.game = GameState.ALREADY_PLAYED_OR_DECLINED;
        }

        public enum IntentType {

            UNDECIDED,
            EMAIL,
            PHONE,
            PROVIDED_OR_NOT_REQUIRED

        }

        public enum GameState {

            POSSIBLE,
            ALREADY_PLAYED_OR_DECLINED

        }

    }

}
