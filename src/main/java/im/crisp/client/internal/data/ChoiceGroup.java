/*
 * Builds and tracks a set of selectable identity-channel choices for a message. create reads the
 * SDK settings and turns each email or phone identity type into a Choice, marking the one that
 * matches the current intent as selected. selectByType and selectChoice then rewrite every
 * choice's selected flag. The choice list crosses Java serialization as Gson JSON text, while the
 * chosen value is kept in a separate field that the caller sets.
 */
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.WidgetState.Intent;
import im.crisp.client.internal.model.WebsiteSettings;
import im.crisp.client.internal.serialization.GsonProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class ChoiceGroup implements MessageContent {

    /**
     * One selectable option. Equality is by label alone, so two distinct instances with the same
     * label count as the same choice.
     */
    public static final class Choice {

        @SerializedName("label")
        private String label;

        @SerializedName("selected")
        private boolean selected;

        @SerializedName("value")
        private String value;

        /**
         * Derives the value by lowercasing the label, so label "Email" gives value "email". A null
         * label throws here.
         */
        public Choice(String label, boolean selected) {
            this(label, selected, label.toLowerCase());
        }

        private Choice(String label, boolean selected, String value) {
            this.label = label;
            this.selected = selected;
            this.value = value;
        }

        private void setSelected(boolean selected) {
            this.selected = selected;
        }

        public final String getLabel() {
            return label;
        }

        public final String getValue() {
            return value;
        }

        public final boolean isSelected() {
            return selected;
        }

        @Override
        public boolean equals(Object obj) {
            // super.equals is an identity check; the second test matches any Choice whose label is
            // equal, and null never matches.
            return super.equals(obj) || obj instanceof Choice && label.equals(((Choice) obj).getLabel());
        }
    }

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    @SerializedName("choices")
    private List<Choice> choices;

    /**
     * Set only through setSelectedValue, not from the JSON-mapped fields, yet writeObject and
     * readObject still carry it through Java serialization.
     */
    private transient String selectedValue;

    private ChoiceGroup(List<Choice> choices) {
        this.choices = choices;
    }

    /**
     * Create choice group from given settings
     * @param currentIntentType current selected intent type
     * @return ChoiceGroup if settings has identity channel, null otherwise.
     */
    public static ChoiceGroup create(Intent.IntentType currentIntentType) {
        final Settings settings = SdkContext.getInstance().getSettings();

        // Returns null rather than an empty group when settings are not loaded or the website has
        // no identity channel, so callers must check for null.
        if (settings == null || !settings.settings.hasIdentityChannel()) {
            return null;
        }

        EnumSet<WebsiteSettings.IdentityType> types = settings.settings.getIdentityTypes();
        List<Choice> choices = new ArrayList<Choice>(types.size());
        // The EnumSet iterates in enum declaration order, so choices keep that order. For example,
        // types {EMAIL, PHONE} with intent PHONE give [email unselected, phone selected].
        for (WebsiteSettings.IdentityType type : types) {
            Choice choice;
            switch (type) {
                case EMAIL:
                    choice = new Choice(type.getLabel(), currentIntentType == Intent.IntentType.EMAIL);
                    break;
                case PHONE:
                    choice = new Choice(type.getLabel(), currentIntentType == Intent.IntentType.PHONE);
                    break;
                default:
                    // Identity types other than EMAIL and PHONE are skipped, so the list can be
                    // shorter than types.size().
                    continue;
            }
            choices.add(choice);
        }
        // Groups built here leave id and text null.
        return new ChoiceGroup(choices);
    }

    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        id = (String) input.readObject();
        text = (String) input.readObject();
        // The list comes back as one UTF string that Gson parses into a List of Choice, matching
        // the JSON that writeObject emits.
        choices = GsonProvider.getGson().fromJson(input.readUTF(), new TypeToken<List<Choice>>() { }.getType());
        selectedValue = (String) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(id);
        output.writeObject(text);
        // writeUTF throws UTFDataFormatException if the encoded JSON exceeds 65535 bytes.
        output.writeUTF(GsonProvider.getGson().toJson(choices));
        output.writeObject(selectedValue);
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public final void selectByType(WebsiteSettings.IdentityType type) {
        for (Choice choice : choices) {
            // Selects each choice whose value equals the type's lowercased label. A null type
            // compares against null, which String.equals never matches, so all choices end up
            // unselected.
            choice.setSelected(choice.getValue().equals(type != null ? type.getLabel().toLowerCase() : null));
        }
    }

    public final void selectChoice(Choice selected) {
        for (Choice choice : choices) {
            // Uses Choice.equals, so every choice sharing the given label is selected and all
            // others are cleared. Passing null clears them all.
            choice.setSelected(choice.equals(selected));
        }
    }

    public final void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final String getSelectedValue() {
        return selectedValue;
    }

    public String getText() {
        return text;
    }
}
