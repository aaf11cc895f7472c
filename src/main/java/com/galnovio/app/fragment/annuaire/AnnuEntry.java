/*
 * Flat directory row that can describe a user or a group, built from several server response
 * shapes through overloaded buildFrom factories. The entry type is stored as a string and turned
 * into AnnuaireEntryTypeEnum by getType. The adapter relies on that type to choose the row layout
 * and the sort order.
 */
package com.galnovio.app.fragment.annuaire;

import com.galnovio.dataprovider.data.common.AnnuaireEntry;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.response.SearchGroupResponse;
import com.galnovio.dataprovider.data.response.SearchUsersResponse;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.utils.datatype.AnnuaireEntryTypeEnum;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class AnnuEntry {
    private long id;
    private String entryType;
    private String name;
    private String number;
    private long groupId;
    private SimpleSwContent imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public SimpleSwContent getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(SimpleSwContent imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The type is converted again from the stored string on every call, so a string fromValue does
     * not recognise decides what callers receive.
     */
    public AnnuaireEntryTypeEnum getType(){
        return AnnuaireEntryTypeEnum.fromValue(entryType);
    }

    /**
     * Copies all six fields as they are, including a null image.
     */
    public static AnnuEntry buildFrom(AnnuaireEntry ett){
        AnnuEntry ae = new AnnuEntry();
        ae.id = ett.getId();
        ae.entryType = ett.getEntryType();
        ae.name = ett.getName();
        ae.number = ett.getNumber();
        ae.groupId = ett.getGroupId();
        ae.imageUrl = ett.getImageUrl();

        return ae;
    }

    /**
     * Unlike the array and response overloads, a null list here throws NullPointerException from
     * the loop.
     */
    public static List<AnnuEntry> buildFrom(List<AnnuaireEntry> entries){
        List<AnnuEntry> result = new ArrayList<>();
        for(AnnuaireEntry e : entries){
            result.add(buildFrom(e));
        }
        return result;
    }

    /**
     * A group uses its id as both id and groupId, and it leaves number and image unset.
     */
    public static AnnuEntry buildFrom(SearchGroupResponse grp){
        AnnuEntry ett = new AnnuEntry();
        ett.id = grp.getId();
        ett.entryType = AnnuaireEntryTypeEnum.GROUP.toString();
        ett.name = grp.getLabel();
        ett.groupId = grp.getId();

        return ett;
    }

    /**
     * Flattens the children of each top-level group, not the groups themselves. Two groups with 3
     * and 2 children give 5 entries, and a null or empty array gives an empty list.
     */
    public static List<AnnuEntry> buildFrom(SearchGroupResponse[] grps){
        List<AnnuEntry> result = new ArrayList<>();
        if(grps != null && grps.length > 0){
            for(SearchGroupResponse grp : grps){
                result.addAll(buildFrom(grp.getChildren()));
            }
        }

        return result;
    }

    /**
     * Converts one level of child groups, in list order.
     */
    private static List<AnnuEntry> buildFrom(RealmList<SearchGroupResponse> grps){
        List<AnnuEntry> result = new ArrayList<>();
        if(grps != null && grps.size() > 0){
            for(SearchGroupResponse grp : grps){
                result.add(buildFrom(grp));
            }
        }

        return result;
    }

    /**
     * Name is first and last name joined by a space. A null part becomes the text "null" through
     * string concatenation.
     */
    private static AnnuEntry buildFrom(WSUser user){
        AnnuEntry ett = new AnnuEntry();
        ett.id = user.getId();
        ett.entryType = AnnuaireEntryTypeEnum.USER.toString();
        ett.name = user.getFirstname() + " " + user.getLastname();
        ett.number = user.getPhone();

        return ett;
    }

    /**
     * A null response, null content or empty content all give an empty list.
     */
    public static List<AnnuEntry> buildFrom(SearchUsersResponse users){
        List<AnnuEntry> result = new ArrayList<>();
        if(users != null && users.getContent() != null && users.getContent().length > 0){
            for(WSUser user : users.getContent()){
                result.add(buildFrom(user));
            }
        }

        return result;
    }
}
