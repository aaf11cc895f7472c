/*
 * Callback that receives a decoded QR code string, or a dismissal.
 */
package io.galnovio.utils.base

interface IQRCodeListener {

    fun onQRCodeRead(value : String)
    fun onQRCodeDismiss()

}
