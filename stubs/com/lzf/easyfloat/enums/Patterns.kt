// Stand-in for EasyFloat's pattern enums (com.lzf.easyfloat, not served by a registry): the values
// that FloatingBallManager passes.
package com.lzf.easyfloat.enums

enum class ShowPattern { ALL_TIME }

enum class SidePattern { DEFAULT, RESULT_SIDE }
