/*
 * Shows the chat rooms of one section in a swipe-refreshable list and keeps that list in step with
 * chat events arriving through EventBus. onCreateView reads the section id from the arguments and
 * builds the adapter in initGUI. loadItems then opens or reuses the ChatProvider connection for
 * the section's ChatConfig, and it asks for the room list only when that connection is already up.
 * The list comes back later as a ROOM_LIST_RECEIVED event, and updateData handles it on the UI
 * thread; a single room is shown directly as an embedded DetailRoomFragment instead of the list.
 * mConfig is shared by all these paths and is fetched again in loadItems and onResume.
 */
package com.galnovio.app.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.chatkit.ChatConfig;
import com.solvefen.chatkit.commons.ImageLoader;
import com.solvefen.chatkit.dialogs.DialogsList;
import com.solvefen.chatkit.dialogs.DialogsListAdapter;
import com.solvefen.chatkit.network.ChatProvider;
import com.solvefen.chatkit.network.EventChat;
import com.solvefen.chatkit.network.model.ChatRoom;
import com.solvefen.chatkit.utils.DateFormatter;
import com.galnovio.app.R;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ListRoomFragment extends BaseDrawerFragment implements DateFormatter.Formatter {

    private static final String LOG_TAG = ListRoomFragment.class.getSimpleName();
    /**
     * Bundle key for the optional detail id; the section id uses the literal key
     * "PARAM_ID_SECTION" instead.
     */
    private static final String ID_DETAIL_STR = "ID_DETAIL_STR";

    private String mDetailId;
    /**
     * Holds -1 when the arguments carry no section id.
     */
    private long mSectionId;
    /**
     * Set only in initGUI, to the logged-in user's id or -1; loadItems passes this value to
     * needReinit and initConnection rather than re-reading the user it checks.
     */
    private long mUserId;
    /**
     * Chat configuration for the section, or null when ChatUtils has none; incoming chat events
     * are accepted only when their idDs equals its id.
     */
    private ChatConfig mConfig;
    private EventBus bus;
    private ViewGroup rootChat;
    private TextView tvListRoomDescription;
    private SwipeRefreshLayout pullToRefresh;
    private View spinner;
    private DialogsList dialogsList;
    protected DialogsListAdapter<ChatRoom> roomsAdapter;
    protected ImageLoader imageLoader;

    /**
     * Stores a null detail id.
     */
    public static ListRoomFragment getFragment(long sectionId) {
        return getFragment(sectionId, null);
    }

    /**
     * onCreateView calls getArguments without a null check, so instances should be created through
     * these factories.
     */
    public static ListRoomFragment getFragment(long sectionId, String detailId) {
        ListRoomFragment f = new ListRoomFragment();
        Bundle args = new Bundle();
        args.putString(ID_DETAIL_STR, detailId);
        args.putLong("PARAM_ID_SECTION", sectionId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so it already exists when initGUI hands it to the adapter during
        // onCreateView.
        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                ImageProvider.setImage(imageView, url);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list_room, container, false);
        rootChat = view.findViewById(R.id.rootChat);
        dialogsList = view.findViewById(R.id.dialogsList);
        pullToRefresh = view.findViewById(R.id.pullToResfresh);
        spinner = view.findViewById(R.id.spinner);
        tvListRoomDescription = view.findViewById(R.id.list_room_description);
        Bundle args = getArguments();
        mSectionId = args.getLong("PARAM_ID_SECTION", -1);
        mDetailId = args.getString(ID_DETAIL_STR, null);

        // initGUI must run before loadItems: it sets mUserId, which loadItems sends to
        // ChatProvider, and creates the adapter used by the event handlers and onResume.
        initGUI();

        loadItems(false);

        // Registration happens after the first loadItems, so an event posted during that call is
        // not received here. The unregister is in onPause, and onResume registers again.
        bus = EventBus.getDefault();
        bus.register(this);

        AnalyticsUtils.recordActivity(this, "TAG_SCR_CHAT_LIST", null);

        return view;
    }

    private void initGUI() {
        // May be null; the adapter is still built, and loadItems later reports the missing
        // configuration.
        mConfig = ChatUtils.getChatConfig(mSectionId);
        roomsAdapter = new DialogsListAdapter<>( mConfig, imageLoader);
        roomsAdapter.setOnDialogClickListener(new DialogsListAdapter.OnDialogClickListener<ChatRoom>() {
            @Override
            public void onDialogClick(ChatRoom system) {
                if (system != null) {
                    Intent intent = RoomContainerDetailActivity.getIntent(getContext(), mSectionId, system.getId());
                    startActivity(intent);
                }
            }
        });
        WSUser user = DataProvider.getInstance().getUserData();
        // Only a positive id counts as a logged-in user here, so an id of 0 falls into the
        // not-registered branch.
        if (user != null && user.getId() > 0) {
            mUserId = user.getId();
            tvListRoomDescription.setText(R.string.refreshing_list_room);
        } else {
            mUserId = -1;
            //l'utilisateur n'est pas connecté!
            Log.d(false, LOG_TAG, "initGUI : setSuccess=false");
            // isConnected=false selects the "user must be registered" text; success and nbRoom are
            // then ignored.
            setSuccess(false, false, -1);
        }
        Log.d(false, LOG_TAG, "initGUI, current userId=" + mUserId);
        dialogsList.setAdapter(roomsAdapter);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gives forceRefresh=true, but loadItems only logs that flag. The spinner
                // is stopped in setSuccess, so it keeps turning if no result arrives.
                loadItems(true);
            }
        });
    }

    /**
     * Met à jour l'UI pour afficher l'error ou succes du chargement de la liste des rooms
     *
     * @param isConnected true if user is connected
     * @param success true si les rooms ont été récupérées
     * @param nbRoom si success le nombre de room trouvée
     */
    private void setSuccess(boolean isConnected, boolean success, int nbRoom) {
        // The branches give these results: not connected shows the registration text; connected
        // but failed shows the error text; success with nbRoom=3 hides the description; success
        // with nbRoom=0 shows "no room available".
        Log.d(false, LOG_TAG, "setSuccess=" + success + ", sectionId=" + mSectionId);
        // Stops the pull-to-refresh spinner in every branch, including the not-connected one.
        pullToRefresh.setRefreshing(false);
        if (isConnected) {
            if (success) {
                if (nbRoom > 0) {
                    //il y a des rooms à afficher
                    tvListRoomDescription.setVisibility(View.GONE);
                } else {
                    tvListRoomDescription.setVisibility(View.VISIBLE);
                    tvListRoomDescription.setText(R.string.no_room_available);
                }
            } else {
                tvListRoomDescription.setVisibility(View.VISIBLE);
                tvListRoomDescription.setText(R.string.problem_get_rooms);
            }
        } else {
            tvListRoomDescription.setVisibility(View.VISIBLE);
            tvListRoomDescription.setText(R.string.user_must_be_registered);
        }
    }

    /**
     * EventBus calls this on the posting thread, so each UI change below goes through
     * runOnUiThread. Events for another chat configuration are only logged.
     */
    public void onEvent(final EventChat message) {
        if (mConfig != null && message.idDs == mConfig.id) {
            if ((message.eventType.equalsIgnoreCase("UNAUTHORIZED"))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UNAUTHORIZED is shown the same way as a logged-out user.
                        setSuccess(false, false, 0);
                    }
                });
            } else if ((message.eventType.equalsIgnoreCase("ROOM_LIST_RECEIVED"))) {
                Log.d(false, LOG_TAG, "ROOM_LIST_RECEIVED, sectionId=" + mSectionId + " size=" + message.listRoom.size());
                // updateData moves to the UI thread itself.
                updateData(message.listRoom);

            } else if ((message.eventType.equalsIgnoreCase("NEW_MESSAGE"))) {
                //un message a été ajouté, il faut mettre à jour la liste
                Log.d(false, LOG_TAG, "nouveau message reçu, on met à jour la liste...");
                if(mConfig != null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The room is looked up when the Runnable runs, so the row gets
                            // ChatProvider's copy at that moment; nothing changes unless both the
                            // room and the event's message are non-null.
                            ChatRoom room = ChatProvider.getInstance().getRoom(mConfig, message.roomId);
                            if(room != null && message.message != null){
                                roomsAdapter.updateItemById(room);
                            }
                        }
                    });
                }
            }
        } else {
            Log.d(false, LOG_TAG, "onEvent type=" + message.eventType
                    + " pas pour nous : " + message.idDs + " nous on attends : " + (mConfig != null ? mConfig.id : "null") + " pour la sectionId=" + mSectionId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration from onCreateView is still active on the first resume, and EventBus rejects
        // a second register of the same subscriber, so this check is needed.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        Log.d(false, LOG_TAG, "onresume list room sectionId=" + mSectionId + " idDs=" + (mConfig != null?mConfig.id:"null"));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each row present in the adapter is refreshed from ChatProvider by its room id.
                // The success flag is only logged; setSuccess is not called here, so the
                // description text is left as it was.
                int nbItem = roomsAdapter.getItemCount();
                Log.d(false, LOG_TAG, "onResume : nbItem=" + nbItem);
                boolean success = false;
                for (int i = 0; i < nbItem; ++i) {
                    String str = roomsAdapter.getRoomId(i);
                    Log.d(false, LOG_TAG, "update list room " + str);
                    // mConfig is refetched on each pass and replaces the shared field used by
                    // onEvent and the sort comparator.
                    mConfig = ChatUtils.getChatConfig(mSectionId);
                    if (mConfig != null) {
                        ChatRoom r = ChatProvider.getInstance().getRoom(mConfig, str);
                        if (r != null) {
                            success = true;
                            roomsAdapter.updateItemById(r);
                            Log.d(false, LOG_TAG, "update room " + str);
                        } else {
                            Log.e(false, LOG_TAG, "Aucune room de trouvée pour cette roomid=" + str + " sectionId=" + mSectionId);
                        }
                    }else{
                        Log.e(false, LOG_TAG, "apikey is null");
                    }
                }
                Log.d(false, LOG_TAG, "onResume : setSuccess=" + success + " sectionId=" + mSectionId);
            }
        });
    }

    /**
     * For example, with a logged-in user, a config with an apiKey and an open connection, this
     * call refreshes the user info and calls requestListRoom. The reply then comes through onEvent
     * as ROOM_LIST_RECEIVED.
     */
    private void loadItems(boolean forceRefresh) {
        Log.d(false, LOG_TAG, "loadItems chat forceRefresh=" + forceRefresh);
        WSUser user = DataProvider.getInstance().getUserData();
        // Unlike initGUI, this check accepts an id of 0.
        if (user != null && user.getId() >= 0) {
            long idApp = DataProvider.getInstance().getAppId();
            String authToken = SharedPreferencesUtils.getTokenJWT(getBaseActivity(), DataProvider.getInstance().getAppId());
            tvListRoomDescription.setVisibility(View.VISIBLE);
            tvListRoomDescription.setText(R.string.refreshing_list_room);
            mConfig = ChatUtils.getChatConfig(mSectionId);
            if (mConfig != null && TextUtils.isNotEmpty(mConfig.apiKey)) {
                // When ChatProvider reports that it needs a reinit for this user id, every
                // connection is dropped before this section's connection is set up again.
                if (ChatProvider.getInstance().needReinit(mUserId)) {
                    ChatProvider.getInstance().disconnectAll();
                }
                // Opens a connection only for this section's config when it is neither connecting
                // nor connected; otherwise it updates the user id, app id and token on the
                // existing connection.
                if(!ChatProvider.getInstance().isConnecting(mConfig) && !ChatProvider.getInstance().isConnected(mConfig)) {
                    Log.d(false, LOG_TAG, "reinit chat connection idDs=" + mConfig.id);
                    ArrayList<ChatConfig> list = new ArrayList<ChatConfig>();
                    list.add(mConfig);
                    ChatProvider.getInstance().initConnection(getContext(), mUserId, idApp, authToken, list);
                } else{
                    Log.d(false, LOG_TAG, "chat already init  idDs="+mConfig.id);
                    ChatProvider.getInstance().reinitUserInfo(mUserId ,idApp, authToken);
                }
                // When the connection is still opening, no request is sent from here.
                if(ChatProvider.getInstance().isConnected(mConfig)){
                    ChatProvider.getInstance().requestListRoom(mConfig);
                }
            } else {
                // A missing config or an empty apiKey shows the "problem getting rooms" text.
                setSuccess(true, false, -1);
            }
        } else {
            //l'utilisateur n'est pas connecté!
            Log.d(false, LOG_TAG, "loadItems : setSuccess=false");
            setSuccess(false, false, -1);
        }
    }

    private void updateData(final List<ChatRoom> listRoom) {
        Log.d(false, LOG_TAG, "updateDate : " + (listRoom != null ? listRoom.size() : -1));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listRoom != null && listRoom.size() > 0) {
                    // With exactly one room, the list is replaced inside rootChat by that room's
                    // detail. The getHost check skips the transaction when the fragment is no
                    // longer attached.
                    if(listRoom.size() == 1){
                        DetailRoomFragment fragment = DetailRoomFragment.getFragment(mSectionId, listRoom.get(0).getId());
                        if (getHost() != null) {
                            getChildFragmentManager().beginTransaction()
                                    .replace(R.id.rootChat, fragment).commit();
                        }
                    } else{
                        roomsAdapter.setItems(listRoom);
                        // The comparator puts null rooms last and orders by ascending position;
                        // equal positions fall back to the dialog name as seen by the current
                        // user. For example, positions 2 and 1 sort as 1, 2, and two rooms at
                        // position 0 sort alphabetically.
                        roomsAdapter.sort(new Comparator<ChatRoom>() {
                            @Override
                            public int compare(ChatRoom lhs, ChatRoom rhs) {
                                if(lhs == null)
                                    return 1;
                                if(rhs == null)
                                    return -1;
                                if(lhs.getPosition() == rhs.getPosition()){
                                    return lhs.getDialogName(mConfig.currentUserId).compareTo(rhs.getDialogName(mConfig.currentUserId));
                                }else{
                                    return (lhs.getPosition() < rhs.getPosition()? -1 : 1);
                                }
                            }
                        });
                    }
                    // The one-room case also passes its size of 1, so the description text is
                    // hidden.
                    setSuccess(true, true, listRoom.size());
                } else {
                    Log.d(false, LOG_TAG, "aucun contenu à afficher sectonId=" + mSectionId);
                    setSuccess(true, true, 0);
                }
                if (pullToRefresh.isRefreshing()) {
                    pullToRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Reloads for a section update aimed at this section id, or for any update of type ALL.
     */
    public void onEvent(UpdateSectionMessage message) {
        if ((message.typeData == DataDescrEnum.SECTIONS
                && message.idSection == mSectionId) || message.typeData == DataDescrEnum.ALL) {
            loadItems(false);
        }
    }

    public void onEvent(UpdateStructureMessage message) {
        // Every structure update reloads, whatever it contains.
        loadItems(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while paused are not delivered; onResume registers again and refreshes the
        // rows already in the adapter.
        bus.unregister(this);
    }

    @Override
    public String format(Date date) {
        // Today's dates show only the time. Yesterday uses a string resource, other dates in the
        // current year show day and month, and older dates also show the year.
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.date_header_yesterday);
        } else if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }

}
