/*
 * A contract that supplies the current folders and receives loaded data as a string.
 */
package com.dalnonex.chirpmail.business.readtogether

import com.dalnonex.chirpmail.dbmodule.Folders

interface IReadTogether {
    fun getCurrentFolders(): Folders
    fun loadDataCallback(data: String)
}
