/*
 * Builds the "search" analytics event, holding the query text and the screen it came from.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track items searched
 */
public class SearchEvent extends AnswersEvent<SearchEvent> {

    private static final String TYPE = "search";

    private static final String ATTRIBUTE_QUERY = "query";
    private static final String ATTRIBUTE_SOURCE = "search_from";

    /**
     * Put Source
     */
    public SearchEvent putSource(Source source) {
        // Source has only payments, so any non-null argument stores "payments" under
        // "search_from".
        attributes.put(ATTRIBUTE_SOURCE, source.toString());
        return this;
    }

    /**
     * Put Query
     */
    public SearchEvent putQuery(String query) {
        // A null query is skipped; an empty one is stored as it is.
        attributes.put(ATTRIBUTE_QUERY, query);
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Source {
        payments
    }
}
