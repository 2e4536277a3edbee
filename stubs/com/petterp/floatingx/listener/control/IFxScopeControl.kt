// Stand-in for the FloatingX library (com.petterp.floatingx): the control of a floating view
// inside one activity.
package com.petterp.floatingx.listener.control

interface IFxScopeControl {
    fun show()
    fun hide()
}
