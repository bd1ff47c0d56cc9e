/*
 * Small stateless helpers for building strings, filling maps and sets, inflating views, making
 * bundles, arithmetic and crash reporting, exposed to Java as CommonUtils. The builder helpers
 * mutate the caller's StringBuilder and return its full contents. The String? concat helpers rely
 * on Kotlin's plus, which turns a null receiver or a null argument into the text "null".
 */
@file:JvmName("CommonUtils")

package app.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.couchbase.lite.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import org.xmlpull.v1.XmlPullParser

/**
 * Each value comes before its key in the parameters, and put overwrites, so a repeated key keeps
 * the later value.
 */
fun putFourEntries(value1: Int, hashMap: HashMap<String?, Int>, key1: String?, value2: Int, key2: String?, value3: Int, key3: String?, value4: Int, key4: String?) {
    hashMap.put(key1, value1)
    hashMap.put(key2, value2)
    hashMap.put(key3, value3)
    hashMap.put(key4, value4)
}

/**
 * The message is wrapped in a new Exception, so Crashlytics records it as a non-fatal with the
 * stack trace of this call.
 */
fun recordException(message: String?, firebaseCrashlytics: FirebaseCrashlytics): Unit {
    firebaseCrashlytics.recordException(Exception(message))
}

fun StringBuilder.appendJoined(str1: String?, char1: Char, str2: String?) {
    append(str1)
    append(char1)
    append(str2)
}

fun HashSet<String?>.addFourToSet(str1: String?, str2: String?, str3: String?, str4: String?): Unit {
    add(str1)
    add(str2)
    add(str3)
    add(str4)
}

fun ViewGroup.inflateView(layoutId: Int, viewGroup: ViewGroup?, attachToRoot: Boolean): View = LayoutInflater.from(context).inflate(layoutId, viewGroup, attachToRoot)

/**
 * A new HTTPStatus is stored under key and result is returned unchanged, so the return value does
 * not depend on the map.
 */
fun putHttpStatus(code: Int, message: String?, hashMap: HashMap<Int?, Status.HTTPStatus>, key: Int?, result: Int): Int? {
    hashMap.put(key, Status.HTTPStatus(code, message))
    return result
}

/**
 * capacity only sizes the initial buffer, so the output is the same for any non-negative value; a
 * negative capacity throws.
 */
fun capacityConcatStringInt(capacity: Int, string: String?, int: Int): String = StringBuilder(capacity).append(string).append(int).toString()

fun capacityConcatStringIntStringInt(capacity: Int, string: String?, int: Int, string1: String?, int2: Int): String = StringBuilder(capacity).append(string).append(int).append(string1).append(int2).toString()

fun capacityConcatTwoStrings(capacity: Int, string1: String?, string2: String?): String = StringBuilder(capacity).append(string1).append(string2).toString()

/**
 * This is a linear remap: receiver 2 with 1, 3 and 4 gives (2 - 1) * 3 + 4 = 7.
 */
fun Float.scaleOffset(number2: Float, number3: Float, number4: Float): Float = (this - number2) * number3 + number4

/**
 * The division truncates toward zero: receiver 2 with 3, 10 and 3 gives (10 - 6) / 3 = 1, and a
 * zero number3 throws ArithmeticException.
 */
fun Int.dividedRemainder(number1: Int, number2: Int, number3: Int): Int = (number2 - this * number1) / number3

/**
 * A null receiver concatenates as the text null, so null.concatStringInt(5) gives "null5".
 */
fun String?.concatStringInt(int: Int): String = this + int

fun String?.concatStringIntString(int: Int, string1: String?): String = this + int + string1

fun String?.concatStringIntStringInt(int: Int, string1: String?, int1: Int): String = this + int + string1 + int1

fun String?.concatStringLong(longInt: Long): String = this + longInt

/**
 * The fragment is added through its toString(), and a null fragment as null.
 */
fun String?.concatStringFragmentString(fragment: Fragment?, str: String?): String = this + fragment + str

fun String?.concatStringObject(obj2: Any?): String = this + obj2

fun String?.concatTwoStrings(str: String?): String = this + str

fun String?.concatThreeStrings(str1: String?, str2: String?): String = this + str1 + str2

/**
 * It returns the builder's whole contents, not just the appended part, and leaves the builder
 * extended.
 */
fun StringBuilder.appendIntChar(index: Int, char: Char): String {
    append(index).append(char)
    return this.toString()
}

/**
 * It multiplies before dividing: 7.scaleAndOffset(3, 2, 1) is 21 / 2 + 1 = 11.
 */
fun Int.scaleAndOffset(div1: Int, div2: Int, div3: Int): Int = times(div1).div(div2).plus(div3)

fun StringBuilder.appendIntString(int: Int, string: String?): String {
    return append(int).append(string).toString()
}

fun StringBuilder.appendStringChar(str: String?, c: Char): String {
    return append(str).append(c).toString()
}

fun StringBuilder.appendTwoStrings(left: String?, right: String?): String {
    append(left).append(right)
    return this.toString()
}

fun StringBuilder.appendThreeStrings(str1: String?, str2: String?, str3: String?): String {
    return (append(str1).append(str2).append(str3).toString())
}

/**
 * The parser's positionDescription, then the suffix, go into the given builder, and the builder's
 * full contents are returned.
 */
fun XmlPullParser.appendParserPosition(builder: StringBuilder, suffix: String?): String {
    builder.append(positionDescription)
    builder.append(suffix)
    return builder.toString()
}

/**
 * intern returns the pooled instance, so arrays with equal characters yield the same String
 * object.
 */
fun CharArray.internString(): String = String(this).intern()

/**
 * copyOf keeps the first numParams args and pads with null when numParams exceeds args.size, and
 * String.format uses the default locale.
 */
fun formatStrings(args: Array<Any?>, numParams: Int, format: String, message: String): String {
    val formatted: String? = String.format(format, *Arrays.copyOf(args, numParams))
    return checkNotNull(formatted) { message }
}

fun Char.newBuilderChar(): StringBuilder = StringBuilder().append(this)

fun String?.newBuilderString(): StringBuilder = StringBuilder().append(this)

fun String?.newBuilderStringIntString(int: Int, string1: String?): StringBuilder = StringBuilder().append(this).append(int).append(string1)

fun bundleOfString(key: String?, value: String?): Bundle = Bundle().apply {
    putString(key, value)
}

fun newBuilderTwoStrings(str1: String?, str2: String?): StringBuilder = StringBuilder().append(str1).append(str2)

fun newBuilderThreeStrings(first: String?, second: String?, third: String?): StringBuilder = StringBuilder().append(first).append(second).append(third)
