package io.galnovio.backend

import android.app.Application
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.galnovio.dataprovider.utils.GsonHelper
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.planner.ws.request.RequestCheckin
import io.galnovio.ds.forms.ws.FormsRetrofitWS
import io.galnovio.ds.forms.ws.request.AddRecordRequest
import io.galnovio.ds.forms.ws.request.FindRequest
import io.galnovio.ds.forms.ws.request.IncrementRequest
import io.galnovio.utils.NetUtils
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's jobs against the back-end stand-in, with requests shaped as the app's clients send
 * them (the app's own FormsRetrofitWS where it compiles) and answers read with the app's beans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendJobsTest {

    private class Answer(val code: Int, val body: String, val header: (String) -> String?) {
        fun json(): JsonObject = JsonParser.parseString(body).asJsonObject
        fun array(): JsonArray = JsonParser.parseString(body).asJsonArray
    }

    private lateinit var base: String
    private val http = OkHttpClient()

    @Before
    fun start() {
        base = BackendStandIn.start(0)
    }

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty("galnovio.backend.tokenTtl")
    }

    private fun call(method: String, path: String, body: String? = null, headers: Map<String, String> = emptyMap()): Answer {
        val builder = Request.Builder().url(base + path)
        headers.forEach { (name, value) -> builder.header(name, value) }
        builder.method(method, body?.toRequestBody("application/json".toMediaType()))
        http.newCall(builder.build()).execute().use { response ->
            return Answer(response.code, response.body!!.string()) { response.header(it) }
        }
    }

    private fun post(path: String, body: Any, headers: Map<String, String> = emptyMap()) =
        call("POST", path, GsonHelper.gson.toJson(body), headers)

    /** The hash the app's IConfig makes to log in: SHA-256(secret + time + SHA-256(password)). */
    private fun loginRequest(secret: String, login: String, password: String, appId: Long?): Map<String, Any?> {
        val time = System.currentTimeMillis()
        return mapOf("login" to login, "appId" to appId, "projectId" to appId, "time" to time, "osType" to "ANDROID",
            "deviceId" to "device-1", "hash" to NetUtils.SHA256(secret + time + NetUtils.SHA256(password)))
    }

    @Test
    fun viewerLogsInSeesItsAndItsTeamsAppsAndLogsOut() {
        assertEquals(401, post("/viewer/authenticate", loginRequest("secret", "viewer@galnovio.test", "wrong", null)).code)
        val login = post("/viewer/authenticate", loginRequest("secret", "viewer@galnovio.test", "viewer", null))
        assertEquals(200, login.code)
        val token = login.header("Authtoken")!!
        assertEquals("Demo team", login.json().getAsJsonArray("teams")[0].asJsonObject["title"].asString)

        val own = post("/viewer/list", emptyMap<String, Any>(), mapOf("authtoken" to token)).array()
        assertEquals(listOf("Galnovio Demo", "Offices (popup login)", "Offices (enrol by mail)", "Offices (enrol by SMS)"), own.map { it.asJsonObject["appName"].asString })
        assertEquals(3, own[0].asJsonObject.getAsJsonArray("children")[0].asJsonObject["appId"].asLong)
        val team = post("/viewer/list", mapOf("owner" to "owner-team"), mapOf("authtoken" to token)).array()
        assertEquals("team-secret", team[0].asJsonObject["secret"].asString)
        assertEquals(403, post("/viewer/list", mapOf("owner" to "someone-else"), mapOf("authtoken" to token)).code)

        assertEquals(200, post("/viewer/favorite/set", mapOf("appId" to 2, "isFavorite" to true), mapOf("authtoken" to token)).code)
        val favorites = post("/viewer/favorite/list", emptyMap<String, Any>(), mapOf("authtoken" to token)).array()
        assertEquals(listOf(1L, 2L), favorites.map { it.asJsonObject["appId"].asLong })

        assertEquals(200, post("/viewer/logout", emptyMap<String, Any>(), mapOf("authtoken" to token)).code)
        assertEquals(401, post("/viewer/list", emptyMap<String, Any>(), mapOf("authtoken" to token)).code)
    }

    @Test
    fun appOpensPubliclyThenItsUserLogsInAndSeesEverySection() {
        val time = System.currentTimeMillis()
        val publicHash = NetUtils.SHA256("demo-secret$time")
        val publicRequest = mapOf("appId" to 1, "projectId" to 1, "time" to time, "hash" to publicHash, "deviceId" to "device-1")
        assertEquals(401, post("/userws/authenticate/public", publicRequest, mapOf("authtoken" to NetUtils.SHA256("other$time"))).code)
        val session = post("/userws/authenticate/public", publicRequest, mapOf("authtoken" to publicHash))
        val publicToken = session.header("Authtoken")!!

        val publicData = GsonHelper.gson.fromJson(
            post("/app/data", mapOf("appId" to 1, "dataDescr" to "ALL"), mapOf("authtoken" to publicToken)).body,
            ApplicationDetail::class.java)
        assertEquals("MIXED", publicData.structure!!.subscriptionType)
        assertTrue(publicData.content!!.sections!!.all { it.publicAccess })

        assertEquals(401, post("/userws/authenticate", loginRequest("demo-secret", "user@galnovio.test", "nope", 1)).code)
        assertEquals(400, post("/userws/authenticate", loginRequest("demo-secret", "user@galnovio.test", "user", null)).code)
        val login = post("/userws/authenticate", loginRequest("demo-secret", "user@galnovio.test", "user", 1))
        val auth = GsonHelper.gson.fromJson(login.body, AppAuthenticateResponse::class.java)
        assertEquals("Ulysse", auth.user!!.firstname)
        val userToken = login.header("Authtoken")!!

        val data = GsonHelper.gson.fromJson(
            post("/app/data", mapOf("appId" to 1, "dataDescr" to "ALL"), mapOf("authtoken" to userToken)).body,
            ApplicationDetail::class.java)
        val types = data.content!!.sections!!.map { it.type }.toSet()
        assertEquals(SectionTypeEnum.values().map { it.value }.toSet(), types)
        val planner = data.content!!.datasources!!.dataPlanners[0]
        assertEquals(base, planner.urlMS)
        // Nothing changed since: only "up to date".
        val again = post("/app/data", mapOf("appId" to 1, "dataDescr" to "ALL", "lastUpdate" to data.lastUpdate), mapOf("authtoken" to userToken)).json()
        assertTrue(again["upToDate"].asBoolean)
        assertFalse(again.has("content"))

        // The user's data needs the user: the public token is refused, the session's hash is not.
        assertEquals(401, post("/userws/badges", mapOf("appId" to 1), mapOf("authtoken" to publicToken)).code)
        val now = System.currentTimeMillis()
        val byHash = post("/userws/badges", mapOf("appId" to 1, "login" to "user@galnovio.test", "time" to now,
            "hash" to NetUtils.SHA256(auth.sessionId + now)))
        assertEquals(3, byHash.json()["global"].asInt)

        val refreshed = post("/userws/refreshToken", mapOf("appId" to 1, "refreshToken" to auth.refreshToken))
        assertEquals(200, refreshed.code)
        assertEquals(401, post("/userws/refreshToken", mapOf("appId" to 1, "refreshToken" to "unknown")).code)
    }

    @Test
    fun dataServerTokenExpiresAndIsRefreshed() {
        BackendStandIn.stop()
        System.setProperty("galnovio.backend.tokenTtl", "2")
        base = BackendStandIn.start(0)
        val basic = "Basic " + Base64.getEncoder().encodeToString("resources-key:resources-secret".toByteArray())
        val headers = mapOf("grant-type" to "api_key", "locale" to "fr", "spaceId" to "")
        assertEquals(401, call("GET", "/api/auth", null, headers + ("Authorization" to "Basic " +
            Base64.getEncoder().encodeToString("resources-key:wrong".toByteArray()))).code)
        val auth = call("GET", "/api/auth", null, headers + ("Authorization" to basic)).json()
        val path = "/api/resources?spaceId=&returnedFields=id&withChild=true&withType=true&deep=1"
        val resources = call("GET", path, null, mapOf("Authorization" to "Bearer " + auth["token"].asString, "locale" to "fr")).array()
        val hq = resources.first { it.asJsonObject["id"].asString == "res-hq" }.asJsonObject
        assertEquals("Siège", hq["title"].asString)
        assertEquals(2, hq.getAsJsonArray("childrens").size())

        Thread.sleep(2100)
        assertEquals(401, call("GET", path, null, mapOf("Authorization" to "Bearer " + auth["token"].asString, "locale" to "fr")).code)
        val refresh = post("/api/auth/refresh", mapOf("token" to auth["token"].asString, "refreshToken" to auth["refreshToken"].asString)).json()
        assertEquals(200, call("GET", path, null, mapOf("Authorization" to "Bearer " + refresh["token"].asString, "locale" to "fr")).code)
        // A refresh token is good once.
        assertEquals(401, post("/api/auth/refresh", mapOf("token" to "", "refreshToken" to auth["refreshToken"].asString)).code)
    }

    @Test
    fun formRecordsGoThroughTheAppsFormsClient() = runBlocking {
        val login = post("/userws/authenticate", loginRequest("demo-secret", "user@galnovio.test", "user", 1))
        val bearer = "GalnovioBearer " + login.header("Authtoken")
        val ws = FormsRetrofitWS.create(RuntimeEnvironment.getApplication(), base)

        val added = ws.addRecord(bearer, "forms-key", "forms-secret", AddRecordRequest().apply {
            formName = "feedback"
            fields = mapOf("rating" to 4, "author" to "Ulysse")
        })
        assertTrue(added.body()!!.success)
        val found = ws.find(bearer, "forms-key", "forms-secret", FindRequest().apply {
            formName = "feedback"
            criteria = mapOf("author" to "Ulysse")
        }).body()!!
        assertEquals(1, found.data!!.size)
        val id = (found.data!![0] as Map<*, *>)["_id"] as String
        val increment = ws.incrementField(bearer, "forms-key", "forms-secret", IncrementRequest().apply {
            formName = "feedback"
            recordId = id
            fieldName = "rating"
        }).body()!!
        assertEquals(5, increment.data!!.newValue)

        assertEquals(401, ws.find(bearer, "forms-key", "wrong", FindRequest().apply { formName = "feedback" }).code())
        assertEquals(401, ws.find("GalnovioBearer nope", "forms-key", "forms-secret", FindRequest().apply { formName = "feedback" }).code())
        assertEquals(400, ws.find(bearer, "forms-key", "forms-secret", FindRequest()).code())
    }

    @Test
    fun plannerSlotsAndCheckInsAreSharedBetweenTheirClients() {
        val userToken = post("/userws/authenticate", loginRequest("demo-secret", "user@galnovio.test", "user", 1)).header("Authtoken")!!
        val basic = "Basic " + Base64.getEncoder().encodeToString("planner-key:planner-secret".toByteArray())
        val auth = call("GET", "/api/auth", null, mapOf("Authorization" to basic, "grant-type" to "api_key", "locale" to "en",
            "application-token" to userToken, "spaceId" to "")).json()
        assertTrue(auth["success"].asBoolean)
        val v3 = mapOf("Authorization" to "Bearer " + auth.getAsJsonObject("data")["token"].asString, "apikey" to "planner-key",
            "secretkey" to "planner-secret", "locale" to "en")
        val slot = mapOf("title" to mapOf("en" to "Review"), "startDate" to "2030-01-01T10:00:00.000+0100",
            "endDate" to "2030-01-01T11:00:00.000+0100")
        assertEquals(400, call("POST", "/api/calendars/cal-1/slots", GsonHelper.gson.toJson(listOf(slot - "title")), v3).code)
        val created = call("POST", "/api/calendars/cal-1/slots", GsonHelper.gson.toJson(listOf(slot)), v3).json()
        val slotId = created.getAsJsonArray("data")[0].asJsonObject["id"].asString
        assertEquals("2030-01-01T09:00:00.000+0000", created.getAsJsonArray("data")[0].asJsonObject["startDate"].asString)

        val v2 = mapOf("x-application-token" to userToken, "x-client-id" to "1", "x-version-id" to "1", "locale" to "en")
        val details = post("/api/planner/v2/getDetailsPlanners", mapOf("filters" to mapOf("plannerId" to listOf("cal-1"),
            "timeslotId" to listOf(slotId))), v2).json()
        val timeslot = details.getAsJsonArray("data")[0].asJsonObject.getAsJsonObject("planner").getAsJsonArray("timeslots")[0].asJsonObject
        assertEquals("Review", timeslot["title"].asString)

        // Check-in to the kick-off needs its audio code (SetCheckinRequest's shape).
        val checkin = mapOf("poi" to "res-room-1", "services" to mapOf("timeslotId" to "slot-1"),
            "detectors" to mapOf("audio" to mapOf("id" to "0000")))
        assertEquals(403, multipart("/api/checkin/v1/setCheckin", GsonHelper.gson.toJson(checkin), v2).code)
        val done = multipart("/api/checkin/v1/setCheckin", GsonHelper.gson.toJson(checkin + ("detectors" to mapOf("audio" to mapOf("id" to "4242")))), v2)
        assertEquals(1, done.json().getAsJsonObject("data")["position"].asInt)
        val summary = post("/api/checkin/v1/getCheckinsSummary", RequestCheckin().apply { timeslotsId = arrayOf("slot-1") }, v2).json()
        val status = summary.getAsJsonArray("data")[0].asJsonObject
        assertEquals("101", status.getAsJsonArray("checked")[0].asString)
        assertEquals("102", status.getAsJsonArray("notchecked")[0].asString)
    }

    private fun multipart(path: String, checkinInfo: String, headers: Map<String, String>): Answer {
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("checkinInfo", null, checkinInfo.toRequestBody(okhttp3.MultipartBody.FORM))
            .build()
        val builder = Request.Builder().url(base + path).post(body)
        headers.forEach { (name, value) -> builder.header(name, value) }
        http.newCall(builder.build()).execute().use { response ->
            return Answer(response.code, response.body!!.string()) { response.header(it) }
        }
    }

    @Test
    fun questionsAndIndoorMapAnswerTheirModules() {
        val userToken = post("/userws/authenticate", loginRequest("demo-secret", "user@galnovio.test", "user", 1)).header("Authtoken")!!
        val questions = mapOf("apiKey" to "questions-key", "secretKey" to "questions-secret", "Authorization" to "Galnovio $userToken",
            "getanswersevenifanswered" to "0", "locale" to "en")
        assertEquals(listOf("q-nps", "q-topics"), call("GET", "/api/questions", null, questions).array().map { it.asJsonObject["id"].asString })
        assertEquals(400, post("/api/questions/q-nps/answers", listOf(mapOf("value" to "11")), questions).code)
        assertEquals(200, post("/api/questions/q-nps/answers", listOf(mapOf("value" to "9")), questions).code)
        assertEquals(listOf("q-topics"), call("GET", "/api/questions", null, questions).array().map { it.asJsonObject["id"].asString })
        assertEquals(401, call("GET", "/api/questions", null, questions + ("secretKey" to "wrong")).code)

        assertEquals(401, call("GET", "/v1/venues?api_key=wrong").code)
        val hits = post("/v1/search?api_key=map-api-key", mapOf("query" to "room", "venueId" to "venue-1", "objectClass" to listOf("place"))).json()
        assertEquals(listOf("Room Alpha", "Room Beta"), hits.getAsJsonArray("hits").map { it.asJsonObject["name"].asString })
        val direction = post("/v1/directions?api_key=map-api-key", mapOf("from" to mapOf("placeId" to "place-1"),
            "to" to listOf(mapOf("placeId" to "place-3")), "isAccessible" to true)).json()
        val routes = direction.getAsJsonArray("routes")
        assertEquals(2, routes.size())
        assertEquals("elevator", routes[0].asJsonObject["connectorTypeTo"].asString)
        assertNotNull(direction["traveltime"])
    }
}
