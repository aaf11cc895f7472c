/*
 * Drives a strip of 52 LEDs on the serial port /dev/ttyS1 by keeping one colour per LED and a
 * shared brightness byte, then sending the whole strip as one frame. The public update methods
 * change ledColors, numL and the numR/numG/numB fields, and most of them end by calling
 * parseRibbonColor, which opens the port, writes the frame and closes the port again.
 * resetRibbonLed, and updateRibbonLed with updateLed set to false, only change the stored colours,
 * so a later call that reaches parseRibbonColor is needed before the strip shows them.
 */
package io.galnovio.pluginweb.prodvx

import android_serialport_api.SerialPort
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ProdDvxLed {
    private val file: File = File("/dev/ttyS1")

    private var sp: SerialPort? = null
    private var out: FileOutputStream? = null

    private val lock = Any()

    /**
     * Parses str as base 16, so "ef" gives 239; text that is not valid hex throws
     * NumberFormatException.
     */
    private fun stringSimpleToByte(str: String): Int {
        return Integer.parseInt(str, 16)
    }

    private val num1 = 0x55
    private val num2 = 0xaa
    private val num7 = 0x88
    /**
     * Brightness byte sent before every LED's colour bytes; updateBrightness, updateColor,
     * alertLamps and the preset methods overwrite it.
     */
    private var numL = 0xf0
    private var numOn = 0x70
    private var numOff = 0x00

    /**
     * Colour that allOnLamps paints; set by updateColor and the preset methods, but not by
     * updateRibbonLed or alertLamps, whose locals of the same names shadow these fields.
     */
    private var numR = 0
    private var numG = 0
    private var numB = 0


    /**
     * Clamps value into 0..until: with until 100, 150 becomes 100, -5 becomes 0 and 40 stays 40.
     */
    private fun convertValue(value: Int, until: Int): Int {
        return when {
            (value in 0..until) -> value
            (value < 0) -> 0
            else -> until
        }
    }

    fun updateBrightness(value: Int) {
        // Scales 0..100 down to 0..30 and adds 0xe0: value 50 gives 15.01, truncated to 15, so
        // 0xef; value 100 gives 30, so 0xfe. The hex text is parsed back to the same number below.
        val l = Integer.toHexString(0xe0 + convertValue((value / 3.33).toInt(), 30))
        when {
            l.isEmpty() -> {
                numL=0xf4
            }else->{
                numL = this.stringSimpleToByte(l)
                println("str_l$numL")
                // A result of exactly 0xf0 (value 54 gives 16) is sent as 0xf1 instead.
                if(l== 'f'.toString()+'0'){
                    numL = 0xf1
                }
            }

        }
        parseRibbonColor()
    }

    private val initColor = Triple(numOff, numOff, numOff)
    /**
     * One (red, green, blue) entry per LED, indexed 0..51; the preset methods replace the whole
     * array rather than its entries.
     */
    private var ledColors: Array<Triple<Int, Int, Int>> = Array(52) { initColor }

    fun resetRibbonLed() {
        for (i in 0 until 52) {
            ledColors[i] = initColor
        }
    }

    fun updateRibbonLed(id: Int, red: Int, green: Int, blue: Int, updateLed: Boolean = true) {
        // Each channel is clamped to 0..100 and turned into hex text, and the parse below gives
        // back the same number, e.g. 100 → "64" → 100.
        val str_r = Integer.toHexString(convertValue(red, 100))
        val str_g = Integer.toHexString(convertValue(green, 100))
        val str_b = Integer.toHexString(convertValue(blue, 100))
        val numB = when {
            str_b.isEmpty() -> this.stringSimpleToByte("11")
            else -> this.stringSimpleToByte(str_b)
        }
        val numR = when {
            str_r.isEmpty() -> this.stringSimpleToByte("11")
            else -> this.stringSimpleToByte(str_r)
        }
        val numG = when {
            str_g.isEmpty() -> this.stringSimpleToByte("11")
            else -> this.stringSimpleToByte(str_g)
        }

        // Ids of 52 or more are ignored, so nothing is stored or sent.
        if (id < 52) {
            // Stored as (red, green, blue); the frame writes third, first, second, so the wire
            // order is blue, red, green.
            ledColors[id] = Triple(numR, numG, numB)
            // Passing false lets a caller set several LEDs and send them all in one frame with a
            // later call.
            if (updateLed) {
                parseRibbonColor()
            }
        }
    }

    fun parseRibbonColor() {
        try {
            // The port is opened anew on every call and is closed in the finally block below after
            // one frame.
            sp = SerialPort(file, baudrate, flags)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // run() rather than start() executes the body on the calling thread, so the frame is
        // written before parseRibbonColor returns.
        Thread(Runnable {

            try {
                // The lock covers the whole write-and-close sequence, so frames from concurrent
                // callers do not interleave.
                synchronized(lock) {
                    val localSp = sp
                    try {
                        out = localSp?.fileOutputStream
                        // frame: two header bytes, then brightness and three colour bytes per led, then an end byte
                        out?.write(intToByteArray(num1))
                        out?.write(intToByteArray(num2))
                        // Two header bytes, 52 LEDs × 4 bytes and one end byte make a 211-byte
                        // frame.
                        for (index in 0 until 52) {
                            val sub = ledColors[index]
                            out?.write(intToByteArray(numL))
                            out?.write(intToByteArray(sub.third))
                            out?.write(intToByteArray(sub.first))
                            out?.write(intToByteArray(sub.second))
                        }
                        out?.write(intToByteArray(num7))
                    } finally {
                        out?.close()
                        localSp?.close()
                    }
                }
            } catch (e: Exception) {
                // Write failures are only printed; callers receive no error.
                e.printStackTrace()
            }
        }).run()
    }


    /**
     * Exact pure red, green or blue at 100 go to the fixed presets, which use level 0x70 and
     * brightness byte 0xfb and ignore the brightness argument.
     */
    fun updateColor(red: Int, green: Int, blue: Int, brightness: Int) {
        when {
            (red == 100 && green == 0 && blue == 0) -> {
                allRLamps()
            }
            (red == 0 && green == 100 && blue == 0) -> {
                allGLamps()
            }
            (red == 0 && green == 0 && blue == 100) -> {
                allBLamps()
            }
            else -> {
                // Colours here are stored in ledColors by allOnLamps as (R, G, B), the same
                // order as updateRibbonLed.
                numB = blue
                numR = red
                numG = green
                // The brightness byte that updateBrightness makes of the same value.
                numL = 0xe0 + convertValue((brightness / 3.33).toInt(), 30)
                if (numL == 0xf0) {
                    numL = 0xf1
                }
                allOnLamps()
            }
        }
    }


    /**
     * Paints every LED with the current numR/numG/numB and leaves numL as it is.
     */
    fun allOnLamps() {
        this.ledColors = Array(52) { Triple(numR, numG, numB) }
        parseRibbonColor()
    }

    /**
     * numL is left unchanged, so only the colour bytes drop to zero.
     */
    fun allOffLamps() {
        this.numB = numOff
        this.numR = numOff
        this.numG = numOff
        this.ledColors = Array(52) { initColor }
        parseRibbonColor()
    }

    /**
     * Red preset: every LED gets (0x70, 0, 0) with brightness byte 0xfb; allBLamps and allGLamps
     * do the same for blue and green.
     */
    fun allRLamps() {
        this.numB = numOff
        this.numR = numOn
        this.numG = numOff
        this.numL = 0xfb
        this.ledColors = Array(52) { Triple(numOn, numOff, numOff) }
        parseRibbonColor()
    }

    fun allBLamps() {
        this.numB = numOn
        this.numG = numOff
        this.numR = numOff
        this.numL = 0xfb
        this.ledColors = Array(52) { Triple(numOff, numOff, numOn) }
        parseRibbonColor()
    }

    /**
     * Lights the LEDs in alternating pairs: 26 pairs are flattened into 52 entries, so LEDs 0-1,
     * 4-5, … get the given colour and LEDs 2-3, 6-7, … get zero, or 0x70 on every channel when
     * brightness is true.
     */
    fun alertLamps(red: Int, green: Int, blue: Int, brightness: Boolean) {
        var numR = numOff
        var numG = numOff
        var numB = numOff
        if (brightness) {
            numR = 0x70
            numG = 0x70
            numB = 0x70
        }
        this.numL = 0xf4
        this.ledColors =
            (Array(26) { i -> if (i % 2 == 0) Array(2) { Triple(red, green, blue) } else Array(2) { Triple(numR, numG, numB) } }).flatten()
                .toTypedArray()
        parseRibbonColor()

    }

    fun allGLamps() {
        this.numR = numOff
        this.numB = numOff
        this.numG = numOn
        this.numL = 0xfb
        this.ledColors = Array(52) { Triple(numOff, numOn, numOff) }
        parseRibbonColor()
    }

    /**
     * Keeps only the low 8 bits, so 0xfb becomes the byte -5 and values above 255 wrap around.
     */
    private fun intToByteArray(a: Int): ByteArray {
        return (byteArrayOf(
            (a and 0xFF).toByte()
        ))
    }

    companion object {
        private const val baudrate: Int = 115200
        private const val flags: Int = 0
    }
}
