/*
 * Gson model of the article search reply. It echoes the request (limit, locale, query) under
 * "search" and lists the matching articles under "results", each with a locale, slug and title.
 * Only the results list and each summary's getters are exposed; the echoed request and the "id"
 * date are read in but kept private.
 */
package im.crisp.client.internal.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.model2.ErrorModel;

import java.util.Date;
import java.util.List;

public final class ArticleSearchResult extends ErrorModel {

    public static final String EVENT_NAME = "helpdesk:article:searched";

    @SerializedName("id")
    private Date searchId;

    @SerializedName("search")
    private ArticleSearchRequest search;

    @SerializedName("results")
    private List<ArticleSummary> results;

    private ArticleSearchResult() {
        super();
        eventName = EVENT_NAME;
    }

    public List<ArticleSummary> getResults() {
        return results;
    }

    /**
     * Public so callers can read each hit; its fields are filled only by Gson reflection.
     */
    public static final class ArticleSummary {

        @SerializedName("locale")
        private String locale;

        @SerializedName("slug")
        private String slug;

        @SerializedName("title")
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
     * Deserialization target for the echoed "search" object.
     */
    private static final class ArticleSearchRequest {
        @SerializedName("limit")
        private int limit;

        @SerializedName("locale")
        private String locale;

        @SerializedName("query")
        private String query;
    }
}
