/*
 * Runs a feedback screen where the user picks one of four categories, types a description of up to
 * 300 characters and submits both to the server. `initView` binds every `lateinit` view.
 * `initData` and `initListener` read those fields, so they must run after it, or Kotlin throws
 * `UninitializedPropertyAccessException`. The shared state is `currentType`, set by `selectItem`
 * from the row clicks and read by `feedback()`. On success the form is swapped for the success
 * layout in place.
 */
package com.dalnonex.chirpmail.business.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.ServerErrorUtil
import com.dalnonex.chirpmail.application.Constants
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache
import com.dalnonex.chirpmail.baselibrary.utils.Store
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.view.TitleBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Used twice: as the `EditText` input cap and as the base of the remaining-characters counter.
 */
private const val descriptionMaxLength = 300

class FeedbackActivity : HPBaseActivity() {
    private lateinit var titleBar: TitleBar
    private lateinit var bugLayout: View
    private lateinit var experienceLayout: View
    private lateinit var themeLayout: View
    private lateinit var otherLayout: View
    private lateinit var ivBug: ImageView
    private lateinit var ivExperience: ImageView
    private lateinit var ivTheme: ImageView
    private lateinit var ivOther: ImageView
    private lateinit var tvDescriptionCount: TextView
    private lateinit var etDescription: EditText
    private lateinit var tvSubmit: TextView
    private lateinit var feedbackLayout: View
    private lateinit var feedbackSuccessLayout: View
    /**
     * Filled in `initData`. `selectItem` walks it so that only the tapped icon stays selected,
     * like a radio group.
     */
    private val selectIvList = mutableListOf<ImageView>()
    /**
     * Index order must match the icon checks in `selectItem`: bug, experience, theme, other.
     */
    private val typeList = listOf("dysfunction", "experience", "theme", "others")
    private var currentType = typeList[0]

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread, so both
     * callbacks can touch views. The progress dialog is closed on success and on error. The
     * disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private fun feedback() {
        ProgressManager.showProgress(this, "", false)
        // The value stored under `Constants.UUID` is sent as the token.
        val token = Store.getString(GlobalCache.getContext(), Constants.UUID)
        // The description is trimmed, so text that is only whitespace goes out as an empty string.
        ApiService.feedback(currentType, etDescription.text.toString().trim(), token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ProgressManager.closeProgress(this)
                feedbackLayout.visibility = View.GONE
                feedbackSuccessLayout.visibility = View.VISIBLE
                // Only the title changes; the form stays hidden, so a second submit needs the
                // screen reopened.
                titleBar.tvMiddle.text = getString(R.string.feedback_success)
            }, {
                ProgressManager.closeProgress(this)
                ToastUtil.showToast(ServerErrorUtil.getErrorMsg(it))
            })
    }

    /**
     * Tapping an already-selected row just re-applies the same state. An image view not in the
     * four checks leaves every icon deselected and sets `currentType` to "".
     */
    private fun selectItem(selectIv: ImageView) {
        selectIvList.forEach { it.isSelected = (it == selectIv) }
        if (selectIv == ivBug)
            this.currentType = typeList[0]
        else if (selectIv == ivExperience)
            this.currentType = typeList[1]
        else if (selectIv == ivTheme)
            this.currentType = typeList[2]
        else if (selectIv == ivOther)
            this.currentType = typeList[3]
        else
            this.currentType = ""
    }

    override fun initData() {
        feedbackLayout.visibility = View.VISIBLE
        feedbackSuccessLayout.visibility = View.GONE
        selectIvList.add(ivBug)
        selectIvList.add(ivExperience)
        selectIvList.add(ivTheme)
        selectIvList.add(ivOther)
        // Clears any text before the counter is set, so the counter starts at 300/300.
        etDescription.text?.clear()
        etDescription.filters = arrayOf(android.text.InputFilter.LengthFilter(descriptionMaxLength))
        tvDescriptionCount.text = "${descriptionMaxLength}/${descriptionMaxLength}"
        // Starts with the bug category selected, which matches the default `currentType`.
        selectItem(ivBug)
    }

    override fun initListener() {
        titleBar.setTitleClickListener(object : TitleBar.TitleClickListener {
            override fun onTitleClick() {
            }

            override fun onLeftClick() {
                finishCurrent()
            }

            override fun onRightClick() {
            }

        })
        etDescription.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null `Editable` counts as 0. For example, 120 typed characters show "180/300".
                val count = s?.length?.let { it } ?: 0
                tvDescriptionCount.text =
                    (descriptionMaxLength - count).toString() + "/" + descriptionMaxLength
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        bugLayout.setOnClickListener {
            selectItem(ivBug)
        }
        experienceLayout.setOnClickListener {
            selectItem(ivExperience)
        }
        themeLayout.setOnClickListener {
            selectItem(ivTheme)
        }
        otherLayout.setOnClickListener {
            selectItem(ivOther)
        }
        // Submits with no check on an empty description; validation is left to the server.
        tvSubmit.setOnClickListener {
            LogUtil.log("type: $currentType \ndescription: ${etDescription.text}")
            feedback()
        }
    }

    /**
     * Must run before `initData` and `initListener`, which dereference these fields.
     */
    override fun initView() {
        titleBar = findViewById(R.id.title_bar)
        bugLayout = findViewById(R.id.bug_layout)
        experienceLayout = findViewById(R.id.experience_layout)
        themeLayout = findViewById(R.id.theme_layout)
        otherLayout = findViewById(R.id.other_layout)
        ivBug = findViewById(R.id.iv_bug)
        ivExperience = findViewById(R.id.iv_experience)
        ivTheme = findViewById(R.id.iv_theme)
        ivOther = findViewById(R.id.iv_other)
        tvDescriptionCount = findViewById(R.id.tv_describe_count)
        etDescription = findViewById(R.id.et_description)
        tvSubmit = findViewById(R.id.tv_submit)
        feedbackLayout = findViewById(R.id.feedback_layout)
        feedbackSuccessLayout = findViewById(R.id.feedback_success_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `createView` comes from `HPBaseActivity`, which owns the setup sequence.
        createView()
    }

    override fun setLayout(): Int {
        return R.layout.activity_feedback
    }
}
