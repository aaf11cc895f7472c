/*
 * Opens a user-info screen from a showuser link, either by numeric user id or from a serialized
 * user object carried in the link. parse only copies the userId, user and fromIdSection query
 * parameters and always returns true. run tries the id path first and the serialized path only
 * when no usable id exists. Both paths start a SimpleBackActivity with a USER_INFO section type.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.galnovio.utils.Params
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import java.io.ByteArrayInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import splitties.intents.intent

class ActionShowUser : ActionGenerique() {
    private var fromIdSection : String? = null
    private var userId : String? = null
    private var userStr : String? = null

    override fun getActionName(): String { return ACTION_NAME }

    override fun run(context: Context, appId: Long, projectId: Long) {
        // A missing or non-numeric userId gives null, and -1 is also refused. So userId=42 takes
        // the id path, while userId=-1 with a user parameter falls through to decoding.
        val iId : Long? =
                if (userId == null) null else userId?.toLongOrNull()
        if (iId != null && iId != - 1L) {
                context.startActivity(
                    SimpleBackActivity.extra.intent { _, extrasSpec ->
                        extrasSpec.sectionId = fromIdSection?.toLongOrNull() ?: -1
                        extrasSpec.detailLongId = iId
                        extrasSpec.sectionType = SectionTypeEnum.USER_INFO
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }
            else if (userStr != null){

                    context.startActivity(
                        SimpleBackActivity.extra.intent { _, extrasSpec ->
                            extrasSpec.sectionId = fromIdSection?.toLongOrNull() ?: -1
                            extrasSpec.sectionType = SectionTypeEnum.USER_INFO
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK

                            // Any decoding failure is caught here, inside the intent builder, so
                            // the activity is still started, only without the user arguments
                            // bundle.
                            try {
                            // The user parameter holds URL-safe Base64 of a Java-serialized
                            // object.
                            val arrayBase64 = Base64.decode( userStr, Base64.URL_SAFE )
                            val byteArrayInputStream = ByteArrayInputStream( arrayBase64 )
                            // Only classes in WSUser's own package, java.lang and java.util may be
                            // resolved. Subpackages do not match, so a class in
                            // java.util.concurrent is rejected.
                            val allowedPackages = setOf( WSUser::class.java.name.substringBeforeLast( '.' ), "java.lang", "java.util" )
                            val objectInputStream = object : ObjectInputStream( byteArrayInputStream ) {
                                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                                    val cls = super.resolveClass( desc )
                                    var type: Class<*> = cls
                                    // Arrays are judged by their innermost element type, so
                                    // String[][] is checked as java.lang.String. Primitive types
                                    // pass, and a class with no package is rejected.
                                    while (type.isArray) type = type.componentType!!
                                    if (!type.isPrimitive && type.name.substringBeforeLast( '.', "" ) !in allowedPackages) {
                                        throw InvalidClassException( desc.name, "Unexpected class" )
                                    }
                                    return cls
                                }
                            }

                            var user: WSUser ? = null
                            // A stream whose root object is not a WSUser yields null, which is
                            // logged below.
                            user = objectInputStream.readObject() as? WSUser
                            objectInputStream.close()
                            if(user != null)
                            {
                                extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap( Params.generateBundle( user ) )
                            }
                            else{
                                Log.e( "ActionShowUser", "User can't be decoded " )
                            }
                            } catch (e: Exception) {
                                Log.e( "ActionShowUser", "User can't be decoded " )
                            }
                        }
                    )

            }
            else{
                Log.e( "ActionShowUser", "unknow user" )
            }
    }

    override fun parse(uri: Uri): Boolean {
        super.parse( uri )
        userId = uri.getQueryParameter( "userId" )
        userStr = uri.getQueryParameter( "user" )
        fromIdSection = uri.getQueryParameter( "fromIdSection" )
        return true
    }

    companion object { const val ACTION_NAME = "showuser" }
}
