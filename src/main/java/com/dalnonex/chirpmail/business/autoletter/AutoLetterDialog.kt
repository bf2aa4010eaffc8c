/*
 * Hosts a bottom-sheet form that sends the user's instruction, plus optional quoted text, to
 * ApiService.ai("compose", ...) and streams the reply into an output view. getInstance stores an
 * action and a source tag in arguments, and onCreateView runs initView then initData to wire
 * listeners and choose which containers show. The Generate button is enabled only while checkInput
 * passes. onAIWrite then subscribes to the stream, accumulating chunks in responseBuilder and
 * switching the visible buttons as the stream starts, fails or completes. Insert hands the trimmed
 * result to the callback set by setCallback, and onStart caches the sheet container in rootView
 * for later resizing by extendBottomSheet.
 */
package com.dalnonex.chirpmail.business.autoletter

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil
import com.dalnonex.chirpmail.baselibrary.utils.ScreenUtils
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils
import com.dalnonex.chirpmail.libcommon.utils.CharUtils
import com.dalnonex.chirpmail.util.KeyboardUtils
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AutoLetterDialog : BottomSheetDialogFragment() {
    private var ll_toolbar: LinearLayout? = null
    private var tv_output: TextView? = null
    private var quote: String? = null
    private var callback: ((String) -> Unit)? = null
    private var keyboardUtils: KeyboardUtils? = null
    private var from: String? = null
    /**
     * Returns silently when checkInput fails, so the button's enabled state is not the only gate.
     * Otherwise it expands the sheet, hides the keyboard, clears the previous output and starts
     * one streaming request.
     */
    private fun onAIWrite() {
        val quote = et_quote?.text.toString().trim()
        val input = et_input?.text.toString().trim()
        if (!checkInput()) {
            return
        }
        AnalyticsUtil.logEvent(AnalyticsEvent.ai_compose_generate, Bundle().apply {
            putBoolean("has_quote", quote.isEmpty().not())
            putBoolean("has_input", input.isEmpty().not())
        })
        extendBottomSheet()
        KeyboardUtil.hideKeyboard(context, et_input)

        // With action 0 the quote box is hidden, so any quote text is not sent and the request
        // carries an empty quote.
        val realQuote = if (action == 0) "" else quote
        tv_output?.text = ""
        responseBuilder.clear()
        ApiService.ai("compose", input, realQuote).subscribe(object : Observer<String> {
            // Swaps the input UI for the output UI before any text arrives. Generate stays
            // disabled until initData runs again through Retry.
            override fun onSubscribe(d: Disposable) {
                tv_generate_tip?.isVisible = false
                tv_generate?.isEnabled = false
                tv_generate?.isVisible = false
                tv_process?.isVisible = true
                tv_insert?.isVisible = false
                tv_retry?.isVisible = false
                ll_container_quote?.isVisible = false
                ll_container_input?.isVisible = false
                ll_container_output?.isVisible = true
                tv_output_title?.text = getString(R.string.ai_going)
            }

            // Leading chunks that are empty or exactly "\n" are dropped until the first real text
            // arrives, and everything after is kept. For example, the chunks "\n", "Hi", "\n" give
            // "Hi\n". responseBuilder keeps the same text as tv_output so Insert can read it.
            override fun onNext(str: String) {
                LogUtil.log(TAG, "onNext() called with: str = $str")
                // Stream callbacks may still arrive after the fragment has left its host, so views
                // are touched only while it is added.
                if (isAdded && !isDetached) {
                    if (responseBuilder.isEmpty()) {
                        if (!TextUtils.isEmpty(str) && str != "\n") {
                            responseBuilder.append(str)
                            tv_output?.append(str)
                        }
                    } else {
                        responseBuilder.append(str)
                        tv_output?.append(str)
                    }
                } else {
                    LogUtil.log(TAG, "onNext() called with: !isAdded || isDetached")
                }
            }

            override fun onError(e: Throwable) {
                LogUtil.log(TAG, "onError() called with: e = $e")
                // The toast is shown even when the fragment is no longer added. Only the button
                // swap is guarded.
                ToastUtil.showToast(e.message)
                if (isAdded && !isDetached) {
                    tv_process?.isVisible = false
                    tv_retry?.isVisible = true
                }
            }

            // On completion both Insert and Retry are offered. After an error only Retry is
            // offered.
            override fun onComplete() {
                LogUtil.log(TAG, "onComplete() called:${responseBuilder}")
                if (isAdded && !isDetached) {
                    AnalyticsUtil.logEvent(
                        AnalyticsEvent.ai_compose_did_generate,
                        Bundle().apply {
                            putInt("length", responseBuilder.toString().trim().length)
                        })

                    tv_output_title?.text = getString(R.string.ai_finished)
                    tv_generate?.isVisible = false
                    tv_process?.isVisible = false
                    tv_insert?.isVisible = true
                    tv_retry?.isVisible = true
                } else {
                    LogUtil.log(TAG, "onComplete() called with: !isAdded || isDetached")
                }

            }

        })

    }

    private var rootView: FrameLayout? = null

    /**
     * Does nothing until onStart has found the sheet container. Width -1 is MATCH_PARENT, and the
     * height becomes the full display height, unlike the 70% set in onStart.
     */
    private fun extendBottomSheet() {
        if (rootView != null) {
            rootView?.layoutParams?.width = -1
            // 内容到顶部的高度
            rootView?.layoutParams?.height = rootView?.resources?.displayMetrics?.heightPixels!!
            BottomSheetBehavior.from(rootView!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    /**
     * Called from the KeyboardUtils listener created in onCreate. The toolbar's bottom margin
     * follows the keyboard height, so the toolbar sits above the keyboard, and the sheet is
     * expanded whenever the keyboard opens.
     */
    private fun onKeyboardPopup(isPopup: Boolean, keyboardHeight: Int) {
        LogUtil.log(
            TAG,
            "onKeyboardChange() called with: isPopup = [$isPopup], keyboardHeight = [$keyboardHeight]"
        )
        ll_toolbar?.let {
            // The cast assumes the toolbar's parent is a FrameLayout and throws otherwise.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = if (isPopup) keyboardHeight else 0
            it.layoutParams = layoutParams
        }
        if (isPopup) {
            extendBottomSheet()
        }
    }

    /**
     * Builds a two-layer window background. The first layer has no colour set. The second is
     * filled with the CMThirdBackgroundColor attribute and inset from the top by the height
     * ScreenUtils.getScreenHeight reports, so it only paints the window area below that height.
     */
    private fun setNavigationBar(dialog: Dialog?) {
        val window = dialog?.window
        if (window != null) {
            val dimDrawable = GradientDrawable()

            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(
                AttrUtils.getAttrColor(
                    requireContext(), R.attr.CMThirdBackgroundColor
                )
            )

            val layerDrawable = LayerDrawable(arrayOf(dimDrawable, navigationBarDrawable))
            layerDrawable.setLayerInsetTop(
                1, ScreenUtils.getScreenHeight(context)
            )

            window.setBackgroundDrawable(layerDrawable)
        }
    }

    /**
     * For action 0 the input must be non-blank and long enough. When CharUtils.isGBK reports true
     * it needs at least 7 characters, so 6 fails. Otherwise it needs at least 5
     * whitespace-separated words: "write a short thank you" passes and "hello there" (2) fails.
     * For other actions either field being non-blank is enough.
     */
    fun checkInput(): Boolean {
        val quote = et_quote?.text.toString().trim()
        val input = et_input?.text.toString().trim()

        if (action == 0) {
            if (TextUtils.isEmpty(input)) {
                return false
            }

            if (CharUtils.isGBK(input)) {
                LogUtil.log(TAG, "checkInput() called:length:" + input.length)
                if (input.length < 7) {
                    return false
                }
            } else {
                // The input is already trimmed, so splitting on runs of whitespace gives no empty
                // leading or trailing items.
                val words = input.split("\\s+".toRegex()).toTypedArray().size
                LogUtil.log(TAG, "checkInput() called:words:$words")
                if (words < 5) {
                    return false
                }
            }
        }

        return !TextUtils.isEmpty(input) || !TextUtils.isEmpty(quote)
    }


    /**
     * Holds the full streamed reply for the current request. It is cleared in onAIWrite before
     * each call.
     */
    private val responseBuilder = StringBuilder()
    /**
     * Read from arguments only while still 0 or less. Value 0 shows the input box alone; 1 and 2
     * also show the quote box.
     */
    private var action = 0
    /**
     * Resets the layout to the input state for the current action. It also serves as Retry, which
     * keeps both edit fields' text, so the user can edit and generate again. initView must run
     * first so views and text watchers exist.
     */
    fun initData() {
        if (action <= 0) {
            action = requireArguments().getInt(KEY_ACTION)
        }
        if (TextUtils.isEmpty(from)) {
            from = requireArguments().getString(KEY_FROM, "")
        }
        when (action) {
            0 -> {
                ll_container_quote?.isVisible = false
                ll_container_input?.isVisible = true
                ll_container_output?.isVisible = false
                tv_process?.isVisible = false
                tv_insert?.isVisible = false
                tv_retry?.isVisible = false
                tv_input_title?.setText(R.string.ai_enter_instructions)
                et_input?.setHint(R.string.ai_hint_write_mail)
                et_input?.setMaxHeight(
                    DensityUtil.dp2px(
                        context, 100f
                    )
                )
                et_input?.requestFocus()

                // Evaluated at once because a retry may leave valid text in et_input.
                tv_generate?.isEnabled = checkInput()
                tv_generate?.isVisible = true
                tv_generate_tip?.isVisible = true
            }

            1, 2 -> {
                ll_container_quote?.isVisible = true
                ll_container_input?.isVisible = true
                ll_container_output?.isVisible = false
                tv_process?.isVisible = false
                tv_insert?.isVisible = false
                tv_retry?.isVisible = false
                tv_input_title?.setText(R.string.ai_enter_reply)
                et_input?.setHint(R.string.ai_hint_reply_mail)
                // Starts disabled, but setText below fires et_quote's watcher, which re-runs
                // checkInput and enables Generate when the quote is non-blank.
                tv_generate?.isEnabled = false
                tv_generate?.isVisible = true
                tv_generate_tip?.isVisible = false
                if (!TextUtils.isEmpty(quote)) {
                    et_quote?.setText(quote)
                }
            }
        }
    }

    /**
     * Binds every view field and attaches the click and text listeners. Both text watchers feed
     * onTextChanged, so editing either field re-evaluates the Generate button.
     */
    fun initView(view: View) {
        tv_close = view.findViewById(R.id.tv_close)
        tv_generate = view.findViewById(R.id.tv_generate)
        tv_process = view.findViewById(R.id.tv_process)
        tv_insert = view.findViewById(R.id.tv_insert)
        tv_retry = view.findViewById(R.id.tv_retry)
        tv_input_title = view.findViewById(R.id.tv_input_title)
        tv_output_title = view.findViewById(R.id.tv_output_title)
        tv_generate_tip = view.findViewById(R.id.tv_generate_tip)
        ll_container_quote = view.findViewById(R.id.ll_container_quote)

        ll_container_input = view.findViewById(R.id.ll_container_input)
        ll_container_output = view.findViewById(R.id.ll_container_output)
        ll_toolbar = view.findViewById(R.id.ll_toolbar)
        et_quote = view.findViewById(R.id.et_quote)
        et_input = view.findViewById(R.id.et_input)
        tv_output = view.findViewById(R.id.tv_output)
        tv_close?.setOnClickListener {
            AnalyticsUtil.logEvent(AnalyticsEvent.ai_compose_close)
            dismiss()
        }
        et_quote?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onTextChanged()
            }
        })

        et_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onTextChanged()
            }
        })

        tv_generate?.setOnClickListener {
            onAIWrite()
        }

        tv_insert?.setOnClickListener {
            // The trimmed text from responseBuilder is sent to the caller, not the content of
            // tv_output.
            val response = responseBuilder.toString().trim()
            AnalyticsUtil.logEvent(
                AnalyticsEvent.ai_compose_insert, bundleOf("length" to response.length)
            )

            callback?.invoke(response)
            dismiss()
        }

        tv_retry?.setOnClickListener {
            AnalyticsUtil.logEvent(AnalyticsEvent.ai_compose_regenerate)
            initData()
        }
    }

    /**
     * Keeps the Generate button's enabled state in step with checkInput after every edit.
     */
    private fun onTextChanged() {
        tv_generate?.isEnabled = checkInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AutoLetterDialogStyle)
        // Keyboard tracking starts here and is stopped in onDestroy, so the listener lives for the
        // whole fragment, not just its view.
        keyboardUtils = KeyboardUtils(activity) { isPopup, keyboardHeight ->
            onKeyboardPopup(
                isPopup, keyboardHeight
            )
        }
        keyboardUtils?.enable()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_auto_letter, container, false)
        initView(view)
        initData()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after the dialog window exists. It dims the background to 0.5, applies the two-layer
     * background, and sizes the sheet to 70% of the display height; a 2000 px display gives 1400
     * px. The sheet is then expanded, and rootView is cached so extendBottomSheet can later grow
     * it.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsUtil.logEvent(AnalyticsEvent.ai_compose_show, bundleOf("from" to from))

        dialog?.let {
            val window: Window? = it.window
            window?.setDimAmount(0.5f) //设置黑暗度
        }

        setNavigationBar(dialog)
        val dialog = dialog
        val window: Window?
        val bottomSheet: View?
        bottomSheet = if (dialog != null) {
            window = dialog.window
            // design_bottom_sheet is the container id the Material BottomSheetDialog wraps its
            // content in.
            if (window != null) window.findViewById<FrameLayout>(R.id.design_bottom_sheet) else null
        } else null
        rootView = bottomSheet as FrameLayout?
        if (bottomSheet != null) {
            rootView?.layoutParams?.width = -1
            // 内容到顶部的高度
            rootView?.layoutParams?.height = (rootView?.resources?.displayMetrics?.heightPixels!! * 0.7F).toInt()
            BottomSheetBehavior.from(rootView!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Closes any keyboard left open by the host screen when the sheet first appears.
        if (KeyboardUtil.isSoftShowing(activity)) {
            HPBaseActivity.hideSoftInput(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.log(TAG, "onDestroy() called")
        // Drops the caller's lambda so the destroyed fragment no longer references it.
        callback = null
        keyboardUtils?.disable()
    }

    /**
     * Must be called before the view is created, because initData copies the quote into et_quote
     * only when it runs.
     */
    fun setQuote(quote: String?) {
        this.quote = quote
    }

    private var ll_container_input: LinearLayout? = null
    private var ll_container_output: LinearLayout? = null

    //头部
    private var tv_close: TextView? = null

    //引用编辑框
    private var ll_container_quote: LinearLayout? = null
    private var tv_input_title: TextView? = null
    private var et_quote: EditText? = null

    //输入编辑框
    private var et_input: EditText? = null
    private var tv_output_title: TextView? = null
    private var tv_generate: TextView? = null
    private var tv_process: TextView? = null
    private var tv_generate_tip: TextView? = null

    //底部
    private var tv_insert: TextView? = null
    private var tv_retry: TextView? = null
    /**
     * Receives the trimmed generated text when Insert is pressed. It is cleared in onDestroy.
     */
    fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }

    companion object {
        const val TAG = "AutoLetterDialog"
        const val KEY_ACTION = "action"
        const val KEY_FROM = "from"
        /**
         * Only action and from go into arguments. The quote and callback are plain fields set
         * through setQuote and setCallback.
         */
        fun getInstance(action: Int, from: String): AutoLetterDialog {
            return AutoLetterDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ACTION, action)
                    putString(KEY_FROM, from)
                }
            }
        }
    }
}
