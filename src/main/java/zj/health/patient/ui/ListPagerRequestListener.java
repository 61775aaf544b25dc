package zj.health.patient.ui;

/**
 * Starts a request and pages it. Only startRequest must be written; an unpaged request has no more pages.
 */
public interface ListPagerRequestListener {
    void startRequest();

    default void loadNextPage() {
    }

    default boolean hasMore() {
        return false;
    }

    default int getStartPage() {
        return 0;
    }

    default int getDefaultValue() {
        return -1;
    }

    default int getEndPageOf(int currentPage) {
        return getDefaultValue();
    }
}
