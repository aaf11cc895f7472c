/*
 * Implements the planner remote data source by sending each call as an HTTP request through a
 * PlannerV3RetrofitWS service that is built once, at construction, from the configured base URL.
 * auth sends the API key and secret as basic auth together with the user's JWT. Every other method
 * takes an accessToken and sends it as a bearer header, along with the API key, the secret and
 * config.tokenWs, to work with calendars, slots, slot filtering, current availability and
 * schedules. Each method runs on the IO dispatcher and checks its inputs first. It turns every
 * outcome, including any thrown exception, into a Resource success or error instead of throwing.
 */
package io.galnovio.ds.planner.v3.ws

import android.content.Context
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.IPlannerLocal
import io.galnovio.ds.planner.v3.IPlannerRemote
import io.galnovio.ds.planner.v3.ws.request.CurrentAvailability
import io.galnovio.ds.planner.v3.ws.request.FilterSlotRequest
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.request.FindCalendarRequest
import io.galnovio.ds.planner.v3.ws.request.ScheduleRequest
import io.galnovio.ds.planner.v3.ws.request.WSResources
import io.galnovio.ds.planner.v3.ws.response.AuthResponse
import io.galnovio.ds.planner.v3.ws.response.AvailabilityResponse
import io.galnovio.ds.planner.v3.ws.response.FilterSlotResponse
import io.galnovio.ds.planner.v3.ws.response.RemoveResponse
import io.galnovio.ds.planner.v3.ws.response.ScheduleResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.CoroutineContext
import retrofit2.HttpException

/**
 * Reads configDS for the base URL and the API key and secret, and config for the JWT and tokenWs.
 * local is used only to build the service. config is a var that every method reads at call time,
 * so a replaced config or a new tokenWs applies to the next request.
 */
internal class PlannerRemote(
    val context: Context,
    private val configDS: PlannerDS,
    local:IPlannerLocal,
    var config: IConfig
) :
    IPlannerRemote {

    companion object {
        const val LOG_TAG = "ResourcesRepo"
        /**
         * Factory that returns the interface type, so callers depend only on IPlannerRemote and
         * never on this internal class.
         */
        fun init(ctx: Context, configDS: PlannerDS, local: IPlannerLocal, config: IConfig): IPlannerRemote {
            return PlannerRemote(ctx, configDS,local, config)
        }
    }
    /**
     * Assigned once in init and never reassigned in this class, so every method shares one service
     * instance.
     */
    private var service: PlannerV3RetrofitWS
    private val job: CompletableJob = SupervisorJob()
    /**
     * Every method wraps its body in withContext with this context, so the blocking network work
     * runs on Dispatchers.IO under the class-wide SupervisorJob.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job


    init {
        // urlMS!! throws NullPointerException during construction if the URL is unset, so configDS
        // must hold its URL before init or the factory is called.
        service = PlannerV3RetrofitWS.create(context, configDS.urlMS!!, local)

    }


    /**
     * Exchanges the configured API key and secret plus the user's JWT for planner credentials. The
     * spaceId and language of galnovioConfig are sent along with them.
     */
    override suspend fun auth(galnovioConfig: IConfig): Resource<AuthResponse> = withContext(coroutineContext) {
        // The credentials are read fresh on each call, so a key changed in configDS is used by the
        // next auth without rebuilding this object.
        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey
        val tokenJwt = config.tokenJwt

        // Here null and empty values are both rejected for all three inputs. The other methods
        // reject only a null key or a blank accessToken, so an empty API key passes their check.
        // The same message is returned whichever of the three inputs is missing.
        if (tokenJwt.isNullOrEmpty() || apiKey.isNullOrEmpty() || secretKey.isNullOrEmpty()) {
            val messageError = "Config error : apikey and secretKey can't be null"
            Log.e(false, LOG_TAG, "exception : Config error : apikey and secretKey can't be null")
            return@withContext Resource.error("mess = $messageError")
        }
        // The API key and secret travel as basic-auth credentials, while the JWT and spaceId are
        // passed as separate arguments to service.auth.
        val auth = PlannerV3RetrofitWS.basicAuth(apiKey, secretKey)
        // If the parameter config has no language, the default locale from LocaleManager is sent
        // instead.
        val lang = galnovioConfig.lang?: LocaleManager.defautLocal
        // The numeric or other spaceId becomes a string through the template, so 42 is sent as
        // "42". A null spaceId stays null and is passed through as is.
        var spaceId = galnovioConfig.spaceId?.let{
            "$it"
        }
        try {
            // The JWT comes from the class's own config, while the language and spaceId come from
            // the galnovioConfig parameter, so the two configs can differ.
            val response = service.auth(auth, lang, tokenJwt, spaceId)

            // auth is the only method that checks the HTTP status and the body's success flag. It
            // gives a success only when the status is successful, the body is present and success
            // is true, and an error in all other cases.
            if (response.isSuccessful) {
               return@withContext response.body()?.let {
                    if (it.success)
                        Resource.success(it.data)
                    else {
                        Resource.error("empty !")
                    }
                } ?: kotlin.run {

                    Resource.error("empty !")
                }
            } else {
                return@withContext Resource.error("bouh ! ")
            }
        } catch (httpException: HttpException) {
            // Both catch blocks log the failure and return it as an error Resource that carries
            // the exception. Because the second catch takes any Throwable, no exception escapes
            // this method.
            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }
    }


    /**
     * [Calendar]
     */

    override suspend fun getCalendars(locale: String?, accessToken: String): Resource<List<Calendar>> = withContext(coroutineContext) {
        // The guard and the catch blocks below are repeated in every method that takes an
        // accessToken, so a change to one usually has to be made in all of them.
        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        // accessToken must contain a non-whitespace character, and both keys must be non-null.
        // Otherwise no request is made and an error is returned that includes the token value.
        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        // The accessToken is wrapped as a bearer authorization value, while the keys and tokenWs
        // are sent as their own arguments.
        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // apiKey!! and secretKey!! cannot fail here, because the guard above has already
            // returned when either is null.
            val response = service.getCalendars(bearer, apiKey!!, secretKey!!, config.tokenWs, locale)

            // Unlike auth, neither the status code nor a success flag is checked. A present body
            // always yields success with its data, and only a null body yields the "empty" error.
            val value = response.body()?.let {
                  Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }
    }

    override suspend fun createCalendar(calendar: Calendar?, accessToken: String): Resource<Calendar> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // A null calendar throws at !!. Because this happens inside try, the Throwable catch
            // turns it into an error Resource, and no request is sent.
            val request = calendar!!.toCreateUpdateCalendar()
            // The converted request goes in as the named calendar argument. Everything else is
            // passed by position, in the order the service method declares.
            val response = service.createCalendar(bearer, apiKey!!, secretKey!!, config.tokenWs, calendar = request)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    /**
     * The other methods follow the same guard, bearer, call and body-wrap pattern as getCalendars.
     */
    override suspend fun getCalendar(locale: String?, calendarId: String?, forceRefresh: Boolean, accessToken: String): Resource<Calendar> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // In this call the locale comes before the keys, unlike getCalendars. The positions
            // must match the service declaration, so check the order when editing.
            val response = service.getCalendar(bearer, locale, apiKey!!, secretKey!!, config.tokenWs, calendarId)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun updateCalendar(calendarId: String?, calendar: Calendar?, accessToken: String): Resource<Calendar> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // The same conversion as createCalendar is used, and the target id goes as a separate
            // argument next to the body.
            val request = calendar!!.toCreateUpdateCalendar()
            val response = service.updateCalendar(bearer, apiKey!!, secretKey!!, config.tokenWs, calendarId, request)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun deleteCalendar(calendarId: String?, accessToken: String): Resource<Number> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // calendarId may be null, and it is forwarded to the service without any check.
            val response = service.deleteCalendar(bearer, apiKey!!, secretKey!!, config.tokenWs, calendarId)

            val value: Resource<Number> = response.body()?.let {
                // The data is cast to RemoveResponse, and only its removed count is returned. If
                // data has another type, the ClassCastException is caught below and returned as an
                // error.
                val removeEntry = it.data as RemoveResponse
                Resource.success(removeEntry.removed)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun getCalendarsForResource(resourceId: String?, locale: String?, accessToken: String): Resource<List<Calendar>> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)

        try {
            // The resource id is wrapped in a request body and not sent as a path or query value.
            // A null resourceId is wrapped as is.
            val request = FindCalendarRequest(resourceId)


            // locale comes right after tokenWs here, followed by the request body.
            val response = service.getCalendarsForResource(bearer, apiKey!!, secretKey!!, config.tokenWs, locale, request)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    /**
     * [Slot]
     */



    override suspend fun createSlot(locale: String?, calendarId: String?, slots: List<Slot>, accessToken: String): Resource<List<Slot>> = withContext(coroutineContext) {


        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {

            // Each Slot is converted one to one and in order, so an empty slots list sends an
            // empty list.
            val request = slots.map {
                it.toCreateSlot()
            }

            // All converted slots go to calendarId in one call, and the body's data is returned as
            // the list of created slots.
            val response = service.addSlot(bearer, apiKey!!, secretKey!!, config.tokenWs, locale, calendarId, request)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }


    }

    override suspend fun getSlots(locale: String?, calendarId: String?, accessToken: String): Resource<List<Slot>> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // This fetches every slot of one calendar. getSlot below adds a slotId to select a
            // single slot.
            val response = service.getSlots(bearer, apiKey!!, secretKey!!, config.tokenWs, locale, calendarId)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun getSlot(locale: String?, calendarId: String?, slotId: String?, accessToken: String): Resource<Slot> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // The order is calendarId, then locale, then slotId, which differs from getSlots,
            // where locale comes before calendarId.
            val response = service.getSlot(bearer, apiKey!!, secretKey!!, config.tokenWs, calendarId, locale, slotId)

            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun updateSlot(calendarId: String?, slotId: String?, slot: Slot?, accessToken: String): Resource<Slot> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // A null slot throws at !! and becomes an error Resource through the Throwable catch,
            // before any request is sent.
            val request = slot!!.toUpdateSlot()
            // Both ids are sent apart from the converted body, and the body holds only what
            // toUpdateSlot produces.
            val response = service.updateSlot(bearer, apiKey!!, secretKey!!, config.tokenWs, calendarId, slotId, request)
            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }
            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun deleteSlot(calendarId: String?, slotId: String?, accessToken: String): Resource<Number> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        try {
            // It works like deleteCalendar, but both the calendar and the slot ids are passed.
            val response = service.deleteSlot(bearer, apiKey!!, secretKey!!, config.tokenWs, calendarId, slotId)

            val value: Resource<Number> = response.body()?.let {
                // The same cast as deleteCalendar is used, and only the number removed is
                // returned. A mismatched data type becomes an error Resource.
                val removeEntry = it.data as RemoveResponse
                Resource.success(removeEntry.removed)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    //-----  High level capabilities ---------
    override suspend fun filterSlots(locale: String?, appId: String?, startDate: Date?, endDate: Date?, filters: Filters?, resource: List<WSResources>?, ownerId:String?, accessToken: String): Resource<List<Slot>> = withContext(coroutineContext) {

        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        // The guard runs before the request is built, so rejected input never creates a
        // FilterSlotRequest.
        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)

        // Every argument is copied as is onto the request. Null dates, filters or resources are
        // not replaced with defaults.
        val request = FilterSlotRequest().apply {
            this.appId = appId
            this.ownerId = ownerId
            this.startDate = startDate
            this.endDate = endDate
            this.filters = filters
            this.resources = resource
        }

        try {
            // The filtered-slot endpoint takes the locale as a separate argument, while every
            // filter criterion travels in the request body.
            val response = service.filterSlot(bearer, apiKey!!, secretKey!!, config.tokenWs, locale, request)
            val value: Resource<List<Slot>> = response.body()?.let {
                // The response holds one entry per calendar, each with its own slots. These are
                // flattened into a single list in response order. For example, entry A with 2
                // slots and entry B with 1 slot give 3 slots: two tagged A, then one tagged B.
                val rm = mutableListOf<Slot>()
                // each slot is tagged with the id of the calendar it was returned for
                (it.data as List<FilterSlotResponse>).forEach { availability ->
                    availability.slots.forEach { slot ->
                        slot.calendarId = availability.id
                        // The slot objects from the response are changed in place by setting
                        // calendarId before they are added. Because of type erasure, the cast to
                        // List checks only that data is a list, so a wrong element type fails
                        // inside the loop and is caught as an error.
                        rm.add(slot)
                    }
                }
                // If no calendar matched, this is a success holding an empty list, not the "empty"
                // error.
                Resource.success(rm)
            }?: kotlin.run {
                Resource.error("empty")
            }
            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }

    }

    override suspend fun getCurrentAvailability(
        availabilityViewInterval: Int,
        ids: List<String>?,
        accessToken: String
    ): Resource<AvailabilityResponse> = withContext(coroutineContext) {
        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)

        // The view interval and the ids are sent together in one request body. ids may be null and
        // is passed through as is.
        val availability =  CurrentAvailability(availabilityViewInterval, ids)
        try {
            // The response data is returned whole as an AvailabilityResponse, without any
            // reshaping.
            val response = service.getCurrentAvailability(bearer, apiKey!!, secretKey!!, config.tokenWs, availability)
            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }
    }

    override suspend fun getSchedule(
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        ids: List<String>?,
        accessToken: String
    ): Resource<List<ScheduleResponse>> = withContext(coroutineContext) {
        val apiKey = configDS.apiKey
        val secretKey = configDS.secretKey

        if (accessToken.isBlank() || apiKey == null || secretKey == null) {
            Log.e(false, LOG_TAG, "exception accessToken is empty")
            return@withContext Resource.error("accessToken is empty = $accessToken")
        }

        val bearer = PlannerV3RetrofitWS.bearerAuth(accessToken)
        // The schedule request is built from the four arguments in the order the ScheduleRequest
        // constructor takes them.
        val request = ScheduleRequest(appId, startDate, endDate, ids)
        try {
            val response = service.getSchedule(bearer, apiKey!!, secretKey!!, config.tokenWs, request)

            // Each ScheduleResponse from the data is returned unchanged, and only a null body
            // turns into the "empty" error.
            val value = response.body()?.let {
                Resource.success(it.data)
            }?: kotlin.run {
                Resource.error("empty")
            }

            return@withContext value
        } catch (httpException: HttpException) {

            Log.e(false, LOG_TAG, "httpException : ${httpException.code()} mess= ${httpException.message()}")
            return@withContext Resource.error("httpException : ${httpException.code()} mess= ${httpException.message()}", httpException)
        } catch (exception: Throwable) {
            Log.e(false, LOG_TAG, "exception : ${exception.message}")
            return@withContext Resource.error("mess = ${exception.message}", exception)
        }
    }
}
