/*
 * Gson model of the article suggestion reply: the request it answers (limit, locale and the
 * partial text "part") plus the suggested strings in "results".
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;
import java.util.List;

public final class ArticleSuggestion extends ErrorModel {

    public static final String EVENT_NAME = "helpdesk:article:suggested";

    @SerializedName("id")
    private Date suggestionId;

    @SerializedName("suggest")
    private ArticleSuggestRequest suggest;

    @SerializedName("results")
    private List<String> results;

    private ArticleSuggestion() {
        super();
        eventName = EVENT_NAME;
    }

    /**
     * Get first suggestion
     * @return First suggestion
     */
    public String getFirstResult() {
        // An empty list yields null rather than throwing; for results ["a","b"] it returns "a".
        return results.isEmpty() ? null : results.get(0);
    }

    public List<String> getResults() {
        return results;
    }

    /**
     * Deserialization target for the echoed "suggest" object.
     */
    private static final class ArticleSuggestRequest {
        @SerializedName("limit")
        private int limit;

        @SerializedName("locale")
        private String locale;

        @SerializedName("part")
        private String part;
    }
}
