/*
 * Lets a presenter ask its view which result category it displays.
 */
package com.dalnonex.chirpmail.business.search;

import com.dalnonex.chirpmail.bean.viewbean.SearchType;

public interface ISearchView {
    SearchType getType();
}
