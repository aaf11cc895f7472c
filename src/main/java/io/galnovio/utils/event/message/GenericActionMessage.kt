package io.galnovio.utils.event.message

import android.util.Base64

import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.SyncTypeEnum

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class GenericActionMessage(var action: String?) : EventProcess() {


    override fun toString(): String {
        return "GenericActionMessage{" +
                "action='" + action + '\'' +
                '}'
    }

    companion object {

        const val ACTION_LOGOUT = "logout"

        const val ACTION_SETTINGS = "galnovio://settings"

        const val ARG_SECTION_ID = "sectionId"
        /**
         * Private, so only getSyncPluginAction writes this parameter name.
         */
        private const val ARG_SYNC_FORCE_DL = "forceDl"

        const val PARAM_ACTION_CREATE = "CREATE"
        const val PARAM_CHAT_GO_TO_ROOM = "goToRoom"

        fun getSyncAction(type: SyncTypeEnum): String {
            return "galnovio://sync/" + type.value
        }

        /**
         * With a login, appends it as the login query parameter; with null, returns the bare login
         * action.
         */
        fun getLoginAction(login: String?): String {
            return if (login != null) {
                "gamo://login?login=$login"
            } else {
                "gamo://login"
            }
        }

        fun getShowUserAction(fromIdSection: Long, idUser: Long): String {
            return "galnovio://showuser?fromIdSection=$fromIdSection&userId=$idUser"
        }

        fun getShowUserAction(fromIdSection: Long, user: WSUser): String {
            // The user is serialized and passed inline as URL-safe Base64
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            // writeObject needs WSUser and everything it references to be Serializable, otherwise
            // it throws.
            oos.writeObject(user)
            // Closing flushes buffered object data into baos before its bytes are read below.
            oos.close()
            // NO_WRAP and NO_PADDING keep the text free of newlines and trailing '=' so it fits in
            // one query value.
            return "galnovio://showuser?fromIdSection=$fromIdSection&user=" + Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

        fun getCreateChatWith(sectionId: Long, userId: String): String {
            return "galnovio://MS/CHAT/CREATE/params?"+ARG_SECTION_ID+"=" + sectionId + "&"+PARAM_CHAT_GO_TO_ROOM+"=" + userId
        }

        fun getSyncPluginAction(sectionId: Long?=null, forceDl : Boolean = false) : String {
            return if (sectionId != null)
                "gamo://MS/PLUGIN/SYNC?"+ARG_SECTION_ID+"="+sectionId+"&"+ARG_SYNC_FORCE_DL+"=$forceDl"
            else
                "gamo://MS/PLUGIN/SYNC"
        }

        fun getSelectSpace(spaceId: Long?=null) : String {
            // A null spaceId yields the bare switchSpace action; otherwise the id becomes a path
            // segment.
            return if (spaceId != null) {
                "gamo://switchSpace/$spaceId"
            } else "gamo://switchSpace"
        }

        fun getChangePwdAction() : String {
            return  "galnovio://changePassword"
        }

        fun getInterestCenterAction() : String {
            return  "gamo://subscription"
        }

        fun getLogoutAction() : String {
            return  "gamo://logout"
        }

    }
}
