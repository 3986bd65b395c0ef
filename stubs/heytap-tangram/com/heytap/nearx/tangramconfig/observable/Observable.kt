// Stands in for the device maker's cloud config SDK: a one-shot value source with the calls the
// app uses (subscribeOn, observeOn, subscribe).
package com.heytap.nearx.tangramconfig.observable

class Observable<T> private constructor(
    private val source: () -> T,
    private val subscribeScheduler: Scheduler?,
    private val observeScheduler: Scheduler?
) {

    fun subscribeOn(scheduler: Scheduler): Observable<T> = Observable(source, scheduler, observeScheduler)

    fun observeOn(scheduler: Scheduler): Observable<T> = Observable(source, subscribeScheduler, scheduler)

    /**
     * Runs the source once and hands its value, or the error it throws, to the callbacks.
     */
    @JvmOverloads
    fun subscribe(onNext: (T) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val work = {
            val result = runCatching(source)
            val deliver = {
                result.fold({ onNext(it) }, { onError?.invoke(it) })
                Unit
            }
            observeScheduler?.schedule(deliver) ?: deliver()
        }
        subscribeScheduler?.schedule(work) ?: work()
    }

    companion object {
        @JvmStatic
        fun <T> create(source: () -> T): Observable<T> = Observable(source, null, null)

        @JvmStatic
        fun <T> error(throwable: Throwable): Observable<T> = Observable({ throw throwable }, null, null)
    }
}
