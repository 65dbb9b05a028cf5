package im.crisp.client.internal.event;

import d.h.f.y.c_2;

import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;
import java.util.List;

public final class ArticleSuggestion extends ErrorModel {

    public static final String EVENT_NAME = "helpdesk:article:suggested";

    @c_2("id")
    private Date suggestionId;

    @c_2("suggest")
    private ArticleSuggestRequest suggest;

    @c_2("results")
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
        // Throws NullPointerException if "results" was absent; an empty list yields null.
        return results.isEmpty() ? null : results.get(0);
    }

    public List<String> getResults() {
        return results;
    }

    private static final class ArticleSuggestRequest {
        @c_2("limit")
        private int limit;

        @c_2("locale")
        private String locale;

        @c_2("part")
        private String part;
    }
}
