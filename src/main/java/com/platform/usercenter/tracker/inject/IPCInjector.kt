/*
 * Wraps Android IPC calls (service bind, unbind, start and stop, activity starts, broadcasts,
 * activity-result contracts, and content provider insert, update, delete, query and call) so that
 * each call is made and then recorded. Most wrappers first make the real call. They call it
 * directly on a Context, Fragment, Activity, ContentResolver or ContentProviderClient, or
 * otherwise through invokeMethodByReflection using the method name. Then, inside a try block, they
 * pass a description to a LogTemp formatter whose callback forwards content and flush to
 * AutoEventTracker.insertLog. When isUploadRealTimeLog is set, they also build a string map keyed
 * by methodId and send it through insertEvent. The recording step catches every Throwable and only
 * writes to Log.e, so it never changes the returned value, while the real call runs outside that
 * try. The biz, feature and clazz values pass unchanged into both the log and the event.
 */
package com.platform.usercenter.tracker.inject

import android.app.Activity
import android.app.Fragment
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.annotation.RequiresApi
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object IPCInjector {

    /**
     * This is public because injectServiceConnection compares its methodId against it. Only for
     * this value does the event gain a binder key.
     */
    const val SERVICE_CONNECTED_NAME = "onServiceConnected"

    /**
     * These names serve as the methodId recorded in logs and events. When the caller is not a
     * known Android type, they are also the method names passed to invokeMethodByReflection.
     */
    private const val BIND_SERVICE_NAME = "bindService"
    private const val UNBIND_SERVICE_NAME = "unbindService"
    private const val START_SERVICE_NAME = "startService"
    private const val START_FOREGROUND_SERVICE_NAME = "startForegroundService"
    private const val STOP_SERVICE_NAME = "stopService"

    /**
     * CREATE_INTENT_NAME, PARSE_RESULT_NAME and the provider names INSERT_NAME through CALL_NAME
     * are only labels in logs and events. START_ACTIVITY_NAME and START_ACTIVITY_RESULT_NAME
     * choose the branch in invokeStartActivity, which then reuses the incoming methodId as the
     * reflective method name.
     */
    private const val CREATE_INTENT_NAME = "createIntent"
    private const val START_ACTIVITY_NAME = "startActivity"
    private const val START_ACTIVITY_RESULT_NAME = "startActivityForResult"
    private const val PARSE_RESULT_NAME = "parseResult"
    private const val SEND_BROADCAST_NAME = "sendBroadcast"
    private const val INSERT_NAME = "insert"
    private const val UPDATE_NAME = "update"
    private const val DELETE_NAME = "delete"
    private const val QUERY_NAME = "query"
    private const val CALL_NAME = "call"

    /**
     * Binds through Context.bindService when the caller is a Context; otherwise it calls a
     * bindService method on the caller by reflection. The boolean is returned unchanged after the
     * component's short name is logged and, if requested, sent as an event with methodId and name
     * keys.
     */
    @JvmStatic
    fun injectBindService(
            caller: Any,
            intent: Intent,
            conn: ServiceConnection,
            flags: Int,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Boolean {
        var result: Boolean
        if (caller is Context) {
            result = caller.bindService(intent, conn, flags)
        } else {
            // Int::class.java is the primitive int class, so the lookup targets
            // bindService(Intent, ServiceConnection, int). The cast to Boolean? followed by ?:
            // false reports a null reflective return as false.
            result = invokeMethodByReflection(
                    caller,
                    BIND_SERVICE_NAME,
                    arrayOf(Intent::class.java, ServiceConnection::class.java, Int::class.java),
                    arrayOf(intent, conn, flags),
            ) as Boolean? ?: false
        }
        // The bind has already happened at this point, so nothing thrown while recording can undo
        // it or change result; the catch only logs the Throwable.
        try {
            // For an intent with no explicit component this !! throws inside the try, so the call
            // goes neither to the log nor to the event. The short form looks like
            // com.example.app/.SyncService when the class sits in the package.
            val compName = intent.component!!.flattenToShortString()
            // The trailing lambda receives the formatted content and a flush flag from LogTemp and
            // forwards both to insertLog under the same biz, feature and clazz.
            LogTemp.ipcServiceLog(clazz, BIND_SERVICE_NAME, compName) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            // The event map is built only when real-time upload is requested; otherwise only the
            // log callback runs.
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to BIND_SERVICE_NAME,
                        "name" to compName
                )
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectBindService error! $throwable")
        }
        return result
    }

    /**
     * Unbinds, then records the call. A ServiceConnection carries no component, so null goes to
     * the log as the name and the event holds only the methodId key.
     */
    @JvmStatic
    fun injectUnbindService(
            caller: Any,
            conn: ServiceConnection,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ) {
        if (caller is Context) {
            caller.unbindService(conn)
        } else {
            // Any value returned by the reflective call is dropped, because unbindService returns
            // nothing.
            invokeMethodByReflection(
                    caller,
                    UNBIND_SERVICE_NAME,
                    arrayOf(ServiceConnection::class.java),
                    arrayOf(conn),
            )
        }
        try {
            LogTemp.ipcServiceLog(clazz, UNBIND_SERVICE_NAME, null) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to UNBIND_SERVICE_NAME,
                )
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectUnbindService error! $throwable")
        }
    }

    /**
     * methodId chooses between startService and startForegroundService and is reused as the
     * reflective method name and the recorded label. For example, methodId startForegroundService
     * on a Context calls startForegroundService directly. A methodId matching neither constant
     * makes no call, leaves result null, and still records the call.
     */
    @JvmStatic
    fun injectStartService(
            caller: Any,
            intent: Intent,
            biz: String,
            feature: String,
            clazz: String,
            methodId: String,
            isUploadRealTimeLog: Boolean,
    ): ComponentName? {
        // The result stays null unless one of the two branches below runs and the service call
        // returns a component.
        var result: ComponentName? = null
        if (methodId == START_SERVICE_NAME) {
            if (caller is Context) {
                result = caller.startService(intent)
            } else {
                result = invokeMethodByReflection(
                        caller,
                        methodId,
                        arrayOf(Intent::class.java),
                        arrayOf(intent),
                ) as ComponentName?
            }
        } else if (methodId == START_FOREGROUND_SERVICE_NAME) {
            if (caller is Context) {
                result = caller.startForegroundService(intent)
            } else {
                result = invokeMethodByReflection(
                        caller,
                        methodId,
                        arrayOf(Intent::class.java),
                        arrayOf(intent),
                ) as ComponentName?
            }
        }
        try {
            // This uses the same component lookup as injectBindService. With no explicit
            // component, the !! throws here and recording is skipped, but the started service's
            // result is still returned.
            val compName = intent.component!!.flattenToShortString()
            LogTemp.ipcServiceLog(clazz, methodId, compName) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to methodId,
                        "name" to compName
                )
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectStartService error! $throwable")
        }
        return result
    }

    /**
     * Stops the service through Context.stopService, or otherwise through a reflective
     * stopService(Intent). A null reflective result becomes false, so an unknown caller that
     * returns nothing reports as not stopped.
     */
    @JvmStatic
    fun injectStopService(
            caller: Any,
            intent: Intent,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Boolean {
        val result = if (caller is Context) {
            caller.stopService(intent)
        } else {
            invokeMethodByReflection(
                    caller,
                    STOP_SERVICE_NAME,
                    arrayOf(Intent::class.java),
                    arrayOf(intent),
            ) as Boolean? ?: false
        }
        // Recording follows the stop, so a failure here cannot change the returned boolean.
        try {
            val compName = intent.component!!.flattenToShortString()
            LogTemp.ipcServiceLog(clazz, STOP_SERVICE_NAME, compName) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to STOP_SERVICE_NAME,
                        "name" to compName
                )
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectStopService error! $throwable")
        }
        return result
    }

    /**
     * Only records the Intent built by an activity-result contract's createIntent; no call is
     * made. The parameter is typed Any, so a value that is not an Intent is ignored and nothing is
     * logged.
     */
    @JvmStatic
    fun injectContractCreateIntent(
            intent: Any,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ) {
        if (intent is Intent) {
            try {
                // Uses ?. here, unlike the service wrappers, so an implicit intent is still
                // logged, with a null name and no name key in the event.
                val intentName = intent.component?.flattenToShortString()
                // Passes null as the request code because createIntent has none; action, data
                // string and extras go to the formatter as they are.
                LogTemp.startActivityLog(
                        clazz,
                        CREATE_INTENT_NAME,
                        intentName, null,
                        intent.action, intent.dataString, intent.extras,
                ) { content, flush ->
                    AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
                }
                if (isUploadRealTimeLog) {
                    // The map starts with methodId only; each later key is added only when its
                    // value exists, so an implicit intent with no action, data or extras sends a
                    // single entry.
                    val map = mutableMapOf<String, String>(
                            "methodId" to CREATE_INTENT_NAME,
                    )
                    if (intentName != null) {
                        map.put("name", intentName)
                    }
                    val action = intent.action
                    if (action != null) {
                        map.put("action", action)
                    }
                    val dataString = intent.dataString
                    if (dataString != null) {
                        map.put("uri", dataString)
                    }
                    val extras = intent.extras
                    // Only a non-empty Bundle adds params, so an empty extras bundle and no extras
                    // at all produce the same map.
                    if (extras != null && extras.isEmpty == false) {
                        map.put("params", extras.toString())
                    }
                    AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
                }
            } catch (throwable: Throwable) {
                Log.e("Injector", "injectContractCreateIntent error! $throwable")
            }
        }
    }

    /**
     * Records the outcome that a contract's parseResult received. The result code always enters
     * the event as a decimal string, so -1 becomes "-1". Extras are added only when the returned
     * intent has a non-empty bundle.
     */
    @JvmStatic
    fun injectContractParseResult(
            resultCode: Int,
            intent: Intent?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ) {
        try {
            // intent?.extras passes null through when no intent came back with the result.
            LogTemp.activityResultLog(clazz, PARSE_RESULT_NAME, null, resultCode, intent?.extras) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to PARSE_RESULT_NAME,
                        "resultCode" to resultCode.toString()
                )
                // A null intent leaves the map holding only methodId and resultCode.
                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null && extras.isEmpty == false) {
                        map.put("extras", extras.toString())
                    }
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectContractParseResult error! $throwable")
        }
    }

    /**
     * Records a ServiceConnection callback, with methodId naming which one. Only for
     * onServiceConnected does the event note whether a binder arrived, as the string "null" or
     * "notNull" rather than the binder itself.
     */
    @JvmStatic
    fun injectServiceConnection(
            name: ComponentName,
            binder: IBinder?,
            biz: String,
            feature: String,
            clazz: String,
            methodId: String,
            isUploadRealTimeLog: Boolean,
    ) {
        try {
            // Here the component comes from the callback's non-null ComponentName, so no !! is
            // needed and the name key is always present.
            val compName = name.flattenToShortString()
            // The binder itself goes to the log formatter. For callbacks other than
            // onServiceConnected it may be null, since the parameter is nullable.
            LogTemp.ipcServiceLog(clazz, methodId, compName, binder) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to methodId,
                        "name" to compName
                )
                if (methodId == SERVICE_CONNECTED_NAME) {
                    map.put("binder", if (binder == null) "null" else "notNull")
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }

        } catch (throwable: Throwable) {
            Log.e("Injector", "injectServiceConnection error! $throwable")
        }
    }

    /**
     * Plain startActivity(Intent) entry; forwards with options set to null.
     */
    @JvmStatic
    fun injectStartActivity(
            caller: Any,
            intent: Intent,
            biz: String,
            feature: String,
            clazz: String,
            methodId: String,
            isUploadRealTimeLog: Boolean,
    ) {
        injectStartActivityWithOption(
                caller, intent, null,
                biz, feature, clazz, methodId, isUploadRealTimeLog,
        )
    }

    /**
     * Adds the options bundle and passes requestCode -1, which the final overload treats as having
     * no request code.
     */
    @JvmStatic
    fun injectStartActivityWithOption(
            caller: Any,
            intent: Intent,
            options: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            methodId: String,
            isUploadRealTimeLog: Boolean,
    ) {
        injectStartActivityResultWithOption(
                caller, intent, -1, options,
                biz, feature, clazz, methodId, isUploadRealTimeLog,
        )
    }

    /**
     * startActivityForResult without options; forwards the request code unchanged and options set
     * to null.
     */
    @JvmStatic
    fun injectStartActivityResult(
            caller: Any,
            intent: Intent,
            requestCode: Int,
            biz: String,
            feature: String,
            clazz: String,
            methodId: String,
            isUploadRealTimeLog: Boolean,
    ) {
        injectStartActivityResultWithOption(
                caller, intent, requestCode, null,
                biz, feature, clazz, methodId, isUploadRealTimeLog,
        )
    }

    /**
     * All four start-activity overloads end here: the activity is started first, then recorded.
     * For example, requestCode 42 gives intRequestCode 42 and an event key requestCode "42", while
     * -1 gives null and no key. A caller that really uses -1 as a request code therefore looks
     * like a plain start in the log and event.
     */
    @JvmStatic
    fun injectStartActivityResultWithOption(
            caller: Any,
            intent: Intent,
            requestCode: Int,
            options: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            methodId: String,
            isUploadRealTimeLog: Boolean,
    ) {
        // Runs outside the try, so anything thrown while starting the activity reaches the caller
        // and nothing is recorded.
        invokeStartActivity(caller, intent, requestCode, options, methodId)
        try {
            // ?. keeps implicit intents loggable, without a name key.
            val intentName = intent.component?.flattenToShortString()
            // -1 marks a plain startActivity without a request code
            val intRequestCode = if (requestCode == -1) null else requestCode
            LogTemp.startActivityLog(
                    clazz,
                    methodId,
                    intentName, intRequestCode,
                    intent.action, intent.dataString, intent.extras,
            ) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                // The optional keys below are each added only when their value exists, mirroring
                // injectContractCreateIntent with requestCode added.
                val map = mutableMapOf<String, String>(
                        "methodId" to methodId,
                )
                if (intentName != null) {
                    map.put("name", intentName)
                }
                if (intRequestCode != null) {
                    map.put("requestCode", intRequestCode.toString())
                }
                val action = intent.action
                if (action != null) {
                    map.put("action", action)
                }
                val dataString = intent.dataString
                if (dataString != null) {
                    map.put("uri", dataString)
                }
                val extras = intent.extras
                if (extras != null && extras.isEmpty == false) {
                    map.put("params", extras.toString())
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectStartActivityResultWithOption error! $throwable")
        }
    }

    // Callers that are not a Fragment, Activity or Context are invoked by reflection.
    private fun invokeStartActivity(
            caller: Any,
            intent: Intent,
            requestCode: Int,
            options: Bundle?,
            methodId: String,
    ) {
        // methodId chooses the overload to call. A methodId matching neither constant starts
        // nothing, yet the caller still records the call.
        if (methodId == START_ACTIVITY_RESULT_NAME) {
            // The framework Fragment and the AndroidX Fragment are unrelated classes, so each
            // needs its own check for the smart-cast call to compile.
            if (caller is Fragment) {
                caller.startActivityForResult(intent, requestCode, options)
            } else if (caller is androidx.fragment.app.Fragment) {
                caller.startActivityForResult(intent, requestCode, options)
            } else if (caller is Activity) {
                caller.startActivityForResult(intent, requestCode, options)
            } else {
                // The parameter types mirror startActivityForResult(Intent, int, Bundle), with
                // Int::class.java giving the primitive int.
                invokeMethodByReflection(
                        caller,
                        methodId,
                        arrayOf(Intent::class.java, Int::class.java, Bundle::class.java),
                        arrayOf(intent, requestCode, options),
                )
            }
        } else if (methodId == START_ACTIVITY_NAME) {
            if (caller is Fragment) {
                caller.startActivity(intent, options)
            } else if (caller is androidx.fragment.app.Fragment) {
                caller.startActivity(intent, options)
            } else if (caller is Context) {
                caller.startActivity(intent, options)
            } else {
                invokeMethodByReflection(
                        caller,
                        methodId,
                        arrayOf(Intent::class.java, Bundle::class.java),
                        arrayOf(intent, options),
                )
            }
        }
    }

    /**
     * Overload without a receiver permission; delegates with receiverPermission set to null.
     */
    @JvmStatic
    fun injectSendBroadcast(
            caller: Any,
            intent: Intent,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ) {
        injectSendBroadcast(
                caller, intent, null,
                biz, feature, clazz, isUploadRealTimeLog,
        )
    }

    /**
     * Sends the broadcast, then records action, extras, target package and permission. Passing
     * null as the permission to Context.sendBroadcast requires none of receivers, which lets both
     * overloads share this path.
     */
    @JvmStatic
    fun injectSendBroadcast(
            caller: Any,
            intent: Intent,
            receiverPermission: String?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ) {
        if (caller is Context) {
            caller.sendBroadcast(intent, receiverPermission)
        } else {
            // String::class.java maps to java.lang.String, matching sendBroadcast(Intent, String);
            // a null permission is passed through as is.
            invokeMethodByReflection(
                    caller,
                    SEND_BROADCAST_NAME,
                    arrayOf(Intent::class.java, String::class.java),
                    arrayOf(intent, receiverPermission),
            )
        }
        try {
            // The backticks are needed because package is a Kotlin keyword; the value is the
            // package the intent targets, or null.
            LogTemp.broadcastLog(clazz, SEND_BROADCAST_NAME, intent, intent.`package`, receiverPermission) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                // Only methodId is fixed; action, extras, package and permission are each added
                // only when present.
                val map = mutableMapOf<String, String>(
                        "methodId" to SEND_BROADCAST_NAME,
                )
                val action = intent.action
                if (action != null) {
                    map.put("action", action)
                }
                val extras = intent.extras
                if (extras != null && extras.isEmpty == false) {
                    map.put("extras", extras.toString())
                }
                val packageName = intent.`package`
                if (packageName != null) {
                    map.put("package", packageName)
                }
                if (receiverPermission != null) {
                    map.put("permission", receiverPermission)
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectSendBroadcast error! $throwable")
        }
    }

    /**
     * Insert without extras; delegates with extras set to null.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderInsert(
            caller: Any,
            uri: Uri,
            values: ContentValues?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Uri? {
        return injectProviderInsert(
                caller, uri, values, null,
                biz, feature, clazz, isUploadRealTimeLog,
        )
    }

    /**
     * Inserts through a ContentResolver or a ContentProviderClient. Any other caller makes no call
     * and returns null, yet the call is still recorded with a null result.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderInsert(
            caller: Any,
            uri: Uri,
            values: ContentValues?,
            extras: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Uri? {
        var result: Uri? = null
        if (caller is ContentResolver) {
            // The three-argument insert with extras exists only from API 30 (R); below that the
            // two-argument form is used, so extras are recorded but never sent.
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller.insert(uri, values, extras)
            } else {
                caller.insert(uri, values)
            }
        } else if (caller is ContentProviderClient) {
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller.insert(uri, values, extras)
            } else {
                caller.insert(uri, values)
            }
        }
        try {
            // The result reaches the formatter as its string form, or null when nothing was
            // inserted.
            LogTemp.insertLog(clazz, uri.toString(), null, values, extras, result?.toString()) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to INSERT_NAME,
                        "uri" to uri.toString(),
                )
                if (values != null) {
                    map.put("values", values.toString())
                }
                if (extras != null && extras.isEmpty == false) {
                    map.put("extras", extras.toString())
                }
                // A null result, for example from a caller of neither type, adds no result key.
                if (result != null) {
                    map.put("result", result.toString())
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderInsert error! $throwable")
        }
        return result
    }

    /**
     * Update with a string selection for either caller type; any other caller yields 0 rows
     * without a call. The count always goes into the event, so an update touching 3 rows sends
     * result "3".
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderUpdate(
            caller: Any,
            uri: Uri,
            values: ContentValues?,
            where: String?,
            selectionArgs: Array<out String>?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Int {
        // The if-else chain is an expression, so result is an Int on every path and never null.
        val result = if (caller is ContentResolver) {
            caller.update(uri, values, where, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.update(uri, values, where, selectionArgs)
        } else {
            0
        }
        try {
            LogTemp.updateLog(clazz, uri.toString(), null, values, where, selectionArgs, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to UPDATE_NAME,
                        "uri" to uri.toString(),
                )
                if (values != null) {
                    map.put("values", values.toString())
                }
                if (where != null) {
                    map.put("where", where)
                }
                if (selectionArgs != null) {
                    // contentToString lists the array's elements, for example [a, b], where
                    // toString on an array would give only its identity.
                    map.put("selectionArgs", selectionArgs.contentToString())
                }
                map.put("result", result.toString())
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderUpdate error! $throwable")
        }
        return result
    }

    /**
     * Update taking its selection as a Bundle, for API 30 and above only. The Bundle is recorded
     * through Bundle.toString and only when it is not empty.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderUpdate(
            caller: Any,
            uri: Uri,
            values: ContentValues?,
            selectionArgs: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Int {
        val result = if (caller is ContentResolver) {
            caller.update(uri, values, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.update(uri, values, selectionArgs)
        } else {
            0
        }
        try {
            LogTemp.updateLog(clazz, uri.toString(), null, values, selectionArgs, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to UPDATE_NAME,
                        "uri" to uri.toString(),
                )
                if (values != null) {
                    map.put("values", values.toString())
                }
                // An empty selection bundle adds no key, so it looks the same as passing none.
                if (selectionArgs != null && selectionArgs.isEmpty == false) {
                    map.put("selectionArgs", selectionArgs.toString())
                }
                map.put("result", result.toString())
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderUpdate error! $throwable")
        }
        return result
    }

    /**
     * Delete with a string selection, mirroring the matching update. Other callers give 0, and the
     * deleted count is always in the event.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderDelete(
            caller: Any,
            uri: Uri,
            where: String?,
            selectionArgs: Array<out String>?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Int {
        // No reflection is attempted for provider calls; only the two platform types are handled.
        val result = if (caller is ContentResolver) {
            caller.delete(uri, where, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.delete(uri, where, selectionArgs)
        } else {
            0
        }
        try {
            LogTemp.deleteLog(clazz, uri.toString(), null, where, selectionArgs, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to DELETE_NAME,
                        "uri" to uri.toString(),
                )
                if (where != null) {
                    map.put("where", where)
                }
                if (selectionArgs != null) {
                    map.put("selectionArgs", selectionArgs.contentToString())
                }
                map.put("result", result.toString())
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderDelete error! $throwable")
        }
        return result
    }

    /**
     * Delete taking its selection as a Bundle, for API 30 and above; the bundle is recorded only
     * when it is not empty.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderDelete(
            caller: Any,
            uri: Uri,
            selectionArgs: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Int {
        val result = if (caller is ContentResolver) {
            caller.delete(uri, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.delete(uri, selectionArgs)
        } else {
            0
        }
        try {
            LogTemp.deleteLog(clazz, uri.toString(), null, selectionArgs, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to DELETE_NAME,
                        "uri" to uri.toString(),
                )
                if (selectionArgs != null && selectionArgs.isEmpty == false) {
                    map.put("selectionArgs", selectionArgs.toString())
                }
                map.put("result", result.toString())
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderDelete error! $throwable")
        }
        return result
    }

    /**
     * Query without a CancellationSignal; delegates with cancellationSignal set to null.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderQuery(
            caller: Any,
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Cursor? {
        return injectProviderQuery(
                caller, uri, projection, selection, selectionArgs, sortOrder, null,
                biz, feature, clazz, isUploadRealTimeLog,
        )
    }

    /**
     * Queries through either caller type with an optional CancellationSignal; any other caller
     * yields null. The cursor goes back to the caller after its count is read for recording, and
     * closing it remains the caller's job.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderQuery(
            caller: Any,
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?,
            cancellationSignal: CancellationSignal?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Cursor? {
        val result = if (caller is ContentResolver) {
            caller.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } else if (caller is ContentProviderClient) {
            caller.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } else {
            null
        }
        try {
            // result?.count is null when no cursor came back. The event then records cursorCount
            // "0", while a cursor with 5 rows gives "5", so no cursor and an empty one look alike.
            LogTemp.queryLog(clazz, uri.toString(), null, projection, selection, selectionArgs, sortOrder, result?.count) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to QUERY_NAME,
                        "uri" to uri.toString(),
                )
                if (projection != null) {
                    map.put("projection", projection.contentToString())
                }
                if (selection != null) {
                    map.put("selection", selection)
                }
                if (selectionArgs != null) {
                    map.put("selectionArgs", selectionArgs.contentToString())
                }
                if (sortOrder != null) {
                    map.put("sortOrder", sortOrder)
                }
                map.put("cursorCount", result?.count?.toString() ?: "0")
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderQuery error! $throwable")
        }
        return result
    }

    /**
     * Query taking a queryArgs Bundle, for API 26 and above. The selection, arguments and sort
     * order all sit inside that bundle, which is recorded whole when it is not empty.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderQuery(
            caller: Any,
            uri: Uri,
            projection: Array<out String>?,
            queryArgs: Bundle?,
            cancellationSignal: CancellationSignal?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Cursor? {
        val result = if (caller is ContentResolver) {
            caller.query(uri, projection, queryArgs, cancellationSignal)
        } else if (caller is ContentProviderClient) {
            caller.query(uri, projection, queryArgs, cancellationSignal)
        } else {
            null
        }
        try {
            LogTemp.queryLog(clazz, uri.toString(), null, projection, queryArgs, result?.count) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to QUERY_NAME,
                        "uri" to uri.toString(),
                )
                if (projection != null) {
                    map.put("projection", projection.contentToString())
                }
                if (queryArgs != null && queryArgs.isEmpty == false) {
                    map.put("queryArgs", queryArgs.toString())
                }
                // The same count rule as the string-selection query applies: a null cursor is
                // recorded as "0".
                map.put("cursorCount", result?.count?.toString() ?: "0")
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderQuery error! $throwable")
        }
        return result
    }

    /**
     * Calls a provider method through a ContentProviderClient. The caller must be one: the cast
     * comes before the try, so any other type throws there and nothing is recorded. The event
     * holds no uri or authority key.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderCall(
            caller: Any,
            method: String,
            arg: String?,
            extras: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Bundle? {
        val result = (caller as ContentProviderClient).call(method, arg, extras)
        try {
            // Both the uri and the authority slots are null here, because this form addresses the
            // client's own provider.
            LogTemp.callLog(clazz, null, null, method, arg, extras, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to CALL_NAME,
                        "callMethod" to method,
                )
                if (arg != null) {
                    map.put("arg", arg)
                }
                if (extras != null && extras.isEmpty == false) {
                    map.put("extras", extras.toString())
                }
                // Only a non-empty reply bundle is recorded, so an empty reply and a null reply
                // produce the same event.
                if (result != null && result.isEmpty == false) {
                    map.put("result", result.toString())
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderCall error! $throwable")
        }
        return result
    }

    /**
     * ContentResolver counterpart that addresses the provider by Uri. The caller must be a
     * ContentResolver for the cast to succeed; the uri fills the log's third slot and the event's
     * uri key.
     */
    @JvmStatic
    fun injectProviderCall(
            caller: Any,
            uri: Uri,
            method: String,
            arg: String?,
            extras: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Bundle? {
        val result = (caller as ContentResolver).call(uri, method, arg, extras)
        try {
            LogTemp.callLog(clazz, null, uri.toString(), method, arg, extras, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to CALL_NAME,
                        "uri" to uri.toString(),
                        "callMethod" to method,
                )
                if (arg != null) {
                    map.put("arg", arg)
                }
                if (extras != null && extras.isEmpty == false) {
                    map.put("extras", extras.toString())
                }
                if (result != null && result.isEmpty == false) {
                    map.put("result", result.toString())
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderCall error! $throwable")
        }
        return result
    }

    /**
     * Calls by authority string, for API 29 and above. Either caller type works, any other caller
     * returns null without a call, and the authority is recorded where the Uri form records the
     * uri.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderCall(
            caller: Any,
            authority: String,
            method: String,
            arg: String?,
            extras: Bundle?,
            biz: String,
            feature: String,
            clazz: String,
            isUploadRealTimeLog: Boolean,
    ): Bundle? {
        val result = if (caller is ContentResolver) {
            caller.call(authority, method, arg, extras)
        } else if (caller is ContentProviderClient) {
            caller.call(authority, method, arg, extras)
        } else {
            null
        }
        try {
            // The authority takes the slot that the uri fills in the Uri overload, so the log
            // keeps one place for the call target.
            LogTemp.callLog(clazz, null, authority, method, arg, extras, result) { content, flush ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, flush)
            }
            if (isUploadRealTimeLog) {
                val map = mutableMapOf<String, String>(
                        "methodId" to CALL_NAME,
                        "authority" to authority,
                        "callMethod" to method,
                )
                if (arg != null) {
                    map.put("arg", arg)
                }
                if (extras != null && extras.isEmpty == false) {
                    map.put("extras", extras.toString())
                }
                if (result != null && result.isEmpty == false) {
                    map.put("result", result.toString())
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
            }
        } catch (throwable: Throwable) {
            Log.e("Injector", "injectProviderCall error! $throwable")
        }
        return result
    }

}
