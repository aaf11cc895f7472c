/*
 * Builds the ChatConfig for one section by taking the first chat data source id listed on the
 * section and looking that data source up. It then combines the data source's id, URL, API key and
 * tag strings with the current user's id written as a string. It returns null when the section,
 * its chat list or the data source is missing, and logs which step failed.
 */
package com.galnovio.app.fragment.chat;

import com.solvefen.chatkit.ChatConfig;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleId;
import com.galnovio.dataprovider.data.response.datasource.ChatDS;
import com.galnovio.dataprovider.data.response.datasource.beans.ChatRoomTag;
import com.galnovio.utils.Log;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ChatUtils {
    private final static String LOG_TAG = ChatUtils.class.getSimpleName();

    /**
     * Only dataChats.get(0) is used, so any later entries are ignored. The user id becomes a
     * decimal string: an id of 42 gives "42". With no user data it stays null and is passed to
     * ChatConfig as null.
     */
    public static ChatConfig getChatConfig(long sectionId) {
        Log.d(false, LOG_TAG,"getChatConfig " + sectionId);
        Section section = DataProvider.getInstance().getSection(sectionId);
        if(section==null) {
            Log.e(LOG_TAG,"getChatConfig : Aucune section associée");
            return null;
        }
        RealmList<SimpleId> dataChats = section.getDataChats();
        String idWsForUser = null;
        if(DataProvider.getInstance().getUserData()!=null) {
            idWsForUser = "" + DataProvider.getInstance().getUserData().getId();
        }
        ChatConfig ret = null;
        if (dataChats != null && dataChats.size() > 0) {
            Log.d(false, LOG_TAG,"dataChats size= " + dataChats.size() + " idn0=" + dataChats.get(0));
            ChatDS dsChat = DataProvider.getInstance().getDsProvider().getDSChat(dataChats.get(0));
            if(dsChat!=null) {
                String apiKey = dsChat.getApiKey();
                String realUrl = dsChat.getUrlMS();
                List<String> tags = new ArrayList<>();
                RealmList<ChatRoomTag> filtre = dsChat.getTags();

                if(filtre!=null) {
                    // Tags are copied in list order. A null tag list gives an empty list, not
                    // null.
                    for (ChatRoomTag tag : filtre) {
                        tags.add(tag.getTag());
                        Log.d(false, LOG_TAG,"dataChats idn0=" +dataChats.get(0)+ "tag=" + tag.getTag());
                    }
                }
                ret = new ChatConfig(dsChat.getId(),  realUrl, apiKey, idWsForUser, tags);
            } else {
                Log.e(LOG_TAG,"Aucune datasource avec cette id " + ((dataChats.get(0)!=null)?dataChats.get(0).getId():"null"));
            }
        } else {
            Log.e(LOG_TAG,"Aucune datasource de configurée pour cette section chat");
        }

        return ret;
    }
}
