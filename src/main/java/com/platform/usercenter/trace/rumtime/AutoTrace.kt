/*
 * Holds the process-wide AutoTraceNew pipeline. The companion starts with an instance that has no
 * upload factory, so its uploads return at once; each Builder.create() builds a new pipeline and
 * replaces that instance, which get() then returns. create copies the interceptor list, so later
 * additions to a builder do not reach a pipeline already created.
 */
package com.platform.usercenter.trace.rumtime

import java.util.concurrent.Executor

/**
 * The app-wide event pipeline (see AutoTraceNew), set up once at start by UcStatisticsInit.
 * Events uploaded before that are dropped.
 */
class AutoTrace private constructor(
    uploadFactory: IUploadFactory?,
    interceptors: List<ITraceInterceptor>,
    executor: Executor?
) : AutoTraceNew(uploadFactory, interceptors, executor) {

    class Builder {
        private val interceptors = mutableListOf<ITraceInterceptor>()
        private var executor: Executor? = null
        private var uploadFactory: IUploadFactory? = null

        fun setUploadExecutor(executor: Executor) = apply { this.executor = executor }

        fun addTraceInterceptor(interceptor: ITraceInterceptor) = apply { interceptors.add(interceptor) }

        fun uploadFactory(factory: IUploadFactory) = apply { uploadFactory = factory }

        fun create(): AutoTrace {
            val trace = AutoTrace(uploadFactory, interceptors.toList(), executor)
            // Written to the volatile field so get() on other threads sees the new pipeline;
            // calling create again replaces it.
            instance = trace
            return trace
        }
    }

    companion object {
        @Volatile
        private var instance = AutoTrace(null, emptyList(), null)

        @JvmStatic
        fun get(): AutoTrace = instance
    }
}
