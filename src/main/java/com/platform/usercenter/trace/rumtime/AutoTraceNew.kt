package com.platform.usercenter.trace.rumtime

import java.util.concurrent.Executor

/**
 * An event pipeline: each uploaded event passes through the interceptors in the order they were
 * added, then goes to the upload factory, all on the upload executor (the caller's thread when
 * there is none).
 */
open class AutoTraceNew internal constructor(
    private val uploadFactory: IUploadFactory?,
    private val interceptors: List<ITraceInterceptor>,
    private val executor: Executor?
) {

    fun upload(map: Map<String, String>?) {
        val factory = uploadFactory ?: return
        if (map == null) {
            return
        }
        val work = Runnable {
            var fields: Map<String, String> = HashMap(map)
            for (interceptor in interceptors) {
                fields = interceptor.intercept(fields) ?: return@Runnable
            }
            factory.upload(fields)
        }
        executor?.execute(work) ?: work.run()
    }

    class Builder(private val uploadFactory: IUploadFactory) {
        private val interceptors = mutableListOf<ITraceInterceptor>()
        private var executor: Executor? = null

        fun addTraceInterceptor(interceptor: ITraceInterceptor) = apply { interceptors.add(interceptor) }

        fun uploadExecutor(executor: Executor) = apply { this.executor = executor }

        fun create(): AutoTraceNew = AutoTraceNew(uploadFactory, interceptors.toList(), executor)
    }
}
