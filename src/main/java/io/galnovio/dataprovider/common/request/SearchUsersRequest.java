/*
 * Request bean that adds search, paging and sorting fields to the shared base request. Each field
 * has a getter and a setter that store and return the value as is.
 */
package io.galnovio.dataprovider.common.request;

import java.util.List;

/**
 * A page of the users of some groups whose name matches search.
 */
public class SearchUsersRequest extends GalnovioBaseRequest {

    private String search;
    private List<Long> groups;
    /**
     * page and size are ints, so a request whose setters are never called carries 0 for both.
     * sectionId is a Long and stays null instead.
     */
    private int page;
    private int size;
    private String sort;
    private String dir;
    private boolean fetchCustom;
    private Long sectionId;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public List<Long> getGroups() {
        return groups;
    }

    public void setGroups(List<Long> groups) {
        this.groups = groups;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * The boolean getter is named getFetchCustom rather than isFetchCustom. Its value is false
     * until the setter is called.
     */
    public boolean getFetchCustom() {
        return fetchCustom;
    }

    public void setFetchCustom(boolean fetchCustom) {
        this.fetchCustom = fetchCustom;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }
}
