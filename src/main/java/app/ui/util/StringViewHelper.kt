@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.exceptionLabel

import com.RenleLio.Fragment.FundraisingModule.Fundrising_Home_Fragment
import com.RenleLio.Util.SQLiteDatabaseHandler
import com.RenleLio.Util.SessionManager
import com.estimote.sdk.connection.internal.DeviceProperty
import com.estimote.sdk.connection.internal.DeviceSettingBuilder
import com.estimote.sdk.connection.internal.SettingId
import com.estimote.sdk.connection.internal.bluerock.BlueRock
import com.estimote.sdk.connection.internal.protocols.PropertyDescriptor
import com.estimote.sdk.connection.settings.DeviceSetting
import com.estimote.sdk.connection.settings.Version
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.measurement.internal.zzfl
import com.google.code.linkedinapi.client.constant.LinkedInApiUrls
import com.google.code.linkedinapi.client.impl.BaseLinkedInApiClient
import com.google.code.linkedinapi.schema.xpp.XppUtils
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.impl.auth.NTLMEngineImpl
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.services.android.navigation.v5.utils.abbreviation.AbbreviationArray
import com.paypal.android.sdk.fw

import io.agora.rtc.internal.Logging
import io.card.payment.i18n.StringKey

import java.io.File
import java.io.IOException
import java.util.logging.Logger

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

fun buildLinkedInUrl(client: BaseLinkedInApiClient, s: String, s1: String, s2: String): String {
    return client.createLinkedInApiUrlBuilder(s).withField(s1, s2).buildUrl()
}

fun createContentValues(s: String, s1: String): ContentValues {
    return ContentValues().apply { put(s, s1) }
}

fun appendPaymentObject(paymentObject: fw, builder: StringBuilder, s: String, s1: String): String {
    // The builder is mutated, and the whole accumulated contents are returned, not just the
    // appended part.
    builder.append(paymentObject.toString()).append(s).append(s1)
    return builder.toString()
}

fun logFirebaseInfo(measurement: zzfl, s: String) {
    measurement.zzat().zzb().zza(s)
}

fun appendStringKey(key: StringKey, builder: StringBuilder, s: String, s1: String): String {
    builder.append(key.toString()).append(s).append(s1)
    return builder.toString()
}

fun logFirebaseError(measurement: zzfl, s: String) {
    measurement.zzat().zze().zza(s)
}

fun concatStringInt(s: String, i: Int): String {
    return s + i
}

fun logFirebaseWarning(measurement: zzfl, s: String) {
    measurement.zzat().zzk().zza(s)
}

fun substringTrimmedEnd(s: String, i: Int, i1: Int): String {
    // Drops i1 characters from the front and i from the end: ("abcdef", 1, 2) gives "cde". Throws
    // if i1 exceeds s.length - i.
    return s.substring(i1, s.length - i)
}

fun sendBroadcastAction(s: String, context: Context) {
    // Only the action is set, so every receiver registered for s gets this broadcast.
    context.sendBroadcast(Intent(s))
}

fun concatStringIntString(s: String, i: Int, s1: String): String {
    return s + i + s1
}

fun formatFragmentLabel(s: String, fragment: Fragment) {
    s + fragment
}

fun concatStringIntStringInt(s: String, i: Int, s1: String, i1: Int): String {
    return s + i + s1 + i1
}

fun registerReceiverForAction(s: String, activity: FragmentActivity, receiver: BroadcastReceiver) {
    // The receiver only matches intents with action s. It must be unregistered before the activity
    // is destroyed.
    activity.registerReceiver(receiver, IntentFilter(s))
}

fun concatMixedFive(s: String, i: Int, s1: String, i1: Int, s2: String): String {
    // Example: ("a", 1, "b", 2, "c") gives "a1b2c".
    return s + i + s1 + i1 + s2
}

@Throws(IOException::class, XmlPullParserException::class)
fun logAndSkipXmlTree(s: String, s1: String, logger: Logger, parser: XmlPullParser) {
    // The two parts are joined without a separator. The warning is logged before the parser
    // advances past the subtree.
    logger.warning(s + s1)
    XppUtils.skipSubTree(parser)
}

fun lengthPlusInt(s: String?, i: Int): Int {
    // A null s becomes the text "null", so (null, 3) yields 7 rather than throwing.
    return s.toString().length + i
}

fun logAppendedInt(builder: StringBuilder, i: Int, s: String) {
    builder.append(i)
    Logging.i(s, builder.toString())
}

fun concatStringLong(s: String, l: Long): String {
    return s + l
}

fun appendWithSeparator(builder: StringBuilder, s: String, separator: Char, s1: String) {
    // Example: ("key", '=', "value") appends "key=value".
    builder.append(s).append(separator).append(s1)
}

fun concatFragmentBetween(s: String, fragment: Fragment, s1: String): String {
    return s + fragment + s1
}

fun appendToTextView(builder: StringBuilder, s: String, view: TextView) {
    builder.append(s)
    view.setText(builder.toString())
}

fun concatStringFile(s: String, file: File): String {
    return s + file
}

fun createContentValuesPair(s: String, s1: String, s2: String, s3: String): ContentValues {
    // If s equals s2, the second put overwrites the first, leaving one entry.
    return ContentValues().apply { put(s, s1); put(s2, s3) }
}

fun concatStringFileString(s: String, file: File, s1: String): String {
    return s + file + s1
}

fun appendFourStrings(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
    builder.append(s).append(s1).append(s2).append(s3)
}

fun concatStringObject(s: String, o: Any?): String {
    return s + o
}

fun putTwoEntries(map: HashMap<String, String>, s: String, s1: String, s2: String, s3: String) {
    map.put(s, s1)
    map.put(s2, s3)
    map.toString()
}

fun concatStrings(s: String, s1: String): String {
    return s + s1
}

fun textEqualsIgnoreCase(view: TextView, s: String): Boolean {
    return view.text.toString().equals(s, ignoreCase = true)
}

fun concatThreeStrings(s: String, s1: String, s2: String): String {
    return s + s1 + s2
}

fun intentExtraEqualsIgnoreCase(fragment: Fundrising_Home_Fragment, s: String, s1: String): Boolean {
    // Throws NullPointerException when the fragment has no activity or the intent lacks extra s.
    return fragment.activity!!.intent.getStringExtra(s)!!.equals(s1, ignoreCase = true)
}

fun concatFourStrings(s: String, s1: String, s2: String, s3: String): String {
    return s + s1 + s2 + s3
}

fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i).append(c)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, i: Int, s: String): String {
    builder.append(i).append(s)
    return builder.toString()
}

fun lengthMinusInt(s: String, i: Int): Int {
    // The result is negative when i exceeds the length.
    return s.length - i
}

fun appendLongString(builder: StringBuilder, l: Long, s: String): String {
    builder.append(l).append(s)
    return builder.toString()
}

fun appendObjectString(builder: StringBuilder, o: Any?, s: String): String {
    builder.append(o).append(s)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, s: String, s1: String): String {
    builder.append(s).append(s1)
    return builder.toString()
}

fun appendThreeStrings(builder: StringBuilder, s: String, s1: String, s2: String): String {
    builder.append(s).append(s1).append(s2)
    return builder.toString()
}

fun newStringBuffer(s: String): StringBuffer {
    return StringBuffer().append(s)
}

fun newStringBuilderChar(c: Char): StringBuilder {
    return StringBuilder().append(c)
}

fun scaleAndOffset(f: Float, f1: Float, f2: Float, f3: Float): Float {
    // Example: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
    return (f - f1) * f2 + f3
}

fun newStringBuilderFrom(s: String): StringBuilder {
    return StringBuilder().append(s)
}

fun rotateSumLeft(i: Int, i1: Int, i2: Int, i3: Int): Int {
    // The three addends are summed with Int wraparound before the rotation amount i3 is applied.
    return NTLMEngineImpl.rotintlft(i + i1 + i2, i3)
}

fun newStringBuilderIntString(s: String, i: Int, s1: String): StringBuilder {
    return StringBuilder().append(s).append(i).append(s1)
}

fun queryAdvertisementCursor(manager: SessionManager, handler: SQLiteDatabaseHandler, s: String): Cursor {
    // The cursor is returned open, and the caller is responsible for closing it.
    val cursor = handler.getAdvertiesMentData(s, manager.menuid)
    cursor.getCount()
    return cursor
}

fun newStringBuilderMixedFive(s: String, i: Int, s1: String, i1: Int, s2: String): StringBuilder {
    return StringBuilder().append(s).append(i).append(s1).append(i1).append(s2)
}

fun createRoundedDrawable(i: Int, f: Float): GradientDrawable {
    // i is a GradientDrawable shape constant. The corner radius only shows when that shape is
    // RECTANGLE.
    return GradientDrawable().apply { setShape(i); setCornerRadius(f) }
}

fun newStringBuilderTwo(s: String, s1: String): StringBuilder {
    return StringBuilder().append(s).append(s1)
}

fun createStringBundle(s: String, s1: String): Bundle {
    return Bundle().apply { putString(s, s1) }
}

fun putAbbreviation(s: String, s1: String, array: AbbreviationArray, i: Int): Int {
    array.put(i, AbbreviationArray.Abbreviation(s, s1))
    return array.size()
}

fun inflateLayout(group: ViewGroup, i: Int, group1: ViewGroup?, z: Boolean): View {
    // When z is true and group1 is non-null, the returned view is group1 itself, not the inflated
    // child.
    return LayoutInflater.from(group.context).inflate(i, group1, z)
}

fun newStringBuilderThree(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2)
}

fun inflateLayoutChecked(group: ViewGroup, s: String, i: Int, group1: ViewGroup?, z: Boolean): View {
    return LayoutInflater.from(group.context).inflate(i, group1, z)
}

fun newStringBuilderFive(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4)
}

fun configureDeviceProperty(builder: DeviceProperty.Builder, rock: BlueRock, s: String, z: Boolean): DeviceProperty.Builder {
    return builder.blueRock(rock).minSupportedAppVersion(s).availableInBootloader(z)
}

fun putNewListLinked(map: LinkedHashMap<Any, Any>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    // Any existing value under key is replaced. The caller fills the returned list afterwards, and
    // the map sees those additions because it holds the same list.
    map.put(key, list)
    return list
}

fun buildDefaultSetting(builder: DeviceSettingBuilder, id: SettingId): DeviceSetting {
    return builder.newBuilder(id).defaultRead().defaultWrite().build()
}

fun putNewListMap(map: MutableMap<Any, Any>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    map.put(key, list)
    return list
}

fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    // The binder is read before the parcel is recycled. Callers must not touch the parcel after
    // this call.
    parcel.recycle()
    return wrapper
}

fun createSingleEntryMap(s: String, s1: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(s, s1)
    map.toString()
    return map
}

fun buildLinkedInUrlWithEnums(client: BaseLinkedInApiClient, s: String, s1: String, set: Set<*>, map: Map<*, *>): LinkedInApiUrls.LinkedInApiUrlBuilder {
    return client.createLinkedInApiUrlBuilder(s).withFieldEnumSet(s1, set).withParameterEnumMap(map)
}

fun createTwoEntryMap(s: String, s1: String, s2: String, s3: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    // Equal keys s and s2 leave a single entry holding s3.
    map.put(s, s1)
    map.put(s2, s3)
    return map
}

fun getJsonFloat(json: JsonObject, s: String): Float {
    // Gson returns null for a missing member, so an absent key fails here. A non-numeric value
    // fails in asFloat.
    return json.get(s).asFloat
}

fun createTwoEntryMapLogged(s: String, s1: String, s2: String, s3: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(s, s1)
    map.put(s2, s3)
    map.toString()
    return map
}

fun scaleSumOffset(i: Int, i1: Int, i2: Int, i3: Int): Int {
    // Example: (2, 3, 4, 1) gives (2 + 3) * 4 + 1 = 21. Overflow wraps silently.
    return (i + i1) * i2 + i3
}

fun addVersionedDescriptor(i: Int, i1: Int, builder: PropertyDescriptor.Builder, list: MutableList<Any>) {
    list.add(builder.availableFrom(Version(i, i1)).build())
}

fun getFeatureFloat(feature: Feature, s: String): Float {
    return feature.getProperty(s).asFloat
}

fun restoreCanvasCount(i: Int, canvas: Canvas, i1: Int, i2: Int) {
    canvas.restoreToCount(i1)
}

fun fetchLinkedInResponse(i: Int, builder: LinkedInApiUrls.LinkedInApiUrlBuilder, s: String, client: BaseLinkedInApiClient, clazz: Class<*>): Any? {
    // i is sent as its decimal string, e.g. 25 becomes "25".
    val url = builder.withParameter(s, i.toString()).buildUrl()
    return client.readResponse(clazz, client.callApiMethod(url))
}

fun cancelConsumedChannel(i1: Int, channel: ReceiveChannel<*>, e: Throwable, i2: Int) {
    channel.cancelConsumed(e)
}

fun invokeCharAt(sequence: CharSequence, i: Int, function: Function1<Char, Any>): Any {
    // Throws IndexOutOfBoundsException when i is outside the sequence.
    return function.invoke(sequence.get(i))
}

/**
 * Adds in signed Int and reinterprets the result, so it wraps modulo 2^32: 4294967295u with i = 2
 * gives 1u, and a negative i subtracts.
 */
fun addUnsignedInt(value: UInt, i: Int): UInt {
    return (value.toInt() + i).toUInt()
}

fun getFromEnd(list: List<*>, i: Int): Any? {
    return list.get(list.size - (-i))
}

fun setImageFromResource(context: Context, i: Int, view: ImageView) {
    view.setImageDrawable(context.getResources().getDrawable(i))
}

fun invokeUnsignedByte(bytes: UByteArray, i: Int, function: Function1<UByte, Any>): Any {
    // Throws when i is outside 0 until bytes.size.
    return function.invoke(bytes.get(i))
}

fun applyDefaultItemAnimator(view: RecyclerView) {
    view.setItemAnimator(DefaultItemAnimator())
}

fun invokeUnsignedInt(ints: UIntArray, i: Int, function: Function1<UInt, Any>): Any {
    return function.invoke(ints.get(i))
}

fun applyFunTopBackColor(manager: SessionManager, drawable: GradientDrawable) {
    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color, and throws
    // IllegalArgumentException for anything else, including an empty stored value.
    drawable.setColor(Color.parseColor(manager.getFunTopBackColor()))
}

fun invokeUnsignedLong(longs: ULongArray, i: Int, function: Function1<ULong, Any>): Any {
    return function.invoke(longs.get(i))
}

fun applyTopBackColor(manager: SessionManager, drawable: GradientDrawable) {
    drawable.setColor(Color.parseColor(manager.getTopBackColor()))
}

fun invokeUnsignedShort(shorts: UShortArray, i: Int, function: Function1<UShort, Any>): Any {
    return function.invoke(shorts.get(i))
}

fun applyTopBackColorChecked(manager: SessionManager, drawable: GradientDrawable) {
    drawable.setColor(Color.parseColor(manager.getTopBackColor()))
}

fun buildStringWithCapacity(i: Int, s: String, i1: Int): String {
    // i only sets the initial capacity. Longer output still grows the builder.
    return StringBuilder(i).append(s).append(i1).toString()
}

fun applyFunTopTextColorButton(manager: SessionManager, button: Button) {
    button.setTextColor(Color.parseColor(manager.getFunTopTextColor()))
}

fun buildStringWithCapacityThree(i: Int, s: String, s1: String, s2: String): String {
    return StringBuilder(i).append(s).append(s1).append(s2).toString()
}

fun applyTopTextColorButton(manager: SessionManager, button: Button) {
    button.setTextColor(Color.parseColor(manager.getTopTextColor()))
}

fun subSequenceLength(i: Int, i1: Int, s: String, i2: Int): Int {
    // The length is i + i1 - i2, e.g. (3, 2, "abcdef", 1) gives 4. Throws if i2 is negative or
    // greater than i + i1, or if i + i1 exceeds s.length.
    return s.subSequence(i2, i + i1).toString().length
}

fun applyTopTextColorFilter(manager: SessionManager, view: ImageView) {
    view.setColorFilter(Color.parseColor(manager.getTopTextColor()))
}

fun appendHexString(i: Int, builder: StringBuilder): String {
    // A negative i is written as its unsigned two's-complement form: -1 gives "ffffffff", and 255
    // gives "ff".
    builder.append(Integer.toHexString(i))
    return builder.toString()
}

fun applyFunTopTextColorText(manager: SessionManager, view: TextView) {
    view.setTextColor(Color.parseColor(manager.getFunTopTextColor()))
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun applyTopTextColorText(manager: SessionManager, view: TextView) {
    view.setTextColor(Color.parseColor(manager.getTopTextColor()))
}
