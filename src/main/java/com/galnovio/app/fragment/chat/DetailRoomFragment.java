/*
 * Shows and drives one chat room. getFragment stores the section and room ids in the arguments,
 * and onCreateView reads them, registers on the default EventBus and styles and attaches the
 * message list. refreshData then builds the current user and the ChatConfig, loads the stored
 * messages, and either asks ChatProvider to update the room or opens a connection. EventChat
 * events for the same data source then load unread messages, or request a room update after
 * authentication. Typed text, editing state and a picked, scaled image are sent through
 * ChatProvider, always with the shared mConfig and roomId.
 */
package com.galnovio.app.fragment.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvefen.chatkit.ChatConfig;
import com.solvefen.chatkit.commons.ImageLoader;
import com.solvefen.chatkit.messages.MessageInput;
import com.solvefen.chatkit.messages.MessagesList;
import com.solvefen.chatkit.messages.MessagesListAdapter;
import com.solvefen.chatkit.messages.MessagesListStyle;
import com.solvefen.chatkit.network.ChatProvider;
import com.solvefen.chatkit.network.EventChat;
import com.solvefen.chatkit.network.model.ChatMessage;
import com.solvefen.chatkit.network.model.ChatRoom;
import com.solvefen.chatkit.network.model.ChatUser;
import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.app.utils.FileUtils;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.StylesUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.utils.ShapeHelper;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.ImageUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.EnumShapeIcon;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DetailRoomFragment extends BaseDrawerFragment
        implements
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessageInput.InputListener,
        MessageInput.AttachmentsListener
{
    private static final String LOG_TAG = DetailRoomFragment.class.getSimpleName();
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<ChatMessage> messagesAdapter;

    private static final String ID_EXTRA = "ID_EXTRAS";
    private static final int TOTAL_MESSAGES_COUNT = 100;

    private MessagesList messagesList;
    private MessageInput mInput;

    /**
     * Set by onSelectionChanged. onBackPressed leaves the screen only when this is zero.
     */
    private int selectionCount;

    /**
     * Read from the arguments. Event room ids are compared against it with equals, and every send
     * and load passes it to ChatProvider.
     */
    private String roomId;
    /**
     * Holds the timestamp of the last element of each non-empty batch that loadMessages adds.
     */
    private Date lastLoadedDate;
    private SimpleDateFormat simpleDateFormat;

    /**
     * Built in refreshData. Until then it is null and onEvent ignores every event.
     */
    private ChatConfig mConfig;
    private ChatUser mCurrentUser= null;
    /**
     * Set to -1 when no user with a positive id exists, and passed as is to initConnection.
     */
    private long mUserId;
    private long mSectionId;

    private EventBus bus;
    private View simpleSep;

    public DetailRoomFragment() {
        //nothing (defaultcase)
    }

    /**
     * The room id goes under ID_EXTRA and the section id under PARAM_ID_SECTION. onCreateView
     * reads both back and uses -1 when the section id is absent.
     */
    public static DetailRoomFragment getFragment(long idSection, String idChatHost) {
        DetailRoomFragment frag = new DetailRoomFragment();

        Bundle b = new Bundle();
        b.putString(ID_EXTRA, idChatHost);
        b.putLong("PARAM_ID_SECTION",idSection);
        frag.setArguments(b);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands each image URL to ImageProvider. onCreateView assigns an equivalent loader again
        // before initAdapter uses it.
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
        View res = inflater.inflate(R.layout.frag_room_detail, container, false);

        Bundle bundle = getArguments();
        // With -1 or an unknown id, getSection decides the outcome: refreshData does nothing when
        // no section is returned, and initAdapter keeps the default avatar shape.
        mSectionId = bundle.getLong("PARAM_ID_SECTION", -1);
        roomId = bundle.getString(ID_EXTRA);
        bus = EventBus.getDefault();
        // Pairs with unregister in onDestroyView, so onEvent receives events only while this view
        // exists.
        bus.register(this);

        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                ImageProvider.setImage(imageView, url);
            }
        };

        messagesList = (MessagesList) res.findViewById(R.id.messagesList);
        mInput= (MessageInput) res.findViewById(R.id.input);

        // Must run after messagesList and mInput are found and before refreshData, which calls
        // setCurrentUser on the adapter and loads messages into it.
        initAdapter();

        mInput.setInputListener(this);
        mInput.setAttachmentsListener(this);

        simpleSep = res.findViewById(R.id.simpleSep);

        refreshData();

        return res;
    }

    @Override
    public void onDestroyView() {
        // Guards the case where the view is torn down before onCreateView reached the
        // registration.
        if (bus != null) {
            bus.unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // While messages are selected, back clears the selection instead of navigating away.
        if (selectionCount == 0) {
            super.onBackPressed();
        } else {
            messagesAdapter.unselectAllItems();
        }
    }

    private void initAdapter() {
        // mCurrentUser here is whatever it held on entry, which is null on first creation.
        // refreshData later replaces it through setCurrentUser.
        messagesAdapter = new MessagesListAdapter<>(mCurrentUser, imageLoader);
        messagesAdapter.setLoadMoreListener(this);
        // The avatar click handler is empty, so tapping an avatar does nothing.
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<ChatMessage>() {
                    @Override
                    public void onMessageViewClick(View view, ChatMessage message) {
                    }
                });

        MessagesListStyle style = messagesList.getStyle();

        // Each of the four bubble colours tries a chat-specific style first. It falls back to a
        // general style when that style is missing or its colour string is empty.
        ElementStyle esWhiteMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_CHAT_BUBBLE_BG_OTHER);

        if (esWhiteMessage == null || TextUtils.isEmpty(esWhiteMessage.getColor())) {
            esWhiteMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_USER_COLOR_2);
        }
        // Incoming bubbles take the OTHER colours and outgoing bubbles the ME colours. Both text
        // colours fall back to COLOR_GLOBAL_BACK.
        int colorWhiteMessage = ColorUtils.getGalnovioColor(esWhiteMessage.getColor());

        ElementStyle esBlackMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_CHAT_BUBBLE_TEXT_OTHER);
        if (esBlackMessage == null || TextUtils.isEmpty(esBlackMessage.getColor())) {
            esBlackMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_GLOBAL_BACK);
        }
        int colorBlackMessage = ColorUtils.getGalnovioColor(esBlackMessage.getColor());

        ElementStyle esRedMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_CHAT_BUBBLE_BG_ME);
        if (esRedMessage == null || TextUtils.isEmpty(esRedMessage.getColor())) {
            esRedMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_USER_COLOR_3);
        }
        int colorRedMessage = ColorUtils.getGalnovioColor(esRedMessage.getColor());

        ElementStyle esWhiteTextMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_CHAT_BUBBLE_TEXT_ME);
        if (esWhiteTextMessage == null || TextUtils.isEmpty(esWhiteTextMessage.getColor())) {
            esWhiteTextMessage = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_GLOBAL_BACK);
        }
        int colorWhiteTextMessage = ColorUtils.getGalnovioColor(esWhiteTextMessage.getColor());

        Section s = DataProvider.getInstance().getSection(mSectionId);
        // The default shape stays when the section is not found. Otherwise the section's shape
        // value is mapped through EnumShapeIcon.fromValue and then to a shape resource.
        EnumShapeIcon typeAvatarShape = EnumShapeIcon.getDefault();
        if(s!=null) {
            typeAvatarShape = EnumShapeIcon.fromValue(s.getTypeShape());
        }

        int shapeID = ShapeHelper.getShape(typeAvatarShape);

        style.setIncomingDefaultBubbleColor(colorWhiteMessage);
        style.setIncomingTextColor(colorBlackMessage);


        style.setOutcomingDefaultBubbleColor(colorRedMessage);
        style.setOutcomingTextColor(colorWhiteTextMessage);
        style.setShapeAvatar(shapeID);

        // The input text is white on a dark global background and black otherwise, so it contrasts
        // with COLOR_GLOBAL_BACK.
        if(ColorUtils.isColorDark(StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_GLOBAL_BACK))) {
            mInput.setInputTextColor(Color.WHITE);
        } else {
            mInput.setInputTextColor(Color.BLACK);
        }

        // The style is applied to the list before the adapter is attached.
        messagesList.setStyle(style);
        messagesList.setAdapter(messagesAdapter);
    }

    /**
     * EventBus calls this for each posted EventChat. Events are dropped when mConfig is not set
     * yet or when idDs differs from mConfig.id, and event types are compared case-insensitively.
     */
    public void onEvent(final EventChat event) {
        if(mConfig != null && event.idDs == mConfig.id) {
            Log.d(false, LOG_TAG, "Nouvel event reçu : " + event + " roomId=" + roomId);
            // Both ROOM_UPDATED and NEW_MESSAGE for this room load only unread messages, which are
            // prepended. ROOM_UPDATED for another room is only logged.
            if (event.eventType.equalsIgnoreCase("ROOM_UPDATED")) {
                if (event.roomId.equals(roomId)) {
                    loadMessages(false);
                } else {
                    Log.d(false, LOG_TAG, "mauvaise room:" + roomId);
                }
            } else if (event.eventType.equalsIgnoreCase("NEW_MESSAGE")) {
                if (event.roomId.equals(roomId)) {
                    loadMessages(false);
                }
            } else if (event.eventType.equalsIgnoreCase("AUTHENTIFIED")) {
                // After authentication, updateRoom is called for the room. The lastId stored by
                // the provider is used when no local copy of the room exists.
                String lastId = ChatProvider.getInstance().getLastId(mConfig,roomId);
                Log.d(false, LOG_TAG, "We will request room Id=" + roomId + " update with lastId=" + lastId);

                // A locally stored room wins, and its last local message id is sent. Without a
                // stored room, the provider's lastId fetched above is sent instead.
                ChatRoom room = ChatProvider.getInstance().getRoom(mConfig,roomId);
                if(room!=null) {
                    String lastLocalMessageId = room.getLastLocalMessageId();
                    Log.d(false, LOG_TAG, "Fuck off - We will request room Id=" + roomId + " update with lastId=" + lastLocalMessageId);
                    ChatProvider.getInstance().updateRoom(mConfig, roomId, lastLocalMessageId);
                } else {
                    ChatProvider.getInstance().updateRoom(mConfig,roomId, lastId);
                }
            }
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Log.d(false, LOG_TAG,"onLoadMore : page=" + page + " totalItemsCount=" +totalItemsCount);
    }

    /**
     * With full=true, all stored messages for the room are appended in one addToEnd call. With
     * full=false, only unread ones are taken and added at the start. The adapter work is posted
     * through runOnUiThread.
     */
    protected synchronized void loadMessages(final boolean full) {
        Log.d(false, LOG_TAG,"loadMessages : full=" + full + " roomId=" + roomId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //We load messages
                List<ChatMessage> messages;
                if(full) {
                    messages = ChatProvider.getInstance().getMessages(mConfig, roomId);
                } else {
                    messages = ChatProvider.getInstance().getMessagesUnread(mConfig, roomId);
                }

                Log.d(false, LOG_TAG, "loadMessages : nbMessage=" + messages.size() + " roomId=" + roomId);

                if(messages.size()>0) {
                    // The last list element gives the date: with three messages, that is
                    // messages.get(2).getTimestamp().
                    lastLoadedDate = messages.get(messages.size() - 1).getTimestamp();

                    if(full) {
                        messagesAdapter.addToEnd(messages, false);
                    } else {
                        // Walks the list backwards. For [m0, m1, m2], addToStart receives m2, then
                        // m1, then m0, so m0 is added last and ends at the start of the adapter.
                        // Each call passes true.
                        for (int i=messages.size()-1; i>=0; i--) {
                            messagesAdapter.addToStart(messages.get(i), true);
                        }
                        Log.d(false, LOG_TAG,"scroll to " + messagesAdapter.getItemCount());
                    }

                    // Mark the received messages as read
                    ChatProvider.getInstance().storeRead(mConfig,messages);
                }
            }
        });
    }

    private void refreshData() {
        Log.d(false, LOG_TAG, "refreshData");


        // The app id and JWT token are needed only when a new connection must be opened below.
        long appId = DataProvider.getInstance().getAppId();

        String tokenJWT = SharedPreferencesUtils.getTokenJWT(getContext(), DataProvider.getInstance().getAppId());

        Section s = DataProvider.getInstance().getSection(mSectionId);
        if(s!=null) {
            WSUser user = DataProvider.getInstance().getUserData();
            // A user counts only with an id above zero. The id becomes the ChatUser id as a
            // decimal string, so 42 becomes "42", the same form ChatUtils puts into ChatConfig.
            if(user != null && user.getId()>0){
                mUserId = user.getId();

                mCurrentUser = new ChatUser();
                mCurrentUser.setId("" + mUserId);
                mCurrentUser.setDisplayName(user.getFirstname());
            } else {
                mUserId = -1;
                mCurrentUser = null;
            }

            messagesAdapter.setCurrentUser(mCurrentUser);

            mConfig = ChatUtils.getChatConfig(mSectionId);
            // Without a config and a non-empty API key, nothing is loaded and no connection is
            // made. Only an error is logged.
            if(mConfig!=null && TextUtils.isNotEmpty(mConfig.apiKey)) {

                ChatRoom room = ChatProvider.getInstance().getRoom(mConfig,roomId);
                if (room != null) {
                    // The reply input and its separator are hidden or shown together. When the
                    // room is not stored yet, their visibility stays as laid out.
                    if (room.isDisableReply()) {
                        mInput.setVisibility(View.GONE);
                        simpleSep.setVisibility(View.GONE);
                    } else {
                        mInput.setVisibility(View.VISIBLE);
                        simpleSep.setVisibility(View.VISIBLE);
                    }
                }

                // Load the stored messages, then update the room if connected, else connect
                loadMessages(true);
                // When connected and no room is stored, an empty string is sent as the last id.
                // When not connected, a connection is opened for this single config, and onEvent
                // requests the room update once an AUTHENTIFIED event for it arrives.
                if (ChatProvider.getInstance().isConnected(mConfig)) {
                    Log.d(false, LOG_TAG, "refreshData : connected : ok lastId=" + ((room!=null)?room.getLastLocalMessageId():"null"));
                    ChatProvider.getInstance().updateRoom(mConfig, roomId, ((room!=null)?room.getLastLocalMessageId():""));
                } else {
                    Log.d(false, LOG_TAG, "refreshData : connected : KO !!!");
                    ArrayList<ChatConfig> list = new ArrayList<>();
                    list.add(mConfig);
                    ChatProvider.getInstance().initConnection(getContext(), mUserId, appId, tokenJWT, list);
                }
            } else {
                Log.e(false, LOG_TAG,"refreshData - Erreur config est null ou apikey est null"+ mConfig);
            }
        }
    }

    @Override
    public void onSelectionChanged(int count) {
        // Called by the adapter as messages are selected or unselected. onBackPressed reads the
        // count.
        this.selectionCount = count;
    }

    /**
     * Builds lines of the form "<display name>: <text> (<formatted time>)". A message with null
     * text shows "[attachment]" in place of its text.
     */
    private MessagesListAdapter.Formatter<ChatMessage> getMessageStringFormatter() {
        return new MessagesListAdapter.Formatter<ChatMessage>() {
            @Override
            public String format(ChatMessage message) {
                String createdAt = simpleDateFormat.format(message.getTimestamp());
                String text = message.getText();

                if (text == null) text = "[attachment]";

                return String.format(Locale.getDefault(), "%s: %s (%s)",
                        message.getFrom().getDisplayName(), text, createdAt);
            }
        };
    }


    @Override
    public boolean onSubmit(CharSequence sequence) {
        Log.d(false, LOG_TAG,"onSubmit : " + sequence);
        ChatProvider.getInstance().sendMessage(mConfig, roomId, sequence, "Text");
        return true;
    }

    @Override
    public void startEditing() {
        Log.d(false, LOG_TAG,"startEditing roomId=" + roomId);
        // Tells the provider that the user started typing in this room. stopEditing below sends
        // the matching stop.
        ChatProvider.getInstance().sendStartEditing(mConfig, roomId);
    }

    @Override
    public void stopEditing() {
        Log.d(false, LOG_TAG,"stopEditing");
        ChatProvider.getInstance().sendStopEditing(mConfig, roomId);
    }

    @Override
    public void onAddAttachments() {
        Log.d(false, LOG_TAG,"onAddAttachments");

        // Camera permission is requested first. In the callback, on API 23 and above the picker
        // opens only if read-external-storage is already granted; below API 23 it opens directly.
        getBaseActivity().requestCameraPermission(new BaseActivity.IWaitingPermission() {
            @Override
            public void onPermissionAnswer(String perm) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getBaseActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        launchMantisse();
                    }
                } else {
                    launchMantisse();
                }
            }
        });
    }

    private void launchMantisse() {
        // The picker allows exactly one image, and its result comes back to
        // onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Tags the picker request so that onActivityResult handles only its result.
     */
    private static final int REQUEST_CODE_CHOOSE = 666;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, cancelled results and empty selections do nothing. Only the first
        // selected URI is used.
        if(requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                if(mSelected!=null && mSelected.size()>0)
                {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mSelected.get(0));

                        Bitmap bitmap2 = ImageUtils.scaleBitmap(bitmap, 1000);
                        // On doit un peu scaler l'image avant d'en faire un message.

                        String imageString = FileUtils.bitmapToBase64(bitmap2);
                        ChatProvider.getInstance().sendMessage(mConfig, roomId, "imageB64://"+imageString, "Image");

                    } catch (IOException e) {
                        // If reading the bitmap fails, the stack trace is printed and no message
                        // is sent.
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
