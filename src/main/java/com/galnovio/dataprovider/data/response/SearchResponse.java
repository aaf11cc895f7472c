/*
 * Holds one search result as an array of group results plus a single users result, set and read
 * through plain accessors that assign and return the given references.
 */
package com.galnovio.dataprovider.data.response;

public class SearchResponse {

    private SearchGroupResponse[] groups;
    private SearchUsersResponse users;

    public SearchGroupResponse[] getGroups() {
        return groups;
    }

    public void setGroups(SearchGroupResponse[] groups) {
        this.groups = groups;
    }

    public SearchUsersResponse getUsers() {
        return users;
    }

    public void setUsers(SearchUsersResponse users) {
        this.users = users;
    }
}
