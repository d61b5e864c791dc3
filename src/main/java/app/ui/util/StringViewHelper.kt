/*
 * Groups small stateless top-level helpers that other code calls in place of inline expressions:
 * string and StringBuilder concatenation, map, ContentValues and Bundle creation, view inflation
 * and coloring, broadcast sending and registering, and calls into the LinkedIn, Estimote, Google
 * measurement, Gson and Mapbox libraries. Each helper works only on its arguments. The
 * StringBuilder helpers change the caller's builder, so later appends see earlier ones. The color
 * helpers read color strings from SessionManager and parse them with Color.parseColor, which
 * throws IllegalArgumentException on a string it cannot parse. The file-level suppression lets
 * calls such as exceptionLabel() and cancelConsumed compile when those members would not otherwise
 * be visible here.
 */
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

/**
 * Binds field to value on the client's URL builder for urlFormat, then returns the built URL
 * string.
 */
fun buildLinkedInUrl(client: BaseLinkedInApiClient, urlFormat: String, field: String, value: String): String {
    return client.createLinkedInApiUrlBuilder(urlFormat).withField(field, value).buildUrl()
}

/**
 * Returns a new ContentValues holding one String entry.
 */
fun createContentValues(key: String, value: String): ContentValues {
    return ContentValues().apply { put(key, value) }
}

/**
 * The builder keeps the appended text, so the returned string is its full contents, not just the
 * new part; paymentObject contributes its own toString text.
 */
fun appendPaymentObject(paymentObject: fw, builder: StringBuilder, s: String, s1: String): String {
    builder.append(paymentObject.toString()).append(s).append(s1)
    return builder.toString()
}

/**
 * Passes message through measurement's zzat() chain; the three logFirebase helpers differ only in
 * the middle call, zzb, zze or zzk.
 */
fun logFirebaseInfo(measurement: zzfl, message: String) {
    measurement.zzat().zzb().zza(message)
}

/**
 * Same pattern as appendPaymentObject: a builder holding "x", key text "K", s ":" and s1 "1" gives
 * "xK:1".
 */
fun appendStringKey(key: StringKey, builder: StringBuilder, s: String, s1: String): String {
    builder.append(key.toString()).append(s).append(s1)
    return builder.toString()
}

fun logFirebaseError(measurement: zzfl, message: String) {
    measurement.zzat().zze().zza(message)
}

/**
 * i is written in decimal: ("n", 7) gives "n7".
 */
fun concatStringInt(s: String, i: Int): String {
    return s + i
}

fun logFirebaseWarning(measurement: zzfl, message: String) {
    measurement.zzat().zzk().zza(message)
}

/**
 * Drops i1 characters from the start and i from the end: ("abcdef", 2, 1) gives "bcd". Throws
 * StringIndexOutOfBoundsException when either count is negative or i1 exceeds s.length - i.
 */
fun substringTrimmedEnd(s: String, i: Int, i1: Int): String {
    return s.substring(i1, s.length - i)
}

fun sendBroadcastAction(action: String, context: Context) {
    // Only the action is set, so every receiver registered for that action gets this broadcast.
    context.sendBroadcast(Intent(action))
}

/**
 * For example ("x=", 3, "px") gives "x=3px".
 */
fun concatStringIntString(s: String, i: Int, s1: String): String {
    return s + i + s1
}

fun formatFragmentLabel(s: String, fragment: Fragment) {
    s + fragment
}

fun concatStringIntStringInt(s: String, i: Int, s1: String, i1: Int): String {
    return s + i + s1 + i1
}

fun registerReceiverForAction(action: String, activity: FragmentActivity, receiver: BroadcastReceiver) {
    // The receiver only matches intents with that action. It must be unregistered before the
    // activity is destroyed.
    activity.registerReceiver(receiver, IntentFilter(action))
}

/**
 * For example ("w", 10, "h", 20, "") gives "w10h20".
 */
fun concatMixedFive(s: String, i: Int, s1: String, i1: Int, s2: String): String {
    return s + i + s1 + i1 + s2
}

/**
 * Logs s and s1 joined at WARNING level, then hands the parser to XppUtils.skipSubTree; parser
 * errors propagate as the declared exceptions.
 */
@Throws(IOException::class, XmlPullParserException::class)
fun logAndSkipXmlTree(s: String, s1: String, logger: Logger, parser: XmlPullParser) {
    logger.warning(s + s1)
    XppUtils.skipSubTree(parser)
}

/**
 * A null s becomes the text "null", so (null, 3) returns 7, not 3.
 */
fun lengthPlusInt(s: String?, i: Int): Int {
    return s.toString().length + i
}

/**
 * The builder keeps i after the call, and its whole contents are logged under tag.
 */
fun logAppendedInt(builder: StringBuilder, i: Int, tag: String) {
    builder.append(i)
    Logging.i(tag, builder.toString())
}

fun concatStringLong(s: String, l: Long): String {
    return s + l
}

/**
 * Appending ("key", '=', "v") adds "key=v" to whatever the builder already holds.
 */
fun appendWithSeparator(builder: StringBuilder, s: String, separator: Char, s1: String) {
    builder.append(s).append(separator).append(s1)
}

/**
 * The fragment contributes its toString text between s and s1.
 */
fun concatFragmentBetween(s: String, fragment: Fragment, s1: String): String {
    return s + fragment + s1
}

/**
 * The view shows the builder's whole contents, so text from earlier appends stays visible.
 */
fun appendToTextView(builder: StringBuilder, s: String, view: TextView) {
    builder.append(s)
    view.setText(builder.toString())
}

/**
 * A File prints as its path as constructed, so ("dir: ", File("a/b")) gives "dir: a/b".
 */
fun concatStringFile(s: String, file: File): String {
    return s + file
}

fun createContentValuesPair(key: String, value: String, key1: String, value1: String): ContentValues {
    // If key equals key1, the second put overwrites the first, leaving one entry.
    return ContentValues().apply { put(key, value); put(key1, value1) }
}

fun concatStringFileString(s: String, file: File, s1: String): String {
    return s + file + s1
}

/**
 * Nothing is returned; the caller reads the result from the builder.
 */
fun appendFourStrings(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
    builder.append(s).append(s1).append(s2).append(s3)
}

/**
 * A null o becomes "null": ("v=", null) gives "v=null".
 */
fun concatStringObject(s: String, o: Any?): String {
    return s + o
}

/**
 * Both entries go into the caller's map; if key1 equals key, the second value replaces the first.
 */
fun putTwoEntries(map: HashMap<String, String>, key: String, value: String, key1: String, value1: String) {
    map.put(key, value)
    map.put(key1, value1)
    map.toString()
}

fun concatStrings(s: String, s1: String): String {
    return s + s1
}

/**
 * Compares the view's current text, so "Yes" matches "YES".
 */
fun textEqualsIgnoreCase(view: TextView, s: String): Boolean {
    return view.text.toString().equals(s, ignoreCase = true)
}

fun concatThreeStrings(s: String, s1: String, s2: String): String {
    return s + s1 + s2
}

fun intentExtraEqualsIgnoreCase(fragment: Fundrising_Home_Fragment, name: String, value: String): Boolean {
    // Throws NullPointerException when the fragment has no activity or the intent lacks extra name.
    return fragment.activity!!.intent.getStringExtra(name)!!.equals(value, ignoreCase = true)
}

fun concatFourStrings(s: String, s1: String, s2: String, s3: String): String {
    return s + s1 + s2 + s3
}

/**
 * With an empty builder, (5, ';') returns "5;" and leaves "5;" in the builder.
 */
fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i).append(c)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, i: Int, s: String): String {
    builder.append(i).append(s)
    return builder.toString()
}

/**
 * The result can be negative: ("ab", 5) gives -3.
 */
fun lengthMinusInt(s: String, i: Int): Int {
    return s.length - i
}

fun appendLongString(builder: StringBuilder, l: Long, s: String): String {
    builder.append(l).append(s)
    return builder.toString()
}

/**
 * A null o appends "null".
 */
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

/**
 * StringBuffer is synchronized, unlike the StringBuilder the other helpers return.
 */
fun newStringBuffer(s: String): StringBuffer {
    return StringBuffer().append(s)
}

fun newStringBuilderChar(c: Char): StringBuilder {
    return StringBuilder().append(c)
}

/**
 * Subtracts f1, scales by f2, then adds f3: (5, 1, 2, 3) gives 11.
 */
fun scaleAndOffset(f: Float, f1: Float, f2: Float, f3: Float): Float {
    return (f - f1) * f2 + f3
}

fun newStringBuilderFrom(s: String): StringBuilder {
    return StringBuilder().append(s)
}

/**
 * The sum of the first three arguments wraps on Int overflow before rotintlft sees it; i3 is
 * passed as its second argument unchanged.
 */
fun rotateSumLeft(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return NTLMEngineImpl.rotintlft(i + i1 + i2, i3)
}

fun newStringBuilderIntString(s: String, i: Int, s1: String): StringBuilder {
    return StringBuilder().append(s).append(i).append(s1)
}

/**
 * Reads advertisement rows for eventId and the session's menuid; the caller owns the returned
 * cursor and must close it.
 */
fun queryAdvertisementCursor(manager: SessionManager, handler: SQLiteDatabaseHandler, eventId: String): Cursor {
    val cursor = handler.getAdvertiesMentData(eventId, manager.menuid)
    cursor.getCount()
    return cursor
}

/**
 * For example ("a", 1, "b", 2, "c") builds "a1b2c".
 */
fun newStringBuilderMixedFive(s: String, i: Int, s1: String, i1: Int, s2: String): StringBuilder {
    return StringBuilder().append(s).append(i).append(s1).append(i1).append(s2)
}

fun createRoundedDrawable(shape: Int, radius: Float): GradientDrawable {
    // shape is a GradientDrawable shape constant. The corner radius only shows when that shape is
    // RECTANGLE.
    return GradientDrawable().apply { setShape(shape); setCornerRadius(radius) }
}

fun newStringBuilderTwo(s: String, s1: String): StringBuilder {
    return StringBuilder().append(s).append(s1)
}

fun createStringBundle(key: String, value: String): Bundle {
    return Bundle().apply { putString(key, value) }
}

/**
 * Stores an Abbreviation pairing word with abbreviation under key and returns array.size() as it
 * stands after that put.
 */
fun putAbbreviation(word: String, abbreviation: String, array: AbbreviationArray, key: Int): Int {
    array.put(key, AbbreviationArray.Abbreviation(word, abbreviation))
    return array.size()
}

fun inflateLayout(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    // When attachToRoot is true and root is non-null, the returned view is root itself, not the
    // inflated child.
    return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}

fun newStringBuilderThree(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2)
}

/**
 * Inflates with parent's context exactly like inflateLayout, so the same root and attachToRoot
 * rule applies.
 */
fun inflateLayoutChecked(parent: ViewGroup, s: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}

fun newStringBuilderFive(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4)
}

/**
 * Sets the BlueRock, minimum app version and bootloader flag in one chain and returns what the
 * last call returns.
 */
fun configureDeviceProperty(builder: DeviceProperty.Builder, rock: BlueRock, minSupportedAppVersion: String, availableInBootloader: Boolean): DeviceProperty.Builder {
    return builder.blueRock(rock).minSupportedAppVersion(minSupportedAppVersion).availableInBootloader(availableInBootloader)
}

/**
 * The returned list is the stored one, so items the caller adds later appear in the map. Any
 * earlier value for key is replaced, and the LinkedHashMap keeps that key's original position.
 */
fun putNewListLinked(map: LinkedHashMap<Any, Any>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    map.put(key, list)
    return list
}

/**
 * Starts a new setting builder for id and applies the default read and default write before build.
 */
fun buildDefaultSetting(builder: DeviceSettingBuilder, id: SettingId): DeviceSetting {
    return builder.newBuilder(id).defaultRead().defaultWrite().build()
}

/**
 * Same as putNewListLinked, for any MutableMap.
 */
fun putNewListMap(map: MutableMap<Any, Any>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    map.put(key, list)
    return list
}

/**
 * Reads a strong binder at the parcel's current position and wraps it as IObjectWrapper. The
 * parcel is then recycled, so the caller must not touch it afterwards.
 */
fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

fun createSingleEntryMap(key: String, value: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    map.toString()
    return map
}

/**
 * Adds field as an enum-set field and map as enum parameters; the caller still has to call
 * buildUrl.
 */
fun buildLinkedInUrlWithEnums(client: BaseLinkedInApiClient, urlFormat: String, field: String, set: Set<*>, map: Map<*, *>): LinkedInApiUrls.LinkedInApiUrlBuilder {
    return client.createLinkedInApiUrlBuilder(urlFormat).withFieldEnumSet(field, set).withParameterEnumMap(map)
}

fun createTwoEntryMap(key: String, value: String, key1: String, value1: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    // Equal keys key and key1 leave a single entry holding value1.
    map.put(key, value)
    map.put(key1, value1)
    return map
}

/**
 * Gson returns null for a missing member, so asFloat then throws NullPointerException; a value
 * that is not a number fails inside Gson.
 */
fun getJsonFloat(json: JsonObject, name: String): Float {
    return json.get(name).asFloat
}

/**
 * Same as createTwoEntryMap: with equal keys, the later pair wins.
 */
fun createTwoEntryMapLogged(key: String, value: String, key1: String, value1: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    map.put(key1, value1)
    map.toString()
    return map
}

/**
 * (2, 3, 4, 1) gives 21; overflow wraps as in any Int arithmetic.
 */
fun scaleSumOffset(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return (i + i1) * i2 + i3
}

/**
 * Appends a descriptor marked as available from Version(major, minor), for example Version(4, 2).
 */
fun addVersionedDescriptor(major: Int, minor: Int, builder: PropertyDescriptor.Builder, list: MutableList<Any>) {
    list.add(builder.availableFrom(Version(major, minor)).build())
}

/**
 * The property comes back as a JSON element and is read with Gson's asFloat.
 */
fun getFeatureFloat(feature: Feature, name: String): Float {
    return feature.getProperty(name).asFloat
}

/**
 * Pops the canvas's saved states until its save count equals saveCount; Android throws
 * IllegalArgumentException when saveCount is below 1.
 */
fun restoreCanvasCount(i: Int, canvas: Canvas, saveCount: Int, i2: Int) {
    canvas.restoreToCount(saveCount)
}

fun fetchLinkedInResponse(value: Int, builder: LinkedInApiUrls.LinkedInApiUrlBuilder, name: String, client: BaseLinkedInApiClient, clazz: Class<*>): Any? {
    // value is sent as its decimal string, e.g. 25 becomes "25".
    val url = builder.withParameter(name, value.toString()).buildUrl()
    // callApiMethod fetches the built URL, and readResponse turns that response into an instance
    // of clazz, which is returned untyped.
    return client.readResponse(clazz, client.callApiMethod(url))
}

fun cancelConsumedChannel(i1: Int, channel: ReceiveChannel<*>, e: Throwable, i2: Int) {
    // e is passed to cancelConsumed as the cause of the cancellation.
    channel.cancelConsumed(e)
}

/**
 * Throws IndexOutOfBoundsException when i is outside sequence; the function's result is returned
 * as is.
 */
fun invokeCharAt(sequence: CharSequence, i: Int, function: Function1<Char, Any>): Any {
    return function.invoke(sequence.get(i))
}

/**
 * The arithmetic runs on Int and wraps: 4294967295u plus 1 gives 0u, and 5u plus -2 gives 3u.
 */
fun addUnsignedInt(value: UInt, i: Int): UInt {
    return (value.toInt() + i).toUInt()
}

fun getFromEnd(list: List<*>, i: Int): Any? {
    return list.get(list.size - (-i))
}

/**
 * The one-argument Resources.getDrawable loads the drawable without a theme.
 */
fun setImageFromResource(context: Context, drawableId: Int, view: ImageView) {
    view.setImageDrawable(context.getResources().getDrawable(drawableId))
}

/**
 * Same index rule as invokeCharAt, applied to an unsigned byte array.
 */
fun invokeUnsignedByte(bytes: UByteArray, i: Int, function: Function1<UByte, Any>): Any {
    return function.invoke(bytes.get(i))
}

/**
 * Replaces any animator the view already had with a new DefaultItemAnimator.
 */
fun applyDefaultItemAnimator(view: RecyclerView) {
    view.setItemAnimator(DefaultItemAnimator())
}

fun invokeUnsignedInt(ints: UIntArray, i: Int, function: Function1<UInt, Any>): Any {
    return function.invoke(ints.get(i))
}

/**
 * The string from getFunTopBackColor must be a form parseColor accepts, such as "#FF0000" or
 * "#80FF0000"; otherwise IllegalArgumentException is thrown.
 */
fun applyFunTopBackColor(manager: SessionManager, drawable: GradientDrawable) {
    drawable.setColor(Color.parseColor(manager.getFunTopBackColor()))
}

fun invokeUnsignedLong(longs: ULongArray, i: Int, function: Function1<ULong, Any>): Any {
    return function.invoke(longs.get(i))
}

/**
 * Fills the drawable with the session's top back color, parsed the same way.
 */
fun applyTopBackColor(manager: SessionManager, drawable: GradientDrawable) {
    drawable.setColor(Color.parseColor(manager.getTopBackColor()))
}

fun invokeUnsignedShort(shorts: UShortArray, i: Int, function: Function1<UShort, Any>): Any {
    return function.invoke(shorts.get(i))
}

fun applyTopBackColorChecked(manager: SessionManager, drawable: GradientDrawable) {
    drawable.setColor(Color.parseColor(manager.getTopBackColor()))
}

fun buildStringWithCapacity(capacity: Int, s: String, i1: Int): String {
    // capacity only sets the builder's initial size. Longer output still grows the builder.
    return StringBuilder(capacity).append(s).append(i1).toString()
}

/**
 * The button's text color comes from getFunTopTextColor and is parsed as in applyFunTopBackColor.
 */
fun applyFunTopTextColorButton(manager: SessionManager, button: Button) {
    button.setTextColor(Color.parseColor(manager.getFunTopTextColor()))
}

/**
 * For example (16, "a", "b", "c") gives "abc".
 */
fun buildStringWithCapacityThree(capacity: Int, s: String, s1: String, s2: String): String {
    return StringBuilder(capacity).append(s).append(s1).append(s2).toString()
}

fun applyTopTextColorButton(manager: SessionManager, button: Button) {
    button.setTextColor(Color.parseColor(manager.getTopTextColor()))
}

/**
 * The length equals i + i1 - i2: (2, 3, "abcdef", 1) gives 4. Throws when i2 is negative or
 * greater than i + i1, or when i + i1 exceeds s.length.
 */
fun subSequenceLength(i: Int, i1: Int, s: String, i2: Int): Int {
    return s.subSequence(i2, i + i1).toString().length
}

/**
 * Tints the image with the session's top text color.
 */
fun applyTopTextColorFilter(manager: SessionManager, view: ImageView) {
    view.setColorFilter(Color.parseColor(manager.getTopTextColor()))
}

/**
 * toHexString writes the unsigned bits in lowercase hex: 255 appends "ff", and -1 appends
 * "ffffffff".
 */
fun appendHexString(i: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(i))
    return builder.toString()
}

fun applyFunTopTextColorText(manager: SessionManager, view: TextView) {
    view.setTextColor(Color.parseColor(manager.getFunTopTextColor()))
}

/**
 * Appends the RecyclerView's exceptionLabel() text and returns the builder's full contents.
 */
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

/**
 * Reads getTopTextColor, whereas applyFunTopTextColorText reads getFunTopTextColor.
 */
fun applyTopTextColorText(manager: SessionManager, view: TextView) {
    view.setTextColor(Color.parseColor(manager.getTopTextColor()))
}
