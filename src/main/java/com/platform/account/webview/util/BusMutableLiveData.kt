/*
 * Registers observers as usual, then uses reflection on LiveData internals to set the new observer
 * wrapper's mLastVersion to the LiveData's current mVersion, so the wrapper counts the value
 * already held as seen. LiveData dispatches to a wrapper only when its last version is below
 * mVersion.
 */
package com.platform.account.webview.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.platform.usercenter.mctools.log.McLogUtil
import java.util.Objects

class BusMutableLiveData<T> : MutableLiveData<T>() {

    @Throws(java.lang.Exception::class)
    private fun syncObserverVersion(observer: Observer<T>) {
        val mObservers = LiveData::class.java.getDeclaredField("mObservers")
        mObservers.isAccessible = true
        val observers = mObservers[this]
        val observersClass: Class<*> = observers.javaClass
        val methodGet = observersClass.getDeclaredMethod("get", Any::class.java)
        methodGet.isAccessible = true
        val objs = methodGet.invoke(observers, observer)
        var wrapper: Any? = null
        // The internal map's get returns an entry whose value is the wrapper; any other result
        // leaves wrapper null and requireNonNull throws.
        if (objs is Map.Entry<*, *>) {
            wrapper = objs.value
        }
        Objects.requireNonNull(wrapper, "Wrapper can not be null!")
        // mLastVersion is declared on the wrapper's superclass, not on the wrapper class.
        val aClass: Class<*> = wrapper!!.javaClass.superclass
        val mLastVersion = aClass.getDeclaredField("mLastVersion")
        mLastVersion.isAccessible = true
        val mVersion = LiveData::class.java.getDeclaredField("mVersion")
        mVersion.isAccessible = true
        val mVersionObj: Any = mVersion[this]
        mLastVersion[wrapper] = mVersionObj
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        try {
            // Any reflection failure, including a null wrapper, is logged and swallowed, and the
            // observer stays registered.
            syncObserverVersion(observer as Observer<T>)
        } catch (e: java.lang.Exception) {
            McLogUtil.i("BusMutableLiveData","catch=" + e.message)
        }
    }
}
