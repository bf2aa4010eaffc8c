/*
 * Base response flags plus the folders found; the list starts empty.
 */
package com.dalnonex.chirpmail.bean.exchange;

import java.util.ArrayList;
import java.util.List;

public class GetFolderResponseForExchange extends BaseResponseForExchange {
    public List<FolderInfoForExchange> folders = new ArrayList<>();
}
