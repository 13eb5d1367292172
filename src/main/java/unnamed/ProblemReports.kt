@file:JvmName("ProblemReports")

package unnamed

import java.time.Instant
import java.util.Arrays
import java.util.IdentityHashMap

fun reportHeader(
    report: ReportBuilder,
    kind: ReportType,
    time: Long,
    state: ReportState,
    device: DeviceInfo,
    views: String
) {
    report.append("NorveRio problem report")
    report.append("kind: " + kind.label)
    report.append("time: " + Instant.ofEpochMilli(time))
    report.append(
        StringConcat.join5(views, ": ", state.versionName as String, " (1030000) build ", state.buildId as String)
    )
    report.append("device: " + (device.manufacturer as String) + " " + (device.model as String))
    report.append("android: " + (device.release as String) + " (SDK " + device.sdk + ")")
}

fun buildKilledReport(
    l: Long,
    state: ReportState,
    device: DeviceInfo,
    integer: Int?
): String {
    val al = ReportBuilder()
    val value = (state.startTime as Lazy<*>).value as Long?
    val s = if (value != null && value <= l) "app" else "app (now)"
    reportHeader(
        al,
        ReportType.NATIVE,
        l,
        state,
        device,
        s
    )
    // The signal number is added only when it is known.
    al.append("reason: native crash" + (if (integer != null) StringConcat.withNumber(integer, ", signal ") else ""))
    return al.text.toString()
}

fun appendThrowable(
    al: ReportBuilder,
    th: Throwable,
    str: String,
    identityHashMap: IdentityHashMap<Any?, Any?>,
    i: Int
) {
    var str2: String? = "[removed]"
    // Nothing is printed beyond depth 8 or after the builder has truncated; each cause or
    // suppressed entry counts one level.
    if (!al.truncated && i < 8) {
        // Identity is used, not equals, so a throwable seen before on this path prints as
        // "[cycle]" and the recursion stops.
        if (identityHashMap.put(th, UnitValue.INSTANCE) != null) {
            al.append(str + "[cycle]")
            return
        }
        // Getters on a throwable may themselves throw, so every read is guarded and falls back to
        // "?", an empty trace or no cause.
        val b: String = try {
            if (th is CopiedThrowable) th.className else th.javaClass.name
        } catch (th5: Throwable) {
            "?"
        }
        try {
            val message: String? = th.message
            // A CopiedThrowable with a message keeps the "[removed]" text; every other message
            // goes through Redact, and a null result drops the ": " part.
            if (th !is CopiedThrowable || message == null) {
                str2 = LogSanitizer.sanitize(message)
            }
        } catch (th6: Throwable) {
        }
        val str6: String = if (str2 != null) ": " + str2 else ""
        if (al.append(StringBuilder(str).append(b).append(str6).toString())) {
            val stackTrace: Array<StackTraceElement> = try {
                th.stackTrace
            } catch (th7: Throwable) {
                arrayOf()
            }
            var i2 = 0
            while (i2 < stackTrace.size) {
                val stackTraceElement = stackTrace[i2]
                // At most 128 frames are printed, e.g. 200 frames give 128 lines plus "... 72
                // more".
                if (i2 != 128) {
                    val b2: String? = if (stackTraceElement.isNativeMethod) {
                        "Native Method"
                    } else if (stackTraceElement.fileName == null) {
                        "Unknown Source"
                    } else if (stackTraceElement.lineNumber >= 0) {
                        stackTraceElement.fileName + ":" + stackTraceElement.lineNumber
                    } else {
                        stackTraceElement.fileName
                    }
                    val className = stackTraceElement.className
                    val methodName = stackTraceElement.methodName
                    // A failed append means the report is full, so the rest of this throwable is
                    // skipped.
                    if (al.append("    at " + (className + "." + methodName + "(" + b2 + ")"))) {
                        i2++
                        continue
                    }
                    return
                }
                al.append("    ... " + (stackTrace.size - 128) + " more")
                break
            }
            val suppressed: Array<Throwable> = try {
                th.suppressed
            } catch (th8: Throwable) {
                arrayOf()
            }
            // At most the first 4 suppressed throwables are printed.
            val suppressedList: List<*> = if (4 >= suppressed.size) {
                ArrayHelpers.toList(suppressed)
            } else {
                Arrays.asList(*ArrayHelpers.copyRange(suppressed, 0, 4))
            }
            for (th9 in suppressedList) {
                appendThrowable(al, th9 as Throwable, "Suppressed: ", identityHashMap, i + 1)
            }
            var th4: Throwable? = null
            try {
                th4 = th.cause
            } catch (th10: Throwable) {
            }
            if (th4 != null && th4 !== th) {
                appendThrowable(
                    al,
                    th4,
                    "Caused by: ",
                    identityHashMap,
                    i + 1
                )
            }
            return
        }
    }
}

fun buildAnrReport(l: Long, state: ReportState, device: DeviceInfo, list: ArrayList<*>?): String {
    val al = ReportBuilder()
    val value = (state.startTime as Lazy<*>).value as Long?
    val s = if (value != null && value <= l) "app" else "app (now)"
    reportHeader(al, ReportType.ANR, l, state, device, s)
    al.append("reason: the app did not respond (ANR)")
    al.append("")
    // Trace lines are added until the builder stops accepting them.
    if (list != null && !list.isEmpty()) {
        al.append("main thread:")
        val iterator = list.iterator()
        while (iterator.hasNext() && al.append("    " + (iterator.next() as String))) {
        }
    } else {
        al.append("main thread: no trace")
    }
    return al.text.toString()
}

fun buildCrashReport(l: Long, state: ReportState, device: DeviceInfo, s: String?, e: Throwable): String {
    val al = ReportBuilder()
    reportHeader(al, ReportType.CRASH, l, state, device, "app")
    // Any thread name other than "main" is replaced with "[thread]".
    al.append("thread: " + (if (!ObjectsUtil.areEqual(s, "main")) "[thread]" else "main"))
    val map = IdentityHashMap<Any?, Any?>()
    val unit = UnitValue.INSTANCE
    // The top throwable is registered first, so a cause chain that loops back to it stops the
    // walk.
    map.put(e, unit)
    var i = 0
    var e1 = e
    // Follows the cause chain, at most 8 deep and stopping on cycles.
    while (i < 8) {
        var e2: Throwable? = null
        try {
            e2 = e1.cause
        } catch (e3: Throwable) {
        }
        if (e2 == null || map.put(e2, unit) != null) {
            break
        }
        i++
        e1 = e2
    }
    val r: String = try {
        if (e1 is CopiedThrowable) e1.className else e1.javaClass.name
    } catch (e2: Throwable) {
        "?"
    }
    al.append("root cause: " + r)
    al.append("")
    appendThrowable(al, e, "", IdentityHashMap(), 0)
    return al.text.toString()
}
