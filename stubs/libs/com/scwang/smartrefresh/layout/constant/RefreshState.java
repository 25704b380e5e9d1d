// Stand-in of SmartRefreshLayout (com.scwang.smartrefresh.layout 1.1.x) for this project: only the members the app calls.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
