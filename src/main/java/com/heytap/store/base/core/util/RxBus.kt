package com.heytap.store.base.core.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An in-process event bus: register(type) hands out an Observable of the events of that type
 * posted from then on, until it is unregistered.
 */
class RxBus private constructor() {

    private val subjects = ConcurrentHashMap<Any, MutableList<Subject<Any>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(type: Class<T>): Observable<T> {
        val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
        subjects.compute(type) { _, l -> (l ?: CopyOnWriteArrayList()).apply { add(subject) } }
        return subject as Observable<T>
    }

    fun unregister(type: Class<*>, observable: Observable<*>) {
        val list = subjects[type] ?: return
        list.filter { it === observable }.forEach {
            list.remove(it)
            it.onComplete()
        }
        if (list.isEmpty()) subjects.computeIfPresent(type) { _, l -> if (l.isEmpty()) null else l }
    }

    /** Hands [event] to every registration of its class. */
    fun post(event: Any) {
        subjects[event.javaClass]?.forEach { it.onNext(event) }
    }

    /** A tagged event with an optional payload [o]. */
    class Event(@JvmField val tag: String?, @JvmField val o: Any?) {
        override fun toString(): String = "Event(tag=$tag, o=$o)"
    }

    companion object {
        private val bus by lazy { RxBus() }

        @JvmStatic
        fun get(): RxBus = bus
    }
}
