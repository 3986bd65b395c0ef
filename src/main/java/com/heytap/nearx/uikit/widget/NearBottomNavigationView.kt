/*
 * Hosts one of three bottom navigation menu views inside a FrameLayout, chosen from the
 * navigationType attribute, and connects it to a menu and presenter. The init block reads the
 * styled attributes, builds a BottomNavigationMenu, picks the menu view, and links the presenter
 * to both the view and the menu. It then applies colors, item height, background and an optional
 * menu resource, and installs a MenuBuilder callback. That callback sends each selection either to
 * the reselect listener or to the menu view and the selected listener. Public setters mostly
 * forward to the menu view, presenter state is saved through SavedState, and two alpha animators
 * fade the whole bar in and out.
 */
package com.heytap.nearx.uikit.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuView
import androidx.customview.view.AbsSavedState

import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.navigation.BottomNavigationMenu
import com.heytap.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.navigation.EnlargeNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.navigation.NavigationPresenter
import com.heytap.nearx.uikit.internal.widget.navigation.TabNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.navigation.ToolNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.progress.NearBottomNavigationViewDelegate
import com.oplus.member.R

open class NearBottomNavigationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.NearBottomNavigationViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Supplies fallbacks used when attributes are missing: the icon-to-text spacing and the
     * default icon and text colors.
     */
    private val nearNavigationViewProxy =
            Delegates.createNearBottomNavigationViewDelegateDelegate() as NearBottomNavigationViewDelegate
    /**
     * Assigned once in init and never replaced, so type checks on it such as those in
     * setEnlargeIndex give the same answer for the life of the view.
     */
    val mMenuView: BottomNavigationMenuView
    private val mPresenter = NavigationPresenter()
    private val menuInflater: MenuInflater by lazy {
        SupportMenuInflater(context)
    }
    /**
     * -1 means no menu resource has been inflated yet; reloadMenu treats it as nothing to reload.
     */
    @MenuRes
    private var menuId = -1

    /**
     * Replaceable through initMenu, so getMenu, save/restore and inflateMenu act on whichever menu
     * was set last.
     */
    private var mMenu: MenuBuilder
    private var mScale: Int = 0
    var onConfigChangedListener: OnConfigChangedListener? = null


    /**
     * Kept as a field so initMenu can attach the same callback to a menu supplied later.
     */
    private val mMenuCallBack: MenuBuilder.Callback

    private var mSelectedListener: OnNavigationItemSelectedListener? = null
    private var mReselectedListener: OnNavigationItemReselectedListener? = null
    private var mEnterAnimation: Animator? = null
    private var mExitAnimation: Animator? = null
    private val START_ALPHA = 0.0f
    private val END_ALPHA = 1.0f
    private var mBitmap: Bitmap? = null
    private var mEndListener: OnNavigationEnterHideListener? = null
    private var mNavigationType: Int? = null
    /**
     * Only created when the view had no background at construction, so it stays null otherwise.
     */
    private var mDivider: ImageView? = null


    init {
        setWillNotDraw(false)
        val typedArray = context.obtainStyledAttributes(attrs,
                com.platform.usercenter.oplus.member.R.styleable.NearBottomNavigationView, defStyleAttr, 0)
        // When the attribute is missing, the default of 1 selects the tab menu view.
        mNavigationType = typedArray.getInt(R.styleable.NearBottomNavigationView_navigationType,
                MENU_VIEW_NAVIGATION_TYPE_DEFAULT)
        // Falls back to a spacing from the delegate; only the tab menu view uses it, converted to
        // whole pixels.
        val spaceSize = typedArray.getDimension(R.styleable.NearBottomNavigationView_navigationIconTextSpace,
                nearNavigationViewProxy.getImageTextPadding(context));
        mMenu = BottomNavigationMenu(context)


        // navigation type 0: tool, 1: tab, otherwise enlarge
        mMenuView = if (mNavigationType == 0) {
            ToolNavigationMenuView(context)
        } else if (mNavigationType == 1) {
            TabNavigationMenuView(context)
        } else {
            EnlargeNavigationMenuView(context)
        }

        if (mMenuView is TabNavigationMenuView){
            mMenuView.setNavigationIconTextSpace(spaceSize.toInt())
        }

        // The same params object is passed again to addView below, so the menu view is centered
        // within the bar.
        val layoutParam = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParam.gravity = Gravity.CENTER
        mMenuView.layoutParams = layoutParam

        // Order of wiring: the presenter learns its view, the view learns its presenter, the menu
        // registers the presenter, and initForMenu then binds it to this context and menu.
        mPresenter.setBottomNavigationMenuView(mMenuView)
        mPresenter.id = MENU_PRESENTER_ID
        mMenuView.setPresenter(mPresenter)
        mMenu.addMenuPresenter(mPresenter)
        mPresenter.initForMenu(getContext(), mMenu)

        clipChildren = false
        clipToPadding = false
        // An explicit iconTint wins; otherwise the delegate sets the default icon colors.
        if (typedArray.hasValue(R.styleable.NearBottomNavigationView_iconTint)) {
            mMenuView.setIconTintList(typedArray.getColorStateList(R.styleable.NearBottomNavigationView_iconTint))
        } else {
            nearNavigationViewProxy.initIconColor(mMenuView);
        }
        if (typedArray.hasValue(R.styleable.NearBottomNavigationView_textColor)) {
            mMenuView.setItemTextColor(typedArray.getColorStateList(R.styleable.NearBottomNavigationView_textColor))
        } else {
            nearNavigationViewProxy.initTextColor(mMenuView);
        }


        // Tool type (0) uses its own item height dimension; tab and enlarge share the other one.
        // initItemHeight repeats this choice after configuration changes.
        val itemHeight: Int = if (mNavigationType == 0)
            resources.getDimensionPixelSize(R.dimen.NXcolor_tool_navigation_item_height)
        else
            resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_item_height)


        val itemTextSize = typedArray.getDimensionPixelSize(R.styleable.NearBottomNavigationView_itemTextSize, resources
            .getDimensionPixelSize(R.dimen.NXcolor_navigation_tip_text_size))
        val fontSize = resources.configuration.fontScale
        // With no itemBackground attribute, tool type defaults to its own drawable and other types
        // get 0; the value is only applied for tool type below.
        val itemBgId = typedArray.getResourceId(R.styleable.NearBottomNavigationView_itemBackground,
            if (mNavigationType == 0)
                R.drawable.nx_color_bottom_tool_navigation_item_bg
            else
                0)
        // A tips style of -1 and a position of 0 are the defaults passed to setTipsView when a
        // menu attribute exists.
        val tipsStyle = typedArray.getInteger(R.styleable
                .NearBottomNavigationView_tipsCountStyle, -1)
        val tipsPos = typedArray.getInteger(R.styleable
                .NearBottomNavigationView_tipsCountPosition, 0)


        mMenuView.setItemTextSize(itemTextSize)
        mMenuView.setItemHeight(itemHeight)
        if (mNavigationType == 0) {
            mMenuView.setItemBackgroundRes(itemBgId)
        }

        // The menu is inflated and tips are set only when a menu attribute is present; otherwise
        // the bar starts empty until inflateMenu or initMenu is called.
        if (typedArray.hasValue(R.styleable.NearBottomNavigationView_menu)) {
            menuId = typedArray.getResourceId(R.styleable.NearBottomNavigationView_menu, 0)
            inflateMenu(menuId)
            mMenuView.setTipsView(tipsPos,tipsStyle)
        }


        // A missing attribute yields 0, and setBackgroundResource(0) leaves the view with no
        // background.
        val toolNavigationBgId = typedArray.getResourceId(R.styleable.NearBottomNavigationView_toolBackground, 0)
        val tabNavigationBgId = typedArray.getResourceId(R.styleable.NearBottomNavigationView_tabBackground, 0)

        val bg = background

        // The default background and the divider are both skipped when the view already has a
        // background, for example one set in the layout.
        if (bg == null) {
            if (mNavigationType == 0) {
                setBackgroundResource(toolNavigationBgId)
            } else {
                setBackgroundResource(tabNavigationBgId)
            }

            // without a background of its own, the default background and a top divider are applied
            addCompatibilityTopDivider(context)
        }
        typedArray.recycle()

        // If a reselect listener exists and the tapped item already has the selected id, only that
        // listener runs and the menu view is not updated. The check happens before
        // updateSelectPosition, so it compares against the selection from before this tap.
        mMenuCallBack = object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                if (mReselectedListener != null && item.itemId== getSelectedItemId()) {
                    mReselectedListener?.onNavigationItemReselected(item)
                    return true
                }
                mMenuView.updateSelectPosition(item)
                return mSelectedListener != null && !mSelectedListener!!.onNavigationItemSelected(item)
            }

            override fun onMenuModeChange(menu: MenuBuilder) {}
        }

        // Set after the callback object exists, since the callback field is assigned just above.
        mMenu.setCallback(mMenuCallBack)

        // The divider, when present, was added earlier, so the menu view is drawn on top of it.
        addView(mMenuView, layoutParam)
        initAnimation()
    }


    /**
     * Builds a full-width ImageView, whose height comes from the shadow-height dimension, filled
     * with the divider color. With the default FrameLayout gravity it sits at the top-left, and it
     * is reachable later through setDividerColor.
     */
    private fun addCompatibilityTopDivider(context: Context) {

        mDivider = ImageView(context)

        mDivider!!.setImageResource(R.color.NXcolor_navigation_divider)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            mDivider!!.resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_shadow_height)
        )
        mDivider!!.layoutParams = params

        addView(mDivider)
    }

    /**
     * 初始化入场和退场动画
     */
    private fun initAnimation() {
        // Fades the whole bar from alpha 0 to 1, linearly, over the menu view's animation
        // duration. Animator calls onAnimationEnd even after a cancel, so onAnimationEnterEnd is
        // still delivered when the fade is cut short.
        mEnterAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, START_ALPHA, END_ALPHA)
        mEnterAnimation!!.interpolator = LinearInterpolator()
        mEnterAnimation!!.duration = BottomNavigationMenuView.ACTIVE_ANIMATION_DURATION_MS
        mEnterAnimation!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mEndListener?.onAnimationEnterEnd()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        // Mirror of the enter animation, from alpha 1 to 0. Its end is reported through
        // onAnimationExitEnd; alpha is not reset afterwards, so the bar stays invisible until the
        // enter animation runs.
        mExitAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, END_ALPHA, START_ALPHA)
        mExitAnimation!!.interpolator = LinearInterpolator()
        mExitAnimation!!.duration = BottomNavigationMenuView.ACTIVE_ANIMATION_DURATION_MS
        mExitAnimation!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mEndListener?.onAnimationExitEnd()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }



    /**
     * 初始化item高度
     */
    private fun initItemHeight() {
        // Recomputed because the dimension resources can resolve to different values under the new
        // configuration.
        val itemHeight = if (mNavigationType != null && mNavigationType == 0) {
            resources.getDimensionPixelSize(R.dimen.NXcolor_tool_navigation_item_height)
        } else {
            resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_item_height)
        }

        mMenuView.setItemHeight(itemHeight)
    }

    /**
     * Clear the tips view that associated with index before.
     */
    fun clearTips(index: Int) {
        mMenuView.clearTips(index)
    }

    fun clearTipsAll() {
        mMenuView.clearTipsAll()
    }

    /**
     * Inflate a menu resource into this navigation view.
     *
     *
     * Existing items in the menu are cleared first.
     *
     * @param menuRes
     * Menu resource to inflate
     */
    fun inflateMenu(@MenuRes menuRes: Int) {
        // Stored so reloadMenu can re-inflate the same resource later, for example after a
        // configuration change.
        menuId = menuRes
        // Presenter updates are suspended while clearing and inflating, so the menu view is not
        // rebuilt for each item. It is then rebuilt once by updateMenuView(true) after updates
        // resume.
        mPresenter.setUpdateSuspended(true)
        // The menu view's enter animation only plays when items are being replaced, not on the
        // first inflation.
        if (mMenu.size() > 0) {
            mMenu.clear()
            mMenuView.startEnterAnimation()
        }
        menuInflater.inflate(menuRes, mMenu)
        mPresenter.setUpdateSuspended(false)
        mPresenter.updateMenuView(true)
    }

    /**
     * Replace a menu resource in this navigation view.
     * @param context:the context of the menu.
     * @param builder:the new menu of navigation view
     *
     */
    fun initMenu(context: Context, builder: MenuBuilder) {
        // Only a BottomNavigationMenu that has no callback yet gets this view's callback. Other
        // MenuBuilder types get none, so their selections never reach the listeners set here.
        if (builder is BottomNavigationMenu) {
            if (builder.getCallback() == null) {
                builder.setCallback(mMenuCallBack)
            }
        }
        // The presenter is bound to the new menu in the same order as in init, then the view is
        // refreshed at once.
        mMenu = builder
        mPresenter.initForMenu(context, mMenu)
        mMenuView.setPresenter(mPresenter)
        mMenu.addMenuPresenter(mPresenter)
        mPresenter.updateMenuView(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Height is reset before reloadMenu re-inflates, so the rebuilt items use the new height.
        // The external listener is told last, after both steps.
        initItemHeight()
        reloadMenu()
        onConfigChangedListener?.onConfigChanged(newConfig)
    }

    /**
     * Defaults to the last inflated resource. With the -1 sentinel, as when only initMenu was
     * used, nothing happens.
     */
    fun reloadMenu(@MenuRes menuRes: Int = this.menuId) {
        if (menuRes != -1) {
            inflateMenu(menuRes)
        }
    }

    /**
     * Set a listener that will be notified when a navigation item is selected.
     *
     * @param listener
     * The listener to notify
     */
    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        mSelectedListener = listener
    }

    /**
     * Set a listener that will be notified when a navigation item selected again.
     *
     * @param listener
     * The listener to notify
     */
    fun setOnNavigationItemReselectedListener(listener: OnNavigationItemReselectedListener?) {
        mReselectedListener = listener
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Returns null when the superclass has no state, so presenter state is then not saved at
        // all.
        val superState = super.onSaveInstanceState() ?: return null
        val savedState = SavedState(superState)
        savedState.menuPresenterState = Bundle()
        mMenu.savePresenterStates(savedState.menuPresenterState)
        return savedState
    }

    /**
     * State that is not a SavedState goes straight to the superclass. Any exception during restore
     * is printed and swallowed, so a failed restore leaves the current menu state as it was.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        try {
            if (state !is SavedState) {
                super.onRestoreInstanceState(state)
                return
            }
            super.onRestoreInstanceState(state.getSuperState())
            mMenu.restorePresenterStates(state.menuPresenterState!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Carries the Bundle of menu presenter states next to the superclass state.
     */
    class SavedState : AbsSavedState {
        var menuPresenterState: Bundle? = null

        constructor(superState: Parcelable) : super(superState) {}

        constructor(source: Parcel) : super(source) {
            readFromParcel(source, null)
        }

        constructor(`in`: Parcel, loader: ClassLoader) : super(`in`, loader) {
            readFromParcel(`in`, loader)
        }

        /**
         * Writes the superclass state first and the bundle second; readFromParcel must read in the
         * same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeBundle(menuPresenterState)
        }

        private fun readFromParcel(`in`: Parcel, loader: ClassLoader?) {
            // Reads with this class's own class loader, whatever loader was passed in.
            menuPresenterState = `in`.readBundle(SavedState::class.java.classLoader)
        }

        companion object {

            /**
             * A ClassLoaderCreator, so the framework can pass a loader; both paths end in
             * readFromParcel.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * get menu view
     *
     * @return
     */
    fun getMenuView(item: MenuItem): MenuView.ItemView {
        return mMenuView.getMenuItemView(item)
    }

    /**
     * Set item background resource
     *
     * @param resId resource id
     */
    fun setItemBackgroundResource(@DrawableRes resId: Int) {
        mMenuView.setItemBackgroundRes(resId)
    }

    /**
     * Set the background of the item at index
     *
     * @param resId
     * @param index
     */
    fun setItemBackgroundResource(@DrawableRes resId: Int, index: Int) {
        mMenuView.setItemBackgroundRes(resId, index)
    }

    /**
     * Get item background resource
     *
     * @return resource id
     */
    @DrawableRes
    fun getItemBackgroundResource(): Int {
        return mMenuView.getItemBackgroundRes()
    }


    /**
     * Get tint color with single item
     *
     * @return Colors that can be dynamically changed by state
     */
    fun getItemIconTintList(): ColorStateList? {
        return mMenuView.getIconTintList()
    }


    /**
     * Set tint color with all items
     *
     * @param tint Colors that can be dynamically changed by state
     */
    fun setItemIconTintList(tint: ColorStateList?) {
        mMenuView.setIconTintList(tint)
    }

    /**
     * Set item text color
     *
     * @param textColor colors
     */
    fun setItemTextColor(textColor: ColorStateList?) {
        mMenuView.setItemTextColor(textColor)
    }


    /**
     * Get item text color
     *
     * @return colors
     */
    fun getItemTextColor(): ColorStateList? {
        return mMenuView.getItemTextColor()
    }

    /**
     * Set whether the item text needs animation
     *
     * @param needTextAnim 是否需要动画
     */
    fun setNeedTextAnim(needTextAnim: Boolean) {
        mMenuView.setNeedTextAnim(needTextAnim)
    }


    /**
     * 动画执行
     */
    fun setAnimationType(type: Int) {
        // Any value other than the two constants is ignored. Both animators are created in init,
        // so they are non-null here.
        if (type == ENTER_ANIMATION_TYPE) {
            mEnterAnimation!!.start()
        } else if (type == EXIT_ANIMATION_TYPE) {
            mExitAnimation!!.start()
        }
    }


    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnAnimatorListener(listener: OnNavigationEnterHideListener) {
        mEndListener = listener
    }

    /**
     * Sets the enlarge index on the bar.
     *
     * @param index
     */
    fun setEnlargeIndex(index: Int) {
        // Has no effect unless navigationType was neither 0 nor 1, the only case that builds the
        // enlarge menu view. Both the bar index and the item index are set to the same value.
        if (mMenuView is EnlargeNavigationMenuView) {
            mMenuView.setEnlargeIndex(index)
            mMenuView.setEnlargeItemIndex(index)
        }
    }

    /**
     * Get menu
     *
     * @return
     */
    fun getMenu(): Menu {
        return mMenu
    }

    /**
     * @return
     */
    fun getMaxItemCount(): Int {
        // Returns the fixed limit from BottomNavigationMenu, not the number of items currently in
        // the menu.
        return BottomNavigationMenu.MAX_ITEM_COUNT
    }

    /**
     * Return the ID of the currently selected menu item.
     *
     * @return the ID of the currently selected menu item.
     */
    @IdRes
    fun getSelectedItemId(): Int {
        return mMenuView.getSelectedItemId()
    }

    /**
     * Set the background of the compatibility top divider
     */
    fun setDividerColor(color: Int) {
        // Does nothing when no divider was created. The argument goes to setBackgroundResource, so
        // it is treated as a resource id.
        if (mDivider != null) {
            mDivider!!.setBackgroundResource(color)
        }
    }


    /**
     * Callers that suspend updates must resume them; inflateMenu and the view itself rely on
     * updateMenuView running after updates resume.
     */
    fun setUpdateSuspended(suspended: Boolean) {
        mPresenter.setUpdateSuspended(suspended)
    }

    /**
     * The boolean returned here feeds the result of the menu callback's onMenuItemSelected.
     */
    interface OnNavigationItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    /**
     * Listener for handling reselection events on navigation items.
     */
    interface OnNavigationItemReselectedListener {
        fun onNavigationItemReselected(item: MenuItem)
    }

    /**
     * Called from the end listeners of the fade animators started through setAnimationType.
     */
    interface OnNavigationEnterHideListener {
        fun onAnimationEnterEnd()
        fun onAnimationExitEnd()
    }

    /**
     * Each setTipsView overload passes its arguments straight to the menu view in the same order;
     * the index picks the item.
     */
    fun setTipsView(index: Int, numText: Int, textStyle: Int) {
        mMenuView.setTipsView(index,numText,textStyle)
    }

    fun setTipsView(index: Int, numText: String,textStyle: Int) {
        mMenuView.setTipsView(index,numText,textStyle)
    }

    fun setTipsView(index: Int, belowWidth: Int, belowHeight: Int, belowRadius: Int,aboveWidth: Int, aboveHeight: Int, aboveRadius: Int) {
        mMenuView.setTipsView(index,belowWidth,belowHeight,belowRadius,aboveWidth,aboveHeight,aboveRadius)
    }
    fun setTipsView(index: Int, numText: String, belowWidth: Int, belowHeight: Int, belowRadius: Int, aboveWidth: Int, aboveHeight: Int) {
        mMenuView.setTipsView(index,numText,belowWidth,belowHeight,belowRadius,aboveWidth,aboveHeight)
    }

    fun setTipsView(index: Int, textSize: Int, aboveWidth: Int, aboveHeight: Int, aboveRadius: Int,belowWidth: Int, belowHeight: Int, belowRadius: Int, textColor: Int) {
        mMenuView.setTipsView(index,textSize,aboveWidth,aboveHeight,aboveRadius,belowWidth,belowHeight,belowRadius,textColor)
    }
    fun setTipsView(index: Int, numText: String, textSize: Int, aboveWidth: Int, aboveHeight: Int, aboveRadius: Int, belowWidth: Int, belowHeight: Int, belowRadius: Int) {
        mMenuView.setTipsView(index,numText,textSize,aboveWidth,aboveHeight,aboveRadius,belowWidth,belowHeight,belowRadius)
    }

    /**
     * Called at the end of onConfigurationChanged, after item height and menu have been rebuilt.
     */
    interface OnConfigChangedListener {
        fun onConfigChanged(config: Configuration?)
    }


    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)

        /**
         * The id given to the presenter, which the menu uses to file its saved state.
         */
        private val MENU_PRESENTER_ID = 3

        /**
         * 1 selects the tab menu view when no navigationType attribute is given.
         */
        private val MENU_VIEW_NAVIGATION_TYPE_DEFAULT = 1

        /**
         * Values accepted by setAnimationType.
         */
        val ENTER_ANIMATION_TYPE = 1
        val EXIT_ANIMATION_TYPE = 2
    }
}
