// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): where a float is shown;
// CURRENT_ACTIVITY keeps it inside the activity that made it.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    CURRENT_ACTIVITY
}
