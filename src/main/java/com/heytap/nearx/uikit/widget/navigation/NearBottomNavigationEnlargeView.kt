/*
 * Builds a bottom navigation bar with one enlarged tab: a menu, a presenter and an
 * EnlargeNavigationMenuView inflated into a content frame, styled from the
 * NearBottomNavigationView attributes. A tap on a menu item goes through the menu callback, which
 * records whether the enlarged tab was picked, swaps colors and backgrounds through
 * checkEnlargeState, and then notifies the reselect or select listener. The presenter links the
 * menu to the menu view, and the enlarged flag is saved and restored alongside the presenter
 * states. Two 100 ms alpha animators fade the whole view in or out on request.
 */
package com.heytap.nearx.uikit.widget.navigation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuView
import androidx.customview.view.AbsSavedState
import com.heytap.nearx.uikit.internal.widget.navigation.BottomNavigationMenu
import com.oplus.member.R

/**
 * @description  增大版
 */

open class NearBottomNavigationEnlargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.NearBottomNavigationViewStyle
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * ENTER_ANIMATION_TYPE and EXIT_ANIMATION_TYPE are the only values setAnimationType acts on;
     * MENU_PRESENTER_ID becomes the presenter id, which the menu uses as the key for the presenter
     * state it saves.
     */
    companion object {
        val ENTER_ANIMATION_TYPE = 1
        val EXIT_ANIMATION_TYPE = 2
        private val MENU_PRESENTER_ID = 3
    }

    /**
     * Single presenter shared by the menu view and every menu this view is given, including menus
     * passed to initMenu.
     */
    private val mPresenter = NavigationPresenter()
    private val menuInflater: MenuInflater by lazy {
        SupportMenuInflater(context)
    }
    private var mMenu: MenuBuilder
    private val mMenuView: BottomNavigationMenuView
    /**
     * Fade bounds: the enter animator goes from START_ALPHA to END_ALPHA and the exit animator
     * goes the other way.
     */
    private var START_ALPHA = 0f
    private val END_ALPHA = 1.0f
    private var mEnterAnimation: Animator? = null
    private var mExitAnimation: Animator? = null
    private var mDivider: ImageView? = null
    private var mMenuCallBack: MenuBuilder.Callback
    private var mSelectedListener: OnNavigationItemSelectedListener? = null
    private var mReselectedListener: OnNavigationItemReselectedListener? = null
    private var flContent: FrameLayout? = null
    private var mEnlargeCheckListener: OnEnlargeCheckListener? = null
    /**
     * True when the most recently selected item's order equals the enlarged item index; it is kept
     * across instance state and decides the colors and background in checkEnlargeState.
     */
    private var isCheckEnlarge = false

    /**
     * Background resources for the content frame: the first for the normal state, the second for
     * the enlarged state; both are read from the styled attributes in init.
     */
    private var tabNavigationViewBg:Int? = null
    private var enlargeNavigationViewBg: Int? = null
    init {
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.nx_bottom_navigation_enlarge, this)
        flContent = findViewById(R.id.fl_content)

        // attributes are read by their index in the NearBottomNavigationView styleable
        val array = context.obtainStyledAttributes(
            attrs, com.platform.usercenter.oplus.member.R.styleable.NearBottomNavigationView,
            defStyleAttr, 0
        )
        // The menu and the menu view must exist before the presenter is wired to both below, since
        // initForMenu needs the menu.
        mMenu = BottomNavigationMenu(context)
        mMenuView = EnlargeNavigationMenuView(context)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        val mMenuView = mMenuView as EnlargeNavigationMenuView
        mMenuView.layoutParams = params
        mPresenter.setBottomNavigationMenuView(mMenuView)
        mPresenter.setId(NearBottomNavigationEnlargeView.MENU_PRESENTER_ID)
        mMenuView.setPresenter(mPresenter)
        mMenu.addMenuPresenter(mPresenter)
        mPresenter.initForMenu(getContext(), mMenu)
        clipChildren = false
        clipToPadding = false

        // Each index is applied only when the attribute is present, so the menu view keeps its own
        // defaults otherwise.
        if (array.hasValue(2)) {
            mMenuView.setIconTintList(array.getColorStateList(2))
        }

        if (array.hasValue(7)) {
            mMenuView.setItemTextColor(array.getColorStateList(7))
        }
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.nx_navigation_enlarge_height)
        val itemTextSize = array.getDimensionPixelSize(
            8,
            resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_tip_text_size)
        )

        // The defaults are -1 for the enlarged index and 0 for the tip count; both are passed to
        // setTipsView only after a menu has been inflated, because tips attach to existing items.
        val enlargeIndex = array.getInteger(10, -1)
        val tipCount = array.getInteger(9, 0)
        mMenuView.setItemTextSize(itemTextSize)
        mMenuView.setItemHeight(dimensionPixelSize)

        if (array.hasValue(3)) {
            inflateMenu(
                array.getResourceId(
                    3,
                    0
                )
            )
            mMenuView.setTipsView(tipCount,enlargeIndex)
        }

        tabNavigationViewBg = array.getResourceId(6,0)
        enlargeNavigationViewBg = array.getResourceId(1,0)




        // The content frame gets the normal background only when this view has no background of
        // its own from attributes or style.
        if(background == null){
            if(tabNavigationViewBg!=null && flContent!=null){
                flContent?.setBackgroundResource(tabNavigationViewBg!!)
            }
        }

        // The array is recycled only after every index has been read; all reads come before this
        // line.
        array.recycle()

        mMenuCallBack = object : MenuBuilder.Callback {
            override fun onMenuModeChange(menu: MenuBuilder) {

            }

            // Runs on every item selection; the enlarged check and its listener fire before the
            // reselect test, so reselecting the enlarged tab still reports it. getSelectedItemId
            // is read before updateSelectPosition, so it still holds the previous selection.
            override fun onMenuItemSelected(menuBuilder: MenuBuilder, item: MenuItem): Boolean {
                isCheckEnlarge = (mMenuView.getEnlargeItemIndex() == item.order)
                checkEnlargeState()
                if(mEnlargeCheckListener!=null){
                    mEnlargeCheckListener?.onEnlargeCheck(mMenuView.getEnlargeItemIndex() == item.order)
                }
                if (mReselectedListener != null && item.itemId == getSelectedItemId()) {
                    mReselectedListener?.onNavigationItemReselected(item)
                    return true
                }
                mMenuView.updateSelectPosition(item)
                if (null != mSelectedListener) {
                    // Returns the inverse of the listener's answer, so accepting the item yields
                    // false; setSelectedItemId then checks the item when performItemAction returns
                    // false.
                    return !mSelectedListener!!.onNavigationItemSelected(item)
                }
                return false
            }
        }
        mMenu.setCallback(mMenuCallBack)
        addView(mMenuView, params)
        initAnimation()
    }

    /**
     * Both animators animate this view's alpha linearly over 100 ms. mEndListener is read when an
     * animation ends rather than when the animators are built, so a listener set later is still
     * notified. Android also calls onAnimationEnd after a cancel.
     */
    private fun initAnimation() {
        mEnterAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, START_ALPHA, END_ALPHA)
        mEnterAnimation?.interpolator = LinearInterpolator()
        mEnterAnimation?.duration = 100
        mEnterAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (mEndListener != null) {
                    mEndListener?.onAnimationEnterEnd()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })

        mExitAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, END_ALPHA, START_ALPHA)
        mExitAnimation?.interpolator = LinearInterpolator()
        mExitAnimation?.duration = 100
        mExitAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (mEndListener != null) {
                    mEndListener?.onAnimationExitEnd()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }


    /**
     * Switches the view to a caller-supplied menu. The callback is attached only to a
     * BottomNavigationMenu that has none yet, so a menu with its own callback keeps it. A full
     * presenter update follows so the items are rebuilt.
     */
    fun initMenu(context: Context, menuBuilder: MenuBuilder){
        if (menuBuilder is BottomNavigationMenu) {
            if (menuBuilder.getCallback() == null) {
                menuBuilder.setCallback(mMenuCallBack)
            }
        }
        this.mMenu = menuBuilder
        mPresenter.initForMenu(context, menuBuilder)
        mMenuView.setPresenter(mPresenter)
        mMenu.addMenuPresenter(mPresenter)
        mPresenter.updateMenuView(true)
    }


    fun clearTips(position: Int) {
        mMenuView.clearTips(position)
    }

    fun clearTipsAll() {
        mMenuView.clearTipsAll()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        checkEnlargeState()
    }

    /**
     * Called after each selection, on configuration change and on restore. setBackgroundResource
     * reloads the drawable for the current configuration. Outside the enlarged state it clears the
     * color filter and reapplies the stored text colors.
     */
    fun checkEnlargeState(){
        if(isCheckEnlarge){
            setItemForEnlargeColor()
            enlargeNavigationViewBg?.let {
                flContent?.setBackgroundResource(it)
            }
        }else{
            mMenuView.clearColorFilter()
            mMenuView.setItemTextColor(getItemTextColor())
            tabNavigationViewBg?.let {
                flContent?.setBackgroundResource(it)
            }
        }
    }


    /**
     * The enlarged flag is restored and applied before the presenter states. Any exception during
     * restore is caught and printed, so restoring never throws out of this method.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        try {
            if (state !is SavedState) {
                super.onRestoreInstanceState(state)
                return
            }
            super.onRestoreInstanceState(state.superState)
            state.menuPresenterState?.let {
                isCheckEnlarge = it.getBoolean("isCheckEnlarge", false)
                checkEnlargeState()
            }
            mMenu.restorePresenterStates(state.menuPresenterState!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns null when the superclass has no state. The enlarged flag shares one Bundle with the
     * presenter states the menu writes.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable = super.onSaveInstanceState() ?: return null
        val savedState = SavedState(superState)
        savedState.menuPresenterState = Bundle()
        savedState.menuPresenterState?.putBoolean("isCheckEnlarge", isCheckEnlarge)
        mMenu.savePresenterStates(savedState.menuPresenterState)
        return savedState
    }

    /**
     * Parcel layout is the superclass state followed by a single Bundle; each reading constructor
     * reads that Bundle with this class's loader.
     */
    class SavedState : AbsSavedState {
        var menuPresenterState: Bundle? = null

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeBundle(menuPresenterState)
        }

        constructor(superState: Parcel) : super(superState) {
            menuPresenterState = superState.readBundle(SavedState::class.java.classLoader)
        }

        constructor(`in`: Parcel, loader: ClassLoader) : super(`in`, loader) {
            readFromParcel(`in`, loader)
        }

        private fun readFromParcel(`in`: Parcel, loader: ClassLoader) {
            menuPresenterState = `in`.readBundle(SavedState::class.java.classLoader)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(
                        `in`: Parcel,
                        loader: ClassLoader
                    ): SavedState {
                        return SavedState(`in`, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): SavedState {
                        return SavedState(`in`)
                    }
                }
        }
    }


    /**
     * Presenter updates are suspended while the old items are cleared and the new resource is
     * inflated, then resumed with one full update. The enter animation on the menu view runs only
     * when a menu was already present.
     */
    fun inflateMenu(menuRes: Int) {
        mPresenter.setUpdateSuspended(true)
        if (mMenu.size() > 0) {
            mMenu.clear()
            mMenuView.startEnterAnimation()
        }
        menuInflater.inflate(menuRes, mMenu)
        mPresenter.setUpdateSuspended(false)
        mPresenter.updateMenuView(true)
    }

    /**
     * Any value other than the two type constants is ignored. The animators are not cancelled
     * first, so starting one while the other runs leaves both active.
     */
    fun setAnimationType(type: Int) {
        if (type == ENTER_ANIMATION_TYPE) {
            mEnterAnimation?.start()
        } else if (type == EXIT_ANIMATION_TYPE) {
            mExitAnimation?.start()
        }
    }

    fun getMenu(): Menu {
        return mMenu
    }

    fun getMenuView(item: MenuItem): MenuView.ItemView {
        return mMenuView.getMenuItemView(item)
    }

    /**
     * The smart cast lets both enlarge setters on the menu view be called; the enlarged item index
     * set here is the value the selection callback compares with item.order.
     */
    fun setEnlargeIndex(index: Int) {
        if(mMenuView is EnlargeNavigationMenuView){
            (mMenuView).setEnlargeIndex(index)
            mMenuView.setEnlargeItemIndex(index)
        }
    }



    /**
     * 设置底部导航分隔条颜色
     */
    fun setDividerColor(color: Int) {
        // Changes nothing while mDivider is null.
        if (mDivider != null)
            mDivider?.setBackgroundResource(color)
    }

    fun setItemBackgroundResource(@DrawableRes resId: Int) {
        mMenuView.setItemBackgroundRes(resId)
    }

    fun setItemBackgroundResource(@DrawableRes resId: Int, position: Int) {
        mMenuView.setItemBackgroundRes(resId, position)
    }

    @DrawableRes
    fun getItemBackgroundResource(): Int {
        return mMenuView.getItemBackgroundRes()
    }

    fun getItemIconTintList(): ColorStateList? {
        return mMenuView.getIconTintList()
    }

    fun setItemIconTintList(tint: ColorStateList?) {
        mMenuView.setIconTintList(tint)
    }

    fun setItemTextColor(textColor: ColorStateList?) {
        mMenuView.setItemTextColor(textColor)
    }

    fun getItemTextColor(): ColorStateList? {
        return mMenuView.getItemTextColor()
    }

    fun setOnAnimatorListener(listener: OnNavigationEnterHideListener) {
        mEndListener = listener
    }

    private var mEndListener: OnNavigationEnterHideListener? = null

    interface OnNavigationEnterHideListener {
        fun onAnimationEnterEnd()
        fun onAnimationExitEnd()
    }

    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        mSelectedListener = listener
    }

    fun setOnNavigationItemReselectedListener(listener: OnNavigationItemReselectedListener?) {
        mReselectedListener = listener
    }

    interface OnNavigationItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    interface OnNavigationItemReselectedListener {
        fun onNavigationItemReselected(item: MenuItem)
    }

    interface OnEnlargeCheckListener {
        fun onEnlargeCheck(isCheckEnlarge: Boolean)
    }

    fun setOnEnlargeCheckListener(listener: OnEnlargeCheckListener) {
        mEnlargeCheckListener = listener
    }

    /**
     * 设置底部导航选中 ID
     */
    fun setSelectedItemId(@IdRes itemId: Int) {
        // An id that is not in the menu is ignored. A matching item goes through the same callback
        // path as a tap.
        val item: MenuItem? = mMenu.findItem(itemId)
        if (item != null) {
            if (!mMenu.performItemAction(item, mPresenter, 0)) {
                item.isChecked = true
            }
        }
    }

    @IdRes
    fun getSelectedItemId(): Int {
        // Reads the selection from the menu view, which updateSelectPosition changes during item
        // selection.
        return mMenuView.getSelectedItemId()
    }

    /**
     * Returns the fixed limit declared by BottomNavigationMenu, not the number of items currently
     * in the menu.
     */
    fun getMaxItemCount(): Int {
        return BottomNavigationMenu.MAX_ITEM_COUNT
    }

    /**
     * Each setTipsView overload passes its arguments unchanged to the menu view overload with the
     * same parameter list.
     */
    fun setTipsView(position: Int, nums: Int, maxTipNum: Int) {
        mMenuView.setTipsView(position, nums, maxTipNum)
    }

    fun setTipsView(position: Int, tips: String, maxTipNum: Int) {
        mMenuView.setTipsView(position, tips, maxTipNum)
    }


    fun setTipsView(
        position: Int, nums: Int, dotX: Int, dotY: Int,
        red: Int, length: Int, height: Int
    ) {
        mMenuView.setTipsView(position, nums, dotX, dotY, red, length, height)
    }

    fun setTipsView(
        position: Int, tips: String, dotX: Int, dotY: Int,
        red: Int, length: Int, height: Int
    ) {
        mMenuView.setTipsView(position, tips, dotX, dotY, red, length, height)
    }

    fun setTipsView(
        position: Int, tips: String, maxTipNum: Int, dotTextColor: Int, redXDp: Int,
        redYDp: Int, length: Int, height: Int, dotTextSize: Int
    ) {
        mMenuView.setTipsView(position, tips, maxTipNum, dotTextColor, redXDp, redYDp, length, height, dotTextSize)
    }

    fun setTipsView(
        position: Int, nums: Int, maxTipNum: Int, dotX: Int, dotY: Int,
        red: Int, length: Int, height: Int, typeface: Int
    ) {
        mMenuView.setTipsView(position, nums, maxTipNum, dotX, dotY, red, length, height, typeface)
    }

    /**
     * Applies the enlarged colors to the menu view only. checkEnlargeState also swaps the
     * background and is what the selection callback calls.
     */
    fun setItemForEnlargeColor(){
        mMenuView.setItemForEnlargeColor()
    }

    fun setNeedTextAnim(needAnim: Boolean) {
        mMenuView.setNeedTextAnim(needAnim)
    }

    /**
     * Uses the same presenter flag that inflateMenu toggles. inflateMenu always clears it when it
     * finishes, so a suspension set here ends at the next inflateMenu call.
     */
    fun setUpdateSuspended(updateSuspended: Boolean) {
        mPresenter.setUpdateSuspended(updateSuspended)
    }
}
