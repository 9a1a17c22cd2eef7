package com.tapsdk.friends.entities;

/**
 * Page size of a list query and, when not null, the field the server sorts by.
 */
public class FriendRequestConfig {
    private final int pageSize;
    private final SortCondition sortCondition;

    public FriendRequestConfig(int pageSize, SortCondition sortCondition) {
        this.pageSize = pageSize;
        this.sortCondition = sortCondition;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SortCondition getSortCondition() {
        return sortCondition;
    }

    public static class SortCondition {
        private final String value;

        public SortCondition(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
