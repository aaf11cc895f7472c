/*
 * Shows one chat room full-screen, using the section id and room id from the launching Intent,
 * with a back button and a toolbar titled with the room's dialog name. onCreate registers on
 * EventBus and places a DetailRoomFragment. It then calls refreshData, which colors the toolbar
 * from the Section, opens or reuses the ChatProvider connection the same way the room list does,
 * and sets the title when the room is already known. If the room is not known yet, onEvent retries
 * the title when a matching ROOM_LIST_RECEIVED arrives. The subscription lasts from onCreate until
 * onDestroy.
 */
package com.galnovio.app.fragment.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvefen.chatkit.ChatConfig;
import com.solvefen.chatkit.network.ChatProvider;
import com.solvefen.chatkit.network.EventChat;
import com.solvefen.chatkit.network.model.ChatRoom;
import com.galnovio.app.R;
import com.galnovio.app.activity.GamoBaseActivity;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoomContainerDetailActivity extends GamoBaseActivity {

    private EventBus bus;
    private static final String LOG_TAG = RoomContainerDetailActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE = 666;
    private static final String ID_EXTRA = "ID_EXTRA";

    private long mSectionId;
    private long mUserId;

    private ViewGroup mMainContainer;
    private View mButtonBack;
    private MAToolbar mToolbar;
    private TextView title;

    private String roomId;
    private DetailRoomFragment mFragment;

    /**
     * Builds the Intent whose "ID_SECTION" and ID_EXTRA extras onCreate reads back; this static
     * method takes arguments, so it does not override Activity.getIntent().
     */
    public static Intent getIntent(Context c, long sectionId, String roomId) {
        Intent intent = new Intent(c, RoomContainerDetailActivity.class);
        intent.putExtra("ID_SECTION", sectionId);
        intent.putExtra(ID_EXTRA, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_room_detail_container);
        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        title = (TextView) findViewById(R.id.title);
        mButtonBack = findViewById(R.id.buttonBack);
        mMainContainer = (ViewGroup) findViewById(R.id.fragment_container);
        setSupportActionBar(mToolbar);

        // Holds -10 when the Intent carries no section id.
        mSectionId = getIntent().getLongExtra("ID_SECTION", -10);
        roomId = getIntent().getStringExtra(ID_EXTRA);

        mButtonBack.setVisibility(View.VISIBLE);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bus = EventBus.getDefault();
        bus.register(this);

        // The fragment is placed before refreshData, so it is shown whether or not the connection
        // set-up below succeeds.
        loadFragment();
        refreshData();
    }

    private void loadFragment() {
        mFragment = DetailRoomFragment.getFragment(mSectionId, roomId);
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
        } else {
            Log.e(LOG_TAG, "aucun fragment pour cette section");
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches the activity after it is
        // torn down.
        bus.unregister(this);
        super.onDestroy();
    }

    public void onEvent(final EventChat message) {
        ChatConfig mConfig = ChatUtils.getChatConfig(mSectionId);
        // getChatConfig may return null, and the event is then ignored.
        if (mConfig != null && (message.idDs == mConfig.id)) {
            Log.d(false, LOG_TAG, "onEvent=" + message);
            if ((message.eventType.equalsIgnoreCase("ROOM_LIST_RECEIVED"))) {
                WSUser user = DataProvider.getInstance().getUserData();
                if (user != null) {
                    ChatRoom r = ChatProvider.getInstance().getRoom(mConfig, roomId);
                    if(r!=null) {
                        // getDialogName receives the user id as a string, the same way refreshData
                        // calls it.
                        setToolbarTitle(r.getDialogName(""+user.getId()));
                    } else{
                        Log.e(false, LOG_TAG, "Room inconnu : "+roomId);
                        // When the expected room is missing, every received room is logged to help
                        // match ids.
                        for(ChatRoom room: message.listRoom){
                            Log.e(false, LOG_TAG, "Room reçu : "+room);
                        }
                    }
                } else {
                    Log.e(false, LOG_TAG, "Utilisateur déconnecté");
                }
            }
        }
    }

    private void refreshData() {
        long idApp = DataProvider.getInstance().getAppId();
        String authToken = SharedPreferencesUtils.getTokenJWT(this, DataProvider.getInstance().getAppId());
        Section section = DataProvider.getInstance().getSection(mSectionId);
        // With no Section for this id, neither the toolbar color nor the chat connection is set
        // up.
        if (section != null) {
            setToolbarColor(section);

            WSUser user = DataProvider.getInstance().getUserData();
            if (user != null) {
                ChatConfig mConfig = ChatUtils.getChatConfig(mSectionId);
                if (mConfig != null && TextUtils.isNotEmpty(mConfig.apiKey)) {
                    // Only a positive user id leads to a connection; a user with id 0 only gets
                    // the log line.
                    if(user.getId() > 0) {
                        mUserId =  user.getId();
                        if (ChatProvider.getInstance().needReinit(mUserId)) {
                            ChatProvider.getInstance().disconnectAll();
                        }
                        if(!ChatProvider.getInstance().isConnecting(mConfig) && !ChatProvider.getInstance().isConnected(mConfig)) {
                            Log.d(false, LOG_TAG, "reinit chat connection idDs=" + mConfig.id);
                            ArrayList<ChatConfig> list = new ArrayList<ChatConfig>();
                            list.add(mConfig);
                            ChatProvider.getInstance().initConnection(this, mUserId, idApp, authToken, list);
                        } else{
                            Log.d(false, LOG_TAG, "chat already init  idDs="+mConfig.id);
                            ChatProvider.getInstance().reinitUserInfo(mUserId ,idApp, authToken);
                        }
                        // The room may not be cached yet; the title is then set later from
                        // onEvent.
                        ChatRoom r = ChatProvider.getInstance().getRoom(mConfig, roomId);
                        if(r!=null) {
                            setToolbarTitle(r.getDialogName("" + user.getId()));
                        }
                    } else {
                        Log.e(LOG_TAG, "l'utilisateur n'est pas connecté");
                    }
                }
            }
        }
    }
}
