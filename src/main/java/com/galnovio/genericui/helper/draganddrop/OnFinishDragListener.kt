package com.galnovio.genericui.helper.draganddrop

interface OnFinishDragListener {

    fun onFinishDrag()
}
