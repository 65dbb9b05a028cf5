/*
 * Builds model objects for tests from JSON written with single quotes, swapping the quotes and
 * parsing with the library's own Gson. The settings and session builders nest raw JSON pieces
 * given by the caller. use and useSession put the results into the shared SdkContext, and reset
 * empties that context again.
 */
package im.crisp.client.internal;

import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.data.ChoiceGroup;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.serialization.GsonProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Models parsed with the project's Gson from JSON written with single quotes.
 */
public final class Fixtures {

    /**
     * A channels object with every channel filled, helpdesk included.
     */
    public static final String CHANNELS = "{'helpdesk':'help.demo.example','email':'support@demo.example',"
            + "'phone':'+15550100','messenger':'demo.m','telegram':'demo_t','twitter':'demoshop','status':'status.demo.example'}";

    public static String json(String singleQuoted) {
        // Every single quote becomes a double quote, so no value written through these helpers can
        // contain an apostrophe.
        return singleQuoted.replace('\'', '"');
    }

    public static <T> T parse(String singleQuoted, Class<T> type) {
        return GsonProvider.getGson().fromJson(json(singleQuoted), type);
    }

    public static Settings settings(String channels, String websiteSettings) {
        // channels and websiteSettings are inserted unchanged, so each must already be a
        // single-quoted JSON object.
        return parse("{'website':'Demo Shop','mailer':'mailer.demo.example','channels':" + channels
                + ",'settings':" + websiteSettings + "}", Settings.class);
    }

    public static Settings identitySettings(boolean email, boolean phone, boolean force) {
        // The booleans are concatenated as true or false; for example (false, true, true) gives
        // email_visitors false, phone_visitors true and force_identify true.
        return settings(CHANNELS, "{'email_visitors':" + email + ",'phone_visitors':" + phone
                + ",'force_identify':" + force + ",'welcome_message':'default'}");
    }

    public static String message(long fingerprint, String type, String content) {
        // content is inserted unchanged, so it must itself be JSON, such as a quoted string or an
        // object. Every message built here comes from the operator and has is_me false.
        return "{'fingerprint':" + fingerprint + ",'from':'operator','origin':'chat','type':'" + type + "','content':"
                + content + ",'timestamp':1700000000000,'read':false,'is_me':false,'user':{'user_id':'op-1','nickname':'Alice'}}";
    }

    public static SessionJoined session(String state, String... messages) {
        // The messages are joined with commas into storage.message, and state is inserted raw as
        // storage.state.
        return parse("{'session_id':'s1','session_hash':'h1','storage':{'message':[" + String.join(",", messages)
                + "],'state':" + state + "},'status':{'health':'dead','since':1700000000000}}", SessionJoined.class);
    }

    public static SessionJoined useSession(String state, String... messages) {
        SessionJoined session = session(state, messages);
        // setSession also replaces the context's known messages with this session's stored ones.
        SdkContext.getInstance().setSession(session);
        return session;
    }

    public static void use(Settings settings) {
        SdkContext.getInstance().setSettings(settings);
    }

    public static List<String> choices(ChoiceGroup group) {
        List<String> described = new ArrayList<>();
        for (ChoiceGroup.Choice choice : group.getChoices()) {
            // Marks selected choices with a star; for example values a and b with b selected give
            // [a, b*].
            described.add(choice.getValue() + (choice.isSelected() ? "*" : ""));
        }
        return described;
    }

    public static void reset() throws ReflectiveOperationException {
        SdkContext context = SdkContext.getInstance();
        // setSettings takes null, but setSession reads the stored messages of its argument. The
        // session and the message list are therefore cleared through reflection instead.
        context.setSettings(null);
        Field session = SdkContext.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(context, null);
        Field messages = SdkContext.class.getDeclaredField("messages");
        messages.setAccessible(true);
        ((List<?>) messages.get(context)).clear();
    }
}
