/*
 * Draws boxed, multi-line log blocks for activity results, router calls, broadcasts,
 * content-provider operations, service binding, lifecycle events, network requests and activity
 * starts. Each public method logs a header made of TOP_LEFT_CORNER, a spaced title and
 * TOP_RIGHT_CORNER. It then sends zero or more detail lines through printLine and closes with
 * getBottomLine sized to the title. All output goes through the caller's log callback, whose
 * Boolean is the jsonStr flag of that line: frame lines always pass false. The object holds only
 * constants, so no state is shared between calls.
 */
package com.platform.usercenter.tracker.common

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

object LogTemp {
    private const val CHAR_ROD = '\u2500'
    private const val SINGLE_LINE = "\u251c\u2500\u2500"
    private const val TOP_LEFT_CORNER = "\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    private const val TOP_RIGHT_CORNER = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    private const val BOTTOM_LEFT = "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    /**
     * requestCode is printed only when non-null, and params only when non-null and non-empty;
     * resultCode is always printed. The header, resultCode line and bottom line are always
     * emitted.
     */
    fun activityResultLog(name: String, methodId: String, requestCode: Int?, resultCode: Int, params: Bundle?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " " + methodId + " "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        if (requestCode != null) {
            printLine("requestCode: " + requestCode, jsonStr = false, log)
        }
        printLine("resultCode: $resultCode", jsonStr = false, log)
        // The safe-call chain yields null for a null Bundle, and comparing with true treats that
        // as false, so null and empty Bundles are both skipped.
        if (params?.isEmpty()?.not() == true) {
            printLine("params: $params", jsonStr = true, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * params is always printed through its List string form, even when empty. result is printed
     * only when non-null.
     */
    fun arouterApiLog(name: String, methodId: String, params: List<Any>, result: Any?, log: (String, Boolean) -> Unit) {
        val title = " " + name + " " + methodId + " "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("params: " + params, jsonStr = true, log)
        if (result != null) {
            printLine("result: " + result, jsonStr = true, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * The title holds only the name, so methodId appears as its own "method:" line instead of in
     * the header.
     */
    fun arouterInvokeLog(name: String, methodId: String, result: Any?, log: (String, Boolean) -> Unit) {
        val title = " invoke $name "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("method: $methodId", jsonStr = false, log)
        if (result != null) {
            printLine("result: " + result, jsonStr = true, log)
        }
        log(getBottomLine(title.length), false)
    }

    fun arouterNavigationLog(path: String, bundle: Bundle?, log: (String, Boolean) -> Unit) {
        val title = " Navigation $path "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        // A null or empty bundle returns right after the header, so neither a params line nor a
        // bottom line is logged in that case.
        if (bundle?.isEmpty()?.not() != true) {
            return
        }
        printLine("params: $bundle", jsonStr = true, log)
        log(getBottomLine(title.length), false)
    }

    /**
     * Every detail line here is optional, which is why canPrint tracks whether anything followed
     * the header.
     */
    fun broadcastLog(name: String, methodId: String, intent: Intent, componentName: String?=null, permission: String?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " " + methodId + " "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        // the bottom line is only drawn when at least one detail line was printed
        var canPrint = intent.action?.let {
            printLine("action: $it", jsonStr = true, log)
            true
        } ?: false
        val extras = intent.extras
        if (extras?.isEmpty()?.not() == true) {
            printLine("extras: " + extras, jsonStr = true, log)
            canPrint = true
        }
        if (componentName != null) {
            printLine("package: $componentName", jsonStr = false, log)
            canPrint = true
        }
        if (permission != null) {
            printLine("permission: $permission", jsonStr = true, log)
            canPrint = true
        }
        if (canPrint) {
            log(getBottomLine(title.length), false)
        }
    }

    /**
     * The title uses only name plus " call", and method is the single line always printed. The
     * other values appear only when non-null, and the Bundles only when also non-empty.
     */
    fun callLog(name: String, componentName: String?, authority: String?, method: String, arg: String?, extras: Bundle?, result: Bundle?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " call "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        if (componentName != null) {
            printLine("pkg $componentName", jsonStr = false, log)
        }
        if (authority != null) {
            printLine("authority $authority", jsonStr = true, log)
        }
        printLine("method $method", jsonStr = false, log)
        if (arg != null) {
            printLine("arg $arg", jsonStr = false, log)
        }
        if (extras?.isEmpty()?.not() == true) {
            printLine("extras $extras", jsonStr = true, log)
        }
        if (result?.isEmpty()?.not() == true) {
            printLine("result $result", jsonStr = true, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * This overload takes selection arguments as a string array. contentToString prints its
     * elements, for example [a, b], rather than the array's identity string.
     */
    fun deleteLog(name: String, uri: String, pkg: String?, selection: String?, selectionArgs: Array<out String>?, result: Int?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " delete "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (pkg != null) {
            printLine("pkg $pkg", jsonStr = false, log)
        }
        if (selection != null) {
            printLine("selection $selection", jsonStr = false, log)
        }
        if (selectionArgs != null) {
            // Only a null array is skipped; an empty array is still printed as [].
            printLine("selectionArgs ${selectionArgs.contentToString()}", jsonStr = false, log)
        }
        if (result != null) {
            printLine("result $result", jsonStr = false, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * This overload takes the selection arguments as a Bundle, skipped when null or empty, and
     * prints it through the Bundle's own string form.
     */
    fun deleteLog(name: String, uri: String, pkg: String?, selectionArgs: Bundle?, result: Int?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " delete "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (pkg != null) {
            printLine("pkg $pkg", jsonStr = false, log)
        }
        if (selectionArgs?.isEmpty()?.not() == true) {
            printLine("selectionArgs $selectionArgs", jsonStr = false, log)
        }
        if (result != null) {
            printLine("result $result", jsonStr = false, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * values is printed whenever it is non-null, even if it holds no entries, while extras is also
     * skipped when empty. Unlike most Bundles in this object, extras is sent with jsonStr false.
     */
    fun insertLog(name: String, uri: String, componentName: String?, values: ContentValues?, extras: Bundle?=null, result: String?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " insert "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (componentName != null) {
            printLine("pkg $componentName", jsonStr = false, log)
        }
        if (values != null) {
            printLine("values $values", jsonStr = true, log)
        }
        if (extras?.isEmpty()?.not() == true) {
            printLine("extras $extras", jsonStr = false, log)
        }
        if (result != null) {
            printLine("result $result", jsonStr = false, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * The title and header are logged before any check. When both componentName and binder are
     * null, the method returns without a bottom line.
     */
    fun ipcServiceLog(clazzName: String, methodId: String, componentName: String?, binder: IBinder?=null, log: (String, Boolean) -> Unit) {
        val title = " " + clazzName + " " + methodId + " "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        if (componentName == null && binder == null) {
            return
        }
        if (componentName != null) {
            printLine("componentName: $componentName", jsonStr = false, log)
        }
        // The binder line appears only for onServiceConnected and reports only whether the binder
        // is null, never its contents. With another methodId and a non-null binder, the block is
        // just the header and bottom line.
        if (methodId == "onServiceConnected") {
            if (binder == null) {
                printLine("binder: null", jsonStr = false, log)
            } else {
                printLine("binder: notNull", jsonStr = false, log)
            }
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * If both params and cost are null, only the header is logged and the method returns without a
     * bottom line.
     */
    fun lifecycleLog(name: String, methodId: String, params: String?=null, cost: String?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " " + methodId + " "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        if (params == null && cost == null) {
            return
        }
        if (params != null) {
            printLine("params: $params", jsonStr = true, log)
        }
        if (cost != null) {
            printLine("cost: $cost", jsonStr = false, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * The title is the fixed " Request Finish ", so the bottom line always has the same width
     * here. host, api and cost are always printed; headers, params and response are printed only
     * when non-null.
     */
    fun networkLog(api: String, host: String, cost: String, headers: String?=null, params: String?=null, response: String?=null, log: (String, Boolean) -> Unit) {
        val title = " Request Finish "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("host: $host", jsonStr = false, log)
        printLine("api: $api", jsonStr = false, log)
        printLine("cost: $cost", jsonStr = false, log)
        if (headers != null) {
            printLine("headers: $headers", jsonStr = true, log)
        }
        if (params != null) {
            printLine("params: $params", jsonStr = true, log)
        }
        if (response != null) {
            printLine("response: $response", jsonStr = true, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * cursorCount is printed unconditionally, so a null count appears as "cursor count null". Each
     * non-null array is printed through contentToString.
     */
    fun queryLog(name: String, uri: String, pkg: String?, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?, cursorCount: Int?, log: (String, Boolean) -> Unit) {
        val title = " " + name + " query "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (pkg != null) {
            printLine("pkg $pkg", jsonStr = false, log)
        }
        if (projection != null) {
            printLine("projection ${projection.contentToString()}", jsonStr = false, log)
        }
        if (selection != null) {
            printLine("selection $selection", jsonStr = false, log)
        }
        if (selectionArgs != null) {
            printLine("selectionArgs ${selectionArgs.contentToString()}", jsonStr = false, log)
        }
        if (sortOrder != null) {
            printLine("sortOrder $sortOrder", jsonStr = false, log)
        }
        printLine("cursor count $cursorCount", jsonStr = false, log)
        log(getBottomLine(title.length), false)
    }

    /**
     * This overload replaces selection, selectionArgs and sortOrder with a single queryArgs
     * Bundle, printed only when non-null and non-empty.
     */
    fun queryLog(name: String, uri: String, pkg: String?, projection: Array<out String>?, queryArgs: Bundle?, cursorCount: Int?, log: (String, Boolean) -> Unit) {
        val title = " " + name + " query "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (pkg != null) {
            printLine("pkg $pkg", jsonStr = false, log)
        }
        if (projection != null) {
            printLine("projection ${projection.contentToString()}", jsonStr = false, log)
        }
        if (queryArgs?.isEmpty()?.not() == true) {
            printLine("queryArgs $queryArgs", jsonStr = false, log)
        }
        printLine("cursor count $cursorCount", jsonStr = false, log)
        log(getBottomLine(title.length), false)
    }

    /**
     * componentName alone does not prevent the early return. A call with only componentName set
     * logs just the header.
     */
    fun startActivityLog(clazzName: String, methodId: String, componentName: String?=null, requestCode: Int?=null, action: String?=null, uri: String?=null, params: Bundle?=null, log: (String, Boolean) -> Unit) {
        val title = " " + clazzName + " " + methodId + " "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        // A non-null but empty params passes this check, yet it is not printed below, so such a
        // block holds the header and the bottom line.
        if (requestCode == null && action == null && uri == null && params == null) {
            return
        }
        if (componentName != null) {
            printLine("componentName: $componentName", jsonStr = false, log)
        }
        if (requestCode != null) {
            printLine("requestCode: " + requestCode, jsonStr = false, log)
        }
        if (action != null) {
            printLine("action: $action", jsonStr = true, log)
        }
        if (uri != null) {
            printLine("uri: $uri", jsonStr = true, log)
        }
        if (params?.isEmpty()?.not() == true) {
            printLine("params: $params", jsonStr = true, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * This is the string-array overload of updateLog. It prints values whenever non-null, and
     * prints selection and each non-null array, including an empty one, through contentToString.
     */
    fun updateLog(name: String, uri: String, pkg: String?, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?, result: Int?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " update "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (pkg != null) {
            printLine("pkg $pkg", jsonStr = false, log)
        }
        if (values != null) {
            printLine("values $values", jsonStr = true, log)
        }
        if (selection != null) {
            printLine("selection $selection", jsonStr = false, log)
        }
        if (selectionArgs != null) {
            printLine("selectionArgs ${selectionArgs.contentToString()}", jsonStr = false, log)
        }
        if (result != null) {
            printLine("result $result", jsonStr = false, log)
        }
        log(getBottomLine(title.length), false)
    }

    /**
     * This Bundle overload mirrors the array overload but skips selectionArgs when it is null or
     * empty.
     */
    fun updateLog(name: String, uri: String, pkg: String?, values: ContentValues?, selectionArgs: Bundle?, result: Int?=null, log: (String, Boolean) -> Unit) {
        val title = " " + name + " update "
        log(TOP_LEFT_CORNER + title + TOP_RIGHT_CORNER, false)
        printLine("uri $uri", jsonStr = false, log)
        if (pkg != null) {
            printLine("pkg $pkg", jsonStr = false, log)
        }
        if (values != null) {
            printLine("values $values", jsonStr = true, log)
        }
        if (selectionArgs?.isEmpty()?.not() == true) {
            printLine("selectionArgs $selectionArgs", jsonStr = false, log)
        }
        if (result != null) {
            printLine("result $result", jsonStr = false, log)
        }
        log(getBottomLine(title.length), false)
    }

    // one rod per title character so the bottom line matches the header width
    private fun getBottomLine(contentLength: Int): String {
        // The bottom line is BOTTOM_LEFT, then contentLength CHAR_ROD characters, then
        // TOP_RIGHT_CORNER. For a title " A b " of length 5, five rods sit in the middle.
        val sb = StringBuilder()
        sb.append(BOTTOM_LEFT)
        // For a contentLength of 0 the range 1..0 is empty and no rods are added. Every title
        // built here includes surrounding spaces, so its length is at least 2.
        for (i in 1..contentLength) {
            sb.append(CHAR_ROD)
        }
        sb.append(TOP_RIGHT_CORNER)
        return sb.toString()
    }

    /**
     * Multi-line text becomes several log calls, each prefixed with SINGLE_LINE and a space and
     * each carrying the same jsonStr flag. For example, "params: x" followed by a separator and
     * "y" yields two prefixed lines.
     */
    private fun printLine(text: String, jsonStr: Boolean, log: (String, Boolean) -> Unit) {
        for (line in text.splitLines()) {
            log("${SINGLE_LINE} $line", jsonStr)
        }
    }

    /**
     * The text is split only on the exact line.separator system property value. Text whose breaks
     * use a different sequence stays on one line.
     */
    fun String.splitLines(): List<String> {
        // When the property is missing, the whole string is returned as a single-element list, so
        // printLine still logs it once.
        val splitString = System.getProperty("line.separator") ?: return listOf(this)
        return this.split(splitString)
    }
}
