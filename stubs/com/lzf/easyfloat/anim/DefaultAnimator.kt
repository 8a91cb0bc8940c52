// Stand-in for EasyFloat's DefaultAnimator (com.lzf.easyfloat, not served by a registry): the
// window shows and hides without animation.
package com.lzf.easyfloat.anim

class DefaultAnimator
