/*
 * Keeps one Socket.IO connection to a chat service for a single connector config, and turns server
 * events into stored rooms and messages and into EventChat notifications for the callback.
 * Building the object starts reconnect on a worker thread. Reconnect builds the query options,
 * picks the URL, connects and registers every event handler. The handshake runs in a fixed order:
 * "connect" leads to an "authentication" emit; "authenticated" fires AUTHENTIFIED and then asks
 * for the room list; "roomList" stores the rooms through ChatProvider and fires
 * ROOM_LIST_RECEIVED. Outgoing calls go through emit, emitTab or emitStr. The isConnecting and
 * isConnected flags are shared state, changed by the connect, disconnect and close paths.
 */
package io.galnovio.mod.chat

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.util.Pair
import com.galnovio.utils.TextUtils
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.OSTypeEnum
import io.galnovio.mod.chat.network.EventChat
import io.galnovio.mod.chat.v2.model.ChatImageV2
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.ChatUserV2
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.PlayerPreferencesUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Owns the socket for one connector. config.galnovioConfig and config.apiKey must be non-null,
 * because init and reconnect dereference them with !!.
 */
class ChatConnection(private val mContext: Context, var userId: Long, var spaceId: Long?, val config: ChatConfig, var token : String?, var appId: Long, val tags : List<String>, private val mCallback: ICallbackChat) {

	companion object {

		val LOG_TAG = ChatConnection::class.java.getSimpleName()
		/**
		 * Text that starts with this prefix is treated as an inline base64 image. preloadImage
		 * strips the prefix and decodes the rest into a file.
		 */
		const val patternB64 = "imageB64://"

		/**
		 * Builds a log string from the pairs. For example, [("roomId","r1")] gives "[{roomId:
		 * $r1}]". Null data gives "[null]", because the safe call yields null before the
		 * concatenation.
		 */
		private fun debugData(data: List<Pair<String, Any?>>?) : String{
			return "[" + data?.joinToString("") { m -> "{" + m.first + ": $" + m.second + "}" } + "]"
		}
	}

	var owner: String? = null

	private var socket: Socket? = null
	/**
	 * Set to true by init and reconnect, and cleared by onConnect, onDisconnect and close. The
	 * private setters mean only this class changes the two flags.
	 */
	var isConnecting: Boolean = false
		private set
	var isConnected: Boolean = false
		private set

	/**
	 * Decoded or downloaded chat images are written to the public DCIM directory.
	 */
	private fun getChatDownloadDirectory(): File {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
	}

	init {
		Log.d(false, LOG_TAG, " #############")
		Log.d(false, LOG_TAG, " ############# NOUVELLE INSTANCE !!!! idDs=" +config.id+ " spaceId="+config.galnovioConfig!!.spaceId)
		Log.d(false, LOG_TAG, " #############")
		Log.d(false, LOG_TAG, "connect : " + config.urlMs + " idDs=" +config.id+ "  userId=" + userId + " spaceId="+config.galnovioConfig!!.spaceId+" apiKey="+config.apiKey+" ")
		// The flags are set before the worker thread starts, so callers see the connecting state
		// at once, even before reconnect runs.
		isConnecting = true
		isConnected = false
		//on démarre dans un autre thread pour ne pas bloquer
		Thread{ reconnect("thread") }.start()
	}

	/**
	 * Each call builds a brand new socket and replaces the field. It is called from init, from the
	 * transport connect_error handler and from onSessionClosed, and each of those paths runs
	 * close() first.
	 */
	fun reconnect(from: String){
		isConnecting = true
		Log.d(false, LOG_TAG, " #############")
		Log.d(false, LOG_TAG, " ############# RECONNECT ${from} !!!! idDs=" +config.id+ " spaceId="+config.galnovioConfig!!.spaceId)
		Log.d(false, LOG_TAG, " #############")
		Log.d(false, LOG_TAG, "reconnect : idDs=" +config.id+ " userId=" + userId + " spaceId="+config.galnovioConfig!!.spaceId+" apiKey="+config.apiKey+"  threadId="+Thread.currentThread())
		val appConfig = Injection.requireAppConfig()

		// The JSON form of the query is only logged. The socket receives the string form, query2.
		val query : HashMap<String, Any?> = HashMap<String, Any?>()
		query["locale"] = appConfig.lang
		query["deviceId"] = appConfig.deviceId
		query["connectorId"] = config.id
		query["spaceId"] = appConfig.spaceId

		val jsonQuery = JSONObject(query).toString()
		// With lang "fr", deviceId "d1", connector id 7 and appConfig spaceId 3, this gives
		// "locale=fr&deviceId=d1&connectorId=7&spaceId=3". Note that spaceId comes from appConfig
		// here, while authentication uses config.galnovioConfig.
		val query2 = "locale=${appConfig.lang}&deviceId=${appConfig.deviceId}&connectorId=${config.id}&spaceId=${appConfig.spaceId}"

		Log.d(false, LOG_TAG,  "query : $jsonQuery")
		Log.d(false, LOG_TAG,  "query2 : $query2")

		// forceNew gives each call its own manager instead of a shared one. The library also
		// retries on its own every 500 ms, and upgrade=false keeps the socket on the transport it
		// opened with.
		val opts = IO.Options().also {
			it.forceNew = true
			it.reconnection = true
			it.reconnectionDelay = 500
			it.upgrade = false
			it.query = query2
		}

		// These factories are set on IO as process-wide defaults, so they apply to every socket
		// created after this point, not only this one.
		val okHttpClient = OkHttpClient.Builder()
			.connectTimeout(20, TimeUnit.SECONDS)
			.writeTimeout(1, TimeUnit.MINUTES)
			.readTimeout(1, TimeUnit.MINUTES)
			.build()
		IO.setDefaultOkHttpCallFactory(okHttpClient)
		IO.setDefaultOkHttpWebSocketFactory(okHttpClient);

		var urlSocket = config.urlMs
		// Only player builds read the "CHAT" preference. A non-blank value is used if the URI
		// constructor accepts it; otherwise config.urlMs stays in place.
		if(config.isPlayer){
			val customUrl = PlayerPreferencesUtils.getMSPropertyOption(mContext, "CHAT")
			if(customUrl != null && customUrl.isNotBlank()){
				try {
					URI(customUrl)
					Log.e(LOG_TAG,"##########################################")
					Log.e(LOG_TAG,"Utilisation d'une URL custom : $customUrl")
					Log.e(LOG_TAG,"##########################################")
					urlSocket = customUrl
				}catch (e : Exception){
					Log.e(LOG_TAG,"URL mal formé pour le chat en custom : $customUrl retour à l'url par défaut")
				}
			}
		}

		// A bad URL is reported to the callback as "Init failed ...". Execution then goes on to
		// subscribeAllEvents.
		try {
			socket = IO.socket(urlSocket, opts)
			socket?.connect()
		} catch (e: URISyntaxException) {
			Log.e(LOG_TAG, "error on connection : " + e.message)
			e.printStackTrace()
			mCallback.error("Init failed " + e.message)
		}

		subscribeAllEvents(config.apiKey!!)

		val idSocket = socket!!.id()
		Log.d(false, LOG_TAG,  "socket.id=$idSocket isConnected=${socket!!.connected()} socketIsNull=${socket} threadId=${Thread.currentThread()}")
		// Every new transport gets its own connect_error handler. That handler tears the
		// connection down, sleeps 500 ms on the event thread and calls reconnect, which is in
		// addition to the library's own retries.
		socket?.io()?.on("transport"){ args ->
			val engine = args[0] as Transport
			Log.d(false, LOG_TAG,  "onEvent : EVENT_TRANSPORT $engine");
			engine.on("connect_error",{ err ->
				Log.d(false, LOG_TAG,  "onEvent : EVENT_CONNECT_ERROR $err");
				close()
				Thread.sleep(500)
				reconnect("connect error");
			});
		}


	}

	/**
	 * Closes the socket, resets both flags and then removes all listeners. The socket field still
	 * holds the closed instance afterwards.
	 */
	fun close(){
		Log.d(false, LOG_TAG,  "Fermer les connections chats userId=" + userId+ " spaceId=" + spaceId)
		if(socket != null){
			socket!!.close()
			isConnecting = false
			isConnected = false
			socket!!.off()
		}
	}

	/**
	 * off() runs first, so calling this again on the same socket does not stack duplicate
	 * handlers.
	 */
	private fun subscribeAllEvents(apiKey: String){
		Log.d(false, LOG_TAG, "subscribeAllEvents : apiKey="+apiKey)

		socket?.off()

		socket?.on("connect_error"){ args ->
			val data = if(args.isNotEmpty()) args[0] else null
			Log.d(LOG_TAG, "receive : connect_error idDs="+config.id+ " => " + data)
		}

		//réception de la liste des rooms, demandée après le AUTHENTIFIED (donc à chaque reconnexion)
		socket?.on("roomList"){ args ->
			Log.d(false, LOG_TAG, "receive : roomList idDs=" +config.id+ " apikey="+apiKey+" spaceId="+config.galnovioConfig!!.spaceId)
			// When the event has no arguments, both lists are null and the !! below throws. A
			// non-empty event always yields two lists, though either may be empty.
			val result = parseResultRoomListV2(*args)
			val roomList = result.first!!
			val userList = result.second!!

			ChatProvider.storeAll(config, roomList, userList, true)
			onUpdateSubscribedRooms(roomList)
		}

		socket?.on("connect"){ arg ->
			Log.d(false, LOG_TAG, "receive : connect  idDs=" +config.id+ " apikey="+apiKey+" spaceId="+config.galnovioConfig!!.spaceId)
			onConnect(apiKey)
		}

		socket?.on("disconnect") { args ->
			Log.d(false, LOG_TAG, "receive : disconnect idDs=" +config.id+ " args = " + Arrays.toString(args))
			onDisconnect()
		}

		socket?.on("sessionClosed"){ args ->
			Log.d(false, LOG_TAG, "receive : sessionClosed idDs=" +config.id+ " args = " + Arrays.toString(args))
			onSessionClosed()
		}

		socket?.on("newRoom"){ args ->
			Log.d(false, LOG_TAG, "receive : newRoom idDs=" +config.id+ " args = " + Arrays.toString(args))
			// args[0] must be a JSONObject. The user list from parseResultRoomV2 is always empty,
			// so only the room is stored and announced.
			val result = parseResultRoomV2(args[0] as JSONObject)
			val rooms = arrayListOf(result.first)
			ChatProvider.storeRoomV2(config, rooms)
			onRoomsUpdated(rooms)
		}

		/* format json roomUpdated:
			{"roomId":"...","messages":[{"id":"...","message":"...","timestamp":...,"from":{"externalId":"...","displayName":"..."}}]}
		 */
		socket?.on("roomUpdated"){ args ->
			Log.e(false, LOG_TAG, "receive : roomUpdated, we will parse result "+Arrays.toString(args))
			// Parsing has already stored the messages and started image preloading. Here only the
			// roomId is passed to updateRoomV2, and a roomId of "-1" is treated the same as no
			// result.
			parseResultRoomUpdated(*args)?.let { result ->
				if(result.first == "-1") {
					Log.e(false, LOG_TAG, "receive : roomUpdated,  no result : "+Arrays.toString(args))
				}
				else{
					Log.d(false, LOG_TAG, "receive : roomUpdated " + result.first + " nbMessage=" + result.second.size + " idDs=" + config.id + " apikey=" + apiKey)
					Log.d(false, LOG_TAG, "receive : roomUpdated, updateRoomV2 " + result.first)
					ChatProvider.updateRoomV2(config, result.first)
				}
			} ?: run {
				Log.e(false, LOG_TAG, "receive : roomUpdated,  no result : "+Arrays.toString(args))
			}
		}

		/* format json newMessage:
		   [{"id":"...","timestamp":...,"from":{"externalId":"...","displayName":"..."},"message":"...","roomId":"..."}]
		 */
		socket?.on("newMessage") { args ->
			parseResultNewMessageV2(*args).let { result ->
				Log.d(false, LOG_TAG, "receive : newMessage "+result?.second+" idDs=" +config.id+ " apikey="+apiKey)
				Log.e(false, LOG_TAG, "todo something???")
				// The message was already stored by parseResultNewMessageV2. Here it is also
				// recorded as the room's last message, and this step is skipped when parsing
				// returned null.
				result?.let {
					ChatProvider.storeLastMessage(config, result.first, result.second)
				}
			}
		}

		socket?.on("chatError"){ args ->
			Log.d(LOG_TAG, "receive: chatError " + Arrays.toString(args))
			// The error payload is only logged; no event reaches the callback.
			if(!args.isNullOrEmpty()) {
				val obj = args[0] as JSONObject
				Log.d(LOG_TAG, "receive: chatError obj="+obj)
			}
		}

		socket?.on("userInfo"){ args ->
			Log.d(false, LOG_TAG, "receive : userInfo "+Arrays.toString(args))
		}

		socket?.on("userStartEditing"){ args ->
			Log.d(false, LOG_TAG, "receive : userStartEditing")
		}

		socket?.on("userStopEditing"){ args ->
			Log.d(false, LOG_TAG, "receive : userStopEditing")
		}

		socket?.on("authenticated"){ args ->
			Log.d(false, LOG_TAG, "receive : authenticated " +Arrays.toString(args)+ " apikey="+apiKey)
			onAuthenticated()
		}
		socket?.on("unauthorized"){ args ->
			Log.d(false, LOG_TAG, "receive unauthorized idDs="+config.id)
			// onUnauthorized runs only when a JSONObject payload is present, but onDisconnect
			// always runs and clears the flags.
			val data = if(!args.isNullOrEmpty()) {
				args[0] as JSONObject
			}
			else{
				null
			}
			data?.let {
				onUnauthorized(it)
			}
			onDisconnect()
		}
	}

    /**
     * The tags are copied into an Array so that emit detects an array and turns it into a
     * JSONArray. For example, ["a","b"] is sent as {"tagFilter":["a","b"]}. Null tags send the
     * bare event.
     */
    fun requestListRoom(tags: List<String>?){
		Log.d(false, LOG_TAG, "requestListRoom idDs=" +config.id)
		val args = ArrayList<Pair<String, Any?>>()
		tags?.let { tab ->
			val array : Array<String?> = arrayOfNulls(tab.size)
			for(i in tab.indices){
				array[i] = tab[i]
				Log.e(false, LOG_TAG, "requestListRoom tagn°$i : " + tab[i])
			}
			args.add(Pair("tagFilter", array))
		}
		emit("requestRoomList", args)
	}

	/**
	 * Sends {"roomId": roomId}.
	 */
	fun sendAllMessageRead(roomId: String){
		val args = ArrayList<Pair<String, Any?>>()
		args.add(Pair("roomId", roomId))
		emit("notifyMessagesRead", args)
	}

	/**
	 * emitStr wraps the id in braces, so "r1" is sent as the string "{r1}".
	 */
	fun sendStartEditing(roomId: String){
		emitStr("startEditing", roomId)
	}

	fun sendStopEditing(roomId: String){
		emitStr("stopEditing", "" + roomId)
	}

	/**
	 * Suspends until the server acks "addRoom", then resumes with the new roomId, or with null
	 * when the reply has no "room". If no ack ever arrives, the coroutine stays suspended.
	 */
	suspend fun createRoomWith(userId : Array<String>, roomTitle : String? = null) : String? = suspendCoroutine { cont ->
		Log.d(false, LOG_TAG, "createRoomWith userId="+userId)

		val args = ArrayList<Pair<String, Any?>>()
		// A blank title is left out of the payload entirely.
		roomTitle?.let {
			if(!roomTitle.isBlank()){
				args.add(Pair("title", roomTitle))
			}
		}

		var externalUserIds : JSONArray? = null
		try {
			// Every id must parse as a Long. toLong throws NumberFormatException, which this
			// JSONException handler does not catch.
			externalUserIds = JSONArray(userId.map { it.toLong() }.toTypedArray())
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		args.add(Pair("externalUserIds", externalUserIds))
		emit("addRoom", args, Ack { os ->
			Log.d(false, LOG_TAG, "createRoomWith result brut =" + os)
			var roomId : String? = null
			os?.let {
				// The first ack element must be a JSONObject. Only a reply with a "room" key sets
				// roomId.
				val jsonCreateRoom = os[0] as JSONObject
				Log.d(false, LOG_TAG, "createRoomWith result json =" + jsonCreateRoom)

				if(jsonCreateRoom.has("room") == true){
					parseResultRoomCreateV2(jsonCreateRoom).let { pair ->
						val room = pair.first
						val rdd = pair.second
						Log.d(false, LOG_TAG, "createRoomWith Stockage de la room =" + room)
						ChatProvider.storeAll(config, listOf(room), rdd, false)
						roomId = room.roomId
					}
				}
				else {
					Log.d(false, LOG_TAG, "createRoomWith erreur =" + os)
				}
			} ?: run{
				Log.d(false, LOG_TAG, "createRoomWith erreur : aucune réponse")
			}


			cont.resume(roomId)
		})
	}

	/**
	 * With device locale "fr", room "r1", type "TEXT" and text "hi", the payload is
	 * {"roomId":"r1","i18n":{"type":"TEXT","translations":[{"locale":{"code":"fr"},"translation":"hi"}]}}.
	 */
	fun sendMessage(roomId: String, message: CharSequence, type: String){
		val args = ArrayList<Pair<String, Any?>>()
		args.add(Pair("roomId", roomId))
		var jsonObj : JSONObject? = null
		try {
			jsonObj = JSONObject()
				.put("type", type)
				.put("translations", JSONArray().put(JSONObject()
					.put("locale", JSONObject().put("code", Locale.getDefault().language))
					.put("translation", message.toString())))
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		args.add(Pair("i18n", jsonObj))
		emit("postMessage", args)
	}

	/**
	 * Only the flags change here. The socket and its listeners stay in place for the library's own
	 * reconnection.
	 */
	private fun onDisconnect(){
		Log.d(false, LOG_TAG,  "onDisconnect");
		isConnecting = false
		isConnected = false
	};

	/**
	 * A full teardown: listeners are removed, the thread sleeps 500 ms on the event thread, and a
	 * new socket is built and subscribed.
	 */
	private fun onSessionClosed(){
		Log.d(false, LOG_TAG,  "onSessionClosed");
		close()
		Thread.sleep(500)
		reconnect("after session closed");
	};

	/**
	 * Marks the connection as live, then sends credentials at once. The server answers with
	 * "authenticated" or "unauthorized".
	 */
	private fun onConnect(apiKey: String){
		Log.d(false, LOG_TAG,  "onConnect idDs="+config.id);
		isConnecting = false
		isConnected = true

		val args = ArrayList<Pair<String, Any?>>()
		args.add(Pair("apikey", apiKey))
		args.add(Pair("connectorId", config.id))
		args.add(Pair("deviceId", NetUtils.getUUID(mContext)))
		args.add(Pair("deviceType", OSTypeEnum.ANDROID))
		// The spaceId is sent as a string, and "-1" is sent when galnovioConfig is null.
		args.add(Pair("spaceId", (config.galnovioConfig?.spaceId ?: -1L).toString()))
		args.add(Pair("token", token))

		emit("authentication", args)
	}

	/**
	 * "since" is sent only for a non-empty lastId. Without it, the server receives only the
	 * roomId.
	 */
	fun requestUpdateRoom(roomId: String, lastId: String?){
		Log.d(false, LOG_TAG,  "requestRoomUpdate : roomId="+roomId+" lastId="+lastId)
		val args = ArrayList<Pair<String, Any?>>()
		args.add(Pair("roomId", roomId))
		if(TextUtils.isNotEmpty(lastId)){
			args.add(Pair("since", lastId))
		}

		emit("requestRoomUpdate", args)
	}

	/**
	 * Notifies the callback first, then closes the socket directly. Unlike close(), this leaves
	 * the listeners attached, and the flags are reset by the onDisconnect call that follows in the
	 * handler.
	 */
	private fun onUnauthorized(arg: JSONObject){
		Log.d(LOG_TAG, "onUnauthorized " + arg)
		val eventChat = EventChat()
		eventChat.idDs = config.id
		eventChat.eventType = "UNAUTHORIZED"
		eventChat.apiKey= config.apiKey
		fireChange(eventChat)
		socket!!.close()
	}

	/**
	 * The order matters: the callback learns of the authentication, then the allowed message types
	 * are declared, and only then is the room list requested.
	 */
	private fun onAuthenticated(){
		Log.d(false, LOG_TAG, "onAuthenticated idDs="+config.id)
		val eventChat = EventChat()
		eventChat.idDs= config.id
		eventChat.eventType = "AUTHENTIFIED"
		eventChat.apiKey= config.apiKey
		fireChange(eventChat)

		// Sent as a JSON array of the six type names.
		emitTab("allowMessageType", arrayOf("TEXT", "IMAGE", "VIDEO", "URL", "SOUND",  "FILE"))

		requestListRoom(tags)
	}

	private fun onUpdateSubscribedRooms(rooms: List<ChatRoomV2>){
		val eventChat = EventChat()
		eventChat.idDs= config.id
		eventChat.apiKey= config.apiKey
		eventChat.eventType = "ROOM_LIST_RECEIVED"
		eventChat.listRoom= rooms
		fireChange(eventChat)
	}

	private fun onRoomsUpdated(rooms: List<ChatRoomV2>){
		val eventChat = EventChat()
		eventChat.idDs= config.id
		eventChat.apiKey= config.apiKey
		eventChat.eventType = "ROOM_UPDATED"
		eventChat.listRoom= rooms
		fireChange(eventChat)
	}

	private fun fireChange(event: EventChat){
		mCallback.fireChange(event)
	}

	/**
	 * With no data, the event is sent with only the ack. Otherwise each pair becomes a key of one
	 * JSONObject. Array values become a JSONArray of their toString() forms, and other values are
	 * put as they are. A JSONException is logged and the partly filled object is still sent.
	 */
	private fun emit(action: String, data: List<Pair<String, Any?>>? = null, ack: Ack? = null){
		Log.d(false, LOG_TAG, "emit (idDs=" +config.id+ ") : " + action + " data=" + debugData(data))
		if (data.isNullOrEmpty()) {
			socket?.emit(action, ack)
		}else {
			val json = JSONObject()

			try {
				data.forEach {
					when(it.second?.javaClass?.isArray == true){
						true -> {
							val array = JSONArray()
							for (o in it.second as Array<Any>) {
								array.put(o.toString())
							}
							json.put(it.first, array)
						}
						false -> json.put(it.first, it.second)
					}
				}
			} catch (e: JSONException) {
				Log.e(LOG_TAG, "JSONException = ${e.message}")
				e.printStackTrace()
			}
			Log.d(false, LOG_TAG,  "2emit (idDs="+config.id+ ") : " + action + " data=" + json+" socketIsNull="+(socket==null))
			socket?.emit(action, json, ack)
		}
	}

	/**
	 * A null or empty array sends the bare event; otherwise the strings go out as one JSONArray.
	 */
	private fun emitTab(action: String, data: Array<String>?){
		Log.d(false, LOG_TAG, "emitStr : " + action + "  data=" + Arrays.toString(data)+" socket="+socket)
		if(data.isNullOrEmpty()){
			socket?.emit(action)
		}
		else {
			val json = JSONArray()
			for(d in data){
				json.put(d)
			}
			socket?.emit(action, json)
		}
	}

	/**
	 * A non-null string is sent wrapped in braces, so "abc" becomes "{abc}". Null sends the bare
	 * event.
	 */
	private fun emitStr(action: String, data: String?){
		Log.d(false, LOG_TAG, "emitStr : " + action + " data=" + data+" socket="+socket)
		if(data != null){
			socket?.emit(action, "{$data}")
		}
		else {
			socket?.emit(action)
		}
	}

	private fun parseResultRoomCreateV2(jsonCreateRoom: JSONObject) : Pair<ChatRoomV2, List<ChatUserV2>>{
		val roomJSON = jsonCreateRoom.getJSONObject("room")

		return parseResultRoomV2(roomJSON)
	}

	/**
	 * The room id comes from "roomId", or from "id" when that key is absent. "roomName" is
	 * required, because getString throws a JSONException without it. Missing optional keys default
	 * to 0 for unreadCount and position, false for disableReply and null for the rest. The
	 * returned user list is always empty.
	 */
	private fun parseResultRoomV2(jsonRoom: JSONObject) : Pair<ChatRoomV2, List<ChatUserV2>>{

		val rddVect : ArrayList<ChatUserV2> = ArrayList<ChatUserV2>()
		val roomId = if(jsonRoom.has("roomId")) jsonRoom.getString("roomId") else jsonRoom.getString("id")
		val roomName = jsonRoom.getString("roomName")
		val lastId = if(jsonRoom.has("lastId")) jsonRoom.getString("lastId") else null

		val lastReadTimestamp = if(jsonRoom.has("lastReadTimestamp")) jsonRoom.getLong("lastReadTimestamp") else null
		val lastTimestamp = if(jsonRoom.has("lastTimestamp")) jsonRoom.getLong("lastTimestamp") else null
		val unreadCount = if(jsonRoom.has("unreadCount")) jsonRoom.getInt("unreadCount") else 0
		val imageUrl = if(jsonRoom.has("photoUrl")) jsonRoom.optString("photoUrl") else null
		val position = if(jsonRoom.has("position")) jsonRoom.getInt("position") else 0
		val disableReply = if(jsonRoom.has("disableReply")) jsonRoom.getBoolean("disableReply") else false

		val room = ChatRoomV2()
		room.roomId= roomId
		room.dialogName= roomName
		room.photoUrl = imageUrl
		room.position = position
		room.lastIdMessage = lastId
		room.isDisableReply = disableReply

		room.lastReadTimestamp = lastReadTimestamp
		room.lastTimestamp = lastTimestamp
		room.unreadCount = unreadCount

		return Pair(room, rddVect)
	}

	/**
	 * args[0] must be a JSONArray. A room that fails to parse is skipped and the others are kept.
	 * Users are merged by userId, and the first one seen wins.
	 */
	private fun parseResultRoomListV2(vararg args: Any) : Pair<List<ChatRoomV2>?, List<ChatUserV2>?>{
		var rddHashMap : HashMap<String, ChatUserV2>? = null
		var roomList : ArrayList<ChatRoomV2>? = null
		if(args.isNotEmpty()){
			val lj = args[0] as JSONArray
			Log.d(false, LOG_TAG, "receive : roomList List= " +lj)

			roomList = ArrayList<ChatRoomV2>()
			rddHashMap = HashMap<String,ChatUserV2>()

			for(i in 0 until lj.length()){
				try {
					val jsonRoom = lj.getJSONObject(i)
					val resultParseRoom = parseResultRoomV2(jsonRoom)

					//On reprend le lastRequest de ce qui se trouve déjà en réalm pour ne pas le modifier.
					ChatProvider.getRoomSync(config, resultParseRoom.first.roomId)?.let {
						Log.d(false, LOG_TAG, "receive : roomList update lastRequest for " + it.roomId)
						// The parsed room replaces the stored one, so copying lastRequestRealm
						// here keeps that value across a list refresh.
						resultParseRoom.first.lastRequestRealm = it.lastRequestRealm
					}

					roomList.add(resultParseRoom.first)

					resultParseRoom.second.forEach { rdd ->
						if (!rddHashMap.containsKey(rdd.userId)) {
							rddHashMap[rdd.userId] = rdd
						}
					}
				} catch (e: JSONException) {
					e.printStackTrace()
				}
			}
		}

		return Pair(roomList, rddHashMap?.let{ it.values.toList() })
	}

	/**
	 * Needs "roomId" and "messages". Any missing field in any message aborts the whole batch with
	 * null, before anything is stored. Each parsed message is marked unread, stored together with
	 * its sender, and then passed to image preloading.
	 */
	private fun parseResultRoomUpdated(vararg args: Any) : Pair<String, List<ChatMessageV2>>?{
		Log.d(false, LOG_TAG, "parseResultRoomUpdated")
		if(args.isNotEmpty()){
			val json = args[0] as JSONObject
			if(json.has("roomId")){
				try {

					val roomId = json.getString("roomId")
					val ljson = json.getJSONArray("messages")
					val messageVect = ArrayList<ChatMessageV2>()

					val rddVect = ArrayList<ChatUserV2>()
					for (i in 0 until ljson.length()) {
						val messageJSON : JSONObject = ljson.getJSONObject(i)

						val message = messageJSON.getString("message")
						val timestamp = messageJSON.getLong("timestamp")
						val id = messageJSON.getString("id")

						val fromJSON = messageJSON.getJSONObject("from")
						val displayName = fromJSON.getString("displayName")
						val externalId = fromJSON.getString("externalId")

						val rdd = ChatUserV2()
						rdd.userId = externalId
						rdd.displayName = displayName

						val messageEntityV2 = ChatMessageV2()
						messageEntityV2.messId = id
						messageEntityV2.from = rdd
						messageEntityV2.fromUserId = rdd.userId
						messageEntityV2.text= message
						messageEntityV2.timestamp = timestamp
						messageEntityV2.roomId = roomId
						messageEntityV2.isUnread = true


						rddVect.add(rdd)
						messageVect.add(messageEntityV2)
					}

					ChatProvider.storeMessages(config, messageVect, rddVect);
					preloadImage(messageVect);

					return Pair(roomId, messageVect)

				} catch (e: JSONException) {
					e.printStackTrace()
				}
			}
		}

		return null
	}

	/**
	 * "displayName" is optional and defaults to "". All other fields are required, and a missing
	 * one returns null without storing anything.
	 */
	private fun parseResultNewMessageV2(vararg args: Any) : Pair<String, ChatMessageV2>?{
		Log.d(false, LOG_TAG, "parseResultNewMessageV2")
		if(args.isNotEmpty()){
			val messageJSON : JSONObject = args[0] as JSONObject
			try {
				Log.d(LOG_TAG,  "Message recu = " + messageJSON)
				val roomId = messageJSON.getString("roomId")
				val messageId = messageJSON.getString("id")
				val messageText = messageJSON.getString("message")
				val timestampServer = messageJSON.getLong("timestamp")
				val fromObj = messageJSON.getJSONObject("from")
				val id = fromObj.getString("externalId")
				var displayName = ""
				if(fromObj.has("displayName")) {
					displayName = fromObj.getString("displayName")
				}

				val rdd = ChatUserV2()
				rdd.userId= id
				rdd.displayName = displayName

				val messageEntity = ChatMessageV2()
				messageEntity.messId= messageId
				messageEntity.from = rdd
				messageEntity.fromUserId= rdd.userId
				messageEntity.text = messageText
				messageEntity.timestamp = timestampServer
				messageEntity.roomId= roomId
				messageEntity.isUnread= true

				ChatProvider.storeMessage(config, messageEntity, rdd)
				preloadImage(messageEntity)

				return Pair(roomId, messageEntity)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
		}

		return null
	}

	/**
	 * Runs only when imageUrl is null or empty. A base64 text is decoded into a timestamp-named
	 * file under DCIM, while an http URL ending in ".gif" is downloaded there in the background.
	 * In both cases the text is cleared, imagePath is set and the message is stored again.
	 */
	private fun preloadImage(message: ChatMessageV2){
		if(!message.imageUrl.isNullOrEmpty()) return
		Log.d(false, LOG_TAG, "preloadImage : " + message.imagePath);
		val text = message.text
		if (text != null) {
			if (text.startsWith(patternB64)) { //encode 64
				val body64 = text.substring(patternB64.length)
				try {
					val chatDownloadDirectory = getChatDownloadDirectory()
					val file = File(chatDownloadDirectory, "chat_img_" + System.currentTimeMillis() + ".jpg");

					// Base64.decode throws IllegalArgumentException on malformed input. That is
					// caught below, and the message is left unchanged.
					val buffer: ByteArray = Base64.decode(body64, Base64.NO_WRAP)
					FileOutputStream(file).use { fileOutputStream ->
						fileOutputStream.write(buffer)
						fileOutputStream.flush()
					}
					val imagePath = file.absolutePath
					val img = ChatImageV2()
					img.imagePath = (imagePath)
					message.text = ("")
					message.imagePath = (imagePath)
					ChatProvider.storeMessage(config, message)
					Log.e(false, LOG_TAG, "imagePath = $imagePath")
				} catch (e: FileNotFoundException) {
					e.printStackTrace()
				} catch (e: IOException) {
					e.printStackTrace()
				} catch (e: IllegalArgumentException) {
					e.printStackTrace()
				}
			}
			else if(message.text != null && text.startsWith("http") && text.endsWith(".gif")){
				val chatDownloadDirectory = getChatDownloadDirectory()
				val file = File(chatDownloadDirectory, "chat_img_" + System.currentTimeMillis() + ".jpg");
				val imgUrl = text
				val galnovioCoreRepository = Injection.provideGalnovioCoreRepository()
				// The download runs on GlobalScope, so this method returns before the file exists.
				// The message is updated and stored again only after downloadUrl returns.
				GlobalScope.launch {
					galnovioCoreRepository.downloadUrl(imgUrl, file.absolutePath, false)
					val imagePath = file.absolutePath
					val img = ChatImageV2()
					img.imagePath = (imagePath)
					message.text = ("")
					message.imagePath = (imagePath)
					Log.e(false, LOG_TAG, "imagePath = $imagePath")
					ChatProvider.storeMessage(config, message)
				}
			}
		}
	}

	/**
	 * A null list does nothing; otherwise each message goes through the single-message overload in
	 * order.
	 */
	private fun preloadImage(messageVect: List<ChatMessageV2>?){
		messageVect?.forEach {
			preloadImage(it)
		}
	}
}
