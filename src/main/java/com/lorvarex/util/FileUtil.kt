package com.lorvarex.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileUtil {

    /**
     * Fetched when FileUtil is first used, so Crashlytics must be initialised by then.
     */
    val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Read a json resource as the provided class
     * @param res the resource to read
     * @param context the context to use
     * @param clazz the class to serialize into
     * @param <T> parameterize type
     * @return an instance of clazz
    </T> */
    @JvmStatic
    fun <T> readRawResource(res: Int, context: Context, clazz: Class<T>): T {
        val r = context.resources.openRawResource(res)
        // Raw resources are decoded as UTF-8 whatever the platform charset is.
        val reader = BufferedReader(InputStreamReader(r, "UTF-8"))

        return MangoApp.instance.component.serializer.readFromReader(reader, clazz)
    }

    @JvmStatic
    fun readFile(fileName: String, context: Context): String {
        var jsonString : String?
        val stringBuilder = StringBuilder()
        var inputStream: InputStream? = null
        var bufferedReader: BufferedReader? = null
        try {
            inputStream = context.openFileInput(fileName)
            bufferedReader = BufferedReader(InputStreamReader(inputStream))
            jsonString = bufferedReader.readLine()

            while (jsonString != null) {
                stringBuilder.append(jsonString)
                stringBuilder.append("\n")
                jsonString = bufferedReader.readLine()
            }
        } catch (e1: Exception) {
            crashlytics.recordException(e1)
        } finally {
            bufferedReader?.close()
            inputStream?.close()
        }

        return stringBuilder.toString()

    }

    @JvmStatic
    fun readFileAsMap(clazz: Class<*>, context: Context): Map<String, Any> {
        val fileName = getJsonFileName(clazz)
        val stringToParse = readFile(fileName, context)

        try {
            return MangoApp.instance.component.serializer.parseMap(stringToParse)
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }

        return emptyMap()
    }

    /**
     * Write a file to local storage
     *
     * @param fileName to write to
     * @param data to write into file
     */
    @JvmStatic
    fun writeFile(fileName: String, data: String, context: Context) {
        var outputStreamWriter: OutputStreamWriter? = null
        try {
            outputStreamWriter = OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))
            outputStreamWriter!!.write(data)
        } catch (e1: Exception) {
            crashlytics.recordException(e1)
        } finally {
            outputStreamWriter?.close()
        }
    }

    /**
     * E.g. com.lorvarex.domain.User gives "com.lorvarex.domain.User.json"; canonicalName is
     * null for local and anonymous classes, which gives "null.json".
     */
    fun getJsonFileName(clazz: Class<*>) = clazz.canonicalName + ".json"

    /**
     * Read the json file as the requested type
     * @param clazz class to read. JSON will be read from a file that is the same as the canonicalName
     * @param <T> parameter parameterized type
     * @return an instance of clazz
    </T> */
    fun<T> readJsonFile(clazz: Class<T>, context: Context): T {
        val jsonString = readFile(getJsonFileName(clazz), context)
        if (!jsonString.isBlank()) {
            try {
                return MangoApp.instance.component.serializer.deserialize(jsonString, clazz)
            } catch (e: Exception) {
                crashlytics.recordException(e)
            }
        }

        // Blank and unparseable files fall back here, so clazz needs an accessible no-argument
        // constructor or this throws.
        return clazz.newInstance()
    }


    /**
     * Use occasionally on must-serialize type objects only.
     */
    fun writeObject(obj: Any, context: Context) {
        // Same naming rule as getJsonFileName, but based on the runtime class, so a subclass
        // instance is written under the subclass name.
        val fileName = obj.javaClass.canonicalName + ".json"

        val dataAsString = MangoApp.instance.component.serializer.serialize(obj)
        writeFile(fileName, dataAsString, context)
    }

}
