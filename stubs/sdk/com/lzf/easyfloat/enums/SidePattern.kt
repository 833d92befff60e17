// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): the edge a dragged
// float snaps to.
package com.lzf.easyfloat.enums

enum class SidePattern {
    RIGHT
}
