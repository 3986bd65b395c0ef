/*
 * A callback interface that mirrors Fragment lifecycle events; each method has an empty default
 * body, so implementers override only the events they need.
 */
package com.heytap.store.business.rn.service

import android.content.Context
import android.os.Bundle

interface FragmentLifecycleListener {

    fun onAttach(context: Context) {

    }

    fun onCreate(savedInstanceState: Bundle?) {

    }

    fun onStart() {

    }

    fun onResume() {

    }

    fun onPause() {

    }

    fun onStop() {

    }

    fun onDestroy() {

    }

    fun onDetach() {

    }

    fun onHiddenChanged(isHidden: Boolean) {

    }

    fun onDestroyView() {

    }
}
