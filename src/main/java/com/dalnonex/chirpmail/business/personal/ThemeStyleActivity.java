/*
 * Lets the user choose a theme style (follow the system, dark or light) and marks the chosen row
 * as selected. initData shows the stored style without saving it. Each row click goes through
 * setStyle, which saves the new style via ThemeUtils and sends a change_theme broadcast only when
 * the choice changes whether dark mode is in effect.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

public class ThemeStyleActivity extends HPBaseActivity {
    private TitleBar mTitle;
    private RelativeLayout rl_follow_system;
    private RelativeLayout rl_dark;
    private RelativeLayout rl_light;

    /**
     * -1 matches none of the styles, so the first setStyle call, from initData, always runs.
     */
    private int style = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_theme_style;
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        rl_follow_system = findViewById(com.dalnonex.chirpmail.R.id.rl_follow_system);
        rl_dark = findViewById(com.dalnonex.chirpmail.R.id.rl_dark);
        rl_light = findViewById(com.dalnonex.chirpmail.R.id.rl_light);
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        rl_follow_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStyle(0, false);
            }
        });
        rl_dark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStyle(1, false);
            }
        });
        rl_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStyle(2, false);
            }
        });
    }

    @Override
    public void initData() {
        int style = ThemeUtils.INSTANCE.getThemeStyle(this);
        setStyle(style, true);
    }

    /**
     * Selects the given style (0 follow system, 1 dark, 2 light); when not initializing,
     * saves it and broadcasts a theme change if the dark mode state changed.
     */
    private void setStyle(int style, boolean init) {
        // Picking the style that is already selected does nothing, so no save or broadcast
        // happens.
        if (this.style == style) {
            return;
        }
        // Dark mode state is read before the new style is saved so it can be compared afterwards.
        // For example, switching from follow system to dark while the system is already dark saves
        // the style but sends no broadcast.
        boolean isDarkMode = ThemeUtils.INSTANCE.isDarkMode(this);
        this.style = style;
        // All rows are cleared first so only one stays selected; a style outside 0 to 2 leaves
        // none selected.
        rl_follow_system.setSelected(false);
        rl_dark.setSelected(false);
        rl_light.setSelected(false);
        switch (style) {
            case 0:
                rl_follow_system.setSelected(true);
                break;
            case 1:
                rl_dark.setSelected(true);
                break;
            case 2:
                rl_light.setSelected(true);
                break;
        }
        if (!init) {
            ThemeUtils.INSTANCE.setThemeStyle(this, style);
            if (isDarkMode != ThemeUtils.INSTANCE.isDarkMode(this)) {
                Intent intent = new Intent("change_theme");
                sendBroadcast(intent);
            }
        }
    }
}
