/*
 * Checks small helpers of package app.ui.util, called here without imports, against real Android
 * objects supplied by the Robolectric runner: an application context, views, SQLite,
 * SharedPreferences and the main looper. Tests that touch settings write the "RenleLio"
 * preferences file that SessionManager reads. Most assertions pin exact outputs, so the argument
 * order of each helper call matters.
 */
package app.ui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.util.Xml
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.RenleLio.Fragment.FundraisingModule.Fundrising_Home_Fragment
import com.RenleLio.R
import com.RenleLio.Util.SQLiteDatabaseHandler
import com.RenleLio.Util.SessionManager
import com.estimote.sdk.connection.internal.DeviceProperty
import com.estimote.sdk.connection.internal.DeviceSettingBuilder
import com.estimote.sdk.connection.internal.SettingId
import com.estimote.sdk.connection.internal.bluerock.BlueRock
import com.estimote.sdk.connection.internal.protocols.PropertyDescriptor
import com.google.android.gms.measurement.internal.zzfl
import com.google.code.linkedinapi.client.impl.BaseLinkedInApiClient
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.services.android.navigation.v5.utils.abbreviation.AbbreviationArray
import com.paypal.android.sdk.fw
import com.sun.net.httpserver.HttpServer
import io.card.payment.i18n.StringKey
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.net.InetSocketAddress
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(org.robolectric.RobolectricTestRunner::class)
class StringViewHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun stringsAreAssembledInOrder() {
        // Arguments are joined in call order, with numbers as their decimal text.
        assertEquals("a1b2c", concatMixedFive("a", 1, "b", 2, "c"))
        // Expected "cde" is indices 2 to 4 of "abcdef".
        assertEquals("cde", substringTrimmedEnd("abcdef", 1, 2))
        assertEquals(4, subSequenceLength(3, 2, "abcdef", 1))
        // 7 is the four characters of "null" plus 3, so a null string counts as the text null.
        assertEquals(7, lengthPlusInt(null, 3))
        // -1 in 32-bit two's complement is all ones, printed as eight lowercase f with no sign.
        assertEquals("x=ffffffff", appendHexString(-1, StringBuilder("x=")))
        val builder = StringBuilder("k")
        // Appends in place: the same builder, now "k=v", goes on to appendIntString, and the empty
        // strings add nothing, giving "k=v12".
        appendWithSeparator(builder, "", '=', "v")
        assertEquals("k=v12", appendIntString(builder, 12, ""))
    }

    @Test
    fun arithmeticScalesAddsUnsignedAndRotates() {
        // Exact float equality holds because every input and the result are small whole numbers.
        assertEquals(11f, scaleAndOffset(5f, 1f, 2f, 3f))
        assertEquals(21, scaleSumOffset(2, 3, 4, 1))
        // 4294967295 is UInt.MAX_VALUE, and adding 2 wraps modulo 2^32 to 1.
        assertEquals(1u, addUnsignedInt(4294967295u, 2))
        // 0x40000000 + 0x40000000 = 0x80000000; rotating left by one carries the top bit round to
        // bit 0, giving 1 where a shift would give 0.
        assertEquals(1, rotateSumLeft(0x40000000, 0x40000000, 0, 1))
    }

    @Test
    fun buildersHoldTheirEntries() {
        // The second put under the same key replaces the first, leaving one entry holding "2".
        val values = createContentValuesPair("k", "1", "k", "2")
        assertEquals(1, values.size())
        assertEquals("2", values.getAsString("k"))
        assertEquals("v", createStringBundle("k", "v").getString("k"))
        assertEquals(mapOf("a" to "1", "b" to "2"), createTwoEntryMap("a", "1", "b", "2"))
        val map = LinkedHashMap<Any, Any>()
        // The returned list is the one stored in the map, so adding to it afterwards shows up in
        // map["k"].
        putNewListLinked(map, "k").add(5)
        assertEquals(listOf(5), map["k"])
        // Index -1 counts from the end: size 3 plus -1 is index 2, which holds 3.
        assertEquals(3, getFromEnd(listOf(1, 2, 3), -1))
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    @Test
    fun callbacksGetTheIndexedElement() {
        // The byte 255 is read as unsigned; as a signed Byte it would be -1.
        assertEquals(255, invokeUnsignedByte(ubyteArrayOf(1u, 255u), 1) { it.toInt() })
        assertEquals('b', invokeCharAt("abc", 1) { it })
    }

    @Test
    fun viewHelpersWorkOnRealViews() {
        val parent = FrameLayout(context)
        // With attachToRoot false, the inflated root itself comes back, a CardView, and not the
        // parent FrameLayout.
        assertTrue(inflateLayout(parent, R.layout.item_document, null, false) is CardView)
        val list = RecyclerView(context)
        assertTrue(appendExceptionLabel(list, StringBuilder()).contains("RecyclerView"))
        applyDefaultItemAnimator(list)
        assertTrue(list.itemAnimator is DefaultItemAnimator)
        assertEquals(8f, createRoundedDrawable(GradientDrawable.RECTANGLE, 8f).cornerRadius)
        val image = ImageView(context)
        setImageFromResource(context, R.drawable.arrow_left, image)
        assertTrue(image.drawable != null)
        val text = TextView(context)
        // "Hel" plus "lo" sets the text to "Hello", which matches "HELLO" when case is ignored.
        appendToTextView(StringBuilder("Hel"), "lo", text)
        assertTrue(textEqualsIgnoreCase(text, "HELLO"))
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // A new Canvas starts at save count 1, and two saves bring it to 3. Restoring to count 2
        // undoes one of them.
        canvas.save()
        canvas.save()
        restoreCanvasCount(0, canvas, 2, 0)
        assertEquals(2, canvas.saveCount)
    }

    @Test
    fun sessionColoursPaintViewsAndDrawables() {
        // Mode 0 is MODE_PRIVATE, and commit() writes synchronously, so the values are in place
        // before the session reads them.
        context.getSharedPreferences("RenleLio", 0).edit()
            .putString("top_back_color", "#102030").putString("fun_top_text_color", "#405060").commit()
        val session = SessionManager(context)
        val drawable = GradientDrawable()
        applyTopBackColor(session, drawable)
        // The colour must equal the stored one and not the getter's default.
        assertEquals(Color.parseColor("#102030"), drawable.color!!.defaultColor)
        val button = Button(context)
        applyFunTopTextColorButton(session, button)
        // Only fun_top_text_color is stored, so the button must take the fun_ text colour.
        assertEquals(Color.parseColor("#405060"), button.currentTextColor)
    }

    @Test
    fun broadcastsReachTheReceiverOfTheirAction() {
        // setup() drives the activity through create, start and resume, so the receiver is
        // registered on a live component.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var received = 0
        registerReceiverForAction("com.RenleLio.TEST", activity, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received++
            }
        })
        sendBroadcastAction("com.RenleLio.TEST", context)
        sendBroadcastAction("com.RenleLio.OTHER", context)
        // Robolectric queues broadcasts on the paused main looper; without idling it, received
        // would still be 0, and the second action, having no receiver, adds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received)
    }

    @Test
    fun intentExtraOfTheFragmentsActivityIsComparedIgnoringCase() {
        val intent = Intent(context, FragmentActivity::class.java).putExtra("mode", "Live")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        val fragment = Fundrising_Home_Fragment()
        // commitNow attaches the fragment before the check, which reads the extra of the
        // activity's intent; "Live" matches "LIVE" when case is ignored.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        assertTrue(intentExtraEqualsIgnoreCase(fragment, "mode", "LIVE"))
    }

    @Test
    fun advertisementCursorReadsTheSessionsMenu() {
        // The session's menu id is 4, so of the two rows for event 1 only the one with menu 4,
        // data "a", is expected.
        context.getSharedPreferences("RenleLio", 0).edit().putString("menuid", "4").commit()
        val handler = SQLiteDatabaseHandler(context)
        handler.writableDatabase.execSQL("INSERT INTO advertisement (event_id, menu_id, data) VALUES ('1', '4', 'a'), ('1', '5', 'b')")
        val cursor = queryAdvertisementCursor(SessionManager(context), handler, "1")
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        assertEquals("a", cursor.getString(cursor.getColumnIndexOrThrow("data")))
        // The test owns the cursor, as any caller of getAdvertiesMentData does, and closes it.
        cursor.close()
    }

    @Test
    fun jsonAndGeoJsonFloatsAndAbbreviations() {
        assertEquals(2.5f, getJsonFloat(JsonObject().apply { addProperty("w", 2.5) }, "w"))
        assertEquals(1.5f, getFeatureFloat(Feature.fromGeometry(null).apply { addNumberProperty("h", 1.5) }, "h"))
        val abbreviations = AbbreviationArray()
        // Expects 1 back and the "Avenue" entry stored at index 3 with abbreviation "Ave".
        assertEquals(1, putAbbreviation("Avenue", "Ave", abbreviations, 3))
        assertEquals("Ave", abbreviations[3].abbreviation)
    }

    @Test
    fun firebaseAndAgoraLogging() {
        logFirebaseInfo(zzfl(), "i")
        logFirebaseError(zzfl(), "e")
        logFirebaseWarning(zzfl(), "w")
        // ShadowLog records Log calls; the three helpers must log under tag FA at info, error and
        // warn, in that order.
        assertEquals(listOf(Log.INFO, Log.ERROR, Log.WARN), ShadowLog.getLogsForTag("FA").map { it.type })
        val builder = StringBuilder("n=")
        // The int is appended in place to the same builder, giving "n=3".
        logAppendedInt(builder, 3, "Agora")
        assertEquals("n=3", builder.toString())
    }

    @Test
    fun paymentKeysAppendTheirNames() {
        // Expects the builder's "x", then the object's text, then the separator and the suffix.
        assertEquals("x" + fw.a + "-1", appendPaymentObject(fw.a, StringBuilder("x"), "-", "1"))
        val key = StringKey.values()[0]
        // An enum key appends as its toString, then ":", then the empty suffix.
        assertEquals("$key:", appendStringKey(key, StringBuilder(), ":", ""))
    }

    @Test
    fun linkedInUrlsAreBuiltAndFetchedAndXmlSubtreesSkipped() {
        val client = BaseLinkedInApiClient()
        // The {id} placeholder is replaced by the value given for key id.
        assertEquals("https://in/people/42", buildLinkedInUrl(client, "https://in/people/{id}", "id", "42"))
        val url = buildLinkedInUrlWithEnums(client, "https://in/p:({fields})", "fields", linkedSetOf("a", "b"), mapOf("count" to 5))
        // linkedSetOf keeps insertion order, so the fields join as "a,b", and the map entry
        // becomes the query count=5.
        assertEquals("https://in/p:(a,b)?count=5", url.buildUrl())
        // Port 0 lets the system pick a free port, read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "{\"query\":\"${exchange.requestURI.query}\"}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val builder = client.createLinkedInApiUrlBuilder("http://127.0.0.1:${server.address.port}/people")
            val response = fetchLinkedInResponse(25, builder, "count", client, JsonObject::class.java) as JsonObject
            // The query must be exactly count=25, so 25 is sent under the name "count" and nothing
            // else is added.
            assertEquals("count=25", response.get("query").asString)
        } finally {
            server.stop(0)
        }
        val parser = Xml.newPullParser().apply { setInput(StringReader("<a><b><c/></b><d/></a>")) }
        parser.next()
        // Two next() calls move from the document start through tag a onto the start tag of b.
        parser.next()
        val warnings = ArrayList<String>()
        val logger = Logger.getAnonymousLogger().apply {
            addHandler(object : Handler() {
                override fun publish(record: LogRecord) { warnings.add(record.message) }
                override fun flush() {}
                override fun close() {}
            })
        }
        // Expects one warning, the prefix plus the tag name, and the parser left at the end of b,
        // so c is skipped and the next event is the start of d.
        logAndSkipXmlTree("skip ", "b", logger, parser)
        assertEquals(listOf("skip b"), warnings)
        assertEquals(XmlPullParser.START_TAG, parser.next())
        assertEquals("d", parser.name)
    }

    @Test
    fun estimoteSettingsKeepWhatTheyAreGiven() {
        val rock = BlueRock()
        // The builder must keep the same BlueRock instance, the version text and the bootloader
        // flag.
        val property = configureDeviceProperty(DeviceProperty.Builder(), rock, "4.1", true)
        assertSame(rock, property.blueRock)
        assertEquals("4.1", property.minSupportedAppVersion)
        assertTrue(property.availableInBootloader)
        val setting = buildDefaultSetting(DeviceSettingBuilder(), SettingId("power"))
        assertTrue(setting.readable && setting.writable)
        val list = ArrayList<Any>()
        addVersionedDescriptor(4, 2, PropertyDescriptor.Builder(), list)
        assertEquals(2, (list[0] as PropertyDescriptor).availableFrom!!.minor)
    }

    @Test
    fun objectWrapperIsReadFromAParcelAndAChannelCancelled() {
        val binder = Binder()
        val parcel = Parcel.obtain()
        parcel.writeStrongBinder(binder)
        // The parcel must be rewound to position 0, or the read would start past the binder.
        parcel.setDataPosition(0)
        // Within one process a parcel hands back the same Binder object, hence assertSame.
        assertSame(binder, readObjectWrapper(parcel).asBinder())
        val channel = Channel<Int>()
        assertFalse(channel.isClosedForReceive)
        // A new rendezvous channel is open; cancelling it closes it for receiving.
        cancelConsumedChannel(0, channel, RuntimeException("done"), 0)
        assertTrue(channel.isClosedForReceive)
    }
}
