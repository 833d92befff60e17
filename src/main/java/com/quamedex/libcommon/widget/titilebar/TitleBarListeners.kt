package com.quamedex.libcommon.widget.titilebar

// Names callers give to the one TitleBar listener.
typealias OnTitleBarListener = TitleBarClickListener
typealias OnTitleBarClickListener = TitleBarClickListener
typealias TitleBarListener = TitleBarClickListener
typealias TitleBarActionListener = TitleBarClickListener
typealias TitleBarCallback = TitleBarClickListener
typealias OnLeftClickListener = TitleBarClickListener
