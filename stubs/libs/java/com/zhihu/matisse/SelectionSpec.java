// Stand-in for Matisse (com.zhihu.android:matisse), not served: the settings of the current selection.
package com.zhihu.matisse;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public int themeId;
    public boolean countable;
    public int maxSelectable = 1;
    public int spanCount = 3;
    public boolean showPreview = true;
    public int orientation = -1;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public boolean originalable;
    public String compressPath;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** A fresh spec for each Matisse.choose call. */
    static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.mediaTypeExclusive = true;
        INSTANCE.themeId = 0;
        INSTANCE.countable = false;
        INSTANCE.maxSelectable = 1;
        INSTANCE.spanCount = 3;
        INSTANCE.showPreview = true;
        INSTANCE.orientation = -1;
        INSTANCE.thumbnailScale = 0.5f;
        INSTANCE.imageEngine = null;
        INSTANCE.originalable = false;
        INSTANCE.compressPath = null;
        return INSTANCE;
    }
}
