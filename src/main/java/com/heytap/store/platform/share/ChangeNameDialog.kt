/*
 * A bottom dialog where the user types a new nickname and submits it through ShareNetApi,
 * reporting the outcome to successCallback. onCreate styles the window and then calls
 * initContentView, which binds the views. A text watcher and a clear icon both drive
 * changeBtnStatus, so the confirm button is clickable and the clear icon visible only while the
 * input holds text. show() opens the soft keyboard after a short delay and registers a keyboard
 * listener that dismisses the dialog once the keyboard closes. The view fields stay null until
 * onCreate has run.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.heytap.network.RetrofitManager
import com.heytap.store.platform.share.api.ShareNetApi
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.request
import com.oplus.member.R
import java.util.LinkedHashMap

/**
 * successCallback receives this dialog, whether the change succeeded, and the new name on success
 * or "" otherwise; the dialog never dismisses itself on a result, so closing it is left to the
 * callback.
 */
class ChangeNameDialog(
    context: Context,
    private val oldNickName: String? = null,
    private val successCallback: ((ChangeNameDialog, Boolean, String) -> Unit)? = null
    ) : AppCompatDialog(context) {

    // 修改昵称input
    private var editText: EditText? = null
    // 修改昵称按钮
    private var btn_commit: TextView? = null
    // 删除按钮
    private var deleteImg: AppCompatImageView? = null

    /**
     * Background, clickability, text colour and the clear icon all follow the single flag, so
     * these four never disagree about whether a name can be submitted.
     */
    private fun changeBtnStatus(able: Boolean) {
        // 设置确定按钮状态
        btn_commit?.let {
            it.background =
                if (able) ContextCompat.getDrawable(
                    it.context,
                    R.drawable.pf_core_share_change_name_sure_able_bg
                ) else
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.pf_core_share_change_name_sure_unable_bg
                    )
            it.isClickable = able
            it.setTextColor(
                if (able) ContextCompat.getColor(it.context, R.color.pf_share_edit_sure_text_select_color)
                else ContextCompat.getColor(it.context, R.color.pf_share_edit_sure_text_unselect_color)
            )
        }
        // 设置删除按钮显示
        deleteImg?.visibility = if(able) View.VISIBLE else View.GONE
    }

    /**
     * 修改名字
     */
    private fun changeNickName(newName: String) {
        val map: MutableMap<String, String> = LinkedHashMap()
        if(!oldNickName.isNullOrEmpty()) {
            map["oldNickname"] = oldNickName;
        }
        map["newNickname"] = newName

        // A null oldNickName is sent as "". The callback reports false when the request fails,
        // when the code is not 200, or when data is anything but true.
        RetrofitManager.getApiService(ShareNetApi::class.java)
            .changeNikcName(oldNickName ?: "", newName)
            .request(
                onFail = {
                    successCallback?.invoke(this, false, "")
                },
                onSuccess = {
                    if (it.code != 200 ) {
                        successCallback?.invoke(this, false, "")
                    } else {
                        if(it.data == true) {
                            successCallback?.invoke(this, true, newName)
                        }else {
                            successCallback?.invoke(this, false, "")
                        }
                        // The server message is toasted only for code-200 responses, whether data
                        // was true or not.
                        ToastUtil.show(context, it.message)
                    }
                }
            )
    }

    private fun initContentView() {
        btn_commit = findViewById(R.id.sure)
        btn_commit?.let {
            it.setOnClickListener {
                changeNickName(editText?.text.toString())
            }
        }
        editText = findViewById(R.id.name_et)
        editText?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.requestFocusFromTouch()
            // Every edit, including clearing through the delete icon, re-runs changeBtnStatus
            // through this watcher.
            it.addTextChangedListener(textSwitcher)
            if(!oldNickName.isNullOrEmpty()) {
                // The old name is only a hint, so the field starts empty and the confirm button
                // starts disabled.
                it.hint = oldNickName
            }
        }
        // 删除名字按钮
        deleteImg = findViewById(R.id.img_share_name_delete)
        deleteImg?.setOnClickListener {
            // Setting empty text fires onTextChanged, which disables confirm and hides this icon.
            findViewById<EditText>(R.id.name_et)?.setText("")
        }
        // 初始化确定按钮状态
        changeBtnStatus(editText?.text.toString().isNotEmpty())
    }

    private fun openIME(view: EditText) {
        view.let {
            it.isFocusable = true
            it.requestFocus()
            val inputManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(it, 0)
        }
    }

    private val textSwitcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // 设置按钮状态
            changeBtnStatus(charSequence.isNotEmpty())
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pf_core_share_change_name)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//解决背景不是全屏显示问题
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);//设置对话框的级别
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.Bottom_Dialog_up_inout)//设置窗口的动画
        }

        // initContentView needs setContentView to have run first, because findViewById looks
        // inside that layout.
        initContentView()
    }

    override fun show() {
        super.show()
        // The 200 ms delay gives the shown window time to attach before focus and the keyboard are
        // requested.
        editText?.let { view ->
            view.postDelayed({ openIME(view) }, 200)
        }
        // showTime starts at show and is reset on every keyboard show, so it marks the latest
        // appearance of the keyboard.
        var showTime = System.currentTimeMillis();
        SoftKeyBoardHelper.setListener(window?.decorView,
            object : SoftKeyBoardHelper.OnSoftKeyboardChangeListener {

                override fun keyBoardShow() {
                    showTime = System.currentTimeMillis();
                }

                override fun keyBoardHide() {
                    val time = System.currentTimeMillis() - showTime;
                    // Hides within 300 ms of the last show are ignored; for example, a show at t=0
                    // followed by a hide at t=150 keeps the dialog, while a hide at t=1000
                    // dismisses it.
                    if(time > 300) {
                        dismiss()
                    }
                }
            })
    }
}
