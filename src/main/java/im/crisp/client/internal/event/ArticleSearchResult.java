package im.crisp.client.internal.event;

import d.h.f.y.c_2;

import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;
import java.util.List;

public final class ArticleSearchResult extends ErrorModel {

    public static final String EVENT_NAME = "helpdesk:article:searched";

    /**
     * The "id" value is parsed as a Date, so the shared Gson's date handling decides whether it
     * parses.
     */
    @c_2("id")
    private Date searchId;

    @c_2("search")
    private ArticleSearchRequest search;

    @c_2("results")
    private List<ArticleSummary> results;

    /**
     * Only built by deserialization; eventName is transient and not restored by Gson.
     */
    private ArticleSearchResult() {
        super();
        eventName = EVENT_NAME;
    }

    /**
     * May be null when the payload has no "results".
     */
    public List<ArticleSummary> getResults() {
        return results;
    }

    public static final class ArticleSummary {

        @c_2("locale")
        private String locale;

        @c_2("slug")
        private String slug;

        @c_2("title")
        private String title;

        final public String getLocale() {
            return locale;
        }

        final public String getSlug() {
            return slug;
        }

        final public String getTitle() {
            return title;
        }
    }

    /**
     * Echo of the request; kept only so it deserializes, no accessor reads it.
     */
    private static final class ArticleSearchRequest {
        @c_2("limit")
        private int limit;

        @c_2("locale")
        private String locale;

        @c_2("query")
        private String query;
    }
}
