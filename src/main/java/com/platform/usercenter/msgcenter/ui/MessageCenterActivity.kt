/*
 * Hosts MessageCenterFragment as the whole content view and owns the "read all" menu item. The
 * fragment is added once in onCreate, and its toolbar becomes the action bar in onStart. showMenu
 * and hideMenu toggle the item. Because they may be called before the menu exists, the wanted
 * visibility is also kept in mShowMenu and applied in onCreateOptionsMenu. Choosing the item asks
 * the fragment to mark everything read.
 */
package com.platform.usercenter.msgcenter.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.oplus.member.R
import com.platform.usercenter.support.base.BaseActivity

/**
 * The message centre page: the MessageCenterFragment, and a "read all" item that shows while
 * there are messages.
 */
class MessageCenterActivity : BaseActivity() {

    private var mFragment: MessageCenterFragment? = null
    private var mShowMenu = false
    private var menuItemReadAll: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class's onCreate has to run before the fragment manager is used.
        super.onCreate(savedInstanceState)
        // After a configuration change, the fragment manager restores the fragment, so the
        // existing one is reused instead of adding a second.
        mFragment = supportFragmentManager.findFragmentById(android.R.id.content) as? MessageCenterFragment
        if (mFragment == null) {
            val fragment = MessageCenterFragment.newInstance()
            mFragment = fragment
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment's tool bar (its view exists from here on) is the page's action bar, where the menu shows.
        if (supportActionBar == null) {
            // If the fragment, its view or the toolbar is missing, no action bar is set.
            mFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.msg_center, menu)
        menuItemReadAll = menu.findItem(R.id.read_all)
        // This applies any showMenu or hideMenu call made before the menu existed.
        menuItemReadAll?.isVisible = mShowMenu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.read_all) {
            mFragment?.readAll()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun hideMenu() {
        mShowMenu = false
        // menuItemReadAll is null until the menu is created, and the flag above holds the state
        // until then.
        menuItemReadAll?.isVisible = false
    }

    fun showMenu() {
        mShowMenu = true
        menuItemReadAll?.isVisible = true
    }
}
